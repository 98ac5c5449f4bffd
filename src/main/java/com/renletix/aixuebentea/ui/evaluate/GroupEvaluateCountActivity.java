/*
 * Lets the user pick a class group and an optional date range, and shows two tabbed fragments,
 * students and sub-groups, for that selection. initView reads a type from the intent, and getData
 * posts to one of three class-list endpoints chosen by it; on success the first group is selected.
 * Choosing a group or changing either date calls initTabSegment, which rebuilds the tabs and a
 * fresh pager adapter whose two fragments get the current group and date strings as arguments.
 * groupList and group are shared by the request callback, the group picker and the tab builder.
 */
package com.renletix.aixuebentea.ui.evaluate;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.dialog.DateTimeDialog;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.Group;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.ui.widget.CusFragmentAdapter;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.widget.dialog.DialogLoader;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;
import com.xuexiang.xui.widget.tabbar.TabSegment;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class GroupEvaluateCountActivity extends BaseTitleBarActivity {
    @Bind(R.id.stvGroup)
    SuperTextView stvGroup;
    @Bind(R.id.tabSegment)
    TabSegment mTabSegment;
    @Bind(R.id.contentViewPager)
    ViewPager mContentViewPager;
    @Bind(R.id.ll_stateful)
    StatefulLayout mLlStateful;
    @Bind(R.id.etStartDate)
    EditText etStartDate;
    @Bind(R.id.imgClearStartDate)
    ImageView imgClearStartDate;
    @Bind(R.id.etEndDate)
    EditText etEndDate;
    @Bind(R.id.imgClearEndDate)
    ImageView imgClearEndDate;
    /**
     * Filled only by getData's success callback; the group picker reads names and codes from it.
     */
    private List<Group> groupList = new ArrayList<>();
    /**
     * The group currently shown. It stays null until the first list arrives and is compared with
     * list entries by code, not by reference.
     */
    private Group group;
    /**
     * 1 selects GetGradeLeaderSchoolClassList, 2 selects GetAllSchoolClassList, and any other
     * value, including the default 0, selects GetSchoolClassList.
     */
    private int type;

    public static void actionStart(Context context, int type) {
        Intent intent = new Intent(context, GroupEvaluateCountActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, type);
        context.startActivity(intent);
    }

    @Override
    protected String getPageTitle() {
        return getString(R.string.group_evaluate_count);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_group_evaluate_count;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The class list is fetched only here; later date changes rebuild the tabs but do not
        // fetch it again.
        type = getIntent().getIntExtra(ConstantsUtil.BUNDLE, 0);
        getData();
    }

    /**
     * Rebuilds both tabs from scratch: reset clears the old tabs, and a new adapter with new
     * fragments replaces the previous one. This way the fragments pick up the current group and
     * dates from their arguments. Both fragments share one Bundle, and a cleared date is passed as
     * an empty string.
     */
    private void initTabSegment() {
        mTabSegment.reset();
        final CusFragmentAdapter adapter = new CusFragmentAdapter(getSupportFragmentManager());
        TabSegment.Tab tabMessage = new TabSegment.Tab("学生");
        tabMessage.setContentLeft(20);
        mTabSegment.addTab(tabMessage);
        TabSegment.Tab tabGroup = new TabSegment.Tab("小组");
        tabGroup.setContentLeft(20);
        mTabSegment.addTab(tabGroup);
        mTabSegment.notifyDataChanged();
        Bundle bundle = new Bundle();
        bundle.putSerializable(ConstantsUtil.BUNDLE, group);
        bundle.putBoolean(ConstantsUtil.BUNDLE_EVALUATE_IS_SCHOOL_CLASS, true);
        bundle.putString(ConstantsUtil.BUNDLE_EVALUATE_START_DATE, etStartDate.getText().toString());
        bundle.putString(ConstantsUtil.BUNDLE_EVALUATE_END_DATE, etEndDate.getText().toString());
        Fragment fragment = new EvaluateStudentFragment();
        fragment.setArguments(bundle);
        adapter.addFragment(fragment, "学生");
        fragment = new EvaluateSubGroupFragment();
        fragment.setArguments(bundle);
        adapter.addFragment(fragment, "小组");
        mContentViewPager.setAdapter(adapter);
        // After each rebuild the pager goes back to the first (student) tab; false skips the
        // scroll animation.
        mContentViewPager.setCurrentItem(0, false);
        // false keeps the titles of the tabs added above instead of taking page titles from the
        // adapter.
        mTabSegment.setupWithViewPager(mContentViewPager, false);
        mTabSegment.setHasIndicator(true);
        mTabSegment.setMode(TabSegment.MODE_FIXED);
    }

    @OnClick({R.id.stvGroup, R.id.etStartDate, R.id.etEndDate, R.id.imgClearEndDate, R.id.imgShowEndDate
            , R.id.imgClearStartDate, R.id.imgShowStartDate})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.etStartDate:
            case R.id.imgShowStartDate:
                // The dialog opens on the current start date when one is set, otherwise on today.
                // A stored yyyy-MM-dd value gets " 00:00:00" appended so that stringToDate
                // receives a full date-time.
                DateTimeDialog.showDateDialog(this, etStartDate.getText().toString().length() > 0 ? StringUtil.stringToDate(etStartDate.getText().toString() + " 00:00:00") : new Date(),
                        new DateTimeDialog.OnSelectDateTimeListener() {
                            @Override
                            public void onSelectDateTime(Date date) {
                                // The date is stored as yyyy-MM-dd, the same form that is read
                                // back above and passed to the fragments. The clear icon appears
                                // once a date is set.
                                String dateString = StringUtil.dateToString(date, "yyyy-MM-dd");
                                etStartDate.setText(dateString);
                                imgClearStartDate.setVisibility(View.VISIBLE);
                                loadData();
                            }
                        });
                break;
            case R.id.etEndDate:
            case R.id.imgShowEndDate:
                DateTimeDialog.showDateDialog(this, etEndDate.getText().toString().length() > 0 ? StringUtil.stringToDate(etEndDate.getText().toString() + " 00:00:00") : new Date(),
                        new DateTimeDialog.OnSelectDateTimeListener() {
                            @Override
                            public void onSelectDateTime(Date date) {
                                String dateString = StringUtil.dateToString(date, "yyyy-MM-dd");
                                etEndDate.setText(dateString);
                                imgClearEndDate.setVisibility(View.VISIBLE);
                                loadData();
                            }
                        });
                break;
            case R.id.imgClearEndDate:
                // Clearing empties the date, hides the icon again and rebuilds the tabs with an
                // empty end date.
                etEndDate.setText("");
                imgClearEndDate.setVisibility(View.GONE);
                loadData();
                break;
            case R.id.imgClearStartDate:
                etStartDate.setText("");
                imgClearStartDate.setVisibility(View.GONE);
                loadData();
                break;
            case R.id.stvGroup:
                // Fills the picker with groupList names and preselects the current group by
                // matching code. With no current group or no match, index stays 0 and the first
                // item is preselected.
                String[] items = new String[groupList.size()];
                int index = 0;
                for (int i = 0; i < groupList.size(); i++) {
                    items[i] = groupList.get(i).getName();
                    if (group != null && group.getCode().equals(groupList.get(i).getCode())) {
                        index = i;
                    }
                }
                DialogLoader.getInstance().showSingleChoiceDialog(this, getString(R.string.select_group), items, index, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Ignores a choice outside the list range before the list is read.
                        if (which >= groupList.size()) {
                            return;
                        }

                        // Choosing the group already shown does nothing, so the tabs are rebuilt
                        // only on a real change.
                        if (group == null || !group.getCode().equals(groupList.get(which).getCode())) {
                            changeGroup(groupList.get(which));
                        }
                    }
                }, getString(R.string.yes), getString(R.string.no));
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered on each resume and removed in onDestroy.
        addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        removeActivity(this);
    }

    private void getData() {
        RequestParams params = new RequestParams();
        // The dates are sent as the raw field text. On the call from initView they hold whatever
        // the layout starts with.
        params.put("StartDate", etStartDate.getText().toString());
        params.put("EndDate", etEndDate.getText().toString());
        String url = "/Group/GetSchoolClassList";
        if (type == 1) {
            url = "/Group/GetGradeLeaderSchoolClassList";
        } else if (type == 2) {
            url = "/Group/GetAllSchoolClassList";
        }
        httpClient.post(url, params, new HttpBaseHandler<List<Group>>(this) {
            @Override
            public BaseResult<List<Group>> getBaseResult(String response) {
                // The anonymous TypeReference keeps the generic List<Group> type, so fastjson
                // builds Group objects instead of plain maps.
                BaseResult<List<Group>> baseResult = JSON.parseObject(response, new TypeReference<BaseResult<List<Group>>>() {
                });
                return baseResult;
            }

            @Override
            public void onSuccess(List<Group> list, Header[] headers) {
                // Replaces the list contents. An empty result shows the empty state and leaves the
                // tabs unbuilt; otherwise the first group is selected, which builds the tabs.
                groupList.clear();
                groupList.addAll(list);
                if (groupList.size() == 0) {
                    mLlStateful.showEmpty();
                } else {
                    mLlStateful.showContent();
                    changeGroup(groupList.get(0));
                }
            }
        });
    }

    /**
     * Stores the selection, shows its name on the picker row and rebuilds the tabs for it.
     */
    private void changeGroup(Group group) {
        this.group = group;
        stvGroup.setRightString(this.group.getName());
        initTabSegment();
    }

    /**
     * A date change only rebuilds the tabs, and the fragments receive the new range through their
     * arguments. Before any group is chosen, group is null and the fragments get null.
     */
    private void loadData() {
        initTabSegment();
    }

}
