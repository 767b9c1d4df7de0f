/*
 * Runs the battle screen. It owns the player and the NPC, bullet, item and effect managers, and
 * advances them all each frame while m is 1. m is 0 for fade-in, 1 for play, 2 for paused, 3 for
 * game over and 4 for fade-out to MENU. zl spawns enemies on frame timers that scale with level.
 * setLevel raises the level from Logic.nonceScore and shows a sliding level cue. gameOver puts the
 * run's score into the Logic.score table and saves.
 */
package com.ixvinex.surface;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.ixvinex.fkymr.egame.GameDatas;
import com.ixvinex.fkymr.egame.Logic;
import com.ixvinex.manager.EffectManager;
import com.ixvinex.manager.ItemManager;
import com.ixvinex.manager.NPCManager;
import com.ixvinex.manager.PZDManager;
import com.ixvinex.sprite.Player;
import com.ixvinex.tools.RMS;
import com.ixvinex.tools.STools;
import com.ixvinex.tools.Tools;
import com.ixvinex.tools.Utils;

/**
 * 游戏战斗界面类
 */
public class Fight implements GameDatas {

	public Player player;
	public NPCManager npcManager; // NPC管理器
	public PZDManager pzdManager; // 子弹管理器
	public ItemManager itemManager; // 物品管理器
	public EffectManager effectManager; // 特效管理器

	/**
	 * t counts spawn frames and restarts on each level-up, m is the screen state, and level scales
	 * enemy spawns.
	 */
	public int t, m, level;
	public boolean isPause, isOver;

	/**
	 * levelCounter is the delay in frames before spawning starts, and cueState is -1 when hidden,
	 * 0 while sliding in, 1 while holding and 2 while dropping out.
	 */
	private int levelCounter, cueState, bgAlpha, selectIndex, cueCounter;
	private float cueX, cueY;

	// 触屏范围
	private final float[] PAUSE_RANGE = { 1190, 0, 1280, 90 };
	private final float[] CON_RANGE = { 470, 207, 810, 313 };
	private final float[] BACK_RANGE = { 470, 403, 810, 517 };

	private Bitmap bgBitmap, life, score, num, pause, con, back, over,
			cueBitmap;

	public Logic logic;

	public Fight(Logic p_logic) {
		this.logic = p_logic;
	}

	public void reset() {

		// Clears the score of the current run, which setLevel and gameOver read.
		Logic.nonceScore = 0;
		this.m = 0;
		this.t = 0;
		this.bgAlpha = 0;
		this.level = 1;
		// Gives 50 frames of delay before the first enemies appear, while a level-up gives 100.
		this.levelCounter = 50;
		this.cueState = -1;
		this.cueCounter = 0;
		this.cueX = WIDTH;
		this.cueY = 100;
		this.isPause = false;
		this.isOver = false;
		this.selectIndex = -1;
	}

	public void Init() {

		this.bgBitmap = Utils.createImage("fight/bg.jpg");
		this.life = Utils.createImage("fight/life.png");
		this.score = Utils.createImage("ranking/score.png");
		this.num = Utils.createImage("fight/num.png");
		this.pause = Utils.createImage("fight/pause.png");
		this.con = Utils.createImage("fight/continue.png");
		this.back = Utils.createImage("fight/back.png");
		this.over = Utils.createImage("fight/over.png");
		this.cueBitmap = Utils.createImage("fight/cue.png");

		// The player and managers are built after the bitmaps, and reset runs last so the run
		// starts from clean counters.
		this.player = new Player(this);
		this.player.Init();

		this.npcManager = new NPCManager(this, 100);
		this.npcManager.Init();

		this.pzdManager = new PZDManager(this, 100);
		this.pzdManager.Init();

		this.itemManager = new ItemManager(this, 10);
		this.itemManager.Init();

		this.effectManager = new EffectManager(this, 10);
		this.effectManager.Init();

		reset();
	}

	public void Free() {

		this.bgBitmap = null;
		this.life = null;
		this.score = null;
		this.num = null;
		this.pause = null;
		this.con = null;
		this.back = null;
		this.over = null;

		this.player.Free();
		this.pzdManager.Free();
		this.npcManager.Free();
		this.itemManager.Free();
		this.effectManager.Free();
	}

