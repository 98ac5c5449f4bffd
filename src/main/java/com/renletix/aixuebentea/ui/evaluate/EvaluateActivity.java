/*
 * Scores students of a group, with one tab for single students and one for sub-groups, and gives
 * the teacher two seconds to undo each score before it is saved. When EvaluateStudentReceiver
 * delivers an evaluate item, its students and a sub-group id, the activity broadcasts a +1 refresh
 * through EvaluateRefreshReceiver at once, shows the cancel bar and schedules addEvaluate. Tapping
 * cancel in that window puts the latest score's timestamp into cancelSet and broadcasts -1, so the
 * delayed addEvaluate for that timestamp returns without posting. The receiver is registered in
 * initView and unregistered in onDestroy.
 */
package com.renletix.aixuebentea.ui.evaluate;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.boardcastreceiver.EvaluateRefreshReceiver;
import com.renletix.aixuebentea.boardcastreceiver.EvaluateStudentReceiver;
import com.renletix.aixuebentea.http.AppHttpClient;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.Group;
import com.renletix.aixuebentea.model.evaluate.Evaluate;
import com.renletix.aixuebentea.model.evaluate.EvaluateItem;
import com.renletix.aixuebentea.model.evaluate.EvaluateStudent;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.xuexiang.xui.adapter.FragmentAdapter;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.tabbar.TabSegment;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;

/**
 * 评分
 */

public class EvaluateActivity extends BaseTitleBarActivity {
    @Bind(R.id.tabSegment)
    TabSegment mTabSegment;
    @Bind(R.id.contentViewPager)
    ViewPager mContentViewPager;
    private EvaluateMenu evaluateMenu;

    @Bind(R.id.llCancel)
    LinearLayout llCancel;
    /**
     * Timestamps of cancelled scores, which addEvaluate skips; no entry is removed while the
     * activity lives.
     */
    private HashSet<Long> cancelSet = new HashSet<>();
    /**
     * Millisecond timestamp of the newest score, used as its key. Cancel acts on this score, and a
     * delayed task hides the cancel bar only if no newer score has arrived since.
     */
    private long lastTime = 0;

    /**
     * The newest score's item, students and sub-group are kept so a cancel tap can broadcast the
     * matching -1 refresh.
     */
    private EvaluateItem evaluateItem;
    private List<EvaluateStudent> evaluateStudentList = new ArrayList<>();
    private long subGroupId = 0;
    private Group group;

    EvaluateStudentReceiver evaluateStudentReceiver;

    /**
     * 启动此页面
     */
    public static void actionStart(Context context, Group group) {
        Intent intent = new Intent(context, EvaluateActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, group);
        context.startActivity(intent);
    }

