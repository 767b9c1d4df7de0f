/*
 * Holds one looping background track for the game. The constructor runs Init, which stores the
 * audio manager and a player for raw resource bg in static fields, so each new Sound replaces the
 * shared ones. playSound and pauseSound need Init to have run first.
 */
package com.ixvinex.tools;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;

import com.ixvinex.fkymr.egame.MID;
import com.ixvinex.fkymr.egame.R;

public class Sound {
	//背景音乐资源
	public static MediaPlayer bgMedia;
	//音频流管理器
    public static AudioManager mgr;         
//---------------------------------------------------------------------------------------
	public Sound(){
		//初始化设置
		Init();
	}
	public void reset(){
		
	}
//---------------------------------------------------------------------------------------	
	public void Update(){
		
	}
//---------------------------------------------------------------------------------------
	public void Init(){
		//初始化音频流管理器
		mgr=(AudioManager)MID.activity.getSystemService(Context.AUDIO_SERVICE);
		//初始化游戏背景音乐资源
		bgMedia=MediaPlayer.create(MID.activity, R.raw.bg);
		bgMedia.setLooping(true);//循环播放
		
	}
//---------------------------------------------------------------------------------------
	public void playSound(){
		// Rewinding here means that playing after a pause restarts the track instead of resuming
		// it.
		bgMedia.seekTo(0);
		bgMedia.start();		
	}
//---------------------------------------------------------------------------------------
	public void pauseSound(){
		bgMedia.pause();
	}

}
