/*
 * Keeps the enemy pool for a fight: seven single-frame image sets and a fixed NPC array whose
 * first l slots are live. The array and l are public so shot code can scan npc[0..l-1]. Each
 * Update moves every enemy, and any still-visible enemy past x < 200 is hidden, spawns effect 1
 * and damages the player. Hidden enemies are then compacted out. create builds NPC1 for ids 0 and
 * 1 and NPC2 for ids 2 to 6.
 */
package com.ixvinex.manager;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.ixvinex.fkymr.egame.GameDatas;
import com.ixvinex.npc.NPC;
import com.ixvinex.npc.NPC1;
import com.ixvinex.npc.NPC2;
import com.ixvinex.surface.Fight;
import com.ixvinex.tools.Utils;

public class NPCManager implements GameDatas{

	private Bitmap[][] images = new Bitmap[7][];
	private final String[][] NPC_R = {{"npc/0_0.png"},
			{"npc/1_0.png"},
			{"npc/2_0.png"},
			{"npc/3_0.png"},
			{"npc/4_0.png"},
			{"npc/5_0.png"},
			{"npc/6_0.png"}};
	private Fight fight;
	public NPC[] npc;
	public int l;
	private int timer;
	
	public NPCManager(Fight _fight, int max) {
		fight = _fight;
		npc = new NPC[max];
	}

	public void reset() {
		for(int i = 0; i < npc.length; i++){
			npc[i] = null;
		}
		l = 0;
		timer = 0;
	}
	
	public void Init() {
		for(int i = 0; i < NPC_R.length; i++){
			images[i] = Utils.createImages(NPC_R[i], NPC_R[i].length);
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
			npc[i].render(g, paint);
		}
	}

	public void Update() {
		for(int i = 0; i < l; i++){
			npc[i].updata(fight);
			// an NPC that reaches the player's side hurts the player
			if(npc[i].visible && npc[i].x < 200){
				npc[i].visible = false;
				fight.effectManager.create(1, npc[i].x, npc[i].y, -1, -1, -1);
				// Player damage is id + 1, so a type-4 enemy costs 5.
				fight.player.isHit(npc[i].id + 1);
			}
			
			// Enemies hidden by updata leaving the screen, or killed by shots earlier, are removed
			// here too. The last live enemy moves into slot i and i steps back so it is still
			// processed.
			if(!npc[i].visible){
				npc[i] = npc[l - 1];
				npc[l - 1] = null;
				l--;
				i--;
			}
		}
	}

	public void create(int id, float x, float y, float speed, float velocityY, float angle, int level){
		if(l < npc.length){
			switch(id) {
			case 0:
				npc[l] = new NPC1(images[0], x, y, speed, level, id);
				break;
			case 1:
				npc[l] = new NPC1(images[1], x, y, speed, level, id);
				break;
			case 2:
			case 5:
				npc[l] = new NPC2(images[id], x, y, speed, level, id);
				break;
			case 3:
			case 6:
				npc[l] = new NPC2(images[id], x, y, speed, level, id);
				break;
			case 4:
				npc[l] = new NPC2(images[id], x, y, speed, level, id);
				break;
			}
			l++;
		}
	}
	
}
