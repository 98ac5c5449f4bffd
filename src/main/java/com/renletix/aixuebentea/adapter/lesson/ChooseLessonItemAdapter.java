/*
 * Shows a lesson's chapters and items in one list with two row layouts, and records which items
 * the user ticks. getItemViewType picks a layout from isChapter, getView sends the row to the
 * matching handler, and each handler reuses a recycled view through the holder kept in its tag.
 * Tapping a chapter's icon flips its expand flag and its child items' hide flags, then redraws.
 * Ticked item ids live in chooseLessonItemIdList, which callers read through its getter.
 */
package com.renletix.aixuebentea.adapter.lesson;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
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

/**
 * 选择课程目录项Adapter
 *
 */
public class ChooseLessonItemAdapter extends BaseListAdapter<LessonItem> {
    /**
     * Row layout codes; they must stay between 0 and VIEW_TYPE_COUNT - 1, because ListView uses
     * them to index its pools of recycled views.
     */
    private static final int CHAPTER = 0;
    private static final int ITEM = 1;
    private static final int VIEW_TYPE_COUNT = 2;
    /**
     * Ids of the ticked items; checkbox state is rebuilt from this list on every bind, so the
     * list, not the checkbox, holds the selection.
     */
    private List<Long> chooseLessonItemIdList = new ArrayList<Long>();
    //只有内容类目录项可以选择
    private boolean onlyContentItemCanCheck = false;

    public ChooseLessonItemAdapter(Context context, List<LessonItem> listData) {
        super(context, listData);
    }

    /**
     * 返回视图的总数，主要用于listview的复用
     *
     * @return
     */
    public int getViewTypeCount() {
        // Must match the number of distinct values getItemViewType returns, here CHAPTER and ITEM.
        return VIEW_TYPE_COUNT;
    }

    /**
     * 返回当前项目对应的视图类型
     *
     * @param position
     * @return
     */
    public int getItemViewType(int position) {
        LessonItem info = getItem(position);
        if (info.isChapter()) {
            return CHAPTER;
        } else {
            return ITEM;
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);
        switch (type) {
            case CHAPTER:
                return this.handleChapterView(position, convertView, parent);
            case ITEM:
                return this.handleItemView(position, convertView, parent);
        }
        return null;
    }

    /**
     * 处理目录节点分类视图
     *
     * @param position
     * @param convertView
     * @param parent
     * @return
     */
    private View handleChapterView(int position, View convertView, ViewGroup parent) {
        View view;
        ChapterViewHolder holder;
        // A recycled view already carries the holder of its own layout in its tag, and the view
        // type keeps chapter and item views apart, so this cast matches.
        if (convertView == null) {
            view = mInflater.inflate(R.layout.choose_cooperate_lesson_chapter_list_item, null);
            holder = new ChapterViewHolder(view);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ChapterViewHolder) view.getTag();
        }
        final LessonItem info = getItem(position);

        if (info.isExpand()) {
            holder.imgIcon.setImageResource(R.drawable.minus);
        } else {
            holder.imgIcon.setImageResource(R.drawable.add);
        }
        // Shows the title followed by the child count, e.g. a chapter named "A" with 3 items reads
        // "A (3个小节)".
        holder.tvNodeName.setText(info.getName()+" ("+info.getLessonItemList().size() + "个小节)");
        if (info.isClose()) {
            holder.imgLock.setVisibility(View.VISIBLE);
        } else {
            holder.imgLock.setVisibility(View.GONE);
        }
        holder.tvDescribe.setText(info.getDescribe());

        // A fresh listener is set on each bind so that it captures this row's chapter, not the one
        // the recycled view showed before.
        holder.imgIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Children read the flag before it flips: a chapter with expand true sets every
                // child's hide to true and then its own expand to false, and a second tap reverses
                // both.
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
     * 处理目录项视图
     *
     * @param position
     * @param convertView
     * @param parent
     * @return
     */
    private View handleItemView(int position, View convertView, ViewGroup parent) {
        View view;
        ItemViewHolder holder;
        if (convertView == null) {
            view = mInflater.inflate(R.layout.choose_cooperate_lesson_item_list_item, null);
            holder = new ItemViewHolder(view);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ItemViewHolder) view.getTag();
        }
        final LessonItem info = getItem(position);
        holder.tvNumber.setText(info.getOrderNumber() + ".");
        holder.tvNodeName.setText(info.getName());
        // Items whose chapter id is 0 get no vSpace gap; items inside a chapter show it.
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
        if (info.isMustDo()) {
            holder.imgMust.setVisibility(View.VISIBLE);
        } else {
            holder.imgMust.setVisibility(View.GONE);
        }
        LessonItemType.setLessonType(mContext, holder.llType, holder.imgType, info);
        holder.tvType.setText(info.getItemTypeName());
        holder.tvDescribe.setText(info.getStudyCount() + "人参与");

        // A lesson time of 0 or less hides the label; a value of 2 shows "第2课时".
        if (info.getLessonTime() > 0) {
            holder.tvLessonTime.setText("第" + info.getLessonTime() + "课时");
            holder.tvLessonTime.setVisibility(View.VISIBLE);
        } else {
            holder.tvLessonTime.setVisibility(View.GONE);
        }

