/*
 * Renders a paper chat message and drives the actions its sender can take on it. The constructor
 * only stores its arguments; draw() must run first, because it inflates the layout, fills the text
 * views and wires two click targets: the card, which opens the paper's detail screen, and the
 * operate area, which calls showOperate. showOperate fetches the paper's current state from the
 * server, builds a popup whose entries depend on that state, and on a pick either launches a
 * screen or calls copy, modifyEndTime, finishAll or markAll, each of which posts the paper id.
 * modifyEndTime writes its result back into mCustomMessage and tvEndTime, so later picks and the
 * label see the new time.
 */
package com.renletix.aixuebentea.timchat.message;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup;
import com.tencent.qcloud.tim.uikit.modules.message.CustomMessageExt;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.application.ProjectApp;
import com.renletix.aixuebentea.http.AppHttpClient;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.paper.Paper;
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
import com.renletix.aixuebentea.utils.PreferenceUtil;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.adapter.simple.AdapterItem;
import com.xuexiang.xui.adapter.simple.XUISimpleAdapter;
import com.xuexiang.xui.widget.popupwindow.popup.XUISimplePopup;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class PaperMessageView {
    /**
     * Starts every activity, builds each HTTP client and resolves the popup strings; the layout
     * itself is inflated from the application instance instead.
     */
    private Context context;
    /**
     * Read by draw and by every action; modifyEndTime rewrites its end time so later popup picks
     * build their Paper with the new value.
     */
    private CustomMessageExt mCustomMessage;
    private ICustomMessageViewGroup mParentView;
    /**
     * True when the message is shown as the current user's own; only then is the operate area made
     * visible.
     */
    private boolean isSelf;
    /**
     * These views are bound in draw and stay null until it has run; tvEndTime is also rewritten
     * after an end-time change.
     */
    TextView tvName;
    TextView tvSubjectName;
    TextView tvEndTime;
    TextView tvCustomTip;
    TextView tvGroupUser;
    ImageView imgOperate;
    LinearLayout llOperate;

    public PaperMessageView(Context context, ICustomMessageViewGroup parentView, CustomMessageExt customMessage, boolean isSelf) {
        this.context = context;
        this.mParentView = parentView;
        this.mCustomMessage = customMessage;
        this.isSelf = isSelf;
    }

    public void draw() {
        // Inflated with no parent and not attached; the next line hands it to the message group
        // that hosts it.
        View view = LayoutInflater.from(ProjectApp.getInstance()).inflate(R.layout.message_paper, null, false);
        mParentView.addMessageContentView(view);

        tvName = (TextView) view.findViewById(R.id.paperName);
        tvSubjectName = view.findViewById(R.id.tvSubjectName);
        tvEndTime = view.findViewById(R.id.endTime);
        tvGroupUser = view.findViewById(R.id.groupUser);
        imgOperate = view.findViewById(R.id.imgOperate);
        llOperate = view.findViewById(R.id.llOperate);

        tvName.setText(mCustomMessage.getName());
        if (StringUtil.isNotEmpty(mCustomMessage.getSubjectName())) {
            // Only the first character of the subject name is shown, e.g. "Math" gives "M"; the
            // isNotEmpty check keeps substring from failing on an empty name.
            tvSubjectName.setText(mCustomMessage.getSubjectName().substring(0, 1));
            tvSubjectName.setVisibility(View.VISIBLE);
        } else {
            tvSubjectName.setVisibility(View.GONE);
        }
        tvCustomTip = view.findViewById(R.id.tvCustomTip);
        if (StringUtil.isNotEmpty(mCustomMessage.getCustomTip())) {
            Log.e("LessonItemMessageView", mCustomMessage.getCustomTip());
            tvCustomTip.setText(mCustomMessage.getCustomTip());
            tvCustomTip.setVisibility(View.VISIBLE);
        } else {
            tvCustomTip.setVisibility(View.GONE);
        }
        // The end time is shown exactly as the message carries it, after a fixed label;
        // modifyEndTime replaces this text after a successful change.
        tvEndTime.setText("截止时间：" + mCustomMessage.getEndTime());

        if (isSelf) {
            llOperate.setVisibility(View.VISIBLE);
        } else {
            llOperate.setVisibility(View.GONE);
        }
        // The listener is set even when the area is hidden; showOperate repeats its own id and
        // owner checks, so visibility is not the only guard.
        llOperate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showOperate(imgOperate);
            }
        });

        view.setClickable(true);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A message with id 0 is ignored; otherwise a Paper carrying only the id and name
                // is built for the detail screen.
                if (mCustomMessage.getId() == 0) {
                    return;
                }
                Paper paper = new Paper();
                paper.setId(mCustomMessage.getId());
                paper.setName(mCustomMessage.getName());
                PaperDetailActivity.actionStart(context, paper);
            }
        });
    }

    /**
     * Does nothing unless the message has a nonzero paper id and its user id equals the logged-in
     * one from PreferenceUtil; otherwise it fetches the paper so the menu reflects server state
     * rather than the message.
     */
    private void showOperate(View v) {
        if (mCustomMessage.getId() == 0
                || mCustomMessage.getUserId() != PreferenceUtil.getUserId()) {
            return;
        }
        RequestParams params = new RequestParams();
        params.put("id", mCustomMessage.getId());
        // The post is asynchronous and the popup is built only in onSuccess, anchored to v, so no
        // menu appears unless the request succeeds.
        AppHttpClient.getHttpClient(context).post("/paper/GetPaperInfo", params, new HttpBaseHandler<Paper>(context) {
            @Override
            public BaseResult<Paper> getBaseResult(String responseString) {
                // The anonymous TypeReference keeps the generic argument, so the result's data is
                // parsed as a Paper rather than a plain map.
                return JSON.parseObject(responseString, new TypeReference<BaseResult<Paper>>(){});
            }

            @Override
            public void onSuccess(Paper paper, Header[] headers) {
                super.onSuccess(paper, headers);
                // Entries are added in display order; copy, modify end time, question mark and the
                // three statistics entries are always present, the rest depend on the fetched
                // paper. E.g. an unfinished paper that can be finished, cannot be marked all and
                // has no redo marking yields copy, modify end time, finish, mark, question mark,
                // score rank, error rank and select percent: eight items.
                List<String> operateList = new ArrayList<>();
                operateList.add(context.getString(R.string.copy));
                operateList.add(context.getString(R.string.modify_end_time));
                if (paper.canFinishAnswer()) {
                    operateList.add(context.getString(R.string.finish_paper));
                }
                // Exactly one of view and mark is added; both open the same student list screen.
                if (paper.isFinish()) {
                    operateList.add(context.getString(R.string.view));
                } else {
                    operateList.add(context.getString(R.string.mark));
                }
                operateList.add(context.getString(R.string.question_mark));
                if (paper.canMarkAll()) {
                    operateList.add(context.getString(R.string.mark_all));
                }
                if (paper.isRedoMark()) {
                    operateList.add(context.getString(R.string.error_mark));
                }
                operateList.add(context.getString(R.string.score_rank));
                operateList.add(context.getString(R.string.error_rank));
                operateList.add(context.getString(R.string.select_percent));
                new XUISimplePopup(context, operateList.toArray(new String[operateList.size()]))
                        .create(new XUISimplePopup.OnPopupItemClickListener() {
                            @Override
                            public void onItemClick(XUISimpleAdapter parent, AdapterItem item, int position) {
                                // The Paper handed on is rebuilt from the message, not taken from
                                // the server response, so it carries only id, name and end time.
                                Paper paper = new Paper();
                                paper.setId(mCustomMessage.getId());
                                paper.setName(mCustomMessage.getName());
                                // The message holds its end time as "yyyy-MM-dd HH:mm"; when that
                                // is empty or parsing leaves the date null, the current time is
                                // used, so modifyEndTime always has a date to seed its dialogs
                                // from.
                                if (StringUtil.isNotEmpty(mCustomMessage.getEndTime())) {
                                    paper.setEndTime(StringUtil.stringToDate(mCustomMessage.getEndTime(), "yyyy-MM-dd HH:mm"));
                                }
                                if (paper.getEndTime() == null) {
                                    paper.setEndTime(new Date());
                                }
                                // The pick is matched by title against the same string resources
                                // used to build the list, so the list and these checks stay in
                                // step only while both use the same resource ids.
                                if (item.getTitle().equals(context.getString(R.string.copy))) {
                                    copy(paper);
                                } else if (item.getTitle().equals(context.getString(R.string.modify_question))) {
                                    PaperModifyAnswerActivity.actionStart(context, paper.getId());
                                } else if (item.getTitle().equals(context.getString(R.string.modify_end_time))) {
                                    modifyEndTime(paper);
                                } else if (item.getTitle().equals(context.getString(R.string.finish_paper))) {
                                    finishAll(paper);
                                } else if (item.getTitle().equals(context.getString(R.string.view))) {
                                    MarkStudentListActivity.actionStart(context, paper);
                                } else if (item.getTitle().equals(context.getString(R.string.mark))) {
                                    MarkStudentListActivity.actionStart(context, paper);
                                } else if (item.getTitle().equals(context.getString(R.string.question_mark))) {
                                    QuestionMarkListActivity.actionStart(context, paper);
                                } else if (item.getTitle().equals(context.getString(R.string.mark_all))) {
                                    markAll(paper);
                                } else if (item.getTitle().equals(context.getString(R.string.error_mark))) {
                                    RedoMarkStudentListActivity.actionStart(context, paper);
                                } else if (item.getTitle().equals(context.getString(R.string.score_rank))) {
                                    PaperScoreRankActivity.actionStart(context, paper);
                                } else if (item.getTitle().equals(context.getString(R.string.error_rank))) {
                                    PaperErrorRankActivity.actionStart(context, paper);
                                } else if (item.getTitle().equals(context.getString(R.string.select_percent))) {
                                    PaperChoiceQuestionRateActivity.actionStart(context, paper);
                                }
                            }
                        })
                        .setHasDivider(true)
                        .show(v);
            }
        });
    }

    /**
     * Asks the server to copy the paper; the response data is the new paper's id as a string,
     * which opens the add-paper screen for that id. Long.parseLong throws NumberFormatException if
     * the string is not a decimal number.
     */
    private void copy(final Paper info) {
        RequestParams params = new RequestParams();
        params.put("id", info.getId());
        AppHttpClient.getHttpClient(context).post("/paper/copy", params, new HttpBaseHandler<String>(context) {
            @Override
            public BaseResult<String> getBaseResult(String responseString) {
                return JSON.parseObject(responseString, new TypeReference<BaseResult<String>>(){});
            }

            @Override
            public void onSuccess(String s, Header[] headers) {
                AddPaperActivity.actionStart(context, Long.parseLong(s));
            }
        });
    }

    /**
     * Shows a date dialog and, once a date is set, a 24-hour time dialog, both seeded from info's
     * end time; only after both are confirmed is the new time posted. Date.getYear counts from
     * 1900, hence the +1900, while Date.getMonth and the date dialog both count months from 0.
     */
    private void modifyEndTime(final Paper info) {
        new DatePickerDialog(context,
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, final int year, final int month, final int dayOfMonth) {
                        new TimePickerDialog(context,
                                new TimePickerDialog.OnTimeSetListener() {
                                    @Override
                                    public void onTimeSet(TimePicker timePicker, int hour, int minute) {
                                        // The month goes from 0-based to 1-based and no field is
                                        // zero-padded: year Y, month index 2, day 7, hour 9,
                                        // minute 5 give "Y-3-7 9:5:00".
                                        final String newEndDate = year + "-" + (month+1) + "-" + dayOfMonth + " " + hour + ":" + minute + ":00";
                                        RequestParams params = new RequestParams();
                                        params.put("id", info.getId());
                                        params.put("endTime", newEndDate);
                                        AppHttpClient.getHttpClient(context).post("/paper/ModifyEndTime", params, new HttpBaseHandler<String>(context) {
                                            @Override
                                            public BaseResult<String> getBaseResult(String responseString) {
                                                return JSON.parseObject(responseString, new TypeReference<BaseResult<String>>(){});
                                            }

                                            @Override
                                            public void onSuccess(String s, Header[] headers) {
                                                // The string always ends in ":00", which matches the
                                                // literal "00" in this pattern. The local Paper, the
                                                // label and mCustomMessage all take the new end
                                                // time.
                                                info.setEndTime(StringUtil.stringToDate(newEndDate, "yyyy-MM-dd HH:mm:00"));
                                                // Storing the formatted time back into the message
                                                // means the next popup pick rebuilds its Paper, and
                                                // seeds the dialogs, with this end time.
                                                mCustomMessage.setEndTime(StringUtil.dateToString(info.getEndTime(), "yyyy-MM-dd HH:mm"));
                                                tvEndTime.setText("截止时间：" + StringUtil.dateToString(info.getEndTime(), "yyyy-MM-dd HH:mm"));
                                                CommonUtils.showToast("操作成功");
                                            }
                                        });
                                    }
                                }, info.getEndTime().getHours(), info.getEndTime().getMinutes(), true)
                                .show();
                    }
                },
                info.getEndTime().getYear()+1900,
                info.getEndTime().getMonth(),
                info.getEndTime().getDate())
                .show();
    }

    /**
     * Posts the paper id to the finish-all endpoint; success only shows a toast and changes no
     * local state or view.
     */
    private void finishAll(final Paper info) {
        RequestParams params = new RequestParams();
        params.put("id", info.getId());
        AppHttpClient.getHttpClient(context).post("/paper/FinishAll", params, new HttpBaseHandler<String>(context) {
            @Override
            public BaseResult<String> getBaseResult(String responseString) {
                return JSON.parseObject(responseString, new TypeReference<BaseResult<String>>(){});
            }

            @Override
            public void onSuccess(String s, Header[] headers) {
                CommonUtils.showToast("操作成功");
            }
        });
    }

    /**
     * Posts the paper id to the mark-all endpoint; as with finishAll, success only shows a toast
     * and nothing local is updated.
     */
    private void markAll(final Paper info) {
        RequestParams params = new RequestParams();
        params.put("id", info.getId());
        AppHttpClient.getHttpClient(context).post("/paper/MarkAll", params, new HttpBaseHandler<String>(context) {
            @Override
            public BaseResult<String> getBaseResult(String responseString) {
                return JSON.parseObject(responseString, new TypeReference<BaseResult<String>>(){});
            }

            @Override
            public void onSuccess(String s, Header[] headers) {
                CommonUtils.showToast("操作成功");
            }
        });
    }
}
