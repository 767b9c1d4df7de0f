/*
 * Pools up to max visual effects in a fixed array whose first l slots are live. Init loads two
 * frame sets from asset paths. create places an effect1 or effect2 at slot l. Update advances each
 * effect and compacts out hidden ones, and Render draws the live prefix. reset empties the slots,
 * and Free nulls the loaded bitmaps, so Init has to run again before effects are created.
 */
package com.ixvinex.manager;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.ixvinex.effect.Effect;
import com.ixvinex.effect.effect1;
import com.ixvinex.effect.effect2;
import com.ixvinex.fkymr.egame.GameDatas;
import com.ixvinex.surface.Fight;
import com.ixvinex.tools.Utils;

public class EffectManager implements GameDatas{

	private Bitmap[][] images = new Bitmap[2][];
	private final String[][] EFFECT_R = {{"effect/0_0.png"},
			{"effect/1_0.png", "effect/1_1.png", "effect/1_2.png", "effect/1_3.png", "effect/1_4.png", "effect/1_5.png"}};
	private Fight fight;
	private Effect[] effect;
	int l;
	
	public EffectManager(Fight _fight, int max) {
		fight = _fight;
		effect = new Effect[max];
	}
	
	public void reset() {
		for(int i = 0; i < effect.length; i++){
			effect[i] = null;
		}
		l = 0;
	}

	public void Init() {
		for(int i = 0; i < EFFECT_R.length; i++){
			images[i] = Utils.createImages(EFFECT_R[i], EFFECT_R[i].length);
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
			effect[i].Render(g, paint);
		}
	}

	public void Update() {
		for(int i = 0; i < l; i++){
			effect[i].Update();
			
			if(!effect[i].visible){
				// Removal swaps the last live effect into slot i and steps i back, so the moved
				// effect is still updated in this pass. Draw order is not preserved.
				effect[i] = effect[l - 1];
				effect[l - 1] = null;
				l--;
				i--;
			}
		}
	}
	
	/**
	 * When the pool is full the request is dropped. The velocity and angle arguments are ignored.
	 */
	public void create(int id, float x, float y, float velocityX, float velocityY, float angle){
		if(l < effect.length){
			switch(id){
			case 0:
				effect[l] = new effect1(images[0], x, y);
				break;
			case 1:
				effect[l] = new effect2(images[1], x, y);
				break;
			}
			l++;
		}
	}
	
}
