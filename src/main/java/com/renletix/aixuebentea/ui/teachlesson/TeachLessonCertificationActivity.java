/*
 * Shows the certificate for one lesson and lets the user save it as an image. initView reads the
 * lesson from the intent. initData then posts the lesson id, and a successful reply is drawn as a
 * LessonCertificateView inside llContainer. Tapping download captures llContainer as a bitmap on
 * the UI thread. It then writes a JPEG on a background thread and shows a success or failure toast
 * back on the UI thread. getPageTitle and getData both read lesson, so they depend on initView
 * having run.
 */
package com.renletix.aixuebentea.ui.teachlesson;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.application.ProjectApp;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.lesson.Lesson;
import com.renletix.aixuebentea.model.lesson.LessonCertification;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.ui.teachlesson.widget.LessonCertificateView;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.renletix.aixuebentea.utils.FileUtils;

import cz.msebera.android.httpclient.Header;

import java.util.Date;

public class TeachLessonCertificationActivity extends BaseTitleBarActivity {
    @Bind(R.id.llContainer)
    LinearLayout llContainer;
    /**
     * Set only from the intent in initView.
     */
    private Lesson lesson;

    public static void actionStart(Context context, Lesson lesson) {
        Intent intent = new Intent(context, TeachLessonCertificationActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, lesson);
        context.startActivity(intent);
    }

    @Override
    protected String getPageTitle() {
        return lesson.getName() + " - 查看证书";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_teach_lesson_certification;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        lesson = (Lesson) getIntent().getSerializableExtra(ConstantsUtil.BUNDLE);
    }

    @Override
    protected void initData() {
        getData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        ProjectApp.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ProjectApp.removeActivity(this);
    }

    private void getData() {
        RequestParams params = new RequestParams();
        params.put("lessonId", lesson.getId());
        httpClient.post("/lessonTeacher/GetLessonCertification", params, new HttpBaseHandler<LessonCertification>(this) {
            @Override
            public BaseResult<LessonCertification> getBaseResult(String s) {
                return JSON.parseObject(s, new TypeReference<BaseResult<LessonCertification>>() {
                });
            }

            @Override
            public void onSuccess(LessonCertification lessonCertification, Header[] headers) {
                LessonCertificateView certificateView = new LessonCertificateView(TeachLessonCertificationActivity.this, lessonCertification);
                // Clearing first keeps a repeated load from stacking a second certificate under
                // the first.
                llContainer.removeAllViews();
                llContainer.addView(certificateView);
            }
        });
    }

    @OnClick(R.id.tvDownload)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvDownload:
                downloadCertificate();
                break;
        }
    }

    /**
     * The capture uses whatever llContainer holds right now, so tapping download before the reply
     * arrives saves the empty container.
     */
    private void downloadCertificate() {
        final Bitmap bitmap;
        // The view is drawn to a bitmap here on the UI thread, because views may only be touched
        // there. Only the finished bitmap is handed to the worker thread.
        bitmap = takeViewShot(llContainer);

        // The name is the current time in milliseconds plus ".jpg", so downloads made at different
        // moments get different files.
        final String fileName = new Date().getTime() + ".jpg";
        final String imagePath = CommonUtils.getImagePath() + "/" + fileName;

        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                final boolean result = FileUtils.saveImage(TeachLessonCertificationActivity.this, bitmap, imagePath);
                // Toasts must be shown on the UI thread, so the result is posted back rather than
                // shown from the worker.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (result) {
                            CommonUtils.showToast("下载图片成功");
                        } else {
                            CommonUtils.showToast("下载图片失败");
                        }
                    }
                });
            }
        });

        thread.start();


    }

    /**
     * Enables and builds the view's drawing cache, then copies the region from (0,0) to its width
     * and height into a new bitmap. If the view has not been laid out, its width or height is 0
     * and Bitmap.createBitmap rejects the size.
     */
    public static Bitmap takeViewShot(View v) {
        v.setDrawingCacheEnabled(true);
        v.buildDrawingCache();
        return Bitmap.createBitmap(v.getDrawingCache(), 0, 0, v.getWidth(), v.getHeight());
    }
}
