/*
 * Shows one teaching-research item in full. actionStart passes the item through the intent, and
 * initView reads it back to get the id for a request to the detail endpoint. On success the
 * returned item replaces the passed one, and setData fills in the title, subject, a content
 * fragment, the teacher names and any attachments. Tapping the content, user or file header shows
 * or hides its section and swaps the header arrow.
 */
package com.renletix.aixuebentea.ui.teachresearch;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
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
import com.renletix.aixuebentea.model.teachresearch.TeachResearch;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.ui.fragment.TaskContentFragment;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;
import com.zhy.view.flowlayout.TagFlowLayout;

import cz.msebera.android.httpclient.Header;

public class TeachResearchDetailActivity extends BaseTitleBarActivity {
    @Bind(R.id.stvTitle)
    SuperTextView stvTitle;
    @Bind(R.id.stvSubject)
    SuperTextView stvSubject;
    @Bind(R.id.stvContent)
    SuperTextView stvContent;
    @Bind(R.id.llContent)
    LinearLayout llContent;
    @Bind(R.id.stvUser)
    SuperTextView stvUser;
    @Bind(R.id.tvUser)
    TextView tvUser;
    @Bind(R.id.llFile)
    LinearLayout llFile;
    @Bind(R.id.stvFiles)
    SuperTextView stvFiles;
    @Bind(R.id.tfFiles)
    TagFlowLayout tfFiles;
    /**
     * Starts as the item from the intent, which is used for its id and the page title, and is then
     * replaced by the server result.
     */
    private TeachResearch teachResearch;

    public static void actionStart(Context context, TeachResearch teachResearch) {
        Intent intent = new Intent(context, TeachResearchDetailActivity.class);
        // The item is put into the intent as a Serializable extra and read back with
        // getSerializableExtra.
        intent.putExtra(ConstantsUtil.BUNDLE, teachResearch);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_teach_research_detail;
    }

    @Override
    protected String getPageTitle() {
        // Appends the detail string to the item's title. For example, a title of "Lesson review"
        // gives "Lesson review - " followed by that string.
        return teachResearch.getTitle() + " - " + getString(R.string.detail);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        teachResearch = (TeachResearch) getIntent().getSerializableExtra(ConstantsUtil.BUNDLE);
        // Data is loaded on every initView. The screen fills in only once the response arrives.
        getData();
    }

    @OnClick({R.id.stvContent, R.id.stvUser, R.id.stvFiles})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.stvContent:
                // Each row works as a toggle. A visible section is hidden and its arrow points
                // right; a hidden section is shown and its arrow points down.
                if (llContent.getVisibility() == View.VISIBLE) {
                    stvContent.setRightIcon(R.drawable.arrow_right);
                    llContent.setVisibility(View.GONE);
                } else {
                    stvContent.setRightIcon(R.drawable.arrow_down);
                    llContent.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.stvUser:
                if (tvUser.getVisibility() == View.VISIBLE) {
                    stvUser.setRightIcon(R.drawable.arrow_right);
                    tvUser.setVisibility(View.GONE);
                } else {
                    stvUser.setRightIcon(R.drawable.arrow_down);
                    tvUser.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.stvFiles:
                // This acts on tfFiles, the list inside the file section. setData controls the
                // whole llFile block.
                if (tfFiles.getVisibility() == View.VISIBLE) {
                    stvFiles.setRightIcon(R.drawable.arrow_right);
                    tfFiles.setVisibility(View.GONE);
                } else {
                    stvFiles.setRightIcon(R.drawable.arrow_down);
                    tfFiles.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    private void getData() {
        RequestParams params = new RequestParams();
        // Only the id of the passed item is sent; every other detail comes from the response.
        params.put("id", teachResearch.getId());
        httpClient.post("/TeachResearch/Detail", params, new HttpBaseHandler<TeachResearch>(this) {
            @Override
            public BaseResult<TeachResearch> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<TeachResearch>>() {
                });
            }

            @Override
            public void onSuccess(TeachResearch result, Header[] headers) {
                // The result replaces the passed item even when it is null, and setData then
                // returns without drawing anything.
                teachResearch = result;
                setData();
            }
        });
    }

    private void setData() {
        if (teachResearch == null) {
            return;
        }
        stvTitle.setRightString(teachResearch.getTitle());
        stvSubject.setRightString(teachResearch.getSubjectName());
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        Bundle bundle = new Bundle();
        // The content goes to TaskContentFragment as a Serializable argument under BUNDLE.
        bundle.putSerializable(ConstantsUtil.BUNDLE, teachResearch.getContent());
        TaskContentFragment taskContentFragment = new TaskContentFragment();
        taskContentFragment.setArguments(bundle);
        // replace rather than add, so a second setData swaps the content fragment instead of
        // stacking another one in containerContent.
        ft.replace(R.id.containerContent, taskContentFragment);
        // commitAllowingStateLoss lets the commit go through even if the response arrives after
        // the activity saved its state. In that case the transaction can be lost on restore.
        ft.commitAllowingStateLoss();
        tvUser.setText(teachResearch.getTeacherNames());
        // A null or empty attachment list hides the whole file section, not just the tag list.
        if (teachResearch.getTeachResearchFileList() != null && teachResearch.getTeachResearchFileList().size() > 0) {
            AttachFlowAdapter attachFlowAdapter = new AttachFlowAdapter(this, teachResearch.getTeachResearchFileList(), false);
            tfFiles.setAdapter(attachFlowAdapter);
            llFile.setVisibility(View.VISIBLE);
        } else {
            llFile.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        removeActivity(this);
    }
}
