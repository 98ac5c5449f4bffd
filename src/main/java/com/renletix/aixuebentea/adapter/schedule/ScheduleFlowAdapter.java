/*
 * Supplies the chips of a flow layout, one per selected schedule lesson, each labelled with the
 * chapter name and lesson number and carrying an optional delete icon. The adapter keeps the same
 * list object it hands to TagAdapter. Adding or removing through it and then calling
 * notifyDataChanged redraws the chips from the changed list.
 */
package com.renletix.aixuebentea.adapter.schedule;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.model.schedule.SelectSchedule;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.ArrayList;
import java.util.List;

public class ScheduleFlowAdapter extends TagAdapter<SelectSchedule> {
    private Context context;
    private List<SelectSchedule> data = new ArrayList<>();
    private LayoutInflater inflater;
    /**
     * False hides the delete icon; it is set only through the three-argument constructor.
     */
    private boolean showImage = true;
    private int tagType = 0;
    private int maxCount = 0;

    public ScheduleFlowAdapter(Context context, List<SelectSchedule> data) {
        super(data);
        this.data = data;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public ScheduleFlowAdapter(Context context, List<SelectSchedule> data, boolean showImage) {
        super(data);
        this.data = data;
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.showImage = showImage;
    }

    @Override
    public View getView(FlowLayout parent, int position, final SelectSchedule select) {
        View convertView = inflater.inflate(R.layout.upload_tag_flow_item, null);
        TextView text = (TextView) convertView.findViewById(R.id.text);
        ImageView image = (ImageView) convertView.findViewById(R.id.image);

        // For a chapter named Algebra with lesson 3, the label reads Algebra（第3课时）.
        text.setText(select.getChapterName() + "（第" + select.getLesson() + "课时）");
        if (showImage) {
            image.setVisibility(View.VISIBLE);
        } else {
            image.setVisibility(View.GONE);
        }
        // Tapping the icon removes the first element of the list equal to this item and redraws
        // the chips.
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                data.remove(select);
                notifyDataChanged();
            }
        });

        return convertView;
    }

    /**
     * Both addTag forms append to the end of the shared list without checking for duplicates, so
     * the same lesson added twice shows two chips.
     */
    public void addTag(SelectSchedule select) {
        data.add(select);
        notifyDataChanged();
    }

    public void addTag(List<SelectSchedule> selectList) {
        data.addAll(selectList);
        notifyDataChanged();
    }
}
