/*
 * Runs the item shop: nine item icons shown three per page and swiped sideways between pages, plus
 * a cursor row, a pay button and a back button. Phase drives both Update and touch handling. Phase
 * 0 fades in, 1 is idle and takes taps, 2 follows a drag, and 3 slides to the neighbouring page.
 * Phase 4 starts a payment and parks in 10 until an EgamePay callback sets phase 1, and 5 fades
 * out back to MENU.
 */
package com.ixvinex.surface;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.widget.Toast;

import cn.egame.terminal.paysdk.EgamePay;
import cn.egame.terminal.paysdk.EgamePayListener;

import com.ixvinex.fkymr.egame.GameDatas;
import com.ixvinex.fkymr.egame.Logic;
import com.ixvinex.fkymr.egame.MID;
import com.ixvinex.tools.RMS;
import com.ixvinex.tools.STools;
import com.ixvinex.tools.Tools;
import com.ixvinex.tools.Utils;

import java.util.HashMap;
import java.util.Map;

// 游戏商店

public class Shop implements GameDatas
{	
	private Bitmap bgBitmap, titleBitmap, cursor;
	private Bitmap[] frBitmap, buttBitmaps;
	
	private int phase, phaseTick, selectIndex, selectId, bgAlpha, s_button, s_cursor, noncePage, page;
	/**
	 * index_x is the current horizontal page offset. move_x is the total drag distance in phase 2
	 * and is then reused as the per-tick slide step in phase 3.
	 */
	private float currentX, lastX, index_x, move_x;
	
	private boolean isTouchDown;
	
	private final String[] BUTT_R = 
	{
		"shop/butt0.png", "shop/butt1.png",
		"shop/butt2.png", "shop/butt3.png"
	};
	
	//	图标
	private final String[] FR_R = 
	{
		"shop/0.png", "shop/1.png", "shop/2.png",
		"shop/3.png", "shop/4.png", "shop/5.png",
		"shop/6.png", "shop/7.png", "shop/8.png"
	};
	
	private final int[] lifeNums = {1, 11, 23, 47, 59, 71, 95, 119, 179};
	
	// 触点范围
	private final float[] DRAG_RANGE = {0, 166, 1280, 454 + 116};
	
	private final float[][] BUTTON_RANGE = 
	{
		{114, 166, 1166, 166 + 108},
		{114, 296, 1166, 296 + 108},
		{114, 426, 1166, 426 + 108}
	};
	
	private final float[] PAY_RANGE = {23, 575, 297, 705};
	private final float[] BACK_RANGE = {983, 575, 1257, 705};
	
	private Logic logic;

	public Shop(Logic _logic)
	{
		logic = _logic;
	}
		
	public void reset()
	{
		phase = 0;
		phaseTick = 0;
		selectIndex = -1;
		selectId = -1;
		bgAlpha = 0;
		s_button = -1;
		s_cursor = 0;
		noncePage = 0;
		// Needs frBitmap already loaded, which is why Init calls reset last; nine icons give 3
		// pages.
		page = frBitmap.length / 3;
	}

	public void Init()
	{
		bgBitmap = Utils.createImage("fight/bg.jpg");
		titleBitmap = Utils.createImage("shop/title.png");
		frBitmap = Utils.createImages(FR_R, FR_R.length);
		buttBitmaps = Utils.createImages(BUTT_R, BUTT_R.length);
		cursor = Utils.createImage("shop/cursor.png");
		reset();
	}

	public void Free()
	{
		bgBitmap = null;
		titleBitmap = null;
		for(int i = 0; i < frBitmap.length; i++){
			frBitmap[i] = null;
		}
		for(int i = 0; i < buttBitmaps.length; i++){
			buttBitmaps[i] = null;
		}
		cursor = null;
	}

	public void Render(Canvas g, Paint p)
	{
		Tools.paintImage(g, bgBitmap, 0, 0, WIDTH, p);
		Tools.paintRotateImage(g, titleBitmap, 640, 100, 0, titleBitmap.getWidth() / 2, titleBitmap.getHeight() / 2, p);

		switch(phase){
		case 0:
		case 1:
			paintOnePage(g, p, noncePage, 0);
			break;
			
		case 2:
		case 3:
			paintOnePage(g, p, noncePage, index_x);
			// Draws the neighbour sliding into view. A left drag shows the next page at index_x +
			// WIDTH, a right drag shows the previous one, and both wrap around.
			if(index_x < 0){
				paintOnePage(g, p, (noncePage + 1) % page, index_x + WIDTH);
			}
			else{
				paintOnePage(g, p, (noncePage + page - 1) % page, index_x - WIDTH);
			}
			break;
			
		case 4:
		case 5:
			paintOnePage(g, p, noncePage, 0);
			break;
		}
		
		STools.clickButton(buttBitmaps, 0, 160, 640, 1, 1, s_button == 20, g, p);
		STools.clickButton(buttBitmaps, 2, 1120, 640, 1, 1, s_button == 30, g, p);
		
		p.setAlpha(bgAlpha);
	}
	
	private void paintOnePage(Canvas g, Paint p, int page, float dx)
	{
		for(int i = 0; i < 3; i++)
		{
			if(page * 3 + i < frBitmap.length){
				STools.scaleButton(frBitmap[page*3 + i], 1, s_button == page*3 + i, 640+dx, 220+i*130, 1, 1, g, p);
			}
		}
		g.drawBitmap(cursor, 1080+dx, 170+s_cursor*130, p);
	}

