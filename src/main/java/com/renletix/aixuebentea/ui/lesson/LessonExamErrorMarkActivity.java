/*
 * Shows one error-ranked exam question from a lesson item, lets the teacher write an annotation
 * and attach up to five uploaded files, and sends both to the server. actionStartForResult passes
 * the question, the lesson item and a list position as extras; initView reads them, and initData
 * fills the views and builds the attachment adapter. Files reach the adapter in two ways: through
 * the upload broadcast receiver registered in onCreate, or through the chained uploadFile calls
 * made after a picker returns in onActivityResult. Each path adds a FileInfo and then refreshes
 * the attachment row. saveMark posts the text and file paths; on success it copies them into the
 * question object and finishes with RESULT_OK, returning that object and the original position.
 */
package com.renletix.aixuebentea.ui.lesson;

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
import com.renletix.aixuebentea.model.lesson.LessonItem;
import com.renletix.aixuebentea.model.paper.ErrorQuestionRank;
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

public class LessonExamErrorMarkActivity extends BaseTitleBarActivity {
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
     * Question being annotated; it is read from the launch Intent and sent back in the result
     * after a successful save.
     */
    private ErrorQuestionRank errorInfo;
    private LessonItem lessonItem;
    /**
     * Holds the attachments added so far; saveMark reads its count and paths to build the request.
     */
    private AttachFlowAdapter markFileAdapter;
    private UploadSuccessReceiver uploadReceiver;
    private AttachRemoveReceiver attachRemoveReceiver;
    /**
     * Stays -1 when the launch Intent has no position extra; it is returned unchanged in the
     * result Intent.
     */
    private int position = -1;

    /**
     * The context is cast to Activity, so it must be one; the result arrives in that activity's
     * onActivityResult under requestCode.
     */
    public static void actionStartForResult(Context context, ErrorQuestionRank errorQuestionRank, LessonItem lessonItem, int position, int requestCode) {
        Intent intent = new Intent(context, LessonExamErrorMarkActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, errorQuestionRank);
        intent.putExtra(ConstantsUtil.BUNDLE_PAPER, lessonItem);
        intent.putExtra(ConstantsUtil.BUNDLE_POSITION, position);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each finished upload broadcast becomes a FileInfo holding the returned path and name,
        // and is added to the same adapter that the picker uploads use.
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
        // The removed index is not used; only the row's visibility and the count label are
        // refreshed.
        attachRemoveReceiver = AttachRemoveReceiver.register(this, new AttachRemoveReceiver.OnAttachRemoveListener() {
            @Override
            public void onAttachRemove(int position) {
                setMarkFileVisibility();
            }
        });
    }

    @Override
    protected String getPageTitle() {
        // Reads both lessonItem and errorInfo, so it gives a valid title only after initView has
        // filled them from the Intent.
        return lessonItem.getName() + errorInfo.getNumber() + "题 - 一键批注";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lesson_exam_error_mark;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        Intent intent = getIntent();
        errorInfo = (ErrorQuestionRank) intent.getSerializableExtra(ConstantsUtil.BUNDLE);
        lessonItem = (LessonItem) intent.getSerializableExtra(ConstantsUtil.BUNDLE_PAPER);
        // A missing extra leaves position at -1.
        position = intent.getIntExtra(ConstantsUtil.BUNDLE_POSITION, -1);
        initData();
    }

    @Override
    protected void initData() {
        stvNumber.setRightString(errorInfo.getNumberMsg());
        stvCount.setRightString(errorInfo.getErrorCount() + " / " + errorInfo.getTotalCount());
        tvStudent.setText(errorInfo.getUserNames());
        // The answer-rate breakdown, the correct answer and the student row are filled and shown
        // only for type 1; every other type hides llStudent.
        if(errorInfo.getType() == 1) {
            StringBuilder stringBuilder = new StringBuilder();
            if (errorInfo.getDetailList() != null) {
                for (UserChooseDetail item : errorInfo.getDetailList()) {
                    // With two details whose result and rate are A and 30%, then B and 50%, the
                    // builder holds "A(30%) , B(50%) , ".
                    stringBuilder.append(item.getResult() + "(" + item.getRate() + ") , ");
                }
            }
            // Cutting the last two characters drops the trailing ", ", which gives "A(30%) ,
            // B(50%) " in the example. With a null or empty list nothing is cut, and tvErrorRate
            // keeps the text it already had.
            if (stringBuilder.length() > 0) {
                tvErrorRate.setText(stringBuilder.subSequence(0, stringBuilder.length() - 2));
            }
            stvRightResult.setRightString(errorInfo.getRightResult());
            llStudent.setVisibility(View.VISIBLE);
        } else {
            llStudent.setVisibility(View.GONE);
        }
        mleMark.setContentText(errorInfo.getMark());
        List<FileInfo> markFileList = errorInfo.getMarkFileInfoList();
        markFileAdapter = new AttachFlowAdapter(this, markFileList, true);
        // Five matches the five MarkFile slots that the save success handler fills.
        markFileAdapter.setMaxCount(5);
        tfMarkFile.setAdapter(markFileAdapter);
        setMarkFileVisibility();
    }

