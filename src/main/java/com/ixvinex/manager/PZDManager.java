/*
 * Pools the player's shots. Each Update moves a shot and tests it against each live enemy in the
 * fight's enemy pool. On the first hit it calls the shot's dead method and stops checking. Hidden
 * shots are swapped out with the last live one.
 */
package com.ixvinex.manager;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.ixvinex.fkymr.egame.GameDatas;
import com.ixvinex.surface.Fight;
import com.ixvinex.tools.Utils;
import com.ixvinex.zd.PZD;

public class PZDManager implements GameDatas{
	
	Bitmap[][] im = new Bitmap[1][];
	private final String[][] ZD_R = {{"pzd/0_0.png"}};
	int l;
	private Fight fight;
	PZD[] zd;

	public PZDManager(Fight _fight, int max) {
		fight = _fight;
		zd = new PZD[max];
	}

	public void reset() {
		for(int i = 0; i < zd.length; i++){
			zd[i] = null;
		}
		l = 0;
	}

	public void Init() {
		im[0] = Utils.createImages(ZD_R[0], ZD_R[0].length);
	}

	public void Free() {
		for(int i = 0; i < im.length; i++){
			if(im[i] != null){
				for(int j = 0; j < im[i].length; j++){
					im[i][j] = null;
				}
			}
		}
	}

	public void Render(Canvas g, Paint paint) {
		for (int i = 0; i < l; i++){
			zd[i].render(g, paint);
		}
	}

	public void Update() {
		for (int i = 0; i < l; i++){
			zd[i].updata(fight);

			for(int j = 0; j < fight.npcManager.l; j++){
				// isHit both tests range and applies hl as the damage argument. The break means
				// one shot damages at most one enemy per update.
				if(fight.npcManager.npc[j].isHit(zd[i].x, zd[i].y, zd[i].hl, fight)){
					zd[i].dead(fight);
					break;
				}
			}
			
			if (!zd[i].visible) {
				zd[i] = zd[l - 1];
				zd[l - 1] = null;
				l--;
				i--;
			}
		}
	}

	/**
	 * Speed, angle and damage are forwarded; the argument before damage is not used.
	 */
	public void create(int id, float x, float y, float speed, float angle, float unused, float damage){
		// When all max slots are taken the shot is silently dropped.
		if(l < zd.length){
			switch (id) {
			case 0:
				zd[l] = new PZD(im[0], x, y, speed, angle, damage);
				break;
			}
			l++;
		}
	}

}
