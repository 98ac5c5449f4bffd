/*
 * Draws a lesson certificate. It picks one of three layout families, in a normal or large size,
 * from the lesson's certificate theme number. It then inflates that layout into itself and binds
 * its views. Next it sets the theme's background image. Finally it fills in the lesson name, the
 * teacher name and the current date.
 */
package com.renletix.aixuebentea.ui.lesson.widget.certificate;

import android.content.Context;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.model.lesson.Lesson;
import com.renletix.aixuebentea.utils.PreferenceUtil;
import com.renletix.aixuebentea.utils.StringUtil;

import java.util.Date;

public class CertificateView extends RelativeLayout {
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

    private Lesson lesson;
    private Context context;
    /**
     * Chooses the large variant of the layout family.
     */
    private boolean showBig = false;

    /**
     * lesson and showBig are assigned before initView, because provideLayoutResId reads both.
     */
    public CertificateView(Context context, Lesson lesson, boolean showBig) {
        super(context);
        this.context = context;
        this.lesson = lesson;
        this.showBig = showBig;
        initView();
    }

    /**
     * Themes 1, 4, 5, 6 and 9 share layout family 1, theme 2 uses family 2, and themes 3, 7 and 8
     * use family 3. For example, theme 7 with showBig gives widget_certificate_view_big_3. An
     * unlisted theme keeps the normal family-1 layout even when showBig is set.
     */
    protected int provideLayoutResId() {
        int layoutId = R.layout.widget_certificate_view_1;
        switch (lesson.getCertificate()) {
            case 1:
            case 4:
            case 5:
            case 6:
            case 9:
                layoutId = R.layout.widget_certificate_view_1;
                if (showBig) {
                    layoutId = R.layout.widget_certificate_view_big_1;
                }
                break;
            case 2:
                layoutId = R.layout.widget_certificate_view_2;
                if (showBig) {
                    layoutId = R.layout.widget_certificate_view_big_2;
                }
                break;
            case 3:
            case 7:
            case 8:
                layoutId = R.layout.widget_certificate_view_3;
                if (showBig) {
                    layoutId = R.layout.widget_certificate_view_big_3;
                }
                break;
        }
        return layoutId;
    }

    protected void initView() {
        // Inflating with this as the root attaches the layout inside this RelativeLayout. Binding
        // has to come after that, because the fields only exist once the layout is inflated.
        inflate(getContext(), provideLayoutResId(), this);
        ButterKnife.bind(this);
        // An unlisted theme number leaves imgBg with whatever image the layout itself sets.
        switch (lesson.getCertificate()) {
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
        // Empty names get placeholder text.
        tvLessonName.setText(StringUtil.isNotEmpty(lesson.getName()) ? lesson.getName() : "学程名称");
        // A missing teacher name falls back to the name held by PreferenceUtil.
        tvTeacherName.setText("发布老师：" + (StringUtil.isNotEmpty(lesson.getUserName()) ? lesson.getUserName() : PreferenceUtil.getUserName()));
        // The date shown is the time the view is built, not any date stored on the lesson.
        tvTime.setText("日期：" + StringUtil.dateToString(new Date(), "yyyy年MM月dd日"));
    }

}
