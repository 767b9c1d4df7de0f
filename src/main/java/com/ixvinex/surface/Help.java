/*
 * Shows the help screen: a background image, a title and a back button. Update fades the screen in
 * (phase 0) and then waits (phase 1). After the back button is pressed and released inside its
 * touch range, phase 2 fades out, frees the bitmaps and switches to MENU.
 */
package com.ixvinex.surface;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.ixvinex.fkymr.egame.GameDatas;
import com.ixvinex.fkymr.egame.Logic;
import com.ixvinex.tools.STools;
import com.ixvinex.tools.Tools;
import com.ixvinex.tools.Utils;

/**
 * 游戏帮助
 */
public class Help implements GameDatas {

	private Logic logic;

	// 触屏范围
	private final float TOUCH_RANGE[] = { 983, 575, 1257, 705 };

	/**
	 * Two images for the back button, chosen by clickButton from the pressed flag.
	 */
	private final String[] BACK_R = new String[] { "shop/butt2.png",
			"shop/butt3.png", };

	private Bitmap bgBitmap, titleBitmap;
	private Bitmap[] backBitmaps;

	/**
	 * phase is 0 for fade-in, 1 for waiting and 2 for fade-out, and bgAlpha is the fade level.
	 */
	private int tick, phase, bgAlpha, selectIndex;

	public Help(Logic p_logic) {
		this.logic = p_logic;
	}

	public void reset() {
		this.phase = 0;
		this.tick = 0;
		// -1 means the back button is not pressed.
		this.selectIndex = -1;
		this.bgAlpha = 0;
	}

	public void Init() {

		this.bgBitmap = Utils.createImage("help/bg.png");
		this.titleBitmap = Utils.createImage("help/title.png");
		this.backBitmaps = Utils.createImages(BACK_R, BACK_R.length);

		reset();
	}

	public void Free() {

		this.bgBitmap = null;
		this.titleBitmap = null;

		for (int i = 0; i < this.backBitmaps.length; i++) {
			this.backBitmaps[i] = null;
		}
	}

	public void Render(Canvas g, Paint paint) {

		// 绘制背景
		Tools.paintImage(g, this.bgBitmap, 0, 0, WIDTH, paint);

		// 绘制标题
		Tools.paintRotateImage(g, this.titleBitmap, 640.0f, 100.0f, 0.0f,
				this.titleBitmap.getWidth() / 2, this.titleBitmap.getHeight() / 2, paint);

		// 绘制返回按钮
		STools.clickButton(this.backBitmaps, 0, 1120, 640, 1.0f, 1.0f,
				this.selectIndex == 0, g, paint);

		// Alpha is applied after drawing, so it affects only later draws with this paint.
		paint.setAlpha(this.bgAlpha);
	}

	public void Update() {

		switch (this.phase) {
		case 0:

			this.bgAlpha = STools.AlphaType(1, this.bgAlpha, 30);

			// Phase 1 has no case, so the screen stays still until a valid release sets phase 2.
			if (this.bgAlpha >= 255) {
				this.phase = 1;
			}

			break;

		case 2:

			this.bgAlpha = STools.AlphaType(0, this.bgAlpha, 50);

			if (this.bgAlpha <= 0) {

				// Bitmaps are released before the state switch to MENU.
				Free();
				logic.changeGameState(MENU);
			}

			break;
		}

	}

	public void TouchDown(float x, float y) {

		if (Utils.IsPointInRect(x, y, TOUCH_RANGE)) {

			this.selectIndex = 0;
		}
	}

	public void TouchUp(float x, float y) {

		// If the finger is released outside the range, the press is cancelled without leaving the
		// screen.
		if (this.selectIndex != -1) {

			if (Utils.IsPointInRect(x, y, TOUCH_RANGE)) {

				this.phase = 2;
				this.tick = 0;
			}
			this.selectIndex = -1;
		}
	}

}
