/*
 * Shows one discussion question, whose HTML text is rendered in a WebView, and collects the answer
 * as typed text plus attached files. The constructor stores the question, the earlier feedback and
 * the finished flag. initView then builds the screen from them, and initListener hooks up the
 * three attach buttons. A button tap only forwards to the ILessonQuestionListener. The host picks
 * the file and hands its path back through addResultFile, which appends to the same list the flow
 * adapter shows. getResult and getResultFile read the text and the paths when asked.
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
import com.renletix.aixuebentea.model.lesson.LessonDiscuss;
import com.renletix.aixuebentea.model.lesson.LessonDiscussFeedback;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.DownloadUtil;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.widget.edittext.MultiLineEditText;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 讨论题作答：文字加最多5个附件，图片、录音、视频按钮交给 listener 处理，结果再通过 addResultFile 加入
 */
public class DiscussView extends QuestionnaireItemView implements View.OnClickListener {
    protected LessonDiscuss discuss;
    /**
     * Earlier answer used to prefill the text and attachments; null means nothing is prefilled.
     */
    protected LessonDiscussFeedback feedback;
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
    private ILessonQuestionListener listener;
    private AttachFlowAdapter adapter;
    /**
     * Attachment list shared by reference with the flow adapter, so adding here and calling
     * notifyDataChanged is enough to show a new file. Its size drives the five-file cap in
     * onClick.
     */
    private List<FileInfo> data = new ArrayList<>();
    /**
     * When true the answer is read-only: initView hides the buttons and disables the text box.
     */
    private boolean isFinish;

    public DiscussView(Context context, String questionNumber, LessonDiscuss discuss, LessonDiscussFeedback feedback, boolean isFinish, ILessonQuestionListener listener) {
        super(context);
        this.discuss = discuss;
        this.feedback = feedback;
        this.questionNumber = questionNumber;
        this.listener = listener;
        this.isFinish = isFinish;
        // initView reads every field assigned above, so those assignments must come first.
        initView();
        initListener();
    }

    protected int provideLayoutResId() {
        return R.layout.widget_discuss_view;
    }

    protected void initView() {
        // Inflating with this as root attaches the layout to this view and returns it. The @Bind
        // fields stay null until this bind runs, so every later step depends on it.
        ButterKnife.bind(this, inflate(getContext(), provideLayoutResId(), this));
        // The number is wrapped as "Q" + number + ".", so "3" shows as "Q3.".
        tvNumber.setText("Q" + questionNumber + ".");
        setContent();
        // Text is prefilled only when non-empty. Earlier attachments are copied into data before
        // the adapter is built, so they appear at once.
        if (feedback != null) {
            if (StringUtil.isNotEmpty(feedback.getContent())) {
                etContent.setContentText(feedback.getContent());
            }
            data.addAll(feedback.getFileInfoList());
        }
        adapter = new AttachFlowAdapter(getContext(), data, true);
        tagFlow.setAdapter(adapter);
        // A finished answer still shows its attachments, but no new ones can be picked and the
        // text can't be edited.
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
        // Blocks a sixth file. With 5 attached, size 5 > 4, so a toast shows and no picker opens;
        // with 4 the click goes through. The count is only checked here, before a picker opens.
        if (data.size() > 4) {
            CommonUtils.showToast("最多上传5个附件");
            return;
        }
        if (listener == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.btnPicture:
                listener.onPictureClicked();
                break;
            case R.id.btnVoice:
                listener.onSpeakClicked();
                break;
            case R.id.btnVideo:
                listener.onVideoClicked();
                break;
        }
    }

    @Override
    public String getResult() {
        return etContent.getContentText();
    }

    @Override
    public LessonDiscuss getDiscuss() {
        return discuss;
    }

    @Override
    public List<String> getResultFile() {
        return FileInfo.getFilePathList(data);
    }

    @Override
    public void addResultFile(String filePath) {
        // The new FileInfo is built from the bare path. The adapter draws from this same list, so
        // the file shows after notifyDataChanged.
        data.add(new FileInfo(filePath));
        adapter.notifyDataChanged();
    }

    /**
     * 讨论内容为 HTML，其中的 {SERVER_PATH} 换成资源根地址
     */
    private void setContent() {
        // A null body becomes an empty string so the replace below has text to work on.
        String content = discuss.getContent() == null ? "" : discuss.getContent();
        content = content.replace("{SERVER_PATH}", AppHttpClient.getResourceRootUrl());
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // The style caps images at the WebView's width, so large pictures scale down to fit the
        // screen width.
        String html = "<style type=\"text/css\">img{max-width:100% !important;}</style><div>" + content + "</div>";
        webView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
        webView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // For IMAGE_TYPE the hit result's extra is the image URL, which goes to
                // DownloadUtil. Returning true in every case consumes the long press, so the
                // WebView's own long-press handling does not start.
                WebView.HitTestResult hitTestResult = ((WebView) view).getHitTestResult();
                if (hitTestResult.getType() == WebView.HitTestResult.IMAGE_TYPE) {
                    DownloadUtil.downloadOrOpen(context, hitTestResult.getExtra());
                }
                return true;
            }
        });
        CommonUtils.dealJavascriptLeak(webView);
    }
}
