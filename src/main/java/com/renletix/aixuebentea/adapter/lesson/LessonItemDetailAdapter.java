/*
 * Shows a flat list where chapter entries and ordinary lesson items are interleaved, each drawn
 * with one of two row layouts. getItemViewType picks the layout from isChapter, and
 * getViewTypeCount reports two, so recycled views are reused only for rows of the same kind.
 * getView sends each position to the matching handler. Collapsing is kept as state on the model
 * objects: a chapter's icon click flips each child's hide flag and the chapter's expand flag, and
 * a full refresh then hides or shows the item rows. Hidden items keep their list positions.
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

public class LessonItemDetailAdapter extends BaseListAdapter<LessonItem> {
    /**
     * View type ids must fall in 0 to VIEW_TYPE_COUNT - 1 for list recycling, hence 0 and 1 with a
     * count of 2.
     */
    private static final int CHAPTER = 0;
    private static final int ITEM = 1;
    private static final int VIEW_TYPE_COUNT = 2;

    public LessonItemDetailAdapter(Context context, List<LessonItem> list) {
        super(context, list);
    }

    @Override
    public int getItemViewType(int position) {
        LessonItem info = getItem(position);
        return info.isChapter() ? CHAPTER : ITEM;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = null;
        // There is no default branch, but getItemViewType returns only these two values, so view
        // is always assigned.
        switch (getItemViewType(position)) {
            case CHAPTER:
                view = handleChapterView(position, convertView, parent);
                break;
            case ITEM:
                view = handleItemView(position, convertView, parent);
                break;
        }
        return view;
    }

    private View handleChapterView(int position, View convertView, ViewGroup parent) {
        ChapterViewHolder viewHolder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.lesson_chapter_detail_list_item, null);
            viewHolder = new ChapterViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ChapterViewHolder) convertView.getTag();
        }
        final LessonItem info = getItem(position);
        if (info.isExpand()) {
            viewHolder.imgIcon.setImageResource(R.drawable.minus);
        } else {
            viewHolder.imgIcon.setImageResource(R.drawable.add);
        }
        // For example, a chapter named "Ch1" with three child items shows "Ch1 (3个小节)".
        viewHolder.tvNodeName.setText(info.getName() + " (" + info.getLessonItemList().size() + "个小节)");

        if (info.isClose()) {
            viewHolder.imgLock.setVisibility(View.VISIBLE);
        } else {
            viewHolder.imgLock.setVisibility(View.GONE);
        }
        viewHolder.tvDescribe.setText(info.getDescribe());

        viewHolder.imgIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each child's hide flag takes the chapter's old expand value: expanded (true)
                // hides the children, and collapsed (false) shows them. The expand flag is flipped
                // only afterwards, so swapping these steps would leave the children in the wrong
                // state.
                List<LessonItem> itemList = info.getLessonItemList();
                for (LessonItem item : itemList) {
                    item.setHide(info.isExpand());
                }
                info.setExpand(!info.isExpand());
                // A full refresh makes every item row read its new hide flag in handleItemView.
                notifyDataSetChanged();
            }
        });

        return convertView;
    }

    private View handleItemView(int position, View convertView, ViewGroup parent) {
        ItemViewHolder viewHolder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.lesson_item_detail_list_item, null);
            viewHolder = new ItemViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ItemViewHolder) convertView.getTag();
        }
        LessonItem info = getItem(position);
        // For example, order number 3 shows "3.".
        viewHolder.tvNumber.setText(info.getOrderNumber() + ".");
        viewHolder.tvNodeName.setText(info.getName());
        // Items with chapter id 0 get no spacer; any other chapter id shows it.
        if (info.getChapterId() == 0) {
            viewHolder.vSpace.setVisibility(View.GONE);
        } else {
            viewHolder.vSpace.setVisibility(View.VISIBLE);
        }
        if (info.isClose()) {
            viewHolder.imgLock.setVisibility(View.VISIBLE);
        } else {
            viewHolder.imgLock.setVisibility(View.GONE);
        }
        if (info.isMustDo()) {
            viewHolder.imgMust.setVisibility(View.VISIBLE);
        } else {
            viewHolder.imgMust.setVisibility(View.GONE);
        }
        // LessonItemType sets up the type container and icon from the item; the type name text is
        // set separately below.
        LessonItemType.setLessonType(mContext, viewHolder.llType, viewHolder.imgType, info);
        viewHolder.tvType.setText(info.getItemTypeName());
        viewHolder.tvDescribe.setText(info.getStudyCount() + "人参与");
        // The item row hides its root layout instead of the item being removed, so a collapse
        // changes no list positions or counts.
        if (info.isHide()) {
            viewHolder.llRoot.setVisibility(View.GONE);
        } else {
            viewHolder.llRoot.setVisibility(View.VISIBLE);
        }

        return convertView;
    }

    @Override
    public int getViewTypeCount() {
        return VIEW_TYPE_COUNT;
    }

    /**
     * Holds the chapter row views that handleChapterView reads on each bind.
     */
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

    /**
     * Holds the item row views. llRoot is the part whose visibility carries the collapsed state.
     */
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
        @Bind(R.id.llItemType)
        LinearLayout llType;

        ItemViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
