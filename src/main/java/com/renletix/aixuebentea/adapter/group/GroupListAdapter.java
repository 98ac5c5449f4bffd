/*
 * Builds the rows of a group list and turns taps on a row into navigation, chat and server
 * requests. getView reuses a row's ViewHolder through the view tag, fills the texts from the Group
 * at that position, and shows or hides controls depending on whether the group is a school class,
 * is closed, is the default, or has chat details. Each tap handler captures that row's Group and
 * position. Edit and delete go back to the hosting GroupListActivity, while the popup menus call
 * setMsgTime, setCloudTime or lockDevice, which post the group id to the server and show a toast
 * once the request succeeds.
 */
package com.renletix.aixuebentea.adapter.group;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.BaseListAdapter;
import com.renletix.aixuebentea.http.AppHttpClient;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.Group;
import com.renletix.aixuebentea.timchat.chat.ChatActivity;
import com.renletix.aixuebentea.ui.group.GroupListActivity;
import com.renletix.aixuebentea.ui.group.GroupStudentListActivity;
import com.renletix.aixuebentea.ui.group.SubGroupListActivity;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.PreferenceUtil;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.adapter.simple.AdapterItem;
import com.xuexiang.xui.adapter.simple.XUISimpleAdapter;
import com.xuexiang.xui.widget.dialog.DialogLoader;
import com.xuexiang.xui.widget.popupwindow.popup.XUISimplePopup;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

/**
 * Relies on BaseListAdapter for mInflater, mContext and getItem. The edit and delete handlers cast
 * mContext to GroupListActivity, so the adapter must be created with that activity as its context.
 */
public class GroupListAdapter extends BaseListAdapter<Group> {

    public GroupListAdapter(Context context, List<Group> list) {
        super(context, list);
    }

