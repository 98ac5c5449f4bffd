/*
 * Shows one read-only row per OfflineExamScore: a numbered label, the student's name, the code in
 * full-width parentheses, and the score and rank after fixed text prefixes. getView reuses the
 * holder stored as the row's tag and rebinds every field on each call, so nothing from an earlier
 * position stays on a reused row.
 */
package com.renletix.aixuebentea.adapter.offlineexam;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.BaseListAdapter;
import com.renletix.aixuebentea.model.offlineexam.OfflineExamScore;

import java.util.List;

public class OfflineExamStudentAdapter extends BaseListAdapter<OfflineExamScore> {

    public OfflineExamStudentAdapter(Context context, List<OfflineExamScore> listItems) {
        super(context, listItems);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if(convertView == null){
            convertView = mInflater.inflate(R.layout.offlineexam_student_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }
        OfflineExamScore info = getItem(position);
        // Positions start at zero, so position 0 shows as "1.".
        holder.tvNumber.setText((position + 1) + ".");
        holder.tvUserName.setText(info.getUserName());
        holder.tvUserCode.setText("（" + info.getUserCode() + "）");
        // Score and ranking are joined to their prefixes as they stand; a null value would appear
        // as the text null.
        holder.tvScore.setText("分数：" + info.getScoreStr());
        holder.tvRank.setText("名次：" + info.getRanking());
        return convertView;
    }

    /**
     * Holds the row's five TextViews, filled by ButterKnife through the matching ViewBinder.
     */
    static class ViewHolder{

        @Bind(R.id.tvNumber)
        TextView tvNumber;
        @Bind(R.id.tvUserName)
        TextView tvUserName;
        @Bind(R.id.tvUserCode)
        TextView tvUserCode;
        @Bind(R.id.tvScore)
        TextView tvScore;
        @Bind(R.id.tvRank)
        TextView tvRank;

        ViewHolder(View view){
            ButterKnife.bind(this, view);
        }
    }
}
