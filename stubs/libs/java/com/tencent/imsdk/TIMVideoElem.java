// Stand-in for the Tencent IM SDK (com.tencent.imsdk): local in-memory IM, no native library or Tencent server.
package com.tencent.imsdk;

public class TIMVideoElem extends TIMElem {
    private final TIMVideo videoInfo = new TIMVideo();

    public TIMVideoElem() {
        type = TIMElemType.Video;
    }

    public void setVideoPath(String path) {
        videoInfo.setPath(path);
    }

    public String getVideoPath() {
        return videoInfo.getPath();
    }

    public TIMVideo getVideoInfo() {
        return videoInfo;
    }

    @Override
    TIMElem copy() {
        TIMVideoElem e = new TIMVideoElem();
        e.setVideoPath(getVideoPath());
        return e;
    }
}
