/*
 * Holds the current screen state and routes each frame's update and every touch to the matching
 * screen object. Init must run once before any other call: it sets sound on, allocates score,
 * loads saved data, builds each screen and the sound player, and enters MENU. Calls come from both
 * the render thread and the UI thread through GameCanvas, which locks this object around them.
 */
package com.ixvinex.fkymr.egame;

import com.ixvinex.surface.About;
import com.ixvinex.surface.Fight;
import com.ixvinex.surface.Help;
import com.ixvinex.surface.Menu;
import com.ixvinex.surface.Ranking;
import com.ixvinex.surface.Shop;
import com.ixvinex.tools.RMS;
import com.ixvinex.tools.Sound;

public class Logic implements GameDatas {

	public GameCanvas mc;
	
	public static boolean isSound;	//真为开，假为关
	
	/**
	 * Holds one of the byte codes from GameDatas; an unknown value makes every dispatch below a
	 * no-op.
	 */
	public int gameState;
	
	public Menu menu;
	public About about;
	public Shop shop;
	public Help help;
	public Ranking ranking;
	public Fight fight;
	
	public Sound sound;
	
	public static int[] score;
	
	public static int nonceScore;
	
	public static int life;
	
	public void reset() {
		
	}
	
	public Logic(GameCanvas p_mc) {
		mc = p_mc;
	}
	
	public void Init() {
		isSound = true;
		
		// Eleven slots are allocated here before RMS.load runs.
		score = new int[11];
		
		RMS.load();
		
		fight = new Fight(this);
		menu = new Menu(this);
		shop = new Shop(this);
		about = new About(this);
		help = new Help(this);
		ranking = new Ranking(this);
		sound = new Sound();
		
		// This comes last because it calls menu.Init, which needs menu already built.
		changeGameState(MENU);
	}
	
	public void Free() {
		
	}
	
	/**
	 * State is stored before the screen's Init runs, so an Init that itself calls changeGameState
	 * leaves its own target as the final state.
	 */
	public void changeGameState(int state) {
		gameState = state;
		
		switch (gameState) {
		
		case MENU:
			menu.Init();
			break;
		case ABOUT:
			about.Init();
			break;
		case SHOP:
			shop.Init();
			break;
		case HELP:
			help.Init();
			break;
		case RANKING:
			ranking.Init();
			break;
		case FIGHT:
			fight.Init();
			break;
		default:
			break;
		}
	}
	
	public void Update() {
		switch (gameState) {
		
		case MENU:
			menu.Update();
			break;
		case ABOUT:
			about.Update();
			break;
		case SHOP:
			shop.Update();
			break;
		case HELP:
			help.Update();
			break;
		case RANKING:
			ranking.Update();
			break;
		case FIGHT:
			fight.Update();
			break;
		default:
			break;
		}
	}
	
	public void touchDown(float x, float y) {
		switch (gameState) {
		
		case MENU:
			menu.TouchDown(x, y);
			break;
		case ABOUT:
			about.TouchDown(x, y);
			break;
		case SHOP:
			shop.TouchDown(x, y);
			break;
		case HELP:
			help.TouchDown(x, y);
			break;
		case RANKING:
			ranking.TouchDown(x, y);
			break;
		case FIGHT:
			fight.TouchDown(x, y);
			break;
		default:
			break;
		}
	}
	
	public void touchUp(float x, float y) {
		switch (gameState) {
		
		case MENU:
			menu.TouchUp(x, y);
			break;
		case ABOUT:
			about.TouchUp(x, y);
			break;
		case SHOP:
			shop.TouchUp(x, y);
			break;
		case HELP:
			help.TouchUp(x, y);
			break;
		case RANKING:
			ranking.TouchUp(x, y);
			break;
		case FIGHT:
			fight.TouchUp(x, y);
			break;
		default:
			break;
		}
	}
	
	public void touchMove(float x, float y) {
		// Only SHOP and FIGHT receive drag events; other screens act on down and up alone.
		switch (gameState) {
		case SHOP:
			shop.TouchMove(x, y);
			break;
		case FIGHT:
			fight.TouchMove(x, y);
			break;
		default:
			break;
		}
		
	}
}
