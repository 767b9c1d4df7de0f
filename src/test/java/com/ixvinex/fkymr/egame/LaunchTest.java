/*
 * Checks what a first launch sets up (full screen, landscape, the menu, music and a fresh save)
 * and that a save survives a relaunch.
 */
package com.ixvinex.fkymr.egame;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.pm.ActivityInfo;
import android.view.WindowManager;

import com.ixvinex.tools.RMS;
import com.ixvinex.tools.Sound;

import java.io.DataInputStream;

import org.junit.Test;

public class LaunchTest extends GameTest {

	@Test
	public void firstLaunchShowsTheMenuFadingInWithMusicAndFreshSave() throws Exception {
		assertTrue((mid.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, mid.getRequestedOrientation());
		assertEquals(GameDatas.MENU, logic.gameState);
		assertEquals(10, Logic.life);
		assertArrayEquals(new int[11], Logic.score);
		// "defense" holds life, then the 11 scores as ints, and nothing after them, hence the -1
		// from read.
		DataInputStream saved = new DataInputStream(mid.openFileInput("defense"));
		assertEquals(10, saved.readInt());
		for (int i = 0; i < 11; i++) {
			assertEquals(0, saved.readInt());
		}
		assertEquals(-1, saved.read());
		assertTrue(Sound.bgMedia.isPlaying());

		// The menu fades in: the paint's alpha is below 255 after one frame and full by the
		// eleventh. Over those 11 frames the canvas gets 11 Rect-to-Rect drawBitmap calls.
		frames(1);
		int first = mid.canvas.paint.getAlpha();
		frames(10);
		assertTrue(first < 255);
		assertEquals(255, mid.canvas.paint.getAlpha());
		assertEquals(11, surface.drawn);
	}

	@Test
	public void lifeAndScoresSavedByOneRunAreLoadedByTheNext() throws Exception {
		int[] scores = { 11, 10, 9, 8, 7, 6, 5, 4, 3, 2, 1 };
		Logic.life = 37;
		System.arraycopy(scores, 0, Logic.score, 0, 11);
		// Writes life and scores; relaunch starts a new activity that must load them back.
		RMS.save();
		relaunch();
		assertEquals(37, Logic.life);
		assertArrayEquals(scores, Logic.score);
	}
}
