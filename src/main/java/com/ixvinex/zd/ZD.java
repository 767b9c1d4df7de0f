package com.ixvinex.zd;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.ixvinex.surface.Fight;

public abstract class ZD {
	public int id; // 子弹ID
	public float x, y; // 当前位置
	public float v; // 移动速度
	public float vx, vy; // X,Y轴上的速度分量
	/**
	 * Angle in degrees; PZD derives vx and vy from v and n once at construction.
	 */
	public float n; // 子弹运动的角度
	public float hl; // 伤害值
	public boolean visible; // 是否可见
	
	public abstract void render(Canvas canvas, Paint paint); // 绘制
	
	public abstract void updata(Fight fight); // 逻辑更新
	
	public abstract void dead(Fight fight); // 移除
}
