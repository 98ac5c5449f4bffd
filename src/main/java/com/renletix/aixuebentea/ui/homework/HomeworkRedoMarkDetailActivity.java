/*
 * Shows one answer to a homework that needs redoing, together with its marking. actionStart puts
 * the homework and the answer into the intent, and initView reads them back and calls getData.
 * getData posts the answer id to the server. On success it stores the parsed HomeworkAnswerDetail
 * and calls setHomework, which fills the title, user name, time, answer text, answer files, mark
 * text and mark files. setHomework hides each section that has nothing to show. The four header
 * rows each open or close the body of their section through onClick.
 */
package com.renletix.aixuebentea.ui.homework;

import android.content.Context;
import android.content.Intent;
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
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.homework.Homework;
import com.renletix.aixuebentea.model.homework.HomeworkAnswer;
import com.renletix.aixuebentea.model.homework.HomeworkAnswerDetail;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;
import com.zhy.view.flowlayout.TagFlowLayout;

import cz.msebera.android.httpclient.Header;

/**
 * The view binder fills these fields, so they are null until binding has run.
 */
public class HomeworkRedoMarkDetailActivity extends BaseTitleBarActivity {
    @Bind(R.id.stvTitle)
    SuperTextView stvTitle;
    @Bind(R.id.stvUserName)
    SuperTextView stvUserName;
    @Bind(R.id.stvTime)
    SuperTextView stvTime;
    @Bind(R.id.stvContent)
    SuperTextView stvContent;
    @Bind(R.id.llContent)
    LinearLayout llContent;
    @Bind(R.id.tvContent)
    TextView tvContent;
    @Bind(R.id.stvMarkContent)
    SuperTextView stvMarkContent;
    @Bind(R.id.tvMarkContent)
    TextView tvMarkContent;
    @Bind(R.id.llMarkContent)
    LinearLayout llMarkContent;
    @Bind(R.id.llFile)
    LinearLayout llFile;
    @Bind(R.id.stvFile)
    SuperTextView stvFile;
    @Bind(R.id.tfFile)
    TagFlowLayout tfFile;
    @Bind(R.id.llMarkFile)
    LinearLayout llMarkFile;
    @Bind(R.id.stvMarkFile)
    SuperTextView stvMarkFile;
    @Bind(R.id.tfMarkFile)
    TagFlowLayout tfMarkFile;
    private Homework homework;
    private HomeworkAnswer homeworkAnswer;
    /**
     * Stays null until the request in getData succeeds. setHomework relies on that to do nothing
     * beforehand.
     */
    private HomeworkAnswerDetail homeworkAnswerDetail;

    /**
     * Both extras are read back in initView with getSerializableExtra under the same keys, so the
     * keys used here and there must match.
     */
    public static void actionStart(Context context, Homework homework, HomeworkAnswer homeworkAnswer) {
        Intent intent = new Intent(context, HomeworkRedoMarkDetailActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, homework);
        intent.putExtra(ConstantsUtil.BUNDLE_HOMEWORK_ANSWER, homeworkAnswer);
        context.startActivity(intent);
    }

    @Override
    protected String getPageTitle() {
        // For example, a homework named "Essay" answered by user "U1" gives "Essay - U1 - "
        // followed by the homework_deatil string. Both extras must already have been read for this
        // to work.
        return homework.getName() + " - " + homeworkAnswer.getUserName() + " - " + getString(R.string.homework_deatil);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The extras have to be read before getData runs, because getData dereferences
        // homeworkAnswer to get its id.
        Intent intent = getIntent();
        homework = (Homework) intent.getSerializableExtra(ConstantsUtil.BUNDLE);
        homeworkAnswer = (HomeworkAnswer) intent.getSerializableExtra(ConstantsUtil.BUNDLE_HOMEWORK_ANSWER);
        getData();
    }

