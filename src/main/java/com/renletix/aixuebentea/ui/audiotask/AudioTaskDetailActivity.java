/*
 * Shows one audio task read-only. initView takes the AudioTask from the intent extra and sets up
 * the class tag and content list adapters, and setAudioTask then copies each task value into its
 * row. actionStart puts the given task in the extra, and getPageTitle and setAudioTask both
 * dereference it, so it must not be null.
 */
package com.renletix.aixuebentea.ui.audiotask;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import butterknife.Bind;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.audiotask.AudioTaskContentDetailListAdapter;
import com.renletix.aixuebentea.adapter.paper.FlowTagAdapter;
import com.renletix.aixuebentea.model.audiotask.AudioTask;
import com.renletix.aixuebentea.model.audiotask.AudioTaskClass;
import com.renletix.aixuebentea.model.audiotask.AudioTaskContent;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.xuexiang.xui.widget.XUIWrapContentListView;
import com.xuexiang.xui.widget.flowlayout.FlowTagLayout;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

import java.util.ArrayList;
import java.util.List;

public class AudioTaskDetailActivity extends BaseTitleBarActivity {
    @Bind(R.id.stvTitle)
    SuperTextView stvTitle;
    @Bind(R.id.stvContent)
    SuperTextView stvContent;
    @Bind(R.id.stvSendDate)
    SuperTextView stvSendDate;
    @Bind(R.id.stvMode)
    SuperTextView stvMode;
    @Bind(R.id.stvCount)
    SuperTextView stvCount;
    @Bind(R.id.stvOrder)
    SuperTextView stvOrder;
    @Bind(R.id.stvClass)
    SuperTextView stvClass;
    @Bind(R.id.ftlClass)
    FlowTagLayout ftlClass;
    @Bind(R.id.listView)
    XUIWrapContentListView listView;
    List<AudioTaskClass> selectAudioTaskClass = new ArrayList<>();
    List<AudioTaskContent> audioTaskContentList = new ArrayList<>();
    private AudioTaskContentDetailListAdapter mAdapter;
    private FlowTagAdapter classTagAdapter;
    private AudioTask audioTask;

    public static void actionStart(Context context, AudioTask audioTask) {
        Intent intent = new Intent(context, AudioTaskDetailActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, audioTask);
        context.startActivity(intent);
    }

    @Override
    protected String getPageTitle() {
        // Needs a non-null audioTask, since its title is read without a check.
        return audioTask.getTitle() + " - 详细";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_audio_task_detail;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        audioTask = (AudioTask) getIntent().getSerializableExtra(ConstantsUtil.BUNDLE);
        classTagAdapter = new FlowTagAdapter(this);
        ftlClass.setAdapter(classTagAdapter);

        mAdapter = new AudioTaskContentDetailListAdapter(this, audioTaskContentList);
        listView.setAdapter(mAdapter);
        // Called after both adapters exist, since setContent and setClass fill and refresh them.
        setAudioTask();
    }

    private void setAudioTask() {
        stvTitle.setRightString(audioTask.getTitle());
        setContent();
        // Uses the model's own mode name rather than the labels the add screen builds from the
        // mode code.
        stvMode.setRightString(audioTask.getModeName());
        stvCount.setRightString(audioTask.getCount() + "");
        stvSendDate.setRightString(audioTask.getSendDateStr());
        stvOrder.setRightString(audioTask.getOrderNumber() + "");
        // Assigned as is and possibly null; setClass handles both null and empty lists.
        selectAudioTaskClass = audioTask.getClassList();
        setClass();
    }

    private void setClass() {
        classTagAdapter.clearData();
        // With no classes, the row reads "全校" and the tag layout is hidden. With classes, the tags
        // are shown and the row's text is blanked.
        if (selectAudioTaskClass != null && selectAudioTaskClass.size() > 0) {
            List<String> tags = new ArrayList<>();
            for (AudioTaskClass audioTaskClass : selectAudioTaskClass) {
                tags.add(audioTaskClass.getClassName());
            }
            classTagAdapter.addTags(tags);
            ftlClass.setVisibility(View.VISIBLE);
            stvClass.setRightString("");
        } else {
            stvClass.setRightString("全校");
            ftlClass.setVisibility(View.GONE);
        }
    }

    private void setContent() {
        if (audioTask.getContentList() != null) {
            audioTaskContentList.addAll(audioTask.getContentList());
        }
        // Ensures at least one row, so a task without content still shows one empty entry.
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
