/*
 * Shows one question of a paper with its error statistics, lets the user write a note and attach
 * up to five files, saves both to the server, and returns the updated question to the caller.
 * actionStartForResult packs the question, paper and list position into the intent, and initView
 * reads them back. initData then fills the rows and builds the attachment adapter. Files picked
 * through UploadDialog arrive in onActivityResult and are uploaded one at a time. Receivers
 * registered in onCreate keep the attachment count in step. saveMark posts the note and file paths
 * and returns the result on success.
 */
package com.renletix.aixuebentea.ui.paper.count;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.AttachFlowAdapter;
import com.renletix.aixuebentea.application.ProjectApp;
import com.renletix.aixuebentea.boardcastreceiver.AttachRemoveReceiver;
import com.renletix.aixuebentea.boardcastreceiver.UploadSuccessReceiver;
import com.renletix.aixuebentea.dialog.UploadDialog;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.FileInfo;
import com.renletix.aixuebentea.model.UploadResult;
import com.renletix.aixuebentea.model.paper.ErrorQuestionRank;
import com.renletix.aixuebentea.model.paper.Paper;
import com.renletix.aixuebentea.model.paper.UserChooseDetail;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.ui.common.PictureActivity;
import com.renletix.aixuebentea.ui.common.VideoFileActivity;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.widget.edittext.MultiLineEditText;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;
import com.zhy.view.flowlayout.TagFlowLayout;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class PaperErrorMarkActivity extends BaseTitleBarActivity {
    @Bind(R.id.stvNumber)
    SuperTextView stvNumber;
    @Bind(R.id.stvCount)
    SuperTextView stvCount;
    @Bind(R.id.tvStudent)
    TextView tvStudent;
    @Bind(R.id.stvStudent)
    SuperTextView stvStudent;
    @Bind(R.id.stvErrorRate)
    SuperTextView stvErrorRate;
    @Bind(R.id.llStudent)
    LinearLayout llStudent;
    @Bind(R.id.stvRightResult)
   SuperTextView stvRightResult;
    @Bind(R.id.tvErrorRate)
    TextView tvErrorRate;
    @Bind(R.id.mleMark)
    MultiLineEditText mleMark;
    @Bind(R.id.tfReplyFile)
    TagFlowLayout tfMarkFile;
    @Bind(R.id.llMarkFile)
    LinearLayout llMarkFile;
    @Bind(R.id.tvFileCount)
    TextView tvFileCount;
    /**
     * Holds the attachments shown in tfMarkFile. It is created in initData and is read by the
     * upload callbacks, setMarkFileVisibility and saveMark, so none of these may run before
     * initData.
     */
    private AttachFlowAdapter markFileAdapter;

    private ErrorQuestionRank errorInfo;
    private UploadSuccessReceiver uploadReceiver;
    private AttachRemoveReceiver attachRemoveReceiver;
    /**
     * Index of the question in the caller's list, sent back unchanged in the result; it is -1 when
     * the intent carries none.
     */
    private int position = -1;
    private Paper paper;

    /**
     * context must be an Activity, because it is cast to one to start this screen for a result.
     */
    public static void actionStartForResult(Context context, ErrorQuestionRank errorInfo, Paper paper, int position, int requestCode) {
        Intent intent = new Intent(context, PaperErrorMarkActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, errorInfo);
        intent.putExtra(ConstantsUtil.BUNDLE_PAPER, paper);
        intent.putExtra(ConstantsUtil.BUNDLE_POSITION, position);
        ((Activity)context).startActivityForResult(intent, requestCode);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_paper_error_mark;
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A reported upload success becomes a FileInfo added to the attachment list, in the same
        // way as the callback in uploadFile. This relies on markFileAdapter already existing.
        uploadReceiver = UploadSuccessReceiver.register(this, new UploadDialog.UploadSuccessListener() {
            @Override
            public void uploadSuccess(UploadResult result) {
                FileInfo fileInfo = new FileInfo();
                fileInfo.setPath(result.getPath());
                fileInfo.setName(result.getName());
                markFileAdapter.addTag(fileInfo);
                setMarkFileVisibility();
            }
        });
        attachRemoveReceiver = AttachRemoveReceiver.register(this, new AttachRemoveReceiver.OnAttachRemoveListener() {
            @Override
            public void onAttachRemove(int position) {
                setMarkFileVisibility();
            }
        });
    }

    @Override
    protected String getPageTitle() {
        // The paper name and question number are joined with no separator, followed by a fixed
        // suffix. paper and errorInfo must already be set by initView, or this throws.
        return paper.getName() + errorInfo.getNumber() + "题 - 一键批注";
    }

    @Override
    protected void initView(Bundle state) {
        Intent intent = getIntent();
        errorInfo = (ErrorQuestionRank) intent.getSerializableExtra(ConstantsUtil.BUNDLE);
        paper = (Paper) intent.getSerializableExtra(ConstantsUtil.BUNDLE_PAPER);
        position = intent.getIntExtra(ConstantsUtil.BUNDLE_POSITION, -1);
        initData();
    }

    @Override
    protected void initData() {
        stvNumber.setRightString(errorInfo.getNumberMsg());
        // Shown as errors over total; for example, 4 wrong out of 30 gives "4 / 30".
        stvCount.setRightString(errorInfo.getErrorCount() + " / " + errorInfo.getTotalCount());
        tvStudent.setText(errorInfo.getUserNames());
        // Only type 1 fills the per-option rates and the correct answer and shows llStudent. Every
        // other type hides that whole block.
        if (errorInfo.getType() == 1) {
            StringBuilder sb = new StringBuilder();
            if (errorInfo.getDetailList() != null) {
                for(UserChooseDetail chooseDetail : errorInfo.getDetailList()) {
                    // Each entry is result(rate) followed by " , ". For results A at 30% and B at
                    // 20%, the builder holds "A(30%) , B(20%) , ".
                    sb.append(chooseDetail.getResult() + "(" + chooseDetail.getRate() + ") , ");
                }
            }
            if (sb.length() > 0) {
                // Dropping the last two characters removes the final comma and space, leaving
                // "A(30%) , B(20%) " with one trailing space. With no details, the text view is
                // left unchanged.
                tvErrorRate.setText(sb.subSequence(0, sb.length() - 2));
            }

            stvRightResult.setRightString(errorInfo.getRightResult());
            llStudent.setVisibility(View.VISIBLE);
        } else {
            llStudent.setVisibility(View.GONE);
        }
        mleMark.setContentText(errorInfo.getMark());
        List<FileInfo> markFileInfoList = errorInfo.getMarkFileInfoList();
        markFileAdapter = new AttachFlowAdapter(this, markFileInfoList, true);
        // Five matches the five MarkFile slots that saveMark's success handler writes back into
        // errorInfo; no slot exists past the fifth file.
        markFileAdapter.setMaxCount(5);
        tfMarkFile.setAdapter(markFileAdapter);
        setMarkFileVisibility();
    }

    private void setMarkFileVisibility() {
        // With two files this shows "(2)" together with the attachment block. An empty adapter
        // hides both.
        if (markFileAdapter.getCount() > 0) {
            tvFileCount.setText("(" + markFileAdapter.getCount() + ")");
            tvFileCount.setVisibility(View.VISIBLE);
            llMarkFile.setVisibility(View.VISIBLE);
        } else {
            llMarkFile.setVisibility(View.GONE);
            tvFileCount.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Non-OK results are ignored. Each handled request code reduces its result to a list of
        // paths for uploadFile.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case UploadDialog.REQ_IMAGE:
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    List<String> imageList = new ArrayList<>();
                    for (LocalMedia localMedia : selectList) {
                        imageList.add(localMedia.getPath());
                    }
                    uploadFile(imageList);
                    break;
                case UploadDialog.REQ_VIDEO:
                    List<String> videoList = new ArrayList<>();
                    videoList.add(VideoFileActivity.getPath(data));
                    uploadFile(videoList);
                    break;
                case UploadDialog.REQ_PICTURE:
                    List<String> fileList = new ArrayList<>();
                    fileList.add(PictureActivity.getPath(data));
                    uploadFile(fileList);
                    break;
                case UploadDialog.REQ_COURSE:
                    // This request returns a plain string under BUNDLE, and an empty string
                    // uploads nothing.
                    String scanResult = data.getStringExtra(ConstantsUtil.BUNDLE);
                    if (StringUtil.isNotEmpty(scanResult)) {
                        List<String> list = new ArrayList<>();
                        list.add(scanResult);
                        uploadFile(list);
                    }
                    break;
            }
        }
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
        // Both receivers from onCreate are unregistered here, so their callbacks stop touching the
        // adapter once the screen is gone.
        UploadSuccessReceiver.unregister(this, uploadReceiver);
        AttachRemoveReceiver.unregister(this, attachRemoveReceiver);
    }

    @OnClick({R.id.stvStudent, R.id.stvErrorRate, R.id.llUpload, R.id.llReply})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.stvStudent:
                // Each header toggles its detail text. Visible becomes hidden with a right arrow,
                // and hidden becomes visible with a down arrow.
                if (tvStudent.getVisibility() == View.VISIBLE) {
                    stvStudent.setRightIcon(R.drawable.arrow_right);
                    tvStudent.setVisibility(View.GONE);
                } else {
                    stvStudent.setRightIcon(R.drawable.arrow_down);
                    tvStudent.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.stvErrorRate:
                if (tvErrorRate.getVisibility() == View.VISIBLE) {
                    stvErrorRate.setRightIcon(R.drawable.arrow_right);
                    tvErrorRate.setVisibility(View.GONE);
                } else {
                    stvErrorRate.setRightIcon(R.drawable.arrow_down);
                    tvErrorRate.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.llUpload:
                UploadDialog.showUploadDialog(this, 12);
                break;
            case R.id.llReply:
                saveMark();
                break;
        }
    }

    /**
     * Uploads the paths one at a time. It sends the head of the list, and only after that upload
     * succeeds does it add the file to the attachments, remove the head and call itself on the
     * rest. Three images give three uploads in order, ending when the list is empty. The list
     * passed in is consumed, and if an upload never reports success, the remaining paths are not
     * sent.
     */
    private void uploadFile(final List<String> imageList) {
        if (imageList.size() > 0) {
            UploadDialog.uploadFile(this, imageList.get(0), 12, new UploadDialog.UploadSuccessListener() {
                @Override
                public void uploadSuccess(UploadResult result) {
                    FileInfo fileInfo = new FileInfo();
                    fileInfo.setPath(result.getPath());
                    fileInfo.setName(result.getName());
                    markFileAdapter.addTag(fileInfo);
                    setMarkFileVisibility();
                    imageList.remove(0);
                    uploadFile(imageList);
                }
            });
        }
    }

    public void saveMark() {
        RequestParams param = new RequestParams();
        final String mark = mleMark.getContentText();
        // Captured before the request, so the success handler writes back the same number of files
        // that were posted.
        final int replyFileCount = markFileAdapter.getCount();
        // A note or at least one attachment is required. With neither, a toast is shown and
        // nothing is sent.
        if (TextUtils.isEmpty(mark) && replyFileCount == 0) {
            CommonUtils.showToast("请输入批注或上传批注附件");
            return;
        }
        param.put("questionId", errorInfo.getId());
        param.put("paperId", paper.getId());
        param.put("mark", mark);
        // Files go out with 1-based keys; two files give MarkFile1 and MarkFile2.
        for (int i = 0; i < replyFileCount; i++) {
            param.put("MarkFile" + (i + 1), markFileAdapter.getItem(i).getPath());
        }
        httpClient.post("/paper/SetQuestionMark", param, new HttpBaseHandler<String>(this) {

            @Override
            public BaseResult<String> getBaseResult(String result) {
                BaseResult<String> baseResult = JSON.parseObject(result, new TypeReference<BaseResult<String>>() {
                });
                return baseResult;
            }

            @Override
            public void onSuccess(String content, Header[] headers) {
                super.onSuccess(content, headers);
                Intent intent = new Intent();
                errorInfo.setMark(mark);
                // All five slots are cleared first, so a file removed on this screen does not
                // linger from the old errorInfo. The first replyFileCount slots are then filled in
                // adapter order.
                errorInfo.setMarkFile1(null);
                errorInfo.setMarkFile2(null);
                errorInfo.setMarkFile3(null);
                errorInfo.setMarkFile4(null);
                errorInfo.setMarkFile5(null);
                for (int i = 0; i < replyFileCount; i++) {
                    if (i == 0) {
                        errorInfo.setMarkFile1(markFileAdapter.getItem(i).getPath());
                    }
                    if (i == 1) {
                        errorInfo.setMarkFile2(markFileAdapter.getItem(i).getPath());
                    }
                    if (i == 2) {
                        errorInfo.setMarkFile3(markFileAdapter.getItem(i).getPath());
                    }
                    if (i == 3) {
                        errorInfo.setMarkFile4(markFileAdapter.getItem(i).getPath());
                    }
                    if (i == 4) {
                        errorInfo.setMarkFile5(markFileAdapter.getItem(i).getPath());
                    }
                }
                // The caller gets back the updated question together with the position this screen
                // was started with.
                intent.putExtra(ConstantsUtil.BUNDLE, errorInfo);
                intent.putExtra(ConstantsUtil.BUNDLE_POSITION, position);
                setResult(RESULT_OK, intent);
                finish();
            }
        });

    }
}
