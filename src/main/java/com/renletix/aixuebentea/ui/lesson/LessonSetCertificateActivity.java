/*
 * Lets the user pick one of nine certificate designs for a lesson and returns the choice to the
 * caller. The lesson arrives in the start intent, and a CertificateView preview of it fills the
 * container. Each tap on a background image sets the lesson's certificate number and rebuilds the
 * preview. The title-bar save action refuses to finish while the number is 0, and otherwise
 * returns that number alone as the result.
 */
package com.renletix.aixuebentea.ui.lesson;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.model.lesson.Lesson;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.ui.lesson.widget.certificate.CertificateView;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.xuexiang.xui.widget.actionbar.TitleBar;

/**
 * 设置证书
 */
public class LessonSetCertificateActivity extends BaseTitleBarActivity {
    @Bind(R.id.llContainer)
    LinearLayout llContainer;
    private Lesson lesson;

    /**
     * context is cast to Activity so that the result can come back, so the caller must pass an
     * activity rather than an application or service context.
     */
    public static void actionStartForResult(Context context, Lesson lesson, int requestCode) {
        Intent intent = new Intent(context, LessonSetCertificateActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, lesson);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lesson_set_certificate;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        lesson = (Lesson) getIntent().getSerializableExtra(ConstantsUtil.BUNDLE);
        // Without an extra, a fresh Lesson is used, so the screen still opens and taps can set a
        // design on it.
        if (lesson == null) {
            lesson = new Lesson();
        }
        llContainer.addView(new CertificateView(this, lesson, true));
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        // The default actions are removed, so Save is the only action on the title bar.
        mTitleBar.removeAllActions();
        mTitleBar.addAction(new TitleBar.TextAction("保存") {
            @Override
            public void performAction(View view) {
                // 0 stands for no design chosen; the toast asks the user to pick one (请选择证书) and
                // the screen stays open.
                if (lesson.getCertificate() == 0) {
                    CommonUtils.showToast("请选择证书");
                    return;
                }
                Intent intent = new Intent();
                // Only the certificate number travels back, e.g. tapping imgBg4 and then Save
                // returns 4 under the BUNDLE key; the Lesson object itself is not returned.
                intent.putExtra(ConstantsUtil.BUNDLE, lesson.getCertificate());
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    @Override
    protected String getPageTitle() {
        return "设置证书";
    }

    @Override
    protected void onResume() {
        super.onResume();
        addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        removeActivity(this);
    }

    @OnClick({R.id.imgBg1, R.id.imgBg2, R.id.imgBg3, R.id.imgBg4, R.id.imgBg5, R.id.imgBg6, R.id.imgBg7, R.id.imgBg8, R.id.imgBg9})
    public void onClick(View view) {
        // Each imgBgN maps to certificate number N, from 1 to 9.
        switch (view.getId()) {
            case R.id.imgBg1:
                lesson.setCertificate(1);
                break;
            case R.id.imgBg2:
                lesson.setCertificate(2);
                break;
            case R.id.imgBg3:
                lesson.setCertificate(3);
                break;
            case R.id.imgBg4:
                lesson.setCertificate(4);
                break;
            case R.id.imgBg5:
                lesson.setCertificate(5);
                break;
            case R.id.imgBg6:
                lesson.setCertificate(6);
                break;
            case R.id.imgBg7:
                lesson.setCertificate(7);
                break;
            case R.id.imgBg8:
                lesson.setCertificate(8);
                break;
            case R.id.imgBg9:
                lesson.setCertificate(9);
                break;
        }
        // The preview is replaced rather than updated: a new CertificateView is built from the
        // changed lesson.
        llContainer.removeAllViews();
        llContainer.addView(new CertificateView(this, lesson, true));
    }
}
