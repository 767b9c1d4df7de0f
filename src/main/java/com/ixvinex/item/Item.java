/*
 * Abstract base for pickups. It holds position, velocity, bob speed and phase, image frames, and a
 * phase and timer pair. Managers call its update, draw and death hooks.
 */
package com.ixvinex.item;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

public abstract class Item {
	public int id;
	public float x;
	public float y;
	public float vx;
	public float vy;
	public float v;
	public float n;
	public Bitmap[] im;
	public int[] fs;
	public int fi;
	public int m;
	public int t;
	public boolean visible;
	
	abstract public void Update();
	abstract public void Render(Canvas g, Paint paint);
	abstract public void Dead();

}
