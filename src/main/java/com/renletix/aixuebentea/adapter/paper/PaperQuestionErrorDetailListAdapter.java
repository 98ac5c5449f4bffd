/*
 * Fills each row of a list of user choice details with three texts: the result, the student name
 * and the rate. getView inflates a row once, keeps its holder in the view's tag for reuse, and
 * then writes the item's values into the holder's text views.
 */
package com.renletix.aixuebentea.adapter.paper;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.BaseListAdapter;
import com.renletix.aixuebentea.model.paper.UserChooseDetail;
import com.renletix.aixuebentea.utils.StringUtil;

import java.util.List;

/**
 * 用户选择数据列表适配器
 */
public class PaperQuestionErrorDetailListAdapter extends BaseListAdapter<UserChooseDetail> {
    public PaperQuestionErrorDetailListAdapter(Context mContext, List<UserChooseDetail> mListData) {
        super(mContext, mListData);
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // Recycled rows reuse the holder from the tag; all three texts are set on every call, so
        // no value from an earlier position remains.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.error_question_detail_list_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        UserChooseDetail student = this.getItem(position);
        holder.tvResult.setText(student.getResult());
        // An empty student name is shown as the fixed text 无 rather than a blank cell.
        if (StringUtil.isEmpty(student.getStuName())) {
            holder.tvName.setText("无");
        } else {
            holder.tvName.setText(student.getStuName());
        }
        holder.tvRate.setText(student.getRate());
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.tvResult)
        TextView tvResult;
        @Bind(R.id.tvName)
        TextView tvName;
        @Bind(R.id.tvRate)
        TextView tvRate;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
