/*
 * Draws and drives the main menu: five option buttons, a sound toggle and a more-games button over
 * a background. Init loads the images and calls reset. In phase 0, Update raises bgAlpha and
 * scales the buttons in one after another. Phase 1 has no Update work. Phase 2 fades out and hands
 * Logic the chosen state. TouchDown records the pressed rect, and TouchUp acts only when the
 * release lands in that same rect.
 */
package com.ixvinex.surface;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import cn.egame.terminal.paysdk.EgamePay;

import com.ixvinex.fkymr.egame.GameDatas;
import com.ixvinex.fkymr.egame.Logic;
import com.ixvinex.fkymr.egame.MID;
import com.ixvinex.tools.STools;
import com.ixvinex.tools.Tools;
import com.ixvinex.tools.Utils;

public class Menu implements GameDatas
{	
	private Bitmap bgBitmap, moreBitmap;
	private Bitmap[] buttBitmaps, soundBitmaps;
	
	private int phase, phaseTick, buttonIndex, selectIndex, bgAlpha;
	private float startScale, shopScale, aboutScale, rankingScale, helpScale, soundScale;
	
	private final String[] BUTT_R =
	{
		"menu/0.png", "menu/1.png",
		"menu/2.png", "menu/3.png",
		"menu/4.png", "menu/5.png",
		"menu/6.png", "menu/7.png",
		"menu/8.png", "menu/9.png",
	};
	
	private final String[] SOUND_R =
	{
		"menu/sound0.png", "menu/sound1.png",
	};
	
	/**
	 * Hit rects as {left, top, right, bottom}, in buttonIndex order: 0–4 are the options, 5 is
	 * sound and 6 is more games. Each is centred where Render draws its button; for example, entry
	 * 0 spans 480±137 by 450±65.
	 */
	private final float[][] TOUCH_RANGE =
	{
		{343, 385, 617, 515}, 
		{663, 385, 937, 515},
		{183, 535, 457, 665},
		{503, 535, 777, 665},
		{823, 535, 1097, 665},
		{1145, 45, 1235, 135},
		{0, 0, 82, 92}
	};
	
	private Logic logic;
		
	public Menu(Logic _logic)
	{
		logic = _logic;
	}
	
	public void reset()
	{
		phase = 0;
		phaseTick = 0;
		bgAlpha = 0;
		startScale = 0;
		aboutScale = 0;
		shopScale = 0;
		soundScale = 0;
		rankingScale = 0;
		helpScale = 0;
		selectIndex     = -1;
		buttonIndex     = -1;
	}
	
	public void Init()
	{
		bgBitmap = Utils.createImage("menu/bg.jpg");
		buttBitmaps = Utils.createImages(BUTT_R, BUTT_R.length);
		soundBitmaps = Utils.createImages(SOUND_R, SOUND_R.length);
		moreBitmap = Utils.createImage("menu/more.png");
		reset();
	}
	
	public void Free()
	{
		int i;
		bgBitmap = null;
		for(i = 0; i < buttBitmaps.length; i++)
		{
			buttBitmaps[i] = null;
		}
		for(i = 0; i < soundBitmaps.length; i++)
		{
			soundBitmaps[i] = null;
		}
		moreBitmap = null;
	}
	
