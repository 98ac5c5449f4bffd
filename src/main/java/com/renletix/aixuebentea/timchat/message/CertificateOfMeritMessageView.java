/*
 * Renders a custom chat message as a certificate-of-merit card. draw inflates the card layout,
 * hands it to the parent holder, fills the title from the message content and the second line from
 * the user name, then makes the whole card open the certificate detail screen for the message id.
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
import com.renletix.aixuebentea.timchat.chat.CertificateOfMeritDetailActivity;

public class CertificateOfMeritMessageView {
    private Context context;
    private ICustomMessageViewGroup mParentView;
    private CustomMessageExt mCustomMessage;
    TextView tvTitle;
    TextView tvUser;

    public CertificateOfMeritMessageView(Context context,ICustomMessageViewGroup mParentView,CustomMessageExt customMessage) {
        this.context = context;
        this.mParentView = mParentView;
        this.mCustomMessage = customMessage;
    }


    public void draw() {
        // Inflated without a root, so nothing is attached here; attaching is left to the holder
        // call on the next line.
        View view = LayoutInflater.from(ProjectApp.getInstance()).inflate(R.layout.message_certificate_of_merit,null,false);
        mParentView.addMessageContentView(view);
        tvTitle = view.findViewById(R.id.tvTitle);
        tvUser = view.findViewById(R.id.tvUser);

        tvTitle.setText(mCustomMessage.getContent());
        tvUser.setText(mCustomMessage.getUserName());

        view.setClickable(true);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A zero id is treated as having no target, so the tap is ignored instead of
                // opening the detail screen with id 0.
                if (mCustomMessage.getId() == 0)
                    return;
                CertificateOfMeritDetailActivity.actionStart(context, mCustomMessage.getId());
            }
        });
    }
}
