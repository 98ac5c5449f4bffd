package com.renletix.aixuebentea.update;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.renletix.aixuebentea.http.AppHttpClient;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.DownloadUtil;
import com.renletix.aixuebentea.utils.PhoneUtil;
import com.renletix.aixuebentea.utils.StringUtil;

import cz.msebera.android.httpclient.Header;

/**
 * 检查新版本（在自己的线程中运行）：向服务器取最新版本，版本号比当前安装的大时提示更新，
 * 确认后下载安装包并打开安装。
 */
public class CheckVersionTask implements Runnable {
    private final Activity activity;
    /** 用户手动检查：已是最新版本或检查失败时也给出提示 */
    private final boolean showResult;

    public CheckVersionTask(Activity activity, boolean showResult) {
        this.activity = activity;
        this.showResult = showResult;
    }

    @Override
    public void run() {
        // 异步请求的回调要有 Looper：请求从主线程发出，回调也在主线程
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                check();
            }
        });
    }

    private void check() {
        AppHttpClient.getHttpClient(activity).post("/version/GetLatestVersion", null, new HttpBaseHandler<AppVersion>(activity, false) {
            @Override
            public BaseResult<AppVersion> getBaseResult(String responseString) {
                return JSON.parseObject(responseString, new TypeReference<BaseResult<AppVersion>>() {
                });
            }

            @Override
            public void onSuccess(final AppVersion version, Header[] headers) {
                if (version != null && version.getVersionCode() > PhoneUtil.getVersionCode() && StringUtil.isNotEmpty(version.getUrl())) {
                    showUpdateDialog(version);
                } else if (showResult) {
                    CommonUtils.showToast("已是最新版本");
                }
            }

            @Override
            public void onFailure(String message) {
                if (showResult) {
                    CommonUtils.showToast(message);
                }
            }
        });
    }

    private void showUpdateDialog(final AppVersion version) {
        if (activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle("发现新版本 " + (version.getVersionName() == null ? "" : version.getVersionName()))
                .setMessage(StringUtil.isEmpty(version.getContent()) ? "是否下载并安装新版本？" : version.getContent())
                .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        downloadApk(version.getUrl());
                    }
                })
                .setNegativeButton("以后再说", null)
                .show();
    }

    private void downloadApk(String url) {
        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            url = AppHttpClient.getResourceRootUrl() + url;
        }
        DownloadUtil.download(activity, url, new DownloadUtil.OnLoadImageSuccess() {
            @Override
            public void onSuccess(String path) {
                DownloadUtil.openBrowserFile(activity, path);
            }
        });
    }

    /**
     * 服务器上的最新版本
     */
    public static class AppVersion {
        private int versionCode;
        private String versionName;
        /** 安装包地址，可为资源根目录下的相对路径 */
        private String url;
        /** 更新说明 */
        private String content;

        public int getVersionCode() {
            return versionCode;
        }

        public void setVersionCode(int versionCode) {
            this.versionCode = versionCode;
        }

        public String getVersionName() {
            return versionName;
        }

        public void setVersionName(String versionName) {
            this.versionName = versionName;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
