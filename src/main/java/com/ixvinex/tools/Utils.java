package com.ixvinex.tools;

import android.graphics.Bitmap;

import com.ixvinex.fkymr.egame.MID;

import java.util.Random;

public class Utils {

  /**
   * Seeded from the clock, so each run gets a different sequence.
   */
  public static final Random rand = new Random(System.currentTimeMillis());

  /**
   * get a random number between 0 and m
   * 
   * @param m
   * @return
   */
  public final static int getARandomInt(int m) {

    // Clearing the sign bit keeps the value non-negative, so the result is 0..m-1; for example,
    // m=6 gives 0..5. m must be positive, and m=0 throws ArithmeticException.
    return (rand.nextInt() & 0x7FFFFFFF) % m;
  }

  /**
   * get a random number between n and m
   * 
   * @param m
   * @return
   */
  public final static int getARandomInt(int n, int m) {
    // Both ends are inclusive; for example, n=3, m=5 gives 3..5. m must be at least n.
    return (rand.nextInt() & 0x7FFFFFFF) % (m - n + 1) + n;
  }
/**
 * 
* @Title: getAngle 
* @Description: 返回角度值 
* @param @param x1
* @param @param y1
* @param @param x2
* @param @param y2
* @param @return 获得起始坐标连线方向angle  返回angle * 180 / PI 
* @return float 返回类型 
* @throws
 */
  public final static float getAngle(float x1, float y1, float x2, float y2) {
	  double temp =  Math.atan2(y2 - y1,x2 - x1);
	  return (float)(180 * temp / Math.PI);
			  
  }

/**
 * 
* @Title: getSPriteRect 
* @Description: 依据图片中心创建图片矩形区域 
* @param @param x
* @param @param y
* @param @param w
* @param @param h
* @param @return 图片矩形
* @return int[] 返回类型 
* @throws
 */
  public static final int[] getSPriteRect(float x, float y, int w, int h)
      {
    // Returns left, top, right, bottom. w/2 and h/2 use integer division before the float sum is
    // truncated. For example, x=10.7, w=5 gives left 8 and right 12.
    int[] rect = { (int) (x - w / 2), (int) (y - h / 2), (int) (w / 2 + x),
        (int) (h / 2 + y) };

    return rect;
  }

/**
 * 
* @Title: IsPointInRect 
* @Description: 判断点是否处于矩形框中 
* @param @param x
* @param @param y
* @param @param rect 矩形框
* @param @return 处于：true,否则:false
* @return boolean 返回类型 
* @throws
 */
  public static boolean IsPointInRect(float x, float y, float[] rect)
     {
    // rect is left, top, right, bottom. Points on an edge count as inside.
    if (x < rect[0] || x > rect[2] || y < rect[1] || y > rect[3]) {

      return false;
    }

    return true;
  }

/**
 * 
* @Title: IsRectCrossing 
* @Description:判断两个矩形框是否相交
* @param @param rect1 矩形1
* @param @param rect2 矩形2
* @param @return  矩形1,2相交 return ture  ,不想交 return false
* @return boolean 返回类型 
* @throws
 */
  public static boolean IsRectCrossing(float[] rect1, float[] rect2) {
	  //矩形框不能为空，否则返回false
    if (rect1 == null || rect2 == null)
      return false;

    // Overlap is strict: rectangles that only share an edge are not crossing.
    if (rect1[0] >= rect2[2] || rect1[2] <= rect2[0] || rect1[1] >= rect2[3]
        || rect1[3] <= rect2[1])
      return false;

    // 两个0矩形不相交

    if (rect1[0] == rect1[2] && rect1[1] == rect1[3])
      return false;
    // Only a rectangle with both zero width and zero height is excluded. A zero-width line can
    // still cross.
    if (rect2[0] == rect2[2] && rect2[1] == rect2[3])
      return false;

    return true;
  }




  public final static boolean crashAble(float ax1, float ay1, float ax2,
      float ay2, float bx1, float by1, float bx2, float by2) {
    // Same strict test with the corners passed separately; touching edges return false.
    if (ax1 >= bx2 || ax2 <= bx1 || ay1 >= by2 || ay2 <= by1) {
      return false;
    }
    return true;
  }

  public final static boolean crashAble(int ax1, int ay1, int ax2, int ay2,
      int az1, int az2, int bx1, int by1, int bx2, int by2, int bz1, int bz2) {
    // All three axes must overlap strictly.
    if (ax1 >= bx2 || ax2 <= bx1 || ay1 >= by2 || ay2 <= by1 || az1 >= bz2
        || az2 <= bz1) {
      return false;
    }
    return true;
  }

  /**
   * 限制value的取值在min,max之间
   * @param value
   * @param min
   * @param max
   * @return
   */
  public static int Limit(int value, int min, int max) {
    // If min is greater than max, the result is always max.
    return value > max ? max : value < min ? min : value;
  }

  

  /**
   * 从assets加载一张图片
   * 
   * @param path
   * @return
   */
  public final static Bitmap createImage(String path) {
	  return Tools.getImageFromAssetsFile(path,MID.activity);
  }

  /**
   * 加载多张图片
   * 
   * @param pathArray
   * @param length
   * @return
   */
  public static Bitmap[] createImages(String[] pathArray, int length){
    // 定义一个图片类对象数组
    Bitmap[] bitmaps = new Bitmap[length];
    // pathArray must hold at least length entries.
    for (int i = 0; i < length; i++) {
      bitmaps[i] = Tools.getImageFromAssetsFile(getPath(pathArray[i]),MID.activity);

    }
    return bitmaps;
  }
  
  /**
   * 获取完整的图片路径名
   * @param id 
   */
  public static String getPath(String id){
	return id;  
  }

}
