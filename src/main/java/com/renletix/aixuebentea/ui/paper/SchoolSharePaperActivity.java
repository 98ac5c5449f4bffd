/*
 * Shows a searchable, paged list of shared papers, filtered by grade, subject, an optional tree
 * node and a show-me flag. Grade and subject start from saved preferences and can be changed in a
 * picker opened from the title bar, whose subject column is loaded from the server. Every filter
 * change, search action or pull-to-refresh resets page to 1 and calls getData. getData posts all
 * current filters and then replaces or appends to paperList, the list the adapter reads. A request
 * sequence number lets only the newest response change the list, and page advances only after a
 * non-empty page.
 */
package com.renletix.aixuebentea.ui.paper;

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
import com.renletix.aixuebentea.adapter.paper.PaperShareAdapter;
import com.renletix.aixuebentea.dialog.NodeDialog;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.Grade;
import com.renletix.aixuebentea.model.PageList;
import com.renletix.aixuebentea.model.Subject;
import com.renletix.aixuebentea.model.TreeData;
import com.renletix.aixuebentea.model.paper.Paper;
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

public class SchoolSharePaperActivity extends BaseTitleBarActivity {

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
     * Picker index options1 is looked up here, and mGradeOption holds the same names in the same
     * order.
     */
    private List<Grade> gradeList = new ArrayList<>();
    /**
     * Filled by getSubjectList's response; until it arrives it is empty and the picker's subject
     * column has no entries.
     */
    private List<Subject> subjectList = new ArrayList<>();

    private List<String> mGradeOption = new ArrayList<>();
    private List<String> mSubjectOption = new ArrayList<>();
    /**
     * Positions of the last accepted picker choice, used to preselect the picker the next time it
     * opens.
     */
    private int gradeSelectOption = 0;
    private int subjectSelectOption = 0;

