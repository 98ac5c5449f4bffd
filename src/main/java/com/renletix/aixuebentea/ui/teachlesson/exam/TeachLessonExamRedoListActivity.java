/*
 * Lists a lesson's wrong-answer redo attempts and offers a button to start another redo. On every
 * resume it posts the lesson id to /lessonTeacher/RedoList and refills the list from the reply.
 * The first returned entry decides the status message, whether the redo button shows, and whether
 * the list or the empty panel is visible. The redo screen is opened for a result, and each OK
 * result opens it again at the position and count it returned.
 */
package com.renletix.aixuebentea.ui.teachlesson.exam;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.teachlesson.TeachLessonExamRedoListAdapter;
import com.renletix.aixuebentea.application.ProjectApp;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.lesson.LessonExamOutput;
import com.renletix.aixuebentea.model.lesson.LessonItem;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.utils.ConstantsUtil;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

/**
 * 课堂错题再练列表
 *
 */
public class TeachLessonExamRedoListActivity extends BaseTitleBarActivity {
    @Bind(R.id.listView)
    ListView listView;
    @Bind(R.id.llEmpty)
    LinearLayout llEmpty;
    @Bind(R.id.btnRedo)
    Button btnRedo;
    @Bind(R.id.txtMsg)
    TextView txtMsg;

    /**
     * The adapter is created once in initData, and later replies only change the contents of data,
     * never the list object itself.
     */
    private TeachLessonExamRedoListAdapter adapter;
    private List<LessonExamOutput> data = new ArrayList<>();
    private LessonItem lessonItem;

    /**
     * Request code for the redo screen; onActivityResult handles only this code.
     */
    public static final int REQUEST_START_REDO = 1;

    @OnClick({R.id.btnRedo})
    public void onClick(View view) {
        if (view.getId() == R.id.btnRedo) {
            // Turns the current lesson into a LessonExamOutput so the redo screen starts from this
            // lesson.
            TeachLessonExamRedoActivity.actionStartForResult(TeachLessonExamRedoListActivity.this, REQUEST_START_REDO, LessonExamOutput.convertLessonExamOutput(lessonItem));
        }
    }

    /**
     * Carries the LessonItem as a serializable extra under ConstantsUtil.BUNDLE, which initView
     * reads back.
     */
    public static void actionStart(Context context, LessonItem lessonItem) {
        Intent intent = new Intent(context, TeachLessonExamRedoListActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, lessonItem);
        context.startActivity(intent);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        lessonItem = (LessonItem) getIntent().getSerializableExtra(ConstantsUtil.BUNDLE);
    }

    @Override
    protected String getPageTitle() {
        // Depends on lessonItem, so the intent extra must already have been read.
        return lessonItem.getName() + " - 错题再练";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_teach_lesson_exam_redo_list;
    }

    @Override
    protected void initData() {
        adapter = new TeachLessonExamRedoListAdapter(TeachLessonExamRedoListActivity.this, data);
        listView.setAdapter(adapter);
    }

    private void getData() {
        RequestParams requestParams = new RequestParams();
        requestParams.add("id", String.valueOf(lessonItem.getId()));
        // The handler parses the reply into a BaseResult holding a list of LessonExamOutput, then
        // gives that list to onSuccess or its message to onFailure.
        httpClient.post("/lessonTeacher/RedoList", requestParams, new HttpBaseHandler<List<LessonExamOutput>>(this) {
            @Override
            public BaseResult<List<LessonExamOutput>> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<List<LessonExamOutput>>>() {
                });
            }

            @Override
            public void onSuccess(List<LessonExamOutput> result, Header[] headers) {
                // Clearing before adding keeps entries from an earlier resume out of the list.
                data.clear();
                data.addAll(result);
                adapter.notifyDataSetChanged();
                // With no entries, the empty panel shows and the redo button stays available, so
                // the first practice can start from here.
                if (data.size() == 0) {
                    listView.setVisibility(View.GONE);
                    llEmpty.setVisibility(View.VISIBLE);
                    showRedo();
                    txtMsg.setText("还没有进行练习，赶紧练习吧");
                } else {
                    // Only the first entry is checked: for example, showRedo true with errorCount
                    // 0 hides the button as all correct, while errorCount 2 keeps it shown.
                    if (data.get(0).getShowRedo()) {
                        if (data.get(0).getErrorCount() == 0) {
                            hideRedo();
                            txtMsg.setText("恭喜，已经全部答对了");
                        } else {
                            showRedo();
                            txtMsg.setText("还没有全部答对，赶紧练习吧");
                        }
                    } else {
                        hideRedo();
                        // When redo is not offered, status 0 means an unfinished exercise and 1 an
                        // unmarked one; any other status is treated as all correct.
                        if (result.get(0).getStatus() == 0) {
                            txtMsg.setText("存在未完成的练习，赶紧完成吧");
                        } else if (result.get(0).getStatus() == 1) {
                            txtMsg.setText("存在未批阅的练习，赶紧批阅吧");
                        } else {
                            txtMsg.setText("恭喜，已经全部答对了");
                        }
                    }
                    listView.setVisibility(View.VISIBLE);
                    llEmpty.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(String msg) {
                // After the base failure handling, the screen closes instead of showing stale or
                // empty data.
                super.onFailure(msg);
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        ProjectApp.addActivity(TeachLessonExamRedoListActivity.this);
        // Loading here instead of in initData refreshes the list each time the user returns from
        // the redo screen.
        getData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ProjectApp.removeActivity(TeachLessonExamRedoListActivity.this);
    }

    private void showRedo() {
        btnRedo.setVisibility(View.VISIBLE);
    }

    private void hideRedo() {
        btnRedo.setVisibility(View.GONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Here the Intent parameter hides the list field of the same name, so data means the
        // returned Intent.
        if (resultCode == RESULT_OK && requestCode == REQUEST_START_REDO) {
            // Both extras default to 0 when the redo screen did not set them.
            int position = data.getIntExtra("paper_notice_current_count", 0);
            int count = data.getIntExtra("paper_notice_current_item_count", 0);
            // Reopens the redo screen with the returned exam and position, so the redo cycle keeps
            // going until a result other than OK comes back.
            TeachLessonExamRedoActivity.actionStartForResult(TeachLessonExamRedoListActivity.this, REQUEST_START_REDO, (LessonExamOutput) data.getSerializableExtra(ConstantsUtil.BUNDLE), position, count);
        }
    }
}
