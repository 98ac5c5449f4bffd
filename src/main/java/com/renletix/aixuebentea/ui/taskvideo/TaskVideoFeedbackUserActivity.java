/*
 * Lists the students behind one stage of a task video, filtered by an optional class and a name
 * search. initView reads the stage, grade code and flag from the intent, wires the class picker
 * and search box, then loads the school's classes. The first student list is fetched only once
 * that load succeeds. After that, choosing or clearing a class and pressing search each call
 * getData again, which sends the current class and search text and replaces the contents of
 * taskVideoFeedbackList.
 */
package com.renletix.aixuebentea.ui.taskvideo;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.taskvideo.TaskVideoFeedbackUserAdapter;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.Group;
import com.renletix.aixuebentea.model.taskvideo.TaskVideoFeedback;
import com.renletix.aixuebentea.model.taskvideo.TaskVideoItem;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.xuexiang.xui.widget.dialog.DialogLoader;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class TaskVideoFeedbackUserActivity extends BaseTitleBarActivity {
    @Bind(R.id.stvClass)
    SuperTextView stvClass;
    @Bind(R.id.etSerarch)
    EditText etSearch;
    @Bind(R.id.listView)
    ListView listView;

    /**
     * Classes offered in the picker, narrowed to gradeCode when one was passed.
     */
    List<Group> gradeClassList = new ArrayList<>();
    List<TaskVideoFeedback> taskVideoFeedbackList = new ArrayList<>();
    /**
     * Null means no class is chosen; the picker dialog, the clear icon and getData all read it.
     */
    private Group selectClass;
    TaskVideoItem taskVideoItem;
    TaskVideoFeedbackUserAdapter adapter;
    String gradeCode;
    /**
     * Read from the intent with 1 as default; it picks the title label, is sent to the server as
     * flag and is passed to the adapter.
     */
    int type;

    /**
     * The three extras use the keys initView reads back; flag becomes the type field.
     */
    public static void actionStart(Context context, TaskVideoItem taskVideoItem, String gradeCode, int flag)
    {
        Intent intent = new Intent(context, TaskVideoFeedbackUserActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, taskVideoItem);
        intent.putExtra(ConstantsUtil.BUNDLE_GRADE_CODE, gradeCode);
        intent.putExtra(ConstantsUtil.BUNDLE_FLAG, flag);
        context.startActivity(intent);
    }

    @Override
    protected String getPageTitle() {
        // Flag 2 picks the first label; any other value, including the default 1, picks the
        // second.
        String typeStr = type == 2 ? "三星学生" : "过关学生";
        // With order number 3 the title begins 第3关, followed by the chosen label.
        return "第" + taskVideoItem.getOrderNumber() + "关" + " - " + typeStr;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_taskvideo_student;
    }



    @Override
    protected void initView(Bundle savedInstanceState) {
        taskVideoItem = (TaskVideoItem) getIntent().getSerializableExtra(ConstantsUtil.BUNDLE);
        gradeCode = getIntent().getStringExtra(ConstantsUtil.BUNDLE_GRADE_CODE);
        type = getIntent().getIntExtra(ConstantsUtil.BUNDLE_FLAG, 1);
        initClass();
        initSearch();
        adapter = new TaskVideoFeedbackUserAdapter(mContext, taskVideoFeedbackList, type);
        listView.setAdapter(adapter);
        // The class list is requested last; its success handler triggers the first getData, which
        // refreshes the adapter created just above.
        getAllSchoolClass();
    }

    private void initSearch()
    {
        etSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Focus is cleared first so that showKeyBoard's requestFocus takes it again before
                // the soft keyboard is shown.
                etSearch.clearFocus();
                showKeyBoard(v);
            }
        });

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action runs a query; returning false for other
                // actions leaves them to the default handling.
                if(actionId == EditorInfo.IME_ACTION_SEARCH)
                {
                    getData();
                    // Hiding the keyboard also clears focus from the search box.
                    hideKeyBoard(etSearch);
                    return true;
                }
                return false;
            }
        });
    }

    private void initClass()
    {
        stvClass.setRightImageViewClickListener(new SuperTextView.OnRightImageViewClickListener() {
            @Override
            public void onClickListener(ImageView imageView) {
                // The clear icon does nothing when no class is set; otherwise it drops the class,
                // restores the not-set label and add icon, and reloads the list without ClassCode.
                if(selectClass != null)
                {
                    selectClass = null;
                    stvClass.setRightString(getString(R.string.not_set));
                    stvClass.setRightIcon(R.drawable.add);
                    getData();
                }
            }
        });
    }

    @Override
    public void showKeyBoard(View view)
    {
        InputMethodManager imm = (InputMethodManager) view.getContext()
                .getSystemService(Activity.INPUT_METHOD_SERVICE);
        // Does nothing if the input method service is unavailable.
        if (imm != null) {
            view.requestFocus();
            imm.showSoftInput(view, 0);
        }
    }

    public void hideKeyBoard(View view)
    {
        InputMethodManager imm = (InputMethodManager) view.getContext()
                .getSystemService(Activity.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        // Focus is cleared from the search box whatever view was passed in.
        etSearch.clearFocus();
    }

    @OnClick({R.id.stvClass})
    public void onClick(View view)
    {
        if(view.getId() == R.id.stvClass)
        {
            // Labels are built in the same order as gradeClassList, so the chosen index maps
            // straight back to a Group.
            String[] items = new String[gradeClassList.size()];
            // Stays 0 when no class is selected, so the dialog marks the first entry by default.
            int checkItem = 0;
            for(int i=0;i<gradeClassList.size();i++)
            {
                items[i] = gradeClassList.get(i).getName();
                if(selectClass != null && selectClass.getCode() == gradeClassList.get(i).getCode())
                {
                    checkItem = i;
                }
            }
            DialogLoader.getInstance().showSingleChoiceDialog(this,
                    getString(R.string.qiangda_select_class), items,
                    checkItem, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if(which >= gradeClassList.size())
                            {
                                return;
                            }
                            // Picking the class that is already selected returns early, so no
                            // repeat request is sent.
                            if(selectClass != null && selectClass.getCode().equals(gradeClassList.get(which).getCode()))
                            {
                                return;
                            }
                            selectClass = gradeClassList.get(which);
                            stvClass.setRightString(selectClass.getName());
                            // Swaps the add icon for a clear icon; tapping that icon runs the
                            // reset set up in initClass.
                            stvClass.setRightIcon(R.drawable.icon_clear);
                            getData();
                        }
                    }, getString(R.string.yes), getString(R.string.no));
        }
    }

    private void getAllSchoolClass()
    {
        RequestParams params = new RequestParams();
        httpClient.post("/Group/GetAllSchoolClassList", params, new HttpBaseHandler<List<Group>>(this) {
            @Override
            public BaseResult<List<Group>> getBaseResult(String json) {
                return JSON.parseObject(json, new TypeReference<BaseResult<List<Group>>>() {
                });
            }

            @Override
            public void onSuccess(List<Group> result, Header[] headers) {
                // Clearing first keeps repeated successes from piling up duplicate classes.
                gradeClassList.clear();
                // with a grade code, only that grade's classes are offered
                for (Group group : result) {
                    if (gradeCode != null) {
                        // For example, gradeCode "07" keeps a class coded "0701" and drops one
                        // coded "0801".
                        if (group.getCode().startsWith(gradeCode)) {
                            gradeClassList.add(group);
                        }
                    } else {
                        gradeClassList.add(group);
                    }
                }
                // The student list is first loaded only after the class list arrives.
                getData();
            }
        });
    }

    private void getData()
    {
        RequestParams params = new RequestParams();
        params.put("taskId", taskVideoItem.getTaskId());
        params.put("itemId", taskVideoItem.getId());
        params.put("flag", type);
        // ClassCode is added only when a class is chosen; otherwise the parameter is left out
        // entirely.
        if(selectClass != null)
        {
            params.put("ClassCode", selectClass.getCode());
        }
        // The trimmed search text is sent every time, even when the box is empty.
        String name = etSearch.getText().toString().trim();
        params.put("userName", name);
        httpClient.post("/taskvideo/GetFeedbackUserList", params, new HttpBaseHandler<List<TaskVideoFeedback>>(this) {
            @Override
            public BaseResult<List<TaskVideoFeedback>> getBaseResult(String json) {
                return JSON.parseObject(json, new TypeReference<BaseResult<List<TaskVideoFeedback>>>() {});
            }

            @Override
            public void onSuccess(List<TaskVideoFeedback> result, Header[] headers) {
                // Clearing and refilling the list the adapter holds, rather than assigning a new
                // one, lets notifyDataSetChanged show the new rows.
                taskVideoFeedbackList.clear();
                taskVideoFeedbackList.addAll(result);
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registers with the base class on every resume; onDestroy removes it again.
        addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        removeActivity(this);
    }
}
