/*
 * Walks through the shop: swiping between pages, tapping to move the cursor, and buying through
 * the pay dialog with cancel, failure and success.
 */
package com.ixvinex.fkymr.egame;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.MotionEvent;

import cn.egame.terminal.paysdk.EgamePay;

import java.io.DataInputStream;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class ShopTest extends GameTest {

	@Test
	public void swipesPagesAndBuysTheItemUnderTheCursor() throws Exception {
		logic.changeGameState(GameDatas.SHOP);
		frames(9);
		swipe(900, 600);
		// The alias in the pay dialog tells which item the swipes and taps selected.
		buy("TOOL4", AlertDialog.BUTTON_NEGATIVE);
		assertEquals("支付取消", ShadowToast.getTextOfLatestToast());

		swipe(300, 600);
		swipe(300, 600);
		tap(640, 480);
		frames(1);
		buy("TOOL9", AlertDialog.BUTTON_POSITIVE);
		// Without setTestSuccess, confirming reports ERROR_NO_SERVICE and life stays 10.
		assertEquals("支付失败 错误代码:" + EgamePay.ERROR_NO_SERVICE, ShadowToast.getTextOfLatestToast());
		assertEquals(10, Logic.life);

		EgamePay.setTestSuccess(true);
		tap(640, 350);
		frames(1);
		buy("TOOL8", AlertDialog.BUTTON_POSITIVE);
		// A successful TOOL8 purchase adds 119 lives and saves the new life at once as the first
		// int of "defense".
		assertEquals(10 + 119, Logic.life);
		assertEquals(10 + 119, new DataInputStream(mid.openFileInput("defense")).readInt());

		tap(1120, 640);
		frames(5);
		assertEquals(GameDatas.SHOP, logic.gameState);
		frames(1);
		assertEquals(GameDatas.MENU, logic.gameState);
	}

	private void swipe(float fromX, float toX) throws InterruptedException {
		touch(MotionEvent.ACTION_DOWN, fromX, 300);
		touch(MotionEvent.ACTION_MOVE, toX, 300);
		frames(1);
		touch(MotionEvent.ACTION_UP, toX, 300);
		frames(10);
	}

	private void buy(String alias, int button) throws InterruptedException {
		tap(160, 640);
		frames(1);
		// Idling the main looper runs the posted runOnUiThread task that shows the dialog; the
		// second idle runs what follows the click.
		shadowOf(Looper.getMainLooper()).idle();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("道具 " + alias, shadowOf(dialog).getMessage().toString());
		dialog.getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}
}
