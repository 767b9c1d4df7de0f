/*
 * Calls the fight's rule methods directly, granting no frames, on the fight created by the switch
 * to FIGHT. The tests cover the enemy schedule, fire levels and their decay, damage to the player,
 * hits on enemies, fixed-size pools and item pickup.
 */
package com.ixvinex.manager;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.ixvinex.fkymr.egame.GameDatas;
import com.ixvinex.fkymr.egame.GameTest;
import com.ixvinex.fkymr.egame.Logic;
import com.ixvinex.item.Item;
import com.ixvinex.npc.NPC;
import com.ixvinex.sprite.Player;
import com.ixvinex.surface.Fight;

import java.io.DataInputStream;
import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;

/** The fight's rules, on a fight that the running game has set up; the loop stays parked. */
public class FightRulesTest extends GameTest {
	Fight fight;

	@Before
	public void enterFight() {
		logic.changeGameState(GameDatas.FIGHT);
		fight = logic.fight;
	}

	@Test
	public void enemiesSpawnOnTheirScheduleOnceTheLevelDelayIsOver() {
		// After 69 calls npcManager.l is still 0, and the seventieth call makes it 1.
		for (int call = 0; call < 69; call++) {
			fight.zl();
		}
		assertEquals(0, fight.npcManager.l);
		fight.zl();
		assertEquals(1, fight.npcManager.l);
		for (int call = 0; call < 380; call++) {
			fight.zl();
		}
		// Tallied by id over 450 calls in all: 36 enemies, from 20 of id 0 down to one each of ids
		// 5 and 6, all placed between x 1280 and 1380.
		int[] spawned = new int[7];
		for (int i = 0; i < fight.npcManager.l; i++) {
			NPC npc = fight.npcManager.npc[i];
			spawned[npc.id]++;
			assertTrue(npc.x >= 1280 && npc.x <= 1380);
		}
		assertArrayEquals(new int[] { 20, 6, 4, 2, 2, 1, 1 }, spawned);
	}

	@Test
	public void higherFireLevelsFireMoreBulletsAndDecayOneStepAtATime() {
		Player player = fight.player;
		int[] bullets = { 3, 10, 20 };
		for (int level = 0; level < 3; level++) {
			fight.pzdManager.reset();
			player.fireLevel = level;
			// A counter of 1000 keeps a raised level from decaying during the 30 updates, which
			// then fire 3, 10 and 20 bullets.
			player.fireLevelCounter = level == 0 ? 0 : 1000;
			for (int i = 0; i < 30; i++) {
				player.Update();
			}
			assertEquals(bullets[level], fight.pzdManager.l);
		}
		// When the counter runs out from 1, the level drops by one and the counter refills to
		// 1000; at level 0 both end at 0.
		player.fireLevelCounter = 1;
		player.Update();
		assertEquals(1, player.fireLevel);
		assertEquals(1000, player.fireLevelCounter);
		player.fireLevelCounter = 1;
		player.Update();
		assertEquals(0, player.fireLevel);
		assertEquals(0, player.fireLevelCounter);
	}

	@Test
	public void aHitCostsLifeAndAFireLevelAndTheLastLifeEndsTheGame() throws Exception {
		Player player = fight.player;
		player.fireLevel = 2;
		// A hit of 3 takes life from 10 to 7, lowers fire level 2 to 1 with a full counter, and
		// saves life at once.
		player.isHit(3);
		assertEquals(7, Logic.life);
		assertEquals(1, player.fireLevel);
		assertEquals(1000, player.fireLevelCounter);
		assertEquals(7, new DataInputStream(mid.openFileInput("defense")).readInt());
		player.fireLevel = 0;
		player.isHit(1);
		assertEquals(0, player.fireLevel);
		assertEquals(0, player.fireLevelCounter);
		assertFalse(fight.isOver);
		// With 6 lives left, a hit of 6 ends the game and life is reset to 10.
		player.isHit(6);
		assertTrue(fight.isOver);
		assertEquals(10, Logic.life);
	}

