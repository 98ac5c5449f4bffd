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

/**
 * Lists every feature the signed-in account may open, grouped by section. Features are shown only
 * when the server reports their code. The search box filters items by name.
 */
public class AllFragment extends BaseTitleBarFragment {

    @Bind(R.id.listView)
    ListView listView;
    @Bind(R.id.etSerarch)
    EditText etSearch;
    @Bind(R.id.tvNoDate)
    TextView tvNoDate;

    /**
     * Feature codes granted by the server, held as strings. Replaced wholesale on each successful
     * response, and empty until then.
     */
    private List<String> funcCodeList = new ArrayList<>();
    /**
     * Set from the fragment arguments in initView. When false, initTitleBar strips the title bar
     * actions and the left button.
     */
    private boolean showLeftAndDesktop = false;
    /**
     * Backing list of the adapter. It must only be cleared and refilled in place, never
     * reassigned, or the adapter keeps showing the old instance.
     */
    private List<FuncGroup> funcGroupList = new ArrayList<>();
    /**
     * Unfiltered groups built from the granted codes. This is the only source search filters from.
     */
    private List<FuncGroup> allGroupList = new ArrayList<>();

    FuncGroupListAdapter funcGroupListAdapter;
    /**
     * Search text passed in the arguments. It is applied once the codes have loaded.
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

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        // Reads the flag as it stands when this runs. The argument value only takes effect if
        // initView has already set it.
        if (!showLeftAndDesktop) {
            mTitleBar.removeAllActions();
            hideLeft();
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        if (getArguments() != null) {
            showLeftAndDesktop = getArguments().getBoolean(ConstantsUtil.BUNDLE, false);
            // Null when the arguments carry no "search" entry.
            defaultSearchTxt = getArguments().getString("search");
        }
        // The adapter keeps this exact list reference, which is why it is only ever mutated in
        // place.
        funcGroupListAdapter = new FuncGroupListAdapter(getActivity(), funcGroupList);
        listView.setAdapter(funcGroupListAdapter);
        initSearch();
        // Asynchronous. The list stays empty until the response arrives.
        getData();
    }

    private void initSearch() {
        // Focus is dropped here and requested again inside showKeyBoard just before the soft input
        // is shown. showSoftInput only acts on a focused view.
        etSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etSearch.clearFocus();
                showKeyBoard(v);
            }
        });
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME search action is consumed. Other editor actions return false and
                // keep their default handling.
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
     * Focuses the given view and asks the input method to show the soft keyboard for it. It does
     * nothing if the service is unavailable.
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
     * Hides the keyboard for the window holding the given view. It always clears the search box's
     * focus, whichever view is passed.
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
     * Rebuilds the shown groups from allGroupList using a case-sensitive substring match on item
     * names. An empty box keeps every item. A group is shown with only its matching items and
     * dropped if none match. Example: a group of three items where one name contains the text is
     * shown with that one item. Before the codes load, allGroupList is empty, so any search shows
     * nothing and reveals the empty label.
     */
    private void search() {
        String searchStr = etSearch.getText().toString();
        funcGroupList.clear();
        for (FuncGroup funcGroup : allGroupList) {
            // Each result group gets a fresh item list, so filtering never changes the lists held
            // in allGroupList.
            FuncGroup searchFuncGroup = new FuncGroup(funcGroup.getName(), new ArrayList<FuncItem>());
            for (FuncItem item : funcGroup.getFuncItemList()) {
                if (StringUtil.isEmpty(searchStr) || item.getName().contains(searchStr)) {
                    searchFuncGroup.getFuncItemList().add(item);
                }
            }
            if (searchFuncGroup.getFuncItemList().size() > 0) {
                funcGroupList.add(searchFuncGroup);
            }
        }
        // The empty-state label tracks whether any group survived the filter.
        if (funcGroupList.size() > 0) {
            tvNoDate.setVisibility(View.GONE);
        } else {
            tvNoDate.setVisibility(View.VISIBLE);
        }
        funcGroupListAdapter.notifyDataSetChanged();
    }

