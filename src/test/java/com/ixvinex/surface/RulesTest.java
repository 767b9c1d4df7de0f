/*
 * Checks rules on objects built without a running game: point-in-rect, angles, fades, scales and
 * moves that stop at their targets, score sorting, level thresholds and the fire-level cap.
 */
package com.ixvinex.surface;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ixvinex.fkymr.egame.Logic;
import com.ixvinex.sprite.Player;
import com.ixvinex.tools.STools;
import com.ixvinex.tools.Utils;

import org.junit.Test;

/** The rules that need no running game. */
public class RulesTest {

	@Test
	public void pointsOnARectsEdgesAreInside() {
		float[] rect = { 10, 20, 30, 40 };
		// Edges are inclusive: both corners are inside, and points just outside are not.
		assertTrue(Utils.IsPointInRect(10, 20, rect));
		assertTrue(Utils.IsPointInRect(30, 40, rect));
		assertFalse(Utils.IsPointInRect(9.9f, 30, rect));
		assertFalse(Utils.IsPointInRect(20, 40.1f, rect));
	}

	@Test
	public void anglesAreInDegrees() {
		assertEquals(90, Utils.getAngle(0, 0, 0, 5), 0.001);
		// From (2,2) to (4,0) is dx 2, dy -2, giving -45, in line with atan2(dy, dx) in degrees.
		assertEquals(-45, Utils.getAngle(2, 2, 4, 0), 0.001);
	}

	@Test
	public void fadesScalesAndMovesStopAtTheirTargets() {
		// In each case the step would pass its target and the target is returned: 240+30 gives
		// 255, 10-25 gives 0, 95+10 gives 100, 500-30 gives 490, and 700+50 gives 720.
		assertEquals(255, STools.AlphaType(1, 240, 30));
		assertEquals(0, STools.AlphaType(0, 10, 25));
		assertEquals(1, STools.ScaleType(0, 0.9f, 1, 0.2f), 0);
		assertEquals(1, STools.ScaleType(1, 1.1f, 1, 0.2f), 0);
		assertEquals(100, STools.MoveType(0, 95, -1, 100, -1, 10, -1), 0);
		assertEquals(490, STools.MoveType(0, 500, -1, 490, -1, -30, -1), 0);
		assertEquals(720, STools.MoveType(1, -1, 700, -1, 720, -1, 50), 0);
	}

	@Test
	public void sortRanksScoresHighestFirst() {
		int[] scores = { 3, 9, 0, 9, 5 };
		new Fight(null).sort(scores);
		assertArrayEquals(new int[] { 9, 9, 5, 3, 0 }, scores);
	}

	@Test
	public void theLevelRisesOneStepACallAtTwoFiveAndEightHundred() {
		Fight fight = new Fight(null);
		fight.reset();
		// 199 is below the first threshold. At 1000, each call raises the level by one only, from
		// 2 to 4, and the level then stays at 4.
		Logic.nonceScore = 199;
		fight.setLevel();
		assertEquals(1, fight.level);
		Logic.nonceScore = 1000;
		for (int level = 2; level <= 4; level++) {
			fight.setLevel();
			assertEquals(level, fight.level);
		}
		fight.setLevel();
		assertEquals(4, fight.level);
	}

	@Test
	public void theFireLevelIsCappedAtTwoAndEachPickupRefillsIt() {
		Fight fight = new Fight(null);
		fight.player = new Player(fight);
		for (int level : new int[] { 1, 2, 2 }) {
			// setFire raises the level by one, up to 2, and resets the counter to 1000 each time,
			// even at the cap.
			fight.player.fireLevelCounter = 5;
			fight.setFire();
			assertEquals(level, fight.player.fireLevel);
			assertEquals(1000, fight.player.fireLevelCounter);
		}
	}
}
