/*
 * Shows a lesson's outline as one list of two row kinds: chapter rows, which expand and collapse,
 * and item rows for the entries inside them. getItemViewType picks the kind from isChapter, and
 * getView sends each position to the matching handler, which reuses or inflates its own layout and
 * holder. Collapsing works through state shared with the data list. A chapter's click sets the
 * hide flag on each of its child items and flips its own expand flag, then refreshes the list. The
 * item handler then hides the content of any flagged row.
 */
package com.renletix.aixuebentea.adapter.lesson;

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
import com.renletix.aixuebentea.model.lesson.LessonItem;
import com.renletix.aixuebentea.model.lesson.LessonItemType;

import java.util.List;

public class LessonItemShowAdapter extends BaseListAdapter<LessonItem> {
    /**
     * These view-type values must stay within 0 to VIEW_TYPE_COUNT - 1, as the list requires for
     * view recycling.
     */
    private static final int CHAPTER = 0;
    private static final int ITEM = 1;
    private static final int VIEW_TYPE_COUNT = 2;

    public LessonItemShowAdapter(Context context, List<LessonItem> data) {
        super(context, data);
    }

    /**
     * Returns CHAPTER for chapter entries and ITEM for all others, so a recycled view is only
     * handed back for a row of the same kind.
     */
    @Override
    public int getItemViewType(int position) {
        LessonItem lessonItem = getItem(position);
        return lessonItem.isChapter() ? CHAPTER : ITEM;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        // getItemViewType returns only CHAPTER or ITEM, so the trailing null return is reached
        // only if another type value is added without a case here.
        int type = getItemViewType(position);
        switch (type) {
            case CHAPTER:
                return handleChapterView(position, view, parent);
            case ITEM:
                return handleItemView(position, view, parent);
        }
        return null;
    }

