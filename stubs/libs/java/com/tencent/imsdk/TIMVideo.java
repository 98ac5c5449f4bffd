// Stand-in for the Tencent IM SDK (com.tencent.imsdk): local in-memory IM, no native library or Tencent server.
package com.tencent.imsdk;

import java.io.File;

/**
 * The video of a video message; locally its url is the file's uri.
 */
public class TIMVideo {
    private String path = "";

    public String getPath() {
        return path;
    }

    void setPath(String path) {
        this.path = path == null ? "" : path;
    }

    public void getUrl(TIMValueCallBack<String> callBack) {
        if (path.length() == 0 || !new File(path).exists()) {
            callBack.onError(6004, "video file not found");
        } else {
            callBack.onSuccess(new File(path).toURI().toString());
        }
    }
}
