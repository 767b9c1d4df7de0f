/*
 * Base for short-lived sprite effects: subclasses set position, frames and visible in their
 * constructors, advance state in Update, clear visible when finished, and draw in Render.
 */
package com.ixvinex.effect;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

public abstract class Effect {

	/**
	 * id值
	 */
	public int id;

	/**
	 * 坐标
	 */
	public float x, y;
	
	/**
	 * 效果图
	 */
	public Bitmap[] im;
	
	/**
	 * 模式
	 */
	public int m;

	/**
	 * 时间
	 */
	public int t;
	
	/**
	 * 帧索引
	 */
	public int fi;
	
	public int[] fs;
	
	/**
	 * 可视
	 */
	public boolean visible;

	/**
	 * 渲染
	 */
	public abstract void Render(Canvas g, Paint paint);
	
	public abstract void Update();
	
	public abstract void Dead();
}