    /**
     * Codes sent with each list request; initView replaces the "0" defaults with the saved user
     * grade and subject.
     */
    private String gradeCode = "0";
    private String subjectCode = "0";
    private String gradeName = "";
    private String subjectName = "";
    private PaperShareAdapter mAdapter;
    /**
     * Next page to request: every filter change resets it to 1, and getData advances it only after
     * a non-empty page.
     */
    private int page = 1;
    /**
     * Each getData call increments this; a response is applied only if its captured number still
     * equals it, so a slow earlier request cannot overwrite newer results.
     */
    private int requestSeq = 0;
    private List<Paper> paperList = new ArrayList<>();
    private boolean isShowMe = false;
    /**
     * Tree node filter; when it is null, getData leaves out nodeId and isSystemCategory.
     */
    private TreeData selectNode;
    /**
     * Created on the first node click and then reused; set back to null when grade or subject
     * changes, so the next dialog is built with the new codes.
     */
    private NodeDialog nodeDialog;

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, SchoolSharePaperActivity.class);
        context.startActivity(intent);
    }

    /**
     * The adapter wraps paperList itself, so getData only has to change that list and notify.
     * Load-more requests the current page, which getData has already advanced, while refresh
     * restarts at page 1. autoRefresh starts the first load through onRefresh.
     */
    private void initRefreshLayout() {
        mAdapter = new PaperShareAdapter(this, paperList);
        listview.setAdapter(mAdapter);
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
        // Blocks touches on the list while a refresh or load-more is running.
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setDisableContentWhenLoading(true);
        refreshLayout.autoRefresh();
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        // The subtitle is the grade and subject names joined together, and tapping the title
        // centre opens the grade/subject picker.
        mTitleBar.setTitle(getString(R.string.school_share_paper), gradeName + subjectName, 1);
        mTitleBar.setCenterClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showGradeSubjectPickerView();
            }
        });

        // The right icon works as both clear and add: with a node selected it clears the filter
        // and reloads from page 1, otherwise it clicks the row, which opens the node dialog.
        stvNode.setRightImageViewClickListener(new SuperTextView.OnRightImageViewClickListener() {
            @Override
            public void onClickListener(ImageView imageView) {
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

    @Override
    protected void initView(Bundle savedInstanceState) {

        // Builds the picker's grade names in list order and finds the saved grade code's display
        // name; if no code matches, gradeName stays empty.
        gradeCode = PreferenceUtil.getUserGrade();
        gradeList = PreferenceUtil.getGrade();
        for (int i = 0; i < gradeList.size(); i++) {
            mGradeOption.add(gradeList.get(i).getName());
            if (gradeList.get(i).getCode().equals(gradeCode)) {
                gradeName = gradeList.get(i).getName();
            }
        }
        subjectCode = PreferenceUtil.getUserSubject();
        // This local list only resolves the saved subject's name; the picker's subjects come from
        // the server through getSubjectList.
        List<Subject> subjectList = PreferenceUtil.getSubject();
        for (int i = 0; i < subjectList.size(); i++) {
            if (subjectList.get(i).getCode().equals(subjectCode)) {
                subjectName = subjectList.get(i).getName();
            }
        }

        // Toggling sets the show-me flag sent to the server and reloads from page 1.
        cbShowMe.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                isShowMe = isChecked;
                page = 1;
                getData();
            }
        });

        etSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Focus is cleared first, then showKeyBoard requests it again before showing the
                // soft keyboard.
                etSearch.clearFocus();
                showKeyBoard(v);
            }
        });

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action runs a query, and returning true consumes it;
                // other actions fall through to default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    page = 1;
                    getData();
                    hideKeyBoard(etSearch);
                    return true;
                }
                return false;
            }
        });

        // The subject request and the first auto-refresh start together; the first list request
        // uses the subject code from preferences, not the server list.
        getSubjectList();
        initRefreshLayout();
    }

    @Override
    public void showKeyBoard(View v) {
        // Focus is requested before showSoftInput so the keyboard targets this view; if the input
        // service is unavailable, nothing happens.
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(INPUT_METHOD_SERVICE);
        if (imm != null) {
            v.requestFocus();
            imm.showSoftInput(v, 0);
        }
    }

    public void hideKeyBoard(View v) {
        // Hides the keyboard using the passed view's window token, then always clears focus from
        // the search field.
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
        etSearch.clearFocus();
    }

    private void showGradeSubjectPickerView() {
        // Builds a fresh two-column picker on each call, with grade names in the first column and
        // subject names in the second, preselected at the last accepted positions.
        OptionsPickerView pvNoLinkOptions = new OptionsPickerBuilder(SchoolSharePaperActivity.this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                if (options2 < 0 || options2 >= subjectList.size()) {
                    return;
                }
                // A subject index outside the server list, for example before any subjects have
                // loaded, is rejected above. Otherwise the codes, names, title and saved positions
                // are updated. The node filter and dialog are dropped because the dialog was built
                // with the old codes.
                gradeCode = gradeList.get(options1).getCode();
                subjectCode = subjectList.get(options2).getCode();
                gradeName = gradeList.get(options1).getName();
                subjectName = subjectList.get(options2).getName();
                mTitleBar.setTitle(getString(R.string.school_share_paper), gradeList.get(options1).getName() + subjectList.get(options2).getName(), 1);
                gradeSelectOption = options1;
                subjectSelectOption = options2;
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
        // setNPicker makes the two columns independent, so any grade can pair with any subject.
        pvNoLinkOptions.setNPicker(mGradeOption, mSubjectOption);
        pvNoLinkOptions.show();
    }

    @OnClick({R.id.stvNode})
    public void onClick(View v) {
        // The dialog is built once with the current codes and selection, and later opens only
        // refresh its tree with selectNode. The listener is set again on each open: choosing a
        // node stores it, shows its title with a clear icon and reloads from page 1.
        if (v.getId() == R.id.stvNode) {
            if (nodeDialog == null) {
                nodeDialog = new NodeDialog(mContext, gradeCode, subjectCode, selectNode, 2, true, false, true, 1);
            } else {
                nodeDialog.refreshTree(selectNode);
            }
            nodeDialog.setOnSelectNodeListener(new NodeDialog.OnSelectNodeListener() {
                @Override
                public void onSelectNode(TreeData data) {
                    selectNode = data;
                    stvNode.setRightString(data.getTitle());
                    stvNode.setRightIcon(R.drawable.icon_clear);
                    page = 1;
                    getData();
                }
            });
            nodeDialog.show();
        }
    }

    private void getSubjectList() {
        RequestParams params = new RequestParams();
        httpClient.get("/resource/GetSubjectList", params, new HttpBaseHandler<List<Subject>>(SchoolSharePaperActivity.this) {
            @Override
            public BaseResult<List<Subject>> getBaseResult(String body) {
                // The TypeReference keeps the generic element type, so the body parses into
                // Subject objects rather than plain maps.
                return JSON.parseObject(body, new TypeReference<BaseResult<List<Subject>>>() {
                });
            }

            @Override
            public void onSuccess(List<Subject> data, Header[] headers) {
                // Replaces the field list and appends each name to mSubjectOption, so index i in
                // the picker matches index i in subjectList.
                subjectList = data;
                for (int i = 0; i < subjectList.size(); i++) {
                    mSubjectOption.add(subjectList.get(i).getName());
                }
            }
        });
    }

    private void getData() {
        RequestParams params = new RequestParams();
        // The sequence number and page are captured now, so the response is judged against the
        // request that produced it rather than against later state.
        final int seq = ++requestSeq;
        final int requestPage = page;
        // Sends a page size of 10, the current filters and the search text; an empty search box
        // sends an empty PaperName.
        params.put("pageIndex", page);
        params.put("pageSize", 10);
        params.put("gradeCode", gradeCode);
        params.put("subjectCode", subjectCode);
        params.put("showMe", isShowMe);
        params.put("PaperName", etSearch.getText().toString());
        if (selectNode != null) {
            params.put("nodeId", selectNode.getId());
            params.put("isSystemCategory", selectNode.isSystemCategory());
        }
        httpClient.post("/paper/GetSharePaperList", params, new HttpBaseHandler<PageList<Paper>>(mContext) {
            @Override
            public BaseResult<PageList<Paper>> getBaseResult(String body) {
                return JSON.parseObject(body, new TypeReference<BaseResult<PageList<Paper>>>() {
                });
            }

            @Override
            public void onSuccess(PageList<Paper> data, Header[] headers) {
                // Example: a checkbox toggle starts seq 3 while a load-more with seq 2 is still
                // running; when seq 2's page arrives, requestSeq is 3, so that page is dropped.
                if (seq != requestSeq) {
                    return;
                }
                // Page 1 replaces the list and later pages append. A non-empty page moves page to
                // requestPage + 1, for example 1 to 2. An empty page leaves page unchanged and
                // shows an end-of-data toast only if something is already listed.
                if (requestPage == 1) {
                    paperList.clear();
                }
                paperList.addAll(data.getList());
                mAdapter.notifyDataSetChanged();
                if (!data.getList().isEmpty()) {
                    page = requestPage + 1;
                } else {
                    if (!paperList.isEmpty()) {
                        CommonUtils.showToast("数据加载完毕");
                    }
                }

                // Chooses the empty view or the content view from the whole list, not just the
                // last page.
                if (paperList.size() == 0) {
                    mLlStateful.showEmpty();
                } else {
                    mLlStateful.showContent();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Stops the refresh or load-more indicator once the request finishes, including
                // for responses whose data was dropped above.
                finishRefresh(refreshLayout);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        // Layout resource handed to the base activity.
        return R.layout.activity_school_share_paper;
    }

    @Override
    protected String getPageTitle() {
        // Returns null because the title is set in initTitleBar instead.
        return null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Passes this activity to the inherited addActivity on each resume, and to removeActivity
        // on destroy.
        addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        removeActivity(this);
    }
}
