/*
 * Renders a custom chat message as a forum post card and opens the post detail on tap. draw
 * inflates the card, attaches it to the holder and fills in the title, author, body text and the
 * view and comment counters, with a small icon placed at the start of each counter. The tap builds
 * a bare ForumPost carrying only the id and author id from the message and passes it to
 * ForumPostDetailActivity.
 */
package com.renletix.aixuebentea.timchat.message;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup;
import com.tencent.qcloud.tim.uikit.modules.message.CustomMessageExt;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.application.ProjectApp;
import com.renletix.aixuebentea.model.forum.ForumPost;
import com.renletix.aixuebentea.ui.forum.ForumPostDetailActivity;

public class ForumPostMessageView {
    private Context context;
    private ICustomMessageViewGroup mParentView;
    private CustomMessageExt mCustomMessage;
    TextView tvTitle;
    TextView tvContent;
    TextView tvName;
    TextView tvWatchCount;
    TextView tvCommentCount;

    public ForumPostMessageView(Context context,ICustomMessageViewGroup mParentView,CustomMessageExt customMessage) {
        this.context = context;
        this.mParentView = mParentView;
        this.mCustomMessage = customMessage;
    }


    public void draw() {
        View view = LayoutInflater.from(ProjectApp.getInstance()).inflate(R.layout.message_forum_post,null,false);
        mParentView.addMessageContentView(view);
        tvTitle = (TextView)view.findViewById(R.id.tvTitle);
        tvContent = (TextView)view.findViewById(R.id.tvContent);
        tvName = (TextView)view.findViewById(R.id.tvName);
        tvWatchCount = (TextView)view.findViewById(R.id.tvWatchCount);
        tvCommentCount = (TextView)view.findViewById(R.id.tvCommentCount);

        tvTitle.setText(mCustomMessage.getName());
        tvName.setText(mCustomMessage.getUserName());
        tvContent.setText(mCustomMessage.getContent());
        // Each count is concatenated with an empty string so setText receives a CharSequence. A
        // bare int would be taken as a string resource id.
        tvWatchCount.setText(mCustomMessage.getWatchCount() + "");
        tvCommentCount.setText(mCustomMessage.getCommentCount() + "");

        Drawable drawable= context.getResources().getDrawable(R.drawable.forum_view);
        // setCompoundDrawables uses the drawable's bounds as given, so the bounds must be set
        // first. Both icons are fixed at 32 by 32 pixels whatever their intrinsic size.
        drawable.setBounds(0, 0, 32, 32);
        tvWatchCount.setCompoundDrawables(drawable, null, null, null);
        Drawable drawable2= context.getResources().getDrawable(R.drawable.forum_comment);
        drawable2.setBounds(0, 0, 32, 32);
        tvCommentCount.setCompoundDrawables(drawable2, null, null, null);

        view.setClickable(true);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // There is no zero-id guard here: every tap opens the detail screen with whatever
                // id and author id the message carries.
                ForumPost forumPost = new ForumPost();
                forumPost.setId(mCustomMessage.getId());
                forumPost.setUserId(mCustomMessage.getUserId());
                ForumPostDetailActivity.actionStart(context, forumPost);
            }
        });
    }
}
