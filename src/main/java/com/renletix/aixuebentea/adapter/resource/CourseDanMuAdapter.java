/*
 * Lists course comments for review, each row with a selection marker and pass / not-pass actions.
 * Selection is kept in a map from comment id to a flag, not in the items. That way it survives row
 * recycling and can be read by the screen through getselectDanMuMap. Every change to the selection
 * refreshes the rows and reports the new selected count to the listener given at construction. The
 * pass and not-pass buttons hand a single-item list to the hosting audit screen, which must be the
 * adapter's context.
 */
package com.renletix.aixuebentea.adapter.resource;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.BaseListAdapter;
import com.renletix.aixuebentea.http.AppHttpClient;
import com.renletix.aixuebentea.model.resource.CourseDanmu;
import com.renletix.aixuebentea.ui.resource.CourseDanMuAuditActivity;
import com.renletix.aixuebentea.utils.ImageViewUtil;
import com.renletix.aixuebentea.utils.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Rows reflect both the comment data and the shared selection map, so any selection change is
 * followed by notifyDataSetChanged.
 */
public class CourseDanMuAdapter extends BaseListAdapter<CourseDanmu> {
    /**
     * When false, the markers are hidden and taps on them are ignored; it starts false and is
     * changed only through setShowCheck.
     */
    private boolean showCheck = false;
    /**
     * Receives the selected count after each toggle, select-all or clear.
     */
    private IOnChooseItemClickListener mListener;
    /**
     * An id mapped to false counts as unselected, just as an absent id does; toggling off leaves
     * the entry in place with false.
     */
    private Map<Long, Boolean> selectDanMuMap = new HashMap<>();

    public CourseDanMuAdapter(Context context, List<CourseDanmu> list, IOnChooseItemClickListener listener) {
        super(context, list);
        this.mListener = listener;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.course_danmu_list_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final CourseDanmu info = getItem(position);
        if (showCheck) {
            holder.imgChoose.setVisibility(View.VISIBLE);
            // containsKey is checked first because the map may not hold this id yet, and unboxing
            // a missing entry would throw.
            if (selectDanMuMap.containsKey(info.getId()) && selectDanMuMap.get(info.getId())) {
                holder.imgChoose.setImageResource(R.drawable.evaluate_student_choose);
            } else {
                holder.imgChoose.setImageResource(R.drawable.evaluate_student_not_choose);
            }
        } else {
            holder.imgChoose.setVisibility(View.GONE);
        }
        if (StringUtil.isNotEmpty(info.getUserPhoto())) {
            // User photo paths are appended to the resource root URL; an empty path shows the
            // default head image.
            ImageViewUtil.loadImage(mContext, AppHttpClient.getResourceRootUrl() + info.getUserPhoto(), holder.imgPhoto);
        } else {
            holder.imgPhoto.setImageResource(R.drawable.default_head);
        }
        holder.tvContent.setText(info.getContent());
        holder.tvCourseName.setText("【微课】" + info.getCourseName());
        holder.tvUserName.setText(info.getUserName());
        holder.tvTime.setText(info.getCreateTimeStr());
        holder.tvStatus.setText(info.getStatusStr());
        // Status 0, 1 and 2 each get their own text color.
        if (info.getStatus() == 0) {
            holder.tvStatus.setTextColor(mContext.getResources().getColor(R.color.gray_6));
        } else if (info.getStatus() == 1) {
            holder.tvStatus.setTextColor(mContext.getResources().getColor(R.color.blue_light));
        } else if (info.getStatus() == 2) {
            holder.tvStatus.setTextColor(mContext.getResources().getColor(R.color.holo_red_light));
        }
        // A tap flips the flag for this id. Absent becomes true, and an existing entry is
        // inverted, so taps on a new comment give true, then false, then true.
        holder.imgChoose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (showCheck) {
                    final CourseDanmu courseDanmu = mListData.get(position);
                    if (selectDanMuMap.containsKey(courseDanmu.getId())) {
                        selectDanMuMap.put(courseDanmu.getId(), !selectDanMuMap.get(courseDanmu.getId()));
                    } else {
                        selectDanMuMap.put(courseDanmu.getId(), true);
                    }

                    notifyDataSetChanged();
                    mListener.onChooseItemClickListener(getSelectCount());
                }
            }
        });
        // Approves just this comment by handing a one-item list to the audit screen; mContext has
        // to be a CourseDanMuAuditActivity or the cast throws.
        holder.tvPass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<CourseDanmu> courseDanmuList = new ArrayList<>();
                courseDanmuList.add(info);
                ((CourseDanMuAuditActivity)mContext).audit(courseDanmuList, true);
            }
        });
        // Same as pass but with false, rejecting just this comment.
        holder.tvNotPass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<CourseDanmu> courseDanmuList = new ArrayList<>();
                courseDanmuList.add(info);
                ((CourseDanMuAuditActivity)mContext).audit(courseDanmuList, false);
            }
        });
        return convertView;
    }

    public boolean showCheck() {
        return this.showCheck;
    }

    /**
     * Does not refresh the list; the markers appear or hide only once the rows are drawn again.
     */
    public void setShowCheck(boolean showCheck) {
        this.showCheck = showCheck;
    }

    /**
     * Counts only ids mapped to true. For example, select three comments and toggle one off: the
     * map holds three entries and this returns 2.
     */
    private int getSelectCount() {
        int conut = 0;
        for (long id: selectDanMuMap.keySet()) {
            if (selectDanMuMap.get(id)) {
                conut += 1;
            }
        }
        return conut;
    }

    /**
     * Returns the adapter's own map, so the caller sees later changes, and entries mapped to false
     * must be treated as unselected.
     */
    public Map<Long, Boolean> getselectDanMuMap() {
        return this.selectDanMuMap;
    }

    /**
     * Marks every comment now in the list as selected; entries for ids no longer in the list stay
     * as they were.
     */
    public void selectAll() {
        for (CourseDanmu courseDanmu: mListData) {
            selectDanMuMap.put(courseDanmu.getId(), true);
        }
        notifyDataSetChanged();
        mListener.onChooseItemClickListener(getSelectCount());
    }

    /**
     * Empties the map, so every row shows unselected and the listener receives 0.
     */
    public void clearSelectAll() {
        selectDanMuMap.clear();
        notifyDataSetChanged();
        mListener.onChooseItemClickListener(getSelectCount());
    }

    /**
     * Holds one row's views, bound from the inflated layout and kept as the row's tag.
     */
    static class ViewHolder {
        @Bind(R.id.imgChoose)
        ImageView imgChoose;
        @Bind(R.id.imgPhoto)
        ImageView imgPhoto;
        @Bind(R.id.tvCourseName)
        TextView tvCourseName;
        @Bind(R.id.tvContent)
        TextView tvContent;
        @Bind(R.id.tvUserName)
        TextView tvUserName;
        @Bind(R.id.tvTime)
        TextView tvTime;
        @Bind(R.id.tvStatus)
        TextView tvStatus;
        @Bind(R.id.tvPass)
        TextView tvPass;
        @Bind(R.id.tvNotPass)
        TextView tvNotPass;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Implemented by the screen so it can show how many comments are selected.
     */
    public interface IOnChooseItemClickListener {
        void onChooseItemClickListener(int selectCount);
    }
}
