/*
 * Screen for creating or editing a choose-the-word fill-in-the-blank game item. It edits a title,
 * a recommended study time, a show-to-student flag, an optional lesson time, a description shown
 * in a fragment, the answer entries in rightList, the distractor items in errorList, and start/end
 * times. Those times are either one pair or one pair per group. actionStart passes the chapter and
 * item, initView fills the views, and getData loads lists and item details from the server.
 * Several server replies replace the shared lessonItem. save validates the input, posts it to
 * /lesson/SaveGame, broadcasts a refresh and closes.
 */
package com.renletix.aixuebentea.ui.lesson.game;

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
import com.renletix.aixuebentea.adapter.lesson.LessonGameFillBlankAdapter;
import com.renletix.aixuebentea.adapter.lesson.LessonGameFillBlankQuestionAdapter;
import com.renletix.aixuebentea.dialog.DateTimeDialog;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.lesson.LessonGameFillBlank;
import com.renletix.aixuebentea.model.lesson.LessonGameSuperCategoryItem;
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
 * 添加选词填空小游戏
 */
public class LessonAddGameFillBlankActivity extends BaseTitleBarActivity {

    /**
     * These fields are filled by the view binder's bind and nulled by its unbind, so they are
     * usable only between initView and destruction.
     */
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
     * Request code passed to SetTaskContentActivity; onActivityResult matches it to take the
     * edited description.
     */
    private final int REQ_CONTENT = 7;
    private FragmentManager fm;
    /**
     * Supplies lessonId and ChapterId to every request and to save, and is dereferenced without a
     * null check there, so actionStart must pass it.
     */
    private LessonItem chapter;
    /**
     * The item being edited. setContent, a date pick or save create it when it is null, and the
     * GetLessonItemDefault and GetLessonItem replies replace it outright.
     */
    private LessonItem lessonItem;
    /**
     * The same list instance backs rightAdapter and is serialized as contentList in save, so the
     * adapter and the request always see the same entries.
     */
    private List<String> rightList;
    /**
     * Distractor items; tvAdd appends blanks here, and save sends the list as otherItemList.
     */
    private List<LessonGameSuperCategoryItem> errorList;
    private LessonGameFillBlankQuestionAdapter rightAdapter;
    private LessonGameFillBlankAdapter errorAdapter;

    public static void actionStart(Context context, LessonItem chapter, LessonItem lessonItem) {
        Intent intent = new Intent(context, LessonAddGameFillBlankActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, chapter);
        intent.putExtra(ConstantsUtil.BUNDLE_LESSON_ITEM, lessonItem);
        context.startActivity(intent);
    }

    /**
     * The lists are created here so the adapters built in initView wrap non-null lists that later
     * code only mutates in place.
     */
    public LessonAddGameFillBlankActivity() {
        fm = getSupportFragmentManager();
        rightList = new ArrayList<>();
        errorList = new ArrayList<>();
    }

