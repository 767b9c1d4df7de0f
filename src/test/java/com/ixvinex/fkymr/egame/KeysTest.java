/*
 * Checks the activity's key handling. Back must be pressed twice within two seconds to open the
 * exit dialog, and the Menu key must build the options menu.
 */
package com.ixvinex.fkymr.egame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.view.KeyEvent;
import android.view.Window;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

public class KeysTest extends GameTest {

	@Test
	public void backTwiceWithinTwoSecondsOpensTheExitDialogWhoseCancelStays() {
		// The first Back is consumed and only shows a toast asking for a second press; no dialog
		// is open yet.
		assertTrue(back());
		assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		back();
		AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(exit.isShowing());
		// Cancel closes the dialog and leaves the activity running.
		exit.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertFalse(exit.isShowing());
		assertFalse(mid.isFinishing());

		// More than two seconds later the count starts over, so this Back shows a second toast and
		// opens no new dialog.
		ShadowLooper.idleMainLooper(2001, TimeUnit.MILLISECONDS);
		back();
		assertEquals(2, ShadowToast.shownToastCount());
		assertSame(exit, ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void menuKeyCreatesTheOptionsMenu() {
		List<Object> created = new ArrayList<>();
		Window window = mid.getWindow();
		// The proxy forwards each window callback to the activity and records what
		// onCreatePanelMenu returned, so the test sees that the menu key built a menu.
		window.setCallback((Window.Callback) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class<?>[] { Window.Callback.class }, (proxy, method, args) -> {
					Object result = method.invoke(mid, args);
					if (method.getName().equals("onCreatePanelMenu")) {
						created.add(result);
					}
					return result;
				}));
		window.getDecorView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
		window.getDecorView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MENU));
		assertEquals(List.of(true), created);
	}

	private boolean back() {
		return mid.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
	}
}
