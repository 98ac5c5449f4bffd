/*
 * Renders a chat bubble for a shared mind map and opens it in a web viewer on tap. draw() sets the
 * title from the payload name and attaches the view. The click handler builds the viewer URL from
 * the resource root, the payload id and the name, adding a read-only flag when the message was not
 * sent by the current user.
 */
package com.renletix.aixuebentea.timchat.message;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup;
import com.tencent.qcloud.tim.uikit.modules.message.CustomMessageExt;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.http.AppHttpClient;
import com.renletix.aixuebentea.ui.resource.ShowMindMapActivity;

public class MindMapMessageView {
    private ICustomMessageViewGroup mParentView;
    private Context context;
    private CustomMessageExt mCustomMessage;
    private boolean isSelf;
    private TextView tvTitle;
    private MessageInfo messageInfo;

    public MindMapMessageView(Context context, ICustomMessageViewGroup parent, CustomMessageExt customMessage, MessageInfo messageInfo) {
        this.context = context;
        mParentView = parent;
        mCustomMessage = customMessage;
        this.isSelf = messageInfo.isSelf();
        this.messageInfo = messageInfo;
    }

    public void draw() {
        View view = LayoutInflater.from(context).inflate(R.layout.message_mindmap, null, false);
        mParentView.addMessageContentView(view);
        tvTitle = view.findViewById(R.id.tvTitle);
        tvTitle.setText("思维导图 - " + mCustomMessage.getName());
        view.setClickable(true);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A payload id of 0 makes the tap a no-op.
                if (mCustomMessage.getId() == 0) {
                    return;
                }
                // Example: id 12 named "Cells" gives
                // /MindMapDist/index.html?id=12&isDownload=false&title=Cells. The name is appended
                // as it stands.
                String url = "/MindMapDist/index.html?id=" + mCustomMessage.getId() + "&isDownload=false&title=" + mCustomMessage.getName();
                // Messages from others get isEdit=false; the sender's own messages omit the flag.
                if (!isSelf) {
                    url += "&isEdit=false";
                }
                Log.e("mindmap", AppHttpClient.getResourceRootUrl() + url);
                // The full URL is the resource root plus the relative path. It is logged at error
                // level just before launch.
                ShowMindMapActivity.actionStart(context, AppHttpClient.getResourceRootUrl() + url);
            }
        });
    }


}
