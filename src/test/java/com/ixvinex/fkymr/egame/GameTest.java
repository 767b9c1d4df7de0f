package com.ixvinex.fkymr.egame;

import static org.junit.Assert.fail;

import android.view.MotionEvent;

import cn.egame.terminal.paysdk.EgamePay;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Starts MID as the launcher does, on the 1280x720 display of robolectric.properties, where
 * screen and game coordinates agree. MID is never destroyed: its onDestroy ends the JVM.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTest {
	protected ActivityController<MID> controller;
	protected MID mid;
	protected Logic logic;
	protected TestSurface.Holder surface;

	@Before
	public void launch() throws InterruptedException {
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		controller = Robolectric.buildActivity(MID.class).setup();
		mid = controller.get();
		logic = mid.canvas.logic;
		surface = ((TestSurface) Shadow.extract(mid.canvas)).holder;
		frames(0);
	}

	/** Stops this launch's loop and launches MID again, as the next run of the app. */
	protected void relaunch() throws InterruptedException {
		surface.stop();
		launch();
	}

	@After
	public void stopLoop() {
		surface.stop();
		EgamePay.setTestSuccess(false);
	}

	protected void frames(int n) throws InterruptedException {
		surface.frames(n);
	}

	/** Runs frames one at a time until the condition holds; fails after max frames. */
	protected void until(BooleanSupplier condition, int max) throws InterruptedException {
		for (int i = 0; !condition.getAsBoolean(); i++) {
			if (i == max) {
				fail("not reached in " + max + " frames");
			}
			frames(1);
		}
	}

	/** Enters the fight and waits out its fade-in. */
	protected void fight() throws InterruptedException {
		logic.changeGameState(GameDatas.FIGHT);
		frames(9);
	}

	protected void touch(int action, float x, float y) {
		mid.canvas.onTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
	}

	protected void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
	}
}
