/*
 * Shows subjects as list rows made of a name and an optional count, using the inflater and typed
 * getItem from BaseListAdapter. Rows are recycled through a holder stored in the view tag.
 */
package com.renletix.aixuebentea.adapter.teachlesson;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.BaseListAdapter;
import com.renletix.aixuebentea.model.Subject;

import java.util.List;

public class TeachLessonSubjectListAdapter extends BaseListAdapter<Subject> {
    public TeachLessonSubjectListAdapter(Context context, List<Subject> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.teach_lesson_subject_list_item, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // getItem from BaseListAdapter returns the Subject without a cast.
        Subject info = getItem(position);

        viewHolder.tvName.setText(info.getName());
        // A count of zero or less hides the count, and 5 shows as (5). Visibility is set in both
        // branches because a recycled row may still show an earlier subject's count.
        if(info.getCount()>0) {
            viewHolder.tvCount.setText("(" + info.getCount() + ")");
            viewHolder.tvCount.setVisibility(View.VISIBLE);
        } else {
            viewHolder.tvCount.setVisibility(View.GONE);
        }

        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.tvName)
        TextView tvName;
        @Bind(R.id.tvCount)
        TextView tvCount;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