        // Hidden items are not removed from the list; the row keeps its position and only its root
        // layout collapses to GONE.
        if (info.isHide()) {
            holder.llRoot.setVisibility(View.GONE);
        } else {
            holder.llRoot.setVisibility(View.VISIBLE);
        }
        // With the flag on, only item types below 4 get a checkbox, so type 3 is checkable and
        // type 4 is not; with the flag off, every item row shows one.
        if (onlyContentItemCanCheck) {
            if (info.getItemType() < 4) {
                holder.cbCheck.setVisibility(View.VISIBLE);
            } else {
                holder.cbCheck.setVisibility(View.GONE);
            }
        } else {
            holder.cbCheck.setVisibility(View.VISIBLE);
        }

        // The old listener is removed first because setChecked would fire it; on a recycled view
        // it still refers to the previous item and would add or remove that item's id while this
        // row's state is restored.
        holder.cbCheck.setOnCheckedChangeListener(null);
        holder.cbCheck.setChecked(chooseLessonItemIdList.contains(info.getId()));
        holder.cbCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    chooseLessonItemIdList.add(info.getId());
                } else {
                    chooseLessonItemIdList.remove(info.getId());
                }
            }
        });
        return view;
    }

    /**
     * Returns the adapter's own list, so changes the caller makes show up in the checkboxes on the
     * next redraw.
     */
    public List<Long> getChooseLessonItemIdList() {
        return chooseLessonItemIdList;
    }

    /**
     * Only rows bound after this call see the new value, as nothing here redraws the list.
     */
    public void setOnlyContentItemCanCheck(boolean onlyContentItemCanCheck) {
        this.onlyContentItemCanCheck = onlyContentItemCanCheck;
    }

    /**
     * Scans mListData for the entry whose id equals the item's chapter id; for chapter id 0 or no
     * match it returns a new LessonItem that carries only the item's lesson id.
     */
    private LessonItem getChapter(LessonItem item) {
        if (item.getChapterId() != 0) {
            for (LessonItem info : mListData) {
                if (info.getId() == item.getChapterId()) {
                    return info;
                }
            }
        }
        LessonItem chapter = new LessonItem();
        chapter.setLessonId(item.getLessonId());
        return chapter;
    }

    /**
     * 设定是否需要锁定
     *
     * @param item
     */
    private void changeLock(LessonItem item) {
        // Posts the item id to /Lesson/ChangeLock; no local data changes here, and a successful
        // reply only sends the LessonItemRefreshReceiver broadcast.
        RequestParams params = new RequestParams();
        params.put("id", item.getId());
        AppHttpClient.getHttpClient(mContext).post("/Lesson/ChangeLock", params, new HttpBaseHandler<String>(mContext) {

            @Override
            public BaseResult<String> getBaseResult(String response) {
                return JSON.parseObject(response, new TypeReference<BaseResult<String>>() {
                });
            }

            @Override
            public void onSuccess(String response, Header[] headers) {
                LessonItemRefreshReceiver.sendBroadcast(mContext);
            }
        });
    }

    /**
     * 设定目录项是否为必做项
     *
     * @param item
     */
    private void changeMustDo(LessonItem item) {
        // Same request shape as changeLock, sent to /Lesson/ChangeMustDo, with the same broadcast
        // on success.
        RequestParams params = new RequestParams();
        params.put("id", item.getId());
        AppHttpClient.getHttpClient(mContext).post("/Lesson/ChangeMustDo", params, new HttpBaseHandler<String>(mContext) {

            @Override
            public BaseResult<String> getBaseResult(String response) {
                return JSON.parseObject(response, new TypeReference<BaseResult<String>>() {
                });
            }

            @Override
            public void onSuccess(String response, Header[] headers) {
                LessonItemRefreshReceiver.sendBroadcast(mContext);
            }
        });
    }

    /**
     * 删除目录项
     *
     * @param item
     */
    private void delete(LessonItem item) {
        // Posts the id to /Lesson/DeleteLessonItem; the item stays in mListData here, and only the
        // broadcast follows a successful reply.
        RequestParams params = new RequestParams();
        params.put("id", item.getId());
        AppHttpClient.getHttpClient(mContext).post("/Lesson/DeleteLessonItem", params, new HttpBaseHandler<String>(mContext) {
            @Override
            public BaseResult<String> getBaseResult(String response) {
                return JSON.parseObject(response, new TypeReference<BaseResult<String>>() {
                });
            }

            @Override
            public void onSuccess(String response, Header[] headers) {
                LessonItemRefreshReceiver.sendBroadcast(mContext);
            }
        });
    }

    static class ItemViewHolder {
        @Bind(R.id.llRoot)
        LinearLayout llRoot;

        @Bind(R.id.imgIcon)
        ImageView imgIcon;//显示隐藏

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

        @Bind(R.id.cbCheck)
        CheckBox cbCheck;

        @Bind(R.id.tvLessonTime)
        TextView tvLessonTime;


        ItemViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }

    /**
     * Chapter row views; it shares ids such as imgIcon with the item holder, but handleChapterView
     * only attaches it to the chapter layout.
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
}
