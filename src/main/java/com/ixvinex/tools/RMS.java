/*
 * Saves and restores the game's life count and score table in a private app file named by
 * fileName. save writes Logic.life and then every Logic.score entry as 4-byte ints in one go. load
 * reads them back in the same order, so the score array must have the same length on both sides.
 * Any load failure resets both values to defaults and saves them.
 */
package com.ixvinex.tools;

import android.content.Context;
import android.util.Log;

import com.ixvinex.fkymr.egame.Logic;
import com.ixvinex.fkymr.egame.MID;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class RMS {
	public final static String fileName = "defense";
	public static void save(){
		
		try {
			ByteArrayOutputStream bos = new ByteArrayOutputStream(); 
			DataOutputStream dos = new DataOutputStream(bos);
			//写入数据
			dos.writeInt(Logic.life);
		
			for (int i = 0; i < Logic.score.length; i++) {
				dos.writeInt(Logic.score[i]);

			}
			dos.flush();
			byte[] buf = bos.toByteArray();
			dos.close();
			bos.close();
			//保存文件
			OutputStream os=MID.activity.openFileOutput(fileName, Context.MODE_PRIVATE);
			os.write(buf);
			os.close();
			Log.d("save  ","OK  ");
			
		} catch (Exception e) {
			Log.d("save  ","worng");
		}
		
	}
	public static void load(){
		try {
			//加载文件
			InputStream is=MID.activity.openFileInput(fileName);
			Log.d("load  ","open OK");
			// available() is taken as the whole file length; for example, one life and 5 scores
			// make 24 bytes.
			byte[] buf=new byte[is.available()];
			Log.d("load  ","get length OK");
			is.read(buf);
			is.close();
			Log.d("load  ","read OK");
			ByteArrayInputStream bis = new ByteArrayInputStream(buf);
			DataInputStream dis = new DataInputStream(bis);
			Log.d("load  ","create OK");
			//读取数据
			Logic.life= dis.readInt();
	
			// A file shorter than the array expects makes readInt throw, which falls into the
			// reset below.
			for (int i = 0; i < Logic.score.length; i++) {
				Logic.score[i]= dis.readInt();

			}
			dis.close();
			bis.close();
			Log.d("load  ","OK");
			
		} catch (Exception e) {
			Log.d("load  ","worng");
			//初始化数据
			Logic.life=10;	
			for (int i = 0; i < Logic.score.length; i++) {
				Logic.score[i]=0;

			}	
			//load之后未发现数据，save进去
			save();
		}
	
	}
}
