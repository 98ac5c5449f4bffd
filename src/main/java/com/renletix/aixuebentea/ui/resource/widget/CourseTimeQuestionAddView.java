/*
 * Base layout for editing one question at a time point. It keeps the context and the listener that
 * handles image choice, declares the shared child views that the binder fills, and shows or hides
 * the attachment to match the question's file path. getQuestion returns null here, so subclasses
 * must override it before setFilePath can be used. refreshChildListView and updateData are empty
 * hooks for subclasses.
 */
package com.renletix.aixuebentea.ui.resource.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.http.AppHttpClient;
import com.renletix.aixuebentea.model.resource.CourseTimeQuestion;
import com.renletix.aixuebentea.utils.DownloadUtil;
import com.renletix.aixuebentea.utils.ImageViewUtil;
import com.renletix.aixuebentea.utils.StringUtil;

public class CourseTimeQuestionAddView extends RelativeLayout {
    protected Context context;
    protected ICourseTimeQuestionItemAddViewListener listener;

    @Bind(R.id.tvNumber)
    protected TextView tvNumber;
    @Bind(R.id.etContent)
    protected EditText etContent;
    @Bind(R.id.imgPhoto)
    protected ImageView imgPhoto;
    @Bind(R.id.fmFile)
    protected FrameLayout fmFile;
    @Bind(R.id.ivPicture)
    protected ImageView ivPicture;
    @Bind(R.id.ivClose)
    protected ImageView ivClose;

    public CourseTimeQuestionAddView(Context context, ICourseTimeQuestionItemAddViewListener listener) {
        this(context, null, listener);
    }

    /**
     * Only stores the context and the listener; the child views stay null until a subclass
     * inflates its layout and binds it.
     */
    public CourseTimeQuestionAddView(Context context, @Nullable AttributeSet attrs, ICourseTimeQuestionItemAddViewListener listener) {
        super(context, attrs, 0);

        this.context = context;
        this.listener = listener;
    }

    public void setFilePath(String path) {
        final CourseTimeQuestion courseTimeQuestion = getQuestion();
        // The path is written to the question before the views change, so an empty path both
        // clears the question and hides the frame.
        courseTimeQuestion.setFilePath(path);
        if (StringUtil.isNotEmpty(path)) {
            fmFile.setVisibility(VISIBLE);
            String url = AppHttpClient.getResourceRootUrl() + courseTimeQuestion.getFilePath();
            ImageViewUtil.loadImage(context, url, ivPicture);
            ivPicture.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reads the question's path at tap time, so a later setFilePath call is
                    // reflected.
                    DownloadUtil.downloadOrOpen(context, AppHttpClient.getResourceRootUrl() + courseTimeQuestion.getFilePath());
                }
            });
        } else {
            fmFile.setVisibility(GONE);
        }
    }

    public CourseTimeQuestion getQuestion() {
        return null;
    }

    /**
     * The choice subclass uses this to redraw its item list and updateData to copy the typed
     * content back.
     */
    public void refreshChildListView() {
    }

    public void updateData() {

    }
}
