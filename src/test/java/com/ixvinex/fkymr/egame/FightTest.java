/*
 * Plays the fight through touches and frames. The tests cover aiming and killing enemies, scoring
 * and the level change at 200, and damage to the player with its shake. They also cover the
 * ranking saved at game over, and pausing either from the screen or from the activity lifecycle.
 */
package com.ixvinex.fkymr.egame;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.view.MotionEvent;

import com.ixvinex.manager.NPCManager;
import com.ixvinex.npc.NPC;
import com.ixvinex.surface.Fight;
import com.ixvinex.tools.Sound;

import java.io.DataInputStream;

import org.junit.Test;

public class FightTest extends GameTest {

	@Test
	public void theGunShootsWhereItIsAimedKillsScoreAndTwoHundredRaisesTheLevel() throws Exception {
		tap(480, 450);
		until(() -> logic.gameState == GameDatas.FIGHT, 5);
		Fight fight = logic.fight;
		until(() -> fight.m == 1, 10);
		NPCManager npcs = fight.npcManager;
		// The two enemies sit on the two aim points used below, and each kill adds 2 to
		// nonceScore, as the asserts show.
		npcs.create(0, 562, 63, 0, -1, -1, 1);
		npcs.create(0, 862, 463, 0, -1, -1, 1);
		NPC up = npcs.npc[0], right = npcs.npc[1];
		touch(MotionEvent.ACTION_DOWN, 562, 63);
		until(() -> !up.visible, 40);
		assertTrue(right.visible);
		assertEquals(2, Logic.nonceScore);
		touch(MotionEvent.ACTION_MOVE, 862, 463);
		until(() -> !right.visible, 40);
		assertEquals(4, Logic.nonceScore);

		until(() -> npcs.l > 0, 60);
		NPC spawned = npcs.npc[0];
		float x = spawned.x;
		// One frame later the enemy in slot 0 has a smaller x, so spawned enemies move left.
		frames(1);
		assertTrue(spawned.x < x);

		// From 198, the kill at the point still aimed at must bring the score to 200 and raise the
		// level to 2; one pixel's colour then confirms the level-2 look.
		Logic.nonceScore = 198;
		npcs.create(2, 862, 463, 0, -1, -1, 1);
		until(() -> fight.level == 2, 40);
		until(() -> surface.screen.getPixel(520, 300) == 0xff283593, 40);
	}

	@Test
	public void anEnemyReachingThePlayerCostsLifeAndShakesAndLifeZeroRanksTheScore() throws Exception {
		fight();
		Fight fight = logic.fight;
		// An enemy created at x 205 reaches the player within one frame and takes 4 of the 10
		// lives.
		fight.npcManager.create(3, 205, 300, 10, -1, -1, 1);
		frames(1);
		assertEquals(10 - 4, Logic.life);
		// During the shake after the hit, the next frame is shifted right by two pixels: column 1
		// stays magenta and column 2 is painted.
		surface.screen.eraseColor(Color.MAGENTA);
		frames(1);
		assertEquals(Color.MAGENTA, surface.screen.getPixel(1, 360));
		assertNotEquals(Color.MAGENTA, surface.screen.getPixel(2, 360));

		// With 11 ranked slots, 450 goes between 500 and 400 and the lowest, 0, drops off; the
		// file "defense" then holds life followed by the 11 scores.
		Logic.score = new int[] { 900, 800, 700, 600, 500, 400, 300, 200, 100, 50, 0 };
		Logic.nonceScore = 450;
		Logic.life = 1;
		fight.npcManager.create(0, 205, 300, 10, -1, -1, 1);
		frames(1);
		assertTrue(fight.isOver);
		// Game over is expected to set life back to 10 before the save.
		assertEquals(10, Logic.life);
		int[] ranked = { 900, 800, 700, 600, 500, 450, 400, 300, 200, 100, 50 };
		assertArrayEquals(ranked, Logic.score);
		DataInputStream saved = new DataInputStream(mid.openFileInput("defense"));
		assertEquals(10, saved.readInt());
		for (int score : ranked) {
			assertEquals(score, saved.readInt());
		}
		tap(640, 360);
		until(() -> logic.gameState == GameDatas.MENU, 7);
	}

	@Test
	public void pauseOffersContinueAndBackAndTheActivitysPausePausesTheFight() throws Exception {
		fight();
		Fight fight = logic.fight;
		fight.npcManager.create(2, 1000, 300, 10, -1, -1, 1);
		NPC npc = fight.npcManager.npc[0];
		// The pause button at (1235, 45) must freeze enemies: x is unchanged over three frames.
		tap(1235, 45);
		float x = npc.x;
		frames(3);
		assertTrue(fight.isPause);
		assertEquals(x, npc.x, 0);
		assertEquals(0xff43a047, surface.screen.getPixel(490, 260));
		tap(640, 260);
		frames(1);
		assertFalse(fight.isPause);
		assertTrue(npc.x < x);

		controller.pause();
		assertTrue(fight.isPause);
		assertFalse(Sound.bgMedia.isPlaying());
		controller.resume();
		assertTrue(Sound.bgMedia.isPlaying());
		tap(640, 460);
		until(() -> logic.gameState == GameDatas.MENU, 7);
	}
}
