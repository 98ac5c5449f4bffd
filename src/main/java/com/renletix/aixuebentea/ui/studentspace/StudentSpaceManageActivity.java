/*
 * Lets a teacher manage one user's student space entries as a searchable, paged list that can be
 * filtered by category. initView reads the user from the intent and wires the search box, category
 * row and refresh layout. It then calls getCategory, which loads the categories and the class
 * leader before the first getData call. The page, selectCategory and search text fields together
 * decide what each getData request asks for, and requestSeq drops replies from superseded
 * requests. The public methods delete, chooseNewsCategory and importNews each act on a single
 * entry, and importNews ends by opening NewsEditActivity with request code 1.
 */
package com.renletix.aixuebentea.ui.studentspace;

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
import com.renletix.aixuebentea.adapter.studentspace.StudentSpaceEditAdapter;
import com.renletix.aixuebentea.dialog.CategoryDialog;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.PageList;
import com.renletix.aixuebentea.model.news.News;
import com.renletix.aixuebentea.model.news.NewsCategory;
import com.renletix.aixuebentea.model.studentspace.ClassLeaderAndCategory;
import com.renletix.aixuebentea.model.studentspace.StudentSpace;
import com.renletix.aixuebentea.model.studentspace.StudentSpaceCategory;
import com.renletix.aixuebentea.model.user.User;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.ui.news.NewsEditActivity;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.renletix.aixuebentea.utils.PreferenceUtil;
import com.xuexiang.xui.widget.dialog.DialogLoader;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class StudentSpaceManageActivity extends BaseTitleBarActivity {
    @Bind(R.id.stvCategory)
    SuperTextView stvCategory;
    @Bind(R.id.etSearch)
    EditText etSearch;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @Bind(R.id.ll_stateful)
    StatefulLayout mLlStateful;
    @Bind(R.id.listview)
    ListView listview;

    /**
     * The dialog is created on first use and reused after that; later opens call refreshTree(null)
     * instead of building a new dialog.
     */
    private CategoryDialog categoryDialog;

    /**
     * The rows shown by mAdapter. Every change clears, appends to or removes from this same list
     * in place and then calls notifyDataSetChanged.
     */
    private List<StudentSpace> studentSpaceList = new ArrayList<>();
    /**
     * The 1-based index of the next page to request. A fresh query resets it to 1, and each
     * non-empty reply advances it. For example, the first load returns 10 rows and page becomes 2;
     * a later load-more that returns 0 rows leaves it at 2.
     */
    private int page = 1;
    /**
     * Counts list requests, so that only the reply to the latest one is applied.
     */
    private int requestSeq = 0;

    /**
     * Set from the intent extra in initView, and read by getPageTitle, getCategory and getData.
     */
    private User user;
    /**
     * A null value means no category filter, so getData leaves out the CategoryId parameter.
     */
    private StudentSpaceCategory selectCategory;
    /**
     * Filled by getCategory. Its order sets the indexes used by the single-choice dialog in
     * onClick.
     */
    private List<StudentSpaceCategory> studentSpaceCategoryList = new ArrayList<>();
    StudentSpaceEditAdapter mAdapter;

    /**
     * Puts the user in the intent as a serializable extra under ConstantsUtil.BUNDLE, which
     * initView reads back.
     */
    public static void actionStart(Context context, User user) {
        Intent intent = new Intent(context, StudentSpaceManageActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, user);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_student_space_manage_list;
    }

    @Override
    protected String getPageTitle() {
        return user.getName() + " - " + getString(R.string.student_space) + "管理";
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The user must be read first because getCategory reads its grade and class codes. The
        // adapter must exist before the category reply arrives, since that reply calls
        // setTeacherLeader on it and then getData.
        user = (User) getIntent().getSerializableExtra(ConstantsUtil.BUNDLE);
        initSearch();
        initRefreshLayout();
        getCategory();
    }

    private void initSearch() {
        // Clearing focus and then calling showKeyBoard, which requests focus again, makes each tap
        // on the box bring up the soft keyboard.
        etSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                etSearch.clearFocus();
                showKeyBoard(view);
            }
        });

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search key starts a query; it resets page to 1 so the reply replaces
                // the list, and returning true consumes the event. Any other action returns false
                // and keeps its default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    page = 1;
                    getData();
                    hideKeyBoard(etSearch);
                    return true;
                }
                return false;
            }
        });

        stvCategory.setRightImageViewClickListener(new SuperTextView.OnRightImageViewClickListener() {
            @Override
            public void onClickListener(ImageView imageView) {
                // The right icon is used both to clear and to add. With a filter set, it clears
                // the filter, switches the icon back to add and reloads from page 1. With no
                // filter, it acts like a tap on the row and opens the category dialog.
                if (selectCategory != null) {
                    selectCategory = null;
                    stvCategory.setRightString(getString(R.string.not_set));
                    stvCategory.setRightIcon(R.drawable.add);
                    page = 1;
                    getData();
                } else {
                    stvCategory.performClick();
                }
            }
        });
    }

    private void initRefreshLayout (){
        mAdapter = new StudentSpaceEditAdapter(this, studentSpaceList);
        listview.setAdapter(mAdapter);
        // Load-more sends the current page, which the last non-empty reply has already advanced.
        // Pull-to-refresh resets page to 1 so the reply replaces the list.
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
        refreshLayout.setEnableHeaderTranslationContent(true);
        // While a refresh or load is running the list cannot be touched, since its rows may be
        // cleared or appended when the reply arrives.
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setDisableContentWhenLoading(true);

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

    @OnClick(R.id.stvCategory)
    public void onClick(View v) {
        // Builds an array of names in the same order as studentSpaceCategoryList and preselects
        // the current filter by id, or index 0 if there is none. For example, with categories [A
        // id 3, B id 7] and the filter at id 7, index is 1. An empty list gives an empty array.
        if (v.getId() == R.id.stvCategory) {
            String[] selectStrings = new String[studentSpaceCategoryList.size()];
            int index = 0;
            for (int i = 0; i < studentSpaceCategoryList.size(); i++) {
                selectStrings[i] = studentSpaceCategoryList.get(i).getName();
                if (selectCategory != null && selectCategory.getId() == (studentSpaceCategoryList.get(i).getId())) {
                    index = i;
                }
            }
            DialogLoader.getInstance().showSingleChoiceDialog(this, getString(R.string.select_news_category), selectStrings, index,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (which >= studentSpaceCategoryList.size()) {
                                return;
                            }
                            // Choosing the category that is already selected does nothing, so no
                            // reload is sent. A new choice updates the label, switches the icon to
                            // clear, and reloads from page 1 through loadData.
                            if (selectCategory != null && selectCategory.getId() == (studentSpaceCategoryList.get(which).getId())) {
                                return;
                            }
                            selectCategory = studentSpaceCategoryList.get(which);
                            stvCategory.setRightString(selectCategory.getName());
                            stvCategory.setRightIcon(R.drawable.icon_clear);
                            loadData();
                        }
                    }, getString(R.string.yes), getString(R.string.no));
        }
    }

    /**
     * 打开软键盘
     *
     * @param mEditText 输入框
     */
    @Override
    public void showKeyBoard(View mEditText) {
        // showSoftInput works only for the view that holds input focus, which is why requestFocus
        // comes first.
        InputMethodManager imm = (InputMethodManager) mEditText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            mEditText.requestFocus(); //获焦点
            imm.showSoftInput(mEditText, 0);
        }

    }

    /**
     * 关闭软键盘
     *
     * @param mEditText 输入框
     */
    public void hideKeyBoard(View mEditText) {
        // The keyboard is closed through the window token of the given view, but focus is always
        // cleared from etSearch.
        InputMethodManager imm = (InputMethodManager) mEditText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
        }
        etSearch.clearFocus();
    }

    /**
     * Posts the grade and class codes. The fastjson TypeReference keeps the generic type, so the
     * reply parses into BaseResult of ClassLeaderAndCategory.
     */
    private void getCategory() {
        RequestParams params = new RequestParams();
        params.put("GradeCode", user.getGradeCode());
        params.put("ClassCode", user.getClassCode());
        httpClient.post("/studentSpace/GetCategoryListAndClassLeader", params, new HttpBaseHandler<ClassLeaderAndCategory>(this) {
            @Override
            public BaseResult<ClassLeaderAndCategory> getBaseResult(String result) {
                BaseResult<ClassLeaderAndCategory> baseResult = JSON.parseObject(result, new TypeReference<BaseResult<ClassLeaderAndCategory>>() {
                });
                return baseResult;
            }

            @Override
            public void onSuccess(ClassLeaderAndCategory classLeaderAndCategory, Header[] headers) {
                super.onSuccess(classLeaderAndCategory, headers);
                // The category list is replaced, not appended to, so a repeat call does not
                // duplicate entries.
                studentSpaceCategoryList.clear();
                studentSpaceCategoryList.addAll(classLeaderAndCategory.getCategoryList());

                User teacherLeader = classLeaderAndCategory.getTeacherLeader();
                // The adapter is flagged only when a teacher leader exists and its id equals the
                // stored id of the current user. The flag is never set back to false here.
                if (teacherLeader != null && teacherLeader.getId() == PreferenceUtil.getUserId()) {
                    mAdapter.setTeacherLeader(true);
                }
                // The first list load starts only after the categories have arrived.
                getData();
            }
        });
    }

    private void loadData() {
        page = 1;
        getData();
    }

    /**
     * Each request sends the current page, a fixed page size of 10, the trimmed search text, the
     * user id and, if set, the category id.
     */
    private void getData() {
        RequestParams params = new RequestParams();
        params.put("pageIndex", page);
        params.put("pageSize", 10);
        // 标题
        params.put("Title", etSearch.getText().toString().trim());
        params.put("UserId", user.getId());
        if (selectCategory != null) {
            params.put("CategoryId", selectCategory.getId());
        }

        // The pre-increment gives each call a new id starting at 1. For example, if a search (id
        // 2) is sent while a refresh (id 1) is still pending, the refresh reply is dropped.
        final int requestId = ++requestSeq;
        httpClient.post("/studentSpace/getStudentSpaceList", params, new HttpBaseHandler<PageList<StudentSpace>>(this) {
            @Override
            public BaseResult<PageList<StudentSpace>> getBaseResult(String result) {
                return JSON.parseObject(result, new TypeReference<BaseResult<PageList<StudentSpace>>>() {});
            }

            @Override
            public void onSuccess(PageList<StudentSpace> studentSpacePageList, Header[] headers) {
                if (requestId != requestSeq) {
                    return;
                }
                // Every change to page is followed by a new getData call, except the increment
                // below, so page here still holds the value this request sent. A value of 1 marks
                // a fresh query whose rows replace the old ones.
                if (page == 1) {
                    studentSpaceList.clear();
                }
                studentSpaceList.addAll(studentSpacePageList.getList());
                mAdapter.notifyDataSetChanged();
                // An empty page does not advance page. The end-of-data toast appears only when
                // rows are already shown, not when the whole result is empty.
                if (!studentSpacePageList.getList().isEmpty()) {
                    page++;
                } else {
                    if (!studentSpaceList.isEmpty()) {
                        CommonUtils.showToast("数据加载完毕");
                    }
                }
                // Switches the stateful layout between its empty view and the list, based on the
                // total row count after the merge.
                if (studentSpaceList.size() == 0) {
                    mLlStateful.showEmpty();
                } else {
                    mLlStateful.showContent();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Stops both the refresh and the load-more indicator, whichever one started this
                // request. The null check covers the case where unbind has already cleared the
                // field.
                if(refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
            }
        });
    }

    public void delete(final StudentSpace studentSpace, final int position) {
        RequestParams params = new RequestParams();
        // The entry's id is sent under the name "ids".
        params.put("ids", studentSpace.getId());
        httpClient.post("/StudentSpace/Delete", params, new HttpBaseHandler<String>(this) {
            @Override
            public BaseResult<String> getBaseResult(String result) {
                return JSON.parseObject(result, new TypeReference<BaseResult<String>>() {});
            }

            @Override
            public void onSuccess(String s, Header[] headers) {
                super.onSuccess(s, headers);
                // Removes the row whose id matches the deleted entry, since the list may have
                // changed while the request was running.
                for (int i = 0; i < studentSpaceList.size(); i++) {
                    // Comparing String.valueOf results works whether the id is a primitive or a
                    // boxed value. Only the first match is removed; if none matches, the list
                    // stays as it is but the adapter is still notified.
                    if (String.valueOf(studentSpaceList.get(i).getId()).equals(String.valueOf(studentSpace.getId()))) {
                        studentSpaceList.remove(i);
                        break;
                    }
                }
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    public void chooseNewsCategory(final StudentSpace studentSpace) {
        if (categoryDialog == null) {
            categoryDialog = new CategoryDialog(mContext, null);
        } else {
            categoryDialog.refreshTree(null);
        }
        // The listener is set again on every open so that it captures the current entry, even
        // though the dialog itself is reused.
        categoryDialog.setOnSelectCategoryListener(new CategoryDialog.OnSelectNewsCategoryListener() {
            @Override
            public void onSelectCategory(NewsCategory selectCategory) {
                importNews(studentSpace, selectCategory);
            }
        });
        categoryDialog.show();
    }

    /**
     * Posts the entry id and the chosen news category id. The reply carries the new news id, which
     * is put into a News object together with the entry's title and passed to NewsEditActivity,
     * started for result with request code 1.
     */
    public void importNews(final StudentSpace studentSpace, NewsCategory category) {
        RequestParams params = new RequestParams();
        params.put("id", studentSpace.getId());
        params.put("categoryId", category.getId());
        httpClient.post("/StudentSpace/ImportNews", params, new HttpBaseHandler<Long>(this) {
            @Override
            public BaseResult<Long> getBaseResult(String result) {
                return JSON.parseObject(result, new TypeReference<BaseResult<Long>>() {});
            }

            @Override
            public void onSuccess(Long newsId, Header[] headers) {
                super.onSuccess(newsId, headers);
                News news = new News();
                news.setId(newsId);
                news.setTitle(studentSpace.getTitle());
                NewsEditActivity.actionStartForResult(StudentSpaceManageActivity.this, news, 1);
            }
        });
    }
}
