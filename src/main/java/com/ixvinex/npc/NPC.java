/*
 * Abstract enemy state shared by NPC1 and NPC2: position, speed, phase counters, hit points, score
 * reward, level and half-size w and h. It declares move, draw, death and hit hooks that receive
 * the fight.
 */
package com.ixvinex.npc;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.ixvinex.surface.Fight;

public abstract class NPC {
	public int id;
	public float x;
	public float y;
	public float vx;
	public float vy;
	public float v;
	public float n;
	public int m;
	public int t;
	public boolean visible;
	public int hp;
	public int score;
	public int level;
	public int w;
	public int h;
	
	abstract public void updata(Fight fight);
	abstract public void render(Canvas g, Paint paint);
	abstract public void dead(Fight fight);
	abstract public boolean isHit(float x1, float y1, float damage, Fight fight);
	
}
