/*
 * Shows one row per student for an offline paper, with the student's photo, name, count of
 * uploaded wrong questions and count of marked answers, plus a mark button. The button opens the
 * marking screen for that student, passing the paper id and the row position. Rows are recycled:
 * the ViewHolder is stored as the row view's tag and every field is rewritten on each bind. The
 * adapter keeps the caller's list object itself, not a copy, so later changes to that list show
 * once notifyDataSetChanged is called.
 */
package com.renletix.aixuebentea.adapter.paperoffline;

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
import com.renletix.aixuebentea.model.paperoffline.PaperOffline;
import com.renletix.aixuebentea.model.paperoffline.PaperOfflineUser;
import com.renletix.aixuebentea.ui.paperoffline.PaperOfflineStudentMarkActivity;
import com.renletix.aixuebentea.utils.ImageViewUtil;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.widget.imageview.RadiusImageView;

import java.util.ArrayList;
import java.util.List;

public class PaperOfflineStudentAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    /**
     * The constructor always replaces this empty list with the caller's. If the caller passes
     * null, getCount will throw.
     */
    private List<PaperOfflineUser> data = new ArrayList<>();
    private PaperOffline paperInfo;

    public PaperOfflineStudentAdapter(Context context, List<PaperOfflineUser> data, PaperOffline paperInfo) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.data = data;
        this.paperInfo = paperInfo;
    }

    @Override
    public int getCount() {
        // An empty list gives zero rows; otherwise the row count follows the list size.
        return data.isEmpty() ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null for an empty list. On a non-empty list, a position outside the list makes
        // List.get throw IndexOutOfBoundsException.
        return data.isEmpty() ? null : data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is only the position, so the same id can point to a different student after the
        // list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Because no parent is passed, the root layout's layout_ attributes from the XML are
            // not applied to the new row.
            convertView = inflater.inflate(R.layout.paperoffline_student_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder)convertView.getTag();
        }
        final PaperOfflineUser info = data.get(position);
        // A non-empty photo path is taken as relative and appended to the resource root URL. The
        // else branch resets a recycled row to the default picture, so it never keeps the previous
        // student's photo.
        if (!StringUtil.isEmpty(info.getUserPhoto())) {
            ImageViewUtil.loadImage(context, AppHttpClient.getResourceRootUrl() + info.getUserPhoto(), holder.imgUser);
        } else {
            holder.imgUser.setImageResource(R.drawable.admin_photo);
        }
        holder.tvName.setText(info.getUserName());
        holder.tvQuestionCount.setText("上传错题数：" + info.getQuestionCount());
        holder.tvMarkCount.setText("批阅数：" + info.getMarkCount());
        // A new listener is set on every bind. It captures this row's student and position, so a
        // recycled button acts for the student now shown.
        holder.tvMark.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // paperInfo must be non-null when the button is clicked. A null value here throws
                // inside the click handler.
                PaperOfflineStudentMarkActivity.actionStartForResult(context, info, paperInfo.getId(), position);
            }
        });
        return convertView;
    }

    /**
     * ButterKnife fills the fields from the row view by the ids in the annotations.
     */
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
