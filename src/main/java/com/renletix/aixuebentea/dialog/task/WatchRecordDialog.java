/*
 * Shows a list of watch detail records with a close button, switching the state layout to an empty
 * view when there are none. The adapter is built on taskWatchDetailList itself, so setData refills
 * that list in place and notifies the adapter instead of replacing the list.
 */
package com.renletix.aixuebentea.dialog.task;

import android.content.Context;
import android.view.View;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.OnClick;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.task.TaskWatchRecordAdapter;
import com.renletix.aixuebentea.dialog.base.BaseDialog;
import com.renletix.aixuebentea.model.task.TaskWatchDetail;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

import java.util.ArrayList;
import java.util.List;

public class WatchRecordDialog extends BaseDialog {

    @Bind(R.id.listView)
    ListView listView;
    @Bind(R.id.ll_stateful)
    StatefulLayout mLlStateful;

    private List<TaskWatchDetail> taskWatchDetailList = new ArrayList<>();
    private TaskWatchRecordAdapter adapter;

    public WatchRecordDialog(Context context, List<TaskWatchDetail> list) {
        super(context, true);
        // The caller's list object is kept as is, so later changes made through setData also show
        // up in it.
        taskWatchDetailList = list;
    }

    @Override
    public void initView() {
        adapter = new TaskWatchRecordAdapter(getContext(), taskWatchDetailList);
        listView.setAdapter(adapter);
        setMLlStateful();
    }

    @OnClick(R.id.tvClose)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvClose:
                dismiss();
                break;
        }
    }

    public void setData(List<TaskWatchDetail> list) {
        // Copying first lets a caller pass the very list the dialog already holds, which clear
        // would otherwise empty before addAll reads it.
        List<TaskWatchDetail> items = new ArrayList<>(list);
        taskWatchDetailList.clear();
        taskWatchDetailList.addAll(items);
        adapter.notifyDataSetChanged();
        setMLlStateful();
    }

    private void setMLlStateful() {
        if (taskWatchDetailList != null && taskWatchDetailList.size() != 0) {
            mLlStateful.showContent();
        } else {
            mLlStateful.showEmpty();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_watch_record;
    }
}
