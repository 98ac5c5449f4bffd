/*
 * Turns a list of per-lesson-item statistics into list rows. Each row shows the position, type,
 * name, a percentage with a progress bar, and a two-tab grid of users. The showFinish flag picks
 * which pair of figures and user lists every row uses: the finish set or the study set. getView
 * builds a fresh user list and grid adapter for each bind and fills it for the first tab. It then
 * installs click listeners that capture that list, adapter and holder, so tab clicks refill the
 * grid in place and tapping the count opens the detail screen.
 */
package com.renletix.aixuebentea.adapter.lesson;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.BaseListAdapter;
import com.renletix.aixuebentea.model.lesson.LessonItemCount;
import com.renletix.aixuebentea.ui.lesson.LessonItemCountDetailActivity;
import com.renletix.aixuebentea.ui.widget.NoScrollGridView;

import java.util.ArrayList;
import java.util.List;

public class LessonItemCountAdapter extends BaseListAdapter<LessonItemCount> {
    /**
     * True selects the finish figures and lists, false the study ones. It is read at bind time and
     * again inside each click listener when the click happens.
     */
    private boolean showFinish = false;

    public LessonItemCountAdapter(Context context, List<LessonItemCount> list, boolean showFinish) {
        super(context, list);
        this.showFinish = showFinish;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemViewHolder viewHolder;
        if (convertView == null) {
            // Inflating with a null parent means the inflater ignores the root's XML layout
            // params. Storing the holder as the tag lets recycled rows skip the view lookups.
            convertView = mInflater.inflate(R.layout.lesson_item_count_list_item, null);
            viewHolder = new ItemViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ItemViewHolder) convertView.getTag();
        }
        final LessonItemCount info = getItem(position);
        // The row number is 1-based, so position 0 shows "1".
        viewHolder.tvNumber.setText((position + 1) + "");
        viewHolder.tvItemType.setText(info.getLessonItem().getItemTypeName());
        viewHolder.tvName.setText(info.getLessonItem().getName());
        // A new list and grid adapter are created on every bind, including for recycled rows. The
        // listeners below close over this particular list, so they only affect this row's grid.
        final List lessonUserList = new ArrayList<>();

        final LessonUserStudyAdapter gridAdapter = new LessonUserStudyAdapter(mContext, lessonUserList);
        viewHolder.gridView.setAdapter(gridAdapter);
        if (showFinish) {
            viewHolder.tvProgress.setText(info.getFinishStudentRate());
            viewHolder.tvCount.setText(info.getFinishStudentCount() + "完成");
            // The rate is expected in a form like "75%": stripping the sign leaves "75", which
            // sets progress 75. A null rate, or text such as "75.5%", throws from this line.
            viewHolder.progressBar.setProgress(Integer.parseInt(info.getFinishStudentRate().replace("%", "")));
            viewHolder.tvTab1.setText("已完成" + info.getFinishStudentCount());
            viewHolder.tvTab2.setText("未完成" + info.getNotFinishLessonUserList().size());
            lessonUserList.clear();
            lessonUserList.addAll(info.getFinishLessonUserList());
            gridAdapter.notifyDataSetChanged();
            // Every bind resets selection to tab 1, so a recycled or refreshed row starts on the
            // first list whatever tab was clicked earlier.
            viewHolder.tvTab1.setSelected(true);
            viewHolder.tvTab2.setSelected(false);
            setEmptyViewVisibility(lessonUserList.size(), viewHolder.tvEmpty, viewHolder.gridView);
        } else {
            viewHolder.tvProgress.setText(info.getStudyStudentRate());
            viewHolder.tvCount.setText(info.getStudyStudentCount() + "参与");
            viewHolder.progressBar.setProgress(Integer.parseInt(info.getStudyStudentRate().replace("%", "")));
            viewHolder.tvTab1.setText("已参与" + info.getStudyStudentCount());
            viewHolder.tvTab2.setText("未参与" + info.getNotStudyLessonUserList().size());
            viewHolder.tvTab1.setSelected(true);
            viewHolder.tvTab2.setSelected(false);
            lessonUserList.clear();
            lessonUserList.addAll(info.getStudyLessonUserList());
            gridAdapter.notifyDataSetChanged();
            setEmptyViewVisibility(lessonUserList.size(), viewHolder.tvEmpty, viewHolder.gridView);
        }

        // Opens the detail screen for this row's lesson item and passes the flag's value at click
        // time, so the detail shows the same kind of figure.
        viewHolder.tvCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LessonItemCountDetailActivity.actionStart(mContext, info.getLessonItem(), showFinish);
            }
        });

        // The holder is captured by the two tab listeners so each click updates the row it was set
        // on.
        final ItemViewHolder newHolder = viewHolder;
        viewHolder.tvTab1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Refills the row's grid from the first-tab list chosen by the flag at click time,
                // then marks tab 1 selected and updates the empty state.
                lessonUserList.clear();
                if (showFinish) {
                    lessonUserList.addAll(info.getFinishLessonUserList());
                } else {
                    lessonUserList.addAll(info.getStudyLessonUserList());
                }
                gridAdapter.notifyDataSetChanged();
                newHolder.tvTab1.setSelected(true);
                newHolder.tvTab2.setSelected(false);
                setEmptyViewVisibility(lessonUserList.size(), newHolder.tvEmpty, newHolder.gridView);
            }
        });

        viewHolder.tvTab2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same as tab 1, but uses the not-finished or not-studied list and marks tab 2
                // selected.
                lessonUserList.clear();
                if (showFinish) {
                    lessonUserList.addAll(info.getNotFinishLessonUserList());
                } else {
                    lessonUserList.addAll(info.getNotStudyLessonUserList());
                }
                gridAdapter.notifyDataSetChanged();
                newHolder.tvTab1.setSelected(false);
                newHolder.tvTab2.setSelected(true);
                setEmptyViewVisibility(lessonUserList.size(), newHolder.tvEmpty, newHolder.gridView);
            }
        });

        return convertView;
    }

    /**
     * Shows the grid when count is above zero. A count of zero (or below) hides the grid and shows
     * the empty text instead.
     */
    private void setEmptyViewVisibility(int count, TextView emptyView, NoScrollGridView gridView) {
        if (count > 0) {
            emptyView.setVisibility(View.GONE);
            gridView.setVisibility(View.VISIBLE);
        } else {
            gridView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Switching the flag refreshes every visible row, which rebinds them with the other statistics
     * and resets each to tab 1.
     */
    public void setShowFinish(boolean showFinish) {
        this.showFinish = showFinish;
        notifyDataSetChanged();
    }

    static class ItemViewHolder {
        @Bind(R.id.tvNumber)
        TextView tvNumber;
        @Bind(R.id.tvItemType)
        TextView tvItemType;
        @Bind(R.id.tvName)
        TextView tvName;
        @Bind(R.id.tvCount)
        TextView tvCount;
        @Bind(R.id.tvProgress)
        TextView tvProgress;
        @Bind(R.id.progressBar)
        ProgressBar progressBar;
        @Bind(R.id.tvTab1)
        TextView tvTab1;
        @Bind(R.id.tvTab2)
        TextView tvTab2;
        @Bind(R.id.gridView)
        NoScrollGridView gridView;
        @Bind(R.id.tvEmpty)
        TextView tvEmpty;

        /**
         * Fills the annotated fields from the row view through the matching view binder.
         */
        ItemViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
