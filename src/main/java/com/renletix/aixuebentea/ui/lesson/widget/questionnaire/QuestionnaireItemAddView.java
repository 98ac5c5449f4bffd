/*
 * A RelativeLayout base for a questionnaire-item editing row that keeps the bound number, text,
 * photo and attached-file views along with a context and a listener. setFilePath writes a path
 * into the object returned by getQuestionnaire. For a non-empty path it shows the file frame with
 * a thumbnail that downloads or opens the resource when tapped; for an empty path it hides the
 * frame. getQuestionnaire, updateData and refreshChildListView have empty bodies here.
 */
package com.renletix.aixuebentea.ui.lesson.widget.questionnaire;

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
import com.renletix.aixuebentea.model.lesson.LessonQuestionnaire;
import com.renletix.aixuebentea.utils.DownloadUtil;
import com.renletix.aixuebentea.utils.ImageViewUtil;
import com.renletix.aixuebentea.utils.StringUtil;

public class QuestionnaireItemAddView extends RelativeLayout {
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
    protected Context context;
    protected IQuestionnaireItemAddViewListener listener;


    public LessonQuestionnaire getQuestionnaire() {
        return null;
    }

    public void updateData() {

    }

    /**
     * Needs getQuestionnaire to return a non-null object, and the base version returns null. The
     * URL is the resource root plus the stored path. The click listener reads
     * lessonQuestionnaire.filePath when tapped, so a later change to that object's path changes
     * what opens.
     */
    public void setFilePath(String filePath){
        final LessonQuestionnaire lessonQuestionnaire = getQuestionnaire();
        lessonQuestionnaire.setFilePath(filePath);
        if (StringUtil.isNotEmpty(filePath)){
            fmFile.setVisibility(View.VISIBLE);
            ImageViewUtil.loadImage(context, AppHttpClient.getResourceRootUrl() + lessonQuestionnaire.filePath, ivPicture);
            ivPicture.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    DownloadUtil.downloadOrOpen(context, AppHttpClient.getResourceRootUrl() + lessonQuestionnaire.filePath);
                }
            });
        }else{
            fmFile.setVisibility(View.GONE);
        }
    }

    public QuestionnaireItemAddView(Context context, IQuestionnaireItemAddViewListener listener) {
        this(context, null, listener);
    }

    /**
     * Passes defStyleAttr 0 and neither inflates a layout nor binds views, so the bound fields
     * stay null until something binds them.
     */
    public QuestionnaireItemAddView(Context context, @Nullable AttributeSet attrs, IQuestionnaireItemAddViewListener listener) {
        super(context, attrs, 0);
        this.context = context;
        this.listener = listener;
    }

    public void refreshChildListView(){

    }
}
