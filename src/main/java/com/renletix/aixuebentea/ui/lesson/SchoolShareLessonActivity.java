/*
 * Lists lessons shared within a school, ten at a time, with pull-to-refresh and load-more. The
 * list is filtered by grade, subject, an optional tree node, a name search and a show-only-mine
 * flag. Every filter change resets page to 1 and calls getData, which posts the current filter
 * state. The response handler ignores any reply that isn't from the latest request, clears the
 * list on page 1, appends the rows, and moves page forward only when rows came back. Grade options
 * come from stored preferences and subject options from getSubjectList; both feed the title-bar
 * picker. initView sets up the filters and listeners before initRefreshLayout starts the first
 * automatic load.
 */
package com.renletix.aixuebentea.ui.lesson;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.lesson.LessonShareAdapter;
import com.renletix.aixuebentea.dialog.NodeDialog;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.Grade;
import com.renletix.aixuebentea.model.PageList;
import com.renletix.aixuebentea.model.Subject;
import com.renletix.aixuebentea.model.TreeData;
import com.renletix.aixuebentea.model.lesson.Lesson;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.PreferenceUtil;
import com.xuexiang.xui.widget.picker.widget.OptionsPickerView;
import com.xuexiang.xui.widget.picker.widget.builder.OptionsPickerBuilder;
import com.xuexiang.xui.widget.picker.widget.listener.OnOptionsSelectListener;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class SchoolShareLessonActivity extends BaseTitleBarActivity {
    @Bind(R.id.etSerarch)
    EditText etSearch;
    @Bind(R.id.cbShowMe)
    CheckBox cbShowMe;
    @Bind(R.id.listview)
    ListView listview;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @Bind(R.id.ll_stateful)
    StatefulLayout mLlStateful;
    @Bind(R.id.stvNode)
    SuperTextView stvNode;
    /**
     * Index-aligned with mGradeOption, so a picker position maps straight back to a grade code and
     * name.
     */
    private List<Grade> gradeList = new ArrayList<>();
    /**
     * Filled only by getSubjectList. initView's preference lookup uses a local list with the same
     * name, so picker positions always index this server list.
     */
    private List<Subject> subjectList = new ArrayList<>();
    private List<String> mGradeOption = new ArrayList<>();
    private List<String> mSubjectOption = new ArrayList<>();
    /**
     * The positions last picked, used to preselect the picker the next time it opens.
     */
    private int gradeSelectOption = 0;
    private int subjectSelectOption = 0;
    /**
     * The "0" defaults are replaced in initView by the user's stored grade and subject before the
     * first request.
     */
    private String gradeCode = "0";
    private String subjectCode = "0";
    private String gradeName = "";
    private String subjectName = "";
    /**
     * The next page to request, starting at 1; onSuccess moves it forward only after a non-empty
     * page.
     */
    private int page = 1;
    /**
     * Incremented by each getData call; a reply is used only if its captured number still equals
     * this value.
     */
    private int requestSeq = 0;
    private List<Lesson> lessonList = new ArrayList<>();
    //我已分享
    private boolean isShowMe = false;
    private LessonShareAdapter mAdapter;
    private NodeDialog nodeDialog;
    /**
     * A null value means no node filter; getData then sends neither nodeId nor isSystemCategory.
     */
    private TreeData selectNode;

    public static void actionStart(Context context) {
        context.startActivity(new Intent(context, SchoolShareLessonActivity.class));
    }

    @Override
    protected String getPageTitle() {
        // The title is set in initTitleBar instead, together with the grade and subject subtitle.
        return null;
    }


    private void initRefreshLayout() {
        mAdapter = new LessonShareAdapter(this, lessonList);
        listview.setAdapter(mAdapter);
        // Load-more requests the current page, which onSuccess has already moved forward; refresh
        // resets it to 1 so the list is replaced.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                getData();
            }

        });
        refreshLayout.setEnableHeaderTranslationContent(true);
        // The content is blocked while refreshing or loading, so the list can't be used while
        // lessonList is being replaced or appended to.
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setDisableContentWhenLoading(true);
        // Starts the first load through the onRefresh callback above, so page is 1 and the list is
        // replaced.
        refreshLayout.autoRefresh();
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        mTitleBar.setTitle(getString(R.string.school_share_lesson), gradeName + subjectName, 1);
        mTitleBar.setCenterClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showGradeSubjectPickerView();
            }
        });
        // The right icon acts as a toggle: with a node selected it clears the filter and reloads
        // from page 1; with none it performs the row click, which opens the node dialog.
        stvNode.setRightImageViewClickListener(new SuperTextView.OnRightImageViewClickListener() {
            @Override
            public void onClickListener(ImageView view) {
                if (selectNode != null) {
                    selectNode = null;
                    stvNode.setRightString(getString(R.string.not_set));
                    stvNode.setRightIcon(R.drawable.add);
                    page = 1;
                    getData();
                } else {
                    stvNode.performClick();
                }
            }
        });
    }

    @OnClick(R.id.stvNode)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.stvNode:
                // The dialog is built lazily with the current grade and subject codes and reused
                // afterwards, with only its tree selection refreshed. The picker sets nodeDialog
                // to null so a grade or subject change rebuilds it.
                if (nodeDialog == null) {
                    nodeDialog = new NodeDialog(mContext, gradeCode, subjectCode, selectNode, 2, true, false, true);
                } else {
                    nodeDialog.refreshTree(selectNode);
                }
                // The listener is set again on each open. Picking a node sets the filter, shows a
                // clear icon and reloads from page 1.
                nodeDialog.setOnSelectNodeListener(new NodeDialog.OnSelectNodeListener() {
                    @Override
                    public void onSelectNode(TreeData node) {
                        selectNode = node;
                        stvNode.setRightString(node.getTitle());
                        stvNode.setRightIcon(R.drawable.icon_clear);
                        page = 1;
                        getData();
                    }
                });
                nodeDialog.show();
                break;
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The stored grade code is matched against the stored grade list to find its display name;
        // with no match, gradeName stays "".
        gradeCode = PreferenceUtil.getUserGrade();
        gradeList = PreferenceUtil.getGrade();
        for (int i = 0; i < gradeList.size(); i++) {
            mGradeOption.add(gradeList.get(i).getName());
            if (gradeList.get(i).getCode().equals(gradeCode)) {
                gradeName = gradeList.get(i).getName();
            }
        }
        subjectCode = PreferenceUtil.getUserSubject();
        // This local list only supplies the initial subject name; picker options come from the
        // server list loaded below.
        List<Subject> subjectList = PreferenceUtil.getSubject();
        for (int i = 0; i < subjectList.size(); i++) {
            if (subjectList.get(i).getCode().equals(subjectCode)) {
                subjectName = subjectList.get(i).getName();
            }
        }
        cbShowMe.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                isShowMe = isChecked;
                page = 1;
                getData();
            }
        });
        // Focus is cleared and then requested again inside showKeyBoard, so each tap brings up the
        // soft keyboard.
        etSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etSearch.clearFocus();
                showKeyBoard(v);
            }
        });
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action triggers a reload; other actions return false, so the
                // default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    page = 1;
                    getData();
                    hideKeyBoard(etSearch);
                    return true;
                }
                return false;
            }
        });
        getSubjectList();
        initRefreshLayout();
    }

    @Override
    public void showKeyBoard(View v) {
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            v.requestFocus();
            imm.showSoftInput(v, 0);
        }
    }

    public void hideKeyBoard(View v) {
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
        // Focus is cleared from etSearch whichever view was passed in.
        etSearch.clearFocus();
    }

    private void showGradeSubjectPickerView() {
        OptionsPickerView oPicker = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // A choice made before getSubjectList has returned, or when it returned no
                // subjects, is ignored, because options2 would have no subject to index.
                if (subjectList.isEmpty()) {
                    return;
                }
                // options1 indexes gradeList and options2 indexes subjectList; for example,
                // positions 2 and 0 select gradeList[2] and subjectList[0].
                gradeCode = gradeList.get(options1).getCode();
                subjectCode = subjectList.get(options2).getCode();
                gradeName = gradeList.get(options1).getName();
                subjectName = subjectList.get(options2).getName();
                //返回的分别是三个级别的选中位置
                mTitleBar.setTitle(getString(R.string.school_share_lesson), gradeList.get(options1).getName() + subjectList.get(options2).getName(), 1);
                gradeSelectOption = options1;
                subjectSelectOption = options2;
                // The node tree depends on grade and subject, so the node filter and the cached
                // dialog are dropped and the row is shown as not set.
                selectNode = null;
                nodeDialog = null;
                stvNode.setRightString(getString(R.string.not_set));
                stvNode.setRightIcon(R.drawable.add);
                page = 1;
                getData();
            }
        })
                .setTitleText(getString(R.string.count_select_grade_subject))
                .setSelectOptions(gradeSelectOption, subjectSelectOption)
                .build();
        oPicker.setNPicker(mGradeOption, mSubjectOption);
        oPicker.show();
    }

    private void getSubjectList() {
        RequestParams params = new RequestParams();
        httpClient.get("/resource/GetSubjectList", params, new HttpBaseHandler<List<Subject>>(this) {
            @Override
            public BaseResult<List<Subject>> getBaseResult(String response) {
                return JSON.parseObject(response, new TypeReference<BaseResult<List<Subject>>>() {
                });
            }

            @Override
            public void onSuccess(List<Subject> arg, Header[] headers) {
                subjectList = arg;
                // Appends names in server order, keeping mSubjectOption index-aligned with
                // subjectList; it is called once, from initView.
                for (int i = 0; i < subjectList.size(); i++) {
                    mSubjectOption.add(subjectList.get(i).getName());
                }
            }
        });
    }

    private void getData() {
        RequestParams params = new RequestParams();
        // Each call captures its own number. For example, a search sends request 3 and a checkbox
        // change sends request 4; if reply 3 arrives after that, it is thrown away.
        final int seq = ++requestSeq;
        params.put("pageIndex", page);
        params.put("pageSize", 10);
        params.put("gradeCode", gradeCode);
        params.put("subjectCode", subjectCode);
        params.put("showMe", isShowMe);
        // The current search text goes with every request, including those triggered by other
        // filters or by load-more.
        params.put("lessonName", etSearch.getText().toString());
        // The node filter is sent only while a node is selected.
        if (selectNode != null) {
            params.put("nodeId", selectNode.getId());
            params.put("isSystemCategory", selectNode.isSystemCategory());
        }
        httpClient.post("/lesson/GetShareLessonList", params, new HttpBaseHandler<PageList<Lesson>>(mContext) {
            @Override
            public BaseResult<PageList<Lesson>> getBaseResult(String response) {
                return JSON.parseObject(response, new TypeReference<BaseResult<PageList<Lesson>>>() {
                });
            }

            @Override
            public void onSuccess(PageList<Lesson> arg, Header[] headers) {
                // A stale reply changes neither the list nor page; onFinish still stops the
                // indicator.
                if (seq != requestSeq) {
                    return;
                }
                // Page 1 replaces the list, whether it came from a refresh or from a filter
                // change; later pages append.
                if (page == 1) {
                    lessonList.clear();
                }
                lessonList.addAll(arg.getList());
                mAdapter.notifyDataSetChanged();
                // For example, page 2 returning 10 rows moves page to 3. If page 3 then returns
                // none, page stays at 3 and a "loading complete" toast shows, but only when the
                // list already has rows.
                if (!arg.getList().isEmpty()) {
                    page++;
                } else {
                    if (!lessonList.isEmpty()) {
                        CommonUtils.showToast("数据加载完毕");
                    }
                }
                // The stateful layout shows its empty view only when no lessons are loaded at all,
                // not when a later page is empty.
                if (lessonList.size() == 0) {
                    mLlStateful.showEmpty();
                } else {
                    mLlStateful.showContent();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Ends the refresh or load-more indicator for this request, including when
                // onSuccess dropped a stale reply.
                finishRefresh(refreshLayout);
            }
        });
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
     * 获取布局ID
     *
     * @return 布局ID
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_school_share_lesson;
    }
}
