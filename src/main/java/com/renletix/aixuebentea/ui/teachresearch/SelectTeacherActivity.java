/*
 * Lets the user pick teachers and hands the picks back to the calling activity.
 * actionStartForResult puts the current picks, a title and a show-self flag into the intent.
 * initView reads them back, sets up the two tag layouts and the search box, then fetches the
 * teacher list. userList holds the server results and selectTeacherList holds the picks, and the
 * two are matched by user id. After any change to the picks, setSelectTeacher redraws the picked
 * tags and setAllTeacher re-checks the matching tags in the full list. Save returns
 * selectTeacherList and finishes.
 */
package com.renletix.aixuebentea.ui.teachresearch;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.paper.FlowTagAdapter;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.user.User;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.renletix.aixuebentea.utils.CustomStateOptionsUtil;
import com.renletix.aixuebentea.utils.PreferenceUtil;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.widget.flowlayout.FlowTagLayout;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

import cz.msebera.android.httpclient.Header;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SelectTeacherActivity extends BaseTitleBarActivity {
    @Bind(R.id.etSearch)
    EditText etSearch;
    @Bind(R.id.ftlTeacher)
    FlowTagLayout ftlTeacher;
    @Bind(R.id.ftlSelectTeacher)
    FlowTagLayout ftlSelectTeacher;
    @Bind(R.id.sflAll)
    StatefulLayout sflAll;
    @Bind(R.id.sflSelected)
    StatefulLayout sflSelected;
    /**
     * Backs ftlTeacher; its tag order follows userList, so a tag position is also a userList
     * index.
     */
    FlowTagAdapter teacherTagAdapter;
    /**
     * Backs ftlSelectTeacher; its tag order follows selectTeacherList, so a tag position is also
     * an index into the picks.
     */
    FlowTagAdapter selectTeacherTagAdapter;
    private List<User> userList = new ArrayList<>();
    /**
     * Can become null, because initView overwrites it with the intent extra. The handlers that add
     * to it re-create it first.
     */
    private List<User> selectTeacherList = new ArrayList<>();
    private String title;
    /**
     * When false, the logged-in user is filtered out of the fetched list.
     */
    private boolean showSelf;

    /**
     * Passes an empty title, which initView replaces with the default string, and shows the
     * logged-in user.
     */
    public static void actionStartForResult(Context context, List<User> selectTeacherList, int requestCode){
        actionStartForResult(context, selectTeacherList, "", true, requestCode);
    }

    /**
     * context is cast to Activity, so it must be one. The list is cast to Serializable, so the
     * caller's list type has to implement it, as ArrayList does.
     */
    public static void actionStartForResult(Context context, List<User> selectTeacherList, String title, boolean showSelf, int requestCode){
        Intent intent = new Intent(context, SelectTeacherActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, (Serializable) selectTeacherList);
        intent.putExtra(ConstantsUtil.BUNDLE_TITLE, title);
        intent.putExtra(ConstantsUtil.BUNDLE_SHOW_SELF, showSelf);
        ((Activity)context).startActivityForResult(intent, requestCode);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_teacher;
    }

    @Override
    protected String getPageTitle() {
        return title;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // This replaces the empty list set at the field, and is null when the caller put no list
        // in the intent.
        selectTeacherList = (List<User>) getIntent().getSerializableExtra(ConstantsUtil.BUNDLE);
        title = getIntent().getStringExtra(ConstantsUtil.BUNDLE_TITLE);
        // The default here is false, but the short actionStartForResult always passes true.
        showSelf = getIntent().getBooleanExtra(ConstantsUtil.BUNDLE_SHOW_SELF, false);
        if (StringUtil.isEmpty(title)) {
            title = getString(R.string.research_set_users);
        }
        // initAdapter must run before getData, because the response handler calls setAllTeacher,
        // which uses teacherTagAdapter. initAdapter also shows the incoming picks right away,
        // before any teachers arrive. The first getData sends whatever text the search box holds.
        initAdapter();
        initSearch();
        getData();
    }

    private void initSearch(){
        etSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Focus is cleared first, and showKeyBoard then requests it again before opening
                // the soft keyboard.
                etSearch.clearFocus();
                showKeyBoard(v);
            }
        });
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action refetches. Returning false for any other
                // action leaves it to the EditText's default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    getData();
                    hideKeyBoard(etSearch);
                    return true;
                }
                return false;
            }
        });
    }

    //显示键盘
    @Override
    public void showKeyBoard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            view.requestFocus();
            imm.showSoftInput(view, 0);
        }
    }

    //隐藏键盘
    public void hideKeyBoard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // The keyboard is hidden through the window token of the given view.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        // Focus is taken from etSearch whichever view was passed in.
        etSearch.clearFocus();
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

    private void initAdapter(){
        teacherTagAdapter = new FlowTagAdapter(this);
        // Multi-check mode lets several tags be checked at once, and onItemSelect then receives
        // every checked position, not just the tapped one.
        ftlTeacher.setTagCheckedMode(FlowTagLayout.FLOW_TAG_CHECKED_MULTI);
        ftlTeacher.setAdapter(teacherTagAdapter);
        ftlTeacher.setOnTagSelectListener(new FlowTagLayout.OnTagSelectListener() {
            @Override
            public void onItemSelect(FlowTagLayout parent, int position, List<Integer> selectedList) {
                if (selectTeacherList == null) {
                    selectTeacherList = new ArrayList<>();
                }
                // position indexes userList because setAllTeacher builds the tags from userList in
                // the same order.
                User user = userList.get(position);
                int selectTeacherPosition = getPosition(user);
                // For example, tapping tag 2 so that selectedList becomes [0, 2] adds user 2
                // unless its id is already picked, and unchecking it so the list is [0] removes
                // it. These guards keep duplicate ids out of the picks.
                if (isSelectedPosition(position, selectedList)) {
                    if (selectTeacherPosition == -1) {
                        selectTeacherList.add(user);
                    }
                } else {
                    if (selectTeacherPosition != -1) {
                        selectTeacherList.remove(selectTeacherPosition);
                    }
                }
                setSelectTeacher();
            }
        });
        selectTeacherTagAdapter = new FlowTagAdapter(this);
        ftlSelectTeacher.setAdapter(selectTeacherTagAdapter);
        ftlSelectTeacher.setOnTagClickListener(new FlowTagLayout.OnTagClickListener() {
            @Override
            public void onItemClick(FlowTagLayout parent, View view, int position) {
                // The tapped position equals the index in selectTeacherList. After the removal,
                // setAllTeacher unchecks the same user in the full list so the two layouts agree.
                selectTeacherList.remove(position);
                setSelectTeacher();
                setAllTeacher();
            }
        });
        // Draws the picks passed in through the intent before any server data arrives.
        setSelectTeacher();
    }

    /**
     * Rebuilds the picked tags as "name(code)" in list order. A null or empty list shows the
     * empty_data state instead of tags.
     */
    private void setSelectTeacher() {
        selectTeacherTagAdapter.clearData();
        if (selectTeacherList != null) {
            List<String> teacherTagList = new ArrayList<>();
            for (User user : selectTeacherList) {
                teacherTagList.add(user.getName() + "(" +  user.getCode() +")");
            }
            selectTeacherTagAdapter.addTags(teacherTagList);
        }
        if (selectTeacherList == null || selectTeacherList.size() == 0) {
            sflSelected.showCustom(CustomStateOptionsUtil.get(this, R.string.empty_data));
        } else {
            sflSelected.showContent();
        }
    }

    /**
     * Rebuilds every tag and then checks those whose user id is among the picks. For example,
     * userList ids [5, 7, 9] with picks [9] gives selectedPositions [2].
     */
    private void setAllTeacher(){
        teacherTagAdapter.clearData();
        List<Integer> positionList = new ArrayList<>();
        if (userList != null) {
            List<String> teacherTagList = new ArrayList<>();
            for (int i = 0; i < userList.size(); i++) {
                User user = userList.get(i);
                if (getPosition(user) != -1) {
                    positionList.add(i);
                }
                teacherTagList.add(user.getName() + "(" + user.getCode() + ")");
            }
            teacherTagAdapter.addTags(teacherTagList);
            int[] selectedPositions = new int[positionList.size()];
            for (int i = 0; i < positionList.size(); i++) {
                selectedPositions[i] = positionList.get(i);
            }
            teacherTagAdapter.setSelectedPositions(selectedPositions);
        }
        // An empty result shows the empty_data state in the full-list area.
        if (userList == null || userList.size() == 0) {
            sflAll.showCustom(CustomStateOptionsUtil.get(this, R.string.empty_data));
        } else {
            sflAll.showContent();
        }
    }

    /**
     * Linear search by id over the picks. It returns the index into selectTeacherList, or -1 when
     * the list is null, empty or has no match.
     */
    private int getPosition(User user) {
        if (selectTeacherList != null && selectTeacherList.size() != 0) {
            for (int i = 0; i < selectTeacherList.size(); i++) {
                if (selectTeacherList.get(i).getId() == user.getId()) {
                    return i;
                }
            }
            return -1;
        } else {
            return -1;
        }
    }

    private boolean isSelectedPosition(int position, List<Integer> selectList) {
        if (selectList == null) {
            return false;
        } else {
            for (Integer index : selectList) {
                // index is an Integer, and it is unboxed for this comparison.
                if (position == index) {
                    return true;
                }
            }
            return false;
        }
    }

    private void getData(){
        RequestParams params = new RequestParams();
        // The current search box text is sent as searchTxt, so an empty box sends an empty string.
        params.put("searchTxt", etSearch.getText().toString());
        httpClient.post("/TeachResearch/GetTeacher", params, new HttpBaseHandler<List<User>>(this) {
            @Override
            public BaseResult<List<User>> getBaseResult(String content) {
                // The TypeReference keeps the generic type, so fastjson builds a list of User
                // objects inside BaseResult.
                return JSON.parseObject(content, new TypeReference<BaseResult<List<User>>>(){});
            }

            @Override
            public void onSuccess(List<User> result, Header[] headers) {
                // Each response replaces userList entirely. Picks are left alone, so a pick not in
                // the new results stays in selectTeacherList and its tag in the selected layout,
                // but has no tag in the full list.
                userList.clear();
                for (User user: result) {
                    // For example, with showSelf false and a logged-in id of 12, the user with id
                    // 12 is dropped.
                    if (showSelf || user.getId() != PreferenceUtil.getUserId()) {
                        userList.add(user);
                    }
                }
                setAllTeacher();
            }
        });
    }

    @OnClick({R.id.tvUnSelect, R.id.tvSelectAll, R.id.tvSave})
    public void onClick(View v){
        switch (v.getId()){
            case R.id.tvUnSelect:
                // Clears the picks in place, then redraws both layouts so no tag remains checked.
                if (selectTeacherList != null) {
                    selectTeacherList.clear();
                }
                setAllTeacher();
                setSelectTeacher();
                break;
            case R.id.tvSelectAll:
                if (selectTeacherList == null) {
                    selectTeacherList = new ArrayList<>();
                }
                // Adds each user in the current results whose id is not yet picked. Picks left
                // over from other searches are kept.
                for (User user: userList) {
                    boolean exist = false;
                    for (User userSelect : selectTeacherList) {
                        if (user.getId() == userSelect.getId()) {
                            exist = true;
                            break;
                        }
                    }
                    if (!exist) {
                        selectTeacherList.add(user);
                    }
                }
                setAllTeacher();
                setSelectTeacher();
                break;
            case R.id.tvSave:
                // A null list is replaced with an empty one, so the caller gets a list under
                // BUNDLE even when nothing was picked.
                if (selectTeacherList == null) {
                    selectTeacherList = new ArrayList<>();
                }
                Intent intent = new Intent();
                intent.putExtra(ConstantsUtil.BUNDLE, (Serializable) selectTeacherList);
                setResult(RESULT_OK, intent);
                finish();
                break;
         }
    }
}
