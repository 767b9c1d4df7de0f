package com.ixvinex.fkymr.egame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSurfaceView;

/**
 * Test surface: the holder parks the game loop in lockCanvas until the test grants frames, so a
 * test advances the game by whole frames and no loop runs on after the test.
 */
@Implements(SurfaceView.class)
public class TestSurface extends ShadowSurfaceView {

	final Holder holder = new Holder();

	@Implementation
	protected SurfaceHolder getHolder() {
		return holder;
	}

	public static class Holder extends FakeSurfaceHolder {
		public final Bitmap screen = Bitmap.createBitmap(1280, 720, Bitmap.Config.ARGB_8888);
		int locks, granted, taken, posted;
		boolean stopped;

		@Override
		public synchronized Canvas lockCanvas(Rect dirty) {
			locks++;
			notifyAll();
			while (granted == taken && !stopped) {
				try {
					wait();
				} catch (InterruptedException e) {
					stopped = true;
				}
			}
			if (stopped) {
				throw new ThreadDeath(); // an Error: GameCanvas.run catches Exception only
			}
			taken++;
			return new Canvas(screen);
		}

		@Override
		public synchronized void unlockCanvasAndPost(Canvas canvas) {
			posted++;
		}

		/** Lets n more frames run; returns with the loop parked in lockCanvas after their Updates. */
		synchronized void frames(int n) throws InterruptedException {
			granted += n;
			notifyAll();
			long end = System.nanoTime() + 20_000_000_000L;
			while (locks <= granted && System.nanoTime() < end) {
				wait(100);
			}
			assertTrue("the game loop stalled", locks > granted);
			assertEquals("a frame failed to draw", taken, posted);
		}

		synchronized void stop() {
			stopped = true;
			notifyAll();
		}
	}
}
