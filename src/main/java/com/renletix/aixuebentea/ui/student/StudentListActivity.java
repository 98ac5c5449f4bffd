/*
 * Lists students with paper counts, filtered by an optional group and a name-or-code search. Views
 * come from ButterKnife bindings. initView wires the controls and calls getGroup, whose success
 * fills groupList and then triggers the first getData, so students load only after the groups
 * arrive. selectGroup and the search text are shared state read by every getData call, which
 * refills the adapter's list and switches the stateful layout between its empty and content
 * states. The group picker and the clear icon on stvGroup change selectGroup and reload.
 */
package com.renletix.aixuebentea.ui.student;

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
import com.renletix.aixuebentea.adapter.student.StudentPaperCountAdapter;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.Group;
import com.renletix.aixuebentea.model.student.StudentPaperCount;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.xuexiang.xui.widget.dialog.DialogLoader;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class StudentListActivity extends BaseTitleBarActivity {

    @Bind(R.id.ll_stateful)
    StatefulLayout mLlStateful;
    @Bind(R.id.stvGroup)
    SuperTextView stvGroup;
    @Bind(R.id.etSerarch)
    EditText etSearch;
    @Bind(R.id.listview)
    ListView listview;
    /**
     * getData refills this list in place and never replaces it, so the reference handed to the
     * adapter in initListView stays the one that is updated.
     */
    private List<StudentPaperCount> studentPaperCountList = new ArrayList<>();
    private StudentPaperCountAdapter mAdapter;
    /**
     * Null means no group filter; the picker dialog sets it and the stvGroup right icon clears it.
     */
    private Group selectGroup;
    private List<Group> groupList = new ArrayList<>();

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, StudentListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected String getPageTitle() {
        return getString(R.string.my_student);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_student_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initListView();

        stvGroup.setRightImageViewClickListener(new SuperTextView.OnRightImageViewClickListener() {
            @Override
            public void onClickListener(ImageView imageView) {
                // With a group selected, the right icon acts as a clear button: the label and the
                // add icon are restored and the unfiltered list reloads. With no group selected it
                // simulates a click on stvGroup, which opens the group picker through onClick.
                if(selectGroup!=null){
                    selectGroup = null;
                    stvGroup.setRightString(getString(R.string.select_group));
                    stvGroup.setRightIcon(R.drawable.add);
                    getData();
                }
                else {
                    stvGroup.performClick();
                }
            }
        });

        etSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Focus is cleared first so that requestFocus in showKeyBoard gains it afresh
                // before the soft keyboard is shown.
                etSearch.clearFocus();
                showKeyBoard(v);
            }
        });

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action loads data; other actions return false so the
                // default editor handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    //点击搜索要做的操作
                    getData();
                    hideKeyBoard(etSearch);
                    return true;
                }
                return false;
            }
        });
        getGroup();
    }

    @Override
    public void showKeyBoard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(INPUT_METHOD_SERVICE);
        if (imm != null) {
            view.requestFocus();
            imm.showSoftInput(view, 0);
        }
    }

    public void hideKeyBoard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        // Focus is always cleared on etSearch, whatever view was passed in.
        etSearch.clearFocus();
    }

    private void initListView() {
        mAdapter = new StudentPaperCountAdapter(this, studentPaperCountList);
        listview.setAdapter(mAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The activity registers itself on every resume and is removed only in onDestroy.
        addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        removeActivity(this);
    }

    private void getGroup() {
        // Posts with no parameters. Only a success is handled here; it replaces groupList before
        // loading the students.
        httpClient.post("/group/GetGroup", null, new HttpBaseHandler<List<Group>>(this) {
            @Override
            public BaseResult<List<Group>> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<List<Group>>>() {
                });
            }

            @Override
            public void onSuccess(List<Group> result, Header[] headers) {
                super.onSuccess(result, headers);
                groupList.clear();
                groupList.addAll(result);
                getData();
            }
        });
    }

    private void getData(){
        RequestParams params = new RequestParams();
        // GroupId is sent only when a group is chosen. NameOrCode is always sent, as an empty
        // string when the search box is empty.
        if(selectGroup!=null){
            params.put("GroupId", selectGroup.getId());
        }
        params.put("NameOrCode",etSearch.getText().toString());
        httpClient.post("/paper/GetStudentCountList", params, new HttpBaseHandler<List<StudentPaperCount>>(this) {
            @Override
            public BaseResult<List<StudentPaperCount>> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<List<StudentPaperCount>>>() {
                });
            }

            @Override
            public void onSuccess(List<StudentPaperCount> result, Header[] headers) {
                super.onSuccess(result, headers);
                studentPaperCountList.clear();
                studentPaperCountList.addAll(result);
                mAdapter.notifyDataSetChanged();

                // An empty result shows the empty state instead of an empty list; any other result
                // shows the content.
                if(studentPaperCountList.size()==0){
                    mLlStateful.showEmpty();
                }
                else{
                    mLlStateful.showContent();
                }
            }
        });
    }

    @OnClick({R.id.stvGroup})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.stvGroup:
                // The preselected index is the last group whose name matches selectGroup, or 0
                // when nothing is selected or no name matches. For example, groups A and B with B
                // selected give index 1.
                String[] groupNames = new String[groupList.size()];
                int index = 0;
                for (int i = 0; i < groupList.size(); i++) {
                    groupNames[i] = groupList.get(i).getName();
                    if (selectGroup != null && selectGroup.getName().equals(groupList.get(i).getName())) {
                        index = i;
                    }
                }
                DialogLoader.getInstance().showSingleChoiceDialog(this, getString(R.string.select_group), groupNames, index, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Indexes past the end of the group list are ignored.
                        if (which >= groupList.size()) {
                            return;
                        }
                        // Choosing the group that is already selected, compared by name, changes
                        // nothing. A new choice updates the label, swaps in the clear icon, stores
                        // the group and reloads.
                        if (selectGroup == null || !selectGroup.getName().equals(groupList.get(which).getName())) {
                            stvGroup.setRightString(groupList.get(which).getName());
                            stvGroup.setRightIcon(R.drawable.icon_clear);
                            selectGroup = groupList.get(which);
                            getData();
                        }
                    }
                }, getString(R.string.yes), getString(R.string.no));
                break;
        }
    }
}
