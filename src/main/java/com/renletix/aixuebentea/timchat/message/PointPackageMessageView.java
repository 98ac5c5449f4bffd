/*
 * Renders a point-package chat message and opens it on tap. draw inflates the layout from the
 * application instance, shows the package description, and picks between a snap look and a normal
 * look by checking whether the message id is in the app-wide list from
 * ProjectApp.getSnapPointPackageList. The click copies the message's package fields, plus the
 * sender's user name, into a new PointPackage and hands it to the open screen.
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
import com.renletix.aixuebentea.utils.StringUtil;

public class PointPackageMessageView {
    private Context context;
    private CustomMessageExt mCustomMessage;
    private ICustomMessageViewGroup mParentView;
    private boolean isSelf;
    TextView tvDesc;
    TextView tvSnap;

    public PointPackageMessageView(Context context, ICustomMessageViewGroup parentView, CustomMessageExt customMessage, boolean isSelf) {
        this.context = context;
        this.mParentView = parentView;
        this.mCustomMessage = customMessage;
        this.isSelf = isSelf;
    }

    public void draw() {
        View view = LayoutInflater.from(ProjectApp.getInstance()).inflate(R.layout.message_point_package, null, false);
        mParentView.addMessageContentView(view);

        tvDesc = view.findViewById(R.id.tvDesc);
        tvSnap = view.findViewById(R.id.tvSnap);

        tvDesc.setText(mCustomMessage.getPointPackageDescribe());
        // The look is fixed when draw runs; a later change to the snap list shows only when the
        // message is drawn again.
        if (ProjectApp.getSnapPointPackageList().contains(mCustomMessage.getId())) {
            tvSnap.setVisibility(View.VISIBLE);
            view.setBackgroundResource(R.drawable.shape_rectcircle_point_package_snap);
        } else {
            tvSnap.setVisibility(View.GONE);
            view.setBackgroundResource(R.drawable.shape_rectcircle_point_package);
        }

        view.setClickable(true);
        // Unlike the other message views, there is no id check here, so the tap always opens the
        // screen.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PointPackage pp = new PointPackage();
                pp.setId(mCustomMessage.getId());
                pp.setCount(mCustomMessage.getPointPackageCount());
                pp.setPoint(mCustomMessage.getPointPackagePoint());
                pp.setType(mCustomMessage.getPointPackageType());
                pp.setDescribe(mCustomMessage.getPointPackageDescribe());
                // The expiry is parsed with a seconds field, unlike the minute-only pattern used
                // for paper end times.
                pp.setExpiredTime(StringUtil.stringToDate(mCustomMessage.getPointPackageExpiredTime(), "yyyy-MM-dd HH:mm:ss"));
                pp.setUserName(mCustomMessage.getUserName());
                OpenPointPackageActivity.actionStart(context, pp);
            }
        });
    }
}