    private void setMarkFileVisibility() {
        // With three attachments the label reads "(3)"; with none, the row and the label are both
        // hidden.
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
        // Cancelled pickers are ignored; each accepted case turns its result into a list of local
        // paths and hands it to uploadFile.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // images chosen with the picture selector
                case UploadDialog.REQ_IMAGE:
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    List<String> pathList = new ArrayList<>();
                    for (LocalMedia item : selectList) {
                        pathList.add(item.getPath());
                    }
                    uploadFile(pathList);
                    break;
                // video file
                case UploadDialog.REQ_VIDEO:
                    pathList = new ArrayList<>();
                    pathList.add(VideoFileActivity.getPath(data));
                    uploadFile(pathList);
                    break;
                // picture
                case UploadDialog.REQ_PICTURE:
                    pathList = new ArrayList<>();
                    pathList.add(PictureActivity.getPath(data));
                    uploadFile(pathList);
                    break;
                // file path returned in the bundle extra
                case UploadDialog.REQ_COURSE:
                    String content = data.getStringExtra(ConstantsUtil.BUNDLE);
                    // An empty or missing path is skipped, so no upload is started.
                    if (StringUtil.isNotEmpty(content)) {
                        pathList = new ArrayList<>();
                        pathList.add(content);
                        uploadFile(pathList);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The activity registers with ProjectApp while it is resumed and is removed from it in
        // onDestroy.
        ProjectApp.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ProjectApp.removeActivity(this);
        // The receivers were registered in onCreate and are unregistered here, so they do not
        // outlive the activity.
        UploadSuccessReceiver.unregister(this, uploadReceiver);
        AttachRemoveReceiver.unregister(this, attachRemoveReceiver);
    }

    @OnClick({R.id.llUpload, R.id.llReply, R.id.stvErrorRate, R.id.stvStudent})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.llUpload:
                // Opens the upload source chooser; its picker results come back through
                // onActivityResult.
                UploadDialog.showUploadDialog(this, 12);
                break;
            case R.id.llReply:
                saveMark();
                break;
            case R.id.stvErrorRate:
                // Each of these headers toggles its detail text and swaps the arrow between right
                // (collapsed) and down (expanded).
                if (tvErrorRate.getVisibility() == View.VISIBLE) {
                    stvErrorRate.setRightIcon(R.drawable.arrow_right);
                    tvErrorRate.setVisibility(View.GONE);
                } else {
                    stvErrorRate.setRightIcon(R.drawable.arrow_down);
                    tvErrorRate.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.stvStudent:
                if (tvStudent.getVisibility() == View.VISIBLE) {
                    stvStudent.setRightIcon(R.drawable.arrow_right);
                    tvStudent.setVisibility(View.GONE);
                } else {
                    stvStudent.setRightIcon(R.drawable.arrow_down);
                    tvStudent.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    /**
     * Uploads the paths one at a time: only when the first succeeds is it added to the adapter,
     * removed from the list, and the rest uploaded by a recursive call. With three paths this
     * makes three uploads in order, and the chain stops once the list is empty. The caller's list
     * is emptied as the chain runs.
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
        RequestParams params = new RequestParams();
        final String mark = mleMark.getContentText();
        final int replyFileCount = markFileAdapter.getCount();
        // Rejects the save only when the text is empty and there are no attachments; either one on
        // its own is enough.
        if (TextUtils.isEmpty(mark) && replyFileCount == 0) {
            CommonUtils.showToast("请输入批注或上传批注附件");
            return;
        }
        params.put("questionId", errorInfo.getId());
        params.put("lessonId", lessonItem.getLessonId());
        params.put("lessonItemId", lessonItem.getId());
        params.put("lessonExamId", errorInfo.getLessonExamId());
        params.put("mark", mark);
        // Attachments are sent as MarkFile1, MarkFile2 and so on in adapter order; two files give
        // MarkFile1 and MarkFile2.
        for (int i = 0; i < replyFileCount; i++) {
            params.put("MarkFile" + (i+1), markFileAdapter.getItem(i).getPath());
        }
        httpClient.post("/lesson/SetLessonExamMark", params, new HttpBaseHandler<String>(LessonExamErrorMarkActivity.this) {
            @Override
            public BaseResult<String> getBaseResult(String content) {
                // The response body is parsed as JSON into a BaseResult that wraps a String.
                return JSON.parseObject(content, new TypeReference<BaseResult<String>>() {
                });
            }

            @Override
            public void onSuccess(String content, Header[] headers) {
                super.onSuccess(content, headers);
                Intent intent = new Intent();
                errorInfo.setMark(mark);
                // All five slots are cleared first, so attachments removed since the question was
                // loaded do not survive in the returned object.
                errorInfo.setMarkFile1(null);
                errorInfo.setMarkFile2(null);
                errorInfo.setMarkFile3(null);
                errorInfo.setMarkFile4(null);
                errorInfo.setMarkFile5(null);
                // replyFileCount was read when Save was clicked, and the adapter holds at most
                // five items, so indices 0 to 4 map to slots 1 to 5.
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
                intent.putExtra(ConstantsUtil.BUNDLE, errorInfo);
                intent.putExtra(ConstantsUtil.BUNDLE_POSITION, position);
                // The caller receives the updated question and its position with RESULT_OK, and
                // the screen closes.
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }
}
