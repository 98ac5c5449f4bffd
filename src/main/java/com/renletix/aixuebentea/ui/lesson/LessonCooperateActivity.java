/*
 * Screen for managing which teachers cooperate on the lesson passed in the launching intent. The
 * mode is kept in state: 0 lists candidates from the server that can be added, and 1 lists the
 * lesson's cooperating teachers that can be removed. allUserList backs the multi-check tag grid
 * ftlAllGroup and selectUserList backs the chosen-tag strip ftlGroup; setTeacher re-derives which
 * grid tags are checked from selectUserList by user id. Switching modes clears both lists and
 * refetches, while saving posts the comma-joined selected ids to an add or delete endpoint and
 * reloads the current mode's list on success. Loads also fetch the cooperating teachers so their
 * count can show as a badge on tvOld.
 */
package com.renletix.aixuebentea.ui.lesson;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.paper.FlowTagAdapter;
import com.renletix.aixuebentea.http.AppHttpClient;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.lesson.Lesson;
import com.renletix.aixuebentea.model.user.User;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.renletix.aixuebentea.utils.CustomStateOptionsUtil;
import com.renletix.aixuebentea.utils.PhoneUtil;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.widget.dialog.DialogLoader;
import com.xuexiang.xui.widget.flowlayout.FlowTagLayout;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;
import com.xuexiang.xui.widget.textview.badge.Badge;
import com.xuexiang.xui.widget.textview.badge.BadgeView;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class LessonCooperateActivity extends BaseTitleBarActivity {
    @Bind(R.id.tvCurrent)
    TextView tvCurrent;
    @Bind(R.id.ftlAllGroup)
    FlowTagLayout ftlAllGroup;
    FlowTagAdapter allTeacherTagAdapter;
    @Bind(R.id.ftlGroup)
    FlowTagLayout ftlGroup;
    FlowTagAdapter selectTeacherTagAdapter;
    @Bind(R.id.tvDefault)
    TextView tvDefault;
    @Bind(R.id.tvOld)
    TextView tvOld;
    @Bind(R.id.sflAll)
    StatefulLayout sflAll;
    @Bind(R.id.sflSelected)
    StatefulLayout sflSelected;
    @Bind(R.id.etSerarch)
    EditText etSearch;
    @Bind(R.id.llSearch)
    LinearLayout llSearch;

    /**
     * Read from the launch intent in initView before the first simulated click; every request
     * sends its id.
     */
    private Lesson lesson;
    /**
     * 0 shows addable candidates with the default and search controls, 1 shows cooperating
     * teachers for removal; save picks the endpoint from this value.
     */
    private int state = 0;
    /**
     * Tags in ftlAllGroup are built in this list's order, so a tag position indexes straight into
     * it.
     */
    private List<User> allUserList = new ArrayList<>();
    /**
     * Its order matches the tags in ftlGroup; entries are matched to allUserList by id, not by
     * reference.
     */
    private List<User> selectUserList = new ArrayList<>();

    /**
     * Each count refresh hides all earlier badges and then may add one more, so this list only
     * grows while the activity lives.
     */
    List<Badge> mBadges = new ArrayList<>();

    public static void actionStart(Context context, Lesson lesson) {
        Intent intent = new Intent(context, LessonCooperateActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, lesson);
        context.startActivity(intent);
    }

    @Override
    protected String getPageTitle() {
        return getString(R.string.lesson_cooperate_manage);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lesson_cooperate;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        lesson = (Lesson) getIntent().getSerializableExtra(ConstantsUtil.BUNDLE);
        // The adapters must exist before the click below, because the tvCurrent branch clears
        // them.
        initAdapter();
        initSearch();
        // The simulated click enters mode 0 and fetches the first candidate list.
        tvCurrent.performClick();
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

    @OnClick({R.id.tvCurrent, R.id.tvOld, R.id.tvDefault, R.id.tvSave})
    public void onClick(View view) {
        switch (view.getId()) {
            // Both lists and adapters are emptied before the fetch, so no selection carries over
            // from the other mode.
            case R.id.tvCurrent:
                state = 0;
                tvOld.setSelected(false);
                tvCurrent.setSelected(true);
                allTeacherTagAdapter.clearData();
                selectTeacherTagAdapter.clearData();
                allUserList.clear();
                selectUserList.clear();
                tvDefault.setVisibility(View.VISIBLE);
                llSearch.setVisibility(View.VISIBLE);
                getTeacher();
                break;
            case R.id.tvOld:
                state = 1;
                tvCurrent.setSelected(false);
                tvOld.setSelected(true);
                allTeacherTagAdapter.clearData();
                selectTeacherTagAdapter.clearData();
                allUserList.clear();
                selectUserList.clear();
                // Mode 1 hides the default and search controls and loads the lesson's existing
                // cooperating teachers instead of candidates.
                tvDefault.setVisibility(View.GONE);
                llSearch.setVisibility(View.GONE);
                getLessonTeacher();
                break;
            case R.id.tvDefault:
                // Replaces the selection with the default-flagged users in the grid; setTeacher
                // then checks exactly those tags. Example: users A (default), B, C (default) give
                // the selection [A, C] and checked positions 0 and 2.
                selectUserList.clear();
                for (User user : allUserList) {
                    if (user.isDefault()) {
                        selectUserList.add(user);
                    }
                }
                setSelectTeacher();
                setTeacher();
                if (selectUserList.size() == 0) {
                    CommonUtils.showToast("没有设置默认老师");
                }
                break;
            case R.id.tvSave:
                if (selectUserList == null) {
                    selectUserList = new ArrayList<>();
                }
                save();
                break;
            default:
                break;
        }
    }

    private void initSearch() {
        etSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Focus is cleared first so that requestFocus in showKeyBoard is a real focus
                // change each tap.
                etSearch.clearFocus();
                showKeyBoard(v);
            }
        });

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // 对于号软键盘的搜索按键的响应
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // The field text is sent as nameOrCode; selectUserList is kept, so earlier
                    // picks stay checked if they appear in the new results.
                    getTeacher();
                    hideKeyBoard(etSearch);
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void showKeyBoard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            view.requestFocus();
            imm.showSoftInput(view, 0);
        }
    }

    /**
     * 隐藏软盘
     *
     * @param view View
     */
    public void hideKeyBoard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().
                getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        etSearch.clearFocus();
    }

    private void initAdapter() {
        allTeacherTagAdapter = new FlowTagAdapter(this, PhoneUtil.getWidth(this));
        // Multi-check mode lets several grid tags be checked at once; the listener receives the
        // full checked position list after each toggle.
        ftlAllGroup.setTagCheckedMode(FlowTagLayout.FLOW_TAG_CHECKED_MULTI);
        ftlAllGroup.setAdapter(allTeacherTagAdapter);
        ftlAllGroup.setOnTagSelectListener(new FlowTagLayout.OnTagSelectListener() {
            @Override
            public void onItemSelect(FlowTagLayout parent, int position, List<Integer> selectedList) {
                if (null == selectUserList) {
                    selectUserList = new ArrayList<>();
                }
                // getPosition finds the user in the selection by id, so checking an already
                // selected user adds no duplicate, and unchecking removes the matching entry.
                User user = allUserList.get(position);
                int checkedPosition = getPosition(user);
                if (isSelectedPosition(position, selectedList)) {
                    //将该元素改为选中状态
                    if (checkedPosition == -1) {
                        selectUserList.add(user);
                    }
                } else {
                    //将该元素改为非选中状态
                    if (checkedPosition != -1) {
                        selectUserList.remove(checkedPosition);
                    }
                }
                setSelectTeacher();
            }
        });

        selectTeacherTagAdapter = new FlowTagAdapter(this, PhoneUtil.getWidth(this));
        ftlGroup.setAdapter(selectTeacherTagAdapter);
        ftlGroup.setOnTagClickListener(new FlowTagLayout.OnTagClickListener() {
            @Override
            public void onItemClick(FlowTagLayout parent, View view, int position) {
                // The tag position equals the index in selectUserList because setSelectTeacher
                // adds tags in list order; setTeacher then unchecks that user in the grid.
                selectUserList.remove(position);
                setSelectTeacher();
                setTeacher();
            }
        });

        setSelectTeacher();
    }

    private void setSelectTeacher() {
        // Rebuilds the chosen tags from scratch as name(code) and shows the empty-data view when
        // nothing is selected.
        selectTeacherTagAdapter.clearData();
        if (selectUserList != null) {
            List<CharSequence> tags = new ArrayList<>();
            for (User user : selectUserList) {
                tags.add(user.getName() + "(" + user.getCode() + ")");
            }
            selectTeacherTagAdapter.addTags(tags);
        }
        if (selectUserList == null || selectUserList.size() == 0) {
            sflSelected.showCustom(CustomStateOptionsUtil.get(this, R.string.empty_data));
        } else {
            sflSelected.showContent();
        }
    }

    private void setTeacher() {
        allTeacherTagAdapter.clearData();
        if (allUserList != null) {
            List<CharSequence> tags = new ArrayList<CharSequence>();
            List<Integer> selectedPositionList = new ArrayList<Integer>();
            User user;
            for (int i = 0; i < allUserList.size(); i++) {
                user = allUserList.get(i);
                // Default users get a marker prefix. Each user found in the selection records its
                // grid index. Example: grid ids [5, 7, 9] with selection ids [9, 5] give checked
                // positions [0, 2].
                tags.add((user.isDefault() ? "【默认】" : "") + user.getName() + "(" + user.getCode() + ")");

                int position = getPosition(user);
                if (position != -1) {
                    selectedPositionList.add(i);
                }
            }
            allTeacherTagAdapter.addTags(tags);
            int[] selectedPositions = new int[selectedPositionList.size()];
            for (int i = 0; i < selectedPositionList.size(); i++) {
                selectedPositions[i] = selectedPositionList.get(i);
            }
            allTeacherTagAdapter.setSelectedPositions(selectedPositions);

        }
        if (allUserList == null || allUserList.size() == 0) {
            sflAll.showCustom(CustomStateOptionsUtil.get(this, R.string.empty_data));
        } else {
            sflAll.showContent();
        }
    }

    /**
     * Returns the index in selectUserList of the entry whose id equals user's, or -1 if the list
     * is null, empty or lacks that id.
     */
    private int getPosition(User user) {
        if (selectUserList == null || selectUserList.size() == 0) {
            return -1;
        }
        for (int i = 0; i < selectUserList.size(); i++) {
            if (selectUserList.get(i).getId() == user.getId()) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Linear membership test; a null list counts as nothing checked.
     */
    private boolean isSelectedPosition(int position, List<Integer> selectedPositions) {
        if (selectedPositions == null) {
            return false;
        }
        for (int postSelected : selectedPositions) {
            if (position == postSelected) {
                return true;
            }
        }
        return false;
    }

    private void getTeacher() {
        RequestParams params = new RequestParams();
        params.put("lessonId", lesson.getId());
        params.put("nameOrCode", etSearch.getText().toString());
        httpClient.post("/lesson/GetNotCooperateTeacher", params, new HttpBaseHandler<List<User>>(this) {

            @Override
            public BaseResult<List<User>> getBaseResult(String responseString) {
                return JSON.parseObject(responseString, new TypeReference<BaseResult<List<User>>>() {
                });
            }

            @Override
            public void onSuccess(List<User> data, Header[] headers) {
                // Replaces the candidate list and redraws the grid, then fetches the cooperating
                // teachers only to refresh the badge count on tvOld.
                allUserList.clear();
                allUserList.addAll(data);
                setTeacher();
                getLessonTeacherCount();
            }
        });
    }

    private void getLessonTeacherCount() {
        RequestParams params = new RequestParams();
        params.put("lessonId", lesson.getId());
        httpClient.post("/lesson/GetLessonCooperateTeacher", params, new HttpBaseHandler<List<User>>(this) {

            @Override
            public BaseResult<List<User>> getBaseResult(String responseString) {
                return JSON.parseObject(responseString, new TypeReference<BaseResult<List<User>>>() {
                });
            }

            @Override
            public void onSuccess(List<User> data, Header[] headers) {
                // Earlier badges are hidden so only the latest count shows; a zero count leaves
                // tvOld with no visible badge.
                for (Badge badge : mBadges) {
                    badge.hide(false);
                }
                if (data.size() > 0) {
                    mBadges.add(new BadgeView(LessonCooperateActivity.this).bindTarget(tvOld).setBadgeNumber(data.size()));
                }
            }
        });
    }

    private void getLessonTeacher() {
        RequestParams params = new RequestParams();
        params.put("lessonId", lesson.getId());
        // Uses the same endpoint as the count request, but here the result fills the grid for mode
        // 1 and also refreshes the badge.
        httpClient.post("/lesson/GetLessonCooperateTeacher", params, new HttpBaseHandler<List<User>>(this) {

            @Override
            public BaseResult<List<User>> getBaseResult(String responseString) {
                return JSON.parseObject(responseString, new TypeReference<BaseResult<List<User>>>() {
                });
            }

            @Override
            public void onSuccess(List<User> data, Header[] headers) {
                allUserList.clear();
                allUserList.addAll(data);
                setTeacher();
                for (Badge badge : mBadges) {
                    badge.hide(false);
                }
                if (data.size() > 0) {
                    mBadges.add(new BadgeView(LessonCooperateActivity.this).bindTarget(tvOld).setBadgeNumber(data.size()));
                }
            }
        });
    }

    private void save() {
        // An empty selection stops here with a mode-specific prompt, so the add and delete
        // requests never get an empty id list.
        if (selectUserList == null || selectUserList.size() == 0) {
            CommonUtils.showToast(state == 0 ? "请选择要添加的老师" : "请选择要删除的老师");
            return;
        }
        if (state == 0) {
            RequestParams params = new RequestParams();
            params.put("lessonId", lesson.getId());
            params.put("teacherIds", getUserIds());
            // Adding happens at once. On success the selection is cleared and the candidate list
            // is refetched, which also refreshes the badge.
            AppHttpClient.getHttpClient(mContext).post("/Lesson/AddLessonCooperate", params,
                    new HttpBaseHandler<String>(mContext) {

                        @Override
                        public BaseResult<String> getBaseResult(String responseString) {
                            return JSON.parseObject(responseString, new TypeReference<BaseResult<String>>() {
                            });
                        }

                        @Override
                        public void onSuccess(String data, Header[] headers) {
                            selectUserList.clear();
                            setSelectTeacher();
                            getTeacher();
                        }
                    });
        } else {
            // Removal asks for confirmation first; only the positive button calls delete, and both
            // buttons dismiss the dialog.
            DialogLoader.getInstance().showConfirmDialog(
                    mContext,
                    mContext.getString(R.string.tip_delete_lesson_teacher),
                    mContext.getString(R.string.yes),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            delete();
                        }
                    },
                    mContext.getString(R.string.no), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
        }
    }

    private void delete() {
        RequestParams params = new RequestParams();
        params.put("lessonId", lesson.getId());
        params.put("teacherIds", getUserIds());
        AppHttpClient.getHttpClient(mContext).post("/Lesson/DeleteLessonCooperate", params,
                new HttpBaseHandler<String>(mContext) {

                    @Override
                    public BaseResult<String> getBaseResult(String responseString) {
                        return JSON.parseObject(responseString, new TypeReference<BaseResult<String>>() {
                        });
                    }

                    @Override
                    public void onSuccess(String data, Header[] headers) {
                        selectUserList.clear();
                        setSelectTeacher();
                        CommonUtils.showToast("操作成功");
                        getLessonTeacher();
                    }
                });
    }

    /**
     * Joins the selected ids with commas; for ids 3 and 8 the first goes in bare, giving "3,8".
     */
    private String getUserIds() {
        String result = "";
        for (User user : selectUserList) {
            if (StringUtil.isEmpty(result)) {
                result += user.getId();
            } else {
                result += "," + user.getId();
            }
        }
        return result;
    }

}
