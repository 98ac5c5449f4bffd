/*
 * Renders a custom chat message as a course card and turns a tap into a web view of that course.
 * draw inflates the card and attaches it to the holder. It then fills in the course name, a
 * one-character subject badge, the user name and a cover picture loaded from the resource root, or
 * a bundled default image when the message has no cover. The click handler builds a server path
 * from the message id and type and opens it in WebViewActivity, titled with the course name.
 */
package com.renletix.aixuebentea.timchat.message;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup;
import com.tencent.qcloud.tim.uikit.modules.message.CustomMessageExt;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.application.ProjectApp;
import com.renletix.aixuebentea.http.AppHttpClient;
import com.renletix.aixuebentea.ui.common.WebViewActivity;
import com.renletix.aixuebentea.utils.ImageViewUtil;
import com.renletix.aixuebentea.utils.StringUtil;

public class CourseMessageView {
    private Context context;
    private ICustomMessageViewGroup mParentView;
    private CustomMessageExt mCustomMessage;
    private boolean isSelf;
    TextView tvName;
    TextView tvSubjectName;
    ImageView imgPhoto;
    TextView tvUserName;

    public CourseMessageView(Context context,ICustomMessageViewGroup mParentView,CustomMessageExt customMessage,boolean isSelf) {
        this.context = context;
        this.mParentView = mParentView;
        this.mCustomMessage = customMessage;
        this.isSelf = isSelf;
    }


    public void draw() {
        View view = LayoutInflater.from(ProjectApp.getInstance()).inflate(R.layout.message_course,null,false);
        mParentView.addMessageContentView(view);
        tvName = (TextView)view.findViewById(R.id.tvName);
        tvSubjectName = (TextView)view.findViewById(R.id.tvSubjectName);
        imgPhoto = (ImageView)view.findViewById(R.id.imgPhoto);
        tvUserName = (TextView)view.findViewById(R.id.tvUserName);

        tvName.setText(mCustomMessage.getName());
        // The badge shows only the first character of the subject name. Without a subject name the
        // badge is removed from the layout with GONE, and substring is not reached.
        if(StringUtil.isNotEmpty(mCustomMessage.getSubjectName())) {
            tvSubjectName.setText(mCustomMessage.getSubjectName().substring(0, 1));
            tvSubjectName.setVisibility(View.VISIBLE);
        } else {
            tvSubjectName.setVisibility(View.GONE);
        }
        tvUserName.setText(mCustomMessage.getUserName());
        // The cover path is appended to the resource root URL. When no path is present, the
        // default course drawable is set directly.
        if(StringUtil.isNotEmpty(mCustomMessage.getCoursePic())) {
            ImageViewUtil.loadImage(context, AppHttpClient.getResourceRootUrl() + mCustomMessage.getCoursePic(), imgPhoto);
        } else {
            imgPhoto.setImageResource(R.drawable.default_course);
        }
        view.setClickable(true);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A zero id means there is nothing to open, so the tap does nothing.
                if(mCustomMessage.getId() == 0)
                    return;
                // Type 0 opens the plain course page; any other type uses the file page with the
                // type as a query. For example, id 7 with type 2 gives /home/ShowYfyFile/7?type=2.
                // Both paths are then prefixed with the resource root.
                String url = "/home/show/" + mCustomMessage.getId();
                if(mCustomMessage.getType() != 0) {
                    url = "/home/ShowYfyFile/" + mCustomMessage.getId() + "?type=" + mCustomMessage.getType();
                }
                WebViewActivity.actionStart(context, AppHttpClient.getResourceRootUrl() + url, mCustomMessage.getName());
            }
        });
    }
}