    private View handleChapterView(final int position, View view, ViewGroup parent) {
        // A recycled view comes with its holder stored as the tag, so the views do not have to be
        // looked up again.
        ChapterViewHolder holder;
        if (view == null) {
            view = mInflater.inflate(R.layout.lesson_chapter_show_item, null);
            holder = new ChapterViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ChapterViewHolder) view.getTag();
        }
        final LessonItem info = getItem(position);
        // The icon shows the action a tap will take: minus while the chapter is expanded, plus
        // while it is collapsed.
        if (info.isExpand()) {
            holder.imgIcon.setImageResource(R.drawable.minus);
        } else {
            holder.imgIcon.setImageResource(R.drawable.add);
        }
        // The title adds the child count, so a chapter with 3 children reads as its name followed
        // by " (3个小节)".
        holder.tvNodeName.setText(info.getName() + " (" + info.getLessonItemList().size() + "个小节)");
        if (info.isClose()) {
            holder.imgLock.setVisibility(View.VISIBLE);
        } else {
            holder.imgLock.setVisibility(View.GONE);
        }
        holder.tvDescribe.setText(info.getDescribe());
        // The children's hide flag is set to the current expand state before that state is
        // flipped. Tapping an expanded chapter therefore hides its children and collapses it,
        // while tapping a collapsed one shows them again. notifyDataSetChanged then redraws every
        // row with the new flags.
        holder.imgIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (LessonItem item : info.getLessonItemList()) {
                    item.setHide(info.isExpand());
                }
                info.setExpand(!info.isExpand());
                notifyDataSetChanged();
            }
        });
        return view;
    }


    /**
     * Fills an item row from its LessonItem. Whether the row is shown at all is decided by the
     * hide flag that the chapter click sets.
     */
    private View handleItemView(int position, View view, ViewGroup parent) {
        ItemViewHolder holder;
        if (view == null) {
            view = mInflater.inflate(R.layout.lesson_item_show_item, null);
            holder = new ItemViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ItemViewHolder) view.getTag();
        }
        final LessonItem info = getItem(position);
        holder.tvNumber.setText(info.getOrderNumber() + ".");
        holder.tvNodeName.setText(info.getName());
        // A chapter id of 0 marks an item outside any chapter, so the indent spacer is removed;
        // items inside a chapter keep it.
        if (info.getChapterId() == 0) {
            holder.vSpace.setVisibility(View.GONE);
        } else {
            holder.vSpace.setVisibility(View.VISIBLE);
        }
        // The lock shows when the item is closed, or when it is a GAME item that is not shown to
        // students.
        if (info.isClose() || (info.getItemType() == LessonItemType.GAME && !info.isShowStudent())) {
            holder.imgLock.setVisibility(View.VISIBLE);
        } else {
            holder.imgLock.setVisibility(View.GONE);
        }
        if (info.isMustDo()) {
            holder.imgMust.setVisibility(View.VISIBLE);
        } else {
            holder.imgMust.setVisibility(View.GONE);
        }
        // The pending count is shown only when it is positive; for example, 5 reads "5人待批", and 0
        // hides the label.
        if (info.getUnMarkCount() > 0) {
            holder.tvUnMark.setText(info.getUnMarkCount() + "人待批");
            holder.tvUnMark.setVisibility(View.VISIBLE);
        } else {
            holder.tvUnMark.setVisibility(View.GONE);
        }
        LessonItemType.setLessonType(mContext, holder.llType, holder.imgType, info);
        holder.tvType.setText(info.getItemTypeName());
        // A recommended time of 20 shows "(20分钟)"; 0 or less hides the label.
        if (info.getRecommendStudyTime() > 0) {
            holder.tvTime.setText("(" + info.getRecommendStudyTime() + "分钟)");
            holder.tvTime.setVisibility(View.VISIBLE);
        } else {
            holder.tvTime.setVisibility(View.GONE);
        }
        holder.tvDescribe.setText(info.getStudyCount() + "人参与");
        // A hidden item keeps its place in the list, but its root layout is set to GONE so the
        // row's content is not shown.
        if (info.isHide()) {
            holder.llRoot.setVisibility(View.GONE);
        } else {
            holder.llRoot.setVisibility(View.VISIBLE);
        }
        return view;
    }

    /**
     * Finds the chapter whose id equals the item's chapter id by scanning the list data. If the id
     * is 0 or no entry matches, it returns a new LessonItem that carries only the item's lesson
     * id.
     */
    private LessonItem getChapter(LessonItem item) {
        if (item.getChapterId() != 0) {
            for (LessonItem lessonItem : mListData) {
                if (lessonItem.getId() == item.getChapterId()) {
                    return lessonItem;
                }
            }
        }
        LessonItem chapter = new LessonItem();
        chapter.setLessonId(item.getLessonId());
        return chapter;
    }

    /**
     * Must match the number of distinct values getItemViewType can return, here CHAPTER and ITEM.
     */
    @Override
    public int getViewTypeCount() {
        return VIEW_TYPE_COUNT;
    }

    static class ChapterViewHolder {
        @Bind(R.id.imgIcon)
        ImageView imgIcon;
        @Bind(R.id.tvNodeName)
        TextView tvNodeName;
        @Bind(R.id.imgLock)
        ImageView imgLock;
        @Bind(R.id.tvDescribe)
        TextView tvDescribe;

        ChapterViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    static class ItemViewHolder {
        @Bind(R.id.llRoot)
        LinearLayout llRoot;
        @Bind(R.id.imgIcon)
        ImageView imgIcon;
        @Bind(R.id.tvNodeName)
        TextView tvNodeName;
        @Bind(R.id.imgLock)
        ImageView imgLock;
        @Bind(R.id.imgMust)
        ImageView imgMust;
        @Bind(R.id.llItemType)
        LinearLayout llType;
        @Bind(R.id.imgType)
        ImageView imgType;
        @Bind(R.id.tvType)
        TextView tvType;
        @Bind(R.id.tvDescribe)
        TextView tvDescribe;
        @Bind(R.id.tvNumber)
        TextView tvNumber;
        @Bind(R.id.vSpace)
        View vSpace;
        @Bind(R.id.tvUnMark)
        TextView tvUnMark;
        @Bind(R.id.tvTime)
        TextView tvTime;

        ItemViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
