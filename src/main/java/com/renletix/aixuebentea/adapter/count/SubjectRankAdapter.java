/*
 * Adapts a list of Subject items for a list view, one row per subject, with an icon chosen from
 * the subject name, the name itself and ten labelled counts. The adapter keeps the list it is
 * given rather than copying it, so getCount, getItem and getView all read the caller's list.
 * getView recycles rows through a ViewHolder stored in the view's tag, whose fields ButterKnife
 * fills.
 */
package com.renletix.aixuebentea.adapter.count;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.model.Subject;

import java.util.ArrayList;
import java.util.List;

public class SubjectRankAdapter extends BaseAdapter {

    SpannableStringBuilder sp;
    private List<Subject> data = new ArrayList<Subject>();
    private LayoutInflater inflater;
    private Context context;

    /**
     * The data argument must not be null: it replaces the empty default list, and getCount calls
     * isEmpty on it.
     */
    public SubjectRankAdapter(Context context, List<Subject> data) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.data = data;
    }

    @Override
    public int getCount() {
        return data.isEmpty() ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        // An empty list yields null; otherwise the position must lie within the list, or List.get
        // throws IndexOutOfBoundsException.
        return data.isEmpty() ? null : data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the row id, so an item's id changes when items before it are
        // added or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.subject_rank_list_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final Subject info = data.get(position);
        // Each of nine known subject names selects its own icon. Any other name falls through to
        // sub06, the same icon as the last named case. getName must not be null, since equals is
        // called on it.
        if(info.getName().equals("语文")){
            holder.photo.setImageResource(R.drawable.sub01);
        } else if(info.getName().equals("数学")){
            holder.photo.setImageResource(R.drawable.sub02);
        } else if(info.getName().equals("英语")){
            holder.photo.setImageResource(R.drawable.sub03);
        } else if(info.getName().equals("物理")){
            holder.photo.setImageResource(R.drawable.sub04);
        } else if(info.getName().equals("化学")){
            holder.photo.setImageResource(R.drawable.sub05);
        } else if(info.getName().equals("历史")){
            holder.photo.setImageResource(R.drawable.sub07);
        } else if(info.getName().equals("政治")){
            holder.photo.setImageResource(R.drawable.sub09);
        } else if(info.getName().equals("地理")){
            holder.photo.setImageResource(R.drawable.sub08);
        } else if(info.getName().equals("生物")){
            holder.photo.setImageResource(R.drawable.sub06);
        } else{
            holder.photo.setImageResource(R.drawable.sub06);
        }
        // Each count label is a fixed prefix followed by String.valueOf of the count, so a course
        // count of 3 shows the prefix and then "3". String.valueOf keeps setText from treating the
        // int as a resource id.
        holder.txtSubjectName.setText(info.getName());
        holder.txtCourseCount.setText("微课：" + String.valueOf(info.getCourseCount()));
        holder.txtResourceCount.setText("资源：" + String.valueOf(info.getResourceCount()));
        holder.txtTaskCount.setText("任务：" + String.valueOf(info.getTaskCount()));
        holder.txtPaperCount.setText("卷子：" + String.valueOf(info.getPaperCount()));
        holder.txtHomeworkCount.setText("作业：" + String.valueOf(info.getHomeworkCount()));
        holder.txtPlanCount.setText("学案：" + String.valueOf(info.getLearnPlanCount()));
        holder.txtPackageCount.setText("学包：" + String.valueOf(info.getLearnPackageCount()));
        holder.txtLessonPlanCount.setText("备课资料：" + String.valueOf(info.getLessonPlan()));
        holder.txtLessonCount.setText("学程：" + String.valueOf(info.getLessonCount()));

        return convertView;
    }

    /**
     * ButterKnife fills these fields in the constructor from subject_rank_list_item, the layout
     * inflated in getView.
     */
    static class ViewHolder {
        @Bind(R.id.txtSubjectName)
        TextView txtSubjectName;
        @Bind(R.id.txtTaskCount)
        TextView txtTaskCount;
        @Bind(R.id.txtPaperCount)
        TextView txtPaperCount;
        @Bind(R.id.txtHomeworkCount)
        TextView txtHomeworkCount;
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
        @Bind(R.id.txtLessonCount)
        TextView txtLessonCount;
        @Bind(R.id.imgPhoto)
        ImageView photo;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
