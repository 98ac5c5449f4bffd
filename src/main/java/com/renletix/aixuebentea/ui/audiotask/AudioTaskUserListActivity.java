/*
 * Lists the students of one audio task in two tabs by evaluation state, filtered by class and by a
 * name-or-code search, and loaded page by page through pull-to-refresh and load-more. On start,
 * initView reads the task from the intent; if the task carries no class list, getClassList fetches
 * one first. getCount then fetches both totals and rebuilds the tabs, and loadData resets to page
 * 1 and calls getData. A class or search change goes back through getCount, a tab switch or
 * refresh goes only through loadData, and load-more calls getData at the current page; a sequence
 * number lets only the latest getData reply change the list.
 */
package com.renletix.aixuebentea.ui.audiotask;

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
import android.widget.LinearLayout;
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
import com.renletix.aixuebentea.adapter.audiotask.AudioTaskUserListAdapter;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.PageList;
import com.renletix.aixuebentea.model.SelectListItem;
import com.renletix.aixuebentea.model.audiotask.AudioTask;
import com.renletix.aixuebentea.model.audiotask.AudioTaskClass;
import com.renletix.aixuebentea.model.audiotask.AudioTaskUser;
import com.renletix.aixuebentea.model.paper.AnswerUserCount;
import com.renletix.aixuebentea.ui.base.BaseActivity;
import com.renletix.aixuebentea.ui.widget.newv.TabView;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.dialog.DialogLoader;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class AudioTaskUserListActivity extends BaseActivity {
    @Bind(R.id.titlebar)
    TitleBar mTitleBar;
    @Bind(R.id.listview)
    ListView listview;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @Bind(R.id.llTab)
    LinearLayout llTab;
    @Bind(R.id.ll_stateful)
    StatefulLayout mLlStateful;
    @Bind(R.id.etSearch)
    EditText etSearch;
    @Bind(R.id.stvClass)
    SuperTextView stvClass;

    /**
     * Built over audioTaskUserList itself, so getData changes that list in place and then calls
     * notifyDataSetChanged.
     */
    private AudioTaskUserListAdapter mAdapter;
    private AudioTask audioTask;
    /**
     * Next page to request, starting at 1; loadData resets it, and it grows only after a non-empty
     * page.
     */
    private int page = 1;
    /** Sequence number of the latest list request; replies to older requests are ignored. */
    private int requestSeq;
    /**
     * Tab value, "1" for the first tab and "0" for the second; getData sends HasFeedback true only
     * for "1".
     */
    private String state = "1";

    private List<AudioTaskUser> audioTaskUserList = new ArrayList<>();
    /**
     * Class choices for the picker; dialog item positions match indexes in this list.
     */
    private List<AudioTaskClass> audioTaskClassList = new ArrayList<>();

    /**
     * Null means no class filter; otherwise getCount and getData both send its class code.
     */
    private AudioTaskClass selectClass;
    /**
     * Replaced by a new TabView each time getCount succeeds.
     */
    TabView tabView;


    /**
     * The task travels under ConstantsUtil.BUNDLE, which initView reads back; the screen needs it
     * for its title and every request.
     */
    public static void actionStart(Context context, AudioTask audioTask) {
        Intent intent = new Intent(context, AudioTaskUserListActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, audioTask);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_audio_task_user_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Must be read before initTitleBar, which builds the title from the task.
        audioTask = (AudioTask) getIntent().getSerializableExtra(ConstantsUtil.BUNDLE);

        initTitleBar();
        // Sets up mAdapter, which getData's reply handler uses, before any request is sent.
        initRefreshLayout();

        // Clear the selected class, or open the class picker when none is selected
        stvClass.setRightImageViewClickListener(new SuperTextView.OnRightImageViewClickListener() {
            @Override
            public void onClickListener(ImageView imageView) {
                // Clearing the filter restores the "not set" label and the add icon, then fetches
                // the counts again without a class code.
                if (selectClass != null) {
                    selectClass = null;
                    stvClass.setRightString(getString(R.string.not_set));
                    stvClass.setRightIcon(R.drawable.add);
                    getCount();
                } else {
                    // Clicking the row goes through the bound click listener into onClick, which
                    // opens the class picker.
                    stvClass.performClick();
                }
            }
        });

        etSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Focus is cleared first so that showKeyBoard's requestFocus takes focus again
                // before the soft keyboard is shown.
                etSearch.clearFocus();
                showKeyBoard(v);
            }
        });

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search key starts a query; it refreshes the counts and, through them,
                // the list. Returning true consumes the event, while other actions fall through to
                // the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    getCount();
                    hideKeyBoard(etSearch);
                    return true;
                }
                return false;
            }
        });

        // Uses the task's own class list when it has one; otherwise the list is fetched before any
        // count or data request.
        if (audioTask.getClassList() == null || audioTask.getClassList().size() == 0) {
            getClassList();
        } else {
            audioTaskClassList.clear();
            audioTaskClassList.addAll(audioTask.getClassList());
            getCount();
        }
    }

    protected void initTitleBar() {
        mTitleBar.setTitle(audioTask.getTitle() + " - " + getString(R.string.audio_task_info));
        mTitleBar.setBackgroundColor(getResources().getColor(R.color.transparent));
        mTitleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AudioTaskUserListActivity.this.onLeftClicked();
            }
        });
        mTitleBar.removeAllActions();
        mTitleBar.addAction(new TitleBar.ImageAction(R.drawable.ic_home) {
            @Override
            public void performAction(View view) {
                AudioTaskUserListActivity.this.onToHomeClicked();
            }
        });
    }

    /**
     * titleArr needs at least two labels: the first maps to value "1" and the second to "0".
     * Passing the current state keeps the selected tab after a rebuild.
     */
    private void initTabView(String[] titleArr) {
        llTab.removeAllViews();
        List<SelectListItem> tabList = new ArrayList<>();
        tabList.add(new SelectListItem(titleArr[0], "1"));
        tabList.add(new SelectListItem(titleArr[1], "0"));
        tabView = new TabView(AudioTaskUserListActivity.this, tabList, state, true, new TabView.ITabClickListener() {
            @Override
            public void onClick(SelectListItem selectListItem) {
                // Switching tabs reloads from page 1 with the new state, but does not fetch the
                // counts again.
                state = selectListItem.getValue();
                loadData();
            }
        });
        llTab.addView(tabView);
    }


    /**
     * Sends the same class and search filters as getData, so the totals in the tab labels match
     * the lists under those tabs.
     */
    private void getCount() {
        RequestParams params = new RequestParams();
        params.put("audioTaskId", audioTask.getId());
        if (selectClass != null) {
            params.put("classCode", selectClass.getClassCode());
        }
        if (StringUtil.isNotEmpty(etSearch.getText().toString())) {
            params.put("NameOrCode", etSearch.getText().toString().trim());
        }
        httpClient.post("/audioTask/getCount", params, new HttpBaseHandler<AnswerUserCount>(mContext) {

            @Override
            public BaseResult<AnswerUserCount> getBaseResult(String json) {
                return JSON.parseObject(json, new TypeReference<BaseResult<AnswerUserCount>>() {
                });
            }

            @Override
            public void onSuccess(AnswerUserCount count, Header[] headers) {
                try {
                    // The tab labels embed the finished and unfinished counts in parentheses.
                    String feedbackCount = "\u5df2\u8bc4\u6d4b(" + count.getFinishCount() + ")";
                    String unFeedbackCount = "\u672a\u8bc4\u6d4b(" + count.getUnFinishCount() + ")";
                    initTabView(new String[]{feedbackCount, unFeedbackCount});
                    loadData();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void showKeyBoard(View v) {
        // Focus is requested and the keyboard shown only when the input method service is
        // available.
        InputMethodManager inputManager = (InputMethodManager) v.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputManager != null) {
            v.requestFocus();
            inputManager.showSoftInput(v, 0);
        }
    }

    /**
     * Hides the keyboard for the given view's window and always clears focus from the search box,
     * whichever view was passed.
     */
    public void hideKeyBoard(View v) {
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
        etSearch.clearFocus();
    }

    private void initRefreshLayout() {
        mAdapter = new AudioTaskUserListAdapter(this, audioTaskUserList);
        listview.setAdapter(mAdapter);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh starts again from page 1, while load-more requests page as it stands,
                // which already points past the last loaded page.
                loadData();

            }

            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                getData();
            }
        });
        refreshLayout.setEnableHeaderTranslationContent(true);
        // The list content is blocked while a refresh or load is running, so it is not touched
        // while getData replaces or extends it.
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setDisableContentWhenLoading(true);
    }

    private void loadData() {
        // Resetting page to 1 tells getData's reply to replace the list instead of appending to
        // it.
        page = 1;
        getData();
    }

    @OnClick({R.id.stvClass,})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.stvClass:
                // With no class selected, the dialog preselects the first item; with classes A, B
                // and C and B selected, it preselects position 1.
                int checkedItem = 0;
                String[] items = new String[audioTaskClassList.size()];
                for (int i = 0; i < audioTaskClassList.size(); i++) {
                    items[i] = audioTaskClassList.get(i).getClassName();
                    if (selectClass != null && selectClass.getClassCode().equals(audioTaskClassList.get(i).getClassCode())) {
                        checkedItem = i;
                    }
                }

                DialogLoader.getInstance().showSingleChoiceDialog(this, getString(R.string.select_group), items, checkedItem,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Ignores positions outside the class list, so an out-of-range
                                // value never reaches get.
                                if (which >= audioTaskClassList.size()) {
                                    return;
                                }
                                // Choosing the class already selected changes nothing; a different
                                // class updates the label, shows the clear icon and fetches the
                                // counts again.
                                if (selectClass == null || !selectClass.getClassCode().equals(audioTaskClassList.get(which).getClassCode())) {
                                    selectClass = audioTaskClassList.get(which);
                                    stvClass.setRightString(selectClass.getClassName());
                                    stvClass.setRightIcon(R.drawable.icon_clear);
                                    getCount();
                                }
                            }
                        }, getString(R.string.yes), getString(R.string.no));


                break;
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Registers this screen with the base activity's list on every resume; onDestroy removes
        // it.
        addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        removeActivity(this);
    }


    private void getClassList() {
        // Sends no parameters; the reply replaces the picker choices and then starts the count and
        // list load.
        httpClient.post("/audioTask/GetClassList", null, new HttpBaseHandler<List<AudioTaskClass>>(this) {

            @Override
            public BaseResult<List<AudioTaskClass>> getBaseResult(String json) {
                return JSON.parseObject(json, new TypeReference<BaseResult<List<AudioTaskClass>>>() {
                });
            }

            @Override
            public void onSuccess(List<AudioTaskClass> list, Header[] headers) {
                audioTaskClassList.clear();
                audioTaskClassList.addAll(list);
                getCount();
            }
        });
    }

    private void getData() {
        // Each call takes a new sequence number. For example, if a load-more (seq 3) is still
        // pending when the tab changes (seq 4), the reply for 3 is dropped.
        final int seq = ++requestSeq;
        RequestParams params = new RequestParams();
        params.put("audioTaskId", audioTask.getId());
        // The tab's string value becomes a boolean parameter: "1" gives true and "0" gives false.
        params.put("HasFeedback", state.equals("1"));
        params.put("pageIndex", this.page);
        // The page size is fixed at 10.
        params.put("pageSize", 10);
        if (selectClass != null) {
            params.put("classCode", selectClass.getClassCode());
        }
        if (StringUtil.isNotEmpty(etSearch.getText().toString())) {
            params.put("NameOrCode", etSearch.getText().toString().trim());
        }
        httpClient.post("/audioTask/GetAudioTaskStudentList", params, new HttpBaseHandler<PageList<AudioTaskUser>>(this) {
            @Override
            public BaseResult<PageList<AudioTaskUser>> getBaseResult(String json) {
                return JSON.parseObject(json, new TypeReference<BaseResult<PageList<AudioTaskUser>>>() {
                });
            }

            @Override
            public void onSuccess(PageList<AudioTaskUser> audioTaskUserPageList, Header[] headers) {
                // Stale replies change nothing, but onFinish still runs for them and stops the
                // indicator.
                if (seq != requestSeq) {
                    return;
                }
                // Page 1 replaces the list; later pages are appended to it.
                if (page == 1) {
                    audioTaskUserList.clear();
                }
                audioTaskUserList.addAll(audioTaskUserPageList.getList());
                mAdapter.notifyDataSetChanged();
                // Example with 23 students: pages 1, 2 and 3 return 10, 10 and 3, so page becomes
                // 4. Page 4 comes back empty, so a toast is shown and page stays at 4, and the
                // next load-more asks for page 4 again. An empty first page shows no toast.
                if (!audioTaskUserPageList.getList().isEmpty()) {
                    page++;
                } else if (!audioTaskUserList.isEmpty()) {
                    CommonUtils.showToast("\u6570\u636e\u52a0\u8f7d\u5b8c\u6bd5");
                }
                // Switches to the empty view whenever the combined list has no entries, including
                // after a filter leaves no matches.
                if (audioTaskUserList.size() == 0) {
                    mLlStateful.showEmpty();
                } else {
                    mLlStateful.showContent();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                finishRefresh(refreshLayout);
            }
        });

    }


    /**
     * Opens the feedback screen for one student, passing this screen's task along with that
     * student.
     */
    public void show(AudioTaskUser audioTaskUser) {
        AudioTaskUserFeedbackActivity.actionStart(AudioTaskUserListActivity.this, audioTask, audioTaskUser);
    }

}
