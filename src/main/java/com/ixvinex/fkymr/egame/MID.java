/*
 * Full-screen landscape activity that hosts GameCanvas and records the screen size it maps
 * coordinates with. On pause it halts a running fight and the sound, and on resume it restarts the
 * sound. Back must be pressed twice within two seconds before exit goes to the EgamePay exit
 * dialog.
 */
package com.ixvinex.fkymr.egame;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import cn.egame.terminal.paysdk.EgameExitListener;
import cn.egame.terminal.paysdk.EgamePay;

public class MID extends Activity {
	GameCanvas canvas;

	public static int SW;// 手机屏幕分辨率宽
	public static int SH;// 手机屏幕分辨率高
	// 每屏幕占宽和高
	public static int GH1 = 0;
	public static int GH2 = 0;

	public static MID activity;//定义一个Activity，方便外部调用

	public MID() {
		// Set in the constructor so GameCanvas can reach this activity through the static field.
		activity = this;
	}

	@Override
	public void onPause() {
		super.onPause();
		// Runs on system pauses and also from GameCanvas.keyPressed on the Home key. It pauses a
		// fight in progress.
		if(canvas.logic.gameState==GameDatas.FIGHT){//暂停游戏
			// Both fields are set so that the fight stays paused after resume.
			canvas.logic.fight.m=2;
			canvas.logic.fight.isPause=true;
		}
		if(Logic.isSound){
			canvas.logic.sound.pauseSound();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		if(Logic.isSound){
			canvas.logic.sound.playSound();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Ending the process also stops the render thread, whose while(true) loop has no exit.
		System.exit(0);
	}

	@SuppressWarnings("static-access")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		
		DisplayMetrics wh = new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay().getMetrics(wh);

		
		EgamePay.init(this);

		canvas = new GameCanvas(this);
		canvas.setKeepScreenOn(true);
		setContentView(canvas);
		SW = wh.widthPixels;//窗口的宽
		// Integer division: with a 1080-pixel height, 1080/720 is 1, so SH = 1080 - (GH1 + GH2),
		// here 1080.
		SH = wh.heightPixels
				- ( wh.heightPixels / GameDatas.HEIGHT) * (GH1 + GH2);//窗口的高
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean ret;
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			exit();
			return true;
		case KeyEvent.KEYCODE_MENU:
			ret = false;
			break;
		default:
			System.out.println("down k = " + keyCode);
			ret = super.onKeyDown(keyCode, event);
			break;
		}
		return ret;
	}

	private boolean isExit = false;

	Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Fires two seconds after the first Back press and clears isExit, so a later single
			// press only shows the hint again.
			isExit = false;
		}
	};

	public void exit() {
		if (!isExit) {
			isExit = true;
			// 显示提示内容
			Toast.makeText(getApplicationContext(), "再按一次退出程序",
					Toast.LENGTH_SHORT).show();
			// 使用消息循环发送退出消息
			mHandler.sendEmptyMessageDelayed(0, 2000);
		} else {
			// Reached only on a second Back press within the two-second window.
			EgamePay.exit(this, new EgameExitListener() {
				// 实现EgameExitListener接口，用于获得退出结果
				public void exit() {
					// 在这个方法里面做退出操作, 如果这个方法不做任何事情就为空方法。
					Intent intent = new Intent(Intent.ACTION_MAIN);
					intent.addCategory(Intent.CATEGORY_HOME);
					startActivity(intent);
					System.exit(0);
				}
				public void cancel() {
					// 在这个方法里面做用户取消退出操作, 如果这个方法不做任何事情就为空方法。
				}
			});
		}
	}

	public boolean onKeyUp(int k, KeyEvent e) {
		boolean ret = true;
		switch (k) {
		// Menu key releases are consumed; other keys go to GameCanvas first and, if it declines
		// them, to the default handling.
		case KeyEvent.KEYCODE_MENU:
			break;
		default:
			System.out.println("up0 k = " + k);
			if (!canvas.keyReleased(k)) {
				System.out.println("up2 k = " + k);
				ret = super.onKeyUp(k, e);
			}
		}
		return ret;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.mid, menu);
		return true;
	}

}