	/**
	 * Layers are drawn back to front, so the effects and HUD appear above enemies, bullets and the
	 * player.
	 */
	public void Render(Canvas g, Paint paint) {

		// 绘制背景
		g.drawBitmap(this.bgBitmap, 0, 0, paint);

		// 绘制NPC
		this.npcManager.Render(g, paint);

		// 绘制子弹
		this.pzdManager.Render(g, paint);

		// 绘制主角
		this.player.Render(g, paint);

		// 绘制物品
		this.itemManager.Render(g, paint);

		// 绘制特效
		this.effectManager.Render(g, paint);

		// 绘制生命值
		g.drawBitmap(this.life, 20, 3, paint);
		Tools.paintNum2(g, this.num, 150, 0, Logic.life, 0, paint);

		// 绘制分数
		g.drawBitmap(this.score, 640 - this.score.getWidth() / 2, 5, paint);
		Tools.paintNum2(g, this.num, 740, 0, Logic.nonceScore, 0, paint);

		// 绘制暂停按钮
		STools.scaleButton(this.pause, 1,
				this.selectIndex == 0, WIDTH - this.pause
						.getWidth() / 2, this.pause.getHeight() / 2, 1.0f,
				1.0f, g, paint);

		// 绘制关卡提示
		paintCue(g, paint);

		// A translucent full-screen rect dims the game, and alpha goes back to 255 so the buttons
		// draw opaque.
		if (this.isPause) {

			paint.setAlpha(120);
			g.drawRect(0, 0, WIDTH, HEIGHT, paint);

			paint.setAlpha(255);

			STools.scaleButton(this.con, 1, this.selectIndex == 1, 640, 260, 1.0f, 1.0f, g, paint);

			STools.scaleButton(this.back, 1,
					this.selectIndex == 2, 640, 460, 1.0f,
					1.0f, g, paint);
		}

		if (this.isOver) {

			paint.setAlpha(120);
			g.drawRect(0, 0, WIDTH, HEIGHT, paint);

			paint.setAlpha(255);

			Tools.paintScaleImage(g, this.over, 640, 360, this.over.getWidth() / 2,
					this.over.getHeight() / 2, 1.0f, 1.0f, paint);
		}

		// The fade alpha is set after all drawing, the same as on the other screens.
		paint.setAlpha(this.bgAlpha);
	}

	/**
	 * 绘制关卡提示
	 */
	private void paintCue(Canvas g, Paint paint) {

		if (this.cueState >= 0) {
			g.drawBitmap(this.cueBitmap, this.cueX, this.cueY, paint);
			// The level number is drawn at the horizontal centre of the cue image, 15 px below its
			// top.
			Tools.paintNum3(
					g,
					this.num,
					this.cueX + this.cueBitmap.getWidth() / 2,
					this.cueY + 15,
					this.level, 0, paint);
		}
	}

	/**
	 * 设置关卡
	 */
	public void setLevel() {
		// The threshold is (level - 1) * 300 + 200, so 200 points reach level 2, 500 reach level 3
		// and 800 reach level 4; each call can raise the level by at most one.
		if (Logic.nonceScore >= (this.level - 1) * 300 + 200) {
			this.level++;
			this.levelCounter = 100;
			// Restarting t resets every spawn timer in zl for the new level.
			this.t = 0;
			setCue(this.level);
		}
	}

	/**
	 * 设置子弹级别
	 */
	public void setFire() {
		
		// Each pickup raises the fire level by one, capped at 2, and always refills the timer to
		// 1000 calls.
		if (this.player.fireLevel < 2) {
			this.player.fireLevel++;
		} else {
			this.player.fireLevel = 2;
		}
		
		this.player.fireLevelCounter = 1000;
	}

	public void setCue(int _level) {

		// A cue request while a cue is already showing is ignored, but level has already been
		// raised by setLevel.
		if (this.cueState < 0) {

			this.level = _level;
			this.cueState = 0;
			this.cueCounter = 0;
			this.cueX = WIDTH;
			this.cueY = 200;
		}
	}

	private void cueUpdate() {

		switch (this.cueState) {
		case 0:

			// State 0 slides the cue in from the right edge until its left edge reaches 640 minus
			// half its width, which centres it.
			this.cueX = STools.MoveType(0, this.cueX, -1,
					640 - this.cueBitmap.getWidth() / 2, -1, -30, -1);

			if (this.cueX <= 640 - this.cueBitmap.getWidth() / 2) {
				this.cueState = 1;
				this.cueCounter = 0;
			}

			break;
		case 1:

			// The counter is checked before it is increased, so the cue holds for 21 updates.
			if (this.cueCounter >= 20) {
				this.cueState = 2;
				this.cueCounter = 0;
			}

			this.cueCounter++;

			break;

		case 2:

			// State 2 drops the cue until its top reaches HEIGHT, then hides it.
			this.cueY = STools.MoveType(1, -1, this.cueY, -1,
					HEIGHT, -1, 50);

			if (this.cueY >= HEIGHT) {
				this.cueState = -1;
				this.cueCounter = 0;
			}

			break;
		}
	}

	public void gameOver() {
		// Life is restored to 10 for the next run before the save.
		Logic.life = 10;
		this.isOver = true;
		this.m = 3;
		this.t = 0;

		// Index 10 is a spare slot for the run's score, so Logic.score needs at least 11 entries;
		// the descending sort moves that score to its rank.
		Logic.score[10] = Logic.nonceScore;
		sort(Logic.score);

		// 保存数据
		RMS.save();
	}

	/**
	 * Sorts in place from highest to lowest by swapping any later larger element forward, in O(n²)
	 * steps.
	 */
	public void sort(int[] args) {

		for (int i = 0; i < args.length - 1; i++) {
			for (int j = i + 1; j < args.length; j++) {

				if (args[j] > args[i]) {
					int temp = args[j];
					args[j] = args[i];
					args[i] = temp;
				}
			}
		}

	}

