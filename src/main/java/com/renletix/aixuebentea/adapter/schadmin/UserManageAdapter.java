/*
 * Supplies the rows of a school-administration user list and the per-user actions reached from
 * each row's "more" icon. `getView` reuses recycled rows through a holder kept in the view tag and
 * writes each user's photo, name, grade, subject or class, type and status badges. Tapping the
 * icon builds a popup whose entries depend on the user's current flags, then routes the chosen
 * entry by its label to an action method. Each action posts the user's id to a server path. On
 * success it changes the same `User` object in the shared list (`mListData`), or removes it, then
 * calls `notifyDataSetChanged` so the row and the next menu reflect the new state.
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
import com.renletix.aixuebentea.ui.schadmin.user.ModifyUserPasswordActivity;
import com.renletix.aixuebentea.ui.schadmin.user.UserEditActivity;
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

public class UserManageAdapter extends BaseListAdapter<User> {
    public UserManageAdapter(Context context, List<User> data) {
        super(context, data);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated and its holder stored as the tag. A recycled row gets its holder
        // back from the tag, so the tag must be set here or the cast in the else branch fails.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.user_manage_list_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Final because the click listeners below capture this user object and act on it later.
        final User info = getItem(position);
        // The photo field holds a path relative to the resource root URL. Both branches set an
        // image so a recycled row never keeps the previous user's photo.
        if (StringUtil.isNotEmpty(info.getPhoto())) {
            ImageViewUtil.loadImage(mContext, AppHttpClient.getResourceRootUrl() + info.getPhoto(), holder.imgPhoto);
        } else {
            holder.imgPhoto.setImageResource(R.drawable.admin_photo);
        }
        // The code goes in full-width parentheses, e.g. name "A" and code "1001" show as
        // "A（1001）".
        holder.tvName.setText(info.getName() + "（" + info.getCode() + "）");
        holder.tvGradeName.setText(StringUtil.isEmpty(info.getGradeName()) ? "暂未设置" : info.getGradeName());
        // One view serves two purposes: teachers show their subject, everyone else shows their
        // class, each with the same placeholder when empty.
        if (info.isTeacher()) {
            holder.tvSubjectName.setText(StringUtil.isEmpty(info.getSubjectName()) ? "暂未设置" : info.getSubjectName());
        } else {
            holder.tvSubjectName.setText(StringUtil.isEmpty(info.getClassName()) ? "暂未设置" : info.getClassName());
        }
        holder.tvTypeName.setText(info.getTypeName());
        // Visibility is set in both branches of each badge because a recycled row may still show
        // the previous user's badges.
        if (info.isReadonly()) {
            holder.tvReadonly.setVisibility(View.VISIBLE);
        } else {
            holder.tvReadonly.setVisibility(View.GONE);
        }
        if (info.isActive()) {
            holder.tvDisabled.setVisibility(View.GONE);
        } else {
            holder.tvDisabled.setVisibility(View.VISIBLE);
        }
        // The listener is replaced on every bind so the icon of a recycled row acts on the user
        // now shown, not on the one it was first bound to.
        holder.ivMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Order of entries: edit, enable/disable, init password, modify password, duty
                // toggle (teachers only), unbind device (students with a device), AI toggle
                // (students only), readonly toggle, delete. E.g. an active student with no device,
                // AI allowed and not readonly gets seven entries: edit, disable, init password,
                // modify password, disable AI, set readonly, delete.
                List<String> menus = new ArrayList<>();
                menus.add(mContext.getString(R.string.edit));
                if (info.isActive()) {
                    menus.add(mContext.getString(R.string.disable_user));
                } else {
                    menus.add(mContext.getString(R.string.enable_user));
                }
                menus.add(mContext.getString(R.string.init_password));
                menus.add(mContext.getString(R.string.modify_user_password));
                if (info.isTeacher()) {
                    if (info.isDuty()) {
                        menus.add(mContext.getString(R.string.set_not_duty));
                    } else {
                        menus.add(mContext.getString(R.string.set_duty));
                    }
                }
                if (info.isStudent()) {
                    if (StringUtil.isNotEmpty(info.getMac())) {
                        menus.add(mContext.getString(R.string.unbind_device));
                    }
                    if (info.isForbiddenChatGpt()) {
                        menus.add(mContext.getString(R.string.enable_user_ai));
                    } else {
                        menus.add(mContext.getString(R.string.disable_user_ai));
                    }
                }
                if (info.isReadonly()) {
                    menus.add(mContext.getString(R.string.cancel_user_readonly));
                } else {
                    menus.add(mContext.getString(R.string.set_user_readonly));
                }
                menus.add(mContext.getString(R.string.delete));
                XUISimplePopup popup = new XUISimplePopup(mContext, menus.toArray(new String[menus.size()])).create(0, new XUISimplePopup.OnPopupItemClickListener() {
                    @Override
                    public void onItemClick(XUISimpleAdapter adapter, AdapterItem item, int position) {
                        // Entries are matched by title rather than position because the list
                        // length varies by user. This requires every label string to be distinct.
                        if (item.getTitle().equals(mContext.getString(R.string.edit))) {
                            UserEditActivity.actionStart(mContext, info);
                        } else if (item.getTitle().equals(mContext.getString(R.string.disable_user)) || item.getTitle().equals(mContext.getString(R.string.enable_user))) {
                            changeActivity(info);
                        } else if (item.getTitle().equals(mContext.getString(R.string.init_password))) {
                            initPassword(info);
                        } else if (item.getTitle().equals(mContext.getString(R.string.delete))) {
                            // Deletion runs only from the "yes" button. Both buttons dismiss the
                            // dialog.
                            DialogLoader.getInstance().showConfirmDialog(mContext, mContext.getString(R.string.tip_delete_user), mContext.getString(R.string.yes), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    deleteUser(info);
                                }
                            }, mContext.getString(R.string.no), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                        } else if (item.getTitle().equals(mContext.getString(R.string.modify_user_password))) {
                            ModifyUserPasswordActivity.actionStart(mContext, info);
                        } else if (item.getTitle().equals(mContext.getString(R.string.set_not_duty)) || item.getTitle().equals(mContext.getString(R.string.set_duty))) {
                            changeDuty(info);
                        } else if (item.getTitle().equals(mContext.getString(R.string.unbind_device))) {
                            unbindMac(info);
                        } else if (item.getTitle().equals(mContext.getString(R.string.enable_user_ai)) || item.getTitle().equals(mContext.getString(R.string.disable_user_ai))) {
                            changeForbiddenChatGpt(info);
                        } else if (item.getTitle().equals(mContext.getString(R.string.cancel_user_readonly)) || item.getTitle().equals(mContext.getString(R.string.set_user_readonly))) {
                            changeReadonly(info);
                        }
                    }
                });
                // The popup is anchored to the tapped icon.
                popup.setHasDivider(true).show(v);
            }
        });
        return convertView;
    }

    /**
     * Posts only the user id. The server does the switch, and on success the local `isActive` is
     * flipped instead of reloading, which keeps the row in step as long as each call switches the
     * state once.
     */
    private void changeActivity(final User info) {
        RequestParams params = new RequestParams();
        params.put("id", info.getId());
        AppHttpClient.getHttpClient(mContext).post("/SchUser/ChangeActivity", params, new HttpBaseHandler<String>(mContext) {
                    @Override
                    public BaseResult<String> getBaseResult(String content) {
                        return JSON.parseObject(content, new TypeReference<BaseResult<String>>() {
                        });
                    }

                    @Override
                    public void onSuccess(String content, Header[] headers) {
                        // Only `onSuccess` changes local state, so the row and its menu label stay
                        // unchanged unless the request succeeds.
                        info.setIsActive(!info.isActive());
                        notifyDataSetChanged();
                        CommonUtils.showToast(R.string.tip_operation_success);
                    }
                });
    }

    /**
     * Nothing in the row shows the password, so success only shows a toast and the list is not
     * redrawn.
     */
    private void initPassword(final User user) {
        RequestParams params = new RequestParams();
        params.put("id", user.getId());
        AppHttpClient.getHttpClient(mContext).post("/SchUser/InitPwd", params, new HttpBaseHandler<String>(mContext) {
                    @Override
                    public BaseResult<String> getBaseResult(String content) {
                        return JSON.parseObject(content, new TypeReference<BaseResult<String>>() {
                        });
                    }

                    @Override
                    public void onSuccess(String content, Header[] headers) {
                        CommonUtils.showToast(R.string.tip_operation_success);
                    }
                });
    }

    private void deleteUser(final User info) {
        RequestParams params = new RequestParams();
        // This path takes its id under the key `ids`, unlike the other actions, which send `id`.
        params.put("ids", info.getId());
        AppHttpClient.getHttpClient(mContext).post("/SchUser/Delete", params, new HttpBaseHandler<String>(mContext) {
                    @Override
                    public BaseResult<String> getBaseResult(String content) {
                        return JSON.parseObject(content, new TypeReference<BaseResult<String>>() {
                        });
                    }

                    @Override
                    public void onSuccess(String content, Header[] headers) {
                        // Removes the exact object the row was built from. This works because
                        // `info` is the instance taken from the list in `getView`.
                        mListData.remove(info);
                        notifyDataSetChanged();
                        CommonUtils.showToast(R.string.tip_operation_success);
                    }
                });
    }

    /**
     * Offered only to teachers. On success `isDuty` is flipped so the menu then offers the
     * opposite duty entry.
     */
    private void changeDuty(final User info) {
        RequestParams params = new RequestParams();
        params.put("id", info.getId());
        AppHttpClient.getHttpClient(mContext).post("/SchUser/changeDuty", params, new HttpBaseHandler<String>(mContext) {
                    @Override
                    public BaseResult<String> getBaseResult(String content) {
                        return JSON.parseObject(content, new TypeReference<BaseResult<String>>() {
                        });
                    }

                    @Override
                    public void onSuccess(String content, Header[] headers) {
                        info.setIsDuty(!info.isDuty());
                        notifyDataSetChanged();
                        CommonUtils.showToast(R.string.tip_operation_success);
                    }
                });
    }

    /**
     * Offered only to students. Flipping the flag on success swaps the next menu between the
     * enable-AI and disable-AI entries.
     */
    private void changeForbiddenChatGpt(final User info) {
        RequestParams params = new RequestParams();
        params.put("id", info.getId());
        AppHttpClient.getHttpClient(mContext).post("/SchUser/ChangeForbiddenChatGpt", params, new HttpBaseHandler<String>(mContext) {
                    @Override
                    public BaseResult<String> getBaseResult(String content) {
                        return JSON.parseObject(content, new TypeReference<BaseResult<String>>() {
                        });
                    }

                    @Override
                    public void onSuccess(String content, Header[] headers) {
                        info.setForbiddenChatGpt(!info.isForbiddenChatGpt());
                        notifyDataSetChanged();
                        CommonUtils.showToast(R.string.tip_operation_success);
                    }
                });
    }

    /**
     * On success `isReadonly` is flipped, which shows or hides the readonly badge after the redraw
     * and swaps the menu entry.
     */
    private void changeReadonly(final User info) {
        RequestParams params = new RequestParams();
        params.put("id", info.getId());
        AppHttpClient.getHttpClient(mContext).post("/SchUser/changeReadonly", params, new HttpBaseHandler<String>(mContext) {
                    @Override
                    public BaseResult<String> getBaseResult(String content) {
                        return JSON.parseObject(content, new TypeReference<BaseResult<String>>() {
                        });
                    }

                    @Override
                    public void onSuccess(String content, Header[] headers) {
                        info.setIsReadonly(!info.isReadonly());
                        notifyDataSetChanged();
                        CommonUtils.showToast(R.string.tip_operation_success);
                    }
                });
    }

    /**
     * On success the device value is set to an empty string, so the not-empty check drops the
     * unbind entry from this user's next menu.
     */
    private void unbindMac(final User info) {
        RequestParams params = new RequestParams();
        params.put("id", info.getId());
        AppHttpClient.getHttpClient(mContext).post("/SchUser/UnBindMac", params, new HttpBaseHandler<String>(mContext) {
                    @Override
                    public BaseResult<String> getBaseResult(String content) {
                        return JSON.parseObject(content, new TypeReference<BaseResult<String>>() {
                        });
                    }

                    @Override
                    public void onSuccess(String content, Header[] headers) {
                        info.setMac("");
                        notifyDataSetChanged();
                        CommonUtils.showToast(R.string.tip_operation_success);
                    }
                });
    }

    /**
     * Holds the views of one row so recycled rows skip repeated lookups. The fields are
     * package-visible so the binder above can assign them.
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
        @Bind(R.id.tvReadonly)
        TextView tvReadonly;
        @Bind(R.id.tvDisabled)
        TextView tvDisabled;

        ViewHolder(View view) {
            // Fills every field from the row view. It must run before `getView` touches the
            // holder, which the constructor guarantees.
            ButterKnife.bind(this, view);
        }
    }
}