    @Override
    protected String getPageTitle() {
        return getString(R.string.group_evaluate);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_evaluate;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        group = (Group) getIntent().getSerializableExtra(ConstantsUtil.BUNDLE);

        initTabSegment();

        evaluateStudentReceiver = EvaluateStudentReceiver.register(this, new EvaluateStudentReceiver.IEvaluateStudentListener() {
            @Override
            public void onEvaluateStudent(final EvaluateItem newEvaluateItem, final List<EvaluateStudent> newEvaluateStudentList, final long subGroupId) {
                evaluateItem = newEvaluateItem;
                evaluateStudentList.clear();
                evaluateStudentList.addAll(newEvaluateStudentList);
                EvaluateActivity.this.subGroupId = subGroupId;
                // Example: a score at t1 and another at t2 within two seconds. t1's task finds
                // lastTime equal to t2, so it leaves the bar up for t2, but it still posts t1
                // because cancel now records t2.
                lastTime = new Date().getTime();
                final long time = lastTime;
                llCancel.setVisibility(View.VISIBLE);
                // The +1 is shown before anything is saved and the request waits out the delay, so
                // cancelling needs only a -1 broadcast and no server call.
                EvaluateRefreshReceiver.sendBroadcast(EvaluateActivity.this, newEvaluateItem.getScore(), newEvaluateStudentList, subGroupId, 1);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (time == lastTime) {
                            llCancel.setVisibility(View.GONE);
                        }
                        // Uses the values captured for this score, not the activity fields, which
                        // a newer score may already have replaced.
                        addEvaluate(time, newEvaluateItem, newEvaluateStudentList, subGroupId);
                    }
                }, 2000);
            }
        });
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        // Drops the actions the base title bar added so the three-dot button is the only one. The
        // menu is then built with that button's view and the group.
        mTitleBar.removeAllActions();
        View view = mTitleBar.addAction(new TitleBar.ImageAction(R.drawable.three_dot) {
            @Override
            public void performAction(View view) {
                if (evaluateMenu.isShowing()) {
                    evaluateMenu.hide();
                } else {
                    evaluateMenu.show();
                }
            }
        });
        evaluateMenu = new EvaluateMenu(this, view, group);
    }

    private void initTabSegment() {
        FragmentAdapter fragmentAdapter = new FragmentAdapter(getSupportFragmentManager());
        TabSegment.Tab studentTab = new TabSegment.Tab("学生");
        studentTab.setContentLeft(20);
        mTabSegment.addTab(studentTab);
        TabSegment.Tab subGroupTab = new TabSegment.Tab("小组");
        subGroupTab.setContentLeft(20);
        mTabSegment.addTab(subGroupTab);
        // Both fragments get the same bundle holding the group passed to actionStart.
        Bundle bundle = new Bundle();
        bundle.putSerializable(ConstantsUtil.BUNDLE, group);
        EvaluateStudentFragment evaluateStudentFragment = new EvaluateStudentFragment();
        evaluateStudentFragment.setArguments(bundle);
        fragmentAdapter.addFragment(evaluateStudentFragment, "学生");
        EvaluateSubGroupFragment evaluateSubGroupFragment = new EvaluateSubGroupFragment();
        evaluateSubGroupFragment.setArguments(bundle);
        fragmentAdapter.addFragment(evaluateSubGroupFragment, "小组");
        mContentViewPager.setAdapter(fragmentAdapter);
        mContentViewPager.setCurrentItem(0, false);
        // false keeps the two tabs added above instead of building tabs from the adapter's titles;
        // tab order matches fragment order.
        mTabSegment.setupWithViewPager(mContentViewPager, false);
        mTabSegment.setHasIndicator(true);  // 显示指示器
        mTabSegment.setMode(TabSegment.MODE_FIXED);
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
        // Unregisters the receiver that initView registered.
        EvaluateStudentReceiver.unregister(this, evaluateStudentReceiver);
    }

    private void addEvaluate(long time, EvaluateItem evaluateItem, List<EvaluateStudent> evaluateStudentList, long subGroupId) {
        // A cancelled score is dropped here after its +1 was already shown and then taken back.
        if (cancelSet.contains(time)) {
            return;
        }
        if (evaluateItem == null || evaluateStudentList.size() == 0) {
            return;
        }
        RequestParams params = new RequestParams();
        int i = 0;
        long groupId = 0;
        // Students go out as StudentIds[0], StudentIds[1] and so on, and only the last student's
        // group id is kept. For example, three students give StudentIds[0..2] and the third
        // student's GroupId.
        for (EvaluateStudent evaluateStudent : evaluateStudentList) {
            params.put("StudentIds[" + i + "]", evaluateStudent.getUserId());
            i++;
            groupId = evaluateStudent.getGroupId();
        }
        // A group id of 0 from the last student stops the request.
        if (i == 0 || groupId == 0) {
            return;
        }
        params.put("GroupId", groupId);
        params.put("Type", evaluateItem.getType());
        params.put("EvaluateId", evaluateItem.getId());
        params.put("subGroupId", subGroupId);
        // Sent through AppHttpClient; the success handler only defers to the base handler, so the
        // returned record is not used here.
        AppHttpClient.getHttpClient(this).post("/evaluate/AddEvaluateRecord", params, new HttpBaseHandler<Evaluate>(this, false) {
            @Override
            public BaseResult<Evaluate> getBaseResult(String responseString) {
                BaseResult<Evaluate> result = JSON.parseObject(responseString, new TypeReference<BaseResult<Evaluate>>() {
                });
                return result;
            }

            @Override
            public void onSuccess(Evaluate data, Header[] headers) {
                super.onSuccess(data, headers);
            }
        });
    }

    @OnClick(R.id.llCancel)
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.llCancel:
                // Only the newest score can be cancelled: lastTime names it, and the -1 broadcast
                // uses the fields that score filled in.
                cancelSet.add(lastTime);
                llCancel.setVisibility(View.GONE);
                EvaluateRefreshReceiver.sendBroadcast(EvaluateActivity.this, evaluateItem.getScore(), evaluateStudentList, subGroupId, -1);
                CommonUtils.showToast("撤销操作成功");
                break;
            default:
                break;
        }
    }
}
