/*
 * Pop-in effect that draws the first frame of im centred on (x, y), growing from zero scale until
 * it hides itself.
 */
package com.ixvinex.effect;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.ixvinex.tools.Tools;

/**
 * 通用特效
 */
public class effect1 extends Effect {
	
	private float scale;
	private int halfWidth;
	private int halfHeight;
	
	public effect1(Bitmap[] _im, float _x, float _y) {
		im = _im;
		
		x = _x;
		y = _y;
		
		m = 0;
		t = 0;
		fi = 0;
		
		halfWidth = im[0].getWidth() / 2;
		halfHeight = im[0].getHeight() / 2;
		
		scale = 0;
		
		visible = true;
	}
	
	public void Render(Canvas g, Paint paint) {
		Tools.paintScaleImage(g, im[0], x, y, halfWidth, halfHeight, scale, scale, paint);
	}
	
	public void Update() {
		// Scale reads 0.3, 0.6 and 0.9 after the first three updates; the fourth makes it about
		// 1.2, so the >= test clears visible despite float rounding.
		scale += 0.3f;
		if (scale >= 1) {
			visible = false;
		}
	}
	
	public void Dead() {
		
	}
}
