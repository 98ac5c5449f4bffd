/*
 * Fills the list of school users on the instant-messaging admin screen. Each row shows the user's
 * photo, name and code, grade, subject or class, type, and whether the user is imported into IM.
 * The row's more button opens a popup menu whose entries depend on that import status. A menu
 * choice either opens the detail, friend or group screen for the user, or, after a yes/no dialog,
 * posts to the server through syncTim or forbiddenChat. On success both requests only send the
 * refresh broadcast and show a toast. The row is not changed here.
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
import com.renletix.aixuebentea.model.user.User;
import com.renletix.aixuebentea.ui.schadmin.im.IMUserFriendListActivity;
import com.renletix.aixuebentea.ui.schadmin.im.IMUserGroupListActivity;
import com.renletix.aixuebentea.ui.schadmin.im.IMUserInfoActivity;
import com.renletix.aixuebentea.ui.schadmin.im.receiver.TimUserListRefreshReceiver;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.ImageViewUtil;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.adapter.simple.AdapterItem;
import com.xuexiang.xui.adapter.simple.XUISimpleAdapter;
import com.xuexiang.xui.widget.dialog.DialogLoader;
import com.xuexiang.xui.widget.imageview.RadiusImageView;
import com.xuexiang.xui.widget.popupwindow.popup.XUISimplePopup;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class IMUserAdapter extends BaseListAdapter<User> {

    public IMUserAdapter(Context context, List<User> mListData) {
        super(context, mListData);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Standard view recycling: a new row is inflated and its holder is stored as the tag only
        // when convertView is null. Otherwise the holder from the earlier inflation is reused.
        IMUserAdapter.ViewHolder holder = null;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.im_user_list_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Declared final so the click listeners below can capture this row's user.
        final User info = this.getItem(position);

        // The photo is a relative path appended to the resource root URL. The else branch resets
        // the default image, so a recycled row never keeps the previous user's photo.
        if(StringUtil.isNotEmpty(info.getPhoto())) {
            ImageViewUtil.loadImage(this.mContext, AppHttpClient.getResourceRootUrl() + info.getPhoto(), holder.imgPhoto);
        } else {
            holder.imgPhoto.setImageResource(R.drawable.admin_photo);
        }

        // Name and code are joined with full-width parentheses; for example, name "Li" and code
        // "1001" give "Li（1001）".
        holder.tvName.setText(info.getName()+"（"+info.getCode()+"）");
        // An empty grade shows a fixed placeholder text instead of a blank.
        holder.tvGradeName.setText(StringUtil.isEmpty(info.getGradeName())?"暂未设置":info.getGradeName());
        // Teachers show their subject in this TextView, and all other users show their class in
        // the same view.
        if(info.isTeacher()) {
            holder.tvSubjectName.setText(StringUtil.isEmpty(info.getSubjectName())?"暂未设置":info.getSubjectName());
        } else {
            holder.tvSubjectName.setText(StringUtil.isEmpty(info.getClassName())?"暂未设置":info.getClassName());
        }

        holder.tvTypeName.setText(info.getTypeName());

        // Status 1 shows tvImport and hides tvNotImport, and any other value does the reverse.
        // Both views are set every time because a recycled row keeps its earlier visibility.
        if(info.getTimStatus() == 1) {
            holder.tvImport.setVisibility(View.VISIBLE);
            holder.tvNotImport.setVisibility(View.GONE);
        } else {
            holder.tvNotImport.setVisibility(View.VISIBLE);
            holder.tvImport.setVisibility(View.GONE);
        }



        // A fresh listener is attached on every getView, replacing the one a recycled row held for
        // its previous user. Clicks therefore always act on this position's user.
        holder.ivMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The menu is built at click time from the current user state. With status 1 it
                // lists detail, friends and groups, plus one forbid or unforbid item for students
                // only. With any other status it lists only the sync item. For example, an
                // imported student who is not forbidden gets four items, ending with the forbid
                // item.
                List<String> menuList = new ArrayList<>();

                if(info.getTimStatus() == 1) {
                    menuList.add(mContext.getString(R.string.detail));
                    menuList.add(mContext.getString(R.string.im_friend));
                    menuList.add(mContext.getString(R.string.im_group));
                    if(info.isStudent()) {
                        if(info.isForbiddenChat()) {
                            menuList.add(mContext.getString(R.string.im_cancel_forbidden_chat));
                        } else {
                            menuList.add(mContext.getString(R.string.im_forbidden_chat));
                        }
                    }
                } else {
                    menuList.add(mContext.getString(R.string.user_sync_im));
                }
                // Menu items are told apart by comparing their titles with the same string
                // resources used to build the list. Two of these strings must therefore never
                // share the same text.
                new XUISimplePopup<>(mContext, menuList.toArray(new String[menuList.size()])).create(0,
                        new XUISimplePopup.OnPopupItemClickListener() {
                            @Override
                            public void onItemClick(XUISimpleAdapter adapter, AdapterItem item, int position) {
                                if(item.getTitle().equals(mContext.getString(R.string.detail))){
                                    IMUserInfoActivity.actionStart(mContext, info);
                                } else if(item.getTitle().equals(mContext.getString(R.string.im_friend))){
                                    IMUserFriendListActivity.actionStart(mContext, info);
                                } else if(item.getTitle().equals(mContext.getString(R.string.im_group))) {
                                    IMUserGroupListActivity.actionStart(mContext, info);
                                } else if(item.getTitle().equals(mContext.getString(R.string.user_sync_im))) {
                                    // The sync request is sent only after the user confirms;
                                    // choosing no just dismisses the dialog.
                                    DialogLoader.getInstance().showConfirmDialog(
                                            mContext,
                                            mContext.getString(R.string.tip_sync_tim_user),
                                            mContext.getString(R.string.yes),
                                            new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    dialog.dismiss();
                                                    syncTim(info);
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
                                } else if(item.getTitle().equals(mContext.getString(R.string.im_cancel_forbidden_chat))
                                        || item.getTitle().equals(mContext.getString(R.string.im_forbidden_chat))) {
                                    // Forbid and unforbid share this branch: the prompt text is
                                    // chosen from isForbiddenChat at click time. forbiddenChat
                                    // then sends only the user id, not the wanted state.
                                    DialogLoader.getInstance().showConfirmDialog(
                                            mContext,
                                            mContext.getString(info.isForbiddenChat()?R.string.tip_tim_cancel_forbidden_chat:R.string.tip_tim_forbidden_chat),
                                            mContext.getString(R.string.yes),
                                            new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    dialog.dismiss();
                                                    forbiddenChat(info);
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
                                }
                            }
                        }).setHasDivider(true).show(v);
            }
        });


        return convertView;
    }

    /**
     * Posts this single user's id with syncAll false to the import endpoint. HttpBaseHandler
     * parses the reply with getBaseResult, and onSuccess runs when the call succeeds.
     */
    private void syncTim(User user) {
        RequestParams params = new RequestParams();
        params.put("ids", user.getId());
        params.put("syncAll", false);
        AppHttpClient.getHttpClient(mContext).post("/SchUser/ImportTim", params, new HttpBaseHandler<String>(mContext){
            @Override
            public BaseResult<String> getBaseResult(String content) {
                // The anonymous TypeReference subclass keeps the generic argument, so fastjson
                // builds a BaseResult<String> instead of a raw map.
                return JSON.parseObject(content, new TypeReference<BaseResult<String>>(){});
            }

            @Override
            public void onSuccess(String content, Header[] headers) {
                //发广播
                TimUserListRefreshReceiver.sendBroadcast(mContext);
                // The row's import status is not updated locally, so it changes on screen only
                // when the broadcast leads to a reload.
                CommonUtils.showToast(R.string.tip_operation_success);
            }
        });
    }

    /**
     * Posts only the user id to the forbid-chat endpoint. As with syncTim, success broadcasts a
     * refresh and shows a toast, leaving the local forbidden flag unchanged.
     */
    private void forbiddenChat(User info) {
        RequestParams params = new RequestParams();
        params.put("id", info.getId());
        AppHttpClient.getHttpClient(mContext).post("/SchUser/ForbiddenChat", params, new HttpBaseHandler<String>(mContext){
            @Override
            public BaseResult<String> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<String>>() {
                });
            }

            @Override
            public void onSuccess(String content, Header[] headers) {
                TimUserListRefreshReceiver.sendBroadcast(mContext);
                CommonUtils.showToast(R.string.tip_operation_success);
            }
        });
    }

    /**
     * Holds the row's views so they are looked up once per inflated row. The fields are
     * package-private so the binder can assign them directly.
     */
    static class ViewHolder {
        @Bind(R.id.imgPhoto)
        RadiusImageView imgPhoto;
        @Bind(R.id.tvName)
        TextView tvName;
        @Bind(R.id.ivMore)
        ImageView ivMore;
        @Bind(R.id.tvGradeName)
        TextView tvGradeName;
        @Bind(R.id.tvSubjectName)
        TextView tvSubjectName;
        @Bind(R.id.tvTypeName)
        TextView tvTypeName;
        @Bind(R.id.tvImport)
        TextView tvImport;
        @Bind(R.id.tvNotImport)
        TextView tvNotImport;

        ViewHolder(View view){
            // Fills all eight fields from the row view, and fails here if any bound id is missing
            // from the layout.
            ButterKnife.bind(this, view);
        }
    }
}
