/*
 * Shows a teacher's list of papers and turns taps on each row into navigation, popup menus and
 * server requests. getView binds a recycled row through ViewHolder, fills its text from the Paper
 * at that position, and attaches listeners that capture that Paper and its position. Menu picks
 * either open another activity or call one of the private request methods. Each of those posts the
 * paper id and, on success, patches the local Paper or list and calls notifyDataSetChanged so rows
 * redraw. The isAgentMark flag, fixed at construction, trims the operate menu and disables
 * end-time editing.
 */
package com.renletix.aixuebentea.adapter.paper;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.BaseListAdapter;
import com.renletix.aixuebentea.boardcastreceiver.HomeUpdateReceiver;
import com.renletix.aixuebentea.boardcastreceiver.PaperListEmptyReceiver;
import com.renletix.aixuebentea.http.AppHttpClient;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.paper.Paper;
import com.renletix.aixuebentea.ui.common.WebViewActivity;
import com.renletix.aixuebentea.ui.paper.AddPaperActivity;
import com.renletix.aixuebentea.ui.paper.MarkStudentListActivity;
import com.renletix.aixuebentea.ui.paper.PaperDetailActivity;
import com.renletix.aixuebentea.ui.paper.PaperModifyAnswerActivity;
import com.renletix.aixuebentea.ui.paper.QuestionMarkListActivity;
import com.renletix.aixuebentea.ui.paper.RedoMarkStudentListActivity;
import com.renletix.aixuebentea.ui.paper.count.PaperChoiceQuestionRateActivity;
import com.renletix.aixuebentea.ui.paper.count.PaperErrorRankActivity;
import com.renletix.aixuebentea.ui.paper.count.PaperScoreRankActivity;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.adapter.simple.AdapterItem;
import com.xuexiang.xui.adapter.simple.XUISimpleAdapter;
import com.xuexiang.xui.widget.dialog.DialogLoader;
import com.xuexiang.xui.widget.popupwindow.popup.XUISimplePopup;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class PaperListAdapter extends BaseListAdapter<Paper> {
    /**
     * When true, the operate popup offers only the detail entry and tapping the end time does
     * nothing. The mark and statistics menus do not read this flag.
     */
    private boolean isAgentMark = false;

    public PaperListAdapter(Context context, List<Paper> list, boolean isAgentMark) {
        super(context, list);
        this.isAgentMark = isAgentMark;
    }

    /**
     * Delegates with isAgentMark false, so this constructor gives the full operate menu.
     */
    public PaperListAdapter(Context context, List<Paper> list) {
        this(context, list, false);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means no row to recycle. A new one is inflated and its holder kept in
        // the tag, so later reuse skips the id lookups.
        if(convertView==null){
            convertView = mInflater.inflate(R.layout.paper_list_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder)convertView.getTag();
        }

        // Final so the listeners below can capture it. Each listener acts on the Paper this row
        // showed when it was bound.
        final Paper info = getItem(position);

        holder.paperName.setText(info.getName());
        holder.paperQuestion.setText(info.getQuestionTypeAll());
        holder.groupUser.setText(info.getGroupStuNames());
        // The end time is formatted by StringUtil.dateToString after a fixed label prefix.
        holder.endTime.setText("截止时间：" + StringUtil.dateToString(info.getEndTime()));
        holder.tvMarkCount.setText(info.getMarkStatus());
        holder.tvUnFinishCount.setText(info.getUnFinish());

        // Visibility is set in both branches because a recycled row may still carry the previous
        // item's state.
        if(info.isHide()){
            holder.tvHide.setVisibility(View.VISIBLE);
        }else{
            holder.tvHide.setVisibility(View.GONE);
        }

        // Listeners are reassigned on every bind, replacing those attached for the row's previous
        // item.
        holder.paperName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PaperDetailActivity.actionStart(mContext, info);
            }
        });

        holder.llMarkCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a finish count of zero, a toast is shown instead of opening the student
                // list.
                if(info.getFinishCount() == 0){
                    CommonUtils.showToast(R.string.tip_no_finish);
                    return;
                }
                MarkStudentListActivity.actionStart(mContext, info);
            }
        });

        holder.llUnFinishCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The unfinished count is held as text and parsed to an int here. Zero shows a
                // toast instead of navigating; otherwise the student list opens with the extra
                // true argument.
                if(Integer.parseInt(info.getUnFinish()) == 0){
                    CommonUtils.showToast(R.string.tip_no_not_finish);
                    return;
                }
                MarkStudentListActivity.actionStart(mContext, info, true);
            }
        });

        // Captured once so both end-time entry points below can seed their pickers with the
        // current value.
        final Date endDate = info.getEndTime();
        holder.llOperate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Detail is always the first entry, and the rest are added only outside agent-mark
                // mode. The hide/show entry follows the current flag, so a hidden paper offers
                // show.
                List<String> list = new ArrayList<>();
                list.add(mContext.getString(R.string.detail));

                if(!isAgentMark){
                    list.add(mContext.getString(R.string.copy));
                    list.add(mContext.getString(R.string.cancel_public));

                    if(info.isHide()){
                        list.add(mContext.getString(R.string.show));
                    }else{
                        list.add(mContext.getString(R.string.hide));
                    }

                    list.add(mContext.getString(R.string.modify_question));
                    list.add(mContext.getString(R.string.modify_end_time));
                }

                new XUISimplePopup(mContext, list.toArray(new String[list.size()])).create(0, new XUISimplePopup.OnPopupItemClickListener() {
                    @Override
                    public void onItemClick(XUISimpleAdapter adapter, AdapterItem item, int itemPosition) {
                        // Picks are matched by comparing the tapped title with each localized
                        // string, so every entry text must differ. A title that matches no branch
                        // does nothing.
                        if(item.getTitle().equals(mContext.getString(R.string.copy))){
                            copy(position);
                        }else if(item.getTitle().equals(mContext.getString(R.string.cancel_public))){
                            // Cancelling runs only from the yes button of a confirm dialog. The no
                            // button only dismisses.
                            DialogLoader.getInstance().showConfirmDialog(mContext, mContext.getString(R.string.tip_cancel_paper), mContext.getString(R.string.yes), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    cancel(position);
                                }
                            }, mContext.getString(R.string.no), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                        }else if(item.getTitle().equals(mContext.getString(R.string.hide)) || item.getTitle().equals(mContext.getString(R.string.show))){
                            changeVisible(position);
                        }else if(item.getTitle().equals(mContext.getString(R.string.modify_question))){
                            PaperModifyAnswerActivity.actionStart(mContext, info.getId());
                        }else if(item.getTitle().equals(mContext.getString(R.string.modify_end_time))){
                            // The date is chosen first; its onDateSet then opens a 24-hour time
                            // picker. editDate runs only after both are set.
                            DatePickerDialog dialog = new DatePickerDialog(mContext, new DatePickerDialog.OnDateSetListener() {
                                @Override
                                public void onDateSet(DatePicker view, final int year, final int monthOfYear, final int dayOfMonth) {
                                    TimePickerDialog dialog2 = new TimePickerDialog(mContext, new TimePickerDialog.OnTimeSetListener() {
                                        @Override
                                        public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                                            // DatePicker months are zero-based, hence the +1.
                                            // Fields are not zero-padded, so month index 2, day 5,
                                            // hour 9 and minute 7 give "-3-5 9:7:00" after the
                                            // year.
                                            String date = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth + " " + hourOfDay + ":" + minute + ":00";
                                            editDate(position, date);
                                        }
                                    }, endDate.getHours(), endDate.getMinutes(), true);
                                    dialog2.show();
                                }
                            }, endDate.getYear() + 1900, endDate.getMonth(), endDate.getDate());
                            dialog.show();
                        } else if(item.getTitle().equals(mContext.getString(R.string.detail))){
                            PaperDetailActivity.actionStart(mContext, info);
                        }
                    }
                }).setHasDivider(true).show(v); // 设置是否显示分隔线
            }
        });

        holder.llMark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<String> list = new ArrayList<>();
                // Entries depend on the paper's state. Finish paper appears only when
                // canFinishAnswer holds, and view or mark depends on isFinish, though both open
                // the same student list. Question mark is always present, while mark all and the
                // redo list appear only when their flags are set.
                if(info.canFinishAnswer()){
                    list.add(mContext.getString(R.string.finish_paper));
                }
                if(info.isFinish()){
                    list.add(mContext.getString(R.string.view));
                }else{
                    list.add(mContext.getString(R.string.mark));
                }
                list.add(mContext.getString(R.string.question_mark));
                if(info.canMarkAll()){
                    list.add(mContext.getString(R.string.mark_all));
                }
                if(info.isRedoMark()){
                    list.add(mContext.getString(R.string.error_mark));
                }

                new XUISimplePopup(mContext, list.toArray(new String[list.size()])).create(0, new XUISimplePopup.OnPopupItemClickListener() {
                    @Override
                    public void onItemClick(XUISimpleAdapter adapter, AdapterItem item, int itemPosition) {
                        if(item.getTitle().equals(mContext.getString(R.string.finish_paper))){
                            // finishAll is reached only through this dialog's positive button. The
                            // negative button just closes it.
                            new AlertDialog.Builder(mContext)
                                    .setTitle("")
                                    .setMessage("确认收卷吗？收卷后，未交卷的学生将不能继续作答！")
                                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    })
                                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {//添加确定按钮
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {//确定按钮的响应事件
                                            dialog.dismiss();
                                            finishAll(position);
                                        }
                                    }).create().show();//创建对话框并显示出来
                        } else if(item.getTitle().equals(mContext.getString(R.string.view))){
                            MarkStudentListActivity.actionStart(mContext, info);
                        }else if(item.getTitle().equals(mContext.getString(R.string.mark))){
                            MarkStudentListActivity.actionStart(mContext, info);
                        }else if(item.getTitle().equals(mContext.getString(R.string.question_mark))){
                            QuestionMarkListActivity.actionStart(mContext, info);
                        }else if(item.getTitle().equals(mContext.getString(R.string.mark_all))){
                            markAll(position);
                        }else if(item.getTitle().equals(mContext.getString(R.string.error_mark))){
                            RedoMarkStudentListActivity.actionStart(mContext, info);
                        }
                    }
                }).setHasDivider(true).show(v); // 设置是否显示分隔线
            }
        });

        holder.llCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Four fixed statistics entries. Unlike the other popups, this list depends on
                // neither the paper's state nor the agent flag.
                new XUISimplePopup(mContext, new String[]{mContext.getString(R.string.study_report),
                        mContext.getString(R.string.score_rank), mContext.getString(R.string.error_rank),
                        mContext.getString(R.string.select_percent)}).create(0, new XUISimplePopup.OnPopupItemClickListener() {
                    @Override
                    public void onItemClick(XUISimpleAdapter adapter, AdapterItem item, int itemPosition) {
                        if(item.getTitle().equals(mContext.getString(R.string.score_rank))){
                            PaperScoreRankActivity.actionStart(mContext, info);
                        }else if(item.getTitle().equals(mContext.getString(R.string.error_rank))){
                            PaperErrorRankActivity.actionStart(mContext, info);
                        }else if(item.getTitle().equals(mContext.getString(R.string.select_percent))){
                            PaperChoiceQuestionRateActivity.actionStart(mContext, info);
                        }else if(item.getTitle().equals(mContext.getString(R.string.study_report))){
                            // The report URL is the resource root, a fixed path and then the paper
                            // id.
                            WebViewActivity.actionStart(mContext, AppHttpClient.getResourceRootUrl() + "/Tea/PaperReport/Overview/" + info.getId(), "学业报告");
                        }
                    }
                }).setHasDivider(true).show(v); // 设置是否显示分隔线
            }
        });

        holder.endTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In agent-mark mode the end time cannot be changed here, so the tap is ignored.
                if(isAgentMark){
                    return;
                }

                // Same date-then-time flow as the modify end time menu entry, seeded from endDate.
                DatePickerDialog dialog = new DatePickerDialog(mContext, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, final int year, final int monthOfYear, final int dayOfMonth) {
                        TimePickerDialog dialog2 = new TimePickerDialog(mContext, new TimePickerDialog.OnTimeSetListener() {
                            @Override
                            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                                String date = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth + " " + hourOfDay + ":" + minute + ":00";
                                editDate(position, date);
                            }
                        }, endDate.getHours(), endDate.getMinutes(), true);
                        dialog2.show();
                    }
                }, endDate.getYear() + 1900, endDate.getMonth(), endDate.getDate());
                dialog.show();
            }
        });

        return convertView;
    }

    /**
     * Posts the paper id and the new end time string. Only on success is the local Paper updated,
     * by parsing that same string back with a pattern whose seconds are fixed at 00. The list then
     * redraws.
     */
    private void editDate(final int position, final String date){
        // getItem is called when the request starts, so the Paper used is whichever item sits at
        // this position at that moment.
        final Paper info = getItem(position);
        RequestParams params = new RequestParams();
        params.put("id", info.getId());
        params.put("endTime", date);

        AppHttpClient.getHttpClient(mContext).post("/paper/ModifyEndTime", params, new HttpBaseHandler<String>(mContext) {
            @Override
            public BaseResult<String> getBaseResult(String response) {
                // The anonymous TypeReference keeps the generic BaseResult<String> type through
                // fastjson parsing, which a plain class literal would lose. The other request
                // methods parse their responses the same way.
                return JSON.parseObject(response, new TypeReference<BaseResult<String>>(){});
            }

            @Override
            public void onSuccess(String response, Header[] headers) {
                // The same string sent to the server is reused, so the local end time matches what
                // was requested without another fetch.
                info.setEndTime(StringUtil.stringToDate(date, "yyyy-MM-dd HH:mm:00"));
                notifyDataSetChanged();
                CommonUtils.showToast("操作成功");
            }
        });
    }

    /**
     * Only the id is sent, so the request carries no target state. On success the local hide flag
     * is inverted, which flips the tvHide label and the next hide/show menu entry.
     */
    private void changeVisible(int position){
        final Paper info = getItem(position);
        RequestParams params = new RequestParams();
        params.put("id", info.getId());

        AppHttpClient.getHttpClient(mContext).post("/paper/ChangeVisible", params, new HttpBaseHandler<String>(mContext) {
            @Override
            public BaseResult<String> getBaseResult(String response) {
                return JSON.parseObject(response, new TypeReference<BaseResult<String>>(){});
            }

            @Override
            public void onSuccess(String response, Header[] headers) {
                info.setIsHide(!info.isHide());
                notifyDataSetChanged();
                CommonUtils.showToast("操作成功");
            }
        });
    }

    /**
     * The same Paper object captured when the request started is removed, not an index. Position
     * shifts during the request therefore do not change which item goes.
     */
    private void cancel(int position){
        final Paper info = getItem(position);
        RequestParams params = new RequestParams();
        params.put("id", info.getId());

        AppHttpClient.getHttpClient(mContext).post("/paper/Cancel", params, new HttpBaseHandler<String>(mContext) {
            @Override
            public BaseResult<String> getBaseResult(String response) {
                return JSON.parseObject(response, new TypeReference<BaseResult<String>>(){});
            }

            @Override
            public void onSuccess(String response, Header[] headers) {
                mListData.remove(info);
                notifyDataSetChanged();
                // The empty-list broadcast is sent only when no papers remain. The home update
                // broadcast below is sent after every successful cancel.
                if(mListData == null || mListData.size() == 0){
                    PaperListEmptyReceiver.sendBroadcast(mContext);
                }
                HomeUpdateReceiver.sendBroadcast(mContext);
            }
        });
    }

    /**
     * Posts the paper id. The string handed to onSuccess is parsed with Long.parseLong and passed
     * to AddPaperActivity as a long id.
     */
    private void copy(int position){
        final Paper info = getItem(position);
        RequestParams params = new RequestParams();
        params.put("id", info.getId());

        AppHttpClient.getHttpClient(mContext).post("/paper/copy", params, new HttpBaseHandler<String>(mContext) {
            @Override
            public BaseResult<String> getBaseResult(String response) {
                return JSON.parseObject(response, new TypeReference<BaseResult<String>>(){});
            }

            @Override
            public void onSuccess(String response, Header[] headers) {
                AddPaperActivity.actionStart(mContext, Long.parseLong(response));
            }
        });
    }

    /**
     * On success canFinishAnswer is cleared, so the next mark popup built for this row no longer
     * offers the finish paper entry.
     */
    private void finishAll(int position){
        final Paper info = getItem(position);
        RequestParams params = new RequestParams();
        params.put("id", info.getId());

        AppHttpClient.getHttpClient(mContext).post("/paper/FinishAll", params, new HttpBaseHandler<String>(mContext) {
            @Override
            public BaseResult<String> getBaseResult(String response) {
                return JSON.parseObject(response, new TypeReference<BaseResult<String>>(){});
            }

            @Override
            public void onSuccess(String response, Header[] headers) {
                info.setCanFinishAnswer(false);
                notifyDataSetChanged();
                CommonUtils.showToast("操作成功");
            }
        });
    }

    /**
     * Success only shows a toast. No Paper field is changed and no redraw is requested, so the
     * row's text stays as it was.
     */
    private void markAll(int position){
        final Paper info = getItem(position);
        RequestParams params = new RequestParams();
        params.put("id", info.getId());

        AppHttpClient.getHttpClient(mContext).post("/paper/MarkAll", params, new HttpBaseHandler<String>(mContext) {
            @Override
            public BaseResult<String> getBaseResult(String response) {
                return JSON.parseObject(response, new TypeReference<BaseResult<String>>(){});
            }

            @Override
            public void onSuccess(String response, Header[] headers) {
                CommonUtils.showToast("操作成功");
            }
        });
    }

    static class ViewHolder{
        @Bind(R.id.tvHide)
        TextView tvHide;
        @Bind(R.id.paperName)
        TextView paperName;
        @Bind(R.id.paperQuestion)
        TextView paperQuestion;
        @Bind(R.id.endTime)
        TextView endTime;
        @Bind(R.id.groupUser)
        TextView groupUser;
        @Bind(R.id.llOperate)
        LinearLayout llOperate;
        @Bind(R.id.llMark)
        LinearLayout llMark;
        @Bind(R.id.llCount)
        LinearLayout llCount;
        @Bind(R.id.tvMarkCount)
        TextView tvMarkCount;
        @Bind(R.id.tvUnFinishCount)
        TextView tvUnFinishCount;
        @Bind(R.id.llMarkCount)
        LinearLayout llMarkCount;
        @Bind(R.id.llUnFinishCount)
        LinearLayout llUnFinishCount;

        ViewHolder(View view){
            ButterKnife.bind(this, view);
        }
    }
}
