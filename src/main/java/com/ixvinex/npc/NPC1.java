/*
 * An enemy that drifts left at constant speed while bobbing on a sine wave and gets tougher with
 * level. On death it adds its score, advances the level and sometimes drops a pickup.
 */
package com.ixvinex.npc;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.ixvinex.fkymr.egame.GameDatas;
import com.ixvinex.fkymr.egame.Logic;
import com.ixvinex.surface.Fight;
import com.ixvinex.tools.Utils;

public class NPC1 extends NPC implements GameDatas{

	private Bitmap[] images;
	private float phase2;
	
	public NPC1(Bitmap[] _im, float _x, float _y, float _v, int _level, int _id) {
		images = _im;
		id = _id;
		x = _x;
		y = _y;
		v = _v;
		level = _level;
		n = 0;
		phase2 = 0;
		// n is 0, so the cosine is 1 and vx is simply -v. vx is never changed afterwards.
		vx = (float) (-v * Math.cos(((n * Math.PI)/180)));
		vy = (float) (v * Math.sin(phase2));
		// hp and score both equal (level + 1) * (id + 1). For example, id 1 at level 2 gives 6.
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
		phase2 += 0.2f;
		if(phase2 >= 180)
			phase2 -= 180;
		vy = (float) (v * Math.sin(phase2));
		
		x += vx;
		y += vy;
		// Leaving past the left edge hides the enemy with effect 1 but, unlike dead, grants no
		// score.
		if (x < -h) {
			visible = false;
			fight.effectManager.create(1, x, y, -1, -1, -1);
		}
	}

	public void dead(Fight fight) {
		// The visible guard gives score, level progress and the drop roll only once, even if the
		// enemy is hit again.
		if(visible){
			fight.effectManager.create(1, x, y, -1, -1, -1);
			Logic.nonceScore += score;
			fight.setLevel();

			// A getARandomInt(100) result below 5 drops item 0 where the enemy died.
			if (Utils.getARandomInt(100) < 5) {
				fight.itemManager.create(0, x, y, -1, -1, -1);
			}
		}
		visible = false;
	}

	public boolean isHit(float x1, float y1, float damage, Fight fight) {
		// The hit radius is 70 units (4900 squared). A hit while off screen still returns true, so
		// the shot is consumed without dealing damage.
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