    /**
     * Fetches the granted feature codes with no request parameters. On success it rebuilds both
     * group lists and stores the survey-manager flag.
     */
    private void getData() {
        AppHttpClient.getHttpClient(getActivity())
                .post("/user/GetFuncCode", null, new HttpBaseHandler<List<String>>(getActivity()) {
            @Override
            public BaseResult<List<String>> getBaseResult(String responseContent) {
                // The anonymous TypeReference subclass keeps the generic type, so the data field
                // is parsed as a list of strings rather than raw JSON.
                return JSON.parseObject(responseContent, new TypeReference<BaseResult<List<String>>>() {
                });
            }

            @Override
            public void onSuccess(List<String> funcCodes, Header[] headers) {
                super.onSuccess(funcCodes, headers);
                // A null payload leaves the lists and the stored flag untouched.
                if (funcCodes != null) {
                    funcCodeList = funcCodes;
                    // Must run before the notify and the default search, since search reads
                    // allGroupList. Rebuilding also discards any filter applied earlier.
                    initFuncList();
                    setSurveyManager();
                    funcGroupListAdapter.notifyDataSetChanged();
                    // Without a search argument the full, unfiltered list stays shown.
                    if (StringUtil.isNotEmpty(defaultSearchTxt)) {
                        etSearch.setText(defaultSearchTxt);
                        search();
                    }
                }
            }
        });
    }

