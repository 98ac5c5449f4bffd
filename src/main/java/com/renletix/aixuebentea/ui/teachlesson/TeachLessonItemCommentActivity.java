/*
 * Shows and edits the comments on one lesson item. The caller passes the item and an owner flag
 * through actionStart, and initView reads them, attaches an adapter over the shared
 * lessonItemCommentList and loads the list from the server. Adding and deleting a comment each
 * post to the server and, on success, change that same list in place and notify the adapter. The
 * stateful layout then switches between its empty and content views according to the list size.
 * The comment box accepts multiple lines only while it has focus.
 */
package com.renletix.aixuebentea.ui.teachlesson;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.lesson.LessonItemCommentAdapter;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.lesson.LessonItem;
import com.renletix.aixuebentea.model.lesson.LessonItemComment;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

/**
 * 小节评论界面
 */
public class TeachLessonItemCommentActivity extends BaseTitleBarActivity {
    LessonItemCommentAdapter mAdapter;
    /**
     * Owned by this activity and handed once to the adapter. Every update clears, adds to or
     * removes from this instance rather than replacing it, so notifyDataSetChanged is enough to
     * refresh the list view.
     */
    private List<LessonItemComment> lessonItemCommentList = new ArrayList<>();
    LessonItem lessonItem;
    @Bind(R.id.etComment)
    EditText etComment;
    @Bind(R.id.listview)
    ListView listview;
    @Bind(R.id.ll_stateful)
    StatefulLayout mLlStateful;
    /**
     * Read from the intent extra, defaulting to false, and passed to the adapter in initAdapter.
     */
    private boolean isOwner;

    /**
     * Opens the screen with the owner flag off.
     */
    public static void actionStart(Context context, LessonItem lessonItem) {
        actionStart(context, lessonItem, false);
    }

    public static void actionStart(Context context, LessonItem lessonItem, boolean isOwner) {
        Intent intent = new Intent(context, TeachLessonItemCommentActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, lessonItem);
        intent.putExtra(ConstantsUtil.BUNDLE_IS_OWNER, isOwner);
        context.startActivity(intent);
    }

    protected String getPageTitle() {
        return lessonItem.getName() + " - 评论";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_teach_lesson_item_comment;
    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        // Both extras must be read before initAdapter and getData run, because those use isOwner
        // and lessonItem.
        lessonItem = (LessonItem) getIntent().getSerializableExtra(ConstantsUtil.BUNDLE);
        isOwner = getIntent().getBooleanExtra(ConstantsUtil.BUNDLE_IS_OWNER, false);
        initAdapter();

        etComment.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    etComment.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
                    etComment.setSingleLine(false);
                } else {
                    etComment.setInputType(InputType.TYPE_CLASS_TEXT);
                    etComment.setSingleLine(true);
                }
            }
        });

        getData();
    }

    private void initAdapter() {
        mAdapter = new LessonItemCommentAdapter(this, lessonItemCommentList);
        mAdapter.setOwner(isOwner);
        listview.setAdapter(mAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with removeActivity in onDestroy, so the activity stays registered from its first
        // resume until it is destroyed.
        addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        removeActivity(this);
    }

    /**
     * 获取列表
     */
    private void getData() {
        RequestParams params = new RequestParams();
        params.put("lessonItemId", lessonItem.getId());
        // Fetches all comments of this lesson item. The reply body is parsed as a BaseResult
        // wrapping a list of comments.
        httpClient.post("/LessonTeacher/GetLessonItemCommentList", params, new HttpBaseHandler<List<LessonItemComment>>(this) {
            @Override
            public BaseResult<List<LessonItemComment>> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<List<LessonItemComment>>>() {
                });
            }

            @Override
            public void onSuccess(List<LessonItemComment> list, Header[] headers) {
                // Clearing and refilling keeps the adapter's list instance. For example, a reply
                // with 0 comments leads to showEmpty and a reply with 3 comments leads to
                // showContent.
                lessonItemCommentList.clear();
                lessonItemCommentList.addAll(list);
                mAdapter.notifyDataSetChanged();
                if (lessonItemCommentList.size() == 0) {
                    mLlStateful.showEmpty();
                } else {
                    mLlStateful.showContent();
                }
            }
        });
    }

    @OnClick({R.id.tvSend})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvSend:
                addComment();
                break;
        }
    }

    private void addComment() {
        String content = etComment.getText().toString();
        // Blank input only shows a toast and sends no request.
        if (StringUtil.isEmpty(content)) {
            CommonUtils.showToast("请输入内容");
            return;
        }
        RequestParams params = new RequestParams();
        params.put("lessonId", lessonItem.getLessonId());
        params.put("lessonItemId", lessonItem.getId());
        params.put("content", content);
        httpClient.post("/LessonTeacher/SaveLessonItemComment", params, new HttpBaseHandler<LessonItemComment>(this) {
            @Override
            public BaseResult<LessonItemComment> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<LessonItemComment>>() {
                });
            }

            @Override
            public void onSuccess(LessonItemComment lessonItemComment, Header[] headers) {
                super.onSuccess(lessonItemComment, headers);
                // The saved comment returned by the server goes to index 0, so it shows first
                // without reloading the list. The box is cleared only after a successful save, so
                // a failed request keeps the typed text.
                lessonItemCommentList.add(0, lessonItemComment);
                mAdapter.notifyDataSetChanged();
                etComment.setText("");
                if (lessonItemCommentList.size() == 0) {
                    mLlStateful.showEmpty();
                } else {
                    mLlStateful.showContent();
                }
            }
        });
    }

    /**
     * 删除评论
     *
     * @param lessonItemComment
     */
    public void deleteComment(final LessonItemComment lessonItemComment) {
        RequestParams params = new RequestParams();
        params.put("id", lessonItemComment.getId());
        httpClient.post("/LessonTeacher/DeleteLessonItemComment", params, new HttpBaseHandler<String>(this) {
            @Override
            public BaseResult<String> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<String>>() {
                });
            }

            @Override
            public void onSuccess(String data, Header[] headers) {
                super.onSuccess(data, headers);
                // List.remove(Object) drops the first entry equal to the argument. When the last
                // comment is removed, the empty view is shown.
                lessonItemCommentList.remove(lessonItemComment);
                mAdapter.notifyDataSetChanged();
                if (lessonItemCommentList.size() == 0) {
                    mLlStateful.showEmpty();
                } else {
                    mLlStateful.showContent();
                }
            }
        });
    }
}
