/*
 * Lists IM groups in the context of one user, who is passed in at construction. Each row shows the
 * group name and group id. The row's more button offers member listing, quitting, closing, and
 * toggling an open flag. Quit and close ask for confirmation, then post to the server, and on
 * success remove the group from the backing list and redraw. The open toggle posts without
 * confirmation and flips the local flag on success. The adapter's user is shared by the member
 * screen and the quit request.
 */
package com.renletix.aixuebentea.adapter.schadmin;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.BaseListAdapter;
import com.renletix.aixuebentea.http.AppHttpClient;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.group.TimGroup;
import com.renletix.aixuebentea.model.user.User;
import com.renletix.aixuebentea.ui.schadmin.im.IMGroupMemberListActivity;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.xuexiang.xui.adapter.simple.AdapterItem;
import com.xuexiang.xui.adapter.simple.XUISimpleAdapter;
import com.xuexiang.xui.widget.dialog.DialogLoader;
import com.xuexiang.xui.widget.popupwindow.popup.XUISimplePopup;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class TIMGroupAdapter extends BaseListAdapter<TimGroup> {
    /**
     * Not used to render rows; it is handed to the member screen and sent as userId when quitting
     * a group.
     */
    private User user;

    public TIMGroupAdapter(Context context, User user, List<TimGroup> listData) {
        super(context, listData);
        this.user = user;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Rows are inflated once and their holder is kept as the view's tag; recycled rows reuse
        // that holder.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.tim_group_list_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Final so the menu listeners capture the group of this position.
        final TimGroup info = this.getItem(position);
        holder.tvName.setText(info.getName());
        // The group id is what the row displays as the group code.
        holder.tvGroupCode.setText(info.getGroupId());

        // Re-attached on every bind so a recycled row's button acts on its current group, not a
        // previously shown one.
        holder.ivMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Four items are always offered; only the fourth depends on isOpen. An open group
                // gets the cancel item, and any other group gets the set item.
                List<String> menuList = new ArrayList<>();
                menuList.add(mContext.getString(R.string.im_group_member));
                menuList.add(mContext.getString(R.string.im_group_quit));
                menuList.add(mContext.getString(R.string.im_group_close));
                if(info.isOpen()) {
                    menuList.add(mContext.getString(R.string.im_group_cancel_not_limit));
                } else {
                    menuList.add(mContext.getString(R.string.im_group_not_limit));
                }
                // Choices are matched by title against the same string resources used to build the
                // menu, so these four strings must stay distinct.
                new XUISimplePopup<>(mContext, menuList.toArray(new String[menuList.size()])).create(0,
                        new XUISimplePopup.OnPopupItemClickListener() {
                            @Override
                            public void onItemClick(XUISimpleAdapter adapter, AdapterItem item, int position) {
                                if(item.getTitle().equals(mContext.getString(R.string.im_group_member))) {
                                    IMGroupMemberListActivity.actionStart(mContext, info, user);
                                } else if(item.getTitle().equals(mContext.getString(R.string.im_group_quit))) {
                                    DialogLoader.getInstance().showConfirmDialog(
                                            mContext,
                                            mContext.getString(R.string.tip_tim_quit_group),
                                            mContext.getString(R.string.yes),
                                            new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    dialog.dismiss();
                                                    quitGroup(info);
                                                }
                                            },
                                            mContext.getString(R.string.no),
                                            new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    dialog.dismiss();
                                                }
                                            }
                                    );
                                } else if(item.getTitle().equals(mContext.getString(R.string.im_group_close))) {
                                    DialogLoader.getInstance().showConfirmDialog(
                                            mContext,
                                            mContext.getString(R.string.tip_tim_close_group),
                                            mContext.getString(R.string.yes),
                                            new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    dialog.dismiss();
                                                    closeGroup(info);
                                                }
                                            },
                                            mContext.getString(R.string.no),
                                            new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    dialog.dismiss();
                                                }
                                            }
                                    );
                                } else if(item.getTitle().equals(mContext.getString(R.string.im_group_not_limit))
                                || item.getTitle().equals(mContext.getString(R.string.im_group_cancel_not_limit))) {
                                    // Unlike quit and close, the open toggle runs immediately,
                                    // with no confirmation dialog.
                                    changeOpenStatus(info);
                                }
                            }
                        }).setHasDivider(true).show(v);
            }
        });
        return convertView;
    }

    /**
     * Sends one group id under the plural groupIds key, together with the adapter user's id.
     */
    private void quitGroup(TimGroup info) {
        RequestParams params = new RequestParams();
        params.put("groupIds", info.getGroupId());
        params.put("userId", user.getId());
        AppHttpClient.getHttpClient(mContext).post("/SchTim/QuitGroups", params, new HttpBaseHandler<String>(mContext){
            @Override
            public BaseResult<String> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<String>>(){});
            }

            @Override
            public void onSuccess(String content, Header[] headers) {
                // Removes the rendered group from the shared backing list and redraws, so the row
                // disappears only after the server reports success.
                mListData.remove(info);
                notifyDataSetChanged();
                CommonUtils.showToast(R.string.tip_operation_success);
            }
        });
    }

    /**
     * Same flow as quitGroup, but sends only the group id with no user id.
     */
    private void closeGroup(TimGroup info) {
        RequestParams params = new RequestParams();
        params.put("groupIds", info.getGroupId());
        AppHttpClient.getHttpClient(mContext).post("/SchTim/DeleteGroups", params, new HttpBaseHandler<String>(mContext){
            @Override
            public BaseResult<String> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<String>>(){});
            }

            @Override
            public void onSuccess(String content, Header[] headers) {
                mListData.remove(info);
                notifyDataSetChanged();
                CommonUtils.showToast(R.string.tip_operation_success);
            }
        });
    }

    /**
     * Sends only the group id, not the wanted state. No redraw is requested because the row does
     * not show the open flag; the flag is read only when the menu is next built.
     */
    private void changeOpenStatus(TimGroup info) {
        RequestParams params = new RequestParams();
        params.put("groupId", info.getGroupId());
        AppHttpClient.getHttpClient(mContext).post("/SchTim/ChangeOpenStatus", params, new HttpBaseHandler<String>(mContext){
            @Override
            public BaseResult<String> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<String>>(){});
            }

            @Override
            public void onSuccess(String content, Header[] headers) {
                // For example, a group with isOpen true becomes false after success, and its next
                // menu shows the set item instead of the cancel item.
                info.setIsOpen(!info.isOpen());
                CommonUtils.showToast(R.string.tip_operation_success);
            }
        });
    }

    /**
     * Holds the three views of a group row so they are looked up once per inflated row.
     */
    static class ViewHolder {
        @Bind(R.id.tvName)
        TextView tvName;
        @Bind(R.id.ivMore)
        ImageView ivMore;
        @Bind(R.id.tvGroupCode)
        TextView tvGroupCode;

        ViewHolder(View view){
            // Fills tvName, ivMore and tvGroupCode from the row view, and fails here if the layout
            // lacks any of them.
            ButterKnife.bind(this, view);
        }
    }
}
