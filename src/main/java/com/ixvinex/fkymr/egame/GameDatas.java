/*
 * Shared constants: the virtual canvas size used for drawing and touch mapping, the frame
 * interval, the screen-state codes, version flags and a lifeNums table.
 */
package com.ixvinex.fkymr.egame;

public interface GameDatas {
	
	//移动版SDK版本
	static final boolean config_version_sdk = false;
	//电信版SDK版本
	static final boolean config_version_dx_sdk = true;
	
	public static final int WIDTH = 1280;
	public static final int HEIGHT = 720;
	
	/**
	 * Integer division gives 55 ms, about 18.2 frames per second.
	 */
	public static final int WITE_TIME = 1000/18;	//18fps
	
	public static final byte MENU = 0;
	public static final byte ABOUT = 1;
	public static final byte SHOP = 2;
	public static final byte HELP = 3;
	public static final byte RANKING = 4;
	public static final byte FIGHT = 5;
	
	public static final int[] lifeNums = {1, 11, 23, 47, 59, 71, 95, 107, 119, 143, 179, 239, 299, 360};
	
}
