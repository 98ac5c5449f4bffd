/*
 * Fills the rows of a forum post list. getView reuses a recycled row when it gets one and reads
 * that row's holder from its tag; otherwise it inflates the row layout and builds a holder whose
 * constructor binds the nine child views. It then copies the post's title, content, author name,
 * grade, creation date, view count and comment count into the row. The rating bar appears only
 * when the post has a score, and the tag line only when it has tag names.
 */
package com.renletix.aixuebentea.adapter.forum;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.BaseListAdapter;
import com.renletix.aixuebentea.model.forum.ForumPost;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.widget.progress.ratingbar.RatingBar;

import java.util.List;

public class ForumPostAdapter extends BaseListAdapter<ForumPost> {
    public ForumPostAdapter(Context context, List<ForumPost> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row stores its holder as its tag, so later reuse of that row skips inflation and
        // view lookup.
        if ( convertView == null ) {
            convertView = mInflater.inflate(R.layout.forum_post_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        else {
            holder = (ViewHolder) convertView.getTag();
        }

        ForumPost forumPost = getItem(position);
        holder.tvTitle.setText(forumPost.getTitle());
        holder.tvContent.setText(forumPost.getContent());
        holder.tvName.setText(forumPost.getUserName());
        holder.tvGrade.setText(forumPost.getGradeName());
        // Only the date part is shown, formatted as year-month-day.
        holder.tvCreateTime.setText(StringUtil.dateToString(forumPost.getCreateTime(), "yyyy-MM-dd"));
        // Concatenating with an empty string turns the count into a String, so setText shows the
        // number itself.
        holder.tvWatchCount.setText(forumPost.getWatchCount() + "");
        holder.tvCommentCount.setText(forumPost.getCommentCount() + "");
        // Each branch sets visibility both ways because a recycled row keeps the previous post's
        // settings. The shown rating is the parsed score plus one, so a score of "3" gives 4.0. A
        // score that is not a number makes parseFloat throw NumberFormatException.
        if (StringUtil.isNotEmpty(forumPost.getScore())) {
            holder.ratingBar.setRating(Float.parseFloat(forumPost.getScore()) + 1);
            holder.ratingBar.setVisibility(View.VISIBLE);
        } else {
            holder.ratingBar.setVisibility(View.GONE);
        }

        // Tag names are shown after a fixed label prefix; an empty value hides the line.
        if (StringUtil.isNotEmpty(forumPost.getTagNames())) {
            holder.tvTag.setText("标签:" + forumPost.getTagNames());
            holder.tvTag.setVisibility(View.VISIBLE);
        } else {
            holder.tvTag.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * Holds the row's child views so they are looked up only once per inflated row.
     */
    public class ViewHolder {
        @Bind(R.id.tvTitle)
        TextView tvTitle;
        @Bind(R.id.tvContent)
        TextView tvContent;
        @Bind(R.id.tvTag)
        TextView tvTag;
        @Bind(R.id.tvName)
        TextView tvName;
        @Bind(R.id.tvGrade)
        TextView tvGrade;
        @Bind(R.id.tvCreateTime)
        TextView tvCreateTime;
        @Bind(R.id.tvWatchCount)
        TextView tvWatchCount;
        @Bind(R.id.tvCommentCount)
        TextView tvCommentCount;
        @Bind(R.id.ratingBar)
        RatingBar ratingBar;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
