/*
 * Lists the marked questions of a lesson exam, one number per row. A new row gets a ViewHolder
 * bound through ButterKnife and stored as its tag; later binds read the holder back from the tag
 * instead of looking views up again.
 */
package com.renletix.aixuebentea.adapter.lesson;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.BaseListAdapter;
import com.renletix.aixuebentea.model.lesson.LessonExamQuestionMark;

import java.util.List;

/**
 * Drop-down list of question numbers on the lesson exam image marking screen, shown like its "N题" header.
 */
public class LessonExamImageMarkNumberAdapter extends BaseListAdapter<LessonExamQuestionMark> {

    public LessonExamImageMarkNumberAdapter(Context context, List<LessonExamQuestionMark> data) {
        super(context, data);
    }

    static class ViewHolder {
        @Bind(R.id.tvNumber)
        TextView tvNumber;

        ViewHolder(View view) {
            // ButterKnife.bind fills tvNumber from the view through the matching binder.
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.image_mark_number_list_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        LessonExamQuestionMark item = getItem(position);
        // The number text gets "题" appended, so a number message of 3 shows as 3题.
        holder.tvNumber.setText(item.getNumberMsg() + "题");
        return convertView;
    }
}
