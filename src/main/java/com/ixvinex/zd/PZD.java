/*
 * A straight-flying bullet: the constructor splits its speed along its angle in degrees into fixed
 * per-frame x and y steps, updata adds those steps each frame and calls dead once it leaves the
 * screen bounds, and dead spawns effect 0 at its last position and hides it.
 */
package com.ixvinex.zd;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.ixvinex.fkymr.egame.GameDatas;
import com.ixvinex.surface.Fight;
import com.ixvinex.tools.Tools;

public class PZD extends ZD implements GameDatas{
	private Bitmap[] images;
	private int halfWidth, halfHeight;
	
	/**
	 * 子弹对象
	 * @param images 动画帧
	 * @param centerX
	 * @param centerY
	 * @param initialSpeed 初始移动速度
	 * @param initialAngle 初始角度
	 * @param damage 伤害值
	 */
	public PZD(Bitmap[] images, float centerX, float centerY,
			float initialSpeed, float initialAngle, float damage) {
		this.images = images;
		this.x = centerX;
		this.y = centerY;
		this.v = initialSpeed;
		this.n = initialAngle;
		this.hl = damage;
		// 计算X轴和Y轴上的速度分量
		vx = (float) (v * Math.cos(n * Math.PI / 180));
		// For example, speed 5 at 90 degrees gives vx near 0 and vy 5, so the bullet moves
		// straight down the canvas.
		vy = (float) (v * Math.sin(n * Math.PI / 180));
		// 默认为可见状态
		visible = true;
		// Sizes come only from the first frame, so images must hold at least one bitmap.
		halfWidth = images[0].getWidth()/2;
		halfHeight = images[0].getHeight()/2;
	}

	@Override
	public void render(Canvas canvas, Paint paint) {
		Tools.paintRotateImage(canvas, images[0], x, y, n, halfWidth,halfHeight, paint);
	}

	@Override
	public void updata(Fight fight) {
		this.x += vx;
		this.y += vy;
		if(x < -halfWidth*2 || x > halfWidth + WIDTH
		   || y < -halfHeight*4 || y > halfHeight + 520){
			dead(fight);
		}
	}

	@Override
	public void dead(Fight fight) {
		fight.effectManager.create(0, x, y, -1, -1, -1);
		visible = false;
	}

}
