package com.ixvinex.fkymr.egame;

import android.view.MotionEvent;

import cn.egame.terminal.paysdk.EgamePay;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Starts MID as the launcher does, on the 1280x720 display of robolectric.properties, where
 * screen and game coordinates agree. MID is never destroyed: its onDestroy ends the JVM.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTest {
	MID mid;
	Logic logic;
	TestSurface.Holder surface;

	@Before
	public void launch() throws InterruptedException {
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		mid = Robolectric.buildActivity(MID.class).setup().get();
		logic = mid.canvas.logic;
		surface = ((TestSurface) Shadow.extract(mid.canvas)).holder;
		frames(0);
	}

	/** Stops this launch's loop and launches MID again, as the next run of the app. */
	void relaunch() throws InterruptedException {
		surface.stop();
		launch();
	}

	@After
	public void stopLoop() {
		surface.stop();
		EgamePay.setTestSuccess(false);
	}

	void frames(int n) throws InterruptedException {
		surface.frames(n);
	}

	void touch(int action, float x, float y) {
		mid.canvas.onTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
	}

	void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
	}
}
