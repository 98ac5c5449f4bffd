/*
 * Builds a certificate card whose layout file and background picture are both picked from the
 * certification's theme number. The constructor keeps the certification and calls initView.
 * initView inflates the chosen layout into this view, binds its five fields, sets the background
 * and then fills in the names and the date.
 */
package com.renletix.aixuebentea.ui.teachlesson.widget;

import android.content.Context;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.model.lesson.LessonCertification;
import com.renletix.aixuebentea.utils.StringUtil;

/**
 * 学程证书：版式和背景按证书主题（1-9）选择，显示获得者、学程、发布老师和颁发日期
 */
public class LessonCertificateView extends RelativeLayout {
    @Bind(R.id.imgBg)
    protected ImageView imgBg;
    @Bind(R.id.tvUserName)
    protected TextView tvUserName;
    @Bind(R.id.tvLessonName)
    protected TextView tvLessonName;
    @Bind(R.id.tvTeacherName)
    protected TextView tvTeacherName;
    @Bind(R.id.tvTime)
    protected TextView tvTime;

    /**
     * Must be non-null: both provideLayoutResId and initView read it as soon as the view is built.
     */
    private LessonCertification certification;

    public LessonCertificateView(Context context, LessonCertification certification) {
        super(context);
        this.certification = certification;
        initView();
    }

    protected int provideLayoutResId() {
        // Nine themes share three layouts. Theme 2 has its own; 3, 7 and 8 share big_3; 1, 4, 5,
        // 6, 9 and any other number fall to big_1. For example, theme 7 uses the big_3 layout with
        // its own bg_7 picture.
        switch (certification.getCertificate()) {
            case 2:
                return R.layout.widget_certificate_view_big_2;
            case 3:
            case 7:
            case 8:
                return R.layout.widget_certificate_view_big_3;
            default:
                return R.layout.widget_certificate_view_big_1;
        }
    }

    protected void initView() {
        // Inflating into this must come before the bind, which looks the views up in what was just
        // attached.
        inflate(getContext(), provideLayoutResId(), this);
        ButterKnife.bind(this);
        // Each theme from 1 to 9 has its own background. Any other number sets none, leaving imgBg
        // with whatever the layout gives it.
        switch (certification.getCertificate()) {
            case 1:
                imgBg.setImageResource(R.drawable.certificate_theme_bg_1);
                break;
            case 2:
                imgBg.setImageResource(R.drawable.certificate_theme_bg_2);
                break;
            case 3:
                imgBg.setImageResource(R.drawable.certificate_theme_bg_3);
                break;
            case 4:
                imgBg.setImageResource(R.drawable.certificate_theme_bg_4);
                break;
            case 5:
                imgBg.setImageResource(R.drawable.certificate_theme_bg_5);
                break;
            case 6:
                imgBg.setImageResource(R.drawable.certificate_theme_bg_6);
                break;
            case 7:
                imgBg.setImageResource(R.drawable.certificate_theme_bg_7);
                break;
            case 8:
                imgBg.setImageResource(R.drawable.certificate_theme_bg_8);
                break;
            case 9:
                imgBg.setImageResource(R.drawable.certificate_theme_bg_9);
                break;
        }
        // Empty user and teacher names become empty text, so the teacher line then reads "发布老师："
        // alone. The lesson name is set as it comes.
        tvUserName.setText(StringUtil.isNotEmpty(certification.getUserName()) ? certification.getUserName() : "");
        tvLessonName.setText(certification.getLessonName());
        tvTeacherName.setText("发布老师：" + (StringUtil.isNotEmpty(certification.getTeacherName()) ? certification.getTeacherName() : ""));
        // Without a creation time the date line is never set and keeps its text from the layout.
        if (certification.getCreateTime() != null) {
            tvTime.setText("日期：" + StringUtil.dateToString(certification.getCreateTime(), "yyyy年MM月dd日"));
        }
    }
}
