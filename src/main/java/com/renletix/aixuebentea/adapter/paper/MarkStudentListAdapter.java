/*
 * Fills each row of a student marking list from a MarkUser, turning its status, finish count and
 * flags into which labels, score and buttons are visible. Clicks on rescore, evaluate, evaluation
 * detail and image mark go back to the hosting MarkStudentListActivity, so the context passed in
 * must be that activity. In edit mode a check icon on each row toggles selection in a map keyed by
 * user id. Each change redraws the list and reports the new selected count to the listener.
 */
package com.renletix.aixuebentea.adapter.paper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.http.AppHttpClient;
import com.renletix.aixuebentea.model.paper.MarkUser;
import com.renletix.aixuebentea.model.paper.Paper;
import com.renletix.aixuebentea.ui.paper.MarkStudentListActivity;
import com.renletix.aixuebentea.ui.paper.PaperMarkNewActivity;
import com.renletix.aixuebentea.utils.ImageViewUtil;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.widget.imageview.RadiusImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MarkStudentListAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    /**
     * Replaced by the constructor argument, so the adapter works on the caller's own list object,
     * not a copy of it.
     */
    private List<MarkUser> data = new ArrayList<>();
    private boolean isEdit = false;
    /**
     * Selection by user id. Deselecting stores false rather than removing the key, so the map can
     * hold false entries, and only true values count as selected.
     */
    private Map<Long, Boolean> selectStudentMaps = new HashMap<>();
    private Paper paperInfo;
    private boolean showImageMark = false;
    private IOnEvaluateStudentItemClickListener mListener;

    public MarkStudentListAdapter(Context context, List<MarkUser> data, Paper paperInfo, IOnEvaluateStudentItemClickListener listener) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.data = data;
        this.paperInfo = paperInfo;
        this.mListener = listener;
    }

    @Override
    public int getCount() {
        return data.isEmpty() ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        // An empty list gives null. Otherwise an index out of range throws from List.get.
        return data.isEmpty() ? null : data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Inflated without a parent, so layout attributes on the row's root are not resolved
            // against the list.
            convertView = inflater.inflate(R.layout.mark_student_list_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final MarkUser info = data.get(position);
        // The photo value is a path appended to the resource root URL. An empty one shows the
        // default admin_photo drawable instead.
        if (!StringUtil.isEmpty(info.getUserPhoto())) {
            ImageViewUtil.loadImage(context, AppHttpClient.getResourceRootUrl() + info.getUserPhoto(), holder.imgUser);
        } else {
            holder.imgUser.setImageResource(R.drawable.admin_photo);
        }
        holder.tvName.setText(info.getUserName());
        // Status 0 shows a message: 未交卷 (not handed in) when some questions are finished, and 未答题
        // (not answered) when none are. Every other status hides it.
        if (info.getStatus() == 0) {
            if (info.getFinishCount() > 0) {
                holder.tvMsg.setText("未交卷");
            } else {
                holder.tvMsg.setText("未答题");
            }
            holder.tvMsg.setVisibility(View.VISIBLE);
        } else {
            holder.tvMsg.setVisibility(View.GONE);
        }
        // Example: status 0 with finishCount 3 shows the mark icon and 未交卷 but no score, date or
        // cost time. Status 2 hides the mark icon and shows rescore plus the total score with 分
        // appended.
        if (info.getStatus() == 1 || (info.getStatus() == 0 && info.getFinishCount() > 0)) {
            holder.imgMark.setVisibility(View.VISIBLE);
        } else {
            holder.imgMark.setVisibility(View.GONE);
        }
        if (info.getStatus() == 2) {
            holder.tvScore.setText(info.getUserTotalScore() + "分");
            holder.tvReMark.setVisibility(View.VISIBLE);
            holder.tvScore.setVisibility(View.VISIBLE);
        } else {
            holder.tvReMark.setVisibility(View.GONE);
            holder.tvScore.setVisibility(View.GONE);
        }
        // The image-mark button needs three things at once: the adapter-wide flag from
        // setShowImageMark, the item's own flag, and a status of 1, 2, or 0 with some work
        // finished.
        if (showImageMark && info.showImageMark() && (info.getStatus() == 1 || info.getStatus() == 2 || (info.getStatus() == 0 && info.getFinishCount() > 0))) {
            holder.tvImageMark.setVisibility(View.VISIBLE);
        } else {
            holder.tvImageMark.setVisibility(View.GONE);
        }

        // Submit date and cost time appear only for a non-zero status with a non-empty value. The
        // date text is also cleared, so a recycled row never keeps an old date.
        if (info.getStatus() != 0 && StringUtil.isNotEmpty(info.getEndDateMsg())) {
            holder.tvAnswerDate.setText("交卷时间:" + info.getEndDateMsg());
            holder.tvAnswerDate.setVisibility(View.VISIBLE);
        } else {
            holder.tvAnswerDate.setText("");
            holder.tvAnswerDate.setVisibility(View.GONE);
        }
        if (info.getStatus() != 0 && StringUtil.isNotEmpty(info.getCostTime())) {
            holder.tvCostTime.setText("耗时：" + info.getCostTime());
            holder.tvCostTime.setVisibility(View.VISIBLE);
        } else {
            holder.tvCostTime.setVisibility(View.GONE);
        }
        if (info.hasEvaluate()) {
            holder.tvEvaluateDetail.setVisibility(View.VISIBLE);
        } else {
            holder.tvEvaluateDetail.setVisibility(View.GONE);
        }
        // Both branches set visibility and image explicitly, because a recycled row still carries
        // the state of the item it showed before.
        if (isEdit) {
            holder.imgChoose.setVisibility(View.VISIBLE);
            if (selectStudentMaps.containsKey(info.getUserId()) && selectStudentMaps.get(info.getUserId())) {
                holder.imgChoose.setImageResource(R.drawable.evaluate_student_choose);
            } else {
                holder.imgChoose.setImageResource(R.drawable.evaluate_student_not_choose);
            }
        } else {
            holder.imgChoose.setVisibility(View.GONE);
        }
        // Listeners are replaced on each bind so that the captured info and position belong to the
        // row now shown. The rescore screen receives the paper, the student, the group id and this
        // position.
        holder.tvReMark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PaperMarkNewActivity.actionStartForResult(context, paperInfo, info, info.getGroupId(), true, position);
            }
        });
        // The cast assumes the adapter's context is a MarkStudentListActivity. Any other context
        // throws ClassCastException when the button is clicked.
        holder.tvEvaluate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MarkStudentListActivity)context).evaluate(info);
            }
        });
        holder.tvEvaluateDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MarkStudentListActivity)context).evaluateDetail(info);
            }
        });
        // Toggle rule: an unseen user id becomes true, and a known one flips. Example: select A
        // and B (count 2), then tap A again; A becomes false and the listener gets 1. Taps outside
        // edit mode do nothing.
        holder.imgChoose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isEdit) {
                    MarkUser student = data.get(position);
                    if (selectStudentMaps.containsKey(student.getUserId())) {
                        selectStudentMaps.put(student.getUserId(),!selectStudentMaps.get(student.getUserId()));
                    } else {
                        selectStudentMaps.put(student.getUserId(), true);
                    }
                    notifyDataSetChanged();
                    // Runs after notifyDataSetChanged. mListener must be non-null, or the tap
                    // throws.
                    mListener.onEvaluateStudentEditItemClick(getSelectCount());
                }
            }
        });
        holder.tvImageMark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MarkStudentListActivity)context).toImageMark(info);
            }
        });
        return convertView;
    }

    public boolean isEdit() {
        return isEdit;
    }

    /**
     * Only stores the flag. The caller must call notifyDataSetChanged for the check icons to
     * appear or hide.
     */
    public void setIsEdit(boolean isEdit) {
        this.isEdit = isEdit;
    }

    /**
     * 获取选择学生数
     */
    private int getSelectCount() {
        // Counts true values only, so users toggled off, which stay in the map as false, are not
        // counted.
        int count = 0;
        for (long studentId : selectStudentMaps.keySet()) {
            if (selectStudentMaps.get(studentId)) {
                count++;
            }
        }
        return count;
    }

    /**
     * Returns the live map, false entries included. Changes made through it alter the adapter's
     * selection.
     */
    public Map<Long, Boolean> getSelectStudentMaps() {
        return selectStudentMaps;
    }

    /**
     * Marks every user in the current list as true. Keys for users no longer in the list are left
     * untouched, so the reported count can exceed the list size.
     */
    public void selectAll() {
        for (MarkUser student : data) {
            selectStudentMaps.put(student.getUserId(), true);
        }
        notifyDataSetChanged();
        mListener.onEvaluateStudentEditItemClick(getSelectCount());
    }

    /**
     * Drops all entries, so the listener is told 0.
     */
    public void clearSelectAll() {
        selectStudentMaps.clear();
        notifyDataSetChanged();
        mListener.onEvaluateStudentEditItemClick(getSelectCount());
    }

    /**
     * Like setIsEdit, this only stores the flag; rows change on the next redraw.
     */
    public void setShowImageMark(boolean showImageMark) {
        this.showImageMark = showImageMark;
    }

    /**
     * Holds a row's views so getView does not look them up again on reuse. The constructor fills
     * the fields through ButterKnife.
     */
    static class ViewHolder {
        @Bind(R.id.imgPhoto)
        RadiusImageView imgUser;
        @Bind(R.id.tvName)
        TextView tvName;
        @Bind(R.id.tvAnswerDate)
        TextView tvAnswerDate;
        @Bind(R.id.imgMark)
        ImageView imgMark;
        @Bind(R.id.tvReMark)
        TextView tvReMark;
        @Bind(R.id.tvScore)
        TextView tvScore;
        @Bind(R.id.tvMsg)
        TextView tvMsg;
        @Bind(R.id.tvCostTime)
        TextView tvCostTime;
        @Bind(R.id.tvEvaluate)
        TextView tvEvaluate;
        @Bind(R.id.tvEvaluateDetail)
        TextView tvEvaluateDetail;
        @Bind(R.id.imgChoose)
        ImageView imgChoose;
        @Bind(R.id.tvImageMark)
        TextView tvImageMark;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Receives the number of selected students after each toggle, select-all or clear.
     */
    public interface IOnEvaluateStudentItemClickListener {
        void onEvaluateStudentEditItemClick(int selectCount);
    }
}
