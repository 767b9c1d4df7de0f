/*
 * Checks the About, Help and Ranking screens. Back at the bottom right returns to the menu only
 * when the touch is released on it. The ranking draws each rank and saved score in its own row.
 */
package com.ixvinex.fkymr.egame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.view.MotionEvent;

import java.io.DataOutputStream;

import org.junit.Test;

public class ScreensTest extends GameTest {

	@Test
	public void aboutAndHelpReturnToTheMenuOnlyWhenBackIsReleasedOnIt() throws Exception {
		for (int screen : new int[] { GameDatas.ABOUT, GameDatas.HELP }) {
			logic.changeGameState(screen);
			frames(9);
			// Pressed on Back but released elsewhere, so the state must not change.
			touch(MotionEvent.ACTION_DOWN, 1120, 640);
			touch(MotionEvent.ACTION_UP, 600, 300);
			frames(7);
			assertEquals(screen, logic.gameState);
			tap(1120, 640);
			// A real tap still takes six frames: the state holds for five and becomes MENU on the
			// sixth.
			frames(5);
			assertEquals(screen, logic.gameState);
			frames(1);
			assertEquals(GameDatas.MENU, logic.gameState);
		}
	}

	@Test
	public void rankingShowsRanksBesideTheSavedScoresAndBackReturns() throws Exception {
		// Written straight to "defense" and loaded by the relaunch. Only the first ten scores are
		// shown, six rows in the left column and four in the right, 70 pixels apart.
		int[] scores = { 54321, 4321, 321, 21, 1, 98765, 8765, 765, 65, 5, 0 };
		DataOutputStream out = new DataOutputStream(mid.openFileOutput("defense", 0));
		out.writeInt(10);
		for (int s : scores) {
			out.writeInt(s);
		}
		out.close();
		relaunch();
		logic.changeGameState(GameDatas.RANKING);
		frames(10);
		for (int i = 0; i < 10; i++) {
			// For i = 7, the column is 680 and the row is 1, so the rank is checked at x 780, y
			// 300 and the score at x 1080.
			int column = i < 6 ? 0 : 680, y = 230 + (i < 6 ? i : i - 6) * 70;
			assertDigits(String.valueOf(i + 1).length(), 100 + column, y, 40);
			assertDigits(String.valueOf(scores[i]).length(), 400 + column, y, i < 6 ? 40 : 30);
		}
		tap(1120, 640);
		frames(6);
		assertEquals(GameDatas.MENU, logic.gameState);
	}

	/** The white digits in the row at y span about n cells of the given pitch, centred on x. */
	private void assertDigits(int n, int x, int y, int pitch) {
		Bitmap screen = surface.screen;
		int left = Integer.MAX_VALUE, right = -1;
		for (int px = Math.max(0, x - 130); px < x + 130; px++) {
			for (int py = y + 10; py < y + 55; py++) {
				// A pixel counts as white when its red, green and blue channels each have both top
				// bits set, that is, each is at least 192.
				if ((screen.getPixel(px, py) & 0xc0c0c0) == 0xc0c0c0) {
					left = Math.min(left, px);
					right = Math.max(right, px);
				}
			}
		}
		int width = right - left + 1;
		// The lit span must be wider than n-1 cells of the pitch and no wider than n cells of 40,
		// and its centre must be within 10 pixels of x.
		assertTrue("width " + width + " at " + x + "," + y, width > (n - 1) * pitch && width <= n * 40);
		assertTrue("centre " + (left + right) / 2 + " at " + x, Math.abs((left + right) / 2 - x) <= 10);
	}
}