	public void Update()
	{
		switch(phase){
		case 0:
			bgAlpha = STools.AlphaType(1, bgAlpha, 30);
			if(bgAlpha >= 255){
				phase = 1;
			}
			break;
			
		case 2:
			index_x += currentX - lastX;
			move_x += Math.abs(currentX - lastX);
			lastX = currentX;
			// On release, a drag past 100 px commits to a slide of 120 px per tick in that
			// direction. Shorter drags snap back to phase 1.
			if(!isTouchDown){
				if(index_x < -100){
					isTouchDown = false;
					move_x = -120;
					phase = 3;
				}
				else if(index_x > 100){
					isTouchDown = false;
					move_x = 120;
					phase = 3;
				}
				else{
					index_x = 0;
					phase = 1;
				}
			}
			break;
			
		case 3:
			index_x += move_x;
			if(move_x < 0){
				if(index_x < -WIDTH){
					index_x = 0;
					// Wraps with page = 3: from page 2 a left slide goes to (2 + 1) % 3 = 0, and
					// from page 0 a right slide goes to (0 + 3 - 1) % 3 = 2.
					noncePage = (noncePage + 1) % page;
					phase = 1;
					s_cursor = 0;
				}
			}
			else{
				if(index_x > WIDTH){
					index_x = 0;
					noncePage = (noncePage + page - 1) % page;
					phase = 1;
					s_cursor = 0;
				}
			}
			break;
			
		case 4:
			// Item 5 (page 1, row 2) sends alias TOOL6. Phase 10 has no case, so Update idles
			// until a callback runs.
			HashMap<String, String> payParams = new HashMap<String, String>();
			payParams.put("toolsAlias", "TOOL"+(selectId+1));
			payParams.put("priority", "other");
			Pay(payParams);
			phase = 10;
			phaseTick = 1;
			break;
			
		case 5:
			if(phaseTick > 0){
				bgAlpha = STools.AlphaType(0, bgAlpha, 50);
				if(bgAlpha <= 50){
					Free();
					logic.changeGameState(MENU);
				}
			}
			phaseTick++;
			break;
		}
	}

	public void TouchDown(float x, float y)
	{
		switch(phase){
		case 1://选择状态
			if(Utils.IsPointInRect(x, y, DRAG_RANGE)){
				isTouchDown = true;
				currentX = x;
				lastX = x;
				move_x = 0;
				index_x = 0;
				phase = 2;
			}
			else if(Utils.IsPointInRect(x, y, PAY_RANGE)){
				isTouchDown = true;
				s_button = 20;
			}
			if(Utils.IsPointInRect(x, y, BACK_RANGE)){
				isTouchDown = true;
				s_button = 30;
			}
			break;
		}
	}

	public void TouchUp(float x, float y)
	{
		if(isTouchDown){
			switch(phase){
			case 1:
				if(Utils.IsPointInRect(x, y, BACK_RANGE)){
					selectIndex = s_button;
					phase = 5;
				}
				if(Utils.IsPointInRect(x, y, PAY_RANGE)){
					// Buys the item under the cursor: row 1 on page 2 gives 1 + 2 * 3 = 7.
					selectIndex = s_cursor + noncePage * 3;
					selectId = selectIndex;
					phase = 4;
					phaseTick = 0;
				}
				break;
				
			case 2:
				// Phase is still 2 here, so a drag under 50 px counts as a tap and moves the
				// cursor to the tapped row if that row has an item. The next Update then snaps
				// back to phase 1.
				if(this.move_x < 50){
					for(int i = 0; i < BUTTON_RANGE.length; i++){
						if(noncePage * 3 + i < this.frBitmap.length){
							if(Utils.IsPointInRect(x, y, BUTTON_RANGE[i])){
								s_cursor = i;
								index_x = 0;
								break;
							}
						}
					}
				}
				break;
			}			
		}
		// Cleared on every release, so the pay and back buttons highlight only while held.
		s_button = -1;
		isTouchDown = false;
	}
	
	public void TouchMove(float x, float y)
	{
		if(isTouchDown){
			currentX = x;
		}
	}
	
	private void Pay(HashMap<String, String> payParams)
	{
		EgamePay.pay(MID.activity, payParams, new EgamePayListener(){
			@Override
			public void paySuccess(Map<String, String> paramMap)
			{
				// On success, adds lifeNums for the bought item to Logic.life and shows the
				// returned alias. It then calls RMS.save and returns the shop to phase 1 so it
				// takes touches again.
				Logic.life += lifeNums[selectId];
				String alias = paramMap.get("toolsAlias");
				Toast.makeText(MID.activity.getApplicationContext(), "道具" + alias + "支付成功", Toast.LENGTH_SHORT).show();
				RMS.save();
				phase = 1;
				phaseTick = 0;
			}
			@Override
			public void payFailed(Map<String, String> paramMap, int paramInt){
				Toast.makeText(MID.activity.getApplicationContext(), "支付失败 错误代码:" + paramInt, Toast.LENGTH_SHORT).show();
				phase = 1;
				phaseTick = 0;
			}
			@Override
			public void payCancel(Map<String, String> paramMap){
				Toast.makeText(MID.activity.getApplicationContext(), "支付取消", Toast.LENGTH_SHORT).show();
				phase = 1;
				phaseTick = 0;
			}
		});
	}
}
