package com.ixvinex.tools;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import java.io.IOException;
import java.io.InputStream;

public class Tools {

	/**
	 * 
	* @Title: getImageFromAssetsFile 
	* @Description: 从assets读取图片 
	* @param @param fileName assets下的路径
	* @param @param context
	* @param @return 图片,读取失败返回null
	* @return Bitmap 返回类型 
	* @throws
	 */
	public static Bitmap getImageFromAssetsFile(String fileName, Context context) {
		try {
			InputStream is = context.getAssets().open(fileName);
			Bitmap image = BitmapFactory.decodeStream(is);
			is.close();
			return image;
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * 
	* @Title: paintImage 
	* @Description: 按宽度w等比缩放绘制图片,左上角在x,y 
	* @return void 返回类型 
	* @throws
	 */
	public static void paintImage(Canvas g, Bitmap im, float x, float y, int w, Paint paint) {
		float s = (float) w / im.getWidth();
		Matrix m = new Matrix();
		m.setScale(s, s);
		m.postTranslate(x, y);
		g.drawBitmap(im, m, paint);
	}

	/**
	 * 
	* @Title: paintScaleImage 
	* @Description: 缩放绘制图片,图片上的点cx,cy落在x,y,并以它为中心缩放 
	* @param @param sx x轴缩放
	* @param @param sy y轴缩放
	* @return void 返回类型 
	* @throws
	 */
	public static void paintScaleImage(Canvas g, Bitmap im, float x, float y,
			float cx, float cy, float sx, float sy, Paint paint) {
		Matrix m = new Matrix();
		m.setTranslate(-cx, -cy);
		m.postScale(sx, sy);
		m.postTranslate(x, y);
		g.drawBitmap(im, m, paint);
	}

	/**
	 * 
	* @Title: paintRotateImage 
	* @Description: 旋转绘制图片,图片上的点cx,cy落在x,y,并绕它旋转angle度 
	* @return void 返回类型 
	* @throws
	 */
	public static void paintRotateImage(Canvas g, Bitmap im, float x, float y,
			float angle, float cx, float cy, Paint paint) {
		Matrix m = new Matrix();
		m.setTranslate(-cx, -cy);
		m.postRotate(angle);
		m.postTranslate(x, y);
		g.drawBitmap(im, m, paint);
	}

	/**
	 * 
	* @Title: paintNum2 
	* @Description: 用数字图(0-9十等分)绘制数字,左对齐于x 
	* @param @param num 数字图
	* @param @param value 数值
	* @param @param gap 数字间距
	* @return void 返回类型 
	* @throws
	 */
	public static void paintNum2(Canvas g, Bitmap num, float x, float y, int value, int gap, Paint paint) {
		String s = String.valueOf(value);
		int w = num.getWidth() / 10;
		int h = num.getHeight();
		for (int i = 0; i < s.length(); i++) {
			int d = s.charAt(i) - '0';
			float dx = x + i * (w + gap);
			g.drawBitmap(num, new Rect(d * w, 0, d * w + w, h), new RectF(dx, y, dx + w, y + h), paint);
		}
	}

	/**
	 * 
	* @Title: paintNum3 
	* @Description: 同paintNum2,但数字以x居中 
	* @return void 返回类型 
	* @throws
	 */
	public static void paintNum3(Canvas g, Bitmap num, float x, float y, int value, int gap, Paint paint) {
		int n = String.valueOf(value).length();
		float width = n * (num.getWidth() / 10) + (n - 1) * gap;
		paintNum2(g, num, x - width / 2, y, value, gap, paint);
	}
}
