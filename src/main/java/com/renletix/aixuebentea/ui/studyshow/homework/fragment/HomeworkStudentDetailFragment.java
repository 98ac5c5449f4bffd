/*
 * Shows one student's answer to a homework and the teacher's marking of it. initView reads the
 * homework and the student from the fragment arguments, and getData posts their ids to the
 * answer-detail endpoint. On success the result is stored, and setHomework fills the name and time
 * rows, the answer and mark sections and the grade row. Afterwards onClick lets the user fold each
 * section open or closed by tapping its header.
 */
package com.renletix.aixuebentea.ui.studyshow.homework.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.AttachFlowAdapter;
import com.renletix.aixuebentea.http.AppHttpClient;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.homework.Homework;
import com.renletix.aixuebentea.model.homework.HomeworkAnswerDetail;
import com.renletix.aixuebentea.model.homework.HomeworkUser;
import com.renletix.aixuebentea.ui.base.BaseFragment;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;
import com.zhy.view.flowlayout.TagFlowLayout;

import cz.msebera.android.httpclient.Header;

/**
 * 学生作业答题详情fragment
 */
public class HomeworkStudentDetailFragment extends BaseFragment {
    @Bind(R.id.stvUserName)
    SuperTextView stvUserName;
    @Bind(R.id.stvTime)
    SuperTextView stvTime;
    @Bind(R.id.stvFeedbackContent)
    SuperTextView stvFeedbackContent;
    @Bind(R.id.llContent)
    LinearLayout llContent;
    @Bind(R.id.tvContent)
    TextView tvContent;
    @Bind(R.id.llMark)
    LinearLayout llMark;
    @Bind(R.id.stvReplyContent)
    SuperTextView stvReplyContent;
    @Bind(R.id.tvMarkContent)
    TextView tvMarkContent;
    @Bind(R.id.llFeedbackFile)
    LinearLayout llFeedbackFile;
    @Bind(R.id.stvFeedbackFile)
    SuperTextView stvFeedbackFile;
    @Bind(R.id.tfFeedbackFile)
    TagFlowLayout tfFeedbackFile;
    @Bind(R.id.llReplyFile)
    LinearLayout llReplyFile;
    @Bind(R.id.stvMarkFile)
    SuperTextView stvMarkFile;
    @Bind(R.id.tfReplyFile)
    TagFlowLayout tfReplyFile;
    @Bind(R.id.stvPass)
    SuperTextView stvPass;
    /**
     * This stays null until the detail request succeeds, and setHomework returns early while it is
     * null.
     */
    private HomeworkAnswerDetail homeworkAnswerDetail;
    private Homework homework;
    /**
     * Besides supplying the request ids, this object receives the user name from the response,
     * which setHomework then displays.
     */
    private HomeworkUser homeworkUser;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_homework_student_detail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Both arguments must be present, because getData dereferences them straight away.
        homework = (Homework) getArguments().getSerializable(ConstantsUtil.BUNDLE);
        homeworkUser = (HomeworkUser) getArguments().getSerializable(ConstantsUtil.BUNDLE_HOMEWORK_USER);
        getData();
    }

    private void getData(){
        RequestParams params = new RequestParams();
        params.put("homeworkId", homework.getId());
        params.put("userId", homeworkUser.getUserId());
        // A group id of 0 is left out of the request. For example, groupId 0 sends only homeworkId
        // and userId.
        if(homeworkUser.getGroupId() != 0) {
            params.put("groupId", homeworkUser.getGroupId());
        }
        AppHttpClient.getHttpClient(getActivity()).post("/homework/GetHomeworkAnswerDetail", params, new HttpBaseHandler<HomeworkAnswerDetail>(getActivity()) {
            @Override
            public BaseResult<HomeworkAnswerDetail> getBaseResult(String content) {
                // The TypeReference keeps the generic parameter, so fastjson builds a
                // HomeworkAnswerDetail inside the result instead of a plain map.
                return JSON.parseObject(content, new TypeReference<BaseResult<HomeworkAnswerDetail>>(){});
            }

            @Override
            public void onSuccess(HomeworkAnswerDetail data, Header[] headers) {
                homeworkAnswerDetail = data;
                // The name must be copied before setHomework runs, since setHomework reads it back
                // from homeworkUser to build the name row.
                homeworkUser.setUserName(data.getAnswer().getUserName());
                setHomework();
            }
        });
    }

    private void setHomework(){
        if(homeworkAnswerDetail == null){
            return;
        }
        // The row renders as the name followed by the group name in parentheses; for example, a
        // group name of A gives name(A).
        stvUserName.setRightString(homeworkUser.getUserName() + "(" + homeworkAnswerDetail.getAnswer().getGroupName() + ")");
        stvTime.setRightString(StringUtil.dateToString(homeworkAnswerDetail.getAnswer().getCreateTime()));
        // Blank content counts as none. Content of two spaces trims to empty, so the whole
        // answer-text block is hidden instead of shown empty.
        if(homeworkAnswerDetail.getAnswer().getContent() != null && StringUtil.isNotEmpty(homeworkAnswerDetail.getAnswer().getContent().trim())){
            tvContent.setText(homeworkAnswerDetail.getAnswer().getContent());
            llContent.setVisibility(View.VISIBLE);
        }
        else{
            llContent.setVisibility(View.GONE);
        }

        // The attachment block appears only when the list has at least one entry, and
        // AttachFlowAdapter turns each file into a tag.
        if(homeworkAnswerDetail.getAnswerFileInfoList().size() > 0){
            AttachFlowAdapter adapter = new AttachFlowAdapter(getActivity(), homeworkAnswerDetail.getAnswerFileInfoList(), false);
            tfFeedbackFile.setAdapter(adapter);
            llFeedbackFile.setVisibility(View.VISIBLE);
        }
        else{
            llFeedbackFile.setVisibility(View.GONE);
        }

        // Mark text uses the same trimmed blank test as the answer text, and it toggles the mark
        // block.
        if(homeworkAnswerDetail.getAnswer().getMarkContent() != null && StringUtil.isNotEmpty(homeworkAnswerDetail.getAnswer().getMarkContent().trim())){
            tvMarkContent.setText(homeworkAnswerDetail.getAnswer().getMarkContent());
            llMark.setVisibility(View.VISIBLE);
        }
        else{
            llMark.setVisibility(View.GONE);
        }

        // Mark files are handled like answer files but go to the reply flow layout.
        if(homeworkAnswerDetail.getMarkFileInfoList().size() > 0){
            AttachFlowAdapter adapter = new AttachFlowAdapter(getActivity(), homeworkAnswerDetail.getMarkFileInfoList(), false);
            tfReplyFile.setAdapter(adapter);
            llReplyFile.setVisibility(View.VISIBLE);
        }
        else{
            llReplyFile.setVisibility(View.GONE);
        }
        // The grade row is hidden only when there is neither mark text nor any mark file. Either
        // one is enough to show it.
        if(StringUtil.isEmpty(homeworkAnswerDetail.getAnswer().getMarkContent()) && homeworkAnswerDetail.getMarkFileInfoList().size() == 0){
            stvPass.setVisibility(View.GONE);
        }
        else{
            stvPass.setVisibility(View.VISIBLE);
            // Best outranks pass: an answer marked best shows 优秀 (excellent) whatever its pass
            // flag. Otherwise the pass flag picks 合格 (pass) or 不合格 (fail).
            if(homeworkAnswerDetail.getAnswer().isBest()){
                stvPass.setRightString("优秀");
            }
            else if(homeworkAnswerDetail.getAnswer().isPass()){
                stvPass.setRightString("合格");
            }
            else if(!homeworkAnswerDetail.getAnswer().isPass()){
                stvPass.setRightString("不合格");
            }
            else{
                stvPass.setVisibility(View.GONE);
            }
        }
    }

    /**
     * One handler serves all four section headers, each wired through the binder's click
     * forwarding.
     */
    @OnClick({R.id.stvFeedbackContent, R.id.stvReplyContent, R.id.stvFeedbackFile, R.id.stvMarkFile})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.stvFeedbackContent:
                // Each tap flips the body between VISIBLE and GONE and sets the arrow to match:
                // right when collapsed, down when expanded. The arrow follows the new state, not
                // the previous icon.
                if(tvContent.getVisibility() == View.VISIBLE){
                    stvFeedbackContent.setRightIcon(R.drawable.arrow_right);
                    tvContent.setVisibility(View.GONE);
                }
                else{
                    stvFeedbackContent.setRightIcon(R.drawable.arrow_down);
                    tvContent.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.stvReplyContent:
                // The same toggle applies to the mark text under the reply header.
                if(tvMarkContent.getVisibility() == View.VISIBLE){
                    stvReplyContent.setRightIcon(R.drawable.arrow_right);
                    tvMarkContent.setVisibility(View.GONE);
                }
                else{
                    stvReplyContent.setRightIcon(R.drawable.arrow_down);
                    tvMarkContent.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.stvFeedbackFile:
                // The same toggle applies to the answer attachments' flow layout.
                if(tfFeedbackFile.getVisibility() == View.VISIBLE){
                    stvFeedbackFile.setRightIcon(R.drawable.arrow_right);
                    tfFeedbackFile.setVisibility(View.GONE);
                }
                else{
                    stvFeedbackFile.setRightIcon(R.drawable.arrow_down);
                    tfFeedbackFile.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.stvMarkFile:
                // The same toggle applies to the mark attachments' flow layout. Ids other than
                // these four fall through the switch and change nothing.
                if(tfReplyFile.getVisibility() == View.VISIBLE){
                    stvMarkFile.setRightIcon(R.drawable.arrow_right);
                    tfReplyFile.setVisibility(View.GONE);
                }
                else{
                    stvMarkFile.setRightIcon(R.drawable.arrow_down);
                    tfReplyFile.setVisibility(View.VISIBLE);
                }
                break;
        }
    }
}
