// Stand-in for TUIKit (com.tencent.qcloud.tim.uikit): views built in code over the local IM stand-in.
package com.tencent.qcloud.tim.uikit.modules.contact;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.friendship.TIMFriend;
import com.tencent.qcloud.tim.uikit.component.picture.imageEngine.impl.GlideEngine;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.utils.ScreenUtil;
import com.tencent.qcloud.tim.uikit.utils.UserCustomField;

/**
 * A user's profile: avatar, name, id and class, with the actions that fit: send a message and
 * delete a friend, or ask to add a non-friend; evaluate a student.
 */
public class FriendProfileLayout extends LinearLayout {
    private ImageView mAvatar;
    private TextView mName;
    private TextView mId;
    private TextView mClassName;
    private Button mChatButton;
    private Button mDeleteButton;
    private Button mAddButton;
    private Button mEvaluateButton;
    private OnButtonClickListener mListener;
    private ContactItemBean mContact;
    private String mCode = "";

    public FriendProfileLayout(Context context) {
        super(context);
        init();
    }

    public FriendProfileLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FriendProfileLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setOrientation(VERTICAL);
        int pad = ScreenUtil.getPxByDp(16);
        setPadding(pad, pad, pad, pad);
        LinearLayout head = new LinearLayout(getContext());
        mAvatar = new ImageView(getContext());
        mAvatar.setBackgroundColor(0xFFDDDDDD);
        int size = ScreenUtil.getPxByDp(64);
        head.addView(mAvatar, new LayoutParams(size, size));
        LinearLayout names = new LinearLayout(getContext());
        names.setOrientation(VERTICAL);
        names.setPadding(pad, 0, 0, 0);
        mName = new TextView(getContext());
        mName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        mName.setTextColor(0xFF000000);
        names.addView(mName);
        mId = new TextView(getContext());
        mId.setTextColor(0xFF999999);
        names.addView(mId);
        mClassName = new TextView(getContext());
        mClassName.setTextColor(0xFF666666);
        names.addView(mClassName);
        head.addView(names);
        addView(head);

        mChatButton = button("发送消息", new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null && mContact != null) {
                    mListener.onStartConversationClick(mContact);
                }
            }
        });
        mAddButton = button("加为学友", new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null && mContact != null) {
                    mListener.onSendAddFriendClick(mContact.getId());
                }
            }
        });
        mEvaluateButton = button("评价", new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null && mContact != null) {
                    mListener.onEvaluateStudent(mContact.getId(), mCode, mContact.getDisplayName());
                }
            }
        });
        mDeleteButton = button("删除学友", new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mContact == null) {
                    return;
                }
                TIMFriendshipManager.getInstance().deleteFriend(mContact.getId());
                mContact.setFriend(false);
                showButtons();
                if (mListener != null) {
                    mListener.onDeleteFriendClick(mContact.getId());
                }
            }
        });
    }

    private Button button(String text, OnClickListener listener) {
        Button b = new Button(getContext());
        b.setText(text);
        b.setOnClickListener(listener);
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        lp.topMargin = ScreenUtil.getPxByDp(12);
        addView(b, lp);
        b.setVisibility(GONE);
        return b;
    }

    /** Shows the user named by a ChatInfo or ContactItemBean. */
    public void initData(Object data) {
        String id = null;
        if (data instanceof ChatInfo) {
            id = ((ChatInfo) data).getId();
        } else if (data instanceof ContactItemBean) {
            id = ((ContactItemBean) data).getId();
        }
        if (id == null || id.length() == 0) {
            return;
        }
        TIMFriendshipManager fm = TIMFriendshipManager.getInstance();
        TIMUserProfile p = fm.profile(id);
        TIMFriend friend = fm.getFriend(id);
        mContact = new ContactItemBean(id);
        mContact.setNickname(p.getNickName());
        mContact.setAvatarurl(p.getFaceUrl());
        mContact.setFriend(friend != null);
        mContact.setRemark(friend == null ? null : friend.getRemark());
        mContact.setBlackList(fm.getBlackList().contains(id));
        mCode = UserCustomField.getCode(p.getCustomInfo());
        mName.setText(mContact.getDisplayName());
        mId.setText("ID：" + id);
        GlideEngine.loadImage(mAvatar, p.getFaceUrl());
        mEvaluateButton.setTag("3".equals(UserCustomField.getUserType(p.getCustomInfo())));
        showButtons();
    }

    private void showButtons() {
        boolean self = mContact.getId().equals(TIMManager.getInstance().getLoginUser());
        mChatButton.setVisibility(mContact.isFriend() || self ? VISIBLE : GONE);
        mDeleteButton.setVisibility(mContact.isFriend() ? VISIBLE : GONE);
        mAddButton.setVisibility(!mContact.isFriend() && !self ? VISIBLE : GONE);
        mEvaluateButton.setVisibility(Boolean.TRUE.equals(mEvaluateButton.getTag()) ? VISIBLE : GONE);
    }

    public void setSchoolClassName(String className) {
        mClassName.setText(className == null ? "" : className);
    }

    public void setOnButtonClickListener(OnButtonClickListener listener) {
        mListener = listener;
    }

    public interface OnButtonClickListener {
        void onStartConversationClick(ContactItemBean info);

        void onDeleteFriendClick(String id);

        void onSendAddFriendClick(String id);

        void onEvaluateStudent(String userId, String userCode, String userName);
    }
}
