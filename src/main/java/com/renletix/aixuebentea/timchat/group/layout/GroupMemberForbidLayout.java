/*
 * Shows a group's members as a checkable contact list and keeps the chosen member ids matched to
 * the title bar. The constructors inflate the layout and wire the select-all row. initDefault must
 * then be called to load the members and attach the per-item listener. Item changes, select all
 * and unselect all each rewrite mForbidMembers and then recount it into the right-hand title, and
 * getForbidMembers hands that list to the caller.
 */
package com.renletix.aixuebentea.timchat.group.layout;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.tencent.qcloud.tim.uikit.base.ITitleBarLayout;
import com.tencent.qcloud.tim.uikit.component.TitleBarLayout;
import com.tencent.qcloud.tim.uikit.modules.contact.ContactItemBean;
import com.tencent.qcloud.tim.uikit.modules.contact.ContactListView;
import com.tencent.qcloud.tim.uikit.modules.contact.interfaces.IContactLayout;
import com.tencent.qcloud.tim.uikit.modules.group.info.GroupInfo;
import com.renletix.aixuebentea.R;

import java.util.ArrayList;
import java.util.List;

public class GroupMemberForbidLayout extends LinearLayout implements IContactLayout {
    private static final String TAG = "GroupMemberForbidLayout";

    private TitleBarLayout mTitleBar;
    private ContactListView mContactListView;
    RelativeLayout selectAll;
    CheckBox cbAll;
    /**
     * Ids of the checked members. selectAll swaps in a new list, so a list taken earlier from
     * getForbidMembers is left cleared rather than updated.
     */
    private List<String> mForbidMembers = new ArrayList<>();

    public GroupMemberForbidLayout(Context context) {
        super(context);
        init();
    }

    public GroupMemberForbidLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public GroupMemberForbidLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.group_member_forbid_layout, this);
        mTitleBar = findViewById(R.id.contact_titlebar);
        mContactListView = findViewById(R.id.contact_listview);
        selectAll = findViewById(R.id.selectAll);
        cbAll = findViewById(R.id.cbAll);
        selectAll.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The checkbox still holds its state from before this click, so an unchecked box
                // means select everything and a checked one means clear everything.
                if(!cbAll.isChecked()){
                    selectAll();
                }else{
                    unSelectAll();
                }
                // The box is flipped only after the list has changed, so it ends up showing the
                // new state.
                cbAll.setChecked(!cbAll.isChecked());
            }
        });
    }

    /**
     * Call this before any selection, because it installs the listener that fills mForbidMembers.
     * groupInfo must be non-null, since its owner is read.
     */
    public void initDefault(GroupInfo groupInfo, List<String> forbidAccountList) {
        mContactListView.setGroupInfo(groupInfo);
        mContactListView.setForbidAccountList(forbidAccountList);
        List<String> hideAccountList = new ArrayList<>();
        // The owner goes on the hide list, so the owner never appears as a selectable row.
        hideAccountList.add(groupInfo.getOwner());
        mContactListView.setHideAccountList(hideAccountList);
        mContactListView.loadDataSource(5);
        mContactListView.setOnSelectChangeListener(new ContactListView.OnSelectChangedListener() {
            @Override
            public void onSelectChanged(ContactItemBean contact, boolean selected) {
                if (selected) {
                    mForbidMembers.add(contact.getId());
                } else {
                    mForbidMembers.remove(contact.getId());
                }
                setSelectCount();
            }
        });
    }

    @Override
    public void setParentLayout(Object parent) {

    }

    @Override
    public ContactListView getContactListView() {
        return mContactListView;
    }

    @Override
    public TitleBarLayout getTitleBar() {
        return mTitleBar;
    }

    public List<String> getForbidMembers() {
        return mForbidMembers;
    }

    public void selectAll(){
        mForbidMembers.clear();
        mForbidMembers = mContactListView.selectAll();
        setSelectCount();
    }

    public void unSelectAll(){
        mForbidMembers.clear();
        mContactListView.unSelectAll();
        setSelectCount();
    }

    /**
     * Once anything is chosen, the right title shows the count: three ids give 确定（3）. At zero it
     * falls back to plain 确定.
     */
    private void setSelectCount(){
        if(mForbidMembers.size() > 0){
            mTitleBar.setTitle("确定（" + mForbidMembers.size() + "）", ITitleBarLayout.POSITION.RIGHT);
        }else{
            mTitleBar.setTitle("确定", ITitleBarLayout.POSITION.RIGHT);
        }
    }

}
