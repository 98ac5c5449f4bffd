/*
 * Picture picker that lets the user select up to "maxUploadCount" images, default 1, with camera
 * and preview turned off. It returns the chosen paths joined by commas in the "path" extra, for
 * example "a.jpg,b.jpg".
 */
package com.renletix.aixuebentea.timchat.chat;

import android.content.Intent;
import android.os.Bundle;

import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.EventEntity;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.rxbus2.Subscribe;
import com.luck.picture.lib.rxbus2.ThreadMode;
import com.renletix.aixuebentea.utils.ImageSelectorUtil;
import com.renletix.aixuebentea.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class ChoosePictureActivity extends PictureSelectorActivity {
    /**
     * The Subscribe annotation with main-thread delivery is on this subclass's method. It passes
     * each event unchanged to the parent handler.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBus(EventEntity obj) {
        super.eventBus(obj);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Without the extra, the limit is one picture.
        int maxUploadCount = getIntent().getIntExtra("maxUploadCount", 1);
        ArrayList<LocalMedia> localMedias = new ArrayList<>();
        // The picker starts with an empty preselection. These settings are applied before
        // super.onCreate, so they are already set when the parent's creation runs.
        ImageSelectorUtil.getPictureSelector(this).selectionMedia(localMedias).previewImage(false).isCamera(false).maxSelectNum(maxUploadCount);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResult(List<LocalMedia> result) {
        dismissCompressDialog();
        // With camera and multiple mode and earlier selections, those selections go in before the
        // last result item. With 3 results, oldSize is 2, so the earlier picks land at index 2 and
        // the third result stays last.
        if (config.camera && config.selectionMode == PictureConfig.MULTIPLE && selectionMedias != null) {
            int size = result.size();
            int oldSize = size > 0 ? result.size() - 1 : 0;
            result.addAll(oldSize, selectionMedias);
        }
        Intent intent = new Intent();
        String filePath = "";
        // A path is added without a leading comma only while the joined string is still empty. The
        // first path stands alone, and each later one gets ",path".
        for (LocalMedia localMedia : result) {
            if(StringUtil.isNotEmpty(filePath)) {
                filePath = filePath + "," +localMedia.getPath();
            }
            else {
                filePath = localMedia.getPath();
            }
        }
        intent.putExtra("path", filePath);
        setResult(RESULT_OK, intent);
        closeActivity();
    }
}
