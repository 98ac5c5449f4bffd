/*
 * Shows a paged list of school test questions, filtered by grade, subject, knowledge node, a "mine
 * only" switch and five conditions that the server supplies, and shows counts for the question
 * cart. Every filter change sets page back to 1 and calls getData, whose reply either replaces or
 * extends questionList and then advances page; a request counter drops replies that a newer call
 * has superseded. Each applied getData reply starts a chain of five requests (type, difficulty,
 * class, source, order), each filling its list and then starting the next; these lists feed the
 * condition dialog. The cart requests (get, add, remove, clear) update the four count views and
 * the in-cart flag on matching rows, and a broadcast receiver clears that flag when a question is
 * removed elsewhere.
 */
package com.renletix.aixuebentea.ui.paper;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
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
import com.renletix.aixuebentea.dialog.NodeDialog;
import com.renletix.aixuebentea.dialog.paper.SelectQuestionConditionDialog;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.Grade;
import com.renletix.aixuebentea.model.PageList;
import com.renletix.aixuebentea.model.SelectListItem;
import com.renletix.aixuebentea.model.Subject;
import com.renletix.aixuebentea.model.TreeData;
import com.renletix.aixuebentea.model.paper.QuestionCart;
import com.renletix.aixuebentea.model.paper.TestQuestion;
import com.renletix.aixuebentea.ui.base.BaseActivity;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.PreferenceUtil;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.picker.widget.OptionsPickerView;
import com.xuexiang.xui.widget.picker.widget.builder.OptionsPickerBuilder;
import com.xuexiang.xui.widget.picker.widget.listener.OnOptionsSelectListener;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

/**
 * 学校试卷题库
 */

public class SchoolPaperActivity extends BaseTitleBarActivity {

    @Bind(R.id.listview)
    ListView listview;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @Bind(R.id.ll_stateful)
    StatefulLayout mLlStateful;
    @Bind(R.id.stvNode)
    SuperTextView stvNode;
    @Bind(R.id.stvShowMe)
    SuperTextView stvShowMe;
    @Bind(R.id.tvCount1)
    TextView tvCount1;
    @Bind(R.id.tvCount2)
    TextView tvCount2;
    @Bind(R.id.tvCount3)
    TextView tvCount3;
    @Bind(R.id.tvCount4)
    TextView tvCount4;

    /**
     * Filled from preferences in initView; mGradeOption holds the names in the same order, so
     * picker index options1 indexes gradeList directly.
     */
    private List<Grade> gradeList = new ArrayList<>();
    /**
     * Empty until getSubjectList's reply replaces it; while it is empty, picker selections are
     * ignored.
     */
    private List<Subject> subjectList = new ArrayList<>();
    private List<String> mGradeOption = new ArrayList<>();
    private List<String> mSubjectOption = new ArrayList<>();
    /**
     * Indexes of the last picker choice, used to preselect the picker the next time it opens.
     */
    private int gradeSelectOption = 0;
    private int subjectSelectOption = 0;

    //筛选条件
    private String gradeCode = "0";//年级
    private String subjectCode = "0";//学科
    /**
     * Joined as the title's subtitle; each stays "" if the stored code matches no entry.
     */
    private String gradeName = "";//年级
    private String subjectName = "";//学科
    /**
     * Cached across taps, and set to null when grade or subject changes, because it was built with
     * the old codes.
     */
    private NodeDialog nodeDialog;
    private TreeData selectNode; //选中的节点

    public int questionCartCount = 0;
    /**
     * Index of the next page to request; 1 means the reply replaces the list instead of extending
     * it.
     */
    private int page = 1;
    /**
     * Incremented by each getData call; only the reply whose captured id still equals this value
     * is applied.
     */
    private int dataRequestId = 0;
    private QuestionItemAdapter mAdapter;
    private List<TestQuestion> questionList = new ArrayList<>();

    private SelectQuestionConditionDialog conditionDialog; //筛选条件
    /**
     * Empty strings are sent as they are until the condition dialog supplies values.
     */
    private String typeCode = "";
    private String diffCode = "";
    private String classCode = "";
    private String sourceCode = "";
    /**
     * Sent as QuestionOrder until the condition dialog picks another order.
     */
    private String questionOrder = "Id desc";
    private List<SelectListItem> typeList = new ArrayList<>();
    private List<SelectListItem> diffList = new ArrayList<>();
    private List<SelectListItem> classList = new ArrayList<>();
    private List<SelectListItem> sourceList = new ArrayList<>();
    private List<SelectListItem> orderList = new ArrayList<>();
    /**
     * True while conditionDialog was built before the order list, the last of the chain, arrived.
     */
    private boolean conditionDialogEmpty;
    /**
     * Registered in initView and unregistered in onDestroy.
     */
    private QuestionRemoveReceiver questionRemoveReceiver;

