/*
 * Lets the user pick a schedule for a subject and shows that schedule's group chapters in a list.
 * initView builds the adapter on the shared chapter list and starts getData, which fills
 * scheduleList from the server. Tapping the schedule row opens a single-choice picker built from
 * scheduleList, and choosing a different entry stores it, shows its text and calls getDetail.
 * getDetail flattens every detail's chapters into the adapter's list and switches between the list
 * and the empty text. The listener reaches the adapter only in initView, so a listener set after
 * initView is not seen by the adapter.
 */
package com.renletix.aixuebentea.dialog.paper;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.schedule.SelectScheduleAdapter;
import com.renletix.aixuebentea.dialog.base.BaseDialog;
import com.renletix.aixuebentea.http.AppHttpClient;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.SelectListItem;
import com.renletix.aixuebentea.model.schedule.GroupScheduDetailChapter;
import com.renletix.aixuebentea.model.schedule.ScheduleDetail;
import com.renletix.aixuebentea.model.schedule.SelectSchedule;
import com.xuexiang.xui.widget.dialog.DialogLoader;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class SelectScheduleDialog extends BaseDialog {
    @Bind(R.id.tvNoTask)
    TextView tvNoTask;
    @Bind(R.id.lvTask)
    ListView lvTask;
    private SelectScheduleAdapter adapter;
    @Bind(R.id.stvSchedule)
    SuperTextView stvSchedule;
    /**
     * Filled only by getData, so until that request succeeds the picker opens with no entries.
     */
    private List<SelectListItem> scheduleList = new ArrayList<>();
    /**
     * The adapter holds this same list, so it is cleared and refilled in place rather than
     * replaced.
     */
    private List<GroupScheduDetailChapter> groupScheduleDetaileChapterList = new ArrayList<>();
    private SelectScheduleDialog.OnSelectScheduleListener listener;
    /**
     * The chosen schedule; it stays null until the user picks one, and while it is null the picker
     * preselects index 0.
     */
    SelectListItem selectSchedule;

    /**
     * Sent as the subjectCode query parameter by getData.
     */
    String subjectCode = "";


    public SelectScheduleDialog(Context context, String subjectCode) {
        super(context, true);
        this.subjectCode = subjectCode;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_schedule;
    }

    @Override
    public void initView() {
        // The adapter gets the listener's current value here; setting a listener later changes
        // only this dialog's field.
        adapter = new SelectScheduleAdapter(context, groupScheduleDetaileChapterList, listener);
        lvTask.setAdapter(adapter);
        getData();
    }

    @OnClick({R.id.tvCancel, R.id.stvSchedule})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.tvCancel:
                dismiss();
                break;
            case R.id.stvSchedule:
                // Builds the labels in scheduleList order and finds the current choice by matching
                // text. With no choice or no match, select stays 0. Example: labels A, B, C with
                // selectSchedule text B give select = 1.
                String[] schedule = new String[scheduleList.size()];
                int select = 0;
                for (int i = 0; i < scheduleList.size(); i++) {
                    schedule[i] = scheduleList.get(i).getText();
                    if (selectSchedule != null && selectSchedule.getText().equals(scheduleList.get(i).getText())) {
                        select = i;
                    }
                }
                DialogLoader.getInstance().showSingleChoiceDialog(context, "选择进度表", schedule, select, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // An index past the list would make get(i) throw, so it is ignored.
                        if (i >= scheduleList.size()) {
                            return;
                        }
                        // Changes are compared by value, not text; picking the current schedule
                        // again neither updates the row nor reloads details.
                        if (selectSchedule == null || !selectSchedule.getValue().equals(scheduleList.get(i).getValue())) {
                            selectSchedule = scheduleList.get(i);
                            stvSchedule.setRightString(selectSchedule.getText());
                            getDetail(selectSchedule.getValue());
                        }
                    }
                }, "是", "否");
                break;
        }
    }

    private void getData() {
        com.loopj.android.http.RequestParams params = new com.loopj.android.http.RequestParams();
        params.put("subjectCode", subjectCode);

        // getBaseResult parses the raw response with fastjson into a BaseResult holding the item
        // list, and onSuccess receives that list.
        AppHttpClient.getHttpClient(context).get("/schedule/GetScheduleList", params, new HttpBaseHandler<List<SelectListItem>>(context) {

            @Override
            public BaseResult<List<SelectListItem>> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<List<SelectListItem>>>() {
                });
            }

            @Override
            public void onSuccess(List<SelectListItem> response, Header[] headers) {
                // No adapter refresh is needed, because this list only feeds the picker labels
                // built on the next tap.
                scheduleList.clear();
                scheduleList.addAll(response);
            }
        });
    }

    private void getDetail(String scheduleId) {
        com.loopj.android.http.RequestParams params = new com.loopj.android.http.RequestParams();
        params.put("id", scheduleId);

        AppHttpClient.getHttpClient(context).get("/schedule/GetScheduleDetail", params, new HttpBaseHandler<List<ScheduleDetail>>(context) {

            @Override
            public BaseResult<List<ScheduleDetail>> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<List<ScheduleDetail>>>() {
                });
            }

            @Override
            public void onSuccess(List<ScheduleDetail> response, Header[] headers) {
                // Cleared first so chapters from a previously chosen schedule do not remain.
                groupScheduleDetaileChapterList.clear();
                for (ScheduleDetail sd : response) {
                    List<GroupScheduDetailChapter> groupChapterList = sd.getGroupChapterList();
                    for (GroupScheduDetailChapter groupScheduDetailChapter : groupChapterList) {
                        // Each chapter is stamped with its parent detail's scheduleId and id,
                        // because the flat list no longer keeps the grouping.
                        groupScheduDetailChapter.setScheduleId(sd.getScheduleId());
                        groupScheduDetailChapter.setDetailId(sd.getId());
                    }
                    groupScheduleDetaileChapterList.addAll(groupChapterList);
                }
                adapter.notifyDataSetChanged();
                // An empty result, including a schedule whose details hold no chapters, hides the
                // list and shows the empty text.
                if (groupScheduleDetaileChapterList.size() > 0) {
                    lvTask.setVisibility(View.VISIBLE);
                    tvNoTask.setVisibility(View.GONE);
                } else {
                    lvTask.setVisibility(View.GONE);
                    tvNoTask.setVisibility(View.VISIBLE);
                    tvNoTask.setText("暂无内容");
                }
            }
        });
    }

    public void setOnSelectScheduleListener(SelectScheduleDialog.OnSelectScheduleListener listener) {
        this.listener = listener;
    }

    /**
     * This dialog never calls the callback itself and only hands it to the adapter.
     */
    public interface OnSelectScheduleListener {
        void onSelectSchedule(List<SelectSchedule> selectScheduleList);
    }
}
