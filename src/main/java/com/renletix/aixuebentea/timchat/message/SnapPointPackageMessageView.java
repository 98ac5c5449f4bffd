/*
 * Renders a chat message about a point package being claimed: it inflates the layout, hands it to
 * the parent message group, and builds a one-line sentence that depends on whether the current
 * user is the claimer, the sender (teacher), or neither. Tapping the bubble opens the point
 * package screen for the message's id, and the default sender name row is hidden.
 */
package com.renletix.aixuebentea.timchat.message;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup;
import com.tencent.qcloud.tim.uikit.modules.message.CustomMessageExt;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.application.ProjectApp;
import com.renletix.aixuebentea.model.shop.PointPackage;
import com.renletix.aixuebentea.timchat.chat.OpenPointPackageActivity;
import com.renletix.aixuebentea.utils.PreferenceUtil;

public class SnapPointPackageMessageView {
    TextView tvMsg;

    private Context context;
    private ICustomMessageViewGroup mParentView;
    private CustomMessageExt mCustomMessage;
    private boolean isSelf;

    public SnapPointPackageMessageView(Context context, ICustomMessageViewGroup mParentView, CustomMessageExt mCustomMessage, boolean isSelf) {
        this.context = context;
        this.mParentView = mParentView;
        this.mCustomMessage = mCustomMessage;
        this.isSelf = isSelf;
    }

    public void draw() {
        // Inflates with the application context and no parent, so the view joins the message only
        // through addMessageContentView on the next line.
        View view = LayoutInflater.from(ProjectApp.getInstance()).inflate(R.layout.message_snap_point_package, null, false);
        mParentView.addMessageContentView(view);
        tvMsg = view.findViewById(R.id.tvMsg);

        StringBuilder builder = new StringBuilder();
        // The subject is "you" (你) when the logged-in id equals the claimer id, otherwise the
        // claimer's name; "received" (领取了) always follows.
        if (PreferenceUtil.getUserId() == mCustomMessage.getUserId()) {
            builder.append("你");
        } else {
            builder.append(mCustomMessage.getUserName());
        }
        builder.append("领取了");
        // Example: current user 5, claimer 5, teacher 5 gives "你领取了自己发的" (you received your own);
        // claimer 7 instead gives "<name>领取了你的" (received yours); teacher 9 gives
        // "...<teacher>发的".
        if (PreferenceUtil.getUserId() == mCustomMessage.getTeacherId()) {
            if (PreferenceUtil.getUserId() == mCustomMessage.getUserId()) {
                builder.append("自己发的");
            } else {
                builder.append("你的");
            }
        } else {
            builder.append(mCustomMessage.getTeacherName() + "发的");
        }
        tvMsg.setText(builder.toString());
        view.setClickable(true);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the id from the message is set on the PointPackage before it is passed
                // along with the true flag.
                PointPackage pp = new PointPackage();
                pp.setId(mCustomMessage.getId());
                OpenPointPackageActivity.actionStart(context, pp, true);
            }
        });

        mParentView.hideUserName();
    }
}
