/*
 * Downloads the file named by the "fileurl" and "filename" extras into the app download directory
 * and then opens it. If the final file already exists it is opened at once. Otherwise an
 * `AsyncTask` streams the URL into a ".tmp" file, updating a progress notification and
 * broadcasting percentages through `DownloadCourseReceiver`. On completion the temp file is
 * renamed, the notification cancelled, a finish broadcast sent, the file opened and the media
 * store refreshed before the service stops. The notification manager and builder are static, and
 * fields such as `fileName` are overwritten by each start command.
 */
package com.renletix.aixuebentea.ui.teachlesson.service;

import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.tencent.qcloud.tim.uikit.utils.FileUtil;
import com.renletix.aixuebentea.ui.teachlesson.receiver.DownloadCourseReceiver;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.DownloadUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

public class DownloadCourseService extends Service {
    /**
     * Every download posts and cancels under this one id, so a second concurrent download reuses
     * the first one's notification slot.
     */
    protected static final int notifiID = 0;
    protected static NotificationManager mNotifyManager;
    protected static final String TAG = "LLL::";
    protected static NotificationCompat.Builder mBuilder;
    protected String fileName = "";
    protected String fileNametemp = "";
    protected String urlStr = "";
    protected File downloaddir;
    protected File downloadfile;
    protected File downloadfiletemp;
    protected int fileSzie;
    protected int fileCache;
    /**
     * Counts progress callbacks since the last UI update; starting at 1, the first update fires on
     * the 201st callback and then every 200th.
     */
    protected int preProgress = 1;

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.e(TAG, "onStartCommand");
        if (intent != null) {
            // Both extras are read from `getExtras()`, so the starting intent must carry a bundle
            // with them.
            urlStr = (String) (intent.getExtras().get("fileurl"));
            fileName = (String) (intent.getExtras().get("filename"));
            Log.e(TAG, "urlStr = " + urlStr);
            DownloadFile(urlStr);
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        Log.e(TAG, "onDestroy");
        super.onDestroy();
    }

