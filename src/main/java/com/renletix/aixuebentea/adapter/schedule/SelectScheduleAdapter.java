/*
 * Lists groups of chapters from a schedule, each with a row of lesson check boxes and a select
 * button that hands the checked lessons to an OnSelectScheduleListener. Check state lives in
 * checkMap rather than in the boxes, because getView rebuilds every check box on each call. A
 * check in one group clears the checks of other groups and redraws the list. Tapping select reads
 * the row's own views back to build one SelectSchedule per checked lesson.
 */
package com.renletix.aixuebentea.adapter.schedule;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.BaseListAdapter;
import com.renletix.aixuebentea.dialog.paper.SelectScheduleDialog;
import com.renletix.aixuebentea.model.schedule.GroupScheduDetailChapter;
import com.renletix.aixuebentea.model.schedule.ScheduleDetailChapter;
import com.renletix.aixuebentea.model.schedule.SelectSchedule;
import com.renletix.aixuebentea.utils.CommonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelectScheduleAdapter extends BaseListAdapter<GroupScheduDetailChapter> {
    private SelectScheduleDialog.OnSelectScheduleListener listener;
    /**
     * Maps a key to a lesson's checked state. The key is the group's chapter ids, each followed by
     * an underscore, plus the lesson number, so chapters 5 and 8 with lesson 2 give the key 5_8_2.
     * Keys not yet present count as unchecked.
     */
    private Map<String, Boolean> checkMap = new HashMap<>();

    public SelectScheduleAdapter(Context context, List<GroupScheduDetailChapter> items, SelectScheduleDialog.OnSelectScheduleListener listener) {
        super(context, items);
        this.listener = listener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.select_schedule_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final GroupScheduDetailChapter info = getItem(position);

        holder.llChapter.removeAllViews();
        holder.llLesson.removeAllViews();
        String keyPrefix = "";
        for (ScheduleDetailChapter chapter : info.getChapterList()) {
            TextView tvChapter = new TextView(mContext);
            tvChapter.setPadding(0, 2, 0, 2);
            tvChapter.setText(chapter.getChapterName());
            // The chapter id is also stored as the label's tag, which the select button later
            // reads back to build the comma-separated id list.
            tvChapter.setTag(chapter.getChapterId());
            holder.llChapter.addView(tvChapter);
            keyPrefix += chapter.getChapterId() + "_";
        }
        final String finalKeyPrefix = keyPrefix;
        // One check box is made per lesson from 1 to info.getLesson(); a count of 0 leaves the
        // lesson area empty.
        for (int j = 0; j < info.getLesson(); j++) {
            final CheckBox checkBox = new CheckBox(mContext);
            checkBox.setText("第" + (j + 1) + "课时");
            final String checkId = finalKeyPrefix + (j + 1);
            // The initial state is set before the listener is attached, so restoring a box from
            // checkMap does not fire the callback and alter the map.
            if (checkMap.containsKey(checkId)) {
                checkBox.setChecked(checkMap.get(checkId));
            } else {
                checkBox.setChecked(false);
            }
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    // Checking a lesson clears the lessons checked in other chapter groups
                    if (b) {
                        // Clearing goes by key prefix, so only keys from other chapter groups are
                        // set to false; lessons in the same group may stay checked together.
                        for (String key : checkMap.keySet()) {
                            if (!key.startsWith(finalKeyPrefix))
                            { checkMap.put(key, false); }
                        }
                    }
                    checkMap.put(checkId, b);
                    // Redraws all rows so the boxes in other groups show their cleared state from
                    // checkMap.
                    notifyDataSetChanged();
                }
            });
            holder.llLesson.addView(checkBox);
        }

        holder.tvSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the row's current views, not checkMap. chapterIds joins every label tag
                // with commas, e.g. 5,8, while chapterName keeps only the first chapter's text.
                List<SelectSchedule> selectList = new ArrayList<>();
                String chapterIds = "";
                String chapterName = "";
                for (int i = 0; i < holder.llChapter.getChildCount(); i++) {
                    TextView tvChapter = (TextView) holder.llChapter.getChildAt(i);
                    if (i == 0)
                    {
                        chapterName = tvChapter.getText().toString();
                        chapterIds += tvChapter.getTag().toString();
                    }
                    else
                    { chapterIds += "," + tvChapter.getTag().toString(); }
                }
                for (int i = 0; i < holder.llLesson.getChildCount(); i++) {
                    CheckBox checkBox = (CheckBox) holder.llLesson.getChildAt(i);
                    if (checkBox.isChecked()) {
                        SelectSchedule select = new SelectSchedule();
                        select.setScheduleId(info.getScheduleId());
                        select.setScheduleDetailId(info.getDetailId());
                        // The box's position gives its lesson number, matching the labels built
                        // above, so the third box yields lesson 3.
                        select.setLesson(i + 1);
                        select.setChapterName(chapterName);
                        select.setChapterIds(chapterIds);
                        selectList.add(select);
                    }
                }


                // With nothing checked, a toast asks the user to pick a lesson and the listener is
                // not called; a null listener makes the button do nothing.
                if (selectList.size() == 0) {
                    CommonUtils.showToast("请选择课时");
                } else {
                    if (listener != null) {
                        listener.onSelectSchedule(selectList);
                    }
                }
            }
        });

        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.llChapter)
        LinearLayout llChapter;
        @Bind(R.id.llLesson)
        LinearLayout llLesson;
        @Bind(R.id.tvSelect)
        TextView tvSelect;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
