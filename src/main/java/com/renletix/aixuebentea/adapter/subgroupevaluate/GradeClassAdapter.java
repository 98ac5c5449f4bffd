/*
 * Lists class lessons as single text rows, showing either a score label or a teacher-score icon on
 * each row. The row text and the visibility of both indicators come only from the ClassLesson
 * flags. The adapter adds no click handling.
 */
package com.renletix.aixuebentea.adapter.subgroupevaluate;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.model.subgroupevaluate.ClassLesson;

import java.util.ArrayList;
import java.util.List;

public class GradeClassAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private List<ClassLesson> data = new ArrayList<>();

    public GradeClassAdapter(Context context, List<ClassLesson> data) {
        this.context = context;
        this.data = data;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // Yields the list size, 0 when empty; getItem returns null only for an empty list.
        return this.data.isEmpty() ? 0 : this.data.size();
    }

    @Override
    public Object getItem(int position) {
        return this.data.isEmpty() ? null : this.data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder mViewHolder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.grade_class_item, null);
            mViewHolder = new ViewHolder(convertView);
            convertView.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewHolder) convertView.getTag();
        }
        ClassLesson info = data.get(position);
        // For class "1" that is not a group leader, lesson "3" and subject "Math", this builds
        // "1(未分组) - 第3(Math)". For a group leader the bracketed marker is left out.
        mViewHolder.text.setText(info.getClassName() + (info.isGroupLeader() ? "" : "(未分组)") + " - 第" + info.getLessonName() + "(" + info.getSubjectName() + ")");
        // Visibility is set in both branches on every bind because rows are recycled.
        if (info.isGroupLeader()) {
            mViewHolder.tvScore.setVisibility(View.VISIBLE);
        } else {
            mViewHolder.tvScore.setVisibility(View.GONE);
        }

        // The teacher-score flag wins: it shows the icon and hides tvScore even for a group
        // leader. tvScore is therefore visible only for a group leader without teacher score.
        if (info.isTeacherScore()){
            mViewHolder.teacherScore.setVisibility(View.VISIBLE);
            mViewHolder.tvScore.setVisibility(View.GONE);
        }else{
            mViewHolder.teacherScore.setVisibility(View.GONE);
        }

        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.llBg)
        LinearLayout llBg;
        @Bind(R.id.text)
        TextView text;
        @Bind(R.id.tvScore)
        TextView tvScore;
        @Bind(R.id.teacherScore)
        ImageView teacherScore;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
