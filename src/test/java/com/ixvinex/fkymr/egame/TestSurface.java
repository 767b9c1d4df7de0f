package com.ixvinex.fkymr.egame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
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
		int granted, taken, drawn, failing, failed, absentLocks;
		boolean stopped, parked, locked, absent;

		@Override
		public synchronized Canvas lockCanvas(Rect dirty) {
			parked = true;
			notifyAll();
			while (granted == taken && !stopped && !absent) {
				try {
					wait();
				} catch (InterruptedException e) {
					stopped = true;
				}
			}
			parked = false;
			if (stopped) {
				throw new ThreadDeath(); // an Error: GameCanvas.run catches Exception only
			}
			if (absent) {
				absentLocks++;
				return null; // no surface: at once, and no frame is used
			}
			taken++;
			if (locked) {
				throw new IllegalStateException("Surface was already locked");
			}
			locked = true;
			return new Canvas(screen) {
				@Override
				public void drawBitmap(Bitmap bitmap, Rect src, Rect dst, Paint paint) {
					synchronized (Holder.this) {
						if (failing > 0) {
							failing--;
							failed++;
							throw new IllegalStateException("the surface failed");
						}
						super.drawBitmap(bitmap, src, dst, paint);
						drawn++;
					}
				}
			};
		}

		@Override
		public synchronized void unlockCanvasAndPost(Canvas canvas) {
			locked = false;
		}

		/** Lets n more frames run; returns with the loop parked in lockCanvas after their Updates. */
		synchronized void frames(int n) throws InterruptedException {
			granted += n;
			notifyAll();
			long end = System.nanoTime() + 20_000_000_000L;
			while (!(parked && taken == granted) && System.nanoTime() < end) {
				wait(100);
			}
			assertTrue("the game loop stalled", parked && taken == granted);
			assertEquals("a frame failed to draw", taken, drawn + failed);
		}

		/** Has no surface for ms milliseconds; returns how often the loop asked for one meanwhile. */
		synchronized int absentFor(long ms) throws InterruptedException {
			int before = absentLocks;
			absent = true;
			notifyAll();
			long end = System.nanoTime() + ms * 1_000_000;
			for (long left = ms; left > 0; left = (end - System.nanoTime()) / 1_000_000) {
				wait(left);
			}
			absent = false;
			return absentLocks - before;
		}

		synchronized void stop() {
			stopped = true;
			notifyAll();
		}
	}
}
