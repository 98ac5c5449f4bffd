/*
 * Shows a reorderable list of task stages. Each row has the stage name, lock and must-do markers,
 * a stage number, and progress counts for feedback and questions. The up, down and top buttons
 * reorder mListData in place and call notifyDataSetChanged, so every row is rebound and its
 * listeners capture the row's new position.
 */
package com.renletix.aixuebentea.adapter.pbltask;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.BaseListAdapter;
import com.renletix.aixuebentea.model.pbltask.PblTaskItem;

import java.util.List;

public class PblTaskItemOrderAdapter extends BaseListAdapter<PblTaskItem> {
    public PblTaskItemOrderAdapter(Context context, List<PblTaskItem> listData) {
        super(context, listData);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ItemViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.pbl_task_item_order_list_item, null);
            holder = new ItemViewHolder(convertView);
            convertView.setTag(holder);
        }
        else {
            holder = (ItemViewHolder)convertView.getTag();
        }

        final PblTaskItem info = getItem(position);
        holder.tvNodeName.setText(info.getName());
        // Both marker branches set a visibility explicitly because a recycled row may still show
        // the previous stage's markers.
        if (info.isClose()) {
            holder.imgLock.setVisibility(View.VISIBLE);
        }
        else {
            holder.imgLock.setVisibility(View.GONE);
        }
        if (info.isMustDo()) {
            holder.imgMust.setVisibility(View.VISIBLE);
        }
        else {
            holder.imgMust.setVisibility(View.GONE);
        }
        holder.imgType.setImageDrawable(mContext.getResources().getDrawable(R.drawable.lesson_homework));
        // The stage number is the 1-based row position, so it follows the row's current place. A
        // stage moved from position 2 up to position 1 changes its label from 阶段3 to 阶段2.
        holder.tvType.setText("阶段" + (position + 1));
        // Each count is shown as done over total, so 3 marked out of 5 feedback items reads 3/5.
        // The same pattern applies to answered questions.
        holder.tvFeedback.setText("成果:" + info.getMarkFeedbackCount() + "/" + info.getFeedbackCount());
        holder.tvQuestion.setText("问题:" + info.getAnswerQuestionCount() + "/" + info.getQuestionCount());

        holder.imgUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The first row has nothing above it, so the tap does nothing.
                if (position == 0) {
                    return;
                }

                // Inserting first shifts the original entry from position to position+1, which is
                // then removed. For example, [A,B,C] at position 2 becomes [A,C,B,C] and then
                // [A,C,B].
                mListData.add(position - 1, info);
                mListData.remove(position + 1);

                // Redrawing rebinds the rows so each listener captures its new position. Without
                // it, the old listeners would act on stale indexes.
                notifyDataSetChanged();
            }
        });

        holder.imgDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The last row cannot move further down.
                if (position == mListData.size() - 1) {
                    return;
                }

                // The copy goes in after the next item, then the original at position is removed.
                // For example, [A,B,C] at 0 becomes [A,B,A,C] and then [B,A,C]. For the
                // second-to-last row, position+2 equals the list size, so the add appends.
                mListData.add(position + 2, info);
                mListData.remove(position);

                notifyDataSetChanged();
            }
        });

        holder.imgTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (position == 0) {
                    return;
                }

                // After inserting at index 0 the original sits at position+1. For example, [A,B,C]
                // at 2 becomes [C,A,B,C] and then [C,A,B].
                mListData.add(0, info);
                mListData.remove(position + 1);

                notifyDataSetChanged();
            }
        });

        return convertView;
    }

    static class ItemViewHolder {
        @Bind(R.id.llRoot)
        LinearLayout llRoot;
        @Bind(R.id.tvNodeName)
        TextView tvNodeName;
        @Bind(R.id.imgLock)
        ImageView imgLock;
        @Bind(R.id.imgMust)
        ImageView imgMust;
        @Bind(R.id.imgType)
        ImageView imgType;
        @Bind(R.id.tvType)
        TextView tvType;
        @Bind(R.id.tvFeedback)
        TextView tvFeedback;
        @Bind(R.id.tvQuestion)
        TextView tvQuestion;
        @Bind(R.id.imgUp)
        ImageView imgUp;
        @Bind(R.id.imgDown)
        ImageView imgDown;
        @Bind(R.id.imgTop)
        ImageView imgTop;

        ItemViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
