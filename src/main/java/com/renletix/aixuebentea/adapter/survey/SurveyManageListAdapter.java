/*
 * Shows surveys in a management list and runs per-survey actions from each row's overflow menu.
 * getView recycles rows through a ViewHolder kept in the view tag, fills in name, times, class
 * list and anonymous marker, and marks expired surveys. Tapping ivMore builds a menu whose entries
 * depend on whether the survey is published. The chosen title is then dispatched to navigation, to
 * SurveyManageListActivity, or to copy, cancel or modifyEndTime. Copy and cancel post the survey
 * id and send a SurveyRefreshReceiver broadcast on success, while modifyEndTime updates the item
 * in place and redraws the list.
 */
package com.renletix.aixuebentea.adapter.survey;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.BaseListAdapter;
import com.renletix.aixuebentea.http.AppHttpClient;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.survey.Survey;
import com.renletix.aixuebentea.ui.survey.SurveyAddActivity;
import com.renletix.aixuebentea.ui.survey.SurveyDetailActivity;
import com.renletix.aixuebentea.ui.survey.SurveyFeedbackActivity;
import com.renletix.aixuebentea.ui.survey.SurveyManageListActivity;
import com.renletix.aixuebentea.ui.survey.broadcast.SurveyRefreshReceiver;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.adapter.simple.AdapterItem;
import com.xuexiang.xui.adapter.simple.XUISimpleAdapter;
import com.xuexiang.xui.widget.dialog.DialogLoader;
import com.xuexiang.xui.widget.popupwindow.popup.XUISimplePopup;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SurveyManageListAdapter extends BaseListAdapter<Survey> {

    public SurveyManageListAdapter(Context context, List<Survey> items) {
        super(context, items);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated only when no recycled view is offered; the holder is stored as the
        // tag so later calls reuse its bound views.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.survey_manage_list_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Final so the anonymous listeners created below can capture this position's survey.
        final Survey info = getItem(position);

        holder.tvName.setText(info.getName());
        holder.tvStartTime.setText("开始时间：" + info.getStartTimeStr());
        holder.tvEndTime.setText("结束时间：" + info.getEndTimeStr());
        // The class line is shown only when the class list text is non-empty and hidden otherwise,
        // so a recycled row never keeps a previous survey's classes.
        if (StringUtil.isNotEmpty(info.getClassListStr())) {
            holder.tvClass.setText("调查对象：" + info.getClassListStr());
            holder.tvClass.setVisibility(View.VISIBLE);
        } else {
            holder.tvClass.setVisibility(View.GONE);
        }
        if (info.isAnonymous()) {
            holder.tvAnonymous.setVisibility(View.VISIBLE);
        } else {
            holder.tvAnonymous.setVisibility(View.GONE);
        }

        // A null end time counts as still open. Once the end time is before now, the end time
        // turns red and tvDetail is hidden; otherwise both are reset, since the view may come from
        // an expired row.
        if (info.getEndTime() != null && info.getEndTime().before(new Date())) {
            holder.tvEndTime.setTextColor(mContext.getResources().getColor(R.color.red));
            holder.tvDetail.setVisibility(View.GONE);
        } else {
            holder.tvEndTime.setTextColor(holder.endTimeColors);
            holder.tvDetail.setVisibility(View.VISIBLE);
        }

        // Set on every bind, not once per holder, so a recycled row's button acts on the survey
        // now at this position.
        holder.ivMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Menu titles are resolved strings, and the click handler below matches on these
                // same strings, so an entry added here needs a matching branch there.
                List<String> datas = new ArrayList<>();
                datas.add(mContext.getString(R.string.view));
                datas.add(mContext.getString(R.string.copy));
                // View and copy always come first. Published surveys add cancel, modify end time
                // and the feedback entry. Unpublished ones add edit plus one group entry: teacher
                // groups when the survey is assigned to teachers, class groups otherwise.
                if (info.isPublished()) {
                    datas.add(mContext.getString(R.string.cancel_public));
                    datas.add(mContext.getString(R.string.modify_end_time));
                    if (info.hasLogic()) {
                        datas.add(mContext.getString(R.string.survey_detail));
                    } else {
                        datas.add(mContext.getString(R.string.survey_detail));
                    }
                } else {
                    datas.add(mContext.getString(R.string.edit));
                    if (info.isAssignToTeacher()) {
                        datas.add(mContext.getString(R.string.add_tea_group));
                    } else {
                        datas.add(mContext.getString(R.string.add_paper_group));
                    }
                }
                // The popup takes a String array, so the list is copied into one of matching size.
                XUISimplePopup mListPopup = new XUISimplePopup<>(
                        mContext, datas.toArray(new String[datas.size()]));

                mListPopup.create(0, new XUISimplePopup.OnPopupItemClickListener() {
                    @Override
                    public void onItemClick(XUISimpleAdapter adapter, AdapterItem item, int position) {
                        // The branch is chosen by comparing the tapped item's title with each
                        // resource string in turn, so dispatch depends on the title text rather
                        // than on its place in the list.
                        if (item.getTitle().equals(mContext.getString(R.string.copy))) {
                            copy(info);
                        } else if (item.getTitle().equals(mContext.getString(R.string.cancel_public))) {
                            // Cancelling asks for confirmation first; only the yes button calls
                            // cancel, and either button closes the dialog.
                            DialogLoader.getInstance().showConfirmDialog(
                                    mContext,
                                    mContext.getString(R.string.tip_cancel_survey),
                                    mContext.getString(R.string.yes),
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                            cancel(info);
                                        }
                                    },
                                    mContext.getString(R.string.no),
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    });
                        } else if (item.getTitle().equals(mContext.getString(R.string.modify_end_time))) {
                            modifyEndTime(info);
                        } else if (item.getTitle().equals(mContext.getString(R.string.view))) {
                            SurveyDetailActivity.actionStart(mContext, info);
                        } else if (item.getTitle().equals(mContext.getString(R.string.survey_logic))) {
                            ((SurveyManageListActivity) mContext).toLogic(info);
                        } else if (item.getTitle().equals(mContext.getString(R.string.edit))) {
                            SurveyAddActivity.actionStart(mContext, info);
                        } else if (item.getTitle().equals(mContext.getString(R.string.survey_logic_add))) {
                            ((SurveyManageListActivity) mContext).toAddLogic(info);
                        } else if (item.getTitle().equals(mContext.getString(R.string.add_tea_group))) {
                            ((SurveyManageListActivity) mContext).toSelectTeacher(info);
                        } else if (item.getTitle().equals(mContext.getString(R.string.add_paper_group))) {
                            ((SurveyManageListActivity) mContext).toSelectClass(info);
                        } else if (item.getTitle().equals(mContext.getString(R.string.survey_detail))) {
                            SurveyFeedbackActivity.actionStart(mContext, info);
                        }
                    }
                }).setHasDivider(true).show(v);
            }
        });

        return convertView;
    }

    /**
     * Caches the row's views after one lookup; endTimeColors keeps the end-time text's original
     * colors so a bind can reset them after an expired row turned them red.
     */
    static class ViewHolder {
        @Bind(R.id.tvName)
        TextView tvName;
        @Bind(R.id.tvAnonymous)
        TextView tvAnonymous;
        @Bind(R.id.tvStartTime)
        TextView tvStartTime;
        @Bind(R.id.tvEndTime)
        TextView tvEndTime;
        @Bind(R.id.tvDetail)
        TextView tvDetail;
        @Bind(R.id.tvClass)
        TextView tvClass;
        @Bind(R.id.ivMore)
        ImageView ivMore;
        ColorStateList endTimeColors;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
            // Read right after binding, before any bind can set red, so it holds the layout's own
            // colors.
            endTimeColors = tvEndTime.getTextColors();
        }
    }

    /**
     * Posts the survey id to /Survey/Copy and parses the response as a BaseResult holding a Long.
     * On success a refresh broadcast lets listeners reload the list, since the copy is not added
     * to this adapter's items.
     */
    private void copy(Survey survey) {
        RequestParams params = new RequestParams();
        params.put("id", survey.getId());
        AppHttpClient.getHttpClient(mContext).post("/Survey/Copy", params, new HttpBaseHandler<Long>(mContext) {
            @Override
            public BaseResult<Long> getBaseResult(String response) {
                // The anonymous TypeReference carries the full generic type BaseResult<Long>,
                // which a plain class literal cannot express.
                return JSON.parseObject(response, new TypeReference<BaseResult<Long>>() {
                });
            }

            @Override
            public void onSuccess(Long data, Header[] headers) {
                SurveyRefreshReceiver.sendBroadcast(mContext);
            }
        });
    }

    /**
     * Posts the survey id to /Survey/Cancel and, on success, broadcasts a refresh so the list
     * reloads; this adapter's items are not changed directly.
     */
    private void cancel(Survey survey) {
        RequestParams params = new RequestParams();
        params.put("id", survey.getId());
        AppHttpClient.getHttpClient(mContext).post("/Survey/Cancel", params, new HttpBaseHandler<String>(mContext) {
            @Override
            public BaseResult<String> getBaseResult(String response) {
                return JSON.parseObject(response, new TypeReference<BaseResult<String>>() {
                });
            }

            @Override
            public void onSuccess(String data, Header[] headers) {
                SurveyRefreshReceiver.sendBroadcast(mContext);
            }
        });
    }

    /**
     * Picks a date and then a time, and posts them as the new end time. getEndTime() seeds
     * both pickers, or the current time when info has no end time.
     */
    private void modifyEndTime(final Survey info) {
        final Date seed = info.getEndTime() != null ? info.getEndTime() : new Date();
        // The Date getters return years since 1900 and zero-based months. So 1900 is added to the
        // year, and the month passes straight through, because DatePickerDialog also counts months
        // from zero.
        new DatePickerDialog(mContext, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, final int year, final int monthOfYear, final int dayOfMonth) {
                // Opened only after a date is set, so the time callback can still use the chosen
                // year, month and day; it runs in 24-hour mode, starting at the seed's hour and
                // minute.
                new TimePickerDialog(mContext, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                        // monthOfYear is zero-based, so 1 is added. Parts are not zero-padded:
                        // hour 9 and minute 5 give 9:5:00, with seconds fixed at 00.
                        final String newEndDate = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth + " " + hourOfDay + ":" + minute + ":00";
                        RequestParams params = new RequestParams();
                        params.put("id", info.getId());
                        params.put("endTime", newEndDate);
                        AppHttpClient.getHttpClient(mContext).post("/Survey/ModifyEndTime", params, new HttpBaseHandler<String>(mContext) {
                            @Override
                            public BaseResult<String> getBaseResult(String response) {
                                return JSON.parseObject(response, new TypeReference<BaseResult<String>>() {
                                });
                            }

                            @Override
                            public void onSuccess(String data, Header[] headers) {
                                // The local survey gets the new end time only after the server
                                // accepts it, parsed back from the posted string.
                                // notifyDataSetChanged then redraws the rows so the red expired
                                // state follows the new value.
                                info.setEndTime(StringUtil.stringToDate(newEndDate, "yyyy-MM-dd HH:mm:00"));
                                notifyDataSetChanged();
                            }
                        });
                    }
                }, seed.getHours(), seed.getMinutes(), true).show();
            }
        }, seed.getYear() + 1900, seed.getMonth(), seed.getDate()).show();
    }
}
