package com.ixvinex.tools;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

public class STools {
	
	/**
	 * When touched, draws through Tools.paintScaleImage at x1,y1 with sx,sy; otherwise draws
	 * unscaled at x2,y2.
	 */
	public static void paintSelectScaleImage(Canvas g,Bitmap im,float x1,float y1,
			float x2,float y2,float sx,float sy,int dx,int dy,boolean isTouch,Paint paint){
		    if(isTouch){
			    Tools.paintScaleImage(g, im, x1, y1, sx, sy, dx, dy, paint);	
		    }
		    else {
				
			    g.drawBitmap(im, x2, y2, paint);
			}
	}
	/**
	 * 
	* @Title: clickButton 
	* @Description: 按钮点击效果 
	* @param @param im 图片数组
	* @param @param idx 索引
	* @param @param x
	* @param @param y
	* @param @param sx x轴缩放
	* @param @param sy y轴缩放
	* @param @param isTouch 是否在触控区域内
	* @param @param g 画布
	* @param @param paint 画笔 
	* @return void 返回类型 
	* @throws
	 */
	public static void clickButton(Bitmap[] im,int idx,float x,float y,
			float sx,float sy,boolean isTouch,Canvas g,Paint paint)
	{
		// im[idx] is the normal frame and im[idx+1] the touched frame, so idx+1 must be inside the
		// array.
		if(!isTouch){
			Tools.paintScaleImage(g, im[idx], x, y, 
					im[idx].getWidth()/2, im[idx].getHeight()/2, sx, sy, paint);
		}else {
			Tools.paintScaleImage(g, im[idx+1], x, y, 
					im[idx+1].getWidth()/2, im[idx+1].getHeight()/2, sx, sy, paint);
		}
	}
	/**
	 * 
	* @Title: scaleButton 
	* @Description: 按钮缩放效果 
	* @param @param im 按钮图片
	* @param @param type 类型,0,放大,1,缩小
	* @param @param isTouch 是否在触控区域内
	* @param @param x 坐标
	* @param @param y 坐标
	* @param @param sx 起始缩放x
	* @param @param sy 起始缩放y
	* @param @param g 画布
	* @param @param paint 画笔  
	* @return void 返回类型 
	* @throws
	 */
	public static void scaleButton(Bitmap im,int type,boolean isTouch,float x,float y,
			float sx,float sy,Canvas g,Paint paint){
		// While touched, type 0 uses a fixed 1.2 and any other type 0.8; sx and sy are used only
		// when not touched.
		if(isTouch){
			Tools.paintScaleImage(g,im , x, y, 
					im.getWidth()/2, im.getHeight()/2,  
					type==0?1.2f:0.8f, 
					type==0?1.2f:0.8f, paint);
		}
		else {
			Tools.paintScaleImage(g, im, x, y, 
					im.getWidth()/2, im.getHeight()/2, 
					sx, sy, paint);
		}
	}
	/**
	 * 
	* @Title: MoveType 
	* @Description: 运动类型 
	* @param @param type 平移类型,0,x轴方向运动,1,y轴方向运动
	* @param @param x 初始x坐标
	* @param @param y 初始y坐标
	* @param @param X 目标x坐标
	* @param @param Y 目标y坐标
	* @param @param vx x轴方向速度
	* @param @param vy y轴方向速度
	* @param @return 实时运动位置返回 
	* @return float 返回类型 
	* @throws
	 */
	public static float MoveType(int type,float x,float y,float X,float Y,float vx,float vy){
		// Steps one axis and clamps at the target so it never overshoots. For example, x=95,
		// vx=10, X=100 gives 100. Zero speed returns the input unchanged. An unknown type returns
		// -1, which is also a possible coordinate.
		switch (type) {
		case 0:
			x+=vx;
			if(vx>0){
				x=x>=X?X:x;
			}
			else if(vx<0){
				x=x<=X?X:x;
			}
			return x;
		case 1:
			y+=vy;
			if(vy>0){
				y=y>=Y?Y:y;
			}
			else if(vy<0){
				y=y<=Y?Y:y;
			}
			return y;
		default:
			return -1;
		}
		
		
		
	}
	/**
	 * 
	* @Title: AlphaType 
	* @Description: 图片透明度改变类型 
	* @param @param type 改变类型,0,逐渐减少至0,1,逐渐增加至255
	* @param @param alpha 初始透明度
	* @param @param a_idx 改变的透明度索引
	* @return int 返回类型 
	* @throws
	 */
	public static int AlphaType (int type,int alpha,int a_idx){
		// Moves alpha by a_idx toward 0 or 255 and clamps it. For example, alpha 10 with a_idx 25
		// under type 0 gives 0. An unknown type returns 0.
		switch (type) {
		case 0:
			if(alpha>0){
				alpha-=a_idx;
				alpha=alpha<=0?0:alpha;
			}
			return alpha;
		case 1:
			if(alpha<255){
				alpha+=a_idx;
				alpha=alpha>=255?255:alpha;
			}
			return alpha;
		default:
			return 0;

		}
	}
	/**
	 * 
	* @Title: ScaleType 
	* @Description: 缩放类型 
	* @param @param type 缩放类型,0,由s逐渐放大至S,1,由s逐渐缩小至S
	* @param @param s起始缩放
	* @param @param S目标缩放
	* @param @param s_idx 缩放索引
	* @param @return 实时缩放大小返回 
	* @return float 返回类型 
	* @throws
	 */
	public static float ScaleType(int type,float s,float S,float s_idx){
		// Steps s toward S and clamps at S. A value already at or past S is returned unchanged. An
		// unknown type returns 0.
		switch (type) {
		case 0:
			if(s<S){
				s+=s_idx;
				s=s>=S?S:s;
			}
			return s;
		case 1:
			if(s>S){
				s-=s_idx;
				s=s<=S?S:s;
			}
			return s;
			
		default:
			return 0;
		}
	}
}
