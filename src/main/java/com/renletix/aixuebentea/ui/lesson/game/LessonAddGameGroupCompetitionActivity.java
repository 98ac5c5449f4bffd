/*
 * Edits a group-competition mini-game lesson item: its title, two string lists (right and error
 * entries), a difficulty level, a recommended study time, a show-to-student flag, a description, a
 * lesson period and open times. initView reads chapter and lessonItem from the intent, puts
 * adapters over rightList and errorList, shows the description fragment and then loads data. For
 * an existing id, getData fetches the game detail and then chains getLessonItem. For id 0 it seeds
 * defaults and calls getDefault. Both chains end in setTime, which draws either one start/end pair
 * or per-group rows. The lessonItem field is shared state that each response replaces wholesale.
 * save validates the inputs, posts everything and, on success, broadcasts a refresh and finishes.
 */
package com.renletix.aixuebentea.ui.lesson.game;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.lesson.LessonGameGroupCompetitionAdapter;
import com.renletix.aixuebentea.dialog.DateTimeDialog;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.lesson.LessonGameGroupCompetition;
import com.renletix.aixuebentea.model.lesson.LessonGameGroupCompetitionDetail;
import com.renletix.aixuebentea.model.lesson.LessonGameType;
import com.renletix.aixuebentea.model.lesson.LessonItem;
import com.renletix.aixuebentea.model.lesson.LessonItemGroupTime;
import com.renletix.aixuebentea.model.task.TaskExam;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.ui.lesson.receiver.LessonItemRefreshReceiver;
import com.renletix.aixuebentea.ui.task.SetTaskContentActivity;
import com.renletix.aixuebentea.ui.task.fregment.TaskExamContentFragment;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.widget.XUIWrapContentListView;
import com.xuexiang.xui.widget.dialog.DialogLoader;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * chapter must be non-null whenever getDefault or save runs, because both read ids from it without
 * a check.
 */
public class LessonAddGameGroupCompetitionActivity extends BaseTitleBarActivity {
    /**
     * Request code passed to the content editor and matched again in onActivityResult.
     */
    private final int REQ_CONTENT = 7;

    @Bind(R.id.stvTitle)
    SuperTextView stvTitle;
    @Bind(R.id.llContent)
    LinearLayout llContent;
    @Bind(R.id.rightListView)
    XUIWrapContentListView rightListView;
    @Bind(R.id.errorListView)
    XUIWrapContentListView errorListView;
    @Bind(R.id.etRecommendStudyTime)
    EditText etRecommendStudyTime;
    @Bind(R.id.stvShowStudent)
    SuperTextView stvShowStudent;
    @Bind(R.id.stvStar)
    SuperTextView stvStar;
    @Bind(R.id.stvLessonTime)
    SuperTextView stvLessonTime;
    @Bind(R.id.stvStartTime)
    SuperTextView stvStartTime;
    @Bind(R.id.stvEndTime)
    SuperTextView stvEndTime;
    @Bind(R.id.llTime)
    LinearLayout llTime;
    @Bind(R.id.llMultiple)
    LinearLayout llMultiple;

    /**
     * Supplies LessonId for getDefault and save, and ChapterId for save.
     */
    private LessonItem chapter;
    /**
     * Replaced by each server response (game detail, GetLessonItem, GetLessonItemDefault), so time
     * edits made on an older instance are lost if a response arrives later.
     */
    private LessonItem lessonItem;
    /**
     * Difficulty kept as a string that is always one of starVal or a server integer turned into
     * text; save parses it back with Integer.parseInt.
     */
    private String star = "1";

    private FragmentManager fm = getSupportFragmentManager();
    private LessonGameGroupCompetitionAdapter rightAdapter;
    private LessonGameGroupCompetitionAdapter errorAdapter;
    /**
     * These exact list instances are handed to the adapters and later to save, so entries added
     * here show in the lists after notifyDataSetChanged and are sent as-is.
     */
    private List<String> rightList = new ArrayList<>();
    private List<String> errorList = new ArrayList<>();

