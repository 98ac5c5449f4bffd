/*
 * Creates or edits one lesson chapter. actionStart passes a LessonItem, and initView reads it and
 * fills the name and description fields. Tapping llSave runs save, which checks both fields and
 * posts them with the chapter's Id and LessonId to /lesson/SaveChapter. On success it broadcasts a
 * lesson-item refresh and closes the screen. A missing chapter or an Id of 0 shows the add title;
 * any other Id shows the edit title.
 */
package com.renletix.aixuebentea.ui.lesson;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.lesson.LessonItem;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.ui.lesson.receiver.LessonItemRefreshReceiver;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.widget.edittext.MultiLineEditText;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

import cz.msebera.android.httpclient.Header;

public class LessonAddChapterActivity extends BaseTitleBarActivity {

    @Bind(R.id.stvTitle)
    SuperTextView stvTitle;
    @Bind(R.id.mleReplyContent)
    MultiLineEditText mleReplyContent;
    private LessonItem chapter;

    public static void actionStart(Context context, LessonItem chapter) {
        Intent intent = new Intent(context, LessonAddChapterActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, chapter);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lesson_add_chapter;
    }

    @Override
    protected String getPageTitle() {
        if (chapter == null || chapter.getId() == 0) {
            return getString(R.string.lesson_add_chapter);
        } else {
            return getString(R.string.lesson_edit_chapter);
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        chapter = (LessonItem) getIntent().getSerializableExtra(ConstantsUtil.BUNDLE);
        setChapter();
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

    /**
     * A missing or empty description gets the placeholder "无". That way the required-description
     * check in save passes unless the user clears the field.
     */
    private void setChapter() {
        if (chapter != null) {
            stvTitle.setCenterEditString(chapter.getName());
            mleReplyContent.setContentText(chapter.getDescribe());
        }
        if (chapter == null || StringUtil.isEmpty(chapter.getDescribe())) {
            mleReplyContent.setContentText("无");
        }
    }

    @OnClick({R.id.llSave})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.llSave:
                save();
                break;
        }
    }

    /**
     * The name is checked before the description, so only one toast appears. The Id is sent
     * unchanged, so a chapter with Id 0 is saved as a new one, matching the add title from
     * getPageTitle.
     */
    private void save() {
        if (StringUtil.isEmpty(stvTitle.getCenterEditValue())) {
            CommonUtils.showToast(R.string.please_input_lesson_chapter_name);
            return;
        }
        if (StringUtil.isEmpty(mleReplyContent.getContentText())) {
            CommonUtils.showToast(R.string.please_input_lesson_chapter_describe);
            return;
        }
        RequestParams params = new RequestParams();
        params.put("Id", chapter.getId());
        params.put("LessonId", chapter.getLessonId());
        params.put("Name", stvTitle.getCenterEditValue());
        params.put("Describe", mleReplyContent.getContentText());

        httpClient.post("/lesson/SaveChapter", params, new HttpBaseHandler<Long>(this) {
            @Override
            public BaseResult<Long> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<Long>>() {
                });
            }

            @Override
            public void onSuccess(Long id, Header[] headers) {
                super.onSuccess(id, headers);
                LessonItemRefreshReceiver.sendBroadcast(LessonAddChapterActivity.this);
                finish();
            }
        });
    }

}
