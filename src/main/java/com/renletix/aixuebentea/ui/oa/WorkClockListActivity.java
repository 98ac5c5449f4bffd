/*
 * Displays work clock records in a list that is filled only by the SignDate widget: when it
 * reports a successful sign, the records it passes replace the list contents and the adapter
 * redraws. The activity makes no requests of its own, so the list stays empty until that callback
 * fires.
 */
package com.renletix.aixuebentea.ui.oa;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import butterknife.Bind;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.oa.WorkClockAdapter;
import com.renletix.aixuebentea.model.oa.OAWorkClock;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.ui.widget.SignDate;

import java.util.ArrayList;
import java.util.List;

/**
 * 上下班打卡
 */
public class WorkClockListActivity extends BaseTitleBarActivity {
    @Bind(R.id.signDate)
    SignDate signDate;
    @Bind(R.id.listView)
    ListView listView;
    WorkClockAdapter adapter;
    /**
     * Shared with adapter by reference, so it is cleared and refilled in place rather than
     * replaced.
     */
    List<OAWorkClock> clockList = new ArrayList<>();

    public static void actionStart(Context context) {
        Intent starter = new Intent(context, WorkClockListActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_work_clock_list;
    }

    @Override
    protected String getPageTitle() {
        return getString(R.string.oa_work_clock_list);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        adapter = new WorkClockAdapter(this, clockList);
        listView.setAdapter(adapter);
        signDate.setOnSignedSuccess(new OnSignedSuccess() {
            @Override
            public void OnSignedSuccess(List<OAWorkClock> clocks) {
                // Replaces rather than appends, so after each callback the list holds exactly the
                // records that callback passed.
                clockList.clear();
                clockList.addAll(clocks);
                adapter.notifyDataSetChanged();
            }
        });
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
}
