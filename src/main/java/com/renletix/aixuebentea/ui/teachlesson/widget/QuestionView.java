/*
 * Shows one discussion item: the question content rendered as HTML in a web view, a multi-line
 * answer box and a flow of attached files. It also has picture, voice and video buttons that hand
 * off to an ILessonQuestionListener. The data list backs the attachment adapter; addResultFile and
 * removeResultFile change it and then call notifyDataChanged. The constructor runs initView and
 * then initListener. initView restores saved text and files, and when isFinish is true it hides
 * the buttons and disables typing. setEnabledContent rebuilds the adapter with its flag set to
 * false. The answer is read in two parts: getResult for the text and getResultFile for the
 * attachment paths.
 */
package com.renletix.aixuebentea.ui.teachlesson.widget;

import android.content.Context;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.AttachFlowAdapter;
import com.renletix.aixuebentea.http.AppHttpClient;
import com.renletix.aixuebentea.model.FileInfo;
import com.renletix.aixuebentea.model.lesson.LessonQuestionFeedback;
import com.renletix.aixuebentea.model.lesson.LessonQuestionItem;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.DownloadUtil;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.widget.edittext.MultiLineEditText;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class QuestionView extends QuestionnaireItemView implements View.OnClickListener {
    protected LessonQuestionItem question;
    protected LessonQuestionFeedback feedback;
    @Bind(R.id.tvNumber)
    protected TextView tvNumber;
    @Bind(R.id.tvName)
    protected TextView tvName;
    @Bind(R.id.etContent)
    protected MultiLineEditText etContent;
    @Bind(R.id.tagFlow)
    TagFlowLayout tagFlow;
    @Bind(R.id.btnPicture)
    Button btnPicture;
    @Bind(R.id.btnVoice)
    Button btnVoice;
    @Bind(R.id.btnVideo)
    Button btnVideo;
    @Bind(R.id.llBtn)
    LinearLayout llBtn;
    @Bind(R.id.webView)
    WebView webView;
    private String questionNumber;
    /**
     * May be null; the button handlers then do nothing after the attachment-count check.
     */
    private ILessonQuestionListener listener;
    private boolean isFinish = false;
    private AttachFlowAdapter adapter;
    /**
     * Attachment list handed to the adapter; every change to it below is followed by
     * adapter.notifyDataChanged().
     */
    private List<FileInfo> data = new ArrayList<>();

    public QuestionView(Context context, String questionNumber, LessonQuestionItem question, LessonQuestionFeedback feedback, boolean isFinish, ILessonQuestionListener listener) {
        super(context);
        this.question = question;
        this.feedback = feedback;
        this.questionNumber = questionNumber;
        this.isFinish = isFinish;
        this.listener = listener;
        initView();
        initListener();
    }

    protected int provideLayoutResId() {
        return R.layout.widget_discuss_view;
    }

    protected void initView() {
        ButterKnife.bind(this, inflate(getContext(), provideLayoutResId(), this));
        tvNumber.setText("Q" + questionNumber + ".");
        tvName.setText(question.getContent());
        // Renders the question content in the web view; it needs the views bound on the line
        // above.
        setContent();
        // Saved text and saved files are restored independently of each other.
        if (feedback != null) {
            if (StringUtil.isNotEmpty(feedback.getContent())) {
                etContent.setContentText(feedback.getContent());
            }
            // Saved files are added before the adapter is created, so they appear on first layout.
            data.addAll(feedback.getFileList());
        }
        // The third argument is true here and false in setEnabledContent.
        adapter = new AttachFlowAdapter(getContext(), data, true);
        tagFlow.setAdapter(adapter);
        // A finished item hides the button row and blocks typing but keeps the adapter built with
        // true.
        if (isFinish) {
            llBtn.setVisibility(View.GONE);
            etContent.getEditText().setEnabled(false);
        }
    }

    private void initListener() {
        btnPicture.setOnClickListener(this);
        btnVoice.setOnClickListener(this);
        btnVideo.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnPicture:
                // The limit check runs before the listener is called: with 4 files the request
                // goes ahead, and with 5 or more a toast is shown and the method returns.
                if (data.size() > 4) {
                    CommonUtils.showToast("最多上传5个附件");
                    return;
                }
                if (listener != null) {
                    listener.onPictureClicked();
                }
                break;
            case R.id.btnVoice:
                if (data.size() > 4) {
                    CommonUtils.showToast("最多上传5个附件");
                    return;
                }
                if (listener != null) {
                    listener.onSpeakClicked();
                }
                break;
            case R.id.btnVideo:
                if (data.size() > 4) {
                    CommonUtils.showToast("最多上传5个附件");
                    return;
                }
                if (listener != null) {
                    listener.onVideoClicked();
                }
                break;
        }

    }

    @Override
    public String getResult() {
        return etContent.getContentText();
    }

    @Override
    public LessonQuestionItem getQuestion() {
        return question;
    }

    @Override
    public void setEnabledContent(boolean isEnabled) {
        // The button row is hidden whatever isEnabled is, and the adapter is replaced by a new one
        // built over the same data list with false.
        this.etContent.getEditText().setEnabled(isEnabled);
        llBtn.setVisibility(View.GONE);
        adapter = new AttachFlowAdapter(getContext(), data, false);
        tagFlow.setAdapter(adapter);
    }

    public List<String> getResultFile() {
        // Paths are derived from the current data list, in insertion order.
        return FileInfo.getFilePathList(data);
    }

    public void addResultFile(String filePath) {
        // No count check happens here; the five-file limit is enforced only when a button is
        // pressed.
        data.add(new FileInfo(filePath));
        adapter.notifyDataChanged();
    }

    public void removeResultFile(int position) {
        // position indexes data, so a value outside 0 to size minus 1 throws
        // IndexOutOfBoundsException.
        data.remove(position);
        adapter.notifyDataChanged();
    }

    public void downloadResultFile(int position) {
        String filePath = data.get(position).getPath();
        // Stored paths are relative and are prefixed with the resource root URL before being
        // opened.
        DownloadUtil.downloadOrOpen(context, AppHttpClient.getResourceRootUrl() + filePath);
    }

    public void setContent() {
        WebSettings webSettings = webView.getSettings();
        String content = question.getContent();
        // Every {SERVER_PATH} placeholder becomes the resource root URL; for example,
        // src="{SERVER_PATH}a.png" becomes the root URL followed by a.png.
        content = content.replace("{SERVER_PATH}", AppHttpClient.getResourceRootUrl());

        webSettings.setJavaScriptEnabled(true);
        String js = "<style type=\"text/css\">img{max-width:100% !important; *{font-size:16px;}}</style><div>" + content + "</div>";
        // The base URL is null, so relative links in the content are not resolved against any
        // server; this is why the placeholder is replaced above.
        webView.loadDataWithBaseURL(null, js, "text/html", "UTF-8", null);
        webView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                final WebView.HitTestResult hitTestResult = ((WebView) view).getHitTestResult();
                // Long presses that do not hit an image are consumed without any action; on an
                // image, the hit result's extra is passed to downloadOrOpen.
                if (hitTestResult.getType() != WebView.HitTestResult.IMAGE_TYPE) {
                    return true;
                }
                DownloadUtil.downloadOrOpen(context, hitTestResult.getExtra());
                return true;
            }
        });
        webSettings.setJavaScriptEnabled(true);

        CommonUtils.dealJavascriptLeak(webView);

    }
}
