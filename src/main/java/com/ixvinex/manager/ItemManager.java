/*
 * Fixed pool of pickups: live items occupy slots 0 to l-1. Update swaps each hidden item out with
 * the last live one. While room remains, create adds an item1 bound to the fight. Init loads the
 * frames, and Free nulls them.
 */
package com.ixvinex.manager;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.ixvinex.item.Item;
import com.ixvinex.item.item1;
import com.ixvinex.surface.Fight;
import com.ixvinex.tools.Utils;

public class ItemManager{

	private Bitmap[][] images = new Bitmap[1][];
	/**
	 * One asset group with a single frame. images[0] is what item1 draws.
	 */
	private final String[][] ITEM_R = {{"item/0_0.png"}};
	private Fight fight;
	private Item[] item;
	int l;

	public ItemManager(Fight _fight, int max) {
		fight = _fight;
		item = new Item[max];
	}
	
	public void reset() {
		for(int i = 0; i < item.length; i++){
			item[i] = null;
		}
		l = 0;
	}

	public void Init() {
		for(int i = 0; i < ITEM_R.length; i++){
			images[i] = Utils.createImages(ITEM_R[i], ITEM_R[i].length);
		}
	}

	public void Free() {
		for(int i = 0; i < images.length; i++){
			if(images[i] != null){
				for(int j = 0; j < images[i].length; j++){
					images[i][j] = null;
				}
			}
		}
	}

	public void Render(Canvas g, Paint paint) {
		for(int i = 0; i < l; i++){
			item[i].Render(g, paint);
		}
	}

	public void Update() {
		for(int i = 0; i < l; i++){
			item[i].Update();
			
			if(!item[i].visible){
				item[i] = item[l - 1];
				item[l - 1] = null;
				l--;
				i--;
			}
		}
	}

	/**
	 * Only id 0 builds an item. The velocity and angle arguments are not passed on.
	 */
	public void create(int id, float x, float y, float velocityX, float velocityY, float angle){
		if(l < item.length){
			switch(id){
			case 0:
				item[l] = new item1(images[0], x, y, fight);
				break;
			}
			l++;
		}
	}

}