    @Override
    protected String getPageTitle() {
        return lessonItem.getId() == 0 ? "添加小游戏(选词填空)" : "编辑小游戏(选词填空)";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lesson_add_fill_blank;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        Intent data = getIntent();
        chapter = (LessonItem)data.getSerializableExtra(ConstantsUtil.BUNDLE);
        lessonItem = (LessonItem)data.getSerializableExtra(ConstantsUtil.BUNDLE_LESSON_ITEM);
        // The adapters wrap the shared lists; every later change to a list is followed by
        // notifyDataSetChanged on its adapter.
        rightAdapter = new LessonGameFillBlankQuestionAdapter(this, rightList, 8);
        rightListView.setAdapter(rightAdapter);
        errorAdapter = new LessonGameFillBlankAdapter(this, errorList, 10);
        errorListView.setAdapter(errorAdapter);
        if(lessonItem != null) {
            stvTitle.setCenterEditString(lessonItem.getName());
            // An existing item that is not custom keeps its server title: the title field is
            // disabled, though save still sends its text.
            if(lessonItem.getId() != 0 && !lessonItem.isCustom()) {
                stvTitle.getCenterEditText().setEnabled(false);
            }
            // A recommended time of zero or less leaves the field empty, and save then refuses to
            // proceed until a value is typed.
            etRecommendStudyTime.setText(lessonItem.getRecommendStudyTime() > 0 ? lessonItem.getRecommendStudyTime() + "" : "");
            stvShowStudent.setCheckBoxChecked(lessonItem.isShowStudent());
            // The lesson time row appears only when the item spans more than one lesson. For
            // example, lessonUseTime 3 with lessonTime 0 is normalized to lessonTime 1 and shown
            // as "课时1".
            if(lessonItem.getLessonUseTime() > 1) {
                if(lessonItem.getLessonTime() == 0) {
                    lessonItem.setLessonTime(1);
                }
                stvLessonTime.setRightString("课时" + lessonItem.getLessonTime());
                stvLessonTime.setVisibility(View.VISIBLE);
            }else{
                stvLessonTime.setVisibility(View.GONE);
            }
        }
        // setContent runs first: it replaces a null lessonItem with a new LessonItem and renders
        // the description before any server data arrives.
        setContent();
        if(lessonItem != null) {
            getData();
        }else {
            setDefaultData();
        }
    }

    /**
     * Seeds two empty answer rows. save rejects any answer row left empty, so each must be filled
     * in.
     */
    private void setDefaultData() {
        rightList.add("");
        rightList.add("");
        rightAdapter.notifyDataSetChanged();
    }

    /**
     * Makes sure lessonItem exists and has a description, using "无" when it is empty. That
     * placeholder stays on lessonItem, so save sends it as Describe unless it is replaced. The
     * text is wrapped in a TaskExam for TaskExamContentFragment, which replaces whatever flContent
     * held. commitAllowingStateLoss lets this run from network callbacks and onActivityResult even
     * after state has been saved.
     */
    private void setContent() {
        if(lessonItem == null) {
            lessonItem = new LessonItem();
        }
        if(StringUtil.isEmpty(lessonItem.getDescribe())) {
            lessonItem.setDescribe("无");
        }
        FragmentTransaction ft = fm.beginTransaction();
        Bundle bundle = new Bundle();
        TaskExam taskExam = new TaskExam();
        taskExam.setExamContent(lessonItem.getDescribe());
        bundle.putSerializable(ConstantsUtil.BUNDLE, taskExam);
        TaskExamContentFragment taskExamContentFragment = new TaskExamContentFragment();
        taskExamContentFragment.setArguments(bundle);
        ft.replace(R.id.flContent, taskExamContentFragment);
        ft.commitAllowingStateLoss();
    }

