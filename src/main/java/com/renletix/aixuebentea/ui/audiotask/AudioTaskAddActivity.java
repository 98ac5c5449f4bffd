/*
 * Lets a user create a new audio task or edit an existing one, then sends it to the server.
 * initView reads an optional AudioTask from the intent: null selects add mode, where setAudioTask
 * fills in defaults, and otherwise the task is copied into the form. onClick adds content rows,
 * picks the mode and send date, and opens SelectClassActivity, whose result onActivityResult folds
 * back into selectAudioTaskClass. save validates the form, posts it to /audioTask/save and, on
 * success, broadcasts a refresh and closes the screen. The content list and the selected classes
 * are shared between the adapters that show them and save, which reads them at send time.
 */
package com.renletix.aixuebentea.ui.audiotask;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.audiotask.AudioTaskContentListAdapter;
import com.renletix.aixuebentea.adapter.paper.FlowTagAdapter;
import com.renletix.aixuebentea.boardcastreceiver.AudioTaskRefreshReceiver;
import com.renletix.aixuebentea.dialog.DateTimeDialog;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.SelectListItem;
import com.renletix.aixuebentea.model.audiotask.AudioTask;
import com.renletix.aixuebentea.model.audiotask.AudioTaskClass;
import com.renletix.aixuebentea.model.audiotask.AudioTaskContent;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.ui.dytask.SelectClassActivity;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.widget.XUIWrapContentListView;
import com.xuexiang.xui.widget.dialog.DialogLoader;
import com.xuexiang.xui.widget.flowlayout.FlowTagLayout;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class AudioTaskAddActivity extends BaseTitleBarActivity {
    /**
     * Mode codes and their labels. mode holds 0 or 1, stvMode shows the matching label, and save
     * posts the code itself.
     */
    private static int TASK_CYCLE = 0;
    private static String TASK_CYCLE_NAME = "任务循环";
    private static int AUDIO_CYCLE = 1;
    private static String AUDIO_CYCLE_NAME = "单词循环";
    /**
     * Request code for SelectClassActivity; onActivityResult only handles results that carry it.
     */
    private final int REQ_CLASS = 1002;
    @Bind(R.id.stvTitle)
    SuperTextView stvTitle;
    @Bind(R.id.stvContent)
    SuperTextView stvContent;
    @Bind(R.id.stvSendDate)
    SuperTextView stvSendDate;
    @Bind(R.id.stvOrder)
    SuperTextView stvOrder;
    @Bind(R.id.stvMode)
    SuperTextView stvMode;
    @Bind(R.id.stvCount)
    SuperTextView stvCount;
    @Bind(R.id.ftlClass)
    FlowTagLayout ftlClass;
    @Bind(R.id.listView)
    XUIWrapContentListView listView;
    /**
     * Classes chosen for the task. setClass draws them as tags and save posts them as
     * classCode[i].
     */
    List<AudioTaskClass> selectAudioTaskClass = new ArrayList<>();
    /**
     * Scratch list handed to SelectClassActivity and then replaced by the list it returns.
     */
    List<SelectListItem> selectListItems = new ArrayList<>();
    /**
     * Backs mAdapter, so every change must be followed by notifyDataSetChanged. save posts each
     * entry's content and refuses to send while any entry is empty.
     */
    List<AudioTaskContent> audioTaskContentList = new ArrayList<>();
    private AudioTaskContentListAdapter mAdapter;
    private FlowTagAdapter classTagAdapter;
    /**
     * Selected mode code, 0 by default, so a new task starts as task cycle.
     */
    private int mode = 0;
    /**
     * Null when adding. When editing, it is the task passed to the second actionStart, which also
     * supplies the id that save posts.
     */
    private AudioTask audioTask;
    /**
     * Non-null only once a date is picked or loaded from the task, and it gates the clear action
     * on the date row. save reads the row's text instead, through a local variable of the same
     * name.
     */
    private String sendDate;

    /**
     * Opens the screen without a task extra, which leaves audioTask null and puts the screen in
     * add mode.
     */
    public static void actionStart(Context context) {
        Intent intent = new Intent(context, AudioTaskAddActivity.class);
        context.startActivity(intent);
    }

    /**
     * Opens the screen in edit mode. The task is read back with getSerializableExtra, so it
     * travels as a Serializable.
     */
    public static void actionStart(Context context, AudioTask audioTask) {
        Intent intent = new Intent(context, AudioTaskAddActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, audioTask);
        context.startActivity(intent);
    }

    @Override
    protected String getPageTitle() {
        // Depends on audioTask, which initView fills from the intent; a null task gives the add
        // title.
        if (audioTask == null) {
            return "添加" + getString(R.string.audio_task);
        } else {
            return "编辑" + getString(R.string.audio_task);

        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_audio_task_add;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        // setAudioTask and save both branch on whether this is null.
        audioTask = (AudioTask) getIntent().getSerializableExtra(ConstantsUtil.BUNDLE);

        classTagAdapter = new FlowTagAdapter(this);
        ftlClass.setAdapter(classTagAdapter);

        mAdapter = new AudioTaskContentListAdapter(this, audioTaskContentList);
        listView.setAdapter(mAdapter);
        // Runs after both adapters are created, because it fills their data and refreshes them.
        setAudioTask();
        stvSendDate.setRightImageViewClickListener(new SuperTextView.OnRightImageViewClickListener() {
            @Override
            public void onClickListener(ImageView imageView) {
                // With no date set there is nothing to clear. In add mode the default date shown
                // by setAudioTask does not set sendDate, so this tap leaves that date in place.
                // Clearing empties the row, which save then rejects.
                if (sendDate != null) {
                    sendDate = null;
                    stvSendDate.setRightString("");
                    stvSendDate.setRightIcon(R.drawable.add);
                }
            }
        });
    }

    private void setAudioTask() {
        if (audioTask == null) {
            // Add-mode defaults are a title built from today's date, today as the send date, one
            // blank content row and a count of "1". The order row stays empty, so save asks for
            // it.
            stvTitle.setCenterEditString(StringUtil.dateToString(new Date(), "yyyy年MM月dd日") + "语音评测任务");
            stvSendDate.setRightString(StringUtil.dateToString(new Date(), "yyyy-MM-dd"));
            audioTaskContentList.add(new AudioTaskContent());
            mAdapter.notifyDataSetChanged();
            stvMode.setRightString(mode == TASK_CYCLE ? TASK_CYCLE_NAME : AUDIO_CYCLE_NAME);
            stvCount.setCenterEditString("1");
        } else {
            stvTitle.setCenterEditString(audioTask.getTitle());
            setContent();
            if (StringUtil.isNotEmpty(audioTask.getSendDateStr())) {
                stvSendDate.setRightString(audioTask.getSendDateStr());
                stvSendDate.setRightIcon(R.drawable.icon_clear);
                sendDate = audioTask.getSendDateStr();
            }
            // The stored mode is used as is; any value other than 0 shows the word-cycle label.
            mode = audioTask.getMode();
            stvMode.setRightString(mode == TASK_CYCLE ? TASK_CYCLE_NAME : AUDIO_CYCLE_NAME);
            stvOrder.setCenterEditString(audioTask.getOrderNumber() + "");
            // This takes the task's own class list rather than a copy, or an empty list if it has none.
            // setClass() tolerates null.
            selectAudioTaskClass = audioTask.getClassList() != null ? audioTask.getClassList() : new ArrayList<AudioTaskClass>();
            stvCount.setCenterEditString(audioTask.getCount() + "");
            // Must follow the list assignment, because setClass draws whatever
            // selectAudioTaskClass holds at call time.
            setClass();
        }
    }

    private void setClass() {
        // Clearing first keeps repeated calls, such as the one after each class selection, from
        // duplicating tags.
        classTagAdapter.clearData();
        if (selectAudioTaskClass != null) {
            List<String> tags = new ArrayList<>();
            for (AudioTaskClass audioTaskClass : selectAudioTaskClass) {
                tags.add(audioTaskClass.getClassName());
            }
            classTagAdapter.addTags(tags);
        }
    }

    @OnClick({R.id.stvClass, R.id.stvMode, R.id.stvContent, R.id.stvSendDate, R.id.llSave})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.llSave:
                save();
                break;
            case R.id.stvClass:
                // Rebuilt from the current classes on every tap, so SelectClassActivity receives
                // the present selection with each item's class name and code.
                selectListItems.clear();
                for (AudioTaskClass audioTaskClass : selectAudioTaskClass) {
                    selectListItems.add(new SelectListItem(audioTaskClass.getClassName(), audioTaskClass.getClassCode()));
                }
                SelectClassActivity.actionStartForResult(this, selectListItems, REQ_CLASS);
                break;
            case R.id.stvContent:
                // Appends a blank row; save refuses to send until it is filled.
                audioTaskContentList.add(new AudioTaskContent());
                mAdapter.notifyDataSetChanged();
                break;
            case R.id.stvMode:
                String[] items = new String[]{TASK_CYCLE_NAME, AUDIO_CYCLE_NAME};
                int checkedItem = 0;
                // Any mode other than 0 checks the second item.
                if (mode == 0) {
                    checkedItem = 0;
                } else {
                    checkedItem = 1;
                }
                DialogLoader.getInstance().showSingleChoiceDialog(this, getString(R.string.select_audio_task_mode), items, checkedItem, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Only positions 0 and 1 are items, and they equal the mode codes,
                                // so which is stored directly.
                                if (which >= 2) {
                                    return;
                                }
                                mode = which;
                                stvMode.setRightString(mode == TASK_CYCLE ? TASK_CYCLE_NAME : AUDIO_CYCLE_NAME);
                            }
                        }
                        , getString(R.string.yes), getString(R.string.no));
                break;
            case R.id.stvSendDate:
                // Seeds the picker from the row's text when it has any, appending a midnight time
                // to the yyyy-MM-dd text before parsing. An empty row starts at the current date.
                DateTimeDialog.showDateDialog(this, stvSendDate.getRightString().length() > 0 ? StringUtil.stringToDate(stvSendDate.getRightString() + " 00:00:00") : new Date(), new DateTimeDialog.OnSelectDateTimeListener() {
                    @Override
                    public void onSelectDateTime(Date date) {
                        // Stores the pick as yyyy-MM-dd in both the field and the row, and
                        // switches the icon to clear so the row's clear handler applies.
                        sendDate = StringUtil.dateToString(date, "yyyy-MM-dd");
                        stvSendDate.setRightString(sendDate);
                        stvSendDate.setRightIcon(R.drawable.icon_clear);
                    }
                });
                break;
        }
    }


    private void save() {
        // Values come from the widgets, not the fields. The local sendDate reads the row's text,
        // so a default or loaded date counts as set.
        String title = stvTitle.getCenterEditValue();
        String sendDate = stvSendDate.getRightString();
        String order = stvOrder.getCenterEditValue();
        String count = stvCount.getCenterEditValue();

        // The checks run in order and stop at the first empty value with a toast; nothing is sent
        // in that case.
        if (StringUtil.isEmpty(title)) {
            CommonUtils.showToast("请输入标题");
            return;
        }
        if (StringUtil.isEmpty(sendDate)) {
            CommonUtils.showToast("请设置推送日期");
            return;
        }
        if (StringUtil.isEmpty(order)) {
            CommonUtils.showToast("请输入排序");
            return;
        }
        if (StringUtil.isEmpty(count)) {
            CommonUtils.showToast("请输入循环次数");
            return;
        }
        RequestParams params = new RequestParams();
        // 0 marks a new task; editing resends the loaded task's id.
        params.put("id", audioTask != null ? audioTask.getId() : 0L);
        params.put("title", title);
        params.put("sendDate", sendDate);
        params.put("count", count);
        params.put("mode", mode);
        params.put("OrderNumber", order);
        params.put("ContainClass", true);
        int index;
        // Entries are posted as Content[0], Content[1] and so on. If, say, the second is empty,
        // the toast names position 2, the whole save stops and the params built so far are
        // discarded.
        for (index = 0; index < audioTaskContentList.size(); index++) {
            String taskContent = audioTaskContentList.get(index).getContent();
            if (StringUtil.isEmpty(taskContent)) {
                CommonUtils.showToast("请输入第" + (index + 1) + "个评测内容");
                return;
            }
            params.put("Content[" + index + "]", taskContent);
        }

        // index restarts at zero so class codes are numbered on their own; two classes give
        // classCode[0] and classCode[1]. An empty selection posts no classCode at all.
        index = 0;
        for (AudioTaskClass audioTaskClass : selectAudioTaskClass) {
            params.put("classCode[" + index + "]", audioTaskClass.getClassCode());
            index++;
        }
        httpClient.post("/audioTask/save", params, new HttpBaseHandler<String>(this) {

            @Override
            public BaseResult<String> getBaseResult(String content) {
                // Parses the response body as a BaseResult carrying a String.
                return JSON.parseObject(content, new TypeReference<BaseResult<String>>() {
                });
            }

            @Override
            public void onSuccess(String content, Header[] headers) {
                // Broadcasts first so listening screens can reload, then closes this one.
                AudioTaskRefreshReceiver.sendBroadcast(AudioTaskAddActivity.this);
                AudioTaskAddActivity.this.finish();
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results leave the current selection untouched.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQ_CLASS:
                    // The returned list replaces selectListItems, and selectAudioTaskClass is
                    // cleared and refilled in place. In edit mode this also changes the loaded
                    // task's own class list.
                    selectListItems = (List<SelectListItem>) data.getSerializableExtra(ConstantsUtil.BUNDLE);
                    selectAudioTaskClass.clear();
                    for (SelectListItem selectListItem : selectListItems) {
                        selectAudioTaskClass.add(new AudioTaskClass(selectListItem.getValue(), selectListItem.getText()));
                    }
                    setClass();
                    break;
            }
        }
    }

    private void setContent() {
        // Only used in edit mode, since it reads audioTask. A task without content still gets one
        // blank row, so the list always shows an input.
        if (audioTask.getContentList() != null) {
            audioTaskContentList.addAll(audioTask.getContentList());
        }
        if (audioTaskContentList.size() == 0) {
            audioTaskContentList.add(new AudioTaskContent());
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registers this screen each time it resumes; onDestroy removes it again.
        addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        removeActivity(this);
    }
}
