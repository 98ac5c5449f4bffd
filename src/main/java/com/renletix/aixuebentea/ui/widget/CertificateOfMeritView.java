/*
 * Draws an award certificate entirely in code: a background picture with a vertical column of five
 * text lines laid over it. Every constructor runs initView, which builds the views once. setData
 * can then be called any number of times to switch the background and texts. The text column is
 * added after the picture, so it is drawn on top, and both sit at the top left of this
 * RelativeLayout.
 */
package com.renletix.aixuebentea.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.timchat.model.CertificateOfMerit;
import com.renletix.aixuebentea.utils.StringUtil;

import java.util.Date;

/**
 * 奖状：按奖状样式（type 1 到 5）选背景图，上面写标题、学生、内容、落款单位和日期。
 */
public class CertificateOfMeritView extends RelativeLayout {

    /**
     * Last value given to setData, including null.
     */
    private CertificateOfMerit certificateOfMerit;
    private ImageView imgBg;
    private TextView tvTitle;
    private TextView tvStudentName;
    private TextView tvContent;
    private TextView tvOrg;
    private TextView tvTime;

    public CertificateOfMeritView(Context context) {
        this(context, (AttributeSet) null);
    }

    public CertificateOfMeritView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    /**
     * Chains to the two-argument constructor, so initView has built the views before setData
     * writes into them.
     */
    public CertificateOfMeritView(Context context, CertificateOfMerit certificateOfMerit) {
        this(context, (AttributeSet) null);
        setData(certificateOfMerit);
    }

    private void initView() {
        Context context = getContext();
        imgBg = new ImageView(context);
        // With adjustViewBounds, the wrap-content height follows the picture's aspect ratio, so
        // the certificate's height comes from its background shown at full width.
        imgBg.setAdjustViewBounds(true);
        imgBg.setScaleType(ImageView.ScaleType.FIT_XY);
        addView(imgBg, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout llText = new LinearLayout(context);
        llText.setOrientation(LinearLayout.VERTICAL);
        // The column gets 36dp of padding at the sides, 48dp above and 24dp below, so the text
        // stays off the picture's edges.
        int padding = dp(36);
        llText.setPadding(padding, dp(48), padding, dp(24));
        addView(llText, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        tvTitle = createText(context, 26, Gravity.CENTER);
        tvTitle.setTextColor(0xFFC62828);
        tvStudentName = createText(context, 16, Gravity.START);
        tvContent = createText(context, 16, Gravity.START);
        // Replaces the 4dp padding from createText: the content is indented 32dp and gets 8dp
        // above and 16dp below.
        tvContent.setPadding(dp(32), dp(8), 0, dp(16));
        tvOrg = createText(context, 14, Gravity.END);
        tvTime = createText(context, 14, Gravity.END);
        // The order added is the reading order: title, student, content, organisation, date.
        llText.addView(tvTitle);
        llText.addView(tvStudentName);
        llText.addView(tvContent);
        llText.addView(tvOrg);
        llText.addView(tvTime);
    }

    /**
     * Each line is black and sized in sp, so it follows the user's font scale. It is full width,
     * so gravity can centre or right-align the text inside it, and has 4dp of padding above and
     * below.
     */
    private TextView createText(Context context, int sp, int gravity) {
        TextView tv = new TextView(context);
        tv.setTextColor(Color.BLACK);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        tv.setGravity(gravity);
        tv.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        tv.setPadding(0, dp(4), 0, dp(4));
        return tv;
    }

    public void setData(CertificateOfMerit certificateOfMerit) {
        this.certificateOfMerit = certificateOfMerit;
        // A null certificate is stored but nothing is redrawn, so the previous background and
        // texts stay on screen.
        if (certificateOfMerit == null) {
            return;
        }
        // Types 2 to 5 get their own background; 1 and every other value use bg_1.
        switch (certificateOfMerit.getType()) {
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
            default:
                imgBg.setImageResource(R.drawable.certificate_theme_bg_1);
                break;
        }
        // An empty title shows "奖状", and an empty student name shows "某某 同学：". Content and
        // organisation are set as they come.
        tvTitle.setText(StringUtil.isNotEmpty(certificateOfMerit.getTitle()) ? certificateOfMerit.getTitle() : "奖状");
        tvStudentName.setText((StringUtil.isNotEmpty(certificateOfMerit.getStudentName()) ? certificateOfMerit.getStudentName() : "某某") + " 同学：");
        tvContent.setText(certificateOfMerit.getContent());
        tvOrg.setText(certificateOfMerit.getOrg());
        // 没有颁发日期时（还在编辑）用今天
        Date date = certificateOfMerit.getCreateTime() != null ? certificateOfMerit.getCreateTime() : new Date();
        tvTime.setText(StringUtil.dateToString(date, "yyyy年MM月dd日"));
    }

    /**
     * Converts dp to whole pixels by the screen density. At density 2.0, dp(36) gives 72 and dp(4)
     * gives 8.
     */
    private int dp(float value) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics()));
    }
}