    /**
     * Draws the time section for lessonItem's current mode. When assignToTeacher is set, a single
     * start/end pair is shown in llTime. Otherwise there is one row per group in llMultiple. A set
     * date shows the cancel icon, and tapping that icon clears the date; an empty date shows the
     * picker icon, and tapping it opens the picker.
     */
    private void setTime() {
        if(lessonItem == null) {
            return;
        }
        if(lessonItem.isAssignToTeacher()) {
            if (lessonItem.getStartTime() != null) {
                stvStartTime.setRightString(StringUtil.dateToString(lessonItem.getStartTime()));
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
            stvStartTime.setRightImageViewClickListener(new SuperTextView.OnRightImageViewClickListener() {
                @Override
                public void onClickListener(ImageView imageView) {
                    if (lessonItem.getStartTime() != null) {
                        stvStartTime.setRightString("");
                        lessonItem.setStartTime(null);
                        stvStartTime.setRightIcon(R.drawable.datepicker);
                    } else {
                        // performClick fires the listener bound in the view binder, which reaches
                        // onClick's stvStartTime case and opens the picker.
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
        }else{
            setMultipleTimeView();
            llTime.setVisibility(View.GONE);
            llMultiple.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Rebuilds one row per group. Picked or cleared dates are written to the group objects
     * themselves, both as a Date and as a formatted string, and save reads only the strings. Each
     * group picker opens at the current time rather than at the group's stored value.
     */
    private void setMultipleTimeView() {
        if(lessonItem == null || lessonItem.getLessonItemGroupTimeList() == null) {
            return;
        }
        // Clearing first keeps repeated calls from stacking duplicate rows. The container stays
        // hidden while it is rebuilt.
        llMultiple.removeAllViews();
        llMultiple.setVisibility(View.GONE);
        LayoutInflater layoutInflater = LayoutInflater.from(this);
        for(final LessonItemGroupTime group : lessonItem.getLessonItemGroupTimeList()) {
            View groupTime = layoutInflater.inflate(R.layout.include_group_time, null);
            TextView tvGroupName = (TextView) groupTime.findViewById(R.id.tvGroupName);
            final SuperTextView stvNewStartTime = (SuperTextView) groupTime.findViewById(R.id.stvStartTime);
            final SuperTextView stvNewEndTime = (SuperTextView) groupTime.findViewById(R.id.stvEndTime);

            tvGroupName.setText(group.getGroupName());
            if(StringUtil.isNotEmpty(group.getStartTimeStr())) {
                stvNewStartTime.setRightString(group.getStartTimeStr());
                stvNewStartTime.setRightIcon(R.drawable.image_ic_cancel_pressed);
            }else{
                stvNewStartTime.setRightIcon(R.drawable.datepicker);
            }
            if(StringUtil.isNotEmpty(group.getEndTimeStr())) {
                stvNewEndTime.setRightString(group.getEndTimeStr());
                stvNewEndTime.setRightIcon(R.drawable.image_ic_cancel_pressed);
            }else{
                stvNewEndTime.setRightIcon(R.drawable.datepicker);
            }

            stvNewStartTime.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DateTimeDialog.showDateTimeDialog(mContext, new Date(), new DateTimeDialog.OnSelectDateTimeListener() {
                        @Override
                        public void onSelectDateTime(Date date) {
                            stvNewStartTime.setRightString(StringUtil.dateToString(date));
                            group.setStartTime(date);
                            group.setStartTimeStr(StringUtil.dateToString(date));
                            stvNewStartTime.setRightIcon(R.drawable.image_ic_cancel_pressed);
                        }
                    });
                }
            });

            stvNewStartTime.setRightImageViewClickListener(new SuperTextView.OnRightImageViewClickListener() {
                @Override
                public void onClickListener(ImageView imageView) {
                    // Whether a group has a start time is judged by the formatted string, which is
                    // the value save sends, not by the Date.
                    if(StringUtil.isNotEmpty(group.getStartTimeStr())) {
                        stvNewStartTime.setRightString("");
                        group.setStartTime(null);
                        group.setStartTimeStr("");
                        stvNewStartTime.setRightIcon(R.drawable.datepicker);
                    }else{
                        stvNewStartTime.performClick();
                    }
                }
            });

            stvNewEndTime.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DateTimeDialog.showDateTimeDialog(mContext, new Date(), new DateTimeDialog.OnSelectDateTimeListener() {
                        @Override
                        public void onSelectDateTime(Date date) {
                            stvNewEndTime.setRightString(StringUtil.dateToString(date));
                            group.setEndTime(date);
                            group.setEndTimeStr(StringUtil.dateToString(date));
                            stvNewEndTime.setRightIcon(R.drawable.image_ic_cancel_pressed);
                        }
                    });
                }
            });

            stvNewEndTime.setRightImageViewClickListener(new SuperTextView.OnRightImageViewClickListener() {
                @Override
                public void onClickListener(ImageView imageView) {
                    if(StringUtil.isNotEmpty(group.getEndTimeStr())) {
                        stvNewEndTime.setRightString("");
                        group.setEndTime(null);
                        group.setEndTimeStr("");
                        stvNewEndTime.setRightIcon(R.drawable.datepicker);
                    }else {
                        stvNewEndTime.performClick();
                    }
                }
            });

            llMultiple.addView(groupTime);
        }
        llMultiple.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Pairs with removeActivity in onDestroy, so the activity is registered only between its
        // first resume and its destruction.
        addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        removeActivity(this);
    }

    @OnClick({R.id.stvContent, R.id.tvAdd, R.id.stvLessonTime, R.id.stvStartTime, R.id.stvEndTime, R.id.llSave})
    public void onClick(final View view) {
        switch (view.getId()) {
            case R.id.stvContent:
                // An empty string is sent when there is no item. The edited text comes back
                // through onActivityResult with REQ_CONTENT.
                SetTaskContentActivity.actionStartForResult(this, lessonItem != null ? lessonItem.getDescribe() : "", REQ_CONTENT);
                break;
            case R.id.tvAdd:
                // Appends a blank distractor with empty text and value. save rejects any
                // distractor whose text is still empty.
                LessonGameSuperCategoryItem item = new LessonGameSuperCategoryItem();
                item.setText("");
                item.setValue("");
                errorList.add(item);
                errorAdapter.notifyDataSetChanged();
                break;
            case R.id.stvLessonTime:
                // Picking a lesson time only makes sense when the item spans more than one lesson;
                // otherwise the click is ignored.
                if(lessonItem == null || lessonItem.getLessonUseTime() <= 1) {
                    return;
                }
                // The dialog index is zero-based while lessonTime is one-based. For example,
                // lessonTime 3 preselects index 2 ("第3课时"), and choosing index 0 stores lessonTime
                // 1.
                int defaultLessonTime = 0;
                if(lessonItem.getLessonTime() > 0) {
                    defaultLessonTime = lessonItem.getLessonTime() - 1;
                }
                final String[] lessonTimes = new String[lessonItem.getLessonUseTime()];
                for(int i=0;i < lessonItem.getLessonUseTime();i++) {
                    lessonTimes[i] = "第" + (i + 1) + "课时";
                }
                DialogLoader.getInstance().showSingleChoiceDialog(this, getString(R.string.select_lesson_item_time), lessonTimes, defaultLessonTime, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Ignores any index outside the generated labels, so lessonTimes[i] cannot
                        // go out of bounds.
                        if(i >= lessonTimes.length) {
                            return;
                        }
                        lessonItem.setLessonTime(i+1);
                        stvLessonTime.setRightString(lessonTimes[i]);
                    }
                },getString(R.string.yes),getString(R.string.no));
                break;
            case R.id.stvStartTime:
                // The picker opens at the stored start time, or at the current time when none is
                // set.
                Date startTime = lessonItem != null && lessonItem.getStartTime() != null ? lessonItem.getStartTime() : new Date();
                DateTimeDialog.showDateTimeDialog(mContext, startTime, new DateTimeDialog.OnSelectDateTimeListener() {
                    @Override
                    public void onSelectDateTime(Date date) {
                        stvStartTime.setRightString(StringUtil.dateToString(date));
                        // The dialog callback can run after lessonItem has been replaced, so the
                        // null check is repeated here before writing the date.
                        if(lessonItem == null) {
                            lessonItem = new LessonItem();
                        }
                        lessonItem.setStartTime(date);
                        stvStartTime.setRightIcon(R.drawable.image_ic_cancel_pressed);
                    }
                });
                break;
            case R.id.stvEndTime:
                Date endTime = lessonItem != null && lessonItem.getEndTime() != null ? lessonItem.getEndTime() : new Date();
                DateTimeDialog.showDateTimeDialog(mContext, endTime, new DateTimeDialog.OnSelectDateTimeListener() {
                    @Override
                    public void onSelectDateTime(Date date) {
                        stvEndTime.setRightString(StringUtil.dateToString(date));
                        if(lessonItem == null) {
                            lessonItem = new LessonItem();
                        }
                        lessonItem.setEndTime(date);
                        stvEndTime.setRightIcon(R.drawable.image_ic_cancel_pressed);
                    }
                });
                break;
            case R.id.llSave:
                save();
                break;
        }
    }

    /**
     * An item with id 0 counts as new. It gets two blank answer rows and a separate
     * GetLessonItemDefault request, which runs alongside GetFillBlankList with no fixed order
     * between the two replies. Only existing items go on to GetLessonItem, and only after the list
     * reply succeeds.
     */
    private void getData() {
        final boolean isNew = lessonItem.getId() == 0;
        if(isNew) {
            setDefaultData();
            getDefault();
        }
        RequestParams params = new RequestParams();
        params.put("lessonItemId", lessonItem.getId());
        params.put("lessonId", chapter.getLessonId());
        httpClient.post("/lesson/GetFillBlankList", params, new HttpBaseHandler<LessonGameFillBlank>(this) {
            @Override
            public BaseResult<LessonGameFillBlank> getBaseResult(String responseString) {
                return JSON.parseObject(responseString, new TypeReference<BaseResult<LessonGameFillBlank>>() {
                });
            }

            @Override
            public void onSuccess(LessonGameFillBlank result, Header[] headers) {
                // The server entries are appended after whatever is already in the lists; for a
                // new item that means after the two blank rows.
                rightList.addAll(result.getContentList());
                errorList.addAll(result.getOtherItemList());
                // Re-renders the description fragment from lessonItem as it stands when the reply
                // arrives.
                setContent();
                rightAdapter.notifyDataSetChanged();
                errorAdapter.notifyDataSetChanged();
                // Runs only after the list request succeeds, and only for an existing item. Its
                // reply replaces lessonItem but keeps the description and lesson time set locally.
                if(!isNew) {
                    getLessonItem();
                }
            }
        });
    }

    private void getLessonItem() {
        RequestParams params = new RequestParams();
        params.put("lessonItemId", lessonItem.getId());
        httpClient.post("/lesson/GetLessonItem", params, new HttpBaseHandler<LessonItem>(this) {
            @Override
            public BaseResult<LessonItem> getBaseResult(String responseString) {
                return JSON.parseObject(responseString, new TypeReference<BaseResult<LessonItem>>() {
                });
            }

            @Override
            public void onSuccess(LessonItem result, Header[] headers) {
                super.onSuccess(result, headers);
                // Keeping the old description and lesson time preserves a description returned
                // from SetTaskContentActivity, and a lesson time picked in the dialog, before this
                // reply landed.
                LessonItem oldItem = lessonItem;
                lessonItem = result;
                lessonItem.setDescribe(oldItem.getDescribe());
                lessonItem.setLessonTime(oldItem.getLessonTime());
                // setTime chooses between the single pair and the per-group rows according to the
                // server's assignToTeacher value.
                setTime();
            }
        });
    }

    /**
     * Replaces lessonItem entirely with the server default, dropping any description or date
     * already set on it, then draws the time section for that default.
     */
    private void getDefault() {
        RequestParams params = new RequestParams();
        params.put("lessonId", chapter.getLessonId());
        httpClient.post("/lesson/GetLessonItemDefault", params, new HttpBaseHandler<LessonItem>(this) {
            @Override
            public BaseResult<LessonItem> getBaseResult(String responseString) {
                return JSON.parseObject(responseString, new TypeReference<BaseResult<LessonItem>>() {
                });
            }

            @Override
            public void onSuccess(LessonItem result, Header[] headers) {
                super.onSuccess(result, headers);
                lessonItem = result;
                setTime();
            }
        });
    }

    /**
     * Checks run in this order: title, recommended time, a non-empty answer list, each answer row,
     * then each distractor. The first failure shows a toast and stops. For example, answers ["a",
     * ""] produce "请填写题目项第2项".
     */
    private void save() {
        if(StringUtil.isEmpty(stvTitle.getCenterEditValue())) {
            CommonUtils.showToast("请输入标题");
            return;
        }
        if(StringUtil.isEmpty(etRecommendStudyTime.getText().toString())) {
            CommonUtils.showToast(R.string.please_input_lesson_item_recommend_study_time);
            return;
        }
        if(lessonItem == null) {
            lessonItem = new LessonItem();
        }
        if(rightList.size() == 0) {
            CommonUtils.showToast("请添加题目");
            return;
        }
        for(int i=0;i<rightList.size();i++) {
            if(StringUtil.isEmpty(rightList.get(i))) {
                CommonUtils.showToast("请填写题目项第" + (i+1) + "项");
                return;
            }
        }
        for(int i=0;i<errorList.size();i++) {
            if(StringUtil.isEmpty(errorList.get(i).getText())) {
                CommonUtils.showToast("请填写干扰项第" + (i+1) + "项");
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
        params.put("GameType", LessonGameType.FILLBLANK);
        params.put("IsShowStudent", stvShowStudent.getCheckBoxIsChecked());
        // Describe is omitted when it is empty. Otherwise the "{SERVER_PATH}" token is stripped
        // before sending.
        if(StringUtil.isNotEmpty(lessonItem.getDescribe())) {
            params.put("Describe", lessonItem.getDescribe().replace("{SERVER_PATH}", ""));
        }
        params.put("WordFile", lessonItem.getWordFile());
        LessonGameFillBlank lessonGameFillBlank = new LessonGameFillBlank();
        lessonGameFillBlank.setContentList(rightList);
        lessonGameFillBlank.setOtherItemList(errorList);
        // Both lists travel together as one JSON object in GameContent.
        params.put("GameContent", JSON.toJSONString(lessonGameFillBlank));
        // In single-pair mode, StartTime and EndTime are sent as formatted strings, or as empty
        // strings when unset. In group mode, each group adds indexed fields: two groups give
        // GroupId[0], GroupId[1], and so on. If the group list is null, no time fields are sent at
        // all.
        if(lessonItem.isAssignToTeacher()) {
            params.put("StartTime", lessonItem != null && lessonItem.getStartTime() != null ? StringUtil.dateToString(lessonItem.getStartTime()) : "");
            params.put("EndTime", lessonItem != null && lessonItem.getEndTime() != null ? StringUtil.dateToString(lessonItem.getEndTime()) : "");
        }else if(lessonItem.getLessonItemGroupTimeList() != null){
            int index = 0;
            for(LessonItemGroupTime group : lessonItem.getLessonItemGroupTimeList()) {
                params.put("GroupId[" + index + "]", group.getGroupId());
                params.put("GroupName[" + index + "]", group.getGroupName());
                params.put("GroupStartTime[" + index + "]", StringUtil.isEmpty(group.getStartTimeStr()) ? "" : group.getStartTimeStr());
                params.put("GroupEndTime[" + index + "]", StringUtil.isEmpty(group.getEndTimeStr()) ? "" : group.getEndTimeStr());
                index ++;
            }
        }
        httpClient.post("/lesson/SaveGame", params, new HttpBaseHandler<Long>(this) {
            @Override
            public BaseResult<Long> getBaseResult(String responseString) {
                return JSON.parseObject(responseString, new TypeReference<BaseResult<Long>>() {
                });
            }

            @Override
            public void onSuccess(Long result, Header[] headers) {
                super.onSuccess(result, headers);
                // Only after a successful save does the activity send the refresh broadcast and
                // close; a failed save leaves the screen open.
                LessonItemRefreshReceiver.sendBroadcast(LessonAddGameFillBlankActivity.this);
                finish();
            }
        });
    }

    /**
     * Only RESULT_OK results are handled. The description returned for REQ_CONTENT is stored on
     * lessonItem and re-rendered through setContent; data is read without a null check.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case REQ_CONTENT:
                if (lessonItem == null) {
                    lessonItem = new LessonItem();
                }
                lessonItem.setDescribe(data.getStringExtra(ConstantsUtil.BUNDLE));
                setContent();
                break;
        }
    }
}
