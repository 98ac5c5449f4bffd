/*
 * Shows, in titled groups, the function entries that the server's code list grants, and offers a
 * search box that filters them by name. initView reads the fragment's arguments, hands
 * funcGroupList to a FuncGroupListAdapter, wires up the search box and posts to
 * "/user/GetFuncCode"; everything else waits on that response. On success the returned codes
 * replace funcCodeList. initFuncList then rebuilds both funcGroupList (what the adapter shows) and
 * allGroupList (the unfiltered source), a stored survey-manager flag is set from the codes, and
 * any preset search text is applied. Later calls to search rebuild funcGroupList from
 * allGroupList, so filtering never loses entries.
 */
package com.renletix.aixuebentea.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.FuncGroupListAdapter;
import com.renletix.aixuebentea.http.AppHttpClient;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.FuncGroup;
import com.renletix.aixuebentea.model.FuncItem;
import com.renletix.aixuebentea.ui.base.BaseTitleBarFragment;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.renletix.aixuebentea.utils.PreferenceUtil;
import com.renletix.aixuebentea.utils.StringUtil;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class AllFragment extends BaseTitleBarFragment {

    /**
     * Set by the binder; these stay null until bind runs and become null again after unbind, so
     * any code that touches them needs the view to be bound.
     */
    @Bind(R.id.listView)
    ListView listView;
    @Bind(R.id.etSerarch)
    EditText etSearch;
    @Bind(R.id.tvNoDate)
    TextView tvNoDate;

    /**
     * Codes from the last successful response, kept as the very list object the handler delivered.
     * An entry is shown only when the string form of its code is in here. The list is empty until
     * the first response, so nothing can match before then.
     */
    private List<String> funcCodeList = new ArrayList<>();
    /**
     * False unless the arguments say otherwise; while false, initTitleBar strips the title bar's
     * actions and hides its left side. initView sets this flag and initTitleBar only reads it, so
     * the argument takes effect only if initView runs first.
     */
    private boolean showLeftAndDesktop = false;
    /**
     * Groups the adapter displays. It is only cleared and refilled, never reassigned, so it stays
     * the same list instance that initView passed to the adapter, and each notifyDataSetChanged
     * refers to it.
     */
    private List<FuncGroup> funcGroupList = new ArrayList<>();
    /**
     * Every permitted group, unfiltered; search reads from it and never changes it, which is how
     * an empty search brings the whole list back.
     */
    private List<FuncGroup> allGroupList = new ArrayList<>();

    FuncGroupListAdapter funcGroupListAdapter;
    /**
     * Taken from the "search" argument; Bundle.getString returns null when that key is absent, so
     * this may be null as well as empty. It is applied only after the function codes have loaded.
     */
    String defaultSearchTxt = "";

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_all;
    }

    @Override
    protected String getPageTitle() {
        return getString(R.string.all);
    }

    /**
     * Runs the base setup first, then removes what that setup added whenever the left side and
     * actions are not wanted.
     */
    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        if (!showLeftAndDesktop) {
            mTitleBar.removeAllActions();
            hideLeft();
        }
    }

    /**
     * Order matters here. The adapter and listeners must exist before getData, because the
     * response handler notifies the adapter and may call search, which reads etSearch.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        // Without arguments the defaults stand: no title-bar actions, no left side and no preset
        // search.
        if (getArguments() != null) {
            showLeftAndDesktop = getArguments().getBoolean(ConstantsUtil.BUNDLE, false);
            defaultSearchTxt = getArguments().getString("search");
        }
        // The adapter starts on the still-empty funcGroupList, so the list shows nothing until the
        // codes arrive.
        funcGroupListAdapter = new FuncGroupListAdapter(getActivity(), funcGroupList);
        listView.setAdapter(funcGroupListAdapter);
        initSearch();
        getData();
    }

    /**
     * Sets up the search box so that a tap raises the keyboard, and the IME search action filters
     * the list and then lowers the keyboard.
     */
    private void initSearch() {
        etSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dropping focus here and having showKeyBoard request it again makes each tap go
                // through a focus change before the soft keyboard is asked to show.
                etSearch.clearFocus();
                showKeyBoard(v);
            }
        });
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is consumed; any other action returns false so the system
                // handles it as usual. Typing alone never filters the list.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                    hideKeyBoard(etSearch);
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Asks the input method service to show the soft keyboard for the given view, with no flags;
     * if the service is unavailable, the view is not even focused.
     */
    public void showKeyBoard(View view) {
        final InputMethodManager inputMethodManager =
                (InputMethodManager) view.getContext().getSystemService(
                        Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            view.requestFocus();
            inputMethodManager.showSoftInput(view, 0);
        }
    }

    /**
     * Hides the keyboard for the window the given view belongs to. It then always clears focus
     * from etSearch, whichever view was passed and even when the service is missing.
     */
    public void hideKeyBoard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(
                Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        etSearch.clearFocus();
    }

    /**
     * Rebuilds funcGroupList from allGroupList with a case-sensitive substring test on item names.
     * Example: groups A [Task, Paper] and B [Forum] with the text "Pa" leave only A [Paper]; with
     * "x" nothing survives, the list is empty and the empty-state text shows. If this runs before
     * the codes arrive, allGroupList is empty, so the result is empty too.
     */
    private void search() {
        String searchStr = etSearch.getText().toString();
        funcGroupList.clear();
        for (FuncGroup funcGroup : allGroupList) {
            // Each source group gets a fresh FuncGroup with its own item list, so adding matches
            // never touches the lists held by allGroupList.
            FuncGroup searchFuncGroup = new FuncGroup(funcGroup.getName(), new ArrayList<FuncItem>());
            for (FuncItem item : funcGroup.getFuncItemList()) {
                // Empty text lets every item through, which restores the full permitted list.
                if (StringUtil.isEmpty(searchStr) || item.getName().contains(searchStr)) {
                    searchFuncGroup.getFuncItemList().add(item);
                }
            }
            // A group with no matching items is left out entirely rather than kept with no
            // entries.
            if (searchFuncGroup.getFuncItemList().size() > 0) {
                funcGroupList.add(searchFuncGroup);
            }
        }
        // tvNoDate is shown only when no group survived the filter.
        if (funcGroupList.size() > 0) {
            tvNoDate.setVisibility(View.GONE);
        } else {
            tvNoDate.setVisibility(View.VISIBLE);
        }
        funcGroupListAdapter.notifyDataSetChanged();
    }

    /**
     * Posts with no parameters. The handler parses the raw body with fastjson into
     * BaseResult<List<String>>, and the anonymous TypeReference subclass carries the nested
     * generic type that a plain class literal would lose.
     */
    private void getData() {
        AppHttpClient.getHttpClient(getActivity())
                .post("/user/GetFuncCode", null, new HttpBaseHandler<List<String>>(getActivity()) {
            @Override
            public BaseResult<List<String>> getBaseResult(String responseContent) {
                return JSON.parseObject(responseContent, new TypeReference<BaseResult<List<String>>>() {
                });
            }

            @Override
            public void onSuccess(List<String> funcCodes, Header[] headers) {
                // The base handler's onSuccess runs first, before any list is touched.
                super.onSuccess(funcCodes, headers);
                // A null payload, or one reaching a fragment its activity has dropped (after a
                // rotation), leaves the lists and the stored flag untouched.
                if (funcCodes != null && getActivity() != null) {
                    // Assigned before the next two calls, because initFuncList and
                    // setSurveyManager both read funcCodeList.
                    funcCodeList = funcCodes;
                    initFuncList();
                    setSurveyManager();
                    // Redraws with the full permitted list; a preset search below may then narrow
                    // it.
                    funcGroupListAdapter.notifyDataSetChanged();
                    // setText alone does not filter, because filtering is wired only to the IME
                    // search action, so search is called directly. It has to run after
                    // initFuncList because it works from allGroupList.
                    if (StringUtil.isNotEmpty(defaultSearchTxt)) {
                        etSearch.setText(defaultSearchTxt);
                        search();
                    }
                }
            }
        });
    }

    /**
     * Rebuilds both group lists from scratch as eleven groups in a fixed order, keeping in each
     * group only the items whose code is in funcCodeList. Both lists are cleared first, so a
     * repeat response replaces the groups rather than appending to them. A group whose items were
     * all filtered out is skipped, so fewer than eleven groups can appear. Each group's item list
     * object goes into both of its FuncGroup instances, so funcGroupList and allGroupList share
     * those lists until search replaces funcGroupList's groups.
     */
    private void initFuncList() {
        funcGroupList.clear();
        allGroupList.clear();
        // Within a group, items appear in the order these calls are made. Each FuncItem takes a
        // label, two drawable resources and the code that gates it.
        List<FuncItem> funcItemList1 = new ArrayList<>();
        addFunItemList(funcItemList1, new FuncItem(getString(R.string.my_task), R.drawable.shape_circle_home_9,
                R.drawable.newv_all_2, FuncItem.MY_TASK));
        addFunItemList(funcItemList1, new FuncItem(getString(R.string.my_paper), R.drawable.shape_circle_home_10,
                R.drawable.newv_all_3, FuncItem.MY_PAPER));
        addFunItemList(funcItemList1, new FuncItem(getString(R.string.offline_task), R.drawable.shape_circle_home_6,
                R.drawable.newv_all_4, FuncItem.OFFLINE_TASK));
        addFunItemList(funcItemList1, new FuncItem(getString(R.string.dy_task), R.drawable.shape_circle_home_1,
                R.drawable.newv_all_6, FuncItem.DY_TASK));
        addFunItemList(funcItemList1, new FuncItem(getString(R.string.my_lesson), R.drawable.shape_circle_home_9,
                R.drawable.newv_all_5, FuncItem.MY_LESSON));
        addFunItemList(funcItemList1, new FuncItem(getString(R.string.audio_task), R.drawable.shape_circle_home_11,
                R.drawable.newv_all_7, FuncItem.AUDIO_TASK));
        addFunItemList(funcItemList1, new FuncItem(getString(R.string.pbl_task), R.drawable.shape_circle_home_3,
                R.drawable.newv_all_8, FuncItem.PBL_TASK));
        addFunItemList(funcItemList1, new FuncItem(getString(R.string.teacher_lesson), R.drawable.shape_circle_home_7,
                R.drawable.newv_all_74, FuncItem.TEACHER_LESSON));
        // Skipped when no item passed, so neither list ever holds a group with no items.
        if (funcItemList1.size() > 0) {
            funcGroupList.add(new FuncGroup("学单", funcItemList1));
            allGroupList.add(new FuncGroup("学单", funcItemList1));
        }

        // Every group below follows the same pattern: collect the permitted items, then add the
        // group to both lists only if at least one item passed.
        List<FuncItem> funcItemList2 = new ArrayList<>();
        addFunItemList(funcItemList2, new FuncItem(getString(R.string.study_show), R.drawable.shape_circle_home_4,
                R.drawable.newv_all_9, FuncItem.STUDY_SHOW));
        addFunItemList(funcItemList2, new FuncItem(getString(R.string.subgroup_evaluate), R.drawable.shape_circle_home_5,
                R.drawable.newv_all_10, FuncItem.SUBGROUP_EVALUATE));
        addFunItemList(funcItemList2, new FuncItem(getString(R.string.subgroup_evaluate_count), R.drawable.shape_circle_home_12,
                R.drawable.newv_all_72, FuncItem.SUBGROUP_EVALUATE_COUNT));
        addFunItemList(funcItemList2, new FuncItem(getString(R.string.group_evaluate), R.drawable.shape_circle_home_1,
                R.drawable.newv_all_18, FuncItem.GROUP_EVALUATE));
        addFunItemList(funcItemList2, new FuncItem(getString(R.string.school_class_evaluate), R.drawable.shape_circle_home_8,
                R.drawable.newv_all_19, FuncItem.SCHOOL_CLASS_EVALUATE));
        addFunItemList(funcItemList2, new FuncItem(getString(R.string.answer_text1), R.drawable.shape_circle_home_2,
                R.drawable.newv_all_20, FuncItem.ANSWER_TEXT1));
        // Gated by the MINUS_POINT code even though it carries the point_operate label; visibility
        // always follows the code, never the label.
        addFunItemList(funcItemList2, new FuncItem(getString(R.string.point_operate), R.drawable.shape_circle_home_10,
                R.drawable.newv_all_21, FuncItem.MINUS_POINT));
        addFunItemList(funcItemList2, new FuncItem(getString(R.string.sync_play), R.drawable.shape_circle_home_3,
                R.drawable.newv_all_22, FuncItem.SYNC_PLAY));
        addFunItemList(funcItemList2, new FuncItem(getString(R.string.my_question), R.drawable.shape_circle_home_2,
                R.drawable.newv_all_35, FuncItem.MY_QUESTION));
        addFunItemList(funcItemList2, new FuncItem(getString(R.string.paper_agent_mark), R.drawable.shape_circle_home_3,
                R.drawable.newv_all_36, FuncItem.PAPER_AGENT_MARK));
        addFunItemList(funcItemList2, new FuncItem(getString(R.string.school_clas_paper_mark), R.drawable.shape_circle_home_6,
                R.drawable.newv_all_3, FuncItem.SCHOOL_CLASS_PAPER_MARK));

        if (funcItemList2.size() > 0) {
            funcGroupList.add(new FuncGroup("学堂", funcItemList2));
            allGroupList.add(new FuncGroup("学堂", funcItemList2));
        }

        List<FuncItem> funcItemList3 = new ArrayList<>();
        addFunItemList(funcItemList3, new FuncItem(getString(R.string.study_info), R.drawable.shape_circle_home_3,
                R.drawable.newv_all_23, FuncItem.STUDY_INFO));
        addFunItemList(funcItemList3, new FuncItem(getString(R.string.paper_study_info), R.drawable.shape_circle_home_4,
                R.drawable.newv_all_11, FuncItem.PAPER_STUDY_INFO));
        addFunItemList(funcItemList3, new FuncItem(getString(R.string.homework_study_info), R.drawable.shape_circle_home_5,
                R.drawable.newv_all_24, FuncItem.HOMEWORK_STUDY_INFO));
        addFunItemList(funcItemList3, new FuncItem(getString(R.string.lesson_study_info), R.drawable.shape_circle_home_7,
                R.drawable.newv_all_25, FuncItem.LESSON_STUDY_INFO));
        addFunItemList(funcItemList3, new FuncItem(getString(R.string.study_report), R.drawable.shape_circle_home_6,
                R.drawable.newv_all_26, FuncItem.STUDY_REPORT));
        if (funcItemList3.size() > 0) {
            funcGroupList.add(new FuncGroup("学效", funcItemList3));
            allGroupList.add(new FuncGroup("学效", funcItemList3));
        }
        List<FuncItem> funcItemList4 = new ArrayList<>();
        addFunItemList(funcItemList4, new FuncItem(getString(R.string.study_resource), R.drawable.shape_circle_home_6,
                R.drawable.newv_all_27, FuncItem.STUDY_RESOURCE));
        addFunItemList(funcItemList4, new FuncItem(getString(R.string.self_tiku), R.drawable.shape_circle_home_1,
                R.drawable.newv_all_30, FuncItem.SELF_TIKU));
        addFunItemList(funcItemList4, new FuncItem(getString(R.string.study_school_resource), R.drawable.shape_circle_home_7,
                R.drawable.newv_all_28, FuncItem.STUDY_SCHOOL_RESOURCE));
        addFunItemList(funcItemList4, new FuncItem(getString(R.string.school_tiku), R.drawable.shape_circle_home_4,
                R.drawable.newv_all_29, FuncItem.SCHOOL_TIKU));
        addFunItemList(funcItemList4, new FuncItem(getString(R.string.school_error_count), R.drawable.shape_circle_home_11,
                R.drawable.newv_all_26, FuncItem.SCHOOL_ERROR_COUNT));
        addFunItemList(funcItemList4, new FuncItem(getString(R.string.school_share_paper), R.drawable.shape_circle_home_5,
                R.drawable.newv_all_3, FuncItem.SCHOOL_SHARE_PAPER));
        addFunItemList(funcItemList4, new FuncItem(getString(R.string.school_share_lesson), R.drawable.shape_circle_home_12,
                R.drawable.newv_all_74, FuncItem.SCHOOL_SHARE_LESSON));
        addFunItemList(funcItemList4, new FuncItem(getString(R.string.study_common_resource), R.drawable.shape_circle_home_8,
                R.drawable.newv_all_31, FuncItem.STUDY_COMMON_RESOURCE));
        // Gated by LEARN_METERIAL_TEA, while the entry with the same label further down is gated
        // by LEARN_METERIAL. A user can therefore see either, both or neither.
        addFunItemList(funcItemList4, new FuncItem(getString(R.string.learn_meterial), R.drawable.shape_circle_home_7,
                R.drawable.newv_all_12, FuncItem.LEARN_METERIAL_TEA));
        addFunItemList(funcItemList4, new FuncItem(getString(R.string.common_tiku), R.drawable.shape_circle_home_9,
                R.drawable.newv_all_33, FuncItem.COMMON_TIKU));
        addFunItemList(funcItemList4, new FuncItem(getString(R.string.gkzy_tiku), R.drawable.shape_circle_home_2,
                R.drawable.newv_all_29, FuncItem.GKZY_TIKU));
        addFunItemList(funcItemList4, new FuncItem(getString(R.string.xkw_tiku), R.drawable.shape_circle_home_10,
                R.drawable.newv_all_30, FuncItem.XKW_TIKU));

        if (funcItemList4.size() > 0) {
            funcGroupList.add(new FuncGroup("学材", funcItemList4));
            allGroupList.add(new FuncGroup("学材", funcItemList4));
        }
        List<FuncItem> funcItemList5 = new ArrayList<>();
        addFunItemList(funcItemList5, new FuncItem(getString(R.string.develop_name), R.drawable.shape_circle_home_6,
                R.drawable.newv_all_37, FuncItem.DEVELOP_NAME));
        addFunItemList(funcItemList5, new FuncItem(getString(R.string.teach_research), R.drawable.shape_circle_home_7,
                R.drawable.newv_all_38, FuncItem.TEACH_RESEARCH));
        addFunItemList(funcItemList5, new FuncItem(getString(R.string.teach_research_show), R.drawable.shape_circle_home_8,
                R.drawable.newv_all_39, FuncItem.TEACH_RESEARCH_SHOW));
        addFunItemList(funcItemList5, new FuncItem(getString(R.string.learn_forum), R.drawable.shape_circle_home_5,
                R.drawable.newv_all_40, FuncItem.LEARN_FORUM));
        if (funcItemList5.size() > 0) {
            funcGroupList.add(new FuncGroup("学研", funcItemList5));
            allGroupList.add(new FuncGroup("学研", funcItemList5));
        }

        List<FuncItem> funcItemList6 = new ArrayList<>();
        addFunItemList(funcItemList6, new FuncItem(getString(R.string.oa_work_clock), R.drawable.shape_circle_home_3,
                R.drawable.newv_all_43, FuncItem.OA_WORK_CLOCK));
        addFunItemList(funcItemList6, new FuncItem(getString(R.string.oa_work_clock_onduty), R.drawable.shape_circle_home_4,
                R.drawable.newv_all_36, FuncItem.OA_WORK_CLOCK_ONDUTY));
        addFunItemList(funcItemList6, new FuncItem(getString(R.string.oa_notice), R.drawable.shape_circle_home_12,
                R.drawable.newv_all_45, FuncItem.OA_NOTICE));
        addFunItemList(funcItemList6, new FuncItem(getString(R.string.oa_leave), R.drawable.shape_circle_home_5,
                R.drawable.newv_all_46, FuncItem.OA_LEAVE));
        addFunItemList(funcItemList6, new FuncItem(getString(R.string.oa_leave_manage), R.drawable.shape_circle_home_1,
                R.drawable.newv_all_47, FuncItem.OA_LEAVE_MANAGE));
        addFunItemList(funcItemList6, new FuncItem(getString(R.string.oa_salary), R.drawable.shape_circle_home_10,
                R.drawable.newv_all_51, FuncItem.OA_SALARY));
        addFunItemList(funcItemList6, new FuncItem(getString(R.string.area_make), R.drawable.shape_circle_home_11,
                R.drawable.newv_all_26, FuncItem.AREA_MAKE));

        if (funcItemList6.size() > 0) {
            funcGroupList.add(new FuncGroup("校园办公", funcItemList6));
            allGroupList.add(new FuncGroup("校园办公", funcItemList6));
        }

        List<FuncItem> funcItemList7 = new ArrayList<>();
        addFunItemList(funcItemList7, new FuncItem(getString(R.string.share_course), R.drawable.shape_circle_home_4,
                R.drawable.newv_all_41, FuncItem.SHARE_COURSE));
        addFunItemList(funcItemList7, new FuncItem(getString(R.string.news_center), R.drawable.shape_circle_home_1,
                R.drawable.newv_all_42, FuncItem.NEWS_CENTER));
        addFunItemList(funcItemList7, new FuncItem(getString(R.string.student_space), R.drawable.shape_circle_home_2,
                R.drawable.newv_all_48, FuncItem.STUDENT_SPACE));
        addFunItemList(funcItemList7, new FuncItem(getString(R.string.offline_exam), R.drawable.shape_circle_home_3,
                R.drawable.newv_all_49, FuncItem.OFFLINE_EXAM));
        // The student_data_count label appears in four groups, each time with a different code, so
        // a search for that label can return one entry per granted code.
        addFunItemList(funcItemList7, new FuncItem(getString(R.string.student_data_count), R.drawable.shape_circle_home_12,
                R.drawable.newv_all_50, FuncItem.STUDENT_DATA_COUNT_TEACHER));
        addFunItemList(funcItemList7, new FuncItem(getString(R.string.score_tea_mark), R.drawable.shape_circle_home_1,
                R.drawable.newv_all_51, FuncItem.SCORE_TEA_MARK));
        addFunItemList(funcItemList7, new FuncItem(getString(R.string.timetable_tea_mark), R.drawable.shape_circle_home_5,
                R.drawable.newv_all_52, FuncItem.TIMETABLE_TEA_MARK));
        addFunItemList(funcItemList7, new FuncItem(getString(R.string.timetable_my), R.drawable.shape_circle_home_4,
                R.drawable.newv_all_53, FuncItem.TIMETABLE_MY));
        addFunItemList(funcItemList7, new FuncItem(getString(R.string.dorm), R.drawable.shape_circle_home_7,
                R.drawable.newv_all_54, FuncItem.DORM));
        addFunItemList(funcItemList7, new FuncItem(getString(R.string.dorm_student_score), R.drawable.shape_circle_home_7,
                R.drawable.newv_all_72, FuncItem.DORM_STUDENT_SCORE));
        addFunItemList(funcItemList7, new FuncItem(getString(R.string.association_manage), R.drawable.shape_circle_home_10,
                R.drawable.newv_all_55, FuncItem.ASSOCIATION_MANAGE));
        addFunItemList(funcItemList7, new FuncItem(getString(R.string.teacher_score), R.drawable.shape_circle_home_6,
                R.drawable.newv_all_56, FuncItem.TEACHER_SCORE));
        addFunItemList(funcItemList7, new FuncItem(getString(R.string.add_paper_schedule), R.drawable.shape_circle_home_5,
                R.drawable.newv_all_26, FuncItem.SCHEDULE));
        addFunItemList(funcItemList7, new FuncItem(getString(R.string.survey), R.drawable.shape_circle_home_6,
                R.drawable.survey, FuncItem.SURVEY));
        addFunItemList(funcItemList7, new FuncItem(getString(R.string.dept_title), R.drawable.shape_circle_home_1,
                R.drawable.newv_all_57, FuncItem.STUDENT_DEPT));
        addFunItemList(funcItemList7, new FuncItem(getString(R.string.home_visiting), R.drawable.shape_circle_home_8,
                R.drawable.newv_all_40, FuncItem.HOME_VISITING));
        addFunItemList(funcItemList7, new FuncItem(getString(R.string.ChatGPT), R.drawable.shape_circle_home_12,
                R.drawable.newv_all_40, FuncItem.CHATGPT));
        if (funcItemList7.size() > 0) {
            funcGroupList.add(new FuncGroup("其他", funcItemList7));
            allGroupList.add(new FuncGroup("其他", funcItemList7));
        }
        List<FuncItem> funcItemList8 = new ArrayList<>();
        addFunItemList(funcItemList8, new FuncItem(getString(R.string.my_group), R.drawable.shape_circle_home_10,
                R.drawable.newv_all_58, FuncItem.MY_GROUP));
        addFunItemList(funcItemList8, new FuncItem(getString(R.string.my_student), R.drawable.shape_circle_home_11,
                R.drawable.newv_all_59, FuncItem.MY_STUDENT));
        addFunItemList(funcItemList8, new FuncItem(getString(R.string.my_folder), R.drawable.shape_circle_home_9,
                R.drawable.newv_all_60, FuncItem.MY_FOLDER));
        addFunItemList(funcItemList8, new FuncItem(getString(R.string.my_collect), R.drawable.shape_circle_home_8,
                R.drawable.newv_all_61, FuncItem.MY_COLLECT));
        addFunItemList(funcItemList8, new FuncItem(getString(R.string.pen), R.drawable.shape_circle_home_7,
                R.drawable.newv_all_64, FuncItem.PEN));
        addFunItemList(funcItemList8, new FuncItem(getString(R.string.pen_note), R.drawable.shape_circle_home_6,
                R.drawable.newv_all_62, FuncItem.NOTE));
        addFunItemList(funcItemList8, new FuncItem(getString(R.string.mindmap_title), R.drawable.shape_circle_home_8,
                R.drawable.newv_all_63, FuncItem.MINDMAP_TITLE));
        addFunItemList(funcItemList8, new FuncItem(getString(R.string.ebook), R.drawable.shape_circle_home_1,
                R.drawable.newv_all_16, FuncItem.EBOOK));
        if (funcItemList8.size() > 0) {
            funcGroupList.add(new FuncGroup("我的", funcItemList8));
            allGroupList.add(new FuncGroup("我的", funcItemList8));
        }
        List<FuncItem> funcItemList9 = new ArrayList<>();
        addFunItemList(funcItemList9, new FuncItem(getString(R.string.school_class_sub_group), R.drawable.shape_circle_home_10,
                R.drawable.newv_all_65, FuncItem.SCHOOL_CLASS_SUB_GROUP));
        addFunItemList(funcItemList9, new FuncItem(getString(R.string.group_evaluate_count), R.drawable.shape_circle_home_1,
                R.drawable.newv_all_66, FuncItem.HEADER_TACHER_GROUP_EVALUATE_COUNT));
        addFunItemList(funcItemList9, new FuncItem(getString(R.string.school_class_evaluate_count), R.drawable.shape_circle_home_2,
                R.drawable.newv_all_72, FuncItem.HEADER_TACHER_SCHOOL_CLASS_EVALUATE_COUNT));
        addFunItemList(funcItemList9, new FuncItem(getString(R.string.class_space), R.drawable.shape_circle_home_4,
                R.drawable.newv_all_67, FuncItem.CLASS_SPACE));
        addFunItemList(funcItemList9, new FuncItem(getString(R.string.student_data_count), R.drawable.shape_circle_home_12,
                R.drawable.newv_all_68, FuncItem.STUDENT_DATA_COUNT_TEACHER_LEADER));
        addFunItemList(funcItemList9, new FuncItem(getString(R.string.online_form), R.drawable.shape_circle_home_9,
                R.drawable.newv_all_69, FuncItem.ONLINE_FORM));
        if (funcItemList9.size() > 0) {
            funcGroupList.add(new FuncGroup("我是班主任", funcItemList9));
            allGroupList.add(new FuncGroup("我是班主任", funcItemList9));
        }
        List<FuncItem> funcItemList10 = new ArrayList<>();
        // The same three count labels appear again in the last group with SCHOOL_MASTER codes; the
        // two groups are gated independently of each other.
        addFunItemList(funcItemList10, new FuncItem(getString(R.string.count_teacher), R.drawable.shape_circle_home_10,
                R.drawable.newv_all_65, FuncItem.GRADE_LEADER_COUNT_TEACHER));
        addFunItemList(funcItemList10, new FuncItem(getString(R.string.count_subject), R.drawable.shape_circle_home_11,
                R.drawable.newv_all_70, FuncItem.GRADE_LEADER_COUNT_SUBJECT));
        addFunItemList(funcItemList10, new FuncItem(getString(R.string.count_node), R.drawable.shape_circle_home_9,
                R.drawable.newv_all_75, FuncItem.GRADE_LEADER_COUNT_NODE));
        addFunItemList(funcItemList10, new FuncItem(getString(R.string.group_evaluate_count), R.drawable.shape_circle_home_1,
                R.drawable.newv_all_66, FuncItem.GRADE_LEADER_GROUP_EVALUATE_COUNT));
        addFunItemList(funcItemList10, new FuncItem(getString(R.string.school_class_evaluate_count), R.drawable.shape_circle_home_2,
                R.drawable.newv_all_72, FuncItem.GRADE_LEADER_SCHOOL_CLASS_EVALUATE_COUNT));
        addFunItemList(funcItemList10, new FuncItem(getString(R.string.learn_meterial), R.drawable.shape_circle_home_7,
                R.drawable.newv_all_12, FuncItem.LEARN_METERIAL));
        addFunItemList(funcItemList10, new FuncItem(getString(R.string.student_data_count), R.drawable.shape_circle_home_12,
                R.drawable.newv_all_73, FuncItem.STUDENT_DATA_COUNT_GRADE_LEADER));
        addFunItemList(funcItemList10, new FuncItem(getString(R.string.add_paper_schedule), R.drawable.shape_circle_home_5,
                R.drawable.newv_all_26, FuncItem.SCHEDULE_GRADE_LEADER));
        if (funcItemList10.size() > 0) {
            funcGroupList.add(new FuncGroup("我是年级组长", funcItemList10));
            allGroupList.add(new FuncGroup("我是年级组长", funcItemList10));
        }
        // Added after all the other groups, so when present this group ends both lists.
        List<FuncItem> funcItemList11 = new ArrayList<>();
        addFunItemList(funcItemList11, new FuncItem(getString(R.string.count_teacher), R.drawable.shape_circle_home_10,
                R.drawable.newv_all_65, FuncItem.SCHOOL_MASTER_COUNT_TEACHER));
        addFunItemList(funcItemList11, new FuncItem(getString(R.string.count_subject), R.drawable.shape_circle_home_11,
                R.drawable.newv_all_70, FuncItem.SCHOOL_MASTER_COUNT_SUBJECT));
        addFunItemList(funcItemList11, new FuncItem(getString(R.string.count_node), R.drawable.shape_circle_home_9,
                R.drawable.newv_all_75, FuncItem.SCHOOL_MASTER_COUNT_NODE));
        addFunItemList(funcItemList11, new FuncItem(getString(R.string.develop_sch_name), R.drawable.shape_circle_home_6,
                R.drawable.newv_all_71, FuncItem.DEVELOP_SCH_NAME));
        addFunItemList(funcItemList11, new FuncItem(getString(R.string.group_evaluate_count), R.drawable.shape_circle_home_1,
                R.drawable.newv_all_66, FuncItem.SCHOOL_MASTER_GROUP_EVALUATE_COUNT));
        addFunItemList(funcItemList11, new FuncItem(getString(R.string.school_class_evaluate_count), R.drawable.shape_circle_home_2,
                R.drawable.newv_all_72, FuncItem.SCHOOL_MASTER_SCHOOL_CLASS_EVALUATE_COUNT));
        addFunItemList(funcItemList11, new FuncItem(getString(R.string.student_data_count), R.drawable.shape_circle_home_12,
                R.drawable.newv_all_73, FuncItem.STUDENT_DATA_COUNT_SCHOOL_LEADER));
        addFunItemList(funcItemList11, new FuncItem(getString(R.string.add_paper_schedule), R.drawable.shape_circle_home_5,
                R.drawable.newv_all_26, FuncItem.SCHEDULE_SCHOOL_MASTER));
        addFunItemList(funcItemList11, new FuncItem(getString(R.string.ai_count), R.drawable.shape_circle_home_8,
                R.drawable.ai_count, FuncItem.AI_COUNT));
        if (funcItemList11.size() > 0) {
            funcGroupList.add(new FuncGroup("我是校长", funcItemList11));
            allGroupList.add(new FuncGroup("我是校长", funcItemList11));
        }
    }

    /**
     * Appends the item only if its code, turned into a string with + "", is among the returned
     * codes. For example, a code of 12 matches only the exact string "12", so "012" or " 12" from
     * the server would not match. Each call scans funcCodeList linearly, and duplicate codes in it
     * change nothing.
     */
    private void addFunItemList(List<FuncItem> funcItemList, FuncItem funcItem) {
        if (funcCodeList.contains(funcItem.getCode() + "")) {
            funcItemList.add(funcItem);
        }
    }

    /**
     * Stores whether "92" is among the codes. This runs on every successful response, so a later
     * response without that code turns the stored flag back off.
     */
    private void setSurveyManager() {
        PreferenceUtil.SetIsSurveyManagerUser(funcCodeList.contains("92"));
    }
}
