/*
 * Screen for creating or editing a true/false quiz game that belongs to a lesson chapter. The
 * teacher sets a title, description, recommended study time, per-question answer time, student
 * visibility, lesson period, start and end times, and the list of question items. actionStart
 * passes the chapter and an optional item. initView reads them, shows the description fragment and
 * calls getData, which loads the saved game or, for id 0, the server's defaults. Network callbacks
 * replace the shared lessonItem and refill the views, while click handlers write edits back into
 * lessonItem, its group times and lessonGameTrueFalseItemList. save checks those values, posts
 * them all, then broadcasts a refresh and closes the screen.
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
import com.renletix.aixuebentea.adapter.lesson.LessonGameTrueFalseAdapter;
import com.renletix.aixuebentea.dialog.DateTimeDialog;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.lesson.LessonGameTrueFalse;
import com.renletix.aixuebentea.model.lesson.LessonGameTrueFalseDetail;
import com.renletix.aixuebentea.model.lesson.LessonGameTrueFalseItem;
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

public class LessonAddGameTrueFalseActivity extends BaseTitleBarActivity {
    /**
     * Created when the activity is constructed. Only setContent uses it, to swap the description
     * fragment.
     */
    private FragmentManager fm = getSupportFragmentManager();
    @Bind(R.id.stvTitle)
    SuperTextView stvTitle;
    @Bind(R.id.llContent)
    LinearLayout llContent;
    @Bind(R.id.listView)
    XUIWrapContentListView listView;
    @Bind(R.id.etRecommendStudyTime)
    EditText etRecommendStudyTime;
    @Bind(R.id.etQuestionAnswerTime)
    EditText etQuestionAnswerTime;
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
     * Adapter over lessonGameTrueFalseItemList. The list instance is never reassigned, only
     * cleared and refilled, so the adapter keeps seeing the same data after notifyDataSetChanged.
     */
    private LessonGameTrueFalseAdapter mAdapter;

    private List<LessonGameTrueFalseItem> lessonGameTrueFalseItemList = new ArrayList<>();

    /**
     * Supplies LessonId and its own id to getDefault and save, which read it directly, so callers
     * must pass a non-null chapter.
     */
    private LessonItem chapter;
    /**
     * The item being edited, shared by every handler. getData, getDefault and onActivityResult may
     * replace or rebuild it, so handlers read the field at the moment they run.
     */
    private LessonItem lessonItem;

    /**
     * Request code that ties the SetTaskContentActivity result back to onActivityResult.
     */
    private final int REQ_CONTENT = 7;

    /**
     * lessonItem may be null for a new game. initView reads both extras back with
     * getSerializableExtra, so LessonItem has to stay Serializable.
     */
    public static void actionStart(Context context, LessonItem chapter, LessonItem lessonItem){
        Intent intent = new Intent(context, LessonAddGameTrueFalseActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, chapter);
        intent.putExtra(ConstantsUtil.BUNDLE_LESSON_ITEM, lessonItem);
        context.startActivity(intent);
    }

    @Override
    protected String getPageTitle() {
        // An id of 0 marks an item that has not been saved yet and gets the add title; any other
        // id gets the edit title.
        return lessonItem.getId()==0?"添加小游戏(判断对错)":"编辑小游戏(判断对错)";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lesson_add_game_true_false;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        Intent intent = getIntent();
        chapter = (LessonItem)intent.getSerializableExtra(ConstantsUtil.BUNDLE);
        lessonItem = (LessonItem)intent.getSerializableExtra(ConstantsUtil.BUNDLE_LESSON_ITEM);
        // The adapter is attached before any data arrives, so the list starts empty and is filled
        // later by getData or by tvAdd.
        mAdapter = new LessonGameTrueFalseAdapter(this, lessonGameTrueFalseItemList);
        listView.setAdapter(mAdapter);
        // setContent replaces a missing lessonItem with a new one, so lessonItem is non-null from
        // here on.
        setContent();
        if(lessonItem!=null){
            // Saved items that are not custom keep their server title, so the title edit text is
            // disabled for them.
            if(lessonItem.getId()!=0 && !lessonItem.isCustom()){
                stvTitle.getCenterEditText().setEnabled(false);
            }
            // The period row is shown only when the item spans more than one lesson period. A
            // period of 0 is raised to 1 so the label and the picker's preselection start at the
            // first period. For example, useTime 3 and lessonTime 0 give the label for period 1.
            if(lessonItem.getLessonUseTime()>1){
                if(lessonItem.getLessonTime()==0){
                    lessonItem.setLessonTime(1);
                }
                stvLessonTime.setRightString("课时"+lessonItem.getLessonTime());
                stvLessonTime.setVisibility(View.VISIBLE);
            }else {
                stvLessonTime.setVisibility(View.GONE);
            }
            // getData uses the item's id to choose between loading the saved game and loading
            // defaults.
            getData();
        }
    }

    /**
     * Rebuilds the description preview each time it is called. The text is wrapped in a TaskExam
     * and handed to a new TaskExamContentFragment, which replaces whatever is in flContent. An
     * empty description is first stored as placeholder text, so the fragment always has something
     * to show. commitAllowingStateLoss does not throw if the state is already saved, and that
     * matters because network and result callbacks call this method.
     */
    private void setContent(){
        if(lessonItem==null){
            lessonItem = new LessonItem();
        }
        if(StringUtil.isEmpty(lessonItem.getDescribe())){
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
     * Picks the time layout from lessonItem. Items assigned to a teacher get one start/end pair in
     * llTime; other items get one row per group in llMultiple. getData and getDefault call it
     * after replacing lessonItem, so texts and icons follow the new item.
     */
    private void setTime(){
        if(lessonItem==null){
            return;
        }
        if(lessonItem.isAssignToTeacher()){
            if(lessonItem.getStartTime()!=null){
                stvStartTime.setRightString(StringUtil.dateToString(lessonItem.getStartTime()));
                stvStartTime.setRightIcon(R.drawable.image_ic_cancel_pressed);
            }else {
                stvStartTime.setRightIcon(R.drawable.datepicker);
            }
            if(lessonItem.getEndTime()!=null){
                stvEndTime.setRightIcon(R.drawable.image_ic_cancel_pressed);
                stvEndTime.setRightString(StringUtil.dateToString(lessonItem.getEndTime()));
            }else {
                stvEndTime.setRightIcon(R.drawable.datepicker);
            }
            // The right icon serves to both clear and pick. If a time is set, a tap clears it and
            // shows the picker icon again; if not, it clicks the row, which opens the picker
            // through onClick.
            stvStartTime.setRightImageViewClickListener(new SuperTextView.OnRightImageViewClickListener() {
                @Override
                public void onClickListener(ImageView imageView) {
                    if(lessonItem.getStartTime()!=null){
                        stvStartTime.setRightString("");
                        lessonItem.setStartTime(null);
                        stvStartTime.setRightIcon(R.drawable.datepicker);
                    }else {
                        stvStartTime.performClick();
                    }
                }
            });
            stvEndTime.setRightImageViewClickListener(new SuperTextView.OnRightImageViewClickListener() {
                @Override
                public void onClickListener(ImageView imageView) {
                    if(lessonItem.getEndTime()!=null){
                        stvEndTime.setRightString("");
                        lessonItem.setEndTime(null);
                        stvEndTime.setRightIcon(R.drawable.datepicker);
                    }else {
                        stvEndTime.performClick();
                    }
                }
            });
            llMultiple.setVisibility(View.GONE);
            llTime.setVisibility(View.VISIBLE);
        }else {
            setMultipleTimeView();
            llTime.setVisibility(View.GONE);
            llMultiple.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds one include_group_time row per group entry. Each row's listeners capture that row's
     * group and views, so picks and clears write straight into the group objects that save sends
     * later. Existing rows are removed first, so calling it again does not add groups twice. If
     * there is no group list, nothing is rebuilt.
     */
    private void setMultipleTimeView(){
        if(lessonItem==null || lessonItem.getLessonItemGroupTimeList()==null){
            return;
        }
        llMultiple.removeAllViews();
        // Hidden while the rows are added and shown again after the loop.
        llMultiple.setVisibility(View.GONE);
        LayoutInflater inflater = LayoutInflater.from(this);
        for (LessonItemGroupTime group : lessonItem.getLessonItemGroupTimeList()){
            View view = inflater.inflate(R.layout.include_group_time,null);
            TextView tvGroupName = (TextView)view.findViewById(R.id.tvGroupName);
            final SuperTextView stvNewStartTime = (SuperTextView)view.findViewById(R.id.stvStartTime);
            final SuperTextView stvNewEndTime = (SuperTextView)view.findViewById(R.id.stvEndTime);
            tvGroupName.setText(group.getGroupName());
            if(StringUtil.isNotEmpty(group.getStartTimeStr())){
                stvNewStartTime.setRightString(group.getStartTimeStr());
                stvNewStartTime.setRightIcon(R.drawable.image_ic_cancel_pressed);
            }else {
                stvNewStartTime.setRightIcon(R.drawable.datepicker);
            }

            if(StringUtil.isNotEmpty(group.getEndTimeStr())){
                stvNewEndTime.setRightString(group.getEndTimeStr());
                stvNewEndTime.setRightIcon(R.drawable.image_ic_cancel_pressed);
            }else {
                stvNewEndTime.setRightIcon(R.drawable.datepicker);
            }
            stvNewStartTime.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each group picker opens at the current time, not at the group's stored time.
                    // Both the Date and its formatted string are stored, and save sends only the
                    // string.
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
                    // Whether a time is set is judged from the string, so a group that has a Date
                    // but an empty string counts as unset.
                    if(StringUtil.isNotEmpty(group.getStartTimeStr())){
                        stvNewStartTime.setRightString("");
                        group.setStartTime(null);
                        group.setStartTimeStr("");
                        stvNewStartTime.setRightIcon(R.drawable.datepicker);
                    }else {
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
                    if(StringUtil.isNotEmpty(group.getEndTimeStr())){
                        stvNewEndTime.setRightString("");
                        group.setEndTime(null);
                        group.setEndTimeStr("");
                        stvNewEndTime.setRightIcon(R.drawable.datepicker);
                    }else {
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
     * One handler for all six ids bound by ButterKnife, dispatched on the view id.
     */
    @OnClick({R.id.stvContent,
            R.id.tvAdd,
            R.id.stvStartTime,
            R.id.stvEndTime,
            R.id.stvLessonTime,
            R.id.llSave})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.stvContent:
                // Opens the description editor with the current text. The edited text returns
                // through onActivityResult under REQ_CONTENT.
                SetTaskContentActivity.actionStartForResult(this, lessonItem!=null?lessonItem.getDescribe():"", REQ_CONTENT);
                break;
            case R.id.tvAdd:
                // Adds a blank item. save rejects the item until its content is set.
                LessonGameTrueFalseItem lessonGameTrueFalseItem = new LessonGameTrueFalseItem();
                lessonGameTrueFalseItemList.add(lessonGameTrueFalseItem);
                mAdapter.notifyDataSetChanged();
                break;
            case R.id.stvStartTime:
                // The picker starts at the stored start time, or at the current time if none is
                // set.
                Date startTime = lessonItem!=null && lessonItem.getStartTime()!=null?lessonItem.getStartTime():new Date();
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
                Date endTime = lessonItem!=null && lessonItem.getEndTime()!=null?lessonItem.getEndTime():new Date();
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
            case R.id.stvLessonTime:
                if(lessonItem==null || lessonItem.getLessonUseTime()<=1){
                    return;
                }
                // Converts the 1-based lessonTime to a 0-based index. lessonTime 2 preselects
                // index 1, and 0 (unset) falls back to index 0.
                int checkedIndex = lessonItem.getLessonTime()>0?lessonItem.getLessonTime()-1: 0;
                // One label per period, from 1 to lessonUseTime. A use time of 3 gives three
                // labels numbered 1, 2 and 3.
                String[] lessonTimes = new String[lessonItem.getLessonUseTime()];
                for(int i=0;i<lessonItem.getLessonUseTime(); i++){
                    lessonTimes[i] = "第"+(i+1)+"课时";
                }
                DialogLoader.getInstance().showSingleChoiceDialog(this,
                        getString(R.string.select_lesson_item_time),
                        lessonTimes,
                        checkedIndex,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Indexes past the last label are ignored. A valid pick stores
                                // which+1, so choosing the second label (which 1) sets lessonTime
                                // to 2.
                                if(which>= lessonTimes.length){
                                    return;
                                }
                                lessonItem.setLessonTime(which+1);
                                stvLessonTime.setRightString(lessonTimes[which]);
                            }
                        },
                        getString(R.string.yes),
                        getString(R.string.no));
                break;
            case R.id.llSave:
                save();
                break;
        }
    }

    /**
     * A missing item or one with id 0 has no saved game, so defaults are loaded instead. Otherwise
     * the saved game is fetched by lessonItemId, and the reply carries both the item and the game.
     */
    private void getData(){
        if(lessonItem==null || lessonItem.getId()==0){
            getDefault();
            return;
        }
        RequestParams rp = new RequestParams();
        rp.put("lessonItemId", lessonItem.getId());
        httpClient.post("/lesson/GetLessonGameTrueFalse", rp, new HttpBaseHandler<LessonGameTrueFalseDetail>(this) {
            @Override
            public BaseResult<LessonGameTrueFalseDetail> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<LessonGameTrueFalseDetail>>() {
                });
            }

            @Override
            public void onSuccess(LessonGameTrueFalseDetail data, Header[] headers) {
                // The server's item replaces the local one. The views below are refilled from it,
                // and setContent and setTime then rebuild the description and times from the same
                // object.
                lessonItem = data.getLessonItem();
                // The answer time is shown as plain digits. The list is cleared and refilled in
                // place, so the adapter keeps the same reference.
                etQuestionAnswerTime.setText(data.getLessonGameTrueFalse().getQuestionAnswerTime()+"");
                lessonGameTrueFalseItemList.clear();
                lessonGameTrueFalseItemList.addAll(data.getLessonGameTrueFalse().getItemList());
                stvTitle.setCenterEditString(lessonItem.getName());
                // A recommended study time of 0 or less leaves the field empty, so save will ask
                // for it.
                etRecommendStudyTime.setText(lessonItem.getRecommendStudyTime()>0?""+lessonItem.getRecommendStudyTime():"");
                stvShowStudent.setCheckBoxChecked(lessonItem.isShowStudent());
                setContent();
                setTime();
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Asks the server for a default item for the chapter's lesson and makes it the current
     * lessonItem. Only the time views are refreshed from it.
     */
    private void getDefault(){
        RequestParams rp = new RequestParams();
        rp.put("lessonId", chapter.getLessonId());
        httpClient.post("/lesson/GetLessonItemDefault", rp, new HttpBaseHandler<LessonItem>(this) {
            @Override
            public BaseResult<LessonItem> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<LessonItem>>() {
                });
            }

            @Override
            public void onSuccess(LessonItem data, Header[] headers) {
                super.onSuccess(data, headers);
                lessonItem = data;
                setTime();
            }
        });
    }

    /**
     * Checks the inputs in order: title, recommended study time, answer time, at least one item,
     * then each item's content. It stops at the first failure with a toast. For example, three
     * items with the second one empty stops at the message for item 2.
     */
    private void save(){
        if(StringUtil.isEmpty(stvTitle.getCenterEditValue())){
            CommonUtils.showToast("请输入标题");
            return;
        }
        if(StringUtil.isEmpty(etRecommendStudyTime.getText().toString())){
            CommonUtils.showToast(R.string.please_input_lesson_item_recommend_study_time);
            return;
        }
        if(StringUtil.isEmpty(etQuestionAnswerTime.getText().toString())){
            CommonUtils.showToast(R.string.please_input_lesson_item_question_time);
            return;
        }
        if(lessonItem==null){
            lessonItem = new LessonItem();
        }

        if(lessonGameTrueFalseItemList.size()==0){
            CommonUtils.showToast("请添加问题");
            return;
        }
        for (int i=0; i<lessonGameTrueFalseItemList.size(); i++){
            if(StringUtil.isEmpty(lessonGameTrueFalseItemList.get(i).getContent())){
                CommonUtils.showToast("请设置第"+ (i+1) +"题内容");
                return;
            }
        }
        RequestParams rp = new RequestParams();
        // Id is 0 for a new item and the saved id when editing, and both cases post to the same
        // endpoint.
        rp.put("Id", lessonItem.getId());
        rp.put("LessonId", chapter.getLessonId());
        rp.put("ChapterId", chapter.getId());
        rp.put("Name", stvTitle.getCenterEditValue());
        rp.put("recommendStudyTime", etRecommendStudyTime.getText().toString());
        rp.put("LessonTime", lessonItem.getLessonTime());
        rp.put("GameType", LessonGameType.TRUEFALSE);
        rp.put("IsShowStudent", stvShowStudent.getCheckBoxIsChecked());
        if(StringUtil.isNotEmpty(lessonItem.getDescribe())){
            // Every literal {SERVER_PATH} token is removed from the description before it is sent.
            rp.put("Describe",  lessonItem.getDescribe().replace("{SERVER_PATH}", ""));
        }
        rp.put("WordFile", lessonItem.getWordFile());

        LessonGameTrueFalse lessonGameTrueFalse = new LessonGameTrueFalse();
        // The answer time is parsed from the edit text into the game object, and the item list and
        // this time are serialized together as JSON in GameContent.
        lessonGameTrueFalse.setQuestionAnswerTime(Integer.parseInt(etQuestionAnswerTime.getText().toString()));
        lessonGameTrueFalse.setItemList(lessonGameTrueFalseItemList);
        rp.put("GameContent",  JSON.toJSON(lessonGameTrueFalse).toString());
        // Same split as setTime. Teacher-assigned items send one StartTime and EndTime, each empty
        // when unset; other items send indexed group fields. For example, two groups produce
        // GroupId[0], GroupName[0], GroupStartTime[0] and GroupEndTime[0], then the same four keys
        // with index 1.
        if(lessonItem.isAssignToTeacher()){
            rp.put("StartTime", lessonItem!=null && lessonItem.getStartTime()!=null? StringUtil.dateToString(lessonItem.getStartTime()):"");
            rp.put("EndTime", lessonItem!=null && lessonItem.getEndTime()!=null? StringUtil.dateToString(lessonItem.getEndTime()):"");
        }else if(lessonItem.getLessonItemGroupTimeList()!=null){
            int i=0;
            for(LessonItemGroupTime group : lessonItem.getLessonItemGroupTimeList()) {
                rp.put("GroupId[" + i + "]", group.getGroupId());
                rp.put("GroupName[" + i + "]", group.getGroupName());
                rp.put("GroupStartTime[" + i + "]", StringUtil.isEmpty(group.getStartTimeStr()) ? "" : group.getStartTimeStr());
                rp.put("GroupEndTime[" + i + "]", StringUtil.isEmpty(group.getEndTimeStr()) ? "" : group.getEndTimeStr());
                i++;
            }
        }
        httpClient.post("/lesson/SaveGame", rp, new HttpBaseHandler<Long>(this) {
            @Override
            public BaseResult<Long> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<Long>>() {
                });
            }

            @Override
            public void onSuccess(Long data, Header[] headers) {
                super.onSuccess(data, headers);
                // On success, a broadcast tells other screens to reload lesson items, and then
                // this screen closes.
                LessonItemRefreshReceiver.sendBroadcast(LessonAddGameTrueFalseActivity.this);
                finish();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful REQ_CONTENT result is used. The returned text becomes the description,
        // and the preview fragment is rebuilt from it.
        if(resultCode != RESULT_OK){
            return;
        }
        if(requestCode == REQ_CONTENT){
            if(lessonItem==null){
                lessonItem = new LessonItem();
            }
            lessonItem.setDescribe(data.getStringExtra(ConstantsUtil.BUNDLE));
            setContent();
        }
    }
}
