/*
 * Frame-by-frame animation centred on (x, y) that plays each bitmap in im once and then hides
 * itself.
 */
package com.ixvinex.effect;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * 通用特效
 */
public class effect2 extends Effect {
	
	private int halfWidth;
	private int halfHeight;
	
	public effect2(Bitmap[] _im, float _x, float _y) {
		im = _im;
		
		x = _x;
		y = _y;
		
		m = 0;
		t = 0;
		fi = 0;
		
		halfWidth = im[0].getWidth() / 2;
		halfHeight = im[0].getHeight() / 2;
		
		visible = true;
	}
	
	public void Render(Canvas g, Paint paint) {
		// The modulo keeps the index inside im even if the effect is drawn after fi has reached
		// im.length.
		g.drawBitmap(im[fi % im.length], x - halfWidth, y - halfHeight, paint);
	}
	
	public void Update() {
		// With three frames fi goes 1, 2, 3; at 3 visible turns false.
		fi ++;
		
		if (fi >= im.length) {
			visible = false;
		}
	}
	
	public void Dead() {
		
	}
}
