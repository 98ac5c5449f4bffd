/*
 * Shows a teacher's papers page by page, filtered by a chosen teacher, an optional class group and
 * search text. initView wires the search box and clear icons, builds the list adapter and refresh
 * layout, then fetches teachers with their groups. Picking a teacher fills the group list, and any
 * change of teacher, group or search text calls loadData. loadData restarts at page 1 and bumps
 * querySeq, so replies to older requests are dropped. Pull-to-refresh calls loadData, load-more
 * calls getData for the next page, and both share page, paperList and the adapter.
 */
package com.renletix.aixuebentea.ui.paper;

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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.paper.PaperAdapter;
import com.renletix.aixuebentea.dialog.paper.SelectTeaDialog;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.Group;
import com.renletix.aixuebentea.model.PageList;
import com.renletix.aixuebentea.model.paper.Paper;
import com.renletix.aixuebentea.model.user.User;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.xuexiang.xui.widget.dialog.DialogLoader;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class PaperAgentMarkActivity extends BaseTitleBarActivity {
    @Bind(R.id.stvTea)
    SuperTextView stvTea;
    @Bind(R.id.stvGroup)
    SuperTextView stvGroup;
    @Bind(R.id.etSearch)
    EditText etSearch;
    @Bind(R.id.listview)
    ListView listview;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @Bind(R.id.ll_stateful)
    StatefulLayout mLlStateful;
    /**
     * Built on the first teacher-row tap and reused afterwards; later taps only update its
     * preselected user.
     */
    private SelectTeaDialog selectTeaDialog;
    private User selectTeacher;
    private Group selectGroup;
    /**
     * Cleared and refilled in place by getTeacher, never reassigned.
     */
    private List<User> teacherList=new ArrayList<>();
    /**
     * Groups of the selected teacher, replaced whenever a different teacher is picked; the group
     * picker lists these by name.
     */
    private List<Group> groupList=new ArrayList<>();
    /**
     * Next page index to request: loadData resets it to 1, and it grows only when a reply brings
     * at least one paper.
     */
    private int page=1;
    /**
     * Bumped by loadData so replies to requests made for an earlier query are ignored.
     */
    private int querySeq=0;
    private PaperAdapter mAdapter;
    /**
     * Backing list of the adapter; each change is followed by notifyDataSetChanged.
     */
    private List<Paper> paperList=new ArrayList<>();

    /**
     * Action start.
     *
     * @param context the context
     */
    public static void actionStart(Context context) {
        context.startActivity(new Intent(context, PaperAgentMarkActivity.class));
    }

    @Override
    protected String getPageTitle() {
        return getString(R.string.paper_agent_mark);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // initRefreshLayout must run before getTeacher, because the teacher reply calls getData,
        // whose success path uses mAdapter.
        initSearchView();
        initRefreshLayout();
        getTeacher();
    }

    private void initSearchView( ) {
        etSearch.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing focus first and then requesting it again lets the keyboard be shown
                // even when the box already had focus.
                etSearch.clearFocus();
                showKeyBoard(v);
            }
        });
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action starts a query, from page 1 with the current
                // text; other actions return false and keep their default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    loadData();
                    hideKeyBoard(etSearch);
                    return true;
                }
                return false;
            }

        });
        stvTea.setRightImageViewClickListener(new SuperTextView.OnRightImageViewClickListener() {
            @Override
            public void onClickListener(ImageView imageView) {
                // With a teacher chosen the icon clears it. The group is cleared too, since groups
                // belong to the teacher, and loadData then shows the prompt because no teacher
                // remains. With no teacher chosen, the icon opens the picker instead.
                if (selectTeacher != null){
                    selectTeacher=null;
                    stvTea.setRightString("请选择代批老师");
                    stvTea.setRightIcon(R.drawable.add);
                    selectGroup=null;
                    stvGroup.setRightString("请选择班级");
                    stvGroup.setRightIcon(R.drawable.add);
                    loadData();
                }else{
                    stvTea.performClick();
                }
            }
        } );

        stvGroup.setRightImageViewClickListener(new SuperTextView.OnRightImageViewClickListener() {
            @Override
            public void onClickListener(ImageView imageView) {
                // Clearing the group reloads page 1 for the whole teacher; with no group chosen,
                // the icon opens the group picker.
                if (selectGroup != null){
                    selectGroup=null;
                    stvGroup.setRightString("请选择班级");
                    stvGroup.setRightIcon(R.drawable.add);
                    loadData();
                }else{
                    stvGroup.performClick();
                }
            }
        } );
    }

    @Override
    public void showKeyBoard(View view) {
        InputMethodManager inputMethodManager = (InputMethodManager) view.getContext().getSystemService(INPUT_METHOD_SERVICE);
        if(inputMethodManager != null) {
            view.requestFocus();
            inputMethodManager.showSoftInput(view, 0);
        }
    }

    public void hideKeyBoard(View view) {
        InputMethodManager inputMethodManager = (InputMethodManager) view.getContext().getSystemService(INPUT_METHOD_SERVICE);
        if(inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(),0);
        }
        etSearch.clearFocus();
    }

    private void initRefreshLayout(){
        // The adapter reads paperList directly, so the list must be changed in place rather than
        // replaced.
        mAdapter=new PaperAdapter(this, paperList,true);
        listview.setAdapter(mAdapter);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more leaves page as it is, so it asks for the page after the last non-empty
                // one.
                getData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadData();
            }
        });
        refreshLayout.setEnableHeaderTranslationContent(true);
        refreshLayout.setDisableContentWhenRefresh(true);//刷新的时候禁止内容的操作
        refreshLayout.setDisableContentWhenLoading(true);//加载的时候禁止内容的操作
    }

    @OnClick({R.id.stvTea, R.id.stvGroup})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.stvTea:
                if (selectTeaDialog == null){
                    // The dialog is given teacherList as it is when this row is first tapped.
                    selectTeaDialog = new SelectTeaDialog(mContext, teacherList, selectTeacher, new SelectTeaDialog.OnSelectUserListener() {
                        @Override
                        public void onSelectUser(User user) {
                            // Picking the same teacher again, compared by id, changes nothing. A
                            // different teacher replaces groupList with that teacher's groups,
                            // drops the group choice and reloads.
                            if (selectTeacher==null || selectTeacher.getId() != user.getId()){
                                selectTeacher=user;
                                stvTea.setRightString(selectTeacher.getName());
                                stvTea.setRightIcon(R.drawable.icon_clear);
                                groupList.clear();
                                groupList.addAll(selectTeacher.getGroupList());
                                selectGroup=null;
                                stvGroup.setRightString("请选择班级");
                                stvGroup.setRightIcon(R.drawable.add);
                                loadData();
                            }
                        }
                    });
                }else{
                    selectTeaDialog.setSelectUser(selectTeacher);
                }
                selectTeaDialog.show();
                break;
            case R.id.stvGroup:
                // selectIndex stays 0 when no group is chosen or the chosen one is not in
                // groupList, so the first item comes up highlighted.
                String[] groupArray=new String[groupList.size()];
                int selectIndex=0;
                for (int i = 0; i < groupList.size(); i++){
                    groupArray[i]=groupList.get(i).getName();
                    if (selectGroup != null && selectGroup.getId()==groupList.get(i).getId()){
                        selectIndex=i;
                    }
                }
                DialogLoader.getInstance().showSingleChoiceDialog(this, getString(R.string.select_group), groupArray, selectIndex, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which is checked against groupList's size before indexing; choosing the
                        // group already selected, compared by id, triggers no reload.
                        if (which<groupList.size() && (selectGroup == null || selectGroup.getId() != groupList.get(which).getId())){
                            selectGroup=groupList.get(which);
                            stvGroup.setRightString(selectGroup.getName());
                            stvGroup.setRightIcon(R.drawable.icon_clear);
                            loadData();
                        }
                    }
                }, getString(R.string.yes), getString(R.string.no));
                break;
        }
    }

    private void loadData(){
        // Example: a load-more for page 2 is in flight with querySeq 3 and the user picks a new
        // group. querySeq becomes 4 and page becomes 1, so the page-2 reply sees 3 ≠ 4 and leaves
        // the list and page untouched.
        querySeq++;
        page=1;
        getData();
    }
    private void getData(){
        // With no teacher there is no request: a toast appears, the refresh animation stops and
        // the empty state shows the same prompt.
        if (selectTeacher == null){
            CommonUtils.showToast(R.string.please_select_agent_mark_teacher);
            resetRefreshLayout();
            mLlStateful.showEmpty(getString(R.string.please_select_agent_mark_teacher));
            return;
        }
        RequestParams requestParams=new RequestParams();
        requestParams.put("userId",selectTeacher.getId());
        // The search text is read on every request, load-more included, so text edited without
        // pressing search also filters the later pages.
        requestParams.put("name", etSearch.getText().toString());
        if (selectGroup != null){
            requestParams.put("groupId",selectGroup.getId());
        }
        requestParams.put("pageIndex",page);
        requestParams.put("pageSize", 4);
        // Captures the sequence number of this request for comparison when its reply arrives.
        final int seq=querySeq;
        httpClient.post("/paper/GetTeacherPaperPageList", requestParams, new HttpBaseHandler<PageList<Paper>>(this) {
            @Override
            public BaseResult<PageList<Paper>> getBaseResult(String content) {
                return JSON.parseObject(content,new TypeReference<BaseResult<PageList<Paper>>>() {});
            }

            @Override
            public void onSuccess(PageList<Paper> result, Header[] headers) {
                if (seq != querySeq){
                    return;
                }
                // Page 1 replaces the list and later pages append to it.
                if (page == 1){
                    paperList.clear();
                }
                paperList.addAll(result.getList());
                mAdapter.notifyDataSetChanged();
                // An empty reply leaves page unchanged, so the next load-more asks for the same
                // index again. The "all loaded" toast appears only if some papers are already
                // shown.
                if (!result.getList().isEmpty()){
                    page++;
                }else{
                    if (!paperList.isEmpty()){
                        CommonUtils.showToast("数据加载完毕");
                    }
                }
                // Switches the stateful layout by the total list size, not by this reply alone.
                if (paperList.size()==0){
                    mLlStateful.showEmpty();
                }else{
                    mLlStateful.showContent();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Stops the refresh or load-more animation once the request ends, so it does not
                // stay spinning after a stale reply is ignored.
                resetRefreshLayout();
            }
        });
    }
    private void resetRefreshLayout() {
        finishRefresh(refreshLayout);
    }

    private void getTeacher() {
        httpClient.post("/paper/GetTeaListWithGroup", null, new HttpBaseHandler<List<User>>(this) {
            @Override
            public BaseResult<List<User>> getBaseResult(String content) {
                return JSON.parseObject(content,new TypeReference<BaseResult<List<User>>>() {});
            }

            @Override
            public void onSuccess(List<User> result, Header[] headers) {
                super.onSuccess(result, headers);
                teacherList.clear();
                teacherList.addAll(result);
                // On first load no teacher is selected yet, so this call shows the prompt to
                // choose one rather than fetching papers.
                getData();
            }
        });
    }

    @Override
    protected void onResume( ) {
        super.onResume();
        // Registration on resume is paired with removal in onDestroy.
        addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        removeActivity(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_paper_agent_mark;
    }
}
