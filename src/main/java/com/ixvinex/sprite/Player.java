/*
 * Runs the player's turret. It aims a gun at touch points, spawns bullets through the fight's
 * bullet manager, and tracks a fire level that sets how often and how many bullets are fired.
 * Fight calls Init once, Update each play frame, and forwards touch events. The fire level drops
 * over time and when the player is hit. isHit takes damage from the shared Logic.life and then
 * either ends the game through Fight or saves.
 */
package com.ixvinex.sprite;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.ixvinex.fkymr.egame.GameDatas;
import com.ixvinex.fkymr.egame.Logic;
import com.ixvinex.surface.Fight;
import com.ixvinex.tools.RMS;
import com.ixvinex.tools.Tools;
import com.ixvinex.tools.Utils;

/**
 * 主角类
 */
public class Player implements GameDatas {

	public float x, y;

	/**
	 * Aim direction in degrees, set by setAngle and turned back into radians in fire.
	 */
	private float angle;

	private Fight fight;

	private Bitmap bg, role, gun;

	/**
	 * fireLevel 0 to 2 picks the bullet pattern, and fireLevelCounter counts fire calls until the
	 * level drops one step.
	 */
	public int fireLevel;
	public int fireLevelCounter;

	/**
	 * tick counts fire calls and drives the firing rhythm through modulo checks.
	 */
	private int tick, gunWidth, gunHeight, phase;

	/**
	 * Set only between touchDown and touchUp, so touchMove aims only while a finger is down.
	 */
	private boolean isTouchDown;

	public Player(Fight _fight) {
		this.fight = _fight;
	}

	public void reset() {
		this.phase = 0;
		this.tick = 0;
		this.x = 162;
		this.y = 463;
		this.angle = 0.0f;
		this.isTouchDown = false;
		this.gunWidth = 40;
		this.gunHeight = 43;
		this.fireLevel = 0;
		this.fireLevelCounter = 0;
	}

	public void Init() {

		this.bg = Utils.createImage("player/0.png");
		this.role = Utils.createImage("player/1.png");
		this.gun = Utils.createImage("player/2.png");

		reset();
	}

	public void Free() {
		this.bg = null;
		this.role = null;
		this.gun = null;
	}

	public void Render(Canvas g, Paint paint) {

		// 绘制背景
		g.drawBitmap(this.bg, 0, 0, paint);

		// 绘制角色枪
		Tools.paintRotateImage(g, this.gun, this.x, this.y, this.angle,
				this.gunWidth, this.gunHeight, paint);

		// 绘制角色
		g.drawBitmap(this.role, 0, 405, paint);
	}

	public void setAngle(float _x, float _y) {

		// atan2 of the offset from the gun pivot, so a touch at (222, 463) gives 0 degrees and a
		// touch at (162, 403) gives -90, which points up the screen.
		float temp = (float) Math.atan2(_y - this.y, _x - this.x);

		this.angle = (float) (180.0f * temp / Math.PI);
	}

	private void fire() {

		float tx, ty, tx1, ty1;

		switch (fireLevel) {
		case 0: // **********第一级子弹************

			// Level 0 fires one bullet every 10th call, level 1 fires two every 6th, and level 2
			// fires the same pair every 3rd.
			if (tick % 10 == 0) {
				// The muzzle sits 60 px along the aim, so at angle 0 the bullet starts at (222,
				// 463).
				tx = (float) (this.x + 60
						* Math.cos(this.angle / 180.0f * Math.PI));
				ty = (float) (this.y + 60
						* Math.sin(this.angle / 180.0f * Math.PI));
				fight.pzdManager.create(0, tx, ty, 30.0f, this.angle, -1.0f,
						2.0f);
			}

			break;
		case 1: // **********第二级子弹************

			if (tick % 6 == 0) {
				// The two barrels are offset 10 px on each side of the aim line, so at angle 0
				// both have x 222 and the y values are 453 and 473.
				tx = (float) (this.x + 60
						* Math.cos(this.angle / 180.0f * Math.PI) + 10
						* Math.sin(this.angle / 180.0f * Math.PI));

				tx1 = (float) (this.x + 60
						* Math.cos(this.angle / 180.0f * Math.PI) - 10
						* Math.sin(this.angle / 180.0f * Math.PI));

				ty = (float) (this.y + 60
						* Math.sin(this.angle / 180.0f * Math.PI) - 10
						* Math.cos(this.angle / 180.0f * Math.PI));

				ty1 = (float) (this.y + 60
						* Math.sin(this.angle / 180.0f * Math.PI) + 10
						* Math.cos(this.angle / 180.0f * Math.PI));

				fight.pzdManager.create(0, tx, ty, 30.0f, this.angle, -1.0f,
						2.0f);
				fight.pzdManager.create(0, tx1, ty1, 30.0f, this.angle, -1.0f,
						2.0f);
			}

			break;
		case 2: // **********第三级子弹************

			if (tick % 3 == 0) {
				tx = (float) (this.x + 60
						* Math.cos(this.angle / 180.0f * Math.PI) + 10
						* Math.sin(this.angle / 180.0f * Math.PI));

				tx1 = (float) (this.x + 60
						* Math.cos(this.angle / 180.0f * Math.PI) - 10
						* Math.sin(this.angle / 180.0f * Math.PI));

				ty = (float) (this.y + 60
						* Math.sin(this.angle / 180.0f * Math.PI) - 10
						* Math.cos(this.angle / 180.0f * Math.PI));

				ty1 = (float) (this.y + 60
						* Math.sin(this.angle / 180.0f * Math.PI) + 10
						* Math.cos(this.angle / 180.0f * Math.PI));

				fight.pzdManager.create(0, tx, ty, 30.0f, this.angle, -1.0f,
						2.0f);
				fight.pzdManager.create(0, tx1, ty1, 30.0f, this.angle, -1.0f,
						2.0f);
			}

			break;
		default:
			break;
		}

		// Each call above level 0 spends one count, and at zero the level drops and the counter
		// refills to 1000, so level 2 lasts 1000 calls and then level 1 lasts 1000 more.
		if (this.fireLevel > 0) {

			// 随时间减弱子弹能量
			this.fireLevelCounter--;
			if (this.fireLevelCounter <= 0) {
				this.fireLevel--;
				this.fireLevelCounter = 1000;
				if (this.fireLevel <= 0) {
					this.fireLevel = 0;
					this.fireLevelCounter = 0;
				}
			}
		}

		// tick increases after the rhythm check, so the first call after reset fires at once.
		tick++;
	}

	public void isHit(float hl) {

		System.out.println("hl = " + hl);

		// hl is taken directly from the shared life total that Fight draws on the HUD.
		Logic.life -= hl;

		fight.logic.mc.setShock(3);

		if (Logic.life <= 0) {

			// 游戏结束
			fight.gameOver();

		} else {

			// A hit the player survives costs one fire level and gives the lower level a full
			// 1000-call timer.
			if (this.fireLevel > 0) {
				this.fireLevel--;
				this.fireLevelCounter = 1000;
			} else {
				this.fireLevel = 0;
				this.fireLevelCounter = 0;
			}

			// Progress is saved after every hit the player survives, and Fight.gameOver does its
			// own save on death.
			RMS.save();
		}
	}

	public void Update() {

		// 发射子弹
		fire();
	}

	public void touchDown(float x, float y) {
		isTouchDown = true;
		setAngle(x, y);
	}

	public void touchUp(float x, float y) {
		isTouchDown = false;

	}

	public void touchMove(float x, float y) {
		if (isTouchDown) {
			setAngle(x, y);
		}

	}

}
