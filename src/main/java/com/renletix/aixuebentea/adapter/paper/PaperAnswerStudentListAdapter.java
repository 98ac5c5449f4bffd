/*
 * Fills each row of a student answer list from a MarkUser, showing either a plain message or a
 * correct/wrong count with score, plus a checkbox. Checked state lives in checkMap, keyed by user
 * id, rather than in the views, and getView restores it each time a row is bound. At most four
 * students can be checked at once, and each accepted change is reported to the listener. The
 * inflater, list and context come from BaseListAdapter.
 */
package com.renletix.aixuebentea.adapter.paper;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.BaseListAdapter;
import com.renletix.aixuebentea.http.AppHttpClient;
import com.renletix.aixuebentea.model.paper.MarkUser;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.ImageViewUtil;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.widget.imageview.RadiusImageView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PaperAnswerStudentListAdapter extends BaseListAdapter<MarkUser> {
    /**
     * Unchecking stores false instead of removing the key, so only true values count as checked.
     */
    private Map<Long, Boolean> checkMap = new HashMap<>();
    private IOnCheckedChangeListener listener;

    public PaperAnswerStudentListAdapter(Context context, List<MarkUser> data, IOnCheckedChangeListener listener) {
        super(context, data);
        this.listener = listener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.paper_answer_student_list_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final MarkUser info = mListData.get(position);
        if (!StringUtil.isEmpty(info.getUserPhoto())) {
            ImageViewUtil.loadImage(mContext, AppHttpClient.getResourceRootUrl() + info.getUserPhoto(), holder.imgUser);
        } else {
            holder.imgUser.setImageResource(R.drawable.admin_photo);
        }
        holder.tvName.setText(info.getUserName());
        // Status 1 or zero questions shows only tvMsg. Otherwise correct is questionCount minus
        // errors: 10 questions with 3 errors gives 正确7道 错题：3道 (7 correct, 3 wrong), and the score
        // is shown with 分.
        if (info.getStatus() == 1 || info.getQuestionCount() == 0) {
            holder.tvMsg.setVisibility(View.VISIBLE);
            holder.tvAnswerMsg.setVisibility(View.GONE);
            holder.tvScore.setVisibility(View.GONE);
        } else {
            holder.tvAnswerMsg.setText("正确" + (info.getQuestionCount() - info.getTotalCountError()) + "道 错题：" + info.getTotalCountError() + "道");
            holder.tvScore.setText(info.getUserTotalScore() + "分");
            holder.tvMsg.setVisibility(View.GONE);
            holder.tvAnswerMsg.setVisibility(View.VISIBLE);
            holder.tvScore.setVisibility(View.VISIBLE);
        }
        // a recycled view still carries the previous item's listener
        holder.cbStu.setOnCheckedChangeListener(null);
        // The listener is detached before this, so restoring state from the map does not fire it.
        // Users never seen before are shown unchecked.
        if (checkMap.containsKey(info.getUserId())) {
            holder.cbStu.setChecked(checkMap.get(info.getUserId()));
        } else {
            holder.cbStu.setChecked(false);
        }

        // The limit check runs before the new entry is stored. With four students already true,
        // checking a fifth shows the toast (at most 4 students) and unchecks the box. That uncheck
        // fires this listener again with false, which stores false for the user and tells the
        // listener.
        holder.cbStu.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
               if (isChecked && getCheckedCount() >= 4) {
                   CommonUtils.showToast("最多可选4位学生");
                   buttonView.setChecked(false);
               } else {
                   checkMap.put(info.getUserId(), isChecked);
                   listener.onCheckedChange(isChecked, info);
               }
            }
        });
        return convertView;
    }

    /**
     * Counts only true values; false entries left by unchecked boxes are skipped.
     */
    private int getCheckedCount() {
        int count = 0;
        for (long studentId : checkMap.keySet()) {
            if (checkMap.get(studentId)) {
                count++;
            }
        }

        return count;
    }

    /**
     * Clears all checks and redraws the rows. The listener is not told about the cleared students.
     */
    public void cancelAllChecked() {
        checkMap.clear();
        notifyDataSetChanged();
    }

    static class ViewHolder {
        @Bind(R.id.imgPhoto)
        RadiusImageView imgUser;
        @Bind(R.id.tvName)
        TextView tvName;
        @Bind(R.id.tvScore)
        TextView tvScore;
        @Bind(R.id.tvMsg)
        TextView tvMsg;
        @Bind(R.id.tvAnswerMsg)
        TextView tvAnswerMsg;
        @Bind(R.id.cbStu)
        CheckBox cbStu;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public interface IOnCheckedChangeListener {
        void onCheckedChange(boolean isChecked, MarkUser info);
    }
}