    /**
     * Clears both lists and rebuilds them. Each group holds only the items whose code was granted,
     * and groups left empty are omitted. The call order sets the display order of groups and
     * items. The same label can appear in several groups under different codes, and each appears
     * only if its own code is granted.
     */
    private void initFuncList() {
        funcGroupList.clear();
        allGroupList.clear();
        List<FuncItem> funcItemList1 = new ArrayList<>();
        addFunItemList(funcItemList1, new FuncItem(getString(R.string.my_task), R.drawable.shape_circle_home_9,
                R.drawable.newv_all_2, 1));
        addFunItemList(funcItemList1, new FuncItem(getString(R.string.my_paper), R.drawable.shape_circle_home_10,
                R.drawable.newv_all_3, 2));
        addFunItemList(funcItemList1, new FuncItem(getString(R.string.offline_task), R.drawable.shape_circle_home_6,
                R.drawable.newv_all_4, 3));
        addFunItemList(funcItemList1, new FuncItem(getString(R.string.dy_task), R.drawable.shape_circle_home_1,
                R.drawable.newv_all_6, 4));
        addFunItemList(funcItemList1, new FuncItem(getString(R.string.my_lesson), R.drawable.shape_circle_home_9,
                R.drawable.newv_all_5, 5));
        addFunItemList(funcItemList1, new FuncItem(getString(R.string.audio_task), R.drawable.shape_circle_home_11,
                R.drawable.newv_all_7, 58));
        addFunItemList(funcItemList1, new FuncItem(getString(R.string.pbl_task), R.drawable.shape_circle_home_3,
                R.drawable.newv_all_8, 83));
        addFunItemList(funcItemList1, new FuncItem(getString(R.string.teacher_lesson), R.drawable.shape_circle_home_7,
                R.drawable.newv_all_74, 87));
        if (funcItemList1.size() > 0) {
            // The two lists get separate group objects that share one item list. Editing those
            // items in place would change both. search avoids this by copying.
            funcGroupList.add(new FuncGroup("学单", funcItemList1));
            allGroupList.add(new FuncGroup("学单", funcItemList1));
        }

        List<FuncItem> funcItemList2 = new ArrayList<>();
        addFunItemList(funcItemList2, new FuncItem(getString(R.string.study_show), R.drawable.shape_circle_home_4,
                R.drawable.newv_all_9, 6));
        addFunItemList(funcItemList2, new FuncItem(getString(R.string.subgroup_evaluate), R.drawable.shape_circle_home_5,
                R.drawable.newv_all_10, 7));
        addFunItemList(funcItemList2, new FuncItem(getString(R.string.subgroup_evaluate_count), R.drawable.shape_circle_home_12,
                R.drawable.newv_all_72, 98));
        addFunItemList(funcItemList2, new FuncItem(getString(R.string.group_evaluate), R.drawable.shape_circle_home_1,
                R.drawable.newv_all_18, 8));
        addFunItemList(funcItemList2, new FuncItem(getString(R.string.school_class_evaluate), R.drawable.shape_circle_home_8,
                R.drawable.newv_all_19, 51));
        addFunItemList(funcItemList2, new FuncItem(getString(R.string.answer_text1), R.drawable.shape_circle_home_2,
                R.drawable.newv_all_20, 9));
        addFunItemList(funcItemList2, new FuncItem(getString(R.string.point_operate), R.drawable.shape_circle_home_10,
                R.drawable.newv_all_21, 66));
        addFunItemList(funcItemList2, new FuncItem(getString(R.string.sync_play), R.drawable.shape_circle_home_3,
                R.drawable.newv_all_22, 79));
        addFunItemList(funcItemList2, new FuncItem(getString(R.string.my_question), R.drawable.shape_circle_home_2,
                R.drawable.newv_all_35, 23));
        addFunItemList(funcItemList2, new FuncItem(getString(R.string.paper_agent_mark), R.drawable.shape_circle_home_3,
                R.drawable.newv_all_36, 24));
        addFunItemList(funcItemList2, new FuncItem(getString(R.string.school_clas_paper_mark), R.drawable.shape_circle_home_6,
                R.drawable.newv_all_3, 78));

        if (funcItemList2.size() > 0) {
            funcGroupList.add(new FuncGroup("学堂", funcItemList2));
            allGroupList.add(new FuncGroup("学堂", funcItemList2));
        }

        List<FuncItem> funcItemList3 = new ArrayList<>();
        addFunItemList(funcItemList3, new FuncItem(getString(R.string.study_info), R.drawable.shape_circle_home_3,
                R.drawable.newv_all_23, 10));
        addFunItemList(funcItemList3, new FuncItem(getString(R.string.paper_study_info), R.drawable.shape_circle_home_4,
                R.drawable.newv_all_11, 11));
        addFunItemList(funcItemList3, new FuncItem(getString(R.string.homework_study_info), R.drawable.shape_circle_home_5,
                R.drawable.newv_all_24, 12));
        addFunItemList(funcItemList3, new FuncItem(getString(R.string.lesson_study_info), R.drawable.shape_circle_home_7,
                R.drawable.newv_all_25, 84));
        addFunItemList(funcItemList3, new FuncItem(getString(R.string.study_report), R.drawable.shape_circle_home_6,
                R.drawable.newv_all_26, 13));
        if (funcItemList3.size() > 0) {
            funcGroupList.add(new FuncGroup("学效", funcItemList3));
            allGroupList.add(new FuncGroup("学效", funcItemList3));
        }
        List<FuncItem> funcItemList4 = new ArrayList<>();
        addFunItemList(funcItemList4, new FuncItem(getString(R.string.study_resource), R.drawable.shape_circle_home_6,
                R.drawable.newv_all_27, 14));
        addFunItemList(funcItemList4, new FuncItem(getString(R.string.self_tiku), R.drawable.shape_circle_home_1,
                R.drawable.newv_all_30, 15));
        addFunItemList(funcItemList4, new FuncItem(getString(R.string.study_school_resource), R.drawable.shape_circle_home_7,
                R.drawable.newv_all_28, 16));
        addFunItemList(funcItemList4, new FuncItem(getString(R.string.school_tiku), R.drawable.shape_circle_home_4,
                R.drawable.newv_all_29, 17));
        addFunItemList(funcItemList4, new FuncItem(getString(R.string.school_error_count), R.drawable.shape_circle_home_11,
                R.drawable.newv_all_26, 18));
        addFunItemList(funcItemList4, new FuncItem(getString(R.string.school_share_paper), R.drawable.shape_circle_home_5,
                R.drawable.newv_all_3, 63));
        addFunItemList(funcItemList4, new FuncItem(getString(R.string.school_share_lesson), R.drawable.shape_circle_home_12,
                R.drawable.newv_all_74, 64));
        addFunItemList(funcItemList4, new FuncItem(getString(R.string.study_common_resource), R.drawable.shape_circle_home_8,
                R.drawable.newv_all_31, 19));
        addFunItemList(funcItemList4, new FuncItem(getString(R.string.learn_meterial), R.drawable.shape_circle_home_7,
                R.drawable.newv_all_12, 85));
        addFunItemList(funcItemList4, new FuncItem(getString(R.string.common_tiku), R.drawable.shape_circle_home_9,
                R.drawable.newv_all_33, 20));
        addFunItemList(funcItemList4, new FuncItem(getString(R.string.gkzy_tiku), R.drawable.shape_circle_home_2,
                R.drawable.newv_all_29, 21));
        addFunItemList(funcItemList4, new FuncItem(getString(R.string.xkw_tiku), R.drawable.shape_circle_home_10,
                R.drawable.newv_all_30, 22));

        if (funcItemList4.size() > 0) {
            funcGroupList.add(new FuncGroup("学材", funcItemList4));
            allGroupList.add(new FuncGroup("学材", funcItemList4));
        }
        List<FuncItem> funcItemList5 = new ArrayList<>();
        addFunItemList(funcItemList5, new FuncItem(getString(R.string.develop_name), R.drawable.shape_circle_home_6,
                R.drawable.newv_all_37, 25));
        addFunItemList(funcItemList5, new FuncItem(getString(R.string.teach_research), R.drawable.shape_circle_home_7,
                R.drawable.newv_all_38, 26));
        addFunItemList(funcItemList5, new FuncItem(getString(R.string.teach_research_show), R.drawable.shape_circle_home_8,
                R.drawable.newv_all_39, 27));
        addFunItemList(funcItemList5, new FuncItem(getString(R.string.learn_forum), R.drawable.shape_circle_home_5,
                R.drawable.newv_all_40, 28));
        if (funcItemList5.size() > 0) {
            funcGroupList.add(new FuncGroup("学研", funcItemList5));
            allGroupList.add(new FuncGroup("学研", funcItemList5));
        }

        List<FuncItem> funcItemList6 = new ArrayList<>();
        addFunItemList(funcItemList6, new FuncItem(getString(R.string.oa_work_clock), R.drawable.shape_circle_home_3,
                R.drawable.newv_all_43, 76));
        addFunItemList(funcItemList6, new FuncItem(getString(R.string.oa_work_clock_onduty), R.drawable.shape_circle_home_4,
                R.drawable.newv_all_36, 77));
        addFunItemList(funcItemList6, new FuncItem(getString(R.string.oa_notice), R.drawable.shape_circle_home_12,
                R.drawable.newv_all_45, 73));
        addFunItemList(funcItemList6, new FuncItem(getString(R.string.oa_leave), R.drawable.shape_circle_home_5,
                R.drawable.newv_all_46, 74));
        addFunItemList(funcItemList6, new FuncItem(getString(R.string.oa_leave_manage), R.drawable.shape_circle_home_1,
                R.drawable.newv_all_47, 75));
        addFunItemList(funcItemList6, new FuncItem(getString(R.string.oa_salary), R.drawable.shape_circle_home_10,
                R.drawable.newv_all_51, 88));
        addFunItemList(funcItemList6, new FuncItem(getString(R.string.area_make), R.drawable.shape_circle_home_11,
                R.drawable.newv_all_26, 97));

        if (funcItemList6.size() > 0) {
            funcGroupList.add(new FuncGroup("校园办公", funcItemList6));
            allGroupList.add(new FuncGroup("校园办公", funcItemList6));
        }

        List<FuncItem> funcItemList7 = new ArrayList<>();
        addFunItemList(funcItemList7, new FuncItem(getString(R.string.share_course), R.drawable.shape_circle_home_4,
                R.drawable.newv_all_41, 37));
        addFunItemList(funcItemList7, new FuncItem(getString(R.string.news_center), R.drawable.shape_circle_home_1,
                R.drawable.newv_all_42, 38));
        addFunItemList(funcItemList7, new FuncItem(getString(R.string.student_space), R.drawable.shape_circle_home_2,
                R.drawable.newv_all_48, 30));
        addFunItemList(funcItemList7, new FuncItem(getString(R.string.offline_exam), R.drawable.shape_circle_home_3,
                R.drawable.newv_all_49, 55));
        addFunItemList(funcItemList7, new FuncItem(getString(R.string.student_data_count), R.drawable.shape_circle_home_12,
                R.drawable.newv_all_50, 59));
        addFunItemList(funcItemList7, new FuncItem(getString(R.string.score_tea_mark), R.drawable.shape_circle_home_1,
                R.drawable.newv_all_51, 65));
        addFunItemList(funcItemList7, new FuncItem(getString(R.string.timetable_tea_mark), R.drawable.shape_circle_home_5,
                R.drawable.newv_all_52, 67));
        addFunItemList(funcItemList7, new FuncItem(getString(R.string.timetable_my), R.drawable.shape_circle_home_4,
                R.drawable.newv_all_53, 68));
        addFunItemList(funcItemList7, new FuncItem(getString(R.string.dorm), R.drawable.shape_circle_home_7,
                R.drawable.newv_all_54, 70));
        addFunItemList(funcItemList7, new FuncItem(getString(R.string.dorm_student_score), R.drawable.shape_circle_home_7,
                R.drawable.newv_all_72, 93));
        addFunItemList(funcItemList7, new FuncItem(getString(R.string.association_manage), R.drawable.shape_circle_home_10,
                R.drawable.newv_all_55, 69));
        addFunItemList(funcItemList7, new FuncItem(getString(R.string.teacher_score), R.drawable.shape_circle_home_6,
                R.drawable.newv_all_56, 71));
        addFunItemList(funcItemList7, new FuncItem(getString(R.string.add_paper_schedule), R.drawable.shape_circle_home_5,
                R.drawable.newv_all_26, 94));
        addFunItemList(funcItemList7, new FuncItem(getString(R.string.survey), R.drawable.shape_circle_home_6,
                R.drawable.survey, 91));
        addFunItemList(funcItemList7, new FuncItem(getString(R.string.dept_title), R.drawable.shape_circle_home_1,
                R.drawable.newv_all_57, 72));
        addFunItemList(funcItemList7, new FuncItem(getString(R.string.home_visiting), R.drawable.shape_circle_home_8,
                R.drawable.newv_all_40, 86));
        addFunItemList(funcItemList7, new FuncItem(getString(R.string.ChatGPT), R.drawable.shape_circle_home_12,
                R.drawable.newv_all_40, 90));
        if (funcItemList7.size() > 0) {
            funcGroupList.add(new FuncGroup("其他", funcItemList7));
            allGroupList.add(new FuncGroup("其他", funcItemList7));
        }
        List<FuncItem> funcItemList8 = new ArrayList<>();
        addFunItemList(funcItemList8, new FuncItem(getString(R.string.my_group), R.drawable.shape_circle_home_10,
                R.drawable.newv_all_58, 31));
        addFunItemList(funcItemList8, new FuncItem(getString(R.string.my_student), R.drawable.shape_circle_home_11,
                R.drawable.newv_all_59, 32));
        addFunItemList(funcItemList8, new FuncItem(getString(R.string.my_folder), R.drawable.shape_circle_home_9,
                R.drawable.newv_all_60, 33));
        addFunItemList(funcItemList8, new FuncItem(getString(R.string.my_collect), R.drawable.shape_circle_home_8,
                R.drawable.newv_all_61, 34));
        addFunItemList(funcItemList8, new FuncItem(getString(R.string.pen), R.drawable.shape_circle_home_7,
                R.drawable.newv_all_64, 35));
        addFunItemList(funcItemList8, new FuncItem(getString(R.string.pen_note), R.drawable.shape_circle_home_6,
                R.drawable.newv_all_62, 81));
        addFunItemList(funcItemList8, new FuncItem(getString(R.string.mindmap_title), R.drawable.shape_circle_home_8,
                R.drawable.newv_all_63, 36));
        addFunItemList(funcItemList8, new FuncItem(getString(R.string.ebook), R.drawable.shape_circle_home_1,
                R.drawable.newv_all_16, 89));
        if (funcItemList8.size() > 0) {
            funcGroupList.add(new FuncGroup("我的", funcItemList8));
            allGroupList.add(new FuncGroup("我的", funcItemList8));
        }
        List<FuncItem> funcItemList9 = new ArrayList<>();
        addFunItemList(funcItemList9, new FuncItem(getString(R.string.school_class_sub_group), R.drawable.shape_circle_home_10,
                R.drawable.newv_all_65, 39));
        addFunItemList(funcItemList9, new FuncItem(getString(R.string.group_evaluate_count), R.drawable.shape_circle_home_1,
                R.drawable.newv_all_66, 40));
        addFunItemList(funcItemList9, new FuncItem(getString(R.string.school_class_evaluate_count), R.drawable.shape_circle_home_2,
                R.drawable.newv_all_72, 52));
        addFunItemList(funcItemList9, new FuncItem(getString(R.string.class_space), R.drawable.shape_circle_home_4,
                R.drawable.newv_all_67, 56));
        addFunItemList(funcItemList9, new FuncItem(getString(R.string.student_data_count), R.drawable.shape_circle_home_12,
                R.drawable.newv_all_68, 60));
        addFunItemList(funcItemList9, new FuncItem(getString(R.string.online_form), R.drawable.shape_circle_home_9,
                R.drawable.newv_all_69, 82));
        if (funcItemList9.size() > 0) {
            funcGroupList.add(new FuncGroup("我是班主任", funcItemList9));
            allGroupList.add(new FuncGroup("我是班主任", funcItemList9));
        }
        List<FuncItem> funcItemList10 = new ArrayList<>();
        addFunItemList(funcItemList10, new FuncItem(getString(R.string.count_teacher), R.drawable.shape_circle_home_10,
                R.drawable.newv_all_65, 41));
        addFunItemList(funcItemList10, new FuncItem(getString(R.string.count_subject), R.drawable.shape_circle_home_11,
                R.drawable.newv_all_70, 42));
        addFunItemList(funcItemList10, new FuncItem(getString(R.string.count_node), R.drawable.shape_circle_home_9,
                R.drawable.newv_all_75, 43));
        addFunItemList(funcItemList10, new FuncItem(getString(R.string.group_evaluate_count), R.drawable.shape_circle_home_1,
                R.drawable.newv_all_66, 44));
        addFunItemList(funcItemList10, new FuncItem(getString(R.string.school_class_evaluate_count), R.drawable.shape_circle_home_2,
                R.drawable.newv_all_72, 53));
        addFunItemList(funcItemList10, new FuncItem(getString(R.string.learn_meterial), R.drawable.shape_circle_home_7,
                R.drawable.newv_all_12, 45));
        addFunItemList(funcItemList10, new FuncItem(getString(R.string.student_data_count), R.drawable.shape_circle_home_12,
                R.drawable.newv_all_73, 61));
        addFunItemList(funcItemList10, new FuncItem(getString(R.string.add_paper_schedule), R.drawable.shape_circle_home_5,
                R.drawable.newv_all_26, 95));
        if (funcItemList10.size() > 0) {
            funcGroupList.add(new FuncGroup("我是年级组长", funcItemList10));
            allGroupList.add(new FuncGroup("我是年级组长", funcItemList10));
        }
        List<FuncItem> funcItemList11 = new ArrayList<>();
        addFunItemList(funcItemList11, new FuncItem(getString(R.string.count_teacher), R.drawable.shape_circle_home_10,
                R.drawable.newv_all_65, 46));
        addFunItemList(funcItemList11, new FuncItem(getString(R.string.count_subject), R.drawable.shape_circle_home_11,
                R.drawable.newv_all_70, 47));
        addFunItemList(funcItemList11, new FuncItem(getString(R.string.count_node), R.drawable.shape_circle_home_9,
                R.drawable.newv_all_75, 48));
        addFunItemList(funcItemList11, new FuncItem(getString(R.string.develop_sch_name), R.drawable.shape_circle_home_6,
                R.drawable.newv_all_71, 49));
        addFunItemList(funcItemList11, new FuncItem(getString(R.string.group_evaluate_count), R.drawable.shape_circle_home_1,
                R.drawable.newv_all_66, 50));
        addFunItemList(funcItemList11, new FuncItem(getString(R.string.school_class_evaluate_count), R.drawable.shape_circle_home_2,
                R.drawable.newv_all_72, 54));
        addFunItemList(funcItemList11, new FuncItem(getString(R.string.student_data_count), R.drawable.shape_circle_home_12,
                R.drawable.newv_all_73, 62));
        addFunItemList(funcItemList11, new FuncItem(getString(R.string.add_paper_schedule), R.drawable.shape_circle_home_5,
                R.drawable.newv_all_26, 96));
        addFunItemList(funcItemList11, new FuncItem(getString(R.string.ai_count), R.drawable.shape_circle_home_8,
                R.drawable.ai_count, 99));
        if (funcItemList11.size() > 0) {
            funcGroupList.add(new FuncGroup("我是校长", funcItemList11));
            allGroupList.add(new FuncGroup("我是校长", funcItemList11));
        }
    }

    /**
     * Adds the item only when its numeric code, turned into a string, is among the granted codes.
     * For example, code 58 is looked up as "58".
     */
    private void addFunItemList(List<FuncItem> funcItemList, FuncItem funcItem) {
        if (funcCodeList.contains(funcItem.getCode() + "")) {
            funcItemList.add(funcItem);
        }
    }

    private void setSurveyManager() {
        // Code 92 has no item in the list. It only sets the stored survey-manager preference.
        PreferenceUtil.SetIsSurveyManagerUser(funcCodeList.contains("92"));
    }
}
