package com.ixvinex.fkymr.egame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.graphics.Color;

import org.junit.Test;
import org.robolectric.annotation.Config;

public class CanvasTest extends GameTest {

	@Test
	public void aShakeShiftsTheNextFramesByTwoNoneAndFivePixelsThenStops() throws Exception {
		mid.canvas.setShock(3);
		mid.canvas.setShock(9);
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
	@Config(qualifiers = "w640dp-h360dp-mdpi")
	public void touchesOnAnotherScreenSizeMapToTheGamesCoordinates() throws Exception {
		assertEquals(640, MID.SW);
		tap(240, 225);
		until(() -> logic.gameState == GameDatas.FIGHT, 6);
	}
}
