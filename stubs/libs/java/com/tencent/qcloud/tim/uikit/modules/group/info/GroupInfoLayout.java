// Stand-in for TUIKit (com.tencent.qcloud.tim.uikit): views built in code over the local IM stand-in.
package com.tencent.qcloud.tim.uikit.modules.group.info;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMGroupManager;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.ext.group.TIMGroupDetailInfoResult;
import com.tencent.qcloud.tim.uikit.base.ITitleBarLayout;
import com.tencent.qcloud.tim.uikit.component.TitleBarLayout;
import com.tencent.qcloud.tim.uikit.modules.group.member.GroupMemberInfo;
import com.tencent.qcloud.tim.uikit.modules.group.member.IGroupMemberRouter;
import com.tencent.qcloud.tim.uikit.utils.ScreenUtil;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * A group's page: name, id, members (a tap opens one), member management, and leaving the group
 * (or dissolving it, for its owner). The entries go through the app's router.
 */
public class GroupInfoLayout extends LinearLayout {
    private TitleBarLayout mTitleBar;
    private TextView mName;
    private TextView mId;
    private TextView mMemberCount;
    private LinearLayout mMembers;
    private Button mDeleteMember;
    private Button mShutUp;
    private Button mQuit;
    private GroupInfo mGroupInfo;
    private IGroupMemberRouter mRouter;
    private IOnDeleteGroupListener mOnDeleteGroupListener;

    public GroupInfoLayout(Context context) {
        super(context);
        init();
    }

    public GroupInfoLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public GroupInfoLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setOrientation(VERTICAL);
        mTitleBar = new TitleBarLayout(getContext());
        mTitleBar.setTitle("群资料", ITitleBarLayout.POSITION.MIDDLE);
        mTitleBar.getRightGroup().setVisibility(GONE);
        mTitleBar.setOnLeftClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getContext() instanceof Activity) {
                    ((Activity) getContext()).finish();
                }
            }
        });
        addView(mTitleBar, new LayoutParams(LayoutParams.MATCH_PARENT, ScreenUtil.getPxByDp(48)));

        ScrollView scroll = new ScrollView(getContext());
        LinearLayout body = new LinearLayout(getContext());
        body.setOrientation(VERTICAL);
        int pad = ScreenUtil.getPxByDp(16);
        body.setPadding(pad, pad, pad, pad);
        scroll.addView(body);
        addView(scroll, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));

        mName = text(body, 18, 0xFF000000);
        mId = text(body, 13, 0xFF999999);
        mMemberCount = text(body, 15, 0xFF333333);
        mMemberCount.setPadding(0, pad, 0, ScreenUtil.getPxByDp(6));
        HorizontalScrollView memberScroll = new HorizontalScrollView(getContext());
        mMembers = new LinearLayout(getContext());
        memberScroll.addView(mMembers);
        body.addView(memberScroll);

        button(body, "成员管理", new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mRouter != null && mGroupInfo != null) {
                    mRouter.forwardListMember(mGroupInfo);
                }
            }
        });
        button(body, "添加成员", new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mRouter != null && mGroupInfo != null) {
                    mRouter.forwardAddMember(mGroupInfo);
                }
            }
        });
        mDeleteMember = button(body, "删除成员", new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mRouter != null && mGroupInfo != null) {
                    mRouter.forwardDeleteMember(mGroupInfo);
                }
            }
        });
        mShutUp = button(body, "禁言管理", new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mRouter != null && mGroupInfo != null) {
                    mRouter.forwardMemberShutUp(mGroupInfo);
                }
            }
        });
        mQuit = button(body, "退出群聊", new OnClickListener() {
            @Override
            public void onClick(View v) {
                quitOrDissolve();
            }
        });
    }

    private TextView text(LinearLayout parent, int sp, int color) {
        TextView tv = new TextView(getContext());
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        tv.setTextColor(color);
        parent.addView(tv);
        return tv;
    }

    private Button button(LinearLayout parent, String text, OnClickListener listener) {
        Button b = new Button(getContext());
        b.setText(text);
        b.setOnClickListener(listener);
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        lp.topMargin = ScreenUtil.getPxByDp(10);
        parent.addView(b, lp);
        return b;
    }

    /** Loads and shows the group. */
    public void setGroupId(String groupId) {
        TIMGroupDetailInfoResult group = TIMGroupManager.getInstance().findGroup(groupId);
        if (group == null) {
            group = TIMGroupManager.getInstance().ensureGroup(groupId, groupId);
        }
        mGroupInfo = GroupInfo.from(group);
        boolean owner = TIMManager.getInstance().getLoginUser().equals(mGroupInfo.getOwner());
        mName.setText(mGroupInfo.getGroupName());
        mId.setText("群ID：" + groupId);
        mMemberCount.setText("群成员（" + mGroupInfo.getMemberCount() + "人）");
        mMembers.removeAllViews();
        for (final GroupMemberInfo m : mGroupInfo.getMemberDetails()) {
            TextView tv = new TextView(getContext());
            int p = ScreenUtil.getPxByDp(8);
            tv.setPadding(p, p, p, p);
            tv.setText(m.getNick() == null || m.getNick().length() == 0 ? m.getAccount() : m.getNick());
            tv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mRouter != null) {
                        mRouter.forwardMemberInfo(m);
                    }
                }
            });
            mMembers.addView(tv);
        }
        mDeleteMember.setVisibility(owner ? VISIBLE : GONE);
        mShutUp.setVisibility(owner ? VISIBLE : GONE);
        mQuit.setText(owner ? "解散群聊" : "退出群聊");
    }

    public GroupInfo getGroupInfo() {
        return mGroupInfo;
    }

    public void setRouter(IGroupMemberRouter router) {
        mRouter = router;
    }

    public void setOnDeleteGroupListener(IOnDeleteGroupListener listener) {
        mOnDeleteGroupListener = listener;
    }

    private void quitOrDissolve() {
        if (mGroupInfo == null) {
            return;
        }
        final String groupId = mGroupInfo.getId();
        TIMCallBack callBack = new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                ToastUtil.toastShortMessage(desc);
            }

            @Override
            public void onSuccess() {
                if (mOnDeleteGroupListener != null) {
                    mOnDeleteGroupListener.onDeleteGroup(groupId);
                }
                if (getContext() instanceof Activity) {
                    ((Activity) getContext()).finish();
                }
            }
        };
        if (TIMManager.getInstance().getLoginUser().equals(mGroupInfo.getOwner())) {
            TIMGroupManager.getInstance().deleteGroup(groupId, callBack);
        } else {
            TIMGroupManager.getInstance().quitGroup(groupId, callBack);
        }
    }

    public interface IOnDeleteGroupListener {
        void onDeleteGroup(String groupId);
    }
}