    /**
     * Each visibility choice sets both outcomes, because a recycled row may still show the state
     * of the group it held before; removing an else branch would carry that state into another
     * row. Click listeners are also set again on every call, so they act on the current group and
     * position rather than the old ones.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // Only a freshly inflated row creates and binds a holder. Recycled rows get their holder
        // back from the tag that is set here.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.group_list_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final Group info = getItem(position);
        // Shows the name with the code in brackets. For example, name A and code 12 give A(12).
        holder.tvName.setText(info.getName() + "(" + info.getCode() + ")");
        holder.tvCount.setText(info.getStudentCount() + "人");
        if (StringUtil.isNotEmpty(info.getSubjectName())) {
            // The non-empty check above keeps substring(0, 1) in range, and only the first
            // character of the subject name is shown.
            holder.tvSubjectName.setText(info.getSubjectName().substring(0, 1));
            holder.tvSubjectName.setVisibility(View.VISIBLE);
        } else {
            holder.tvSubjectName.setVisibility(View.GONE);
        }
        // School classes show the class marker and hide the open/closed control. Other groups show
        // that control, with its text and colour chosen by isClosed.
        if (info.isSchoolClass()) {
            holder.tvSchoolClass.setVisibility(View.VISIBLE);
            holder.llOpen.setVisibility(View.GONE);
        } else {
            holder.tvSchoolClass.setVisibility(View.GONE);
            holder.llOpen.setVisibility(View.VISIBLE);
            if (info.isClosed()) {
                holder.tvOpen.setText(R.string.close_group);
                holder.tvOpen.setTextColor(mContext.getResources().getColor(R.color.close_group));
            } else {
                holder.tvOpen.setText(R.string.open_group);
                holder.tvOpen.setTextColor(mContext.getResources().getColor(R.color.open_group));
            }
        }
        // The chat entry is shown only when both the chat group name and the chat group id are
        // set. The chat click handler checks the same pair again before it opens anything.
        if (StringUtil.isNotEmpty(info.getTimGroupName()) && StringUtil.isNotEmpty(info.getTimGroupId())) {
            holder.llChat.setVisibility(View.VISIBLE);
        } else {
            holder.llChat.setVisibility(View.GONE);
        }
        if (info.isDefault()) {
            holder.llDefault.setVisibility(View.VISIBLE);
        } else {
            holder.llDefault.setVisibility(View.GONE);
        }
        // Passes the group and its row position to the hosting activity.
        holder.llEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((GroupListActivity)mContext).toEdit(info, position);
            }
        });
        // School classes lose edit and delete here and instead get the messaging-time and lock
        // controls. The cloud control additionally depends on a stored preference. Other groups
        // get edit and delete back and hide all three of these controls.
        if (info.isSchoolClass()) {
            holder.llEdit.setVisibility(View.GONE);
            holder.llDelete.setVisibility(View.GONE);
            holder.tvTim.setVisibility(View.VISIBLE);
            if (PreferenceUtil.isCloudWatch()) {
                holder.llCloud.setVisibility(View.VISIBLE);
            } else {
                holder.llCloud.setVisibility(View.GONE);
            }
            holder.tvLock.setVisibility(View.VISIBLE);
        } else {
            holder.llEdit.setVisibility(View.VISIBLE);
            holder.llDelete.setVisibility(View.VISIBLE);
            holder.tvTim.setVisibility(View.GONE);
            holder.llCloud.setVisibility(View.GONE);
            holder.tvLock.setVisibility(View.GONE);
        }
        holder.tvChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checked again at tap time, so ChatActivity is started only with both an id and a
                // name set.
                if (StringUtil.isNotEmpty(info.getTimGroupId()) && StringUtil.isNotEmpty(info.getTimGroupName())) {
                    ChatInfo chatInfo = new ChatInfo();
                    chatInfo.setType(TIMConversationType.Group);
                    chatInfo.setId(info.getTimGroupId());
                    chatInfo.setChatName(info.getTimGroupName());
                    ChatActivity.actionStart(mContext, chatInfo);
                }
            }
        });
        holder.tvTim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The labels are matched by exact text in the item handler below, so changing a
                // label here without changing its equals check makes that item do nothing. The
                // first entry maps to 0 and the next three map to 30, 20 and 10.
                List<String> timList = new ArrayList<>();
                timList.add("恢复交流");
                timList.add("关闭交流30分钟");
                timList.add("关闭交流20分钟");
                timList.add("关闭交流10分钟");
                XUISimplePopup xuiSimplePopup = new XUISimplePopup<>(mContext, timList.toArray(new String[timList.size()])).create(0, new XUISimplePopup.OnPopupItemClickListener() {
                    @Override
                    public void onItemClick(XUISimpleAdapter adapter, AdapterItem item, int position) {
                        // For example, picking the second entry sends time 30 for this group.
                        if (item.getTitle().equals("恢复交流")) {
                            setMsgTime(info, 0);
                        } else if (item.getTitle().equals("关闭交流30分钟")) {
                            setMsgTime(info, 30);
                        } else if (item.getTitle().equals("关闭交流20分钟")) {
                            setMsgTime(info, 20);
                        } else if (item.getTitle().equals("关闭交流10分钟")) {
                            setMsgTime(info, 10);
                        }
                    }
                });
                xuiSimplePopup.setHasDivider(true).show(v);
            }
        });
        holder.tvCloud.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same menu structure as the messaging menu, but the chosen minutes go to
                // setCloudTime instead.
                List<String> timList = new ArrayList<>();
                timList.add("恢复网课");
                timList.add("关闭网课30分钟");
                timList.add("关闭网课20分钟");
                timList.add("关闭网课10分钟");
                XUISimplePopup xuiSimplePopup = new XUISimplePopup<>(mContext, timList.toArray(new String[timList.size()])).create(0, new XUISimplePopup.OnPopupItemClickListener() {
                    @Override
                    public void onItemClick(XUISimpleAdapter adapter, AdapterItem item, int position) {
                        if (item.getTitle().equals("恢复网课")) {
                            setCloudTime(info, 0);
                        } else if (item.getTitle().equals("关闭网课30分钟")) {
                            setCloudTime(info, 30);
                        } else if (item.getTitle().equals("关闭网课20分钟")) {
                            setCloudTime(info, 20);
                        } else if (item.getTitle().equals("关闭网课10分钟")) {
                            setCloudTime(info, 10);
                        }
                    }
                });
                xuiSimplePopup.setHasDivider(true).show(v);
            }
        });
        // Deletion goes through a yes/no confirmation. Only yes calls the activity's delete, and
        // both buttons dismiss the dialog first.
        holder.llDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogLoader.getInstance().showConfirmDialog(mContext, mContext.getString(R.string.tip_delete_group),
                        mContext.getString(R.string.yes), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                ((GroupListActivity)mContext).delete(info, position);
                            }
                        }, mContext.getString(R.string.no), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
            }
        });
        holder.llStudent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GroupStudentListActivity.actionStart(mContext, info);
            }
        });
        holder.llSubGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SubGroupListActivity.actionStart(mContext, info);
            }
        });
        holder.tvLock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The two entries map to lockDevice with true or false, and here too they are
                // matched by exact label text.
                List<String> timList = new ArrayList<>();
                timList.add("一键锁屏");
                timList.add("一键解锁");
                XUISimplePopup xuiSimplePopup = new XUISimplePopup<>(mContext, timList.toArray(new String[timList.size()])).create(0, new XUISimplePopup.OnPopupItemClickListener() {
                    @Override
                    public void onItemClick(XUISimpleAdapter adapter, AdapterItem item, int position) {
                        if (item.getTitle().equals("一键锁屏")) {
                            lockDevice(info, true);
                        } else if (item.getTitle().equals("一键解锁")) {
                            lockDevice(info, false);
                        }
                    }
                });
                xuiSimplePopup.setHasDivider(true).show(v);
            }
        });
        return convertView;
    }

    /**
     * Holds one row's views so getView can skip view lookups on recycled rows. tvTim is typed
     * LinearLayout, so the layout's view under that id must be one.
     */
    static class ViewHolder {