    @OnClick({R.id.stvContent, R.id.stvMarkContent, R.id.stvFile, R.id.stvMarkFile})
    public void onClick(View view) {
        // Each case flips one body view. A visible body becomes GONE and its header shows the
        // right arrow; a hidden body becomes VISIBLE and shows the down arrow. Only the inner body
        // changes, so a whole section hidden by setHomework stays hidden.
        switch (view.getId()) {
            case R.id.stvContent:
                if (tvContent.getVisibility() == View.VISIBLE) {
                    stvContent.setRightIcon(R.drawable.arrow_right);
                    tvContent.setVisibility(View.GONE);
                } else {
                    stvContent.setRightIcon(R.drawable.arrow_down);
                    tvContent.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.stvMarkContent:
                if (tvMarkContent.getVisibility() == View.VISIBLE) {
                    stvMarkContent.setRightIcon(R.drawable.arrow_right);
                    tvMarkContent.setVisibility(View.GONE);
                } else {
                    stvMarkContent.setRightIcon(R.drawable.arrow_down);
                    tvMarkContent.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.stvFile:
                if (tfFile.getVisibility() == View.VISIBLE) {
                    stvFile.setRightIcon(R.drawable.arrow_right);
                    tfFile.setVisibility(View.GONE);
                } else {
                    stvFile.setRightIcon(R.drawable.arrow_down);
                    tfFile.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.stvMarkFile:
                if (tfMarkFile.getVisibility() == View.VISIBLE) {
                    stvMarkFile.setRightIcon(R.drawable.arrow_right);
                    tfMarkFile.setVisibility(View.GONE);
                } else {
                    stvMarkFile.setRightIcon(R.drawable.arrow_down);
                    tfMarkFile.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    private void setHomework() {
        // Returns early when no detail has been loaded yet. The same happens if the server's
        // success result was null.
        if (homeworkAnswerDetail == null) {
            return;
        }
        stvTitle.setRightString(homework.getName());
        stvUserName.setRightString(homeworkAnswer.getUserName());
        stvTime.setRightString(StringUtil.dateToString(homeworkAnswerDetail.getAnswer().getCreateTime()));
        // The null check has to come before trim. Whitespace-only content counts as empty: "  "
        // trims to "" and hides the section.
        if (homeworkAnswerDetail.getAnswer().getContent() != null && StringUtil.isNotEmpty(homeworkAnswerDetail.getAnswer().getContent().trim())) {
            tvContent.setText(homeworkAnswerDetail.getAnswer().getContent());
            llContent.setVisibility(View.VISIBLE);
        } else {
            llContent.setVisibility(View.GONE);
        }

        // The file list is used without a null check. An empty list hides the whole file section
        // instead of showing an empty flow.
        if (homeworkAnswerDetail.getAnswerFileInfoList().size() > 0) {
            AttachFlowAdapter adapter = new AttachFlowAdapter(this, homeworkAnswerDetail.getAnswerFileInfoList(), false);
            tfFile.setAdapter(adapter);
            llFile.setVisibility(View.VISIBLE);
        } else {
            llFile.setVisibility(View.GONE);
        }

        // Follows the same null-and-blank rule as the answer content above, applied to the mark
        // text.
        if (homeworkAnswerDetail.getAnswer().getMarkContent() != null && StringUtil.isNotEmpty(homeworkAnswerDetail.getAnswer().getMarkContent().trim())) {
            tvMarkContent.setText(homeworkAnswerDetail.getAnswer().getMarkContent());
            llMarkContent.setVisibility(View.VISIBLE);
        } else {
            llMarkContent.setVisibility(View.GONE);
        }

        // A non-empty mark file list gets its own adapter, so the two flows never share data.
        if (homeworkAnswerDetail.getMarkFileInfoList().size() > 0) {
            AttachFlowAdapter adapter = new AttachFlowAdapter(this, homeworkAnswerDetail.getMarkFileInfoList(), false);
            tfMarkFile.setAdapter(adapter);
            llMarkFile.setVisibility(View.VISIBLE);
        } else {
            llMarkFile.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registers the screen with the base class's activity tracking each time it resumes.
        // onDestroy removes it again.
        addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        removeActivity(this);
    }

    private void getData() {
        RequestParams params = new RequestParams();
        // The answer id is the only parameter, so the server picks the detail from that id alone.
        params.put("answerId", homeworkAnswer.getId());

        httpClient.post("/homework/GetNeedRedoHomeworkAnswer", params, new HttpBaseHandler<HomeworkAnswerDetail>(this) {
            @Override
            public BaseResult<HomeworkAnswerDetail> getBaseResult(String content) {
                // The TypeReference keeps the nested generic type
                // BaseResult<HomeworkAnswerDetail>. Without it, fastjson would not know to build
                // the inner object as a HomeworkAnswerDetail.
                return JSON.parseObject(content, new TypeReference<BaseResult<HomeworkAnswerDetail>>() {
                });
            }

            @Override
            public void onSuccess(HomeworkAnswerDetail result, Header[] headers) {
                // The result must be stored before setHomework runs, because setHomework reads
                // only the field.
                homeworkAnswerDetail = result;
                setHomework();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        // This layout must contain every id the view binder looks up, or binding fails.
        return R.layout.activity_homework_redo_mark_detail;
    }
}
