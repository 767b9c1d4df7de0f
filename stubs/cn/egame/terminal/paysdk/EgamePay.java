// Stand-in for the China Telecom Egame pay SDK, which no registry serves. It charges nothing:
// every purchase fails unless a test's own call to setTestSuccess has switched it to succeed.
package cn.egame.terminal.paysdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.Toast;

import java.util.Map;

public class EgamePay {

	/**
	 * The code that payFailed reports: no payment service is reachable.
	 */
	public static final int ERROR_NO_SERVICE = -1;

	private static boolean testSuccess;

	/**
	 * For tests only: makes the confirm button of later purchases report success.
	 */
	public static void setTestSuccess(boolean success) {
		testSuccess = success;
	}

	public static void init(Activity activity) {
	}

	/**
	 * May be called from any thread. Asks on the UI thread to confirm the item named by
	 * "toolsAlias"; the listener is answered there, once pay has returned.
	 */
	public static void pay(final Activity activity, final Map<String, String> params,
			final EgamePayListener listener) {
		activity.runOnUiThread(new Runnable() {
			public void run() {
				new AlertDialog.Builder(activity)
						.setTitle("购买")
						.setMessage("道具 " + params.get("toolsAlias"))
						.setCancelable(false)
						.setPositiveButton("确定", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								if (testSuccess) {
									listener.paySuccess(params);
								} else {
									listener.payFailed(params, ERROR_NO_SERVICE);
								}
							}
						})
						.setNegativeButton("取消", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								listener.payCancel(params);
							}
						})
						.show();
			}
		});
	}

	public static void exit(Activity activity, final EgameExitListener listener) {
		new AlertDialog.Builder(activity)
				.setMessage("退出游戏?")
				.setCancelable(false)
				.setPositiveButton("退出", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						listener.exit();
					}
				})
				.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						listener.cancel();
					}
				})
				.show();
	}

	/**
	 * There is no game catalogue to open here; says so in a toast.
	 */
	public static void moreGame(Activity activity) {
		Toast.makeText(activity, "更多游戏", Toast.LENGTH_SHORT).show();
	}
}
