/*
 * Draws one row per exam question with its scores and marking progress, and forwards taps to the
 * hosting marking list screen. Which actions appear depends on the marked and pending counts and
 * on the question type, where types 2 and 3 get the extra image-marking entries. Every click
 * handler casts the context to LessonExamQuestionMarkListActivity, so the adapter only works
 * inside that screen.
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
import com.renletix.aixuebentea.ui.lesson.LessonExamQuestionMarkListActivity;

import java.util.List;

public class LessonExamQuestionMarkListAdapter extends BaseListAdapter<LessonExamQuestionMark> {

    public LessonExamQuestionMarkListAdapter(Context context, List<LessonExamQuestionMark> listData) {
        super(context, listData);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.question_mark_list_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final LessonExamQuestionMark info = mListData.get(position);
        holder.tvNumber.setText("题号：" + info.getNumberMsg());
        holder.tvScore.setText(info.getScore() + "分");
        holder.tvScoreMsg.setText("均分：" + info.getAvgScore() + " 正确率：" + info.getCorrentMsg());
        // Pending answers of type 2 or 3 get a separate, tappable pending label; otherwise both
        // counts share one line. For example, marked 5 and pending 0 shows 已批阅：5 待批阅：0 with the
        // pending label hidden.
        if (info.getUnMarkCount() > 0 && (info.getType() == 2 || info.getType() == 3)) {
            holder.tvMarkMsg.setText("已批阅：" + info.getMarkCount());
            holder.tvUnMarkMsg.setText("待批阅：" + info.getUnMarkCount());
            holder.tvUnMarkMsg.setVisibility(View.VISIBLE);
        } else {
            holder.tvMarkMsg.setText("已批阅：" + info.getMarkCount() + " 待批阅：" + info.getUnMarkCount());
            holder.tvUnMarkMsg.setVisibility(View.GONE);
        }
        // The mark button appears once any answer exists. With nothing pending it reads remark,
        // and the question is flagged for re-marking on the model itself, a flag this code only
        // ever sets to true; with answers pending it reads mark.
        if (info.getMarkCount() + info.getUnMarkCount() > 0) {
            if (info.getUnMarkCount() == 0) {
                info.setIsRemark(true);
                holder.tvMark.setText(R.string.remark);
                holder.tvMark.setVisibility(View.VISIBLE);
            } else {
                holder.tvMark.setText(R.string.mark);
                holder.tvMark.setVisibility(View.VISIBLE);
                holder.tvImageMark.setVisibility(View.VISIBLE);
            }
        } else {
            holder.tvMark.setVisibility(View.GONE);
        }

        // Decides the final visibility of the image-mark button, overriding the setting made
        // above, so it shows only for types 2 and 3 with at least one answer.
        if (info.getMarkCount() + info.getUnMarkCount()> 0 && (info.getType() == 2 || info.getType() ==3)) {
            holder.tvImageMark.setVisibility(View.VISIBLE);
        } else {
            holder.tvImageMark.setVisibility(View.GONE);
        }

        // Listeners are reassigned on every bind so a recycled row acts on its current question.
        holder.tvMark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((LessonExamQuestionMarkListActivity)mContext).toMark(info);
            }
        });
        holder.tvImageMark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((LessonExamQuestionMarkListActivity)mContext).toImageMark(info, false);
            }
        });
        // Both image-mark entries open the same action; the pending label passes true and the
        // image-mark button passes false.
        holder.tvUnMarkMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((LessonExamQuestionMarkListActivity)mContext).toImageMark(info, true);
            }
        });
        holder.tvNumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((LessonExamQuestionMarkListActivity)mContext).toQuestion(info);
            }
        });
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.tvNumber)
        TextView tvNumber;
        @Bind(R.id.tvScore)
        TextView tvScore;
        @Bind(R.id.tvScoreMsg)
        TextView tvScoreMsg;
        @Bind(R.id.tvMarkMsg)
        TextView tvMarkMsg;
        @Bind(R.id.tvUnMarkMsg)
        TextView tvUnMarkMsg;
        @Bind(R.id.tvMark)
        TextView tvMark;
        @Bind(R.id.tvImageMark)
        TextView tvImageMark;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
