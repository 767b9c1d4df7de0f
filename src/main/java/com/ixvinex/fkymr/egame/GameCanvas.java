/*
 * Runs the game loop. A background thread repeatedly advances Logic, draws the active screen into
 * a fixed 1280×720 off-screen bitmap, and stretches that bitmap onto the SurfaceView. Touch
 * coordinates are mapped back into the same virtual space before Logic sees them, and Logic's
 * monitor is held by both threads. g, res, context and the two filter paints are static, set in
 * the constructor and in paint.
 */
package com.ixvinex.fkymr.egame;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Rect;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

@SuppressLint({ "DefaultLocale", "WrongCall" })
public class GameCanvas extends SurfaceView implements Runnable, GameDatas {
	
	public static Context context;
	public static Canvas g;
	public static Resources res;
	Paint paint = new Paint();
	
	// Frames of screen shake left; shock_x and shock_y are the matching pixel offsets applied when
	// the buffer is copied to the screen.
	private int shockCounter;
	private int shock_x;
	private int shock_y;
	
	SurfaceHolder surfaceHolder;

	Bitmap buf;
	Canvas bufg;
	
	public static Paint colorPaint;
	public static Paint blackPaint;
	
	public GameCanvas(MID p_context) {
		super(p_context);
		context = p_context;
		surfaceHolder = this.getHolder();
		
		// Every screen draws into this fixed-size buffer, so game code always works in
		// WIDTH×HEIGHT units whatever the device resolution.
		buf=Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
		bufg = new Canvas(buf);
		bufg.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
		
		res = context.getResources();
		
		colorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		ColorMatrix cm = new ColorMatrix();
		float a =100;//这里调整亮度，范围（-255至255）   调整旁边的值可以调整对应的颜色范围
		// The fifth entry of the first row is an offset added to red, so each drawn pixel gains a
		// red channel value of 100, clamped at 255.
		float[] mMatrix = new float[] { 1, 0, 0, 0, a, 
										0, 1, 0, 0, 0, 
										0, 0, 1, 0, 0,
										0, 0, 0, 1, 0};
		cm.set(mMatrix);
		colorPaint.setColorFilter(new ColorMatrixColorFilter(cm));
		
		blackPaint = new Paint();  
		ColorMatrix cm1 = new ColorMatrix();  
		// Saturation 0 turns anything drawn with blackPaint into greyscale.
		cm1.setSaturation(0);
		ColorMatrixColorFilter f = new ColorMatrixColorFilter(cm1);  
		blackPaint.setColorFilter(f);
		
		// Logic must exist and be initialised before the thread starts, because run calls
		// logic.Update immediately.
		logic = new Logic(this);
		logic.Init();
		new Thread(this).start();
	}
	
	Logic logic;
	
	@SuppressWarnings("deprecation")
	public void paint(Canvas p_g) {
		// Render draws through the static g, so it must be set here first.
		g = p_g;
		
		paint.setAntiAlias(true);
		g.drawColor(0xff000000);
		
		Render(paint);
	}
	
	public void Render(Paint paint) {
		switch (logic.gameState) {

		case MENU:
			logic.menu.Render(g, paint);
			break;
		case ABOUT:
			logic.about.Render(g, paint);
			break;
		case SHOP:
			logic.shop.Render(g, paint);
			break;
		case HELP:
			logic.help.Render(g, paint);
			break;
		case RANKING:
			logic.ranking.Render(g, paint);
			break;
		case FIGHT:
			logic.fight.Render(g, paint);
			break;
		default:
			break;
		}
	}
	
	// A new shake only starts when none is running; calls during a shake are ignored rather than
	// extending it.
	public void setShock(int counter) {
		if (shockCounter <= 0) {
			shockCounter = counter;
		}
	}
	
	@SuppressWarnings("deprecation")
	public void shockScreen() {
		// Counting down from 3 gives offsets 2, 0, 5, and counts above 3 keep the previous
		// offsets. Once the counter reaches 0 the offsets reset to 0.
		switch (shockCounter) {
		case 0:
			break;
		case 1:
			shock_x = 5;
			shock_y = 5;
			break;
		case 2:
			shock_x = 0;
			shock_y = 0;
			break;
		case 3:
			shock_x = 2;
			shock_y = 2;
			break;
		}
		if (shockCounter > 0) {
			shockCounter --;
		} else {
			shockCounter = 0;
			shock_x = 0;
			shock_y = 0;
		}
	}
	
	
	public void run() {
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		while (true){
			try {
				long st=System.currentTimeMillis();
				// Touches change the screens on the UI thread, so Update and paint hold logic.
				synchronized (logic) {
					logic.Update();
				}
				// lockCanvas returns null while the surface is not ready; that frame is not drawn,
				// and the next frame retries.
				Canvas g = surfaceHolder.lockCanvas(null);
				if (g != null) {
					try {
						synchronized (logic) {
							paint(bufg);
						}

						// The destination rectangle leaves a top band of GH1 and a bottom band of
						// GH2 virtual rows scaled to screen pixels. For example, with both at 0
						// the buffer fills the full SW×SH area.
						g.drawBitmap(buf, null,
								new Rect(shock_x, MID.GH1*MID.SH/HEIGHT  + shock_y, MID.SW+ shock_x, MID.SH - MID.GH2*MID.SH/HEIGHT +shock_y),
								paint);
					} finally {
						surfaceHolder.unlockCanvasAndPost(g);
					}
				}
				long et=System.currentTimeMillis();
				// Skipping the case et equal to st avoids dividing by zero when a frame takes
				// under a millisecond.
				if (et > st) fps=(int) (1000/(et-st));
				// WITE_TIME is 55 ms, so a 20 ms frame sleeps 35 ms and slower frames do not
				// sleep.
				if (et-st<WITE_TIME) Thread.sleep(WITE_TIME-(et-st));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	private int fps;
	
	public boolean onTouchEvent(MotionEvent e) {
		float x = e.getX();
		float y = e.getY();
		
		// This inverts the mapping used in run. For example, with SW 1920, a touch at x 960
		// becomes 640.
		x = WIDTH * x / MID.SW;
		y = (y - MID.GH1) * HEIGHT / (MID.SH - (MID.GH1+MID.GH2));
		
		synchronized (logic) {
			if (e.getAction() == MotionEvent.ACTION_DOWN) {
				logic.touchDown(x, y);
			} else if (e.getAction() == MotionEvent.ACTION_UP) {
				logic.touchUp(x, y);
			} else if (e.getAction() == MotionEvent.ACTION_MOVE) {
				logic.touchMove(x, y);
			}
		}
		
		return true;
	}

	// Home and Back count as handled; others return false.
	public boolean keyPressed(int k) {
		boolean ret = true;
		switch (k) {
			case KeyEvent.KEYCODE_HOME:
				MID.activity.onPause();
				break;
			case KeyEvent.KEYCODE_BACK:
				break;
			default:
				ret = false;
		}
		return ret;
	}

	// Returning false makes MID pass every key release on to the default Activity handling.
	public boolean keyReleased(int k) {

		return false;
	}
	
}