	/**
	 * 生成NPC
	 */
	public void zl() {

		// 未到关卡时间 → 不能生成NPC
		if (this.levelCounter > 0) {

			this.levelCounter--;

		} else {

			if (this.t % 20 == 19) {
				this.npcManager.create(0, Utils.getARandomInt(1280, 1380),
						Utils.getARandomInt(50, 200), Utils
								.getARandomInt(2, 5) + this.level, -1, -1,
						this.level);
			}

			if (this.t % 60 == 59) {
				this.npcManager.create(1, Utils.getARandomInt(1280, 1380),
						Utils.getARandomInt(50, 200), Utils
								.getARandomInt(4, 7) + this.level, -1, -1,
						this.level);
			}

			if (this.t % 100 == 99) {
				this.npcManager.create(2, Utils.getARandomInt(1280, 1380),
						500, Utils.getARandomInt(5, 8) + this.level,
						-1, -1, this.level);
			}

			if (this.t % 140 == 139) {
				this.npcManager.create(3, Utils.getARandomInt(1280, 1380),
						Utils.getARandomInt(100, 150), Utils
								.getARandomInt(6, 10) + this.level, -1, -1,
						this.level);
			}

			if (this.t % 200 == 199) {
				this.npcManager.create(4, Utils.getARandomInt(1280, 1380),
						Utils.getARandomInt(50, 300), Utils
								.getARandomInt(10, 15) + this.level, -1, -1,
						this.level);
			}

			if (this.t % 350 == 349) {
				this.npcManager.create(5, Utils.getARandomInt(1280, 1380),
						470, Utils.getARandomInt(4, 7) + this.level, -1, -1,
						this.level);
			}

			if (this.t % 400 == 399) {
				this.npcManager.create(6, Utils.getARandomInt(1280, 1380),
						Utils.getARandomInt(100, 150), Utils
								.getARandomInt(2, 3) + this.level, -1, -1,
						this.level);
			}

			// t advances only once the level delay has ended.
			this.t++;
		}

	}

	public void Update() {

		// Paused (2) and game over (3) have no case, so nothing moves, but the screen shake below
		// still runs every frame.
		switch (this.m) {

		case 0:

			this.bgAlpha = STools.AlphaType(1, this.bgAlpha, 30);

			if (this.bgAlpha >= 255) {

				this.m = 1;
				this.t = 0;
				setCue(1);
			}

			break;

		case 1:

			// 主角
			this.player.Update();

			// 子弹
			this.pzdManager.Update();

			// NPC
			this.npcManager.Update();

			// 物品
			this.itemManager.Update();

			// 特效
			this.effectManager.Update();

			// 生成敌人
			zl();

			// 更新关卡提示
			cueUpdate();

			break;

		case 4:

			this.bgAlpha = STools.AlphaType(0, this.bgAlpha, 50);

			if (this.bgAlpha <= 0) {

				Free();
				logic.changeGameState(MENU);
			}

			break;

		}

		// 更新屏幕震动
		logic.mc.shockScreen();
	}

	public void TouchDown(float x, float y) {

		switch (this.m) {

		case 1:

			// A touch on the pause button does not aim the gun.
			if (Utils.IsPointInRect(x, y, PAUSE_RANGE)) {

				this.selectIndex = 0;

			} else {
				this.player.touchDown(x, y);
			}

			break;

		case 2:

			if (Utils.IsPointInRect(x, y, CON_RANGE)) {
				this.selectIndex = 1;
			}

			if (Utils.IsPointInRect(x, y, BACK_RANGE)) {
				this.selectIndex = 2;
			}

			break;

		case 3:

			// In game over, any touch arms the return to the menu.
			this.selectIndex = 2;

			break;

		}

	}

	public void TouchUp(float x, float y) {

		switch (this.m) {

		case 1:

			// The player always gets the release, so aiming stops even when the touch was on the
			// pause button.
			this.player.touchUp(x, y);

			if (this.selectIndex != -1) {

				if (Utils.IsPointInRect(x, y, PAUSE_RANGE)) {
					this.m = 2;
					this.isPause = true;
				}
				this.selectIndex = -1;
			}

			break;

		case 2:

			if (this.selectIndex != -1) {

				if (Utils.IsPointInRect(x, y, CON_RANGE)) {
					this.m = 1;
					this.isPause = false;
				}

				if (Utils.IsPointInRect(x, y, BACK_RANGE)) {
					// Returning to the menu goes through the state 4 fade-out, which ends in Free.
					this.m = 4;
					this.t = 0;
					this.isPause = false;
				}
				this.selectIndex = -1;
			}

			break;

		case 3:

			// A tap after game over starts the fade-out back to the menu.
			if (this.selectIndex != -1) {
				this.m = 4;
				this.t = 0;
				this.selectIndex = -1;
			}

			break;
		}
	}

	public void TouchMove(float x, float y) {

		// Aiming by dragging happens only during play.
		if (this.m == 1) {
			this.player.touchMove(x, y);
		}
	}

}
