// Stand-in for TUIKit (com.tencent.qcloud.tim.uikit): views built in code over the local IM stand-in.
package com.tencent.qcloud.tim.uikit.modules.contact;

import android.content.Context;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMGroupManager;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.ext.group.TIMGroupDetailInfoResult;
import com.tencent.imsdk.friendship.TIMFriend;
import com.tencent.qcloud.tim.uikit.modules.group.info.GroupInfo;
import com.tencent.qcloud.tim.uikit.modules.group.member.GroupMemberInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of friends, black-listed users, groups, the contacts page (two entries, then friends) or
 * a group's members, read from the IM service. Friends already in the group being edited, and
 * members already chosen before, show checked and can't be picked; hidden accounts don't show.
 */
public class ContactListView extends LinearLayout {
    private RecyclerView mRecyclerView;
    private ContactAdapter mAdapter;
    private final List<ContactItemBean> mAllData = new ArrayList<>();
    private GroupInfo mGroupInfo;
    private List<String> mForbidAccountList = new ArrayList<>();
    private List<String> mHideAccountList = new ArrayList<>();
    private OnItemClickListener mOnItemClickListener;
    private OnSelectChangedListener mOnSelectChangedListener;
    private IOnContactChangeListener mOnContactChangeListener;

    public ContactListView(Context context) {
        super(context);
        init();
    }

