/*
 * Drives the main menu by taps: the screen each button opens, the sound toggle and its icon, and
 * the more-games button.
 */
package com.ixvinex.fkymr.egame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.ixvinex.tools.Sound;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class MenuTest extends GameTest {

	@Test
	public void eachButtonFadesTheMenuOutAndOpensItsScreen() throws Exception {
		float[][] buttons = { { 480, 450 }, { 800, 450 }, { 320, 600 }, { 640, 600 }, { 960, 600 } };
		int[] screens = { GameDatas.FIGHT, GameDatas.SHOP, GameDatas.ABOUT, GameDatas.RANKING, GameDatas.HELP };
		for (int i = 0; i < buttons.length; i++) {
			// Nine frames let the menu fade in before the tap. After the tap the state stays MENU
			// for four frames of fade-out and changes on the fifth.
			frames(9);
			tap(buttons[i][0], buttons[i][1]);
			frames(4);
			assertEquals(GameDatas.MENU, logic.gameState);
			frames(1);
			assertEquals(screens[i], logic.gameState);
			logic.changeGameState(GameDatas.MENU);
		}
	}

	@Test
	public void theSoundButtonDuringTheFadeOutKeepsTheChosenScreen() throws Exception {
		frames(9);
		// Tapping the sound button two frames into the fade-out toward the shop must not cancel or
		// redirect the change.
		tap(800, 450);
		frames(2);
		tap(1190, 90);
		until(() -> logic.gameState == GameDatas.SHOP, 5);
	}

	@Test
	public void soundButtonTurnsTheMusicOffAndOnAndSwapsItsIcon() throws Exception {
		frames(16);
		// One pixel of the sound icon, compared after each toggle to see the icon swap and swap
		// back.
		int onIcon = surface.screen.getPixel(1155, 90);
		tap(1190, 90);
		frames(1);
		assertFalse(Logic.isSound);
		assertFalse(Sound.bgMedia.isPlaying());
		assertNotEquals(onIcon, surface.screen.getPixel(1155, 90));
		tap(1190, 90);
		frames(1);
		assertTrue(Logic.isSound);
		assertTrue(Sound.bgMedia.isPlaying());
		assertEquals(onIcon, surface.screen.getPixel(1155, 90));
	}

	@Test
	public void moreGamesButtonOpensTheSdksMoreGames() throws Exception {
		// The toast text is the one EgamePay.moreGame shows.
		tap(41, 46);
		assertEquals("更多游戏", ShadowToast.getTextOfLatestToast());
	}
}
