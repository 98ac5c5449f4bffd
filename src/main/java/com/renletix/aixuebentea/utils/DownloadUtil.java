package com.renletix.aixuebentea.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.FileProvider;
import android.webkit.MimeTypeMap;

import com.loopj.android.http.FileAsyncHttpResponseHandler;
import com.renletix.aixuebentea.http.AppHttpClient;
import com.xuexiang.xui.utils.WidgetUtils;
import com.xuexiang.xui.widget.dialog.MiniLoadingDialog;

import java.io.File;
import java.util.Locale;

import cz.msebera.android.httpclient.Header;

/**
 * 文件下载（经 AppHttpClient.download，保存到 CommonUtils.getDownloadPath()）和打开
 */
public class DownloadUtil {

    public interface OnDownloadSuccess {
        void onSuccess();
    }

    public interface OnLoadImageSuccess {
        void onSuccess(String path);
    }

    /** 网址中的文件名 */
    public static String getFileName(String url) {
        if (StringUtil.isEmpty(url)) {
            return "";
        }
        String path = url;
        int q = path.indexOf('?');
        if (q >= 0) {
            path = path.substring(0, q);
        }
        return StringUtil.getFileName(path);
    }

    /** 下载目录中是否已有该文件 */
    public static boolean isFileExist(String fileName) {
        File file = new File(CommonUtils.getDownloadPath() + "/" + fileName);
        return file.exists() && file.length() > 0;
    }

    /** 已下载则直接打开，否则下载后打开 */
    public static void downloadOrOpen(Context context, String url) {
        downloadOrOpen(context, url, false);
    }

    /**
     * @param isRefreshMediaStore 下载完成后是否通知媒体库
     */
    public static void downloadOrOpen(final Context context, String url, final boolean isRefreshMediaStore) {
        final String fileName = getFileName(url);
        if (StringUtil.isEmpty(fileName)) {
            CommonUtils.showToast("文件地址错误");
            return;
        }
        if (isFileExist(fileName)) {
            openFile(context, fileName);
            return;
        }
        download(context, url, new OnDownloadSuccess() {
            @Override
            public void onSuccess() {
                if (isRefreshMediaStore) {
                    Intent scan = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    scan.setData(Uri.fromFile(new File(CommonUtils.getDownloadPath() + "/" + fileName)));
                    context.sendBroadcast(scan);
                }
                openFile(context, fileName);
            }
        });
    }

    /** 下载到下载目录，显示加载框 */
    public static void download(Context context, String url, final OnDownloadSuccess listener) {
        downloadTo(context, url, new File(CommonUtils.getDownloadPath(), getFileName(url)), new OnLoadImageSuccess() {
            @Override
            public void onSuccess(String path) {
                if (listener != null) {
                    listener.onSuccess();
                }
            }
        });
    }

    /** 下载到下载目录，回调本地路径 */
    public static void download(Context context, String url, OnLoadImageSuccess listener) {
        downloadTo(context, url, new File(CommonUtils.getDownloadPath(), getFileName(url)), listener);
    }

    /** 下载图片到图片目录，回调本地路径 */
    public static void loadImage(Context context, String url, OnLoadImageSuccess listener) {
        downloadTo(context, url, new File(CommonUtils.getImagePath(), getFileName(url)), listener);
    }

    /** 下载聊天图片到指定路径 */
    public static void downloadTimImage(Context context, String url, String path, final OnDownloadSuccess listener) {
        downloadTo(context, url, new File(path), new OnLoadImageSuccess() {
            @Override
            public void onSuccess(String p) {
                if (listener != null) {
                    listener.onSuccess();
                }
            }
        });
    }

    private static void downloadTo(Context context, String url, final File target, final OnLoadImageSuccess listener) {
        if (StringUtil.isEmpty(url)) {
            CommonUtils.showToast("文件地址错误");
            return;
        }
        File parent = target.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        final File temp = new File(target.getAbsolutePath() + ".tmp");
        MiniLoadingDialog dialog = null;
        try {
            dialog = WidgetUtils.getMiniLoadingDialog(context);
            dialog.updateMessage("下载中...");
        } catch (Exception e) {
            dialog = null;
        }
        final MiniLoadingDialog loadingDialog = dialog;
        AppHttpClient.getHttpClient(context).download(url, new FileAsyncHttpResponseHandler(temp) {
            @Override
            public void onStart() {
                try {
                    if (loadingDialog != null) {
                        loadingDialog.show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFinish() {
                try {
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, File file) {
                if (target.exists()) {
                    target.delete();
                }
                if (!file.renameTo(target)) {
                    CommonUtils.showToast("下载失败");
                    return;
                }
                if (listener != null) {
                    listener.onSuccess(target.getAbsolutePath());
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, File file) {
                if (file != null) {
                    file.delete();
                }
                CommonUtils.showToast("下载失败");
            }
        });
    }

    /** 用系统应用打开下载目录中的文件 */
    public static void openFile(Context context, String fileName) {
        openBrowserFile(context, CommonUtils.getDownloadPath() + "/" + fileName);
    }

    /** 用系统应用打开本地文件 */
    public static void openBrowserFile(Context context, String filePath) {
        File file = new File(filePath);
        if (!file.exists()) {
            CommonUtils.showToast("文件不存在");
            return;
        }
        String ext = StringUtil.getExtensionName(filePath).toLowerCase(Locale.ROOT);
        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
        if (mimeType == null) {
            mimeType = "*/*";
        }
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, mimeType);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            CommonUtils.showToast("没有可以打开该文件的应用");
        }
    }
}
