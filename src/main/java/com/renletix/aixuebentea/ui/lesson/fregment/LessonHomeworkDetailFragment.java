/*
 * Shows one student's homework feedback for a lesson item: first the student name from the
 * arguments, then, after a POST for the detail, the submitted text, attached files, score, best
 * label and marked files. initView reads both Serializable arguments and sets up the attachment
 * flow layout before getData starts the request, so that adapter already exists when onSuccess
 * refreshes it. The marked-file adapter, by contrast, is only created inside onSuccess. The two
 * file lists are the backing data the adapters read.
 */
package com.renletix.aixuebentea.ui.lesson.fregment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.AttachFlowAdapter;
import com.renletix.aixuebentea.http.AppHttpClient;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.FileInfo;
import com.renletix.aixuebentea.model.lesson.LessonHomeworkFeedback;
import com.renletix.aixuebentea.model.lesson.LessonItem;
import com.renletix.aixuebentea.model.lesson.LessonUserFeedback;
import com.renletix.aixuebentea.ui.base.BaseFragment;
import com.renletix.aixuebentea.ui.images.IMGEditActivity;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.zhy.view.flowlayout.TagFlowLayout;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class LessonHomeworkDetailFragment extends BaseFragment {
    @Bind(R.id.userName)
    TextView userName;
    @Bind(R.id.tvContent)
    TextView tvContent;
    @Bind(R.id.llFile)
    LinearLayout llFile;
    @Bind(R.id.tfFile)
    TagFlowLayout tfFile;
    @Bind(R.id.llReplyFile)
    LinearLayout llReplyFile;
    @Bind(R.id.tfReplyFile)
    TagFlowLayout tfMarkFile;
    @Bind(R.id.tvScore)
    TextView tvScore;
    @Bind(R.id.tvBest)
    TextView tvBest;
    /**
     * Backing list for attachFlowAdapter; it is filled in place so the adapter sees new items
     * after notifyDataChanged.
     */
    private List<FileInfo> attachFileList=new ArrayList<>();
    private List<FileInfo> markFileList=new ArrayList<>();
    private AttachFlowAdapter attachFlowAdapter;
    private AttachFlowAdapter replyFileAdapter;
    private LessonItem lessonItem;
    private LessonUserFeedback lessonUserFeedback;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_lesson_homework_detail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Both arguments must be set: lessonUserFeedback is used right away without a null check,
        // and lessonItem later in getData.
        lessonItem = (LessonItem)getArguments().getSerializable(ConstantsUtil.BUNDLE);
        lessonUserFeedback =(LessonUserFeedback) getArguments().getSerializable(ConstantsUtil.BUNDLE_LESSON_USER_FEEDBACK);
        userName.setText(lessonUserFeedback.getUserName());
        attachFlowAdapter =new AttachFlowAdapter(getActivity(), attachFileList, false);
        attachFlowAdapter.setImageClickListener(new AttachFlowAdapter.OnImageClickListener() {
            @Override
            public void onClick(List<FileInfo> fileInfoList,int position) {
                // Only image paths go to the viewer, so the tapped index is remapped into the
                // image-only list; e.g. files [doc, img, img] tapped at 2 give an imgList of two
                // paths and imgPosition 1. A tap on a non-image leaves imgPosition at 0.
                List<String> imgList = new ArrayList<>();
                int imgPosition=0;
                for (int i = 0; i< fileInfoList.size(); i++) {
                    if (CommonUtils.isImg(fileInfoList.get(i).getPath())) {
                        imgList.add(fileInfoList.get(i).getPath());
                        if(i==position){
                            imgPosition=imgList.size()-1;
                        }
                    }
                }
                IMGEditActivity.actionStart(getActivity(), imgList, imgPosition, false);
            }
        });
        tfFile.setAdapter(attachFlowAdapter);
        getData();
    }

    private void getData() {
        RequestParams params = new RequestParams();
        params.put("userId", lessonUserFeedback.getUserId());
        params.put("lessonItemId", lessonItem.getId());
        AppHttpClient.getHttpClient(getActivity()).post("/lesson/GetHomeworkFeedbackDetail",
                params, new HttpBaseHandler<LessonHomeworkFeedback>(getActivity()) {
            @Override
            public BaseResult<LessonHomeworkFeedback> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<LessonHomeworkFeedback>>() {
                });
            }

            @Override
            public void onSuccess(LessonHomeworkFeedback lessonFeedback, Header[] headers) {
                tvContent.setText(lessonFeedback.getContent());
                // Appends the returned files to the list the adapter already holds, then
                // setResultFile redraws the adapter and shows or hides the section.
                attachFileList.addAll(lessonFeedback.getFileList());
                setResultFile();
                // The score text is only set for marked feedback, and the best label only made
                // visible when flagged; otherwise the layout's defaults stay.
                if (lessonFeedback.isMark()) {
                    tvScore.setText(lessonFeedback.getScore() + "分");
                }
                if (lessonFeedback.isBest()) {
                    tvBest.setVisibility(View.VISIBLE);
                }
                markFileList.clear();
                markFileList.addAll(lessonFeedback.getMarkFileInfoList());
                setMarkFile();

            }
        });
    }

    private void setResultFile(){
        attachFlowAdapter.notifyDataChanged();

        if (attachFileList.size() > 0) {
            llFile.setVisibility(View.VISIBLE);
        } else {
            llFile.setVisibility(View.GONE);
        }
    }

    private void setMarkFile() {
        // A new adapter with a cap of five is built on every call. It must exist before
        // setReplyFileVisibility reads its count, which is why that call comes last.
        replyFileAdapter = new AttachFlowAdapter(getActivity(), markFileList, false);
        replyFileAdapter.setMaxCount(5);
        tfMarkFile.setAdapter(replyFileAdapter);
        setReplyFileVisibility();
    }

    private void setReplyFileVisibility() {
        if (replyFileAdapter.getCount() > 0) {
            llReplyFile.setVisibility(View.VISIBLE);
        } else {
            llReplyFile.setVisibility(View.GONE);
        }
    }
}
