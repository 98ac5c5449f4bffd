/*
 * Shows online forms as rows with the form name, deadline, number of people who filled it in and
 * column count, and gives rows in edit mode edit, delete and column actions. getView binds each
 * row and attaches click listeners that capture that row's form. The more icon opens a popup whose
 * delete choice asks for confirmation and then calls deleteOnlineForm. That method posts the form
 * id to the server and removes the form from mListData once the request succeeds.
 */
package com.renletix.aixuebentea.adapter.oa;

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
import com.renletix.aixuebentea.model.oa.OnlineForm;
import com.renletix.aixuebentea.ui.oa.OnlineFormAddActivity;
import com.renletix.aixuebentea.ui.oa.OnlineFormItemActivity;
import com.xuexiang.xui.adapter.simple.AdapterItem;
import com.xuexiang.xui.adapter.simple.XUISimpleAdapter;
import com.xuexiang.xui.widget.dialog.DialogLoader;
import com.xuexiang.xui.widget.popupwindow.popup.XUISimplePopup;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

/**
 * 在线表单列表
 */

public class OnlineFormListAdapter extends BaseListAdapter<OnlineForm> {

    public OnlineFormListAdapter(Context context, List<OnlineForm> data) {
        super(context, data);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.online_form_list_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The listeners below capture this info object. Because they are set again on every bind,
        // a recycled row never keeps acting on the form it showed before.
        final OnlineForm info = mListData.get(position);
        // Edit mode swaps the state label for the item button and the more icon. Both branches set
        // all three visibilities, because a recycled row may still carry either state.
        if (info.isEdit()) {
            holder.tvState.setVisibility(View.GONE);
            holder.tvItem.setVisibility(View.VISIBLE);
            holder.ivMore.setVisibility(View.VISIBLE);
        } else {
            holder.tvState.setVisibility(View.VISIBLE);
            holder.tvItem.setVisibility(View.GONE);
            holder.ivMore.setVisibility(View.GONE);
        }
        holder.tvFormName.setText(info.getFormName());
        holder.tvTime.setText("截止时间：" + info.getEndTimeStr());
        holder.tvStudentCount.setText("填写人数：" + info.getStudentCount());
        holder.tvItemCount.setText("列数：" + info.getItemCount());
        holder.ivMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<String> dataSource = new ArrayList<>();
                dataSource.add(mContext.getString(R.string.edit));
                dataSource.add(mContext.getString(R.string.delete));
                new XUISimplePopup<>(mContext, dataSource.toArray(new String[dataSource.size()])).create(0, new XUISimplePopup.OnPopupItemClickListener() {
                    @Override
                    public void onItemClick(XUISimpleAdapter adapter, AdapterItem item, int index) {
                        // The chosen action is found by comparing the item's title with the same
                        // string resources used to build the popup, so both places must use
                        // matching resources.
                        if (item.getTitle().equals(mContext.getString(R.string.delete))) {
                            // Delete asks first. Only the yes button leads to deleteOnlineForm;
                            // the no button just closes the dialog.
                            DialogLoader.getInstance().showConfirmDialog(
                                    mContext,
                                    mContext.getString(R.string.tip_delete_online_form),
                                    mContext.getString(R.string.yes),
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                            // The form's current position is looked up when the user confirms,
                                            // since rows may have shifted while the dialog was open.
                                            int current = mListData.indexOf(info);
                                            if (current >= 0) {
                                                deleteOnlineForm(current);
                                            }
                                        }
                                    },
                                    mContext.getString(R.string.no), new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    }
                            );
                        } else if (item.getTitle().equals(mContext.getString(R.string.edit))) {
                            // Edit opens OnlineFormAddActivity with this form passed in.
                            OnlineFormAddActivity.actionStart(mContext, info);
                        }
                    }
                }).setHasDivider(true)
                        .show(v);
            }
        });
        holder.tvItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The item button opens OnlineFormItemActivity for this form.
                OnlineFormItemActivity.actionStart(mContext, info);
            }
        });

        return convertView;
    }

    /**
     * Takes a current index into mListData, so the caller must look it up just before calling, as
     * the confirm handler does.
     */
    private void deleteOnlineForm(final int position) {
        RequestParams params = new RequestParams();
        // The form is read once here and removed by object in onSuccess. If the list shifts while
        // the request runs, the removal still targets this object rather than whatever then sits
        // at this position.
        final OnlineForm form = mListData.get(position);
        params.put("id", form.getId());
        AppHttpClient.getHttpClient(mContext).post("/oa/DeleteOnlineForm", params, new HttpBaseHandler<Boolean>(mContext) {
            @Override
            public BaseResult<Boolean> getBaseResult(String content) {
                // fastjson's TypeReference keeps the generic BaseResult<Boolean> type at runtime,
                // so the data field is parsed as a Boolean rather than left as a generic JSON
                // value.
                return JSON.parseObject(content, new TypeReference<BaseResult<Boolean>>() {
                });
            }

            @Override
            public void onSuccess(Boolean result, Header[] headers) {
                super.onSuccess(result, headers);
                // Removes the form that was sent, then redraws so the remaining rows
                // shift up.
                mListData.remove(form);
                notifyDataSetChanged();
            }
        });
    }

    /**
     * Holds the row's seven views, bound from the inflated layout and kept in the row's tag.
     */
    static class ViewHolder {
        @Bind(R.id.tvState)
        TextView tvState;
        @Bind(R.id.tvFormName)
        TextView tvFormName;
        @Bind(R.id.tvTime)
        TextView tvTime;
        @Bind(R.id.tvStudentCount)
        TextView tvStudentCount;
        @Bind(R.id.tvItemCount)
        TextView tvItemCount;
        @Bind(R.id.tvItem)
        TextView tvItem;
        @Bind(R.id.ivMore)
        ImageView ivMore;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
