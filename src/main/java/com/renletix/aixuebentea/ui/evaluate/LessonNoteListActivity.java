/*
 * Shows a paged list of lesson notes for a date, filtered by class, lesson, student name and
 * checked state, and lets the teacher replace a note's images. initView reads the date, an
 * optional week date and timetable, and presets the filters from the timetable. It then starts a
 * chain: getClassList, then getLessonList, then getData. Each filter change resets page to 1 and
 * calls getData, which replaces the list on page 1 and appends on later pages. toEdit remembers a
 * note and opens the image editor. The editor's broadcast reaches modifyLessonNote, which uploads
 * the edited file, saves it on the server and updates the note's matching image slot.
 */
package com.renletix.aixuebentea.ui.evaluate;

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
import com.renletix.aixuebentea.adapter.evaluate.LessonNoteListAdapter;
import com.renletix.aixuebentea.boardcastreceiver.ImageEditReceiver;
import com.renletix.aixuebentea.dialog.UploadDialog;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.PageList;
import com.renletix.aixuebentea.model.SelectListItem;
import com.renletix.aixuebentea.model.UploadResult;
import com.renletix.aixuebentea.model.evaluate.LessonNote;
import com.renletix.aixuebentea.model.timetable.Timetable;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.ui.images.IMGEditActivity;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.widget.dialog.DialogLoader;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class LessonNoteListActivity extends BaseTitleBarActivity {
    private static final int REQ_EDIT = 314;
    @Bind(R.id.listview)
    ListView listview;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @Bind(R.id.ll_stateful)
    StatefulLayout mLlStateful;
    @Bind(R.id.stvClass)
    SuperTextView stvClass;
    @Bind(R.id.stvLesson)
    SuperTextView stvLesson;
    @Bind(R.id.etSearch)
    EditText etSearch;
    @Bind(R.id.tvNotCheck)
    TextView tvNotCheck;
    @Bind(R.id.tvCheck)
    TextView tvCheck;

    private LessonNoteListAdapter mAdapter;
    /**
     * Next page index to request. It goes back to 1 on every filter change or pull-to-refresh, and
     * moves forward only when a non-empty page arrives.
     */
    private int page = 1;
    private List<LessonNote> lessonNoteList = new ArrayList<>();
    private String currDate;
    private String weekDate;
    /**
     * Selected tab: 0 shows unchecked notes and 1 shows checked ones. It is sent to the server as
     * the boolean ischeck.
     */
    private int state = 0;
    /**
     * The note whose image is being edited. toEdit sets it, and modifyLessonNote reads it when the
     * edited file comes back.
     */
    private LessonNote chooseLessonNote;
    private ImageEditReceiver imageEditReceiver;
    /**
     * Options for the class and lesson pickers, filled by getClassList and getLessonList. Both
     * stay empty until those requests succeed.
     */
    List<SelectListItem> classList = new ArrayList<>();
    List<SelectListItem> lessonList = new ArrayList<>();
    /**
     * A null value means no filter, and getData then omits the matching parameter.
     */
    private SelectListItem selectClass;
    private SelectListItem selectLesson;
    private Timetable timetable;

    /**
     * This overload passes no week date or timetable, so initView reads null for both and starts
     * with no class or lesson preset.
     */
    public static void actionStart(Context context, String currDate) {
        Intent intent = new Intent(context, LessonNoteListActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, currDate);
        context.startActivity(intent);
    }

    public static void actionStart(Context context, String currDate, String weekDate, Timetable timetable) {
        Intent intent = new Intent(context, LessonNoteListActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, currDate);
        intent.putExtra("weekDate", weekDate);
        intent.putExtra("timetable", timetable);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lesson_note;
    }

    @Override
    protected String getPageTitle() {
        return getString(R.string.lesson_note_check);
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        currDate = getIntent().getStringExtra(ConstantsUtil.BUNDLE);
        weekDate = getIntent().getStringExtra("weekDate");
        timetable = (Timetable) getIntent().getSerializableExtra("timetable");
        if (timetable != null) {
            // The class preset comes from the first timetable entry, so the timetable must hold at
            // least one entry or get(0) throws.
            selectClass = new SelectListItem(timetable.getTimeTableList().get(0).getClassName(), timetable.getTimeTableList().get(0).getClassCode());
            stvClass.setRightString(selectClass.getText());
            // The clear icon marks an active filter. Tapping it removes the filter, as handled in
            // initSearch.
            stvClass.setRightIcon(R.drawable.icon_clear);
            selectLesson = new SelectListItem(timetable.getName(), timetable.getCode());
            stvLesson.setRightString(selectLesson.getText());
            stvLesson.setRightIcon(R.drawable.icon_clear);
        }
        mAdapter = new LessonNoteListAdapter(LessonNoteListActivity.this, lessonNoteList);
        listview.setAdapter(mAdapter);

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // page is not changed here, because after each non-empty response it already
                // points one past the last loaded page.
                getData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                getData();
            }
        });
        // While a refresh or load-more is running, the list ignores touches, so rows are not
        // tapped while the data is being replaced.
        refreshLayout.setEnableHeaderTranslationContent(true);
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setDisableContentWhenLoading(true);

        initTabView();

        initSearch();

        getClassList();

        // The receiver gets the edited file path and the image index from the editor. An empty
        // path is ignored. onDestroy unregisters this receiver.
        imageEditReceiver = ImageEditReceiver.register(this, new ImageEditReceiver.OnImageEditListener() {
            @Override
            public void onImageEdit(String filePath, int index) {
                if (!StringUtil.isEmpty(filePath)) {
                    modifyLessonNote(filePath, index);
                }
            }
        });
    }

    /**
     * performClick runs onClick at once, which selects the tab for the current state and requests
     * page 1.
     */
    private void initTabView() {
        switch (state) {
            case 0:
                tvNotCheck.performClick();
                break;
            case 1:
                tvCheck.performClick();
                break;
        }
    }

    private void initSearch() {
        // The right icon has two jobs. With a class selected, it clears the filter and reloads
        // from page 1. With none selected, it opens the class picker through onClick.
        stvClass.setRightImageViewClickListener(new SuperTextView.OnRightImageViewClickListener() {
            @Override
            public void onClickListener(ImageView imageView) {
                if (selectClass != null) {
                    selectClass = null;
                    stvClass.setRightString(getString(R.string.not_set));
                    stvClass.setRightIcon(R.drawable.add);
                    page = 1;
                    getData();
                } else {
                    stvClass.performClick();
                }
            }
        });
        stvLesson.setRightImageViewClickListener(new SuperTextView.OnRightImageViewClickListener() {
            @Override
            public void onClickListener(ImageView imageView) {
                if (selectLesson != null) {
                    selectLesson = null;
                    stvLesson.setRightString(getString(R.string.not_set));
                    stvLesson.setRightIcon(R.drawable.add);
                    page = 1;
                    getData();
                } else {
                    stvLesson.performClick();
                }
            }
        });
        etSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Focus is cleared first so that showKeyBoard can request it again, which makes
                // the keyboard appear on every tap.
                etSearch.clearFocus();
                //显示虚拟键盘
                showKeyBoard(view);
            }
        });
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action reloads, and returning true consumes it. Other
                // actions return false and keep their default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    page = 1;
                    getData();
                    hideKeyBoard(etSearch);
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * 显示软键盘
     */
    @Override
    public void showKeyBoard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // The view gets focus before showSoftInput, because the keyboard is shown only for a
            // focused view.
            view.requestFocus();
            imm.showSoftInput(view, 0);
        }
    }


    /**
     * 隐藏键盘
     */
    public void hideKeyBoard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        // Focus is dropped as well, so the cursor leaves the field after a search.
        etSearch.clearFocus();
    }

    @OnClick({R.id.stvClass, R.id.stvLesson, R.id.tvNotCheck, R.id.tvCheck})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.stvClass: {
                // If the class list has not loaded yet, items is empty and the dialog shows no
                // choices.
                String[] items = new String[classList.size()];
                // Defaults to 0 when nothing is selected or the selection is not in the list, so
                // the dialog then pre-marks the first class.
                int checkedItem = 0;
                for (int i = 0; i < classList.size(); i++) {
                    items[i] = classList.get(i).getText();
                    if (selectClass != null && selectClass.getValue().equals(classList.get(i).getValue())) {
                        checkedItem = i;
                    }
                }
                DialogLoader.getInstance().showSingleChoiceDialog(this, "选择班级", items, checkedItem, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Ignores an index beyond the list, for example when the dialog was opened
                        // with an empty list.
                        if (which >= classList.size()) {
                            return;
                        }
                        // Picking the class that is already selected does nothing, which avoids a
                        // reload that would return the same results.
                        if (selectClass == null || !selectClass.getValue().equals(classList.get(which).getValue())) {
                            selectClass = classList.get(which);
                            stvClass.setRightString(selectClass.getText());
                            stvClass.setRightIcon(R.drawable.icon_clear);
                            page = 1;
                            getData();
                        }
                    }
                }, getString(R.string.yes), getString(R.string.no));
                break;
            }
            case R.id.stvLesson: {
                String[] items = new String[lessonList.size()];
                int checkedItem = 0;
                for (int i = 0; i < lessonList.size(); i++) {
                    items[i] = lessonList.get(i).getText();
                    if (selectLesson != null && selectLesson.getValue().equals(lessonList.get(i).getValue())) {
                        checkedItem = i;
                    }
                }
                DialogLoader.getInstance().showSingleChoiceDialog(this, "选择课节", items, checkedItem, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which >= lessonList.size()) {
                            return;
                        }
                        if (selectLesson == null || !selectLesson.getValue().equals(lessonList.get(which).getValue())) {
                            selectLesson = lessonList.get(which);
                            stvLesson.setRightString(selectLesson.getText());
                            stvLesson.setRightIcon(R.drawable.icon_clear);
                            page = 1;
                            getData();
                        }
                    }
                }, getString(R.string.yes), getString(R.string.no));
                break;
            }
            case R.id.tvNotCheck:
                // The two tabs are exclusive: the handler deselects one, selects the other, and
                // reloads from page 1 with the new ischeck value.
                state = 0;
                tvCheck.setSelected(false);
                tvNotCheck.setSelected(true);
                page = 1;
                getData();
                break;
            case R.id.tvCheck:
                state = 1;
                tvNotCheck.setSelected(false);
                tvCheck.setSelected(true);
                page = 1;
                getData();
                break;
        }
    }

    private void getClassList() {
        RequestParams params = new RequestParams();
        // Filter options load in sequence. The lesson list is requested only after the class list
        // succeeds, and the notes only after the lesson list succeeds.
        httpClient.post("/classScore/GetClassList", params, new HttpBaseHandler<List<SelectListItem>>(this) {

            @Override
            public BaseResult<List<SelectListItem>> getBaseResult(String data) {
                return JSON.parseObject(data, new TypeReference<BaseResult<List<SelectListItem>>>() {
                });
            }

            @Override
            public void onSuccess(List<SelectListItem> data, Header[] headers) {
                // Clearing before addAll replaces the options instead of adding duplicates when
                // the method runs again.
                classList.clear();
                classList.addAll(data);
                getLessonList();
            }
        });
    }

    private void getLessonList() {
        RequestParams params = new RequestParams();
        httpClient.post("/classScore/GetLessonList", params, new HttpBaseHandler<List<SelectListItem>>(this) {

            @Override
            public BaseResult<List<SelectListItem>> getBaseResult(String data) {
                return JSON.parseObject(data, new TypeReference<BaseResult<List<SelectListItem>>>() {
                });
            }

            @Override
            public void onSuccess(List<SelectListItem> data, Header[] headers) {
                lessonList.clear();
                lessonList.addAll(data);
                // A second page-1 request, now that both picker lists are filled. The tab click in
                // initTabView already issued the first.
                getData();
            }
        });
    }

    private void getData() {
        RequestParams params = new RequestParams();
        // The page is copied at request time, so the response handler uses the page it asked for
        // even if page has changed meanwhile.
        final int requestPage = page;
        params.put("pageIndex", requestPage);
        // Pages hold 10 notes each, so page 3 covers notes 21 to 30.
        params.put("pageSize", 10);
        params.put("ischeck", state == 1);
        params.put("currDate", currDate);
        if (StringUtil.isNotEmpty(weekDate)) {
            params.put("weekDate", weekDate);
        }
        // The search text is always sent, and it is empty when nothing has been typed.
        params.put("userName", etSearch.getText().toString());
        if (selectClass != null) {
            params.put("classCode", selectClass.getValue());
        }
        if (selectLesson != null) {
            params.put("lessonTypeId", selectLesson.getValue());
        }
        httpClient.post("/classScore/GetLessonNoteList", params, new HttpBaseHandler<PageList<LessonNote>>(this) {

            @Override
            public BaseResult<PageList<LessonNote>> getBaseResult(String data) {
                return JSON.parseObject(data, new TypeReference<BaseResult<PageList<LessonNote>>>() {
                });
            }

            @Override
            public void onSuccess(PageList<LessonNote> data, Header[] headers) {
                // Page 1 replaces the whole list, which covers both refresh and filter changes.
                // Later pages are appended.
                if (requestPage == 1) {
                    lessonNoteList.clear();
                }
                lessonNoteList.addAll(data.getList());
                mAdapter.notifyDataSetChanged();

                if (!data.getList().isEmpty()) {
                    // Example: a request for page 2 that returns 10 notes sets page to 3, so the
                    // next load-more asks for page 3.
                    page = requestPage + 1;
                } else {
                    // An empty page leaves page unchanged, so the next load-more requests the same
                    // page again. The toast appears only when some notes are already shown.
                    if (!lessonNoteList.isEmpty()) {
                        CommonUtils.showToast("数据加载完毕");
                    }
                }
                // The empty-state view is chosen from the accumulated list, not from this page
                // alone.
                if (lessonNoteList.size() == 0) {
                    mLlStateful.showEmpty();
                } else {
                    mLlStateful.showContent();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Stops the header or footer animation once the request has ended.
                finishRefresh(refreshLayout);
            }
        });
    }

    public void showEmpty() {
        mLlStateful.showEmpty();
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
        // Matches the register call in initView, so the broadcast no longer reaches this activity
        // after it is destroyed.
        ImageEditReceiver.unregister(this, imageEditReceiver);
    }

    public void toEdit(LessonNote lessonNote, List<String> imgList, int i) {
        // Stored so that, when the editor's broadcast arrives with only a file path and index, the
        // activity knows which note to update.
        chooseLessonNote = lessonNote;
        IMGEditActivity.actionStart(mContext, imgList, i, true, true);
    }

    private void modifyLessonNote(String filePath, final int position) {
        // Without a note from toEdit there is nothing to attach the file to, so nothing is
        // uploaded.
        if (chooseLessonNote == null) {
            return;
        }
        UploadDialog.uploadFile(this, filePath, 70, new UploadDialog.UploadSuccessListener() {
            @Override
            public void uploadSuccess(final UploadResult uploadResult) {
                RequestParams params = new RequestParams();
                // The server identifies the slot by position, and the uploaded file's path
                // replaces the image in that slot.
                params.put("id", chooseLessonNote.getId());
                params.put("position", position);
                params.put("FilePath", uploadResult.getPath());
                httpClient.post("/classScore/ModifyLessonNote",
                        params, new HttpBaseHandler<String>(LessonNoteListActivity.this) {
                            @Override
                            public BaseResult<String> getBaseResult(String data) {
                                return JSON.parseObject(data, new TypeReference<BaseResult<String>>() {
                                });
                            }

                            @Override
                            public void onSuccess(String data, Header[] headers) {
                                if (chooseLessonNote != null) {
                                    // Maps the index to one of five image slots. For example,
                                    // position 2 updates noteFile3. Any other index changes no
                                    // field, but the adapter is still refreshed.
                                    if (position == 0) {
                                        chooseLessonNote.setNoteFile1(uploadResult.getPath());
                                    } else if (position == 1) {
                                        chooseLessonNote.setNoteFile2(uploadResult.getPath());
                                    } else if (position == 2) {
                                        chooseLessonNote.setNoteFile3(uploadResult.getPath());
                                    } else if (position == 3) {
                                        chooseLessonNote.setNoteFile4(uploadResult.getPath());
                                    } else if (position == 4) {
                                        chooseLessonNote.setNoteFile5(uploadResult.getPath());
                                    }
                                }
                                // The adapter holds the same LessonNote objects as lessonNoteList,
                                // so it redraws with the new path without reloading the list.
                                mAdapter.notifyDataSetChanged();
                            }
                        });
            }
        });
    }
}
