/*
 * Checks how the game loop handles frames, using the test surface that parks the loop: the screen
 * shake, a frame whose drawing throws, a missing surface, and touch mapping on a smaller screen.
 */
package com.ixvinex.fkymr.egame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;

import org.junit.Test;
import org.robolectric.annotation.Config;

public class CanvasTest extends GameTest {

	@Test
	public void aShakeShiftsTheNextFramesByTwoNoneAndFivePixelsThenStops() throws Exception {
		mid.canvas.setShock(3);
		mid.canvas.setShock(9);
		// Each frame is drawn over magenta; for an offset k the pixel at (k-1, k) stays magenta
		// and (k, k) is painted, so the frame's top-left corner sits at (k, k).
		for (int offset : new int[] { 2, 0, 5, 0 }) {
			mid.canvas.shockScreen();
			surface.screen.eraseColor(Color.MAGENTA);
			frames(1);
			if (offset > 0) {
				assertEquals(Color.MAGENTA, surface.screen.getPixel(offset - 1, offset));
			}
			assertNotEquals(Color.MAGENTA, surface.screen.getPixel(offset, offset));
		}
	}

	@Test
	public void aFrameThatFailsToDrawIsStillPostedAndTheNextOneDraws() throws Exception {
		surface.failing = 1;
		frames(2);
		assertEquals(1, surface.failed);
	}

	@Test
	public void withoutASurfaceTheLoopKeepsItsPace() throws Exception {
		// The loop asked for a surface fewer than 20 times in 550 ms, so it does not spin while
		// lockCanvas returns null; the frame after it must still draw.
		assertTrue(surface.absentFor(550) < 20);
		frames(1);
	}

	@Test
	@Config(qualifiers = "w640dp-h360dp-mdpi")
	public void touchesOnAnotherScreenSizeMapToTheGamesCoordinates() throws Exception {
		assertEquals(640, MID.SW);
		tap(240, 225);
		until(() -> logic.gameState == GameDatas.FIGHT, 6);
	}
}
