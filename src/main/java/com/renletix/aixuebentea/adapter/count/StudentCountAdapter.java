/*
 * Builds one list row per StudentCount record, showing a student's photo, name, grade, class and
 * statistics for lessons, tasks, papers and homework. getView reuses rows the list passes back,
 * keeping each row's ViewHolder in its tag, and fills every field again for the current record.
 * Tapping one of four section containers passes the row's record to the hosting
 * StudentDataCountActivity, so the adapter's context has to be that activity. The inflater,
 * context and item lookup come from BaseListAdapter.
 */
package com.renletix.aixuebentea.adapter.count;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.BaseListAdapter;
import com.renletix.aixuebentea.http.AppHttpClient;
import com.renletix.aixuebentea.model.count.StudentCount;
import com.renletix.aixuebentea.ui.count.StudentDataCountActivity;
import com.renletix.aixuebentea.utils.ImageViewUtil;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.widget.imageview.RadiusImageView;

import java.util.List;

public class StudentCountAdapter extends BaseListAdapter {

    /**
     * The list goes to the base adapter, and getView reads its elements back by position, casting
     * each to StudentCount.
     */
    public StudentCountAdapter(Context context, List<StudentCount> list) {
        super(context, list);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A null convertView means a fresh row: it is inflated, its views are bound once into a
        // new holder, and the holder is stored as the tag. A recycled row skips the lookups and
        // takes its holder back from the tag.
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.student_count_list_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else{
            holder = (ViewHolder) convertView.getTag();
        }
        // The cast assumes every element of the list is a StudentCount; any other element would
        // throw ClassCastException here.
        final StudentCount info = (StudentCount) getItem(position);
        // A non-empty photo path is appended to the resource root URL, for example root plus
        // "p/1.jpg". Otherwise the default drawable is set, which also stops a recycled row from
        // keeping the previous student's photo.
        if(StringUtil.isNotEmpty(info.getPhoto())){
            ImageViewUtil.loadImage(mContext, AppHttpClient.getResourceRootUrl() + info.getPhoto(), holder.imgPhoto);
        }
        else{
            holder.imgPhoto.setImageResource(R.drawable.default_course);
        }
        holder.txtName.setText(info.getName());
        // Grade and class are hidden when empty. Setting VISIBLE in the other branch matters
        // because a recycled row may have been hidden for an earlier record.
        if(StringUtil.isNotEmpty(info.getGradeName())){
            holder.txtGradeName.setText(info.getGradeName());
            holder.txtGradeName.setVisibility(View.VISIBLE);
        }
        else{
            holder.txtGradeName.setVisibility(View.GONE);
        }
        if(StringUtil.isNotEmpty(info.getClassName())){
            holder.txtClassName.setText(info.getClassName());
            holder.txtClassName.setVisibility(View.VISIBLE);
        }
        else{
            holder.txtClassName.setVisibility(View.GONE);
        }
        // Appending "" turns each count into a String. If a count is an int, passing it straight
        // to setText would be read as a string resource id. Rate getters go to setText as they
        // are, with no formatting here.
        holder.txtLessonCount.setText(info.getLessonCount() + "");
        holder.txtLessonFinishCount.setText(info.getLessonFinishCount() + "");
        holder.txtLessonFinishRate.setText(info.getLessonFinishRate());
        holder.txtLessonItemCount.setText(info.getLessonItemCount() + "");
        holder.txtLessonFinishItemCount.setText(info.getLessonFinishItemCount() + "");
        holder.txtLessonFinishItemRate.setText(info.getLessonFinishItemRate());
        holder.txtTaskCount.setText(info.getTaskCount() + "");
        holder.txtTaskFinishCount.setText(info.getTaskFinishCount() + "");
        holder.txtTaskFinishRate.setText(info.getTaskFinishRate());
        holder.txtPaperCount.setText(info.getPaperCount() + "");
        holder.txtPaperFinishCount.setText(info.getPaperFinishCount() + "");
        holder.txtPaperFinishRate.setText(info.getPaperFinishRate());
        holder.txtPaperQuestionCount.setText(info.getPaperQuestionCount() + "");
        // The finished-question count and rate come from getters that put Finish before Question,
        // unlike the view field names they fill.
        holder.txtPaperQuestionFinishCount.setText(info.getPaperFinishQuestionCount() + "");
        holder.txtPaperQuestionFinishRate.setText(info.getPaperFinishQuestionRate());
        holder.txtPaperQuestionMarkCount.setText(info.getPaperQuestionMarkCount() + "");
        holder.txtPaperQuestionUnMarkCount.setText(info.getPaperQuestionUnMarkCount() + "");
        holder.txtPaperQuestionRightCount.setText(info.getPaperQuestionRightCount() + "");
        holder.txtPaperQuestionRightRate.setText(info.getPaperQuestionRightRate());
        holder.txtHomeworkCount.setText(info.getHomeworkCount() + "");
        holder.txtHomeworkFinishCount.setText(info.getHomeworkFinishCount() + "");
        holder.txtHomeworkFinishRate.setText(info.getHomeworkFinishRate());
        holder.txtHomeworkMarkCount.setText(info.getHomeworkMarkCount() + "");
        holder.txtHomeworkMarkRate.setText(info.getHomeworkMarkRate());
        // New listeners are set on every call, replacing those of a recycled row, so each tap
        // sends the record captured for the current position. The mContext cast throws
        // ClassCastException if the adapter runs under any other context.
        holder.llLesson.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((StudentDataCountActivity) mContext).toLessonDetail(info);
            }
        });
        holder.llTask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((StudentDataCountActivity) mContext).toTaskDetail(info);
            }
        });
        holder.llPaper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((StudentDataCountActivity) mContext).toPaperDetail(info);
            }
        });
        holder.llHomework.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((StudentDataCountActivity) mContext).toHomeworkDetail(info);
            }
        });
        // The returned row is the same view that carries the holder in its tag, so the next call
        // for a recycled row finds it there.
        return convertView;
    }

    /**
     * ViewHolder holds one row's views in groups per section. ButterKnife fills them through the
     * binder class, whose field list has to match this one.
     */
    static class ViewHolder {
        @Bind(R.id.imgPhoto)
        RadiusImageView imgPhoto;
        @Bind(R.id.txtGradeName)
        TextView txtGradeName;
        @Bind(R.id.txtClassName)
        TextView txtClassName;
        @Bind(R.id.txtName)
        TextView txtName;

        @Bind(R.id.llLesson)
        LinearLayout llLesson;
        @Bind(R.id.txtLessonCount)
        TextView txtLessonCount;
        @Bind(R.id.llLessonFinish)
        LinearLayout llLessonFinish;
        @Bind(R.id.txtLessonFinishCount)
        TextView txtLessonFinishCount;
        @Bind(R.id.llLessonFinishRate)
        LinearLayout llLessonFinishRate;
        @Bind(R.id.txtLessonFinishRate)
        TextView txtLessonFinishRate;
        @Bind(R.id.txtLessonItemCount)
        TextView txtLessonItemCount;
        @Bind(R.id.txtLessonFinishItemCount)
        TextView txtLessonFinishItemCount;
        @Bind(R.id.txtLessonFinishItemRate)
        TextView txtLessonFinishItemRate;

        @Bind(R.id.llTask)
        LinearLayout llTask;
        @Bind(R.id.txtTaskCount)
        TextView txtTaskCount;
        @Bind(R.id.llTaskFinish)
        LinearLayout llTaskFinish;
        @Bind(R.id.txtTaskFinishCount)
        TextView txtTaskFinishCount;
        @Bind(R.id.llTaskFinishRate)
        LinearLayout llTaskFinishRate;
        @Bind(R.id.txtTaskFinishRate)
        TextView txtTaskFinishRate;

        @Bind(R.id.llPaper)
        LinearLayout llPaper;
        @Bind(R.id.txtPaperCount)
        TextView txtPaperCount;
        @Bind(R.id.llPaperFinish)
        LinearLayout llPaperFinish;
        @Bind(R.id.txtPaperFinishCount)
        TextView txtPaperFinishCount;
        @Bind(R.id.llPaperFinishRate)
        LinearLayout llPaperFinishRate;
        @Bind(R.id.txtPaperFinishRate)
        TextView txtPaperFinishRate;
        @Bind(R.id.txtPaperQuestionCount)
        TextView txtPaperQuestionCount;
        @Bind(R.id.txtPaperQuestionFinishCount)
        TextView txtPaperQuestionFinishCount;
        @Bind(R.id.txtPaperQuestionFinishRate)
        TextView txtPaperQuestionFinishRate;
        @Bind(R.id.txtPaperQuestionMarkCount)
        TextView txtPaperQuestionMarkCount;
        @Bind(R.id.txtPaperQuestionUnMarkCount)
        TextView txtPaperQuestionUnMarkCount;
        @Bind(R.id.txtPaperQuestionRightCount)
        TextView txtPaperQuestionRightCount;
        @Bind(R.id.txtPaperQuestionRightRate)
        TextView txtPaperQuestionRightRate;

        @Bind(R.id.llHomework)
        LinearLayout llHomework;
        @Bind(R.id.txtHomeworkCount)
        TextView txtHomeworkCount;
        @Bind(R.id.llHomeworkFinish)
        LinearLayout llHomeworkFinish;
        @Bind(R.id.txtHomeworkFinishCount)
        TextView txtHomeworkFinishCount;
        @Bind(R.id.llHomeworkFinishRate)
        LinearLayout llHomeworkFinishRate;
        @Bind(R.id.txtHomeworkFinishRate)
        TextView txtHomeworkFinishRate;
        @Bind(R.id.txtHomeworkMarkCount)
        TextView txtHomeworkMarkCount;
        @Bind(R.id.txtHomeworkMarkRate)
        TextView txtHomeworkMarkRate;
        /**
         * The holder binds itself from the row view at construction, so its fields are set before
         * getView uses them.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
