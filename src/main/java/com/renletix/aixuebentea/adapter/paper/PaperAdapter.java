/*
 * Shows a list of papers in two row styles, chosen per item by whether the paper is published.
 * Published rows display counts and open popup menus of actions; unpublished rows offer only edit
 * and delete. Rows are recycled through a view holder kept in the view's tag, and every bind
 * reattaches click listeners that capture the current Paper and position. A menu choice either
 * opens another screen or calls one of the private request methods. Each request method posts the
 * paper id to a server path and, on success, usually updates the same Paper object in the list and
 * calls notifyDataSetChanged so the rows redraw from it.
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
import android.widget.ImageView;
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
import com.renletix.aixuebentea.dialog.TeacherTimetableDialog;
import com.renletix.aixuebentea.http.AppHttpClient;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.paper.Paper;
import com.renletix.aixuebentea.model.subgroupevaluate.ClassLesson;
import com.renletix.aixuebentea.ui.common.WebViewActivity;
import com.renletix.aixuebentea.ui.evaluate.GoToClassActivity;
import com.renletix.aixuebentea.ui.paper.AddPaperActivity;
import com.renletix.aixuebentea.ui.paper.MarkStudentListActivity;
import com.renletix.aixuebentea.ui.paper.ModifyPaperInfoActivity;
import com.renletix.aixuebentea.ui.paper.PaperDetailActivity;
import com.renletix.aixuebentea.ui.paper.PaperListActivity;
import com.renletix.aixuebentea.ui.paper.PaperModifyAnswerActivity;
import com.renletix.aixuebentea.ui.paper.QuestionMarkListActivity;
import com.renletix.aixuebentea.ui.paper.RedoMarkStudentListActivity;
import com.renletix.aixuebentea.ui.paper.count.PaperChoiceQuestionRateActivity;
import com.renletix.aixuebentea.ui.paper.count.PaperErrorRankActivity;
import com.renletix.aixuebentea.ui.paper.count.PaperScoreRankActivity;
import com.renletix.aixuebentea.ui.paper.dialog.ModifyLimitTimeDialog;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.PreferenceUtil;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.adapter.simple.AdapterItem;
import com.xuexiang.xui.adapter.simple.XUISimpleAdapter;
import com.xuexiang.xui.widget.dialog.DialogLoader;
import com.xuexiang.xui.widget.popupwindow.popup.XUISimplePopup;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class PaperAdapter extends BaseListAdapter<Paper> {
    /**
     * Must equal the number of distinct values getItemViewType can return (PUBLISHED and
     * UN_PUBLISH). ListView keeps one recycle pool per type and expects types from 0 to this count
     * minus one.
     */
    private static final int VIEW_TYPE_COUNT = 2;
    private static final int PUBLISHED = 0;
    private static final int UN_PUBLISH = 1;
    /**
     * When true, the more-menu shows only the detail entry and tapping the end time does nothing.
     * The two-argument constructor leaves it false.
     */
    private boolean isAgentMark = false;

    public PaperAdapter(Context context, List<Paper> items) {
        super(context, items);
    }

    public PaperAdapter(Context context, List<Paper> items, boolean isAgentMark) {
        super(context, items);
        this.isAgentMark = isAgentMark;
    }

    /**
     * The type decides both which layout a row uses and which pool ListView recycles it from. A
     * convertView handed to getView therefore always carries the holder of the same style.
     */
    @Override
    public int getItemViewType(int position) {
        Paper info = getItem(position);
        return info.isPublished() ? PUBLISHED : UN_PUBLISH;
    }

    @Override
    public int getViewTypeCount() {
        return VIEW_TYPE_COUNT;
    }

    /**
     * Dispatches on the view type. getItemViewType returns only the two constants, so the final
     * null return is not reached.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        switch (getItemViewType(position)) {
            case PUBLISHED:
                return handlePublishView(position, convertView, parent);
            case UN_PUBLISH:
                return handleUnPublishView(position, convertView, parent);
        }

        return null;
    }

    /**
     * Binds one published-paper row. The holder is created once per inflated view and then reused
     * through the tag. Listeners are set again on every call because a recycled view would
     * otherwise still act on the paper it showed before.
     */
    private View handlePublishView(final int position, View convertView, final ViewGroup parent) {
        PublishViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.paper_list_item, null);
            holder = new PublishViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (PublishViewHolder) convertView.getTag();
        }
        // Final so that every listener below keeps the Paper of this particular binding.
        final Paper info = getItem(position);
        holder.paperName.setText(info.getName());
        // Only the first character of the subject name is shown, as a badge. When
        // StringUtil.isNotEmpty rejects the name, the badge is hidden, so no stale text is left
        // from a recycled row.
        if (StringUtil.isNotEmpty(info.getSubjectName())) {
            holder.tvSubjectName.setText(info.getSubjectName().substring(0, 1));
            holder.tvSubjectName.setVisibility(View.VISIBLE);
        } else {
            holder.tvSubjectName.setVisibility(View.GONE);
        }
        holder.paperQuestion.setText(info.getQuestionTypeAll());
        holder.groupUser.setText(info.getGroupStuNames());
        holder.endTime.setText("截止时间：" + StringUtil.dateToString(info.getEndTime()));
        holder.tvMarkCount.setText(info.getMarkStatus());
        holder.tvUnFinishCount.setText(info.getUnFinish());
        // Both branches set visibility explicitly, since a recycled view keeps whatever state the
        // previous paper left.
        if (info.isHide()) {
            holder.tvHide.setVisibility(View.VISIBLE);
        } else {
            holder.tvHide.setVisibility(View.GONE);
        }
        // tvFinished appears once answering can no longer be ended. finishAll brings this about by
        // clearing canFinishAnswer.
        if (info.canFinishAnswer()) {
            holder.tvFinished.setVisibility(View.GONE);
        } else {
            holder.tvFinished.setVisibility(View.VISIBLE);
        }

        holder.paperName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PaperDetailActivity.actionStart(mContext, info);
            }
        });

        // Opening the marking list is refused with a toast when getFinishCount is zero.
        holder.llMarkCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (info.getFinishCount() == 0) {
                    CommonUtils.showToast(R.string.tip_no_not_finish_paper);
                    return;
                } else {
                    MarkStudentListActivity.actionStart(mContext, info);
                }
            }
        });

        // The unfinished count arrives as a string, the same one shown in tvUnFinishCount, and is
        // parsed here. A value of zero shows a toast instead of opening the list in its unfinished
        // mode.
        holder.llUnFinishCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Integer.parseInt(info.getUnFinish()) == 0) {
                    CommonUtils.showToast(R.string.tip_no_not_finish);
                    return;
                } else {
                    MarkStudentListActivity.actionStart(mContext, info, true);
                }
            }
        });

        // Captured at bind time and used to preset both pickers. Date.getYear gives the year minus
        // 1900 and getMonth a zero-based month; adding 1900 back yields the form DatePickerDialog
        // expects.
        final Date endDate = info.getEndTime();
        // Builds the menu from the paper's current state each time it opens, so only applicable
        // actions appear. In agent-mark mode the list holds only the detail entry.
        holder.ivMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<String> actions = new ArrayList<>();
                actions.add(mContext.getString(R.string.detail));
                if (!isAgentMark) {
                    actions.add(mContext.getString(R.string.copy));
                    actions.add(mContext.getString(R.string.cancel_public));
                    if (info.isHide()) {
                        actions.add(mContext.getString(R.string.show));
                    } else {
                        actions.add(mContext.getString(R.string.hide));
                    }

                    // The file toggle appears only when the paper has at least one file. Its label
                    // names the action a tap will perform, which depends on showPaperFile.
                    if (info.getPaperFileList() != null && info.getPaperFileList().size() > 0) {
                        if (info.showPaperFile()) {
                            actions.add(mContext.getString(R.string.hide_paper_file));
                        } else {
                            actions.add(mContext.getString(R.string.show_paper_file));
                        }
                    }

                    actions.add(mContext.getString(R.string.modify_question));
                    // The time-limit entry is offered only for papers whose getType returns 2.
                    if (info.getType() == 2) {
                        actions.add(mContext.getString(R.string.modify_limit_time));
                    }
                    actions.add(mContext.getString(R.string.modify_paper_info));
                    if (info.canFinishAnswer()) {
                        actions.add(mContext.getString(R.string.modify_end_time));
                    }

                    actions.add(mContext.getString(R.string.lesson_goto_class));
                }
                // A tap is matched by comparing the item's title with the same string resources
                // used to build the list. The order of entries therefore does not matter, but no
                // two actions may share a label. position is the adapter row captured at bind
                // time.
                new XUISimplePopup<>(mContext, actions.toArray(new String[actions.size()])).create(0, new XUISimplePopup.OnPopupItemClickListener() {
                    @Override
                    public void onItemClick(XUISimpleAdapter adapter, AdapterItem item, int position1) {
                        if (item.getTitle().equals(mContext.getString(R.string.copy))) {
                            copy(position);
                        } else if (item.getTitle().equals(mContext.getString(R.string.cancel_public))) {
                            // Cancelling asks for confirmation first; only the yes button calls
                            // cancel.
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
                        } else if (item.getTitle().equals(mContext.getString(R.string.hide))
                                || item.getTitle().equals(mContext.getString(R.string.show))) {
                            changeVisible(position);
                        } else if (item.getTitle().equals(mContext.getString(R.string.hide_paper_file))
                                || item.getTitle().equals(mContext.getString(R.string.show_paper_file))) {
                            changeShowPaperFile(position);
                        } else if (item.getTitle().equals(mContext.getString(R.string.modify_question))) {
                            PaperModifyAnswerActivity.actionStart(mContext, info.getId());
                        } else if (item.getTitle().equals(mContext.getString(R.string.modify_end_time))) {
                            // Changing the end time takes two dialogs in sequence. The date is
                            // chosen first, then a 24-hour time dialog opens preset to the current
                            // end hour and minute.
                            DatePickerDialog datePickerDialog = new DatePickerDialog(mContext,
                                    new DatePickerDialog.OnDateSetListener() {
                                        @Override
                                        public void onDateSet(DatePicker view, final int year, final int monthOfYear, final int dayOfMonth) {
                                            TimePickerDialog timePickerDialog = new TimePickerDialog(mContext,
                                                    new TimePickerDialog.OnTimeSetListener() {
                                                        @Override
                                                        public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                                                            // The picker's month is zero-based, so 1 is added.
                                                            // No field is zero-padded; for example, hour 9 and
                                                            // minute 5 give the time part 9:5:00.
                                                            String dateString = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth + " " + hourOfDay + ":" + minute + ":00";
                                                            editDate(position, dateString);
                                                        }
                                                    }, endDate.getHours(), endDate.getMinutes(), true);
                                            timePickerDialog.show();
                                        }
                                    }, endDate.getYear() + 1900, endDate.getMonth(), endDate.getDate());

                            datePickerDialog.show();
                        } else if (item.getTitle().equals(mContext.getString(R.string.detail))) {
                            PaperDetailActivity.actionStart(mContext, info);
                        } else if (item.getTitle().equals(mContext.getString(R.string.lesson_goto_class))) {
                            getTeacherTimetable(info);
                        } else if (item.getTitle().equals(mContext.getString(R.string.modify_limit_time))) {
                            showModifyLimitTimeDialog(info);
                        } else if (item.getTitle().equals(mContext.getString(R.string.modify_paper_info))) {
                            ModifyPaperInfoActivity.actionStart(mContext, info.getId());
                        }
                    }
                }).setHasDivider(true).show(v);
            }
        });

        // The marking menu depends on the paper. finish_paper appears only while answering can
        // still be ended. view appears for finished papers and mark otherwise, and both open the
        // same screen. mark_all and error_mark appear only when canMarkAll or isRedoMark allow
        // them.
        holder.llMark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<String> actions = new ArrayList<>();
                if (info.canFinishAnswer()) {
                    actions.add(mContext.getString(R.string.finish_paper));
                }
                if (info.isFinish()) {
                    actions.add(mContext.getString(R.string.view));
                } else {
                    actions.add(mContext.getString(R.string.mark));
                }
                actions.add(mContext.getString(R.string.question_mark));
                if (info.canMarkAll()) {
                    actions.add(mContext.getString(R.string.mark_all));
                }
                if (info.isRedoMark()) {
                    actions.add(mContext.getString(R.string.error_mark));
                }
                new XUISimplePopup<>(mContext, actions.toArray(new String[actions.size()])).create(0, new XUISimplePopup.OnPopupItemClickListener() {
                    @Override
                    public void onItemClick(XUISimpleAdapter adapter, AdapterItem item, int position1) {
                        if (item.getTitle().equals(mContext.getString(R.string.finish_paper))) {
                            // Collecting the paper is confirmed in a dialog warning that students
                            // who have not submitted can no longer answer. Only the confirm button
                            // calls finishAll.
                            new AlertDialog.Builder(mContext)
                                    .setTitle("")
                                    .setMessage("确认收卷吗？收卷后，未交卷的学生将不能继续作答！")
                                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int whichButton) {
                                            dialog.dismiss();
                                        }
                                    })
                                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int whichButton) {
                                            dialog.dismiss();
                                            finishAll(position);
                                        }
                                    })
                                    .create()
                                    .show();
                        } else if (item.getTitle().equals(mContext.getString(R.string.view))) {
                            MarkStudentListActivity.actionStart(mContext, info);
                        } else if (item.getTitle().equals(mContext.getString(R.string.mark))) {
                            MarkStudentListActivity.actionStart(mContext, info);
                        } else if (item.getTitle().equals(mContext.getString(R.string.question_mark))) {
                            QuestionMarkListActivity.actionStart(mContext, info);
                        } else if (item.getTitle().equals(mContext.getString(R.string.mark_all))) {
                            markAll(position);
                        } else if (item.getTitle().equals(mContext.getString(R.string.error_mark))) {
                            RedoMarkStudentListActivity.actionStart(mContext, info);
                        }
                    }
                }).setHasDivider(true).show(v);
            }
        });

        // Statistics menu. The choice-rate entry is added only when getCount1 is above zero.
        holder.llCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<String> actions = new ArrayList<>();
                actions.add(mContext.getString(R.string.study_report));
                actions.add(mContext.getString(R.string.score_rank));
                actions.add(mContext.getString(R.string.error_rank));
                if (info.getCount1() > 0) {
                    actions.add(mContext.getString(R.string.select_percent));
                }
                new XUISimplePopup<>(mContext, actions.toArray(new String[actions.size()])).create(0, new XUISimplePopup.OnPopupItemClickListener() {
                    @Override
                    public void onItemClick(XUISimpleAdapter adapter, AdapterItem item, int position1) {
                        if (item.getTitle().equals(mContext.getString(R.string.score_rank))) {
                            PaperScoreRankActivity.actionStart(mContext, info);
                        } else if (item.getTitle().equals(mContext.getString(R.string.error_rank))) {
                            PaperErrorRankActivity.actionStart(mContext, info);
                        } else if (item.getTitle().equals(mContext.getString(R.string.select_percent))) {
                            PaperChoiceQuestionRateActivity.actionStart(mContext, info);
                        } else if (item.getTitle().equals(mContext.getString(R.string.study_report))) {
                            // The study report is a web page whose address is the resource root,
                            // followed by a fixed path and the paper id.
                            WebViewActivity.actionStart(mContext
                                    , AppHttpClient.getResourceRootUrl() + "/Tea/PaperReport/Overview/" + info.getId(), "学业报告", true);
                        }
                    }
                }).setHasDivider(true).show(v);
            }
        });
        holder.endTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Agent markers cannot change the end time, nor can anyone once answering is finished.
                if (isAgentMark == true || !info.canFinishAnswer())
                    return;
                // Same two-step date and time selection as the modify_end_time menu entry,
                // producing the same string format for editDate.
                DatePickerDialog datePickerDialog = new DatePickerDialog(mContext,
                        new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker view, final int year, final int monthOfYear, final int dayOfMonth) {
                                TimePickerDialog timePickerDialog = new TimePickerDialog(mContext,
                                        new TimePickerDialog.OnTimeSetListener() {
                                            @Override
                                            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                                                String dateString = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth + " " + hourOfDay + ":" + minute + ":00";
                                                editDate(position, dateString);
                                            }
                                        }, endDate.getHours(), endDate.getMinutes(), true);
                                timePickerDialog.show();
                            }
                        }, endDate.getYear() + 1900, endDate.getMonth(), endDate.getDate());

                datePickerDialog.show();
            }
        });
        return convertView;
    }

    /**
     * Opens a dialog preset with the current limit. Saving passes the new value to
     * modifyLimitTime, which sends it to the server.
     */
    private void showModifyLimitTimeDialog(final Paper info) {
        new ModifyLimitTimeDialog(mContext, info.getTimeLimit(), new ModifyLimitTimeDialog.IOnSaveListener() {
            @Override
            public void save(int limit) {
                modifyLimitTime(info, limit);
            }
        }).show();
    }

    /**
     * On success only the local Paper is updated, with no redraw, since none of the row's bound
     * views show the limit.
     */
    private void modifyLimitTime(final Paper info, final int limit) {
        RequestParams postParams = new RequestParams();
        postParams.put("paperId", info.getId());
        postParams.put("limit", limit);
        AppHttpClient.getHttpClient(mContext).post("/paper/ModifyLimitTime", postParams, new HttpBaseHandler<String>(mContext) {
            @Override
            public BaseResult<String> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<String>>() {
                });
            }

            @Override
            public void onSuccess(String result, Header[] headers) {
                info.setTimeLimit(limit);
                CommonUtils.showToast("操作成功");
            }
        });
    }

    /**
     * Sends the end time as the string built by the pickers. On success it is parsed back into the
     * Paper with the pattern yyyy-MM-dd HH:mm:00, so the redrawn row and later picker presets use
     * the new value. The paper is looked up by position when the request is made.
     */
    private void editDate(final int position, final String date) {
        final Paper info = getItem(position);
        RequestParams postParams = new RequestParams();
        postParams.put("id", info.getId());
        postParams.put("endTime", date);
        AppHttpClient.getHttpClient(mContext).post("/paper/ModifyEndTime", postParams, new HttpBaseHandler<String>(mContext) {
            @Override
            public BaseResult<String> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<String>>() {
                });
            }

            @Override
            public void onSuccess(String result, Header[] headers) {
                info.setEndTime(StringUtil.stringToDate(date, "yyyy-MM-dd HH:mm:00"));
                PaperAdapter.this.notifyDataSetChanged();
                CommonUtils.showToast("操作成功");
            }
        });
    }

    /**
     * The request carries only the id and the server toggles the state. On success the local
     * isHide flag is flipped to match rather than reloaded. The redraw then updates the hidden
     * label and swaps the show/hide menu entry.
     */
    private void changeVisible(final int position) {
        final Paper info = getItem(position);
        RequestParams postParams = new RequestParams();
        postParams.put("id", info.getId());
        AppHttpClient.getHttpClient(mContext).post("/paper/ChangeVisible", postParams, new HttpBaseHandler<String>(mContext) {
            @Override
            public BaseResult<String> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<String>>() {
                });
            }

            @Override
            public void onSuccess(String result, Header[] headers) {
                info.setIsHide(!info.isHide());
                PaperAdapter.this.notifyDataSetChanged();
                CommonUtils.showToast("操作成功");
            }
        });
    }

    /**
     * Works like changeVisible, but for the paper-file flag. The local flag is flipped on success,
     * which changes the label of the file entry in the more-menu.
     */
    private void changeShowPaperFile(final int position) {
        final Paper info = getItem(position);
        RequestParams postParams = new RequestParams();
        postParams.put("id", info.getId());
        AppHttpClient.getHttpClient(mContext).post("/paper/ChangeShowPaperFile", postParams, new HttpBaseHandler<String>(mContext) {
            @Override
            public BaseResult<String> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<String>>() {
                });
            }

            @Override
            public void onSuccess(String result, Header[] headers) {
                info.setShowPaperFile(!info.showPaperFile());
                PaperAdapter.this.notifyDataSetChanged();
                CommonUtils.showToast("操作成功");
            }
        });
    }

    /**
     * On success the paper is removed from the backing list by object and the rows redraw. If that
     * leaves the list empty, a PaperListEmptyReceiver broadcast is sent. A HomeUpdateReceiver
     * broadcast is sent in every case.
     */
    private void cancel(final int position) {
        final Paper info = getItem(position);
        RequestParams postParams = new RequestParams();
        postParams.put("id", info.getId());
        AppHttpClient.getHttpClient(mContext).post("/paper/Cancel", postParams, new HttpBaseHandler<String>(mContext) {
            @Override
            public BaseResult<String> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<String>>() {
                });
            }

            @Override
            public void onSuccess(String result, Header[] headers) {
                mListData.remove(info);
                PaperAdapter.this.notifyDataSetChanged();
                if (mListData == null || mListData.size() == 0) {
                    PaperListEmptyReceiver.sendBroadcast(mContext);
                }
                HomeUpdateReceiver.sendBroadcast(mContext);
            }
        });
    }

    /**
     * The server answers with the id of the new copy as a string. It is parsed with Long.parseLong
     * and opened in AddPaperActivity; the current list is left as it is.
     */
    private void copy(int position) {
        final Paper info = getItem(position);
        RequestParams postParams = new RequestParams();
        postParams.put("id", info.getId());
        AppHttpClient.getHttpClient(mContext).post("/paper/copy", postParams, new HttpBaseHandler<String>(mContext) {
            @Override
            public BaseResult<String> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<String>>() {
                });
            }

            @Override
            public void onSuccess(String result, Header[] headers) {
                AddPaperActivity.actionStart(mContext, Long.parseLong(result));
            }
        });
    }

    /**
     * Clearing canFinishAnswer on success has three effects on redraw: tvFinished shows, the
     * finish and end-time entries leave the menus, and a tap on the end time does nothing.
     */
    private void finishAll(final int position) {
        final Paper info = getItem(position);
        RequestParams postParams = new RequestParams();
        postParams.put("id", info.getId());
        AppHttpClient.getHttpClient(mContext).post("/paper/FinishAll", postParams, new HttpBaseHandler<String>(mContext) {
            @Override
            public BaseResult<String> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<String>>() {
                });
            }

            @Override
            public void onSuccess(String result, Header[] headers) {
                info.setCanFinishAnswer(false);
                PaperAdapter.this.notifyDataSetChanged();
                CommonUtils.showToast("操作成功");
            }
        });
    }

    /**
     * Nothing local changes on success; only a toast confirms the request.
     */
    private void markAll(int position) {
        final Paper info = getItem(position);
        RequestParams postParams = new RequestParams();
        postParams.put("id", info.getId());
        AppHttpClient.getHttpClient(mContext).post("/paper/MarkAll", postParams, new HttpBaseHandler<String>(mContext) {
            @Override
            public BaseResult<String> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<String>>() {
                });
            }

            @Override
            public void onSuccess(String result, Header[] headers) {
                CommonUtils.showToast("操作成功");
            }
        });
    }

    /**
     * Posts with no parameters and shows the returned lessons in a TeacherTimetableDialog.
     * Choosing a lesson hands it, together with the paper, to sendGoToClassMsg.
     */
    private void getTeacherTimetable(final Paper paper) {
        RequestParams postParams = new RequestParams();
        AppHttpClient.getHttpClient(mContext).post("/classscore/GetTeacherTimetable", postParams, new HttpBaseHandler<List<ClassLesson>>(mContext) {
            @Override
            public BaseResult<List<ClassLesson>> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<List<ClassLesson>>>() {
                });
            }

            @Override
            public void onSuccess(List<ClassLesson> result, Header[] headers) {
                new TeacherTimetableDialog(mContext, result, new TeacherTimetableDialog.OnSelectClassListener() {
                    @Override
                    public void onSelectClass(ClassLesson info) {
                        sendGoToClassMsg(info, paper);
                    }
                }).show();
            }
        });
    }

    /**
     * Sends the lesson's class id, and the lesson's own id as roomId. Only after the server
     * accepts does GoToClassActivity open, with the room id, class id, current user id, the
     * constant 2 and the paper id.
     */
    private void sendGoToClassMsg(final ClassLesson info, final Paper paper) {
        RequestParams postParams = new RequestParams();
        postParams.put("classId", info.getClassId());
        postParams.put("roomId", info.getId());
        AppHttpClient.getHttpClient(mContext).post("/gotoclass/GoClass", postParams, new HttpBaseHandler<String>(mContext) {
            @Override
            public BaseResult<String> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<String>>() {
                });
            }

            @Override
            public void onSuccess(String result, Header[] headers) {
                GoToClassActivity.actionStart(mContext, info.getId(), info.getClassId(), PreferenceUtil.getUserId(), 2, paper.getId());
            }
        });
    }

    /**
     * Binds one unpublished row, reusing the holder as handlePublishView does. Edit opens
     * AddPaperActivity for the paper. Delete, after confirmation, calls deletePaper on the hosting
     * activity rather than changing the list here.
     */
    private View handleUnPublishView(final int position, View convertView, ViewGroup parent) {
        UnPublishViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.paper_unrelease_item, null);
            holder = new UnPublishViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (UnPublishViewHolder) convertView.getTag();
        }

        final Paper info = getItem(position);
        holder.tvName.setText(info.getName());
        if (StringUtil.isNotEmpty(info.getSubjectName())) {
            holder.tvSubjectName.setText(info.getSubjectName().substring(0, 1));
            holder.tvSubjectName.setVisibility(View.VISIBLE);
        } else {
            holder.tvSubjectName.setVisibility(View.GONE);
        }
        holder.llEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AddPaperActivity.actionStart(mContext, info.getId());
            }
        });

        holder.llDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The confirmed delete casts mContext to PaperListActivity. The adapter must
                // therefore be created with that activity as its context, or the cast fails when
                // the user confirms.
                DialogLoader.getInstance().showConfirmDialog(mContext, mContext.getString(R.string.delete_tip_info), mContext.getString(R.string.yes), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        ((PaperListActivity) mContext).deletePaper(position, info.getId());
                    }
                }, mContext.getString(R.string.no), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
            }
        });

        return convertView;
    }


    static class PublishViewHolder {
        @Bind(R.id.tvHide)
        TextView tvHide;
        @Bind(R.id.tvSubjectName)
        TextView tvSubjectName;
        @Bind(R.id.paperName)
        TextView paperName;
        @Bind(R.id.paperQuestion)
        TextView paperQuestion;
        @Bind(R.id.endTime)
        TextView endTime;
        @Bind(R.id.groupUser)
        TextView groupUser;
        @Bind(R.id.ivMore)
        ImageView ivMore;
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
        @Bind(R.id.tvFinished)
        TextView tvFinished;

        PublishViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for unpublished rows, filled the same way from the views of paper_unrelease_item.
     */
    static class UnPublishViewHolder {
        @Bind(R.id.tvName)
        TextView tvName;
        @Bind(R.id.tvSubjectName)
        TextView tvSubjectName;
        @Bind(R.id.llEdit)
        LinearLayout llEdit;
        @Bind(R.id.llDelete)
        LinearLayout llDelete;

        UnPublishViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
