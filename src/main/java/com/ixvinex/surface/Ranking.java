/*
 * Shows a ten-entry score table with a back button. Init loads the images and resets. Update fades
 * bgAlpha in to 255 (phase 0) and then stays idle in phase 1. After a tap on the back rect, phase
 * 2 fades out, calls Free and returns Logic to MENU.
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

// 游戏排行

public class Ranking implements GameDatas
{	
	private Bitmap bgBitmap, titleBitmap, infoBitmap, scoreBitmap, numBitmap;
	private Bitmap[] backBitmaps;
	
	private int phase, phaseTick, selectIndex, bgAlpha;
	
	private final String[] BACK_R = 
	{
		"shop/butt2.png", "shop/butt3.png"
	};
	
	/**
	 * Back-button rect {left, top, right, bottom}, centred on the button drawn at (1120, 640):
	 * 1120±137 by 640±65.
	 */
	private final float[] TOUCH_RANGE = {983, 575, 1257, 705};
	
	private Logic logic;

	public Ranking(Logic _logic)
	{
		logic = _logic;
	}
	
	public void reset()
	{
		phase = 0;
		phaseTick = 0;
		selectIndex = -1;
		bgAlpha = 0;
	}
	
	public void Init()
	{
		bgBitmap = Utils.createImage("fight/bg.jpg");
		titleBitmap = Utils.createImage("ranking/title.png");
		infoBitmap = Utils.createImage("ranking/info.png");
		scoreBitmap = Utils.createImage("ranking/score.png");
		numBitmap = Utils.createImage("fight/num.png");
		backBitmaps = Utils.createImages(BACK_R, BACK_R.length);
		reset();
	}
	
	public void Free()
	{
		bgBitmap = null;
		titleBitmap = null;
		infoBitmap = null;
		scoreBitmap = null;
		for(int i = 0; i < backBitmaps.length; i++){
			backBitmaps[i] = null;
		}
	}
	
	public void Render(Canvas g, Paint p)
	{
		Tools.paintImage(g, bgBitmap, 0, 0, WIDTH, p);
		Tools.paintRotateImage(g, titleBitmap, 640, 100, 0, titleBitmap.getWidth() / 2, titleBitmap.getHeight() / 2, p);
		g.drawBitmap(infoBitmap, 100 - infoBitmap.getWidth() / 2, 150, p);
		// The left table shows ranks 1–6 at x 100 and Logic.score[0..5] at x 400, one row every 70
		// px from y 230.
		for(int i = 0; i < 6; i++)
		{
			Tools.paintNum3(g, numBitmap, 100, 230 + i * 70, i + 1, 0, p);
		}
		g.drawBitmap(scoreBitmap, 400 - scoreBitmap.getWidth() / 2, 150, p);
		for(int i = 0; i < 6; i++)
		{
			Tools.paintNum3(g, numBitmap, 400, 230 + i * 70, Logic.score[i], 0, p);
		}
		g.drawBitmap(infoBitmap, 780 - infoBitmap.getWidth() / 2, 150, p);
		// The right table holds ranks 7–10 and score[6..9]. Its row i-6 restarts at y 230, so rank
		// 7 lines up with rank 1.
		for(int i = 6; i < 10; i++)
		{
			Tools.paintNum3(g, numBitmap, 780, 230 + (i - 6) * 70, i + 1, 0, p);
		}
		g.drawBitmap(scoreBitmap, 1080 - scoreBitmap.getWidth() / 2, 150, p);
		for(int i = 6; i < 10; i++)
		{
			Tools.paintNum3(g, numBitmap, 1080, 230 + (i - 6) * 70, Logic.score[i], -10, p);
		}
		STools.clickButton(backBitmaps, 0, 1120, 640, 1, 1, selectIndex == 0, g, p);
		p.setAlpha(bgAlpha);
	}
	
	public void Update()
	{
		switch(phase)
		{
		case 0:
			bgAlpha = STools.AlphaType(1, bgAlpha, 30);
			if(bgAlpha >= 255)
			{
				phase = 1;
			}
			break;
			
		case 2:
			bgAlpha = STools.AlphaType(0, bgAlpha, 50);
			// Waits for a full fade to 0 before freeing the images and switching state.
			if(bgAlpha <= 0)
			{
				Free();
				logic.changeGameState(MENU);
			}
			break;
		}
	}
	
	public void TouchDown(float x, float y)
	{
		if(Utils.IsPointInRect(x, y, TOUCH_RANGE)){
			selectIndex = 0;
		}
	}
	
	public void TouchUp(float x, float y)
	{
		if(selectIndex != -1){
			// The press counts only if the release is still inside the back rect. selectIndex is
			// cleared either way, so the button stops highlighting.
			if(Utils.IsPointInRect(x, y, TOUCH_RANGE)){
				phase = 2;
				phaseTick = 0;
			}
			selectIndex = -1;
		}
	}
}