	public void Render(Canvas g, Paint p)
	{
		Tools.paintImage(g, bgBitmap, 0, 0, WIDTH, p);
		
		STools.scaleButton(moreBitmap, 1, buttonIndex == 6, 41, 46, 1, 1, g, p);
		
		// Option images start at even indexes 0, 2, 4, 6 and 8 of buttBitmaps. Their scales grow
		// from 0 in Update, so the buttons pop in.
		STools.clickButton(buttBitmaps, 0, 480, 450, startScale, startScale, buttonIndex == 0, g, p);
		STools.clickButton(buttBitmaps, 2, 800, 450, shopScale, shopScale, buttonIndex == 1, g, p);
		STools.clickButton(buttBitmaps, 4, 320, 600, aboutScale, aboutScale, buttonIndex == 2, g, p);
		STools.clickButton(buttBitmaps, 6, 640, 600, rankingScale, rankingScale, buttonIndex == 3, g, p);
		STools.clickButton(buttBitmaps, 8, 960, 600, helpScale, helpScale, buttonIndex == 4, g, p);
		Tools.paintScaleImage(g, soundBitmaps[(Logic.isSound ? 0 : 1)], 1190, 90,
				soundBitmaps[0].getWidth() / 2, soundBitmaps[0].getHeight() / 2, soundScale, soundScale, p);
		
		// The alpha is set after drawing, so with a shared Paint it applies to the next frame's
		// drawing.
		p.setAlpha(bgAlpha);
	}
	
	public void Update()
	{
		switch(phase)
		{
		case 0:
			bgAlpha = STools.AlphaType(1, bgAlpha, 30);
			// Each button starts scaling one tick after the previous one, and the sound icon
			// shares the last step with help.
			if(phaseTick > 2)
			{
				startScale = STools.ScaleType(0, startScale, 1, 0.2F);
			}
			if(phaseTick > 3)
			{
				shopScale = STools.ScaleType(0, shopScale, 1, 0.2F);
			}
			if(phaseTick > 4)
			{
				aboutScale = STools.ScaleType(0, aboutScale, 1, 0.2F);
			}
			if(phaseTick > 5)
			{
				rankingScale = STools.ScaleType(0, rankingScale, 1, 0.2F);
			}
			if(phaseTick > 6)
			{
				helpScale = STools.ScaleType(0, helpScale, 1, 0.2F);
				soundScale = STools.ScaleType(0, soundScale, 1, 0.2F);
			}
			// After 16 ticks the intro ends whether or not every scale has reached 1.
			if(phaseTick > 15)
			{
				phase = 1;
				phaseTick = 0;
			}
			phaseTick ++;
			break;
			
		case 2:
			bgAlpha = STools.AlphaType(0, bgAlpha, 50);
			// The switch fires once alpha drops to 50 or less. Free runs first, so this menu's
			// images are gone when the next state takes over.
			if(bgAlpha <= 50)
			{
				Free();
				switch(selectIndex){
				case 0:
					logic.changeGameState(FIGHT);
					break;
				case 1:
					logic.changeGameState(SHOP);
					break;
				case 2:
					logic.changeGameState(ABOUT);
					break;
				case 3:
					logic.changeGameState(RANKING);
					break;
				case 4:
					logic.changeGameState(HELP);
					break;
				}
			}
			break;
		}
	}
	
	public void TouchDown(float x, float y)
	{
		// The first matching rect wins. If none matches, buttonIndex stays -1 and TouchUp does
		// nothing.
		for(int i = 0; i < TOUCH_RANGE.length; i++){
			if(Utils.IsPointInRect(x, y, TOUCH_RANGE[i])){
				buttonIndex = i;
				break;
			}
		}
	}
	
	public void TouchUp(float x, float y)
	{
		if(buttonIndex != -1){
			// Releasing outside the pressed rect cancels the press, but buttonIndex is still
			// cleared below.
			if(Utils.IsPointInRect(x, y, TOUCH_RANGE[buttonIndex])){
				switch(buttonIndex){
					case 0:
					case 1:
					case 2:
					case 3:
					case 4:
						selectIndex = buttonIndex;
						phase = 2;
						phaseTick = 0;
						break;
					case 5:
						Logic.isSound = !Logic.isSound;
						if(Logic.isSound){
							logic.sound.playSound();
						}
						else{
							logic.sound.pauseSound();
						}
						break;
					case 6:
						// Opens the more-games page through the pay SDK and puts the menu back in
						// its idle phase.
						EgamePay.moreGame(MID.activity);
						phase = 1;
						phaseTick = 0;
						break;
				}
			}
			buttonIndex = -1;
		}
	}
}
