/*
 * Renders one row per LessonUserFeedback in the self-mark list of a single lesson item. Labels,
 * colours and visibility come from the item's type and the feedback's status code. The lessonItem
 * given to the constructor decides which actions a row offers, and setShowImageMark adds the
 * image-mark action for homework rows. getView reuses recycled rows through ViewHolder. The detail
 * and image-mark buttons call back into LessonSelfMarkDetailActivity with the row's feedback, so
 * the adapter's context must be that activity.
 */
package com.renletix.aixuebentea.adapter.lesson;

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
import com.renletix.aixuebentea.model.lesson.LessonItem;
import com.renletix.aixuebentea.model.lesson.LessonItemType;
import com.renletix.aixuebentea.model.lesson.LessonUserFeedback;
import com.renletix.aixuebentea.ui.lesson.LessonSelfMarkDetailActivity;
import com.renletix.aixuebentea.utils.ImageViewUtil;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.widget.imageview.RadiusImageView;

import java.util.List;

public class LessonSelfMarkAdapter extends BaseListAdapter<LessonUserFeedback> {
    private LessonItem lessonItem;
    /**
     * False until setShowImageMark(true) is called; getView reads it each time, so only rows drawn
     * after a change reflect it.
     */
    private boolean showImageMark;

    public LessonSelfMarkAdapter(Context context, List<LessonUserFeedback> list, LessonItem lessonItem) {
        super(context, list);
        this.lessonItem = lessonItem;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // With no recycled row, inflate the layout, bind a new holder and keep it in the view's
        // tag; otherwise reuse the holder stored in that tag.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.lesson_self_mark_list_item,null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final LessonUserFeedback info = getItem(position);

        // Photo paths are relative and are appended to the resource root URL. The else branch sets
        // the default drawable so that a recycled row never keeps the previous user's photo.
        if (!StringUtil.isEmpty(info.getUserPhoto())) {
            ImageViewUtil.loadImage(mContext, AppHttpClient.getResourceRootUrl() + info.getUserPhoto(), holder.imgPhoto);
        }
        else {
            holder.imgPhoto.setImageResource(R.drawable.admin_photo);
        }
        // Name and code are joined with full-width brackets, for example name X and code 1001 give
        // X（1001）.
        holder.tvName.setText(info.getUserName() + "（" + info.getUserCode() + "）");
        // Status 0 hides the time and shows tvNotFinish; any other status shows the time string
        // instead. Both branches set both views because rows are reused.
        if (info.getStatus() == 0) {
            holder.tvTime.setVisibility(View.GONE);
            holder.tvNotFinish.setVisibility(View.VISIBLE);
        }
        else {
            holder.tvTime.setText(info.getTimeStr());
            holder.tvTime.setVisibility(View.VISIBLE);
            holder.tvNotFinish.setVisibility(View.GONE);
        }
        // The detail button is hidden for the content-only item types listed here and for any
        // status of 1 or less. Other types at status 2 or above show it, though the exam check
        // further down can show it again.
        if (lessonItem.getItemType() == LessonItemType.TEXT || lessonItem.getItemType() == LessonItemType.VIDEO
                || lessonItem.getItemType() == LessonItemType.RESOURCE || lessonItem.getItemType() == LessonItemType.MINDMAP
                || lessonItem.getItemType() == LessonItemType.GAME || lessonItem.getItemType() == LessonItemType.EBOOK
                || info.getStatus() <= 1) {
            holder.tvDetail.setVisibility(View.GONE);
        }
        else {
            holder.tvDetail.setVisibility(View.VISIBLE);
        }
        holder.tvScore.setVisibility(View.GONE);


        // Picks the detail button's label and colour: one red label for exam or test at status 2,
        // another red label for homework at status 2, and otherwise the blue default.
        if ((lessonItem.getItemType() == LessonItemType.EXAM || lessonItem.getItemType() == LessonItemType.TEST) && info.getStatus() == 2) {
            holder.tvDetail.setText("批阅");
            holder.tvDetail.setTextColor(mContext.getResources().getColor(R.color.red));
        }
        else if (lessonItem.getItemType() == LessonItemType.HOMEWORK && info.getStatus() == 2) {
            holder.tvDetail.setText("评分");
            holder.tvDetail.setTextColor(mContext.getResources().getColor(R.color.red));
        }
        else {
            holder.tvDetail.setText("详细");
            holder.tvDetail.setTextColor(mContext.getResources().getColor(R.color.blue_light));
        }
        // The image-mark button needs all three conditions: the flag is set, the item is homework
        // and the status is 2.
        if (showImageMark && lessonItem.getItemType() == LessonItemType.HOMEWORK && info.getStatus() == 2) {
            holder.tvImageMark.setVisibility(View.VISIBLE);
        }
        else {
            holder.tvImageMark.setVisibility(View.GONE);
        }
        // This must run after the visibility and label choices above. An exam at status 1 was
        // hidden by the status <= 1 rule, and this step overrides that to show a blue view button.
        if (lessonItem.getItemType() == LessonItemType.EXAM && info.getStatus() == 1) {
            holder.tvDetail.setText("查看");
            holder.tvDetail.setTextColor(mContext.getResources().getColor(R.color.blue_light));
            holder.tvDetail.setVisibility(View.VISIBLE);
        }
        // The score shows only for exam or homework items at status 3, with the unit appended, for
        // example a score string of 85 becomes 85分.
        if ((lessonItem.getItemType() == LessonItemType.EXAM || lessonItem.getItemType() == LessonItemType.HOMEWORK)
                && info.getStatus() == 3) {
            holder.tvScore.setText(info.getScoreStr() + "分");
            holder.tvScore.setVisibility(View.VISIBLE);
        }
        else {
            holder.tvScore.setVisibility(View.GONE);
        }
        if (info.isBest()) {
            holder.tvBest.setVisibility(View.VISIBLE);
        }
        else {
            holder.tvBest.setVisibility(View.GONE);
        }

        // Listeners are set again on every call so that a recycled row acts on its current
        // feedback, not the one it was first drawn for. Each click casts mContext to
        // LessonSelfMarkDetailActivity.
        holder.tvDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((LessonSelfMarkDetailActivity) mContext).toDetail(info);
            }
        });
        holder.tvImageMark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((LessonSelfMarkDetailActivity) mContext).toImageMark(info);
            }
        });
        if (info.isTag()) {
            holder.imgTag.setVisibility(View.VISIBLE);
        }
        else {
            holder.imgTag.setVisibility(View.GONE);
        }
        // The marker line needs a non-empty marker name and an exam or homework item; in every
        // other case it is hidden.
        if (StringUtil.isNotEmpty(info.getMarkUserName()) && (lessonItem.getItemType() == LessonItemType.EXAM || lessonItem.getItemType() == LessonItemType.HOMEWORK)) {
            holder.tvMarkUser.setText("批阅人：" + info.getMarkUserName());
            holder.tvMarkUser.setVisibility(View.VISIBLE);
        }
        else {
            holder.tvMarkUser.setVisibility(View.GONE);
        }
        return convertView;
    }

    public void setShowImageMark(boolean showImageMark) {
        this.showImageMark = showImageMark;
    }

    /**
     * The constructor binds the fields through ButterKnife, which applies
     * LessonSelfMarkAdapter$ViewHolder$$ViewBinder to the row view.
     */
    static class ViewHolder {
        @Bind(R.id.imgPhoto)
        RadiusImageView imgPhoto;
        @Bind(R.id.tvName)
        TextView tvName;
        @Bind(R.id.tvTime)
        TextView tvTime;
        @Bind(R.id.tvNotFinish)
        TextView tvNotFinish;
        @Bind(R.id.tvDetail)
        TextView tvDetail;
        @Bind(R.id.tvScore)
        TextView tvScore;
        @Bind(R.id.imgTag)
        ImageView imgTag;
        @Bind(R.id.tvMarkUser)
        TextView tvMarkUser;
        @Bind(R.id.tvBest)
        TextView tvBest;
        @Bind(R.id.tvImageMark)
        TextView tvImageMark;
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