    public ContactListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ContactListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setOrientation(VERTICAL);
        mRecyclerView = new RecyclerView(getContext());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        mAdapter = new ContactAdapter(this);
        mRecyclerView.setAdapter(mAdapter);
        addView(mRecyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public ContactAdapter getAdapter() {
        return mAdapter;
    }

    public void setGroupInfo(GroupInfo groupInfo) {
        mGroupInfo = groupInfo;
    }

    /** Accounts already chosen before: they show checked and can't be picked. */
    public void setForbidAccountList(List<String> accounts) {
        mForbidAccountList = accounts == null ? new ArrayList<String>() : accounts;
    }

    /** Accounts left out of the list. */
    public void setHideAccountList(List<String> accounts) {
        mHideAccountList = accounts == null ? new ArrayList<String>() : accounts;
    }

    public void loadDataSource(int dataSource) {
        List<ContactItemBean> list = new ArrayList<>();
        TIMFriendshipManager fm = TIMFriendshipManager.getInstance();
        switch (dataSource) {
            case DataSource.CONTACT_LIST:
                ContactItemBean newFriend = new ContactItemBean("新的联系人");
                newFriend.setNickname("新的联系人");
                list.add(newFriend);
                ContactItemBean groups = new ContactItemBean("群聊");
                groups.setNickname("群聊");
                list.add(groups);
                addFriends(list);
                break;
            case DataSource.FRIEND_LIST:
                addFriends(list);
                break;
            case DataSource.BLACK_LIST:
                for (String id : fm.getBlackList()) {
                    ContactItemBean bean = user(id);
                    bean.setBlackList(true);
                    list.add(bean);
                }
                break;
            case DataSource.GROUP_LIST:
                for (TIMGroupDetailInfoResult g : TIMGroupManager.getInstance().getJoinedGroups()) {
                    ContactItemBean bean = new ContactItemBean(g.getGroupId());
                    bean.setNickname(g.getGroupName());
                    bean.setAvatarurl(g.getFaceUrl());
                    bean.setGroup(true);
                    list.add(bean);
                }
                break;
            case DataSource.GROUP_MEMBER_LIST:
                if (mGroupInfo != null) {
                    for (GroupMemberInfo m : mGroupInfo.getMemberDetails()) {
                        ContactItemBean bean = user(m.getAccount());
                        if (m.getNick() != null && m.getNick().length() > 0) {
                            bean.setNickname(m.getNick());
                        }
                        list.add(bean);
                    }
                }
                break;
            default:
                break;
        }
        List<String> members = new ArrayList<>();
        if (mGroupInfo != null && dataSource != DataSource.GROUP_MEMBER_LIST) {
            for (GroupMemberInfo m : mGroupInfo.getMemberDetails()) {
                members.add(m.getAccount());
            }
        }
        mAllData.clear();
        for (ContactItemBean bean : list) {
            if (mHideAccountList.contains(bean.getId())) {
                continue;
            }
            if (mForbidAccountList.contains(bean.getId()) || members.contains(bean.getId())) {
                bean.setSelected(true);
                bean.setEnable(false);
            }
            mAllData.add(bean);
        }
        show(mAllData);
    }

    private void addFriends(List<ContactItemBean> list) {
        List<TIMFriend> friends = TIMFriendshipManager.getInstance().queryFriendList();
        if (friends == null) {
            return;
        }
        for (TIMFriend f : friends) {
            ContactItemBean bean = user(f.getIdentifier());
            bean.setRemark(f.getRemark());
            bean.setFriend(true);
            list.add(bean);
        }
    }

    private ContactItemBean user(String id) {
        TIMUserProfile p = TIMFriendshipManager.getInstance().profile(id);
        ContactItemBean bean = new ContactItemBean(id);
        bean.setNickname(p.getNickName());
        bean.setAvatarurl(p.getFaceUrl());
        bean.setFriend(TIMFriendshipManager.getInstance().isFriend(id));
        return bean;
    }

    /** Shows the rows whose name or id holds the keyword (all for an empty keyword). */
    public void search(String keyword) {
        search(keyword, null);
    }

    /** As search(keyword), limited to the given ids when they are given. */
    public void search(String keyword, List<String> ids) {
        List<ContactItemBean> result = new ArrayList<>();
        for (ContactItemBean bean : mAllData) {
            if (ids != null && !ids.contains(bean.getId())) {
                continue;
            }
            if (keyword == null || keyword.length() == 0 || contains(bean.getNickname(), keyword)
                    || contains(bean.getRemark(), keyword) || contains(bean.getId(), keyword)) {
                result.add(bean);
            }
        }
        show(result);
    }

    private static boolean contains(String text, String keyword) {
        return text != null && text.contains(keyword);
    }

    /** Checks every row that can be picked; answers the ids checked this way. */
    public List<String> selectAll() {
        List<String> ids = new ArrayList<>();
        for (ContactItemBean bean : mAdapter.getData()) {
            if (bean.isEnable()) {
                bean.setSelected(true);
                ids.add(bean.getId());
            }
        }
        mAdapter.notifyDataSetChanged();
        return ids;
    }

    public void unSelectAll() {
        for (ContactItemBean bean : mAdapter.getData()) {
            if (bean.isEnable()) {
                bean.setSelected(false);
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    private void show(List<ContactItemBean> data) {
        mAdapter.setData(data);
        if (mOnContactChangeListener != null) {
            mOnContactChangeListener.onContactChange();
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public OnItemClickListener getOnItemClickListener() {
        return mOnItemClickListener;
    }

    /** With a selection listener the rows carry check boxes. */
    public void setOnSelectChangeListener(OnSelectChangedListener listener) {
        mOnSelectChangedListener = listener;
        mAdapter.notifyDataSetChanged();
    }

    public OnSelectChangedListener getOnSelectChangedListener() {
        return mOnSelectChangedListener;
    }

    public void setOnContactChangeListener(IOnContactChangeListener listener) {
        mOnContactChangeListener = listener;
    }

    public static class DataSource {
        public static final int UNKNOWN = -1;
        public static final int FRIEND_LIST = 1;
        public static final int BLACK_LIST = 2;
        public static final int GROUP_LIST = 3;
        public static final int CONTACT_LIST = 4;
        public static final int GROUP_MEMBER_LIST = 5;
    }

    public interface OnItemClickListener {
        void onItemClick(int position, ContactItemBean contact);
    }

    public interface OnSelectChangedListener {
        void onSelectChanged(ContactItemBean contact, boolean selected);
    }

    public interface IOnContactChangeListener {
        void onContactChange();
    }
}
