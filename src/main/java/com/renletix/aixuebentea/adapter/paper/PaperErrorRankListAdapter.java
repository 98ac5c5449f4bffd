/*
 * Lists the questions that were answered wrongly, one row per ErrorQuestionRank. Each row shows
 * the type and number, the error count out of the total, the correct answer and the users or
 * choices involved. The content of the answer and name fields depends on the question type.
 * Clicking the number opens a detail screen, and clicking the annotate area calls back into the
 * host activity. Both listeners dispatch on the type of mContext, and only PaperErrorRankActivity
 * and LessonExamErrorRankActivity are handled.
 */
package com.renletix.aixuebentea.adapter.paper;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.BaseListAdapter;
import com.renletix.aixuebentea.model.paper.ErrorQuestionRank;
import com.renletix.aixuebentea.model.paper.QuestionType;
import com.renletix.aixuebentea.model.paper.UserChooseDetail;
import com.renletix.aixuebentea.ui.lesson.LessonExamErrorRankActivity;
import com.renletix.aixuebentea.ui.lesson.LessonExamItemDetailActivity;
import com.renletix.aixuebentea.ui.paper.PaperItemDetailActivity;
import com.renletix.aixuebentea.ui.paper.count.PaperErrorRankActivity;
import com.renletix.aixuebentea.utils.StringUtil;

import java.util.List;

public class PaperErrorRankListAdapter extends BaseListAdapter<ErrorQuestionRank>{

    public PaperErrorRankListAdapter(Context context, List<ErrorQuestionRank> listData) {
        super(context, listData);
    }

    /**
     * Caches the row's views in the convertView tag so rebinding a recycled row skips the view
     * lookup.
     */
    static class ViewHolder {
        @Bind(R.id.tvNumber)
        TextView tvNumber;
        @Bind(R.id.tvRight)
        TextView tvRight;
        @Bind(R.id.tvCount)
        TextView tvCount;
        @Bind(R.id.tvName)
        TextView tvName;
        @Bind(R.id.llShowFile)
        LinearLayout llShowFile;
        @Bind(R.id.tvShowFile)
        TextView tvShowFile;


        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * position is final because the annotate listener captures it and passes it back to the host
     * activity.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.paper_error_rank_list_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final ErrorQuestionRank info = getItem(position);

        holder.tvNumber.setText("["+ QuestionType.getQuestionTypeName(info.getType())+"]题号："+ info.getNumberMsg());
        holder.tvCount.setText("人数："+info.getErrorCount() +" / " + info.getTotalCount());

        // For type 1 the name field lists each choice with its rate instead of user names, and the
        // raw right answer is shown.
        if(info.getType() == 1){
            StringBuilder users = new StringBuilder();
            if(info.getDetailList() != null){
                // Each entry is appended as result(rate) followed by " , ", so the text always
                // ends in that separator.
                for(UserChooseDetail detail : info.getDetailList()){
                    users.append(detail.getResult() + "(" + detail.getRate()+") , ");
                }
            }

            // Cutting the last two characters removes the trailing comma; for one detail "A" with
            // rate "50%" the text "A(50%) , " becomes "A(50%) ". An empty or null detail list
            // clears the field.
            if(users.length() > 0){
                holder.tvName.setText(users.subSequence(0, users.length() - 2));
            }else {
                holder.tvName.setText("");
            }

            holder.tvRight.setText("答案："+info.getRightResult());
        }else if(info.getType() == 4){
            holder.tvName.setText(info.getUserNames());
            if(info.getRightResult() != null){
                holder.tvRight.setText(new StringBuilder().append("答案：").append(info.getRightResult().equals("T") ? "✔" : "✘").toString());
            }else {
                holder.tvRight.setText("");
            }
        }else {
            holder.tvName.setText(info.getUserNames());
            holder.tvRight.setText("");
        }

        holder.tvNumber.setTextColor(mContext.getResources().getColor(R.color.blue_light)); //可点击文字，颜色变成蓝色
        // Listeners are set again on every bind so that a recycled row opens the item it now shows
        // and not the one it showed before.
        holder.tvNumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mContext instanceof PaperErrorRankActivity) {
                    PaperItemDetailActivity.actionStart(mContext, info);
                } else if (mContext instanceof LessonExamErrorRankActivity) {
                    LessonExamItemDetailActivity.actionStart(mContext, info,true);
                }
            }
        });

        //点击我要批注
        holder.llShowFile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The host activity receives both the position and the item; a context of any
                // other type ignores the click.
                if (mContext instanceof PaperErrorRankActivity) {
                    ((PaperErrorRankActivity) mContext).onMarkClick(position, info);
                } else if (mContext instanceof LessonExamErrorRankActivity) {
                    ((LessonExamErrorRankActivity) mContext).onMarkClick(position, info);
                }
            }
        });


        // An item counts as already annotated if it has mark text or at least one mark file, and
        // the label then offers editing instead of a first annotation.
        if(StringUtil.isNotEmpty(info.getMark()) || info.getMarkFileInfoList().size()>0){
            holder.tvShowFile.setText("修改批注");
            holder.tvShowFile.setTextColor(mContext.getResources().getColor(R.color.blue_light)); //可点击文字，颜色变成蓝色
        }else {
            holder.tvShowFile.setText("一键批注");
            holder.tvShowFile.setTextColor(mContext.getResources().getColor(R.color.orange)); //可点击文字，颜色变成橙色
        }

        return convertView;
    }

}