    /**
     * Passes no extras; all filter state comes from preferences or from later choices on this
     * screen.
     */
    public static void actionStart(Context context) {
        Intent intent = new Intent(context, SchoolPaperActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_school_paper;
    }

    /**
     * The title is set in initTitleBar through the two-line setTitle instead.
     */
    @Override
    protected String getPageTitle() {
        return null;
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();

        // Drops any actions already on the bar, so the filter image is the only one.
        mTitleBar.removeAllActions();

        mTitleBar.addAction(new TitleBar.ImageAction(R.drawable.add_2) {
            @Override
            public void performAction(View view) {
                // The dialog makes its tags from these lists when it is first shown, so one built
                // before the fetch chain filled them is built again on the next tap.
                if (conditionDialog == null || conditionDialogEmpty) {
                    conditionDialogEmpty = orderList.isEmpty();
                    conditionDialog = new SelectQuestionConditionDialog(mContext, typeList, diffList, classList, sourceList, orderList);
                }
                // The listener is set again on every tap because the dialog may just have been
                // rebuilt; a choice stores all five codes and reloads from page 1.
                conditionDialog.setOnSelectConditionListener(new SelectQuestionConditionDialog.OnSelectConditionListener() {
                    @Override
                    public void onSelectCondition(String type, String diff, String clazz, String source, String order) {
                        typeCode = type;
                        diffCode = diff;
                        classCode = clazz;
                        sourceCode = source;
                        questionOrder = order;
                        page = 1;
                        getData();
                    }
                });
                conditionDialog.show();
            }
        });

        // Tapping the title centre opens the grade and subject picker.
        mTitleBar.setTitle(getString(R.string.school_tiku), gradeName + subjectName, 1);
        mTitleBar.setCenterClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showGradeSubjectPickerView();
            }
        });

        //设置右侧点击事件，主要是知识点选中事件
        stvNode.setRightImageViewClickListener(new SuperTextView.OnRightImageViewClickListener() {
            @Override
            public void onClickListener(ImageView imageView) {
                if (selectNode != null) {
                    //不为空时则点击时清空
                    selectNode = null;
                    stvNode.setRightString(getString(R.string.not_set));
                    stvNode.setRightIcon(R.drawable.add);

                    page = 1;
                    getData();
                } else {
                    // performClick reaches the bound click listener and so the stvNode case of
                    // onClick.
                    stvNode.performClick();
                }
            }
        });
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        //初始化年级
        gradeCode = PreferenceUtil.getUserGrade();
        gradeList = PreferenceUtil.getGrade();
        // Builds the picker options and finds the stored grade's name; if several entries share
        // the code, the last one wins.
        for (int i = 0; i < gradeList.size(); i++) {
            mGradeOption.add(gradeList.get(i).getName());
            if (gradeList.get(i).getCode().equals(gradeCode)) {
                gradeName = gradeList.get(i).getName();
            }
        }
        //初始化学科
        subjectCode = PreferenceUtil.getUserSubject();
        // The stored subjects are used only to name the current subject; the picker's subjects
        // come from the server through getSubjectList.
        List<Subject> tempSubjectList = PreferenceUtil.getSubject();
        for (int i = 0; i < tempSubjectList.size(); i++) {
            if (tempSubjectList.get(i).getCode().equals(subjectCode)) {
                subjectName = tempSubjectList.get(i).getName();
            }
        }
        // Asynchronous: mSubjectOption stays empty until the reply arrives.
        getSubjectList();


        //初始化列表
        initRefreshLayout();

        //初始化是否是我的题目
        stvShowMe.setSwitchCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                page = 1;
                getData();
            }
        });

        // Rows are matched by id, so every loaded copy of the removed question loses its cart
        // flag.
        questionRemoveReceiver = QuestionRemoveReceiver.register(this, new QuestionRemoveReceiver.OnQuestionRemoveListener() {
            @Override
            public void onQuestionRemove(int questionId) {
                for (TestQuestion question : questionList) {
                    if (question.getId() == questionId) {
                        question.setIsQuestionCart(false);
                    }
                }
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    private void initRefreshLayout() {
        // The adapter and getData share questionList, so changing the list and calling
        // notifyDataSetChanged is enough to redraw.
        mAdapter = new QuestionItemAdapter(this, questionList);
        listview.setAdapter(mAdapter);

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // page is not reset here; getData has already advanced it past the last non-empty
                // page.
                getData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                getData();
            }
        });
        refreshLayout.setEnableHeaderTranslationContent(true);
        // Blocks taps on content while rows are being replaced or appended.
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setDisableContentWhenLoading(true);
        // autoRefresh fires onRefresh, which performs the first load with page 1.
        refreshLayout.autoRefresh();
    }

    /**
     * 显示年级学科dialog
     */
    private void showGradeSubjectPickerView() {
        // The picker's two columns are independent, so any grade can pair with any subject.
        OptionsPickerView pvNoLinkOptions = new OptionsPickerBuilder(SchoolPaperActivity.this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // Guards against the subject list not having arrived yet, when options2 would have
                // nothing to index.
                if (subjectList.isEmpty()) {
                    return;
                }
                gradeCode = gradeList.get(options1).getCode();
                subjectCode = subjectList.get(options2).getCode();
                gradeName = gradeList.get(options1).getName();
                subjectName = subjectList.get(options2).getName();
                mTitleBar.setTitle(getString(R.string.school_tiku), gradeList.get(options1).getName() + subjectList.get(options2).getName(), 1);
                gradeSelectOption = options1;
                subjectSelectOption = options2;
                //清除知识点
                selectNode = null;
                // Discarded so the next tap on stvNode builds a dialog for the new grade and
                // subject codes.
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
        pvNoLinkOptions.setNPicker(mGradeOption, mSubjectOption);
        pvNoLinkOptions.show();
    }

    @OnClick({R.id.stvNode, R.id.llClear, R.id.llPaper})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.stvNode:
                //加载选择知识点dialog，若已经打开，则重置，未选中的知识点不展开
                if (nodeDialog == null) {
                    // The current selectNode is passed so the dialog can show the selection; the
                    // other arguments are passed as they stand.
                    nodeDialog = new NodeDialog(mContext, gradeCode, subjectCode, selectNode,
                            2, true, false, true);
                } else {
                    // A reused dialog is refreshed with the current selection, for example after
                    // the right icon cleared it.
                    nodeDialog.refreshTree(selectNode);
                }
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

            case R.id.llClear:
                // The cart is cleared only after the user confirms.
                showConfirmDialog(getString(R.string.school_paper_question_clear_sure), new BaseActivity.OnConfirmClickListener() {
                    @Override
                    public void onSuccess() {
                        clearCount();
                    }
                });
                break;

            case R.id.llPaper:
                SchoolPaperFormActivity.actionStart(this);
                break;
        }
    }

    /**
     * 获取所有学科
     */
    private void getSubjectList() {
        RequestParams params = new RequestParams();
        httpClient.get("/resource/GetSubjectList", params, new HttpBaseHandler<List<Subject>>(this) {

            @Override
            public BaseResult<List<Subject>> getBaseResult(String json) {
                return JSON.parseObject(json, new TypeReference<BaseResult<List<Subject>>>() {
                });
            }

            @Override
            public void onSuccess(List<Subject> result, Header[] headers) {
                // The reference is replaced while mSubjectOption is only appended to; initView is
                // the only caller shown.
                subjectList = result;
                for (int i = 0; i < subjectList.size(); i++) {
                    mSubjectOption.add(subjectList.get(i).getName());
                }
            }
        });
    }

    /**
     * 获取更新数据
     */
    private void getData() {
        // Captures this call's id before the request, so the callback can tell whether a newer
        // call came after it.
        final int requestId = ++dataRequestId;
        RequestParams params = new RequestParams();
        params.put("pageIndex", page);
        // Ten rows per page; an empty page signals that no more rows exist.
        params.put("pageSize", 10);
        params.put("gradeCode", gradeCode);
        params.put("subjectCode", subjectCode);
        // Node parameters are sent only when a node is selected; otherwise the list is not limited
        // to a node.
        if (selectNode != null) {
            params.put("nodeId", selectNode.getId()); //知识点
            params.put("isSystemCategory", Boolean.valueOf(selectNode.isSystemCategory()));
        }
        params.put("QuestionType", typeCode); //题型
        params.put("QuestionDifficulty", diffCode); //难度
        params.put("QuestionClass", classCode); //题目类别
        params.put("QuestionSource", sourceCode); //题目来源
        params.put("QuestionOrder", questionOrder); //题目排序

        // UserId is sent only while the switch is on, which limits results to the current user's
        // questions.
        if (stvShowMe.getSwitchIsChecked()) {
            params.put("UserId", PreferenceUtil.getUserId()); //只看我的
        }
        httpClient.post("/testquestion/GetSchoolQuestionList", params, new HttpBaseHandler<PageList<TestQuestion>>(mContext) {

            @Override
            public BaseResult<PageList<TestQuestion>> getBaseResult(String json) {
                return JSON.parseObject(json, new TypeReference<BaseResult<PageList<TestQuestion>>>() {
                });
            }

            @Override
            public void onSuccess(PageList<TestQuestion> pageList, Header[] headers) {
                // A reply to a request that a later getData call has replaced is dropped.
                if (requestId != dataRequestId) {
                    return;
                }
                // Example: page 1 returning 10 rows gives 10 rows and page 2; a load returning 3
                // gives 13 rows and page 3; an empty reply then shows the toast and leaves page at
                // 3.
                if (page == 1) {
                    questionList.clear();
                }
                questionList.addAll(pageList.getList());
                mAdapter.notifyDataSetChanged();
                if (!pageList.getList().isEmpty()) {
                    page++;
                } else {
                    if (!questionList.isEmpty()) {
                        CommonUtils.showToast("数据加载完毕");
                    }
                }
                // The empty state depends on the whole list, not on the last reply, so an empty
                // later page keeps the content shown.
                if (questionList.size() == 0) {
                    mLlStateful.showEmpty();
                } else {
                    mLlStateful.showContent();
                }

                // Runs after every applied reply, so the condition lists are fetched again on each
                // reload.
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
     * Called from onResume, so the counts pick up cart changes made on other screens.
     */
    public void getQuestionCart() {
        httpClient.post("/testquestion/QuestionCart", null, new HttpBaseHandler<QuestionCart>(mContext) {

            @Override
            public BaseResult<QuestionCart> getBaseResult(String json) {
                return JSON.parseObject(json, new TypeReference<BaseResult<QuestionCart>>() {
                });
            }

            @Override
            public void onSuccess(QuestionCart questionCart, Header[] headers) {
                setQuestionCartCount(questionCart, true);
            }
        });
    }

    /**
     * true reads the sizes of the four lists in the cart, as getQuestionCart does; false reads the
     * four count fields, as the add, remove and clear replies do.
     */
    public void setQuestionCartCount(QuestionCart questionCart, boolean isQuestionNameExist) {
        if (isQuestionNameExist) {
            // Prefixing "" turns the int into text, so setText takes a CharSequence and not a
            // resource id.
            tvCount1.setText("" + questionCart.getXzList().size());
            tvCount2.setText("" + questionCart.getTkList().size());
            tvCount3.setText("" + questionCart.getPdList().size());
            tvCount4.setText("" + questionCart.getQtList().size());
        } else {
            tvCount1.setText("" + questionCart.getXzCount());
            tvCount2.setText("" + questionCart.getTkCount());
            tvCount3.setText("" + questionCart.getPdCount());
            tvCount4.setText("" + questionCart.getQtCount());
        }
    }

    public void addCount(final int qid, final int position) {
        RequestParams params = new RequestParams();
        params.put("qid", qid);
        httpClient.post("/testquestion/AddCount", params, new HttpBaseHandler<QuestionCart>(mContext) {

            @Override
            public BaseResult<QuestionCart> getBaseResult(String json) {
                return JSON.parseObject(json, new TypeReference<BaseResult<QuestionCart>>() {
                });
            }

            @Override
            public void onSuccess(QuestionCart questionCart, Header[] headers) {
                // Rows are matched by id, since the list may have changed since the request. The
                // counts then come from the cart returned by the server rather than from local
                // tallies.
                for (TestQuestion question : questionList) {
                    if (question.getId() == qid) {
                        question.setIsQuestionCart(true);
                    }
                }
                mAdapter.notifyDataSetChanged();
                setQuestionCartCount(questionCart, false);
            }
        });
    }

    /**
     * Mirrors addCount, clearing the flag on rows with this id.
     */
    public void removeCount(final int qid, final int position) {
        RequestParams params = new RequestParams();
        params.put("qid", qid);
        httpClient.post("/testquestion/RemoveCount", params, new HttpBaseHandler<QuestionCart>(mContext) {

            @Override
            public BaseResult<QuestionCart> getBaseResult(String json) {
                return JSON.parseObject(json, new TypeReference<BaseResult<QuestionCart>>() {
                });
            }

            @Override
            public void onSuccess(QuestionCart questionCart, Header[] headers) {
                for (TestQuestion question : questionList) {
                    if (question.getId() == qid) {
                        question.setIsQuestionCart(false);
                    }
                }
                mAdapter.notifyDataSetChanged();
                setQuestionCartCount(questionCart, false);
            }
        });
    }

    public void clearCount() {
        httpClient.post("/testquestion/ClearCount", null, new HttpBaseHandler<QuestionCart>(mContext) {

            @Override
            public BaseResult<QuestionCart> getBaseResult(String json) {
                return JSON.parseObject(json, new TypeReference<BaseResult<QuestionCart>>() {
                });
            }

            @Override
            public void onSuccess(QuestionCart questionCart, Header[] headers) {
                // Clearing the whole cart clears the flag on every loaded row.
                for (TestQuestion question : questionList) {
                    question.setIsQuestionCart(false);
                }
                mAdapter.notifyDataSetChanged();
                setQuestionCartCount(questionCart, false);
            }
        });
    }

    /**
     * First link of the chain; each link starts the next only when its result is non-null, so a
     * null reply stops the chain and later lists keep their old contents.
     */
    public void getDataQuestionType() {
        httpClient.post("/testquestion/GetQuestionTypeList", null, new HttpBaseHandler<List<SelectListItem>>(mContext) {

            @Override
            public BaseResult<List<SelectListItem>> getBaseResult(String json) {
                return JSON.parseObject(json, new TypeReference<BaseResult<List<SelectListItem>>>() {
                });
            }

            @Override
            public void onSuccess(List<SelectListItem> result, Header[] headers) {
                if (result == null) {
                    return;
                }
                // Clearing and refilling keeps the same list object that was handed to
                // SelectQuestionConditionDialog.
                typeList.clear();
                typeList.addAll(result);
                getDataQuestionDifficulty();
            }
        });
    }

    public void getDataQuestionDifficulty() {
        httpClient.post("/testquestion/GetQuestionDifficultyList", null, new HttpBaseHandler<List<SelectListItem>>(mContext) {

            @Override
            public BaseResult<List<SelectListItem>> getBaseResult(String json) {
                return JSON.parseObject(json, new TypeReference<BaseResult<List<SelectListItem>>>() {
                });
            }

            @Override
            public void onSuccess(List<SelectListItem> result, Header[] headers) {
                if (result == null) {
                    return;
                }
                diffList.clear();
                diffList.addAll(result);
                getDataQuestionClass();
            }
        });
    }

    public void getDataQuestionClass() {
        httpClient.post("/testquestion/GetQuestionClassList", null, new HttpBaseHandler<List<SelectListItem>>(mContext) {

            @Override
            public BaseResult<List<SelectListItem>> getBaseResult(String json) {
                return JSON.parseObject(json, new TypeReference<BaseResult<List<SelectListItem>>>() {
                });
            }

            @Override
            public void onSuccess(List<SelectListItem> result, Header[] headers) {
                if (result == null) {
                    return;
                }
                classList.clear();
                classList.addAll(result);
                getDataQuestionSource();
            }
        });
    }

    public void getDataQuestionSource() {
        httpClient.post("/testquestion/GetQuestionSourceList", null, new HttpBaseHandler<List<SelectListItem>>(mContext) {

            @Override
            public BaseResult<List<SelectListItem>> getBaseResult(String json) {
                return JSON.parseObject(json, new TypeReference<BaseResult<List<SelectListItem>>>() {
                });
            }

            @Override
            public void onSuccess(List<SelectListItem> result, Header[] headers) {
                if (result == null) {
                    return;
                }
                sourceList.clear();
                sourceList.addAll(result);
                getDataQuestionOrder();
            }
        });
    }

    public void getDataQuestionOrder() {
        httpClient.post("/testquestion/GetQuestionOrderList", null, new HttpBaseHandler<List<SelectListItem>>(mContext) {

            @Override
            public BaseResult<List<SelectListItem>> getBaseResult(String json) {
                return JSON.parseObject(json, new TypeReference<BaseResult<List<SelectListItem>>>() {
                });
            }

            @Override
            public void onSuccess(List<SelectListItem> result, Header[] headers) {
                if (result == null) {
                    return;
                }
                // Last link; once this list is non-empty, the next tap on the filter action builds
                // the dialog one more time, then conditionDialogEmpty stays false and the dialog
                // is reused.
                orderList.clear();
                orderList.addAll(result);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        addActivity(this);

        // Refreshes the cart counts each time the screen comes back to the front.
        getQuestionCart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        removeActivity(this);
        // Pairs with the register call in initView.
        QuestionRemoveReceiver.unregister(this, questionRemoveReceiver);
    }
}
