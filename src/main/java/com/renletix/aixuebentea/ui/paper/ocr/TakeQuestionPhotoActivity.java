/*
 * Acts as a pass-through screen with no layout. On creation it opens TakeWritingPhotoActivity for
 * a result, and onActivityResult hands the returned image path to SearchQuestionActivity. finish
 * is called for every result that comes back, so this activity closes as soon as the photo screen
 * returns.
 */
package com.renletix.aixuebentea.ui.paper.ocr;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.renletix.aixuebentea.utils.StringUtil;

/**
 * 拍照搜题：拍下（或从相册选取）试题并裁剪，然后用这张图片搜索试题
 */
public class TakeQuestionPhotoActivity extends Activity {
    private static final int REQ_TAKE_PHOTO = 1;

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, TakeQuestionPhotoActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The photo screen is launched only on a fresh start, so a recreated instance does not
        // open a second photo screen.
        if (savedInstanceState == null) {
            TakeWritingPhotoActivity.actionStartForResult(this, REQ_TAKE_PHOTO);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 裁剪保存成功才去搜题，取消或保存失败则直接关闭
        if (requestCode == REQ_TAKE_PHOTO && resultCode == RESULT_OK && data != null) {
            String path = data.getStringExtra(ConstantsUtil.BUNDLE);
            if (StringUtil.isNotEmpty(path)) {
                SearchQuestionActivity.actionStart(this, path);
            }
        }
        finish();
    }
}