        @Bind(R.id.tvName)
        TextView tvName;
        @Bind(R.id.tvSubjectName)
        TextView tvSubjectName;
        @Bind(R.id.tvLock)
        TextView tvLock;
        @Bind(R.id.tvOpen)
        TextView tvOpen;
        @Bind(R.id.tvDefault)
        TextView tvDefault;
        @Bind(R.id.tvCount)
        TextView tvCount;
        @Bind(R.id.tvSchoolClass)
        TextView tvSchoolClass;
        @Bind(R.id.tvChat)
        TextView tvChat;
        @Bind(R.id.tvTim)
        LinearLayout tvTim;
        @Bind(R.id.tvCloud)
        TextView tvCloud;
        @Bind(R.id.llOpen)
        LinearLayout llOpen;
        @Bind(R.id.llDefault)
        LinearLayout llDefault;
        @Bind(R.id.llChat)
        LinearLayout llChat;
        @Bind(R.id.llCloud)
        LinearLayout llCloud;
        @Bind(R.id.llEdit)
        LinearLayout llEdit;
        @Bind(R.id.llDelete)
        LinearLayout llDelete;
        @Bind(R.id.llStudent)
        LinearLayout llStudent;
        @Bind(R.id.llSubGroup)
        LinearLayout llSubGroup;

        ViewHolder(View view) {
            // Fills the fields through the generated binder, which fails if any bound id is absent
            // from the row layout.
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Posts the group id and a minute count, where 0 comes from the first, resume entry of the
     * menu. The response is parsed as a BaseResult of Long, but the success callback ignores the
     * value and only shows a toast. Nothing in this adapter changes on success, so the row looks
     * the same afterwards.
     */
    private void setMsgTime(final Group info, int time) {
        RequestParams params = new RequestParams();
        params.put("groupId", info.getId());
        params.put("time", time);
        AppHttpClient.getHttpClient(mContext).post("/group/SetStudentMsgTime", params, new HttpBaseHandler<Long>(mContext) {

            @Override
            public BaseResult<Long> getBaseResult(String responseBody) {
                // The anonymous TypeReference keeps the generic Long type available at runtime, so
                // fastjson can build a BaseResult<Long> instead of a raw BaseResult.
                return JSON.parseObject(responseBody, new TypeReference<BaseResult<Long>>() {});
            }

            @Override
            public void onSuccess(Long result, Header[] headers) {
                CommonUtils.showToast("设置成功");
            }
        });
    }

    /**
     * Takes the same parameters and handles the reply the same way as setMsgTime; only the
     * endpoint path differs.
     */
    private void setCloudTime(final Group info, int time) {
        RequestParams params = new RequestParams();
        params.put("groupId", info.getId());
        params.put("time", time);
        AppHttpClient.getHttpClient(mContext).post("/group/SetStudentCloudTime", params, new HttpBaseHandler<Long>(mContext) {

            @Override
            public BaseResult<Long> getBaseResult(String responseBody) {
                return JSON.parseObject(responseBody, new TypeReference<BaseResult<Long>>() {});
            }

            @Override
            public void onSuccess(Long result, Header[] headers) {
                CommonUtils.showToast("设置成功");
            }
        });
    }

    /**
     * lock is final because the success callback reads it later to pick which toast to show.
     */
    private void lockDevice(final Group info, final boolean lock) {
        RequestParams params = new RequestParams();
        params.put("groupId", info.getId());
        // 1 locks the devices, 2 unlocks them
        params.put("type", lock ? 1 : 2);
        AppHttpClient.getHttpClient(mContext).post("/group/LockDevice", params, new HttpBaseHandler<Long>(mContext) {

            @Override
            public BaseResult<Long> getBaseResult(String responseBody) {
                return JSON.parseObject(responseBody, new TypeReference<BaseResult<Long>>() {});
            }

            @Override
            public void onSuccess(Long result, Header[] headers) {
                // The lock toast differs from the unlock toast, and both are chosen from the lock
                // argument captured when the request was sent.
                if (lock) {
                    CommonUtils.showToast("锁定成功，请记得解锁");
                } else {
                    CommonUtils.showToast("解锁成功");
                }
            }
        });
    }
}