	@Test
	public void enemiesTakeDamageOnlyOnScreenAndScoreOnce() {
		NPCManager npcs = fight.npcManager;
		npcs.create(2, 1285, 300, 0, -1, -1, 1);
		npcs.create(0, 640, 300, 0, -1, -1, 1);
		NPC off = npcs.npc[0], on = npcs.npc[1];
		// The enemy at x 1285 is off screen: isHit reports the hit but hp stays 6.
		assertTrue(off.isHit(1285, 300, 2, fight));
		assertEquals(6, off.hp);
		// A point 71 pixels below the enemy misses. The enemy survives one damage-1 hit, and the
		// second kills it for 2 points.
		assertFalse(on.isHit(640, 371, 2, fight));
		assertTrue(on.isHit(640, 300, 1, fight));
		assertTrue(on.visible);
		on.isHit(640, 300, 1, fight);
		assertFalse(on.visible);
		assertEquals(2, Logic.nonceScore);
		// Calling dead again on an enemy already killed must not score again.
		on.dead(fight);
		assertEquals(2, Logic.nonceScore);

		// A bullet at the off-screen spot is gone after one update and the enemy's hp is still 6.
		fight.pzdManager.create(0, 1285, 300, 0, 0, -1, 2);
		fight.pzdManager.Update();
		assertEquals(0, fight.pzdManager.l);
		assertEquals(6, off.hp);
	}

	@Test
	public void fullPoolsDropNewEntriesAndARemovalMovesTheLastIntoTheGap() throws Exception {
		NPCManager npcs = new NPCManager(fight, 2);
		PZDManager bullets = new PZDManager(fight, 2);
		ItemManager items = new ItemManager(fight, 2);
		EffectManager effects = new EffectManager(fight, 2);
		npcs.Init();
		bullets.Init();
		items.Init();
		effects.Init();
		for (int i = 0; i < 3; i++) {
			npcs.create(2, 600, 100 * i, 0, -1, -1, 1);
			bullets.create(0, 600, 100 * i, 0, 0, -1, 2);
			items.create(0, 600, 100 * i, -1, -1, -1);
			effects.create(1, 600, 100 * i, -1, -1, -1);
		}
		// Slot 1 holds the second entry with slot 2 unused, so each third create was dropped.
		// Hiding slot 0 and running Update moves slot 1 into the gap and clears it, leaving one
		// entry per manager, 4 in all.
		Object[][] pools = { npcs.npc, bullets.zd, field(items, "item"), field(effects, "effect") };
		Object[] managers = { npcs, bullets, items, effects };
		for (int m = 0; m < pools.length; m++) {
			Object[] pool = pools[m];
			Object last = pool[1];
			pool[0].getClass().getField("visible").setBoolean(pool[0], false);
			managers[m].getClass().getMethod("Update").invoke(managers[m]);
			assertSame(last, pool[0]);
			assertNull(pool[1]);
		}
		assertEquals(4, npcs.l + bullets.l + items.l + effects.l);
	}

	private static Object[] field(Object manager, String name) throws Exception {
		Field field = manager.getClass().getDeclaredField(name);
		field.setAccessible(true);
		return (Object[]) field.get(manager);
	}

	@Test
	public void aDroppedItemWaitsThenFliesToThePlayerAndRaisesTheFireLevel() throws Exception {
		fight.itemManager.create(0, 900, 300, -1, -1, -1);
		Item item = (Item) field(fight.itemManager, "item")[0];
		// For 31 updates the item stays at x 900; within 40 more it leaves the pool and sets fire
		// level 1 with a full counter.
		for (int i = 0; i < 31; i++) {
			fight.itemManager.Update();
		}
		assertEquals(900, item.x, 0);
		for (int i = 0; i < 40 && fight.itemManager.l > 0; i++) {
			fight.itemManager.Update();
		}
		assertEquals(0, fight.itemManager.l);
		assertEquals(1, fight.player.fireLevel);
		assertEquals(1000, fight.player.fireLevelCounter);
	}
}
