/*
 * Shows per-student paper statistics in a list, with one row per StudentPaperCount. Each row has
 * the student's photo, name with code, paper count, and three round progress views. Each progress
 * view comes with a count ratio, for finished papers, correct answers and unmarked work. getView
 * reuses a recycled row together with its tagged ViewHolder and fills it from the item at the
 * position. It also attaches a click handler to the arrow icon that expands or collapses that
 * row's detail panel.
 */
package com.renletix.aixuebentea.adapter.student;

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
import com.renletix.aixuebentea.http.AppHttpClient;
import com.renletix.aixuebentea.model.student.StudentPaperCount;
import com.renletix.aixuebentea.ui.widget.RoundProgressView;
import com.renletix.aixuebentea.utils.ImageViewUtil;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.widget.imageview.RadiusImageView;

import java.util.List;

public class StudentPaperCountAdapter extends BaseListAdapter<StudentPaperCount> {
    public StudentPaperCountAdapter(Context mContext, List<StudentPaperCount> mListData) {
        super(mContext, mListData);
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        final ViewHolder viewHolder;
        if (view == null) {
            view = mInflater.inflate(R.layout.student_paper_count_list_item, null);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder)view.getTag();
        }

        // The position indexes mListData directly, so it must be below the list's size.
        StudentPaperCount info = mListData.get(i);
        if (!StringUtil.isEmpty(info.getPhoto())) {
            ImageViewUtil.loadImage(mContext, AppHttpClient.getResourceRootUrl() + info.getPhoto(), viewHolder.imgUser);
        } else {
            viewHolder.imgUser.setImageResource(R.drawable.admin_photo);
        }

        // The name and user code share one label, for example a user named Li with code 1024 reads
        // Li(1024).
        viewHolder.tvName.setText(info.getUserName() + "(" + info.getUserCode() + ")");
        viewHolder.tvCount.setText("卷子数：" + info.getPaperCount());

        // The handler captures this row's holder, so a click toggles only the panel of the row it
        // was attached to; each refill of the row replaces the listener.
        final ViewHolder holder = viewHolder;
        viewHolder.ivShow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A visible panel is hidden and the arrow switches to point right; a panel in any
                // other state is shown and the arrow switches to point down.
                if (holder.llShow.getVisibility() == View.VISIBLE) {
                    holder.llShow.setVisibility(View.GONE);
                    holder.ivShow.setImageResource(R.drawable.arrow_right);
                } else {
                    holder.llShow.setVisibility(View.VISIBLE);
                    holder.ivShow.setImageResource(R.drawable.arrow_down);
                }
            }
        });

        // Each progress view takes its rate after conversion by StringUtil.percentToInt, while the
        // label beside it shows the raw counts, so 3 finished out of 4 papers reads 3/4.
        viewHolder.rpbFinish.setProcess(StringUtil.percentToInt(info.getFinishRate()));
        viewHolder.tvFinishRate.setText(info.getFinishCount() + "/" + info.getPaperCount());

        viewHolder.rpbRight.setProcess(StringUtil.percentToInt(info.getCorrectRate()));
        // Correct answers are counted against answers given, not against papers, for example 7
        // correct out of 10 answered reads 7/10.
        viewHolder.tvRightRate.setText(info.getCorrectCount() + "/" + info.getAnswerCount());

        viewHolder.rpbMark.setProcess(StringUtil.percentToInt(info.getUnMarkRate()));
        // The denominator is the sum of unmarked and marked counts, so 2 unmarked and 6 marked
        // shows 2/8, and 0 and 0 shows 0/0.
        viewHolder.tvMarkRate.setText(info.getUnMarkCount() + "/" + (info.getUnMarkCount() + info.getMarkCount()));
        return view;
    }

    static class ViewHolder {
        @Bind(R.id.tvName)
        TextView tvName;
        @Bind(R.id.tvCount)
        TextView tvCount;
        @Bind(R.id.tvFinishRate)
        TextView tvFinishRate;
        @Bind(R.id.tvMarkRate)
        TextView tvMarkRate;
        @Bind(R.id.imgUser)
        RadiusImageView imgUser;
        @Bind(R.id.rpbFinish)
        RoundProgressView rpbFinish;
        @Bind(R.id.rpbMark)
        RoundProgressView rpbMark;
        @Bind(R.id.tvRightRate)
        TextView tvRightRate;
        @Bind(R.id.rpbRight)
        RoundProgressView rpbRight;
        @Bind(R.id.ivShow)
        ImageView ivShow;
        @Bind(R.id.llShow)
        LinearLayout llShow;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