    /**
     * Parallel to starVal by index: label i stands for value i+1, so index 1 is the label for
     * value "2".
     */
    private String[] starText = new String[]{"低", "中", "高"};
    private String[] starVal = new String[]{"1", "2", "3"};

    /**
     * Both items travel as serializable extras. lessonItem may be null, and setContent later
     * replaces a null with a fresh LessonItem.
     */
    public static void actionStart(Context context, LessonItem chapter, LessonItem lessonItem) {
        Intent intent = new Intent(context, LessonAddGameGroupCompetitionActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, chapter);
        intent.putExtra(ConstantsUtil.BUNDLE_LESSON_ITEM, lessonItem);
        context.startActivity(intent);
    }

    /**
     * Id 0 marks an item not yet saved and selects the add title; any other id selects the edit
     * title.
     */
    @Override
    protected String getPageTitle() {
        return lessonItem.getId() == 0 ? "添加小游戏(分组竞争)" : "编辑小游戏(分组竞争)";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lesson_add_game_group_competition;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        Intent intent = getIntent();
        chapter = (LessonItem) intent.getSerializableExtra(ConstantsUtil.BUNDLE);
        lessonItem = (LessonItem) intent.getSerializableExtra(ConstantsUtil.BUNDLE_LESSON_ITEM);
        // Each adapter wraps its list by reference. The trailing numbers 20 and 10 are simply
        // passed through to the adapter.
        rightAdapter = new LessonGameGroupCompetitionAdapter(this, rightList, 20);
        rightListView.setAdapter(rightAdapter);
        errorAdapter = new LessonGameGroupCompetitionAdapter(this, errorList, 10);
        errorListView.setAdapter(errorAdapter);
        // setContent runs before the branch below and creates lessonItem if it was null.
        setContent();
        if (lessonItem != null) {
            // An existing item that is not custom keeps its title read-only.
            if (lessonItem.getId() != 0 && !lessonItem.isCustom()) {
                stvTitle.getCenterEditText().setEnabled(false);
            }
            // The period picker appears only when the item spans more than one lesson period. A
            // stored period of 0 is raised to 1 first, so the label reads "课时1" rather than "课时0".
            if (lessonItem.getLessonUseTime() > 1) {
                if (lessonItem.getLessonTime() == 0) {
                    lessonItem.setLessonTime(1);
                }
                stvLessonTime.setRightString("课时" + lessonItem.getLessonTime());
                stvLessonTime.setVisibility(View.VISIBLE);
            } else {
                stvLessonTime.setVisibility(View.GONE);
            }
            getData();
        } else {
            setDefaultData();
        }
    }

    /**
     * Seeds two empty entries in each list and the lowest difficulty. save rejects empty entries,
     * so the user must fill all four before saving.
     */
    private void setDefaultData() {
        rightList.add("");
        rightList.add("");
        errorList.add("");
        errorList.add("");
        star = "1";
        stvStar.setRightString("低");
        rightAdapter.notifyDataSetChanged();
        errorAdapter.notifyDataSetChanged();
    }

    /**
     * Ensures lessonItem exists and that its description is never empty, using "无" as a
     * placeholder. It then wraps the description in a TaskExam and replaces the fragment in
     * flContent, so each call redraws the shown content. commitAllowingStateLoss lets the call run
     * from network callbacks and onActivityResult even after state is saved, at the risk of the
     * transaction being dropped on restore.
     */
    private void setContent() {
        if (lessonItem == null) {
            lessonItem = new LessonItem();
        }
        if (StringUtil.isEmpty(lessonItem.getDescribe())) {
            lessonItem.setDescribe("无");
        }
        FragmentTransaction transaction = fm.beginTransaction();
        Bundle bundle = new Bundle();
        TaskExam taskExam = new TaskExam();
        taskExam.setExamContent(lessonItem.getDescribe());
        bundle.putSerializable(ConstantsUtil.BUNDLE, taskExam);
        TaskExamContentFragment taskExamContentFragment = new TaskExamContentFragment();
        taskExamContentFragment.setArguments(bundle);
        transaction.replace(R.id.flContent, taskExamContentFragment);
        transaction.commitAllowingStateLoss();
    }

