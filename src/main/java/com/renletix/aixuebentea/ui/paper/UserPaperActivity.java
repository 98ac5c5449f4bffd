/*
 * Shows a paged list of questions from the server, filtered by an optional folder and by five
 * condition codes, with pull-to-refresh and load-more. Every filter change resets page to 1 and
 * calls getData. Each current page reply then starts a chain of five requests, one after another,
 * that refill the option lists the condition dialog is built from. Four text views show question
 * cart counts, fetched on resume and returned by the add, remove and clear requests, which also
 * mark rows by question id. A receiver registered in initView unmarks removed questions and is
 * unregistered in onDestroy.
 */
package com.renletix.aixuebentea.ui.paper;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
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
import com.renletix.aixuebentea.adapter.paper.QuestionItemAdapter;
import com.renletix.aixuebentea.boardcastreceiver.QuestionRemoveReceiver;
import com.renletix.aixuebentea.dialog.FolderDialog;
import com.renletix.aixuebentea.dialog.paper.SelectQuestionConditionDialog;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.Folder;
import com.renletix.aixuebentea.model.PageList;
import com.renletix.aixuebentea.model.SelectListItem;
import com.renletix.aixuebentea.model.paper.QuestionCart;
import com.renletix.aixuebentea.model.paper.TestQuestion;
import com.renletix.aixuebentea.ui.base.BaseActivity;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.ui.paper.ocr.TakeQuestionPhotoActivity;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.xuexiang.xui.adapter.simple.AdapterItem;
import com.xuexiang.xui.adapter.simple.XUISimpleAdapter;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.popupwindow.popup.XUISimplePopup;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class UserPaperActivity extends BaseTitleBarActivity {

    @Bind(R.id.listview)
    ListView listview;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @Bind(R.id.ll_stateful)
    StatefulLayout mLlStateful;

    @Bind(R.id.stvNode)
    SuperTextView stvNode;

    @Bind(R.id.tvCount1)
    TextView tvCount1;
    @Bind(R.id.tvCount2)
    TextView tvCount2;
    @Bind(R.id.tvCount3)
    TextView tvCount3;
    @Bind(R.id.tvCount4)
    TextView tvCount4;
    public int questionCartCount = 0;

    private QuestionRemoveReceiver questionRemoveReceiver;

    private FolderDialog folderDialog;
    private XUISimplePopup menuPopup;
    private SelectQuestionConditionDialog conditionDialog;

    /**
     * Null means no folder filter, and getData then sends no folder parameters.
     */
    private Folder selectFolder;
    /**
     * Next page index to request; reset to 1 on refresh or any filter change, and advanced only
     * when a page comes back with rows.
     */
    private int page = 1;
    /**
     * Bumped by every getData call, so a reply can tell whether a newer request has replaced it.
     */
    private int dataRequestId = 0;
    private List<TestQuestion> questionList = new ArrayList<>();
    private QuestionItemAdapter mAdapter;
    /**
     * These five codes are sent with every list request; they start empty, with order "Id desc",
     * and the condition dialog replaces all of them at once.
     */
    private String typeCode = "";
    private String diffCode = "";
    private String classCode = "";
    private String sourceCode = "";
    private String questionOrder = "Id desc";
    /**
     * The option lists are refilled in place with clear then addAll, so the list objects passed to
     * the dialog stay the same objects.
     */
    private List<SelectListItem> typeList = new ArrayList<>();
    private List<SelectListItem> diffList = new ArrayList<>();
    private List<SelectListItem> classList = new ArrayList<>();
    private List<SelectListItem> sourceList = new ArrayList<>();
    private List<SelectListItem> orderList = new ArrayList<>();
    /**
     * True while conditionDialog was built before the order list, the last of the chain, arrived.
     */
    private boolean conditionDialogEmpty;

    public static void actionStart(Context context) {
        context.startActivity(new Intent(context, UserPaperActivity.class));
    }

    @Override
    protected String getPageTitle() {
        return getString(R.string.self_tiku);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_school_paper;
    }

    /**
     * The adapter reads questionList itself, so getData only mutates that list and calls
     * notifyDataSetChanged. Load-more requests the current page value, which the last non-empty
     * reply already advanced. Refresh first resets page to 1 so the reply replaces the list.
     */
    private void initRefreshLayout() {
        mAdapter = new QuestionItemAdapter(this, questionList, true);
        listview.setAdapter(mAdapter);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                getData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                getData();
            }
        });
        // Content input is disabled while a refresh or load is running.
        refreshLayout.setEnableHeaderTranslationContent(true);
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setDisableContentWhenLoading(true);
        // Starts the first load through the onRefresh callback, without a user pull.
        refreshLayout.autoRefresh();
    }

    /**
     * Replaces the base title bar actions with a single add icon that opens the popup built by
     * initMenuPopup.
     */
    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        mTitleBar.removeAllActions();
        mTitleBar.addAction(new TitleBar.ImageAction(R.drawable.add_2) {
            @Override
            public void performAction(View view) {
                menuPopup.show(view);
            }
        });
        // The right icon does two jobs: with a folder selected it clears the filter, resets the
        // label and icon, and reloads from page 1. With no folder selected it triggers the row's
        // own click, which opens the folder dialog through onClick.
        stvNode.setRightImageViewClickListener(new SuperTextView.OnRightImageViewClickListener() {
            @Override
            public void onClickListener(ImageView imageView) {
                if(selectFolder != null){
                    selectFolder = null;
                    stvNode.setRightString(getString(R.string.not_set));
                    stvNode.setRightIcon(R.drawable.add);
                    page = 1;
                    getData();
                }else{
                    stvNode.performClick();
                }
            }
        });
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        stvNode.setLeftString(getString(R.string.folder));
        initMenuPopup();
        initRefreshLayout();
        // The listener unmarks every row whose id matches, then redraws the list.
        questionRemoveReceiver = QuestionRemoveReceiver.register(this, new QuestionRemoveReceiver.OnQuestionRemoveListener() {
            @Override
            public void onQuestionRemove(int questionId) {
                for(TestQuestion testQuestion: questionList){
                    if(testQuestion.getId() == questionId){
                        testQuestion.setIsQuestionCart(false);
                    }
                }
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    private void initMenuPopup(){
        // The array order fixes the popup positions 0, 1 and 2 that onItemClick checks.
        AdapterItem[] items = {
                new AdapterItem(getString(R.string.user_paper_add), R.drawable.task_feedback),
                new AdapterItem(getString(R.string.school_paper_select_where), R.drawable.task_exam),
                new AdapterItem(getString(R.string.scan_search_question), R.drawable.scan_yellow)
        };
        menuPopup = new XUISimplePopup<>(mContext, items).create(new XUISimplePopup.OnPopupItemClickListener() {
            @Override
            public void onItemClick(XUISimpleAdapter adapter, AdapterItem item, int position) {
                if(position == 0){
                    // Opens the add screen with 0L and the current folder, which may be null.
                    AddTestQuestionActivity.actionStart(mContext, 0L, selectFolder);
                }else if(position == 1){
                    // The dialog makes its tags from these lists when it is first shown, so one
                    // built before the getDataQuestion* chain filled them is built again here.
                    if(conditionDialog == null || conditionDialogEmpty){
                        conditionDialogEmpty = orderList.isEmpty();
                        conditionDialog = new SelectQuestionConditionDialog(mContext, typeList, diffList, classList, sourceList, orderList);
                    }
                    // The listener is set again on every show and replaces the one set earlier.
                    conditionDialog.setOnSelectConditionListener(new SelectQuestionConditionDialog.OnSelectConditionListener() {
                        @Override
                        public void onSelectCondition(String categoryCode, String difficultyCode, String classCode, String sourceCode, String order) {
                            // The codes from the dialog replace the current filters. page is reset
                            // to 1 so the reply clears the list instead of appending to it.
                            UserPaperActivity.this.typeCode = categoryCode;
                            UserPaperActivity.this.diffCode = difficultyCode;
                            UserPaperActivity.this.classCode = classCode;
                            UserPaperActivity.this.sourceCode = sourceCode;
                            UserPaperActivity.this.questionOrder = order;
                            UserPaperActivity.this.page = 1;
                            getData();
                        }
                    });
                    conditionDialog.show();
                }else if(position == 2){
                    TakeQuestionPhotoActivity.actionStart(UserPaperActivity.this);
                }
            }
        }).setHasDivider(true);
    }

    @OnClick({R.id.llPaper, R.id.stvNode, R.id.llClear})
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.llPaper:
                SchoolPaperFormActivity.actionStart(this);
                break;
            case R.id.stvNode:
                // The dialog is built once with the current folder; later opens reuse it and move
                // its tree to the current selection.
                if(folderDialog == null){
                    folderDialog = new FolderDialog(mContext, selectFolder, 2);
                }else{
                    folderDialog.refreshTree(selectFolder);
                }
                folderDialog.setOnSelectFolderListener(new FolderDialog.OnSelectFolderListener() {
                    @Override
                    public void onSelectFolder(Folder folder) {
                        // The clear icon set here is what lets the right-image listener treat the
                        // next tap as clearing the folder.
                        selectFolder = folder;
                        stvNode.setRightString(folder.getName());
                        stvNode.setRightIcon(R.drawable.icon_clear);
                        page = 1;
                        getData();
                    }
                });
                folderDialog.show();
                break;
            case R.id.llClear:
                // The cart is cleared only after the user confirms.
                showConfirmDialog(getString(R.string.school_paper_question_clear_sure), new BaseActivity.OnConfirmClickListener() {
                    @Override
                    public void onSuccess() {
                        clearCount();
                    }
                });
                break;
        }
    }

    /**
     * Requests one page of 10 questions for the current page, folder and filters. The condition
     * codes are always sent, even when empty, while folder parameters are sent only when a folder
     * is selected. The reply replaces or extends questionList, moves the empty or content state,
     * and starts the option list chain.
     */
    private void getData(){
        // The id is taken before the request goes out, so any getData call after this one makes
        // this reply stale.
        final int requestId = ++dataRequestId;
        RequestParams params = new RequestParams();
        params.put("pageIndex", page);
        params.put("pageSize", 10);
        if(selectFolder != null){
            params.put("folderId", selectFolder.getId());
            params.put("isSystemCategory", selectFolder.isSystemCategory());
        }
        params.put("QuestionType", typeCode);
        params.put("QuestionDifficulty", diffCode);
        params.put("QuestionClass", classCode);
        params.put("QuestionSource", sourceCode);
        params.put("QuestionOrder", questionOrder);
        httpClient.post("/testquestion/GetTeaQuestionList", params, new HttpBaseHandler<PageList<TestQuestion>>(mContext) {
            @Override
            public BaseResult<PageList<TestQuestion>> getBaseResult(String data) {
                return JSON.parseObject(data, new TypeReference<BaseResult<PageList<TestQuestion>>>(){});
            }

            @Override
            public void onSuccess(PageList<TestQuestion> result, Header[] headers) {
                // A reply to a request that a later getData call has replaced is dropped.
                if(requestId != dataRequestId){
                    return;
                }
                // Page 1 replaces the list; later pages append to it.
                if(page == 1){
                    questionList.clear();
                }
                questionList.addAll(result.getList());
                mAdapter.notifyDataSetChanged();
                // For example, page 2 returns 10 rows, so page becomes 3. Page 3 then returns
                // none: page stays 3, the list is unchanged and the end-of-data toast shows. An
                // empty first page shows no toast, because the list is empty too.
                if(!result.getList().isEmpty()){
                    page++;
                }else if(!questionList.isEmpty()){
                    CommonUtils.showToast("数据加载完毕");
                }
                // The state view follows the whole list, not the last page, so an empty later page
                // still shows the content.
                if(questionList.size() == 0){
                    mLlStateful.showEmpty();
                }else{
                    mLlStateful.showContent();
                }
                // Each applied list reply starts the option chain again, so all five option lists
                // are fetched again.
                getDataQuestionType();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                finishRefresh(refreshLayout);
            }
        });
    }

    /**
     * Sends no parameters and fills the counts from the sizes of the four lists in the reply.
     */
    public void getQuestionCart(){
        httpClient.post("/testquestion/QuestionCart", null, new HttpBaseHandler<QuestionCart>(mContext) {
            @Override
            public BaseResult<QuestionCart> getBaseResult(String data) {
                return JSON.parseObject(data, new TypeReference<BaseResult<QuestionCart>>(){});
            }

            @Override
            public void onSuccess(QuestionCart result, Header[] headers) {
                setQuestionCartCount(result, true);
            }
        });
    }

    /**
     * With useList the counts are the sizes of the four lists; without it they are the server's
     * count fields. For example, a reply with 3 items in its first list sets tvCount1 to "3". The
     * "" + turns each int into text, because TextView.setText with an int looks up a string
     * resource.
     */
    public void setQuestionCartCount(QuestionCart result, boolean useList){
        if(useList){
            tvCount1.setText("" + result.getXzList().size());
            tvCount2.setText("" + result.getTkList().size());
            tvCount3.setText("" + result.getPdList().size());
            tvCount4.setText("" + result.getQtList().size());
        }else{
            tvCount1.setText("" + result.getXzCount());
            tvCount2.setText("" + result.getTkCount());
            tvCount3.setText("" + result.getPdCount());
            tvCount4.setText("" + result.getQtCount());
        }
    }

    /**
     * Adds the question to the cart on the server, then marks every loaded row with that id and
     * shows the count fields from the reply.
     */
    public void addCount(final int questionId, final int postion){
        RequestParams params = new RequestParams();
        params.put("qid", questionId);
        httpClient.post("/testquestion/AddCount", params, new HttpBaseHandler<QuestionCart>(mContext) {
            @Override
            public BaseResult<QuestionCart> getBaseResult(String data) {
                return JSON.parseObject(data, new TypeReference<BaseResult<QuestionCart>>(){});
            }

            @Override
            public void onSuccess(QuestionCart questionCart, Header[] headers) {
                // Rows are matched by id, since the list may have changed since the request.
                for(TestQuestion testQuestion: questionList){
                    if(testQuestion.getId() == questionId){
                        testQuestion.setIsQuestionCart(true);
                    }
                }
                mAdapter.notifyDataSetChanged();
                setQuestionCartCount(questionCart, false);
            }
        });
    }

    /**
     * Mirrors addCount: removes the question on the server, unmarks rows with that id, and shows
     * the returned counts.
     */
    public void removeCount(final int questionId, final int postion){
        RequestParams params = new RequestParams();
        params.put("qid", questionId);
        httpClient.post("/testquestion/RemoveCount", params, new HttpBaseHandler<QuestionCart>(mContext) {
            @Override
            public BaseResult<QuestionCart> getBaseResult(String data) {
                return JSON.parseObject(data, new TypeReference<BaseResult<QuestionCart>>(){});
            }

            @Override
            public void onSuccess(QuestionCart questionCart, Header[] headers) {
                for(TestQuestion testQuestion: questionList){
                    if(testQuestion.getId() == questionId){
                        testQuestion.setIsQuestionCart(false);
                    }
                }
                mAdapter.notifyDataSetChanged();
                setQuestionCartCount(questionCart, false);
            }
        });
    }

    /**
     * After the server clears the cart, every loaded row is unmarked whatever its id, and the
     * counts come from the reply's count fields.
     */
    public void clearCount(){
        httpClient.post("/testquestion/ClearCount", null, new HttpBaseHandler<QuestionCart>(mContext) {
            @Override
            public BaseResult<QuestionCart> getBaseResult(String data) {
                return JSON.parseObject(data, new TypeReference<BaseResult<QuestionCart>>(){});
            }

            @Override
            public void onSuccess(QuestionCart questionCart, Header[] headers) {
                for(TestQuestion testQuestion: questionList){
                    testQuestion.setIsQuestionCart(false);
                }
                mAdapter.notifyDataSetChanged();
                setQuestionCartCount(questionCart, false);
            }
        });
    }

    /**
     * First of a chain that runs type, difficulty, class, source and then order, each started only
     * from the previous step's onSuccess. A null list ends the chain at that step, and the later
     * lists keep their earlier contents.
     */
    public void getDataQuestionType(){
        httpClient.post("/testquestion/GetQuestionTypeList", null, new HttpBaseHandler<List<SelectListItem>>(mContext) {
            @Override
            public BaseResult<List<SelectListItem>> getBaseResult(String data) {
                return JSON.parseObject(data, new TypeReference<BaseResult<List<SelectListItem>>>(){});
            }

            @Override
            public void onSuccess(List<SelectListItem> selectListItems, Header[] headers) {
                if(selectListItems == null){
                    return;
                }
                typeList.clear();
                typeList.addAll(selectListItems);
                getDataQuestionDifficulty();
            }
        });
    }

    public void getDataQuestionDifficulty(){
        httpClient.post("/testquestion/GetQuestionDifficultyList", null, new HttpBaseHandler<List<SelectListItem>>(mContext) {
            @Override
            public BaseResult<List<SelectListItem>> getBaseResult(String data) {
                return JSON.parseObject(data, new TypeReference<BaseResult<List<SelectListItem>>>(){});
            }

            @Override
            public void onSuccess(List<SelectListItem> selectListItems, Header[] headers) {
                if(selectListItems == null){
                    return;
                }
                diffList.clear();
                diffList.addAll(selectListItems);
                getDataQuestionClass();
            }
        });
    }

    public void getDataQuestionClass(){
        httpClient.post("/testquestion/GetQuestionClassList", null, new HttpBaseHandler<List<SelectListItem>>(mContext) {
            @Override
            public BaseResult<List<SelectListItem>> getBaseResult(String data) {
                return JSON.parseObject(data, new TypeReference<BaseResult<List<SelectListItem>>>(){});
            }

            @Override
            public void onSuccess(List<SelectListItem> selectListItems, Header[] headers) {
                if(selectListItems == null){
                    return;
                }
                classList.clear();
                classList.addAll(selectListItems);
                getDataQuestionSource();
            }
        });
    }

    public void getDataQuestionSource(){
        httpClient.post("/testquestion/GetQuestionSourceList", null, new HttpBaseHandler<List<SelectListItem>>(mContext) {
            @Override
            public BaseResult<List<SelectListItem>> getBaseResult(String data) {
                return JSON.parseObject(data, new TypeReference<BaseResult<List<SelectListItem>>>(){});
            }

            @Override
            public void onSuccess(List<SelectListItem> selectListItems, Header[] headers) {
                if(selectListItems == null){
                    return;
                }
                sourceList.clear();
                sourceList.addAll(selectListItems);
                getDataQuestionOrder();
            }
        });
    }

    /**
     * Last step of the chain. The dialog's rebuild check tests whether the list filled here is
     * still empty.
     */
    public void getDataQuestionOrder(){
        httpClient.post("/testquestion/GetQuestionOrderList", null, new HttpBaseHandler<List<SelectListItem>>(mContext) {
            @Override
            public BaseResult<List<SelectListItem>> getBaseResult(String data) {
                return JSON.parseObject(data, new TypeReference<BaseResult<List<SelectListItem>>>(){});
            }

            @Override
            public void onSuccess(List<SelectListItem> selectListItems, Header[] headers) {
                if(selectListItems == null){
                    return;
                }
                orderList.clear();
                orderList.addAll(selectListItems);
            }
        });
    }

    /**
     * Runs each time the screen returns to the front, so cart changes made on other screens show
     * up in the counts.
     */
    @Override
    protected void onResume() {
        super.onResume();
        addActivity(this);
        getQuestionCart();
    }

    /**
     * Unregisters the receiver registered in initView, so it stops calling back into this
     * activity's list and adapter.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        removeActivity(this);
        QuestionRemoveReceiver.unregister(this, questionRemoveReceiver);
    }
}
