/*
 * Shows a lesson's rows so they can be reordered: chapter rows, item rows whose chapterId is a
 * chapter's id, and loose items with chapterId 0. The code expects each chapter's items to
 * directly follow it. getView picks a chapter or item layout by isChapter and binds it through a
 * view holder. It also attaches up, down and top click handlers that rearrange the shared
 * mListData in place, then call notifyDataSetChanged so every row is rebound with fresh positions.
 * Chapter moves carry the whole chapter block, while item moves shift one row and may change its
 * chapterId. The private helpers post a lock change or a deletion and broadcast a refresh on
 * success.
 */
package com.renletix.aixuebentea.adapter.lesson;

import android.content.Context;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.BaseListAdapter;
import com.renletix.aixuebentea.http.AppHttpClient;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.lesson.LessonItem;
import com.renletix.aixuebentea.model.lesson.LessonItemType;
import com.renletix.aixuebentea.ui.lesson.receiver.LessonItemRefreshReceiver;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class LessonItemOrderAdapter extends BaseListAdapter<LessonItem> {
    /**
     * View type codes from getItemViewType; ListView needs them to lie in 0 to VIEW_TYPE_COUNT -
     * 1, because it keeps a separate recycled-view pool per type.
     */
    private static final int CHAPTER = 0;
    private static final int ITEM = 1;
    private static final int VIEW_TYPE_COUNT = 2;
    /**
     * When 0, chapter rows show their move buttons, and item rows may leave or join a chapter when
     * moved.
     */
    private long lessonTypeId;

    public LessonItemOrderAdapter(Context context, List<LessonItem> mListData, long lessonTypeId) {
        super(context, mListData);
        this.lessonTypeId = lessonTypeId;
    }

    @Override
    public int getItemViewType(int position) {
        LessonItem lessonItem = getItem(position);
        if (lessonItem.isChapter()) {
            return CHAPTER;
        }
        return ITEM;
    }

    @Override
    public int getViewTypeCount() {
        return VIEW_TYPE_COUNT;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Because recycling is per view type, a convertView handed to either handler always
        // carries that handler's holder class, which keeps the getTag casts valid.
        int viewType = getItemViewType(position);
        switch (viewType) {
            case CHAPTER:
                return handleChapterView(position, convertView, parent);
            case ITEM:
                return handleItemView(position, convertView, parent);
        }
        return null;
    }

    private View handleChapterView(final int position, View convertView, ViewGroup parent) {
        ChapterViewHolder holder;
        // A new row is inflated and its holder stored as the tag; a recycled row reuses the
        // holder, so every visible property below must be set on each call.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.lesson_chapter_order_list_item, null);
            holder = new ChapterViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ChapterViewHolder) convertView.getTag();
        }
        final LessonItem info = getItem(position);

        if (info.isExpand()) {
            holder.imgIcon.setImageResource(R.drawable.minus);
        } else {
            holder.imgIcon.setImageResource(R.drawable.add);
        }
        // The title reads name(chapterInfo), with only the chapter info part given the StyleRed
        // text appearance.
        SpannableStringBuilder sb = new SpannableStringBuilder();
        sb.append(info.getName());
        sb.append("(");
        SpannableString sb1 = new SpannableString(info.getChapterItemInfo());
        sb1.setSpan(new TextAppearanceSpan(mContext, R.style.StyleRed), 0, sb1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        sb.append(sb1);
        sb.append(")");
        holder.tvNodeName.setText(sb);
        if (info.isClose()) {
            holder.imgLock.setVisibility(View.VISIBLE);
        } else {
            holder.imgLock.setVisibility(View.GONE);
        }
        holder.tvDescribe.setText(info.getDescribe());
        holder.imgIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every item of this chapter is hidden if the chapter is currently expanded and
                // shown if it is collapsed; the flag is flipped only afterwards. handleItemView
                // applies it through llRoot.
                for (LessonItem lessonItem : mListData) {
                    if (lessonItem.getChapterId() == info.getId()) {
                        lessonItem.setHide(info.isExpand());
                    }
                }
                info.setExpand(!info.isExpand());
                notifyDataSetChanged();
            }
        });
        if (lessonTypeId == 0) {
            holder.imgUp.setVisibility(View.VISIBLE);
            holder.imgDown.setVisibility(View.VISIBLE);
            holder.imgTop.setVisibility(View.VISIBLE);
        } else {
            holder.imgUp.setVisibility(View.GONE);
            holder.imgDown.setVisibility(View.GONE);
            holder.imgTop.setVisibility(View.GONE);
        }

        // Listeners capture position and info at bind time; this holds only because each change
        // ends in notifyDataSetChanged, which rebinds every row with its new position.
        holder.imgUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (position == 0) {
                    return;
                }
                // tempList gathers the chapter plus the unbroken run of its items after it, so the
                // block moves as one.
                List<LessonItem> tempList = new ArrayList<>();
                tempList.add(info);
                int len = mListData.size();
                for (int i = position + 1; i < len; i++) {
                    LessonItem item = mListData.get(i);
                    if (item.getChapterId() != info.getId()) {
                        break;
                    }
                    tempList.add(item);
                }

                // If the preceding row belongs to another chapter, insert before that chapter
                int index1 = position - 1;
                // Example: [A, a1, B, b1] with B at 2. The previous row a1 is in chapter A, so
                // index1 becomes A's index 0, and B's block lands above all of A.
                LessonItem previewItem = mListData.get(position - 1);
                if (previewItem.isChapter() || previewItem.getChapterId() == 0) {

                } else {
                    for (int i = 0; i < len; i++) {
                        LessonItem chapter = mListData.get(i);
                        if (chapter.getId() == previewItem.getChapterId()) {
                            index1 = i;
                            break;
                        }
                    }
                }

                // Inserting first and removing afterwards keeps index1 valid. The old copies now
                // sit after the inserted block, so the scan starts at index1 + tempList.size():
                // the example gives [B, b1, A, a1, B, b1], then removes indices 4 and 5.
                mListData.addAll(index1, tempList);
                List<Integer> removeIndexList = new ArrayList<>();
                for (int i = index1 + tempList.size(); i < mListData.size(); i++) {
                    if (mListData.get(i).getId() == info.getId() || mListData.get(i).getChapterId() == info.getId()) {
                        removeIndexList.add(i);
                    }
                }
                // Removing from the highest index down keeps the lower collected indices pointing
                // at the same rows; remove(int) is called with an int, so it removes by index, not
                // by object.
                for (int i = removeIndexList.size() - 1; i >= 0; i--) {
                    int index = removeIndexList.get(i);
                    mListData.remove(index);
                }
                notifyDataSetChanged();
            }
        });
        holder.imgDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (position == mListData.size() - 1) {
                    return;
                }
                // When the chapter's last item is the final row, the block cannot go lower. index
                // stays 0 if the chapter has no items after it.
                if (info.isChapter()) {
                    int index = 0;
                    for (int i = position + 1; i < mListData.size(); i++) {
                        LessonItem item = mListData.get(i);
                        if (item.getChapterId() == info.getId()) {
                            index = i;
                        }
                    }
                    if (index == mListData.size() - 1) {
                        return;
                    }
                }
                // index2 ends as the first row past this chapter's block; it stays position + 1 if
                // the block reaches the end of the list.
                List<LessonItem> tempList = new ArrayList<>();
                tempList.add(info);
                int len = mListData.size();
                int index2 = position + 1;
                for (int i = position + 1; i < len; i++) {
                    LessonItem item = mListData.get(i);
                    if (item.getChapterId() != info.getId()) {
                        index2 = i;
                        break;
                    }
                    tempList.add(item);
                }

                // If the next row is a chapter, insert after that chapter's items
                LessonItem nextItem = mListData.get(index2);
                // Example: [A, a1, B, b1, c] with A at 0. The next row is chapter B, so index2
                // skips B's items to 4. Inserting gives [A, a1, B, b1, A, a1, c], and removing
                // indices 0 and 1 gives [B, b1, A, a1, c].
                if (nextItem.isChapter()) {
                    int start = index2 + 1;
                    index2 = len;
                    for (int i = start; i < len; i++) {
                        LessonItem item = mListData.get(i);
                        if (item.getChapterId() != nextItem.getId()) {
                            index2 = i;
                            break;
                        } else if (i == len - 1) {
                            index2 = len;
                        }
                    }
                } else {
                    // A loose row below is stepped over by exactly one position.
                    index2 = index2 + 1;
                }

                mListData.addAll(index2, tempList);
                List<Integer> removeIndexList = new ArrayList<>();
                // The old copies lie before the insertion point, so only indices below index2 are
                // scanned.
                for (int i = 0; i < index2; i++) {
                    if (mListData.get(i).getId() == info.getId() || mListData.get(i).getChapterId() == info.getId()) {
                        removeIndexList.add(i);
                    }
                }
                for (int i = removeIndexList.size() - 1; i >= 0; i--) {
                    int index = removeIndexList.get(i);
                    mListData.remove(index);
                }
                notifyDataSetChanged();
            }
        });
        // Moves the chapter block to the head of the list. The old copies shift right by
        // tempList.size(), so the removal scan starts at position + tempList.size().
        holder.imgTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (position == 0) {
                    return;
                }

                List<LessonItem> tempList = new ArrayList<>();
                tempList.add(info);
                int len = mListData.size();
                for (int i = position + 1; i < len; i++) {
                    LessonItem item = mListData.get(i);
                    if (item.getChapterId() != info.getId()) {
                        break;
                    }
                    tempList.add(item);
                }

                mListData.addAll(0, tempList);
                List<Integer> removeIndexList = new ArrayList<>();
                for (int i = position + tempList.size(); i < mListData.size(); i++) {
                    if (mListData.get(i).getId() == info.getId() || mListData.get(i).getChapterId() == info.getId()) {
                        removeIndexList.add(i);
                    }
                }
                for (int i = removeIndexList.size() - 1; i >= 0; i--) {
                    int index = removeIndexList.get(i);
                    mListData.remove(index);
                }
                notifyDataSetChanged();
            }
        });
        return convertView;
    }

    private View handleItemView(final int position, View convertView, ViewGroup parent) {
        ItemViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.lesson_item_order_list_item, null);
            holder = new ItemViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ItemViewHolder) convertView.getTag();
        }
        final LessonItem info = getItem(position);
        holder.tvNodeName.setText(info.getName());
        // Items inside a chapter show the spacer, which sets them apart from loose items.
        if (info.getChapterId() == 0) {
            holder.vSpace.setVisibility(View.GONE);
        } else {
            holder.vSpace.setVisibility(View.VISIBLE);
        }
        if (info.isClose()) {
            holder.imgLock.setVisibility(View.VISIBLE);
        } else {
            holder.imgLock.setVisibility(View.GONE);
        }
        // Move buttons appear only when canEdit() allows it; the chapter rows use lessonTypeId
        // instead.
        if (info.canEdit()) {
            holder.imgUp.setVisibility(View.VISIBLE);
            holder.imgDown.setVisibility(View.VISIBLE);
            holder.imgTop.setVisibility(View.VISIBLE);
        } else {
            holder.imgUp.setVisibility(View.GONE);
            holder.imgDown.setVisibility(View.GONE);
            holder.imgTop.setVisibility(View.GONE);
        }
        LessonItemType.setLessonType(mContext, holder.llType, holder.imgType, info);
        holder.tvType.setText(info.getItemTypeName());
        // The participant count is shown followed by a fixed suffix.
        holder.tvDescribe.setText(info.getStudyCount() + "人参与");
        holder.imgUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (position == 0) {
                    return;
                }
                LessonItem previewItem = mListData.get(position - 1);
                // A loose item swaps with a previous row whose chapterId is 0. If the previous row
                // is inside a chapter, the item joins that chapter and stays where it is.
                if (info.getChapterId() == 0) {
                    if (previewItem.getChapterId() == 0) {
                        // Inserting at position - 1 shifts the old copy to position + 1, which is
                        // then removed: [x, y] with y at 1 becomes [y, x, y], then [y, x].
                        mListData.add(position - 1, info);
                        mListData.remove(position + 1);
                    } else {
                        info.setChapterId(previewItem.getChapterId());
                    }
                } else {
                    // An item leaves its chapter upward only when lessonTypeId is 0. If the
                    // previous row is not a same-chapter item (for example the chapter row
                    // itself), chapterId is reset to 0 before the swap.
                    if (previewItem.getChapterId() == info.getChapterId() || lessonTypeId == 0) {
                        if (previewItem.getChapterId() != info.getChapterId()) {
                            info.setChapterId(0);
                        }
                        mListData.add(position - 1, info);
                        mListData.remove(position + 1);
                    } else {
                        return;
                    }
                }
                notifyDataSetChanged();
            }
        });
        holder.imgDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (position == mListData.size() - 1) {
                    return;
                }
                LessonItem nextItem = mListData.get(position + 1);
                if (info.getChapterId() == 0) {
                    // A loose item directly above a chapter row joins that chapter. Moving past
                    // the chapter row makes it that chapter's first item.
                    if (nextItem.isChapter()) {
                        info.setChapterId(nextItem.getId());
                    }
                    // Inserting two ahead then removing the old copy at position moves the item
                    // down one: [x, A, a1] with x at 0 becomes [x, A, x, a1], then [A, x, a1].
                    mListData.add(position + 2, info);
                    mListData.remove(position);
                } else {
                    if (nextItem.getChapterId() == info.getChapterId() || lessonTypeId == 0) {
                        // When the next row belongs elsewhere, the item only leaves its chapter
                        // (chapterId 0) and keeps its position. When the next row is in the same
                        // chapter, the two swap.
                        if (nextItem.getChapterId() != info.getChapterId()) {
                            info.setChapterId(0);
                        } else {
                            mListData.add(position + 2, info);
                            mListData.remove(position);
                        }
                    } else {
                        return;
                    }
                }
                notifyDataSetChanged();
            }
        });
        holder.imgTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (position == 0) {
                    return;
                }
                if (info.getChapterId() == 0) {
                    // A loose item goes to the very top of the list, and the old copy shifted to
                    // position + 1 is removed.
                    mListData.add(0, info);
                    mListData.remove(position + 1);
                } else {
                    int index = position;
                    // Walks upward while rows share this chapter, so index ends at the chapter's
                    // first item: [A, a1, a2] with a2 at 2 gives index 1, then [A, a2, a1]. Row 0
                    // is never examined.
                    for (int i = position; i > 0; i--) {
                        LessonItem item = mListData.get(i);
                        if (item.getChapterId() == info.getChapterId()) {
                            index = i;
                        } else {
                            break;
                        }
                    }
                    mListData.add(index, info);
                    mListData.remove(position + 1);
                }
                notifyDataSetChanged();
            }
        });

        // Rows hidden by a collapsed chapter keep their list slot but have their root view gone;
        // this runs on every bind, since recycled views keep earlier visibility.
        if (info.isHide()) {
            holder.llRoot.setVisibility(View.GONE);
        } else {
            holder.llRoot.setVisibility(View.VISIBLE);
        }
        return convertView;
    }


    static class ChapterViewHolder {
        @Bind(R.id.imgIcon)
        ImageView imgIcon;
        @Bind(R.id.tvNodeName)
        TextView tvNodeName;
        @Bind(R.id.imgLock)
        ImageView imgLock;
        @Bind(R.id.imgUp)
        ImageView imgUp;
        @Bind(R.id.imgDown)
        ImageView imgDown;
        @Bind(R.id.imgTop)
        ImageView imgTop;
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
        @Bind(R.id.imgUp)
        ImageView imgUp;
        @Bind(R.id.imgDown)
        ImageView imgDown;
        @Bind(R.id.imgTop)
        ImageView imgTop;
        @Bind(R.id.llItemType)
        LinearLayout llType;
        @Bind(R.id.imgType)
        ImageView imgType;
        @Bind(R.id.tvType)
        TextView tvType;
        @Bind(R.id.tvDescribe)
        TextView tvDescribe;
        @Bind(R.id.vSpace)
        View vSpace;

        ItemViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Returns the list row whose id equals the item's chapterId. When chapterId is 0 or no such
     * row exists, it returns a new LessonItem carrying only the item's lesson id.
     */
    private LessonItem getChapter(LessonItem info) {
        if (info.getChapterId() != 0) {
            for (LessonItem lessonItem : mListData) {
                if (lessonItem.getId() == info.getChapterId()) {
                    return lessonItem;
                }
            }
        }
        LessonItem chapter = new LessonItem();
        chapter.setLessonId(info.getLessonId());
        return chapter;
    }

    /**
     * Posts the item's id to the lock toggle endpoint. The local list is left unchanged; the
     * reload comes from the broadcast sent on success.
     */
    private void changeLock(final LessonItem item) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("id", item.getId());
        AppHttpClient.getHttpClient(mContext).post("/Lesson/ChangeLock", requestParams, new HttpBaseHandler<String>(mContext) {
            @Override
            public BaseResult<String> getBaseResult(String content) {
                // The response body is parsed by fastjson into a BaseResult<String>; the anonymous
                // TypeReference keeps the generic argument available at run time.
                return JSON.parseObject(content, new TypeReference<BaseResult<String>>() {
                });
            }

            @Override
            public void onSuccess(String result, Header[] headers) {
                // Notifies LessonItemRefreshReceiver listeners so the lesson items are fetched
                // again with the new lock state.
                LessonItemRefreshReceiver.sendBroadcast(mContext);
            }
        });
    }

    /**
     * Posts the item's id to the deletion endpoint. As with changeLock, the row is not removed
     * from mListData here; the refresh broadcast on success brings in the new list.
     */
    private void delete(final LessonItem item) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("id", item.getId());
        AppHttpClient.getHttpClient(mContext).post("/Lesson/DeleteLessonItem", requestParams, new HttpBaseHandler<String>(mContext) {
            @Override
            public BaseResult<String> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<String>>() {
                });
            }

            @Override
            public void onSuccess(String result, Header[] headers) {
                LessonItemRefreshReceiver.sendBroadcast(mContext);
            }
        });
    }
}
