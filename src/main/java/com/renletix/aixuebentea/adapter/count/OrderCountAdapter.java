/*
 * Shows one row per UserCount with the teacher's photo, name, subject, grade and five content
 * counts. Rows inflated from order_count_list_item are reused through a ViewHolder stored in the
 * view tag. Each getView call rewrites every field, so no value from an earlier item survives on a
 * recycled row. The photo comes from the resource root URL plus the item's photo path, or from a
 * built-in placeholder when that path is empty.
 */
package com.renletix.aixuebentea.adapter.count;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.http.AppHttpClient;
import com.renletix.aixuebentea.model.user.UserCount;
import com.renletix.aixuebentea.utils.ImageViewUtil;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.widget.imageview.RadiusImageView;

import java.util.ArrayList;
import java.util.List;

public class OrderCountAdapter extends BaseAdapter {
    private List<UserCount> data = new ArrayList<>();

    private Context context;

    private LayoutInflater inflater;

    SpannableStringBuilder spBuilder;

    /**
     * Stores the caller's list itself, so the adapter follows that list's contents once
     * notifyDataSetChanged is called.
     */
    public OrderCountAdapter(Context _context,List<UserCount> data) {
        this.context = _context;
        this.inflater = LayoutInflater.from(_context);
        this.data = data;
    }

    @Override
    public int getCount() {
        return data.isEmpty() ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        // Null only for an empty list; an out-of-range index on a non-empty list throws.
        return data.isEmpty() ? null : data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids do not stay stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            // A null parent keeps the row root's XML layout params from being applied.
            convertView = inflater.inflate(R.layout.order_count_list_item, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        UserCount info = this.data.get(position);

        // Setting the placeholder explicitly also replaces any photo a recycled row still shows.
        if (StringUtil.isEmpty(info.getPhoto())) {
            viewHolder.photo.setImageResource(R.drawable.admin_photo);
        } else {
            String fileUrl = AppHttpClient.getResourceRootUrl() + info.getPhoto();
            ImageViewUtil.loadImage(context, fileUrl, viewHolder.photo);
        }
        viewHolder.txtTeaName.setText(info.getName());
        viewHolder.txtSubjectName.setText(info.getSubjectName());
        viewHolder.txtGradeName.setText(info.getGradeName());

        // Each count is appended as plain text after a fixed label, with no span styling.
        viewHolder.txtCourseCount.setText("微课：" + info.getCourseCount());
        viewHolder.txtResourceCount.setText("资源：" + info.getResourceCount());
        viewHolder.txtPlanCount.setText("学案：" + info.getLearnPlanCount());
        viewHolder.txtPackageCount.setText("学包：" + info.getLearnPackageCount());
        viewHolder.txtLessonPlanCount.setText("备课资料：" + info.getLessonPlanCount());
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.imgPhoto)
        RadiusImageView photo;
        @Bind(R.id.txtTeaName)
        TextView txtTeaName;
        @Bind(R.id.txtSubjectName)
        TextView txtSubjectName;
        @Bind(R.id.txtGradeName)
        TextView txtGradeName;
        @Bind(R.id.txtCourseCount)
        TextView txtCourseCount;
        @Bind(R.id.txtResourceCount)
        TextView txtResourceCount;
        @Bind(R.id.txtPlanCount)
        TextView txtPlanCount;
        @Bind(R.id.txtPackageCount)
        TextView txtPackageCount;
        @Bind(R.id.txtLessonPlanCount)
        TextView txtLessonPlanCount;


        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
