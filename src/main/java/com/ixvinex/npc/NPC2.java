/*
 * An enemy that moves straight left by v each update. It uses NPC1's level-scaled hp and score,
 * hit radius and on-screen damage rule, but it does not bob and never drops an item.
 */
package com.ixvinex.npc;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.ixvinex.fkymr.egame.GameDatas;
import com.ixvinex.fkymr.egame.Logic;
import com.ixvinex.surface.Fight;

public class NPC2 extends NPC implements GameDatas{

	private Bitmap[] images;

	public NPC2(Bitmap[] _im, float _x, float _y, float _v, int _level, int _id) {
		images = _im;
		id = _id;
		x = _x;
		y = _y;
		v = _v;
		level = _level;
		hp = level * (id + 1) + (id + 1);
		score = level * (id + 1) + (id + 1);
		visible = true;
		w = images[0].getWidth() / 2;
		h = images[0].getHeight() / 2;
	}

	public void render(Canvas g, Paint paint) {
		g.drawBitmap(images[0], x - w, y - h, paint);
	}

	public void updata(Fight fight) {
		// v is subtracted directly, so the speed is in units per update.
		x -= v;
		if (x < -h) {
			visible = false;
			fight.effectManager.create(1, x, y, -1, -1, -1);
		}
	}

	public void dead(Fight fight) {
		// The reward and level step happen only on the first death. Later calls just keep the
		// enemy hidden.
		if(visible){
			fight.effectManager.create(1, x, y, -1, -1, -1);
			Logic.nonceScore += score;
			fight.setLevel();
		}
		visible = false;
	}

	public boolean isHit(float x1, float y1, float damage, Fight fight) {
		if((x - x1) * (x - x1) + (y - y1) * (y - y1) < 4900.0f){
			// only take damage while on screen
			if(x > 0 && x < WIDTH && y > 0 && y < HEIGHT){
				hp -= damage;
				if(hp <= 0){
					dead(fight);
				}
			}
			
			return true;
		}else{
			return false;
		}
	}

}