    protected void DownloadFile(String fileUrl) {
        Log.e(TAG, "DownloadFile");
        // For names `CommonUtils.isVedio` rejects, the URL path's extension is appended. For
        // example, "Lesson1" with ".../a.b/c.mp3?x=1" gives path "/a.b/c.mp3", segment "c.mp3",
        // and name "Lesson1.mp3"; a segment without a dot leaves the name unchanged.
        if (!CommonUtils.isVedio(fileName)) {
            String urlPath = Uri.parse(fileUrl).getPath();
            String lastSegment = urlPath == null ? "" : urlPath.substring(urlPath.lastIndexOf('/') + 1);
            if (lastSegment.lastIndexOf('.') >= 0) {
                fileName = fileName + lastSegment.substring(lastSegment.lastIndexOf('.'));
            }
        }
        // Each download writes to a temporary name derived from its final name. Only a finished
        // download is renamed to the final name.
        fileNametemp = fileName + ".tmp";
        downloaddir = new File(CommonUtils.getDownloadPath());
        downloadfile = new File(CommonUtils.getDownloadPath() + "/" + fileName);
        downloadfiletemp = new File(CommonUtils.getDownloadPath() + "/" + fileNametemp);
        // Final copies are captured because a later start command can overwrite the fields while
        // this task is still running.
        final String name = fileName;
        final File targetFile = downloadfile;
        final File tempFile = downloadfiletemp;

        if (!downloaddir.exists()) {
            downloaddir.mkdirs();
        }
        // An existing final file is opened without downloading again.
        if (downloadfile.exists()) {
            DownloadUtil.openFile(this, fileName);
        } else {
            mNotifyManager = (NotificationManager) this.getSystemService(NOTIFICATION_SERVICE);
            mBuilder = new NotificationCompat.Builder(this);
            mBuilder.setContentTitle(fileName + "下载中")
                    .setContentText("正在下载···")
                    .setProgress(100, 0, false)
                    .setSmallIcon(android.R.drawable.stat_sys_download);

            // `onPreExecute`, `onProgressUpdate` and `onPostExecute` run on the main thread; only
            // `doInBackground` runs on a worker thread.
            new AsyncTask<String, Integer, String>() {

                @Override
                protected void onPreExecute() {
                    mBuilder.setTicker("下载微课")
                            .setProgress(100, 0, false);
                    mNotifyManager.notify(notifiID, mBuilder.build());
                    super.onPreExecute();

                }

                @Override
                protected void onProgressUpdate(Integer... values) {
                    Log.e(TAG, "---下载缓存" + values[0] + "---");
                    if (preProgress > 200) {
                        // `values[0]` is the cumulative byte count. With size 1,000,000 and
                        // 205,824 bytes read, (205,825 / 1,000,000) × 100 = 20.58, which floors to
                        // 20. Because of the throttle, the final chunk may never produce a 100%
                        // broadcast.
                        int progress = (int) Math.floor(((double) (values[0] + 1)) / fileSzie * 100);
                        mBuilder.setProgress(100, progress, false).setContentText("已下载" + progress + "%");
                        mNotifyManager.notify(notifiID, mBuilder.build());
                        preProgress = 1;
                        DownloadCourseReceiver.sendBroadcast(DownloadCourseService.this, progress);
                    }
                    preProgress++;
                    super.onProgressUpdate(values);
                }

                @Override
                protected String doInBackground(String... url) {
                    String msg = "下载成功";
                    InputStream is = null;
                    FileOutputStream fos = null;
                    try {
                        Log.e("LLL", "---fileName = " + name);
                        URL myFileURL = new URL(url[0]);

                        URLConnection coon = myFileURL.openConnection();
                        coon.setDoInput(true);
                        coon.connect();
                        is = coon.getInputStream();
                        //不能获取，默认值为-1
                        fileSzie = coon.getContentLength();
                        // A length of -1 (unknown) or 0 aborts as a failure, since the percentage
                        // needs a positive total.
                        if (fileSzie <= 0) {
                            throw new RuntimeException("无法获知文件大小 ");
                        }
                        if (is == null) {
                            throw new RuntimeException("stream is null");
                        }
                        if (!downloaddir.exists()) {
                            downloaddir.mkdirs();
                        }
                        // Data goes only to the temp file, so an interrupted download never leaves
                        // a file under the final name.
                        fos = new FileOutputStream(tempFile);
                        byte buf[] = new byte[1024];
                        fileCache = 0;
                        do {
                            int numread = is.read(buf);
                            if (numread == -1) {
                                break;
                            }
                            fos.write(buf, 0, numread);
                            fileCache = fileCache + numread;
                            publishProgress(fileCache);
                        } while (true);
                        // Streams are closed here on success and again in `finally`, where close
                        // errors are swallowed.
                        is.close();
                        fos.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                        msg = "下载失败";
                        // Deleting the partial temp file keeps `onPostExecute` from renaming
                        // incomplete data into place.
                        if (tempFile.exists()) {
                            tempFile.delete();
                        }
                    } finally {
                        try {
                            if (is != null) {
                                is.close();
                            }
                        } catch (Exception ignored) {
                        }
                        try {
                            if (fos != null) {
                                fos.close();
                            }
                        } catch (Exception ignored) {
                        }
                    }
                    return msg;
                }

                @Override
                protected void onPostExecute(String result) {
                    // The temp file survives only a successful read loop, so its presence means
                    // the data is complete.
                    if (tempFile.exists()) {
                        tempFile.renameTo(targetFile);
                    }
                    CommonUtils.showToast(name + result);
                    mBuilder.setContentText(result)
                            .setProgress(100, 0, false);
                    //移除通知
                    mNotifyManager.cancel(notifiID);
                    DownloadCourseReceiver.sendBroadcastFinish(DownloadCourseService.this);
                    // If the rename did not produce the final file, nothing is opened or scanned.
                    if (targetFile.exists()) {
                        DownloadUtil.openFile(DownloadCourseService.this, name);
                        FileUtil.refreshMediaStore(DownloadCourseService.this, CommonUtils.getDownloadPath() + "/" + name);
                    }
                    // The service stops after each finished task, whether the download succeeded
                    // or failed.
                    stopSelf();
                    super.onPostExecute(result);
                }

            }.execute(fileUrl);
        }
    }




    public void installApp(Context context, String fileName) {
        // Opens the given path with the package-archive MIME type through `ACTION_VIEW`.
        // `FLAG_ACTIVITY_NEW_TASK` is needed because the context may not be an Activity.
        File file = new File(fileName);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        context.startActivity(intent);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
