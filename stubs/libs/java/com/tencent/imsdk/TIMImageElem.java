// Stand-in for the Tencent IM SDK (com.tencent.imsdk): local in-memory IM, no native library or Tencent server.
package com.tencent.imsdk;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class TIMImageElem extends TIMElem {
    private String path = "";
    private final List<TIMImage> imageList = new ArrayList<>();

    public TIMImageElem() {
        type = TIMElemType.Image;
    }

    public String getPath() {
        return path;
    }

    /**
     * The local file stands for every size: the original, large and thumbnail images all point at
     * it, named by the file name as uuid.
     */
    public void setPath(String path) {
        this.path = path == null ? "" : path;
        imageList.clear();
        if (this.path.length() > 0) {
            File file = new File(this.path);
            String url = file.toURI().toString();
            String uuid = file.getName();
            imageList.add(new TIMImage(TIMImageType.Original, uuid, url));
            imageList.add(new TIMImage(TIMImageType.Large, uuid, url));
            imageList.add(new TIMImage(TIMImageType.Thumb, uuid, url));
        }
    }

    public List<TIMImage> getImageList() {
        return imageList;
    }

    @Override
    TIMElem copy() {
        TIMImageElem e = new TIMImageElem();
        e.setPath(path);
        return e;
    }
}
