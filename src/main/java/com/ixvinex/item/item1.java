/*
 * A pickup that bobs vertically, waits through two timed phases, then homes in on the player.
 * Within 100 units of the player it calls fight.setFire() once and hides itself, so ItemManager
 * drops it.
 */
package com.ixvinex.item;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.ixvinex.fkymr.egame.GameDatas;
import com.ixvinex.surface.Fight;
import com.ixvinex.tools.Utils;

public class item1 extends Item implements GameDatas {
	
	private int halfWidth;
	private int halfHeight;
	private float distance;
	private float dy;
	private float dx;
	private Fight fight;
	
	public item1(Bitmap[] _im, float _x, float _y, Fight _fight){
		fight = _fight;
		im = _im;
		x = _x; 
		y = _y;
		m = 0;
		t = 0;
		v = Utils.getARandomInt(5, 15);
		n = 0;
		halfWidth = im[0].getWidth() / 2;
		halfHeight = im[0].getHeight() / 2;
		distance = 0.0f;
		dy = 0.0f;
		dx = 0.0f;
		visible = true;
	}

	public void Render(Canvas g, Paint paint) {
		g.drawBitmap(im[0], x - halfWidth, y - halfHeight, paint);
	}

	public void Update() {
		
		n += 0.2f;
		if(n >= 180)
			n -= 180;
		// n is passed to sin as radians, so the bob advances 0.2 rad per update.
		vy = (float) (v * Math.sin(n));
		y += vy;
		
		// The t check runs before t++, so phase 0 lasts 21 updates and phase 1 lasts 10 more.
		// Phase 10 then chases the player.
		switch(m){
		case 0:
			if(t >= 20){
				m = 1;
				t = 0;
			}
			t++;
			break;
		case 1:
			if(t >= 10){
				m = 10;
				t = 0;
			}
			t++;
			break;
		case 10:
			// fly straight towards the player
			dx = fight.player.x - x;
			dy = fight.player.y - y;
			distance = (float) Math.sqrt(dx * dx + dy * dy);
			// Each update adds a 30-unit step along the normalized direction to the player, on top
			// of the vertical bob.
			x += dx * 30.0f / distance;
			y += dy * 30.0f / distance;
			break;
		}
		
		// A squared distance under 10000 means closer than 100 units. The visible guard limits
		// setFire to the first contact.
		if((fight.player.x - x) * (fight.player.x - x) + (fight.player.y - y) * (fight.player.y - y) < 10000.0f){
			if(visible)
				fight.setFire();
			visible = false;
		}
	}

	public void Dead() {
	}

}
