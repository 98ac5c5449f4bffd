/*
 * Lets the user pick several users from one group. Every user name becomes a tag in a multi-select
 * row, and tags are prechecked for users already in the selection. Checking or unchecking a tag
 * adds or removes that user from selectUserList. Users are matched by id, not by object, and each
 * user added gets the dialog's groupId set on it. Save hands the whole selection list to the
 * listener, while select all checks every tag and adds every missing user.
 */
package com.renletix.aixuebentea.dialog.task;

import android.content.Context;
import android.view.View;

import butterknife.Bind;
import butterknife.OnClick;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.paper.FlowTagAdapter;
import com.renletix.aixuebentea.dialog.base.BaseDialog;
import com.renletix.aixuebentea.model.user.User;
import com.renletix.aixuebentea.utils.CustomStateOptionsUtil;
import com.renletix.aixuebentea.utils.PhoneUtil;
import com.xuexiang.xui.widget.flowlayout.FlowTagLayout;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

import java.util.ArrayList;
import java.util.List;

public class SelectUserDialog extends BaseDialog {

    @Bind(R.id.ftlUser)
    FlowTagLayout ftlUser;

    @Bind(R.id.sflUser)
    StatefulLayout sflUser;

    private List<User> allUserList = new ArrayList<>();
    /**
     * addAll copies element references, so setGroupId on an added user changes the same User
     * object the caller passed in.
     */
    private List<User> selectUserList = new ArrayList<>();
    private Context context;
    FlowTagAdapter tagAdapter;
    private long groupId;
    private OnSelectUserListener listener;

    public interface OnSelectUserListener{
        void onSelectUser(List<User> list);
    }

    public SelectUserDialog(Context context, long groupId, List<User> list, List<User> selectList, OnSelectUserListener listener) {
        super(context, true);
        this.context = context;
        this.groupId = groupId;
        allUserList.clear();
        selectUserList.clear();
        allUserList.addAll(list);
        selectUserList.addAll(selectList);
        this.listener = listener;
    }

    @Override
    public void initView() {
    	tagAdapter = new FlowTagAdapter(context, PhoneUtil.getWidth(context) * 4 / 5);
        ftlUser.setAdapter(tagAdapter);
        // multiple selection
        ftlUser.setTagCheckedMode(2);
        ftlUser.setOnTagSelectListener(new FlowTagLayout.OnTagSelectListener() {
            @Override
            public void onItemSelect(FlowTagLayout parent, int position, List<Integer> selectedList) {
                // position indexes allUserList because setAdapter added the tags in that list's
                // order.
                User user = allUserList.get(position);
                int index = getIndex(user);
                // selectedList holds the positions checked after this tap, so membership tells
                // whether this tap checked or unchecked the tag. The index check stops a duplicate
                // add, or a removal of a user that is not in the list.
                if(selectedList.contains(position)){
                    if(index == -1){
                        user.setGroupId(groupId);
                        selectUserList.add(user);
                    }
                }else{
                    if(index != -1){
                        selectUserList.remove(index);
                    }
                }
            }
        });
        setAdapter();
    }

    /**
     * Linear search by id that returns the first match's position, or -1 when the user is absent.
     */
    private int getIndex(User user){
        int result = -1;
        for(int i=0;i<selectUserList.size();i++){
            if(selectUserList.get(i).getId() == user.getId()){
                result = i;
                break;
            }
        }
        return result;
    }

    /**
     * Resets the group, the full list and the selection, then redraws the tags; needs initView to
     * have run, because setAdapter uses tagAdapter.
     */
    public void setData(long groupId,List<User> list, List<User> selectList) {
        this.groupId = groupId;
        allUserList.clear();
        selectUserList.clear();
        allUserList.addAll(list);
        selectUserList.addAll(selectList);
        setAdapter();
    }

    private void setAdapter(){
        tagAdapter.clearData();
        List<String> nameList = new ArrayList<>();
        List<Integer> selectList = new ArrayList<>();
        for(int i=0;i<allUserList.size();i++){
            nameList.add(allUserList.get(i).getName());
            // The inner loop stops at the first selected user with the same id, so each position
            // is added at most once; for example, all users [A,B,C] with selected users [C,A] give
            // positions [0,2].
            for(User user : selectUserList) {
                if (user.getId() == allUserList.get(i).getId()) {
                    selectList.add(i);
                    break;
                }
            }
        }
        tagAdapter.addTags(nameList);
        int[] selected = new int[selectList.size()];
        for(int i = 0; i< selectList.size(); i++){
            selected[i] = selectList.get(i);
        }
        tagAdapter.setSelectedPositions(selected);
        if(nameList.size() > 0) {
            sflUser.showContent();
        }else{
            sflUser.showCustom(CustomStateOptionsUtil.get(context,R.string.empty_data));
        }
    }

    @OnClick({R.id.tvSave, R.id.tvCancel, R.id.selectAll})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvCancel:
                dismiss();
                break;
            case R.id.selectAll:
                if(allUserList.size() > 0) {
                    List<Integer> positions = new ArrayList<>();
                    for(int i = 0; i < allUserList.size(); i++){
                        positions.add(i);
                        if(!isInSelectUserList(allUserList.get(i).getId())){
                            allUserList.get(i).setGroupId(groupId);
                            selectUserList.add(allUserList.get(i));
                        }
                    }
                    // Every tag is checked, but selectUserList gains only users whose id is not
                    // already in it, so select all adds no second entry for a selected user.
                    tagAdapter.setSelectedPositions(positions);
                }
                break;
            case R.id.tvSave:
                if(selectUserList == null){
                    selectUserList = new ArrayList<>();
                }
                // The listener receives this dialog's own list object, not a copy.
                listener.onSelectUser(selectUserList);
                dismiss();
                break;
        }
    }

    private boolean isInSelectUserList(long userId){
        boolean result = false;
        if(selectUserList != null && selectUserList.size() > 0) {
            for (User user : selectUserList) {
                if (user.getId() == userId) {
                    result = true;
                    break;
                }
            }
        }
        return result;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_select_user;
    }
}
