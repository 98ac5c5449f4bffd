/*
 * Shows the students of one recite task, one row each with photo, name, recite count, marked count
 * and a mark button that opens the marking screen for that student. getView reuses rows through a
 * ViewHolder kept in the row's tag and refills it from the TaskReciteUser at that position. It
 * also rebinds the click listener with the current user, the task id and the position. The list
 * and the task are set once in the constructor and read on every getView.
 */
package com.renletix.aixuebentea.adapter.taskrecite;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.http.AppHttpClient;
import com.renletix.aixuebentea.model.taskrecite.TaskRecite;
import com.renletix.aixuebentea.model.taskrecite.TaskReciteUser;
import com.renletix.aixuebentea.ui.taskrecite.TaskReciteStudentMarkActivity;
import com.renletix.aixuebentea.utils.ImageViewUtil;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.widget.imageview.RadiusImageView;

import java.util.ArrayList;
import java.util.List;

public class TaskReciteStudentAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private Context context;
    private TaskRecite taskRecite;

    /**
     * The constructor always replaces this empty list with the caller's list, so the initial value
     * is only seen if the field is read before assignment.
     */
    private List<TaskReciteUser> data = new ArrayList<>();

    /**
     * Keeps the caller's list itself, not a copy, so changes made to it show up after
     * notifyDataSetChanged. taskRecite supplies the id sent to the marking screen.
     */
    public TaskReciteStudentAdapter(Context context, List<TaskReciteUser> data, TaskRecite taskRecite) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.data = data;
        this.taskRecite = taskRecite;
    }

    @Override
    public int getCount() {
        return data.isEmpty() ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null only for an empty list; any other out-of-range position makes List.get
        // throw.
        return data.isEmpty() ? null : data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just row positions, so they change when rows are inserted or removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means no row is being recycled, so one is inflated and its holder is
        // stored as the tag; otherwise the holder saved earlier is fetched back.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.taskrecite_student_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Reads the list directly rather than through getItem, so the empty-list null case above
        // never applies here.
        final TaskReciteUser info = data.get(position);

        if (!StringUtil.isEmpty(info.getUserPhoto())) {
            ImageViewUtil.loadImage(context, AppHttpClient.getResourceRootUrl() + info.getUserPhoto(), holder.imgUser);
        } else {
            // The default picture is set explicitly so a recycled row never keeps the previous
            // student's photo.
            holder.imgUser.setImageResource(R.drawable.admin_photo);
        }
        holder.tvName.setText(info.getUserName());
        holder.tvQuestionCount.setText("背诵数：" + info.getFeedbackCount());
        holder.tvMarkCount.setText("批阅数：" + info.getMarkCount());
        // A new listener is set on every bind so a recycled row's button uses this row's user and
        // position, not those of the row it last showed.
        holder.tvMark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The row position is sent along with the user and the task id.
                TaskReciteStudentMarkActivity.actionStartForResult(context, info, taskRecite.getId(), position);
            }
        });

        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.imgPhoto)
        RadiusImageView imgUser;
        @Bind(R.id.tvName)
        TextView tvName;
        @Bind(R.id.tvQuestionCount)
        TextView tvQuestionCount;
        @Bind(R.id.tvMarkCount)
        TextView tvMarkCount;
        @Bind(R.id.tvMark)
        TextView tvMark;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
