/*
 * Lists the entries of the app's "photo" save directory on a background thread and returns them
 * through a callback. scanImages creates a Handler on the calling thread, then starts a worker
 * thread that runs getLocalPictures and posts the resulting list as the message object.
 * handleMessage casts that object back and passes it to ScanCompleteCallBack. Each GridItem holds
 * a file path and its last-modified date as yyyy-MM-dd.
 */
package com.renletix.aixuebentea.model.pen;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.renletix.aixuebentea.utils.ResUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.TimeZone;

//扫描图片获取图片列表
public class ImageScanner {
	private Context mContext;

	public ImageScanner(Context context) {
		mContext = context;
	}

  /**
   * Must be called on a thread that has a Looper, because the no-argument Handler binds to it; the
   * callback then runs on that same thread.
   */
  public void scanImages(final ScanCompleteCallBack callBack){
     final Handler mHandler = new Handler(){
       @Override
       public void handleMessage(Message msg) {
         super.handleMessage(msg);
         callBack.scanComplete((ArrayList<GridItem>)msg.obj);
       }
     };
    new Thread(new Runnable() {
      @Override
      public void run() {
        ResUtils.isDirectory("photo");
        ArrayList<GridItem> pictureList = getLocalPictures();
        Message msg = mHandler.obtainMessage();//使用Handler.obtainMessage可以获取一个新的msg对象，
        msg.obj = pictureList;
        mHandler.sendMessage(msg);//发送到消息队列
      }
    }).start();
  }

  private ArrayList<GridItem> getLocalPictures(){
    ArrayList<GridItem> pictureList = new ArrayList<>();
    String path = ResUtils.getSavePath("photo");
    File file = new File(path);
    File[] files = file.listFiles();
    SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd");
    // listFiles returns null when the path is not a readable directory, and in that case the list
    // comes back empty.
    if (ResUtils.isDirectory("photo") && files != null){
      for (File item : files){
        String name = item.getPath();
        // Every entry is added with no check on file type or name.
        pictureList.add(new GridItem(name, sdf.format(item.lastModified())));
      }
    }
    return pictureList;
  }

	public interface ScanCompleteCallBack {
		void scanComplete(ArrayList<GridItem> itemList);
	}
	/**
	 * Multiplies seconds by 1000 to get milliseconds. For example, 86400 gives 1970-01-02 in
	 * Shanghai time. It also sets the process-wide default time zone, so later date formatting
	 * elsewhere uses it too.
	 */
	public static String paserTimeToYM(long timeStrap){
		System.setProperty("user.timezone", "Asia/Shanghai");  
		TimeZone tz = TimeZone.getTimeZone("Asia/Shanghai"); //获取Asia/Shanghai时区，+8，即为中国标准时间。
		TimeZone.setDefault(tz); //设置时区
		SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd");
		long times=1000;
		return sdf.format(new Date(timeStrap*times));
	}
}
