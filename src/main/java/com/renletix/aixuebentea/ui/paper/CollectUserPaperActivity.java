/*
 * Shows the user's collected test questions as a paged, pull-to-refresh list that can be narrowed
 * by folder and by five question conditions. getData posts the current page with every active
 * filter. Each accepted page then starts a chain of five requests that refill the option lists the
 * condition dialog reads. Replies to cart add, remove and clear, and a broadcast of a removed
 * question, switch the in-cart flag on matching loaded rows. The broadcast receiver registered in
 * initView is released in onDestroy.
 */
package com.renletix.aixuebentea.ui.paper;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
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
import com.renletix.aixuebentea.adapter.paper.CollectQuestionItemAdapter;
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
import com.renletix.aixuebentea.ui.resource.CollectResourceActivity;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.xuexiang.xui.adapter.simple.AdapterItem;
import com.xuexiang.xui.adapter.simple.XUISimpleAdapter;
import com.xuexiang.xui.widget.popupwindow.popup.XUISimplePopup;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class CollectUserPaperActivity extends BaseActivity {
    @Bind(R.id.listview)
    ListView listview;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @Bind(R.id.ll_stateful)
    StatefulLayout mLlStateful;
    @Bind(R.id.stvNode)
    SuperTextView stvNode;
    @Bind(R.id.tvTagResource)
    TextView tvTagResource;
    @Bind(R.id.tvTagQuestion)
    TextView tvTagQuestion;

    private QuestionRemoveReceiver questionRemoveReceiver;
    private CollectQuestionItemAdapter mAdapter;
    /**
     * Next page index to request. Refresh, folder changes and condition changes reset it to 1; it
     * advances only after a non-empty page arrives, so load-more asks for the page after the last
     * one that had rows.
     */
    private int page = 1;
    /**
     * Counts getData calls. Each request captures its own number, and its reply is applied only
     * while that number is still the latest. Example: picking a folder sends request 3, then
     * pulling to refresh sends 4, so only the reply to 4 changes the list.
     */
    private int pageRequestSeq = 0;
    /**
     * Rows shown by the adapter, changed in place. The adapter built in initRefreshLayout holds
     * this same instance, so the field must not be reassigned.
     */
    private List<TestQuestion> questionList = new ArrayList<>();
    private SelectQuestionConditionDialog conditionDialog;
    /**
     * True when the condition dialog was built while orderList was still empty, so the next menu
     * tap builds it again.
     */
    private boolean conditionDialogEarly;
    private FolderDialog folderDialog;
    private LayoutInflater inflater;
    private XUISimplePopup menuPopup;
    private Folder selectFolder;
    /**
     * Filter codes sent with every page request. They are empty until the condition dialog reports
     * a choice; questionOrder starts at "Id desc".
     */
    private String typeCode = "";
    private String diffCode = "";
    private String classCode = "";
    private String sourceCode = "";
    private String questionOrder = "Id desc";
    /**
     * Filled by the getDataQuestion* chain. The lists are cleared and refilled in place, so a
     * dialog already built from them sees the new contents.
     */
    private List<SelectListItem> typeList = new ArrayList<>();
    private List<SelectListItem> diffList = new ArrayList<>();
    private List<SelectListItem> classList = new ArrayList<>();
    private List<SelectListItem> sourceList = new ArrayList<>();
    private List<SelectListItem> orderList = new ArrayList<>();
    List<String> tabs = new ArrayList<>();
    public int questionCartCount = 0;

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, CollectUserPaperActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_collect_paper;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        inflater = LayoutInflater.from(this);
        stvNode.setLeftString(getString(R.string.folder));
        tvTagQuestion.setSelected(true);
        initMenuPopup();
        initRefreshLayout();
        // Clears the cart flag on every loaded row carrying the removed id, including duplicates,
        // then redraws. Rows that are not loaded yet are not touched.
        questionRemoveReceiver = QuestionRemoveReceiver.register(this, new QuestionRemoveReceiver.OnQuestionRemoveListener() {
            @Override
            public void onQuestionRemove(int questionId) {
                for(TestQuestion item : questionList) {
                    if(item.getId() == questionId) {
                        item.setIsQuestionCart(false);
                    }
                }
                mAdapter.notifyDataSetChanged();
            }
        });
        // While a folder is selected, the right icon works as a clear button: it drops the folder,
        // resets the label and icon, and reloads from page 1. With no folder it opens the folder
        // picker by the same path as tapping the node.
        stvNode.setRightImageViewClickListener(new SuperTextView.OnRightImageViewClickListener() {
            @Override
            public void onClickListener(ImageView imageView) {
                if(selectFolder != null) {
                    selectFolder = null;
                    stvNode.setRightString(getString(R.string.not_set));
                    stvNode.setRightIcon(R.drawable.add);
                    page = 1;
                    getData();
                } else{
                    stvNode.performClick();
                }
            }
        });
    }

    private void initMenuPopup() {
        menuPopup = new XUISimplePopup<AdapterItem>(mContext, new AdapterItem[]{
                new AdapterItem(getString(R.string.user_paper_add), R.drawable.task_feedback),
                new AdapterItem(getString(R.string.school_paper_select_where), R.drawable.task_exam),
        }).create(new XUISimplePopup.OnPopupItemClickListener() {
            @Override
            public void onItemClick(XUISimpleAdapter adapter, AdapterItem item, int position) {
                // Position 0 opens question adding with the current folder, which is null when
                // none is set. Any other position opens the condition dialog.
                if (position == 0) {
                    AddTestQuestionActivity.actionStart(mContext,0L, selectFolder);
                } else {
                    if(conditionDialog == null || conditionDialogEarly) {
                        // Built with the option lists held by the fields, which the option
                        // requests refill in place. The dialog makes its tags when first shown, so
                        // one built before the last list (order) came is built again.
                        conditionDialogEarly = orderList.isEmpty();
                        conditionDialog = new SelectQuestionConditionDialog(mContext, typeList, diffList, classList, sourceList, orderList);
                    }
                    // The listener is set again before each show. It writes all five codes and
                    // reloads from page 1, so the new filter replaces the rows instead of
                    // appending to them.
                    conditionDialog.setOnSelectConditionListener(new SelectQuestionConditionDialog.OnSelectConditionListener() {
                        @Override
                        public void onSelectCondition(String type, String level, String cls, String source, String order) {
                            typeCode = type;
                            diffCode = level;
                            classCode = cls;
                            sourceCode = source;
                            questionOrder = order;
                            page = 1;
                            getData();
                        }
                    });
                    conditionDialog.show();
                }
            }
        })
                .setHasDivider(true);
    }

    private void initRefreshLayout() {
        // The adapter shares questionList, so every change made in getData and the cart callbacks
        // needs only a notifyDataSetChanged.
        mAdapter = new CollectQuestionItemAdapter(this, questionList, true);
        listview.setAdapter(mAdapter);
        // Refresh resets page to 1. Load-more keeps page, which onSuccess already advanced after
        // the previous non-empty reply.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                getData();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getData();
            }
        });
        refreshLayout.setEnableHeaderTranslationContent(true);
        // Content is disabled during both refresh and load-more, so the list cannot be used while
        // rows are being replaced.
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setDisableContentWhenLoading(true);
        // autoRefresh fires onRefresh, which performs the first load. The option-list chain
        // therefore also starts from here.
        refreshLayout.autoRefresh();
    }

    @OnClick({R.id.ivHome, R.id.ivLeft, R.id.stvNode, R.id.tvTagResource})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivHome:
                menuPopup.show(v);
                break;
            case R.id.ivLeft:
                onLeftClicked();
                break;
            case R.id.stvNode:
                // The folder dialog is built once. Later it is refreshed with the current
                // selection so it opens on that folder, and its listener is replaced on each tap.
                if(folderDialog == null) {
                    folderDialog = new FolderDialog(mContext, selectFolder, 0);
                } else {
                    folderDialog.refreshTree(selectFolder);
                }
                folderDialog.setOnSelectFolderListener(new FolderDialog.OnSelectFolderListener() {
                    @Override
                    public void onSelectFolder(Folder folder) {
                        selectFolder = folder;
                        stvNode.setRightString(folder.getName());
                        stvNode.setRightIcon(R.drawable.icon_clear);
                        page = 1;
                        getData();
                    }
                });
                folderDialog.show();
                break;
            case R.id.tvTagResource:
                // Moves to the resource tab by starting that activity and closing this one, so
                // Back does not return here.
                CollectResourceActivity.actionStart(this);
                finish();
                break;
        }
    }

    private void getData() {
        // The counter is incremented before the post so that the number captured by this request's
        // callbacks is the newest.
        final int requestSeq = ++pageRequestSeq;
        RequestParams requestParams = new RequestParams();
        // pageSize is fixed at 10. folderId is sent only when a folder is selected, while the five
        // condition fields are always sent.
        requestParams.put("pageIndex", page);
        requestParams.put("pageSize", 10);
        requestParams.put("isCollect", true);
        if(selectFolder != null) {
            requestParams.put("folderId", selectFolder.getId());
        }
        requestParams.put("QuestionType", typeCode);
        requestParams.put("QuestionDifficulty", diffCode);
        requestParams.put("QuestionClass", classCode);
        requestParams.put("QuestionSource", sourceCode);
        requestParams.put("QuestionOrder", questionOrder);

        httpClient.post("/testquestion/GetTeaQuestionList", requestParams, new HttpBaseHandler<PageList<TestQuestion>>(mContext) {
            @Override
            public BaseResult<PageList<TestQuestion>> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<PageList<TestQuestion>>>() {

                });
            }

            @Override
            public void onSuccess(PageList<TestQuestion> response, Header[] headers) {
                // A stale reply changes nothing here. onFinish still runs for it, though.
                if (requestSeq != pageRequestSeq) {
                    return;
                }
                // Page 1 replaces the rows and later pages append. Example: page 1 returns 10 rows
                // and page becomes 2; load-more returns 4 rows, making 14 with page 3; the next
                // load-more returns 0 rows, so page stays 3 and a toast appears because the list
                // is not empty.
                if (page == 1) {
                    questionList.clear();
                }
                questionList.addAll(response.getList());
                mAdapter.notifyDataSetChanged();
                if (!response.getList().isEmpty()) {
                    page++;
                } else {
                    if (!questionList.isEmpty()) {
                        CommonUtils.showToast("\u6570\u636e\u52a0\u8f7d\u5b8c\u6bd5");
                    }
                }
                // The empty state appears only when no rows are loaded at all. A final empty page
                // that follows earlier rows keeps the content shown.
                if (questionList.size() == 0) {
                    mLlStateful.showEmpty();
                } else {
                    mLlStateful.showContent();
                }
                // After every accepted page, the option lists are reloaded in the order type,
                // difficulty, class, source, order. Each step starts the next only on a non-null
                // reply, so a null leaves that list and the ones after it as they were.
                getDataQuestionType();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // finishRefresh is called for stale replies as well as accepted ones.
                finishRefresh(refreshLayout);
            }
        });
    }

    /**
     * Fetches the cart and passes it on with fromNet true. It runs on every onResume.
     */
    public void getQuestionCart() {
        httpClient.post("/testquestion/QuestionCart", null, new HttpBaseHandler<QuestionCart>(mContext) {
            @Override
            public BaseResult<QuestionCart> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<QuestionCart>>() {
                });
            }

            @Override
            public void onSuccess(QuestionCart response, Header[] headers) {
                setQuestionCartCount(response, true);
            }
        });
    }

    /**
     * Adds qid to the cart. On success it marks every loaded row with that id and passes the
     * returned cart on with fromNet false.
     */
    public void addCount(final int qid, final int postion) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("qid", qid);
        httpClient.post("/testquestion/AddCount", requestParams, new HttpBaseHandler<QuestionCart>(mContext) {
            @Override
            public BaseResult<QuestionCart> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<QuestionCart>>() {
                });
            }

            @Override
            public void onSuccess(QuestionCart response, Header[] headers) {
                // Rows are matched by qid when the reply arrives. A reload from page 1 in between
                // clears and refills the list, and postion can then point at a different row.
                for (TestQuestion item : questionList) {
                    if (item.getId() == qid) {
                        item.setIsQuestionCart(true);
                    }
                }
                mAdapter.notifyDataSetChanged();
                setQuestionCartCount(response, false);
            }
        });
    }

    /**
     * Removes qid from the cart. On success it clears the flag on every loaded row with that id
     * and passes the returned cart on with fromNet false.
     */
    public void removeCount(final int qid, final int postion) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("qid", qid);
        httpClient.post("/testquestion/RemoveCount", requestParams, new HttpBaseHandler<QuestionCart>(mContext) {
            @Override
            public BaseResult<QuestionCart> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<QuestionCart>>() {
                });
            }

            @Override
            public void onSuccess(QuestionCart response, Header[] headers) {
                for (TestQuestion item : questionList) {
                    if (item.getId() == qid) {
                        item.setIsQuestionCart(false);
                    }
                }
                mAdapter.notifyDataSetChanged();
                setQuestionCartCount(response, false);
            }
        });
    }

    public void setQuestionCartCount(QuestionCart response, boolean fromNet) {
    }

    /**
     * On success it clears the flag on all loaded rows whatever their id, matching a cart that is
     * now empty on the server.
     */
    public void clearCount() {
        httpClient.post("/testquestion/ClearCount", null, new HttpBaseHandler<QuestionCart>(mContext) {
            @Override
            public BaseResult<QuestionCart> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<QuestionCart>>() {
                });
            }

            @Override
            public void onSuccess(QuestionCart response, Header[] headers) {
                for (TestQuestion question : questionList) {
                    question.setIsQuestionCart(false);
                }
                mAdapter.notifyDataSetChanged();
                setQuestionCartCount(response, false);
            }
        });
    }

    /**
     * First link of the option chain. Only a successful page load in getData starts it.
     */
    public void getDataQuestionType() {
        httpClient.post("/testquestion/GetQuestionTypeList", null, new HttpBaseHandler<List<SelectListItem>>(mContext) {
            @Override
            public BaseResult<List<SelectListItem>> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<List<SelectListItem>>>() {

                });
            }

            @Override
            public void onSuccess(List<SelectListItem> response, Header[] headers) {
                if(response == null) {
                    return;
                }
                typeList.clear();
                typeList.addAll(response);
                getDataQuestionDifficulty();
            }
        });
    }

    public void getDataQuestionDifficulty() {
        httpClient.post("/testquestion/GetQuestionDifficultyList", null, new HttpBaseHandler<List<SelectListItem>>(mContext) {
            @Override
            public BaseResult<List<SelectListItem>> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<List<SelectListItem>>>() {

                });
            }

            @Override
            public void onSuccess(List<SelectListItem> response, Header[] headers) {
                if(response == null) {
                    return;
                }
                diffList.clear();
                diffList.addAll(response);
                getDataQuestionClass();
            }
        });
    }

    public void getDataQuestionClass() {
        httpClient.post("/testquestion/GetQuestionClassList", null, new HttpBaseHandler<List<SelectListItem>>(mContext) {
            @Override
            public BaseResult<List<SelectListItem>> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<List<SelectListItem>>>() {

                });
            }

            @Override
            public void onSuccess(List<SelectListItem> response, Header[] headers) {
                if(response == null) {
                    return;
                }
                classList.clear();
                classList.addAll(response);
                getDataQuestionSource();
            }
        });
    }

    public void getDataQuestionSource() {
        httpClient.post("/testquestion/GetQuestionSourceList", null, new HttpBaseHandler<List<SelectListItem>>(mContext) {
            @Override
            public BaseResult<List<SelectListItem>> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<List<SelectListItem>>>() {

                });
            }

            @Override
            public void onSuccess(List<SelectListItem> response, Header[] headers) {
                if(response == null) {
                    return;
                }
                sourceList.clear();
                sourceList.addAll(response);
                getDataQuestionOrder();
            }
        });
    }

    public void getDataQuestionOrder() {
        httpClient.post("/testquestion/GetQuestionOrderList", null, new HttpBaseHandler<List<SelectListItem>>(mContext) {
            @Override
            public BaseResult<List<SelectListItem>> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<List<SelectListItem>>>() {

                });
            }

            @Override
            public void onSuccess(List<SelectListItem> response, Header[] headers) {
                if(response == null) {
                    return;
                }
                // Last link. A non-empty orderList is what the menu checks to decide that the
                // condition dialog no longer needs rebuilding.
                orderList.clear();
                orderList.addAll(response);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        addActivity(this);
        // Cart state is fetched again each time the screen comes back to the foreground.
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