    /**
     * isAssignToTeacher selects the mode. True shows one start/end pair in llTime and stores times
     * on lessonItem. False builds per-group rows in llMultiple that store times on each
     * LessonItemGroupTime.
     */
    private void setTime() {
        if (lessonItem == null) {
            return;
        }
        if (lessonItem.isAssignToTeacher()) {
            if (lessonItem.getStartTime() != null) {
                stvStartTime.setRightString(StringUtil.dateToString(lessonItem.getStartTime()));
                // When a time is set, the right icon becomes a clear button; when empty, it is a
                // picker icon. The listeners below use this same null test to choose what a tap
                // does.
                stvStartTime.setRightIcon(R.drawable.image_ic_cancel_pressed);
            } else {
                stvStartTime.setRightIcon(R.drawable.datepicker);
            }
            if (lessonItem.getEndTime() != null) {
                stvEndTime.setRightIcon(R.drawable.image_ic_cancel_pressed);
                stvEndTime.setRightString(StringUtil.dateToString(lessonItem.getEndTime()));
            } else {
                stvEndTime.setRightIcon(R.drawable.datepicker);
            }
            // Tapping the icon clears a set time from both the label and the model. With no time
            // set, performClick sends the row's click through the bound onClick, which opens the
            // date picker.
            stvStartTime.setRightImageViewClickListener(new SuperTextView.OnRightImageViewClickListener() {
                @Override
                public void onClickListener(ImageView imageView) {
                    if (lessonItem.getStartTime() != null) {
                        stvStartTime.setRightString("");
                        lessonItem.setStartTime(null);
                        stvStartTime.setRightIcon(R.drawable.datepicker);
                    } else {
                        stvStartTime.performClick();
                    }
                }
            });
            stvEndTime.setRightImageViewClickListener(new SuperTextView.OnRightImageViewClickListener() {
                @Override
                public void onClickListener(ImageView imageView) {
                    if (lessonItem.getEndTime() != null) {
                        stvEndTime.setRightString("");
                        lessonItem.setEndTime(null);
                        stvEndTime.setRightIcon(R.drawable.datepicker);
                    } else {
                        stvEndTime.performClick();
                    }
                }
            });

            llMultiple.setVisibility(View.GONE);
            llTime.setVisibility(View.VISIBLE);
        } else {
            setMultipleTimeView();
            llTime.setVisibility(View.GONE);
            llMultiple.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Rebuilds the group rows from scratch, so repeated calls never duplicate them. Each row's
     * listeners capture that row's groupTime, so picks and clears write straight into the list
     * that save serializes. Both the Date and its formatted string are stored, but save reads only
     * the string.
     */
    private void setMultipleTimeView() {
        // With no group list, the container is left untouched, and setTime still makes it visible.
        if (lessonItem == null || lessonItem.getLessonItemGroupTimeList() == null) {
            return;
        }
        llMultiple.removeAllViews();
        llMultiple.setVisibility(View.GONE);
        LayoutInflater inflater = LayoutInflater.from(this);
        for (final LessonItemGroupTime groupTime : lessonItem.getLessonItemGroupTimeList()) {
            View view = inflater.inflate(R.layout.include_group_time, null);
            final TextView tvGroupName = view.findViewById(R.id.tvGroupName);
            final SuperTextView stvNewStartTime = view.findViewById(R.id.stvStartTime);
            final SuperTextView stvNewEndTime = view.findViewById(R.id.stvEndTime);
            tvGroupName.setText(groupTime.getGroupName());
            if (StringUtil.isNotEmpty(groupTime.getStartTimeStr())) {
                stvNewStartTime.setRightString(groupTime.getStartTimeStr());
                stvNewStartTime.setRightIcon(R.drawable.image_ic_cancel_pressed);
            } else {
                stvNewStartTime.setRightIcon(R.drawable.datepicker);
            }
            if (StringUtil.isNotEmpty(groupTime.getEndTimeStr())) {
                stvNewEndTime.setRightString(groupTime.getEndTimeStr());
                stvNewEndTime.setRightIcon(R.drawable.image_ic_cancel_pressed);
            } else {
                stvNewEndTime.setRightIcon(R.drawable.datepicker);
            }
            stvNewStartTime.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Unlike the single-pair picker, the group picker always opens at the current
                    // time rather than at the stored one.
                    DateTimeDialog.showDateTimeDialog(mContext, new Date(), new DateTimeDialog.OnSelectDateTimeListener() {
                        @Override
                        public void onSelectDateTime(Date date) {
                            stvNewStartTime.setRightString(StringUtil.dateToString(date));
                            groupTime.setStartTime(date);
                            groupTime.setStartTimeStr(StringUtil.dateToString(date));
                            stvNewStartTime.setRightIcon(R.drawable.image_ic_cancel_pressed);
                        }
                    });

                }
            });
            stvNewStartTime.setRightImageViewClickListener(new SuperTextView.OnRightImageViewClickListener() {
                @Override
                public void onClickListener(ImageView imageView) {
                    // The clear-or-pick choice here tests the stored string, not the Date, because
                    // the string is what save sends.
                    if (StringUtil.isNotEmpty(groupTime.getStartTimeStr())) {
                        stvNewStartTime.setRightString("");
                        groupTime.setStartTime(null);
                        groupTime.setStartTimeStr("");
                        stvNewStartTime.setRightIcon(R.drawable.datepicker);
                    } else {
                        stvNewStartTime.performClick();
                    }
                }
            });
            stvNewEndTime.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DateTimeDialog.showDateTimeDialog(mContext, new Date(), new DateTimeDialog.OnSelectDateTimeListener() {
                        @Override
                        public void onSelectDateTime(Date date) {
                            stvNewEndTime.setRightString(StringUtil.dateToString(date));
                            groupTime.setEndTime(date);
                            groupTime.setEndTimeStr(StringUtil.dateToString(date));
                            stvNewEndTime.setRightIcon(R.drawable.image_ic_cancel_pressed);
                        }
                    });
                }
            });
            stvNewEndTime.setRightImageViewClickListener(new SuperTextView.OnRightImageViewClickListener() {
                @Override
                public void onClickListener(ImageView imageView) {
                    if (StringUtil.isNotEmpty(groupTime.getEndTimeStr())) {
                        stvNewEndTime.setRightString("");
                        groupTime.setEndTime(null);
                        groupTime.setEndTimeStr("");
                        stvNewEndTime.setRightIcon(R.drawable.datepicker);
                    } else {
                        stvNewEndTime.performClick();
                    }
                }
            });
            llMultiple.addView(view);
        }
        llMultiple.setVisibility(View.VISIBLE);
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

    /**
     * One handler serves six ids, and the binder routes every listener here.
     */
    @OnClick({R.id.llSave, R.id.stvContent, R.id.stvLessonTime, R.id.stvStar, R.id.stvStartTime, R.id.stvEndTime})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.llSave:
                save();
                break;
            case R.id.stvContent:
                // The editor result comes back to onActivityResult under REQ_CONTENT.
                SetTaskContentActivity.actionStartForResult(this, lessonItem != null ? lessonItem.getDescribe() : "", REQ_CONTENT);
                break;
            case R.id.stvLessonTime:
                // Mirrors initView, which hides this row unless the item spans more than one
                // period.
                if (lessonItem == null || lessonItem.getLessonUseTime() <= 1) {
                    return;
                }
                int selectIndex = 0;
                // The stored period is 1-based and the dialog index is 0-based. Period 3 gives
                // index 2, and an unset period of 0 keeps index 0.
                if (lessonItem.getLessonTime() > 0) {
                    selectIndex = lessonItem.getLessonTime() - 1;
                }
                // For a lessonUseTime of 3 this builds the labels 第1课时, 第2课时 and 第3课时.
                final String[] lessonTimes = new String[lessonItem.getLessonUseTime()];
                for (int i = 0; i < lessonItem.getLessonUseTime(); i++) {
                    lessonTimes[i] = "第" + (i + 1) + "课时";
                }
                DialogLoader.getInstance().showSingleChoiceDialog(this, getString(R.string.select_lesson_item_time), lessonTimes, selectIndex, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Guards against an index past the labels; the chosen index is stored back
                        // as a 1-based period.
                        if (which >= lessonTimes.length) {
                            return;
                        }
                        lessonItem.setLessonTime(which + 1);
                        stvLessonTime.setRightString(lessonTimes[which]);
                    }
                }, getString(R.string.yes), getString(R.string.no));
                break;
            case R.id.stvStar:
                int selectIndex2 = 0;
                // Linear search for the current value; for star "3" the dialog preselects index 2.
                // An unmatched value leaves the first option selected.
                for (int i = 0; i < starVal.length; i++) {
                    if (star.equals(starVal[i])) {
                        selectIndex2 = i;
                    }
                }
                DialogLoader.getInstance().showSingleChoiceDialog(this, "选择游戏难度", starText, selectIndex2, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which >= starVal.length) {
                            return;
                        }
                        star = starVal[which];
                        stvStar.setRightString(starText[which]);
                    }
                }, getString(R.string.yes), getString(R.string.no));
                break;
            case R.id.stvStartTime:
                // The picker opens at the stored time when there is one, otherwise at now. The
                // callback creates lessonItem if it is still missing before storing the date.
                Date startTime = new Date();
                if (lessonItem != null && lessonItem.getStartTime() != null) {
                    startTime = lessonItem.getStartTime();
                }
                DateTimeDialog.showDateTimeDialog(mContext, startTime, new DateTimeDialog.OnSelectDateTimeListener() {
                    @Override
                    public void onSelectDateTime(Date date) {
                        stvStartTime.setRightString(StringUtil.dateToString(date));
                        if (lessonItem == null) {
                            lessonItem = new LessonItem();
                        }
                        lessonItem.setStartTime(date);
                        stvStartTime.setRightIcon(R.drawable.image_ic_cancel_pressed);
                    }
                });
                break;
            case R.id.stvEndTime:
                Date endTime = new Date();
                if (lessonItem != null && lessonItem.getEndTime() != null) {
                    endTime = lessonItem.getEndTime();
                }
                DateTimeDialog.showDateTimeDialog(mContext, endTime, new DateTimeDialog.OnSelectDateTimeListener() {
                    @Override
                    public void onSelectDateTime(Date date) {
                        stvEndTime.setRightString(StringUtil.dateToString(date));
                        if (lessonItem == null) {
                            lessonItem = new LessonItem();
                        }
                        lessonItem.setEndTime(date);
                        stvEndTime.setRightIcon(R.drawable.image_ic_cancel_pressed);
                    }
                });
                break;
        }
    }

    private void getData() {
        // An unsaved item gets the default lists, then the lesson's default item, which decides
        // the time mode in setTime.
        if (lessonItem.getId() == 0) {
            setDefaultData();
            getDefault();
            return;
        }
        RequestParams params = new RequestParams();
        params.put("lessonItemId", lessonItem.getId());
        httpClient.post("/lesson/GetLessonGameGroupCompetition", params, new HttpBaseHandler<LessonGameGroupCompetitionDetail>(this) {
            @Override
            public BaseResult<LessonGameGroupCompetitionDetail> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<LessonGameGroupCompetitionDetail>>() {
                });
            }

            @Override
            public void onSuccess(LessonGameGroupCompetitionDetail detail, Header[] headers) {
                lessonItem = detail.getLessonItem();
                // addAll appends, so the lists are expected to be empty when the detail arrives.
                rightList.addAll(detail.getLessonGameGroupCompetition().getRightList());
                errorList.addAll(detail.getLessonGameGroupCompetition().getErrorList());
                stvTitle.setCenterEditString(lessonItem.getName());
                star = detail.getLessonGameGroupCompetition().getStar() + "";
                // The server difficulty is 1-based, and starText is indexed from 0: a difficulty
                // of 2 shows starText[1].
                stvStar.setRightString(starText[detail.getLessonGameGroupCompetition().getStar() - 1]);
                // A value of 0 or less leaves the field empty, which save then rejects until the
                // user fills it in.
                etRecommendStudyTime.setText(lessonItem.getRecommendStudyTime() > 0 ? lessonItem.getRecommendStudyTime() + "" : "");
                stvShowStudent.setCheckBoxChecked(lessonItem.isShowStudent());
                // Redraws the description from the freshly loaded item.
                setContent();
                rightAdapter.notifyDataSetChanged();
                errorAdapter.notifyDataSetChanged();
                // Chained after the detail so that setTime draws from the item returned by
                // GetLessonItem.
                getLessonItem();
            }
        });
    }

    private void getLessonItem() {
        RequestParams params = new RequestParams();
        params.put("lessonItemId", lessonItem.getId());
        httpClient.post("/lesson/GetLessonItem", params, new HttpBaseHandler<LessonItem>(this) {
            @Override
            public BaseResult<LessonItem> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<LessonItem>>() {
                });
            }

            @Override
            public void onSuccess(LessonItem detail, Header[] headers) {
                super.onSuccess(detail, headers);
                // This response replaces lessonItem again. The title, lists and description
                // already on screen keep the values from the detail response.
                lessonItem = detail;
                setTime();
            }
        });
    }

    private void getDefault() {
        RequestParams params = new RequestParams();
        // Reads the lesson id from chapter, so chapter must not be null here.
        params.put("lessonId", chapter.getLessonId());
        httpClient.post("/lesson/GetLessonItemDefault", params, new HttpBaseHandler<LessonItem>(this) {
            @Override
            public BaseResult<LessonItem> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<LessonItem>>() {
                });
            }

            @Override
            public void onSuccess(LessonItem detail, Header[] headers) {
                super.onSuccess(detail, headers);
                // The default item becomes lessonItem, and its id is what save later sends as Id.
                lessonItem = detail;
                setTime();
            }
        });
    }

    private void save() {
        // Checks run in order and stop at the first failure with a toast: title, recommended time,
        // both lists non-empty, then each entry.
        if (StringUtil.isEmpty(stvTitle.getCenterEditValue())) {
            CommonUtils.showToast("请输入标题");
            return;
        }
        if (StringUtil.isEmpty(etRecommendStudyTime.getText().toString())) {
            CommonUtils.showToast(R.string.please_input_lesson_item_recommend_study_time);
            return;
        }
        if (lessonItem == null) {
            lessonItem = new LessonItem();
        }
        if (rightList.size() == 0) {
            CommonUtils.showToast("请添加正确项");
            return;
        }
        if (errorList.size() == 0) {
            CommonUtils.showToast("请添加干扰项");
            return;
        }
        // The toast reports a 1-based position, so an empty third right entry names item 3.
        for (int i = 0; i < rightList.size(); i++) {
            if (StringUtil.isEmpty(rightList.get(i))) {
                CommonUtils.showToast("请填写正确项第" + (i + 1) + "项");
                return;
            }
        }
        for (int i = 0; i < errorList.size(); i++) {
            if (StringUtil.isEmpty(errorList.get(i))) {
                CommonUtils.showToast("请填写干扰项第" + (i + 1) + "项");
                return;
            }
        }
        RequestParams params = new RequestParams();
        params.put("Id", lessonItem.getId());
        params.put("LessonId", chapter.getLessonId());
        params.put("ChapterId", chapter.getId());
        params.put("Name", stvTitle.getCenterEditValue());
        params.put("recommendStudyTime", etRecommendStudyTime.getText().toString());
        params.put("LessonTime", lessonItem.getLessonTime());
        params.put("GameType", LessonGameType.GROUPCOMPETITION);
        params.put("IsShowStudent", stvShowStudent.getCheckBoxIsChecked());
        // The "{SERVER_PATH}" token is stripped from the description before sending. An empty
        // description sends no Describe parameter at all.
        if (StringUtil.isNotEmpty(lessonItem.getDescribe())) {
            params.put("Describe", lessonItem.getDescribe().replace("{SERVER_PATH}", ""));
        }
        params.put("WordFile", lessonItem.getWordFile());
        LessonGameGroupCompetition lessonGameGroupCompetition = new LessonGameGroupCompetition();
        // star always comes from starVal or from a server integer, so parseInt receives a digit
        // string.
        lessonGameGroupCompetition.setStar(Integer.parseInt(star));
        lessonGameGroupCompetition.setRightList(rightList);
        lessonGameGroupCompetition.setErrorList(errorList);
        lessonGameGroupCompetition.setTitle(stvTitle.getCenterEditValue());
        // The game's own settings go as one fastjson string: difficulty, both lists and the title.
        params.put("GameContent", JSON.toJSON(lessonGameGroupCompetition).toString());
        // Single mode sends StartTime and EndTime, with empty strings for unset times. Group mode
        // sends indexed fields such as GroupId[0], GroupName[0], GroupStartTime[0] and
        // GroupEndTime[0] for each group in list order. With neither a single mode nor a group
        // list, no time fields are sent.
        if (lessonItem.isAssignToTeacher()) {
            params.put("StartTime", lessonItem != null && lessonItem.getStartTime() != null ? StringUtil.dateToString(lessonItem.getStartTime()) : "");
            params.put("EndTime", lessonItem != null && lessonItem.getEndTime() != null ? StringUtil.dateToString(lessonItem.getEndTime()) : "");
        } else if (lessonItem.getLessonItemGroupTimeList() != null) {
            int index = 0;
            for (LessonItemGroupTime groupTime : lessonItem.getLessonItemGroupTimeList()) {
                params.put("GroupId[" + index + "]", groupTime.getGroupId());
                params.put("GroupName[" + index + "]", groupTime.getGroupName());
                params.put("GroupStartTime[" + index + "]", StringUtil.isEmpty(groupTime.getStartTimeStr()) ? "" : groupTime.getStartTimeStr());
                params.put("GroupEndTime[" + index + "]", StringUtil.isEmpty(groupTime.getEndTimeStr()) ? "" : groupTime.getEndTimeStr());
                index++;
            }
        }
        httpClient.post("/lesson/SaveGame", params, new HttpBaseHandler<Long>(this) {
            @Override
            public BaseResult<Long> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<Long>>() {
                });
            }

            // On success, listeners of the lesson item refresh broadcast are notified before the
            // activity closes.
            @Override
            public void onSuccess(Long id, Header[] headers) {
                super.onSuccess(id, headers);
                LessonItemRefreshReceiver.sendBroadcast(LessonAddGameGroupCompetitionActivity.this);
                finish();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // Stores the edited description and redraws it through setContent. Any other request
            // code or a cancelled result leaves the item unchanged.
            if (requestCode == REQ_CONTENT) {
                if (lessonItem == null) {
                    lessonItem = new LessonItem();
                }
                lessonItem.setDescribe(data.getStringExtra(ConstantsUtil.BUNDLE));
                setContent();
            }
        }
    }
}
