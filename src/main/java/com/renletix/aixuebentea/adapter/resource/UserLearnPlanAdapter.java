/*
 * Shows a user's learning-plan Resource items as list rows and handles their actions. getView
 * fills each row through a ViewHolder kept in the view's tag. Tapping the name opens
 * LearnPlanDetailActivity and the edit button opens LearnPlanAddActivity, both with the item id.
 * Delete asks for confirmation and then calls delete, which posts the id to the server. Only on
 * success does it change the shared list, refresh the rows, show a toast and broadcast the update.
 */
package com.renletix.aixuebentea.adapter.resource;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.BaseListAdapter;
import com.renletix.aixuebentea.boardcastreceiver.UpdateResourceReceiver;
import com.renletix.aixuebentea.http.AppHttpClient;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.resource.Resource;
import com.renletix.aixuebentea.ui.resource.LearnPlanAddActivity;
import com.renletix.aixuebentea.ui.resource.LearnPlanDetailActivity;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.StringUtil;

import cz.msebera.android.httpclient.Header;

import java.util.List;

public class UserLearnPlanAdapter extends BaseListAdapter<Resource> {

    public UserLearnPlanAdapter(Context context, List<Resource> list) {
        super(context, list);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means there is no row to reuse, so a new one is inflated and its
        // holder is stored as the tag. Otherwise the holder made earlier for this view is read
        // back, which avoids looking the views up again.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.user_resource_list_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final Resource info = getItem(position);
        holder.tvCourseName.setText(info.getName());
        holder.tvSubjectName.setText(info.getSubjectName());
        // Both branches set the visibility because a recycled row may still show the state of the
        // item it held before.
        if (info.isShare()) {
            holder.tvIsShare.setVisibility(View.VISIBLE);
        } else {
            holder.tvIsShare.setVisibility(View.GONE);
        }
        // The node label is shown only for a non-empty node name; otherwise GONE removes it from
        // the layout so it takes no space.
        if (StringUtil.isNotEmpty(info.getNodeName())) {
            holder.tvNodeName.setText(info.getNodeName());
            holder.tvNodeName.setVisibility(View.VISIBLE);
        } else {
            holder.tvNodeName.setVisibility(View.GONE);
        }
        // This list offers no download action, so the shared layout's button is hidden on every
        // bind and gets no listener.
        holder.btnDownload.setVisibility(View.GONE);
        holder.tvCourseName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LearnPlanDetailActivity.actionStart(mContext, info.getId());
            }
        });
        holder.btnEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LearnPlanAddActivity.actionStart(mContext, info.getId());
            }
        });
        holder.btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showConfirmDialog(mContext.getString(R.string.delete_tip_info), new OnConfirmClickListener() {
                    @Override
                    public void onSuccess() {
                        // The item's index is looked up again because its position may have
                        // shifted since this row was bound, for example after another delete. An
                        // index of -1 means the item has already left the list, and then no
                        // request is sent.
                        int current = mListData.indexOf(info);
                        if (current >= 0) {
                            delete(current);
                        }
                    }
                });
            }
        });
        return convertView;
    }

    /**
     * Sends the item id under the key "ids" to /learnplan/delete. The list is changed only in
     * onSuccess, so a failed request leaves the row in place.
     */
    private void delete(int position) {
        final Resource info = getItem(position);
        RequestParams params = new RequestParams();
        params.put("ids", info.getId());
        AppHttpClient.getHttpClient(mContext).post("/learnplan/delete", params, new HttpBaseHandler<String>(mContext) {
            @Override
            public BaseResult<String> getBaseResult(String responseString) {
                // The anonymous TypeReference subclass keeps the generic type, so fastjson builds
                // a BaseResult<String> rather than a raw map.
                return JSON.parseObject(responseString, new TypeReference<BaseResult<String>>() {
                });
            }

            @Override
            public void onSuccess(String data, Header[] headers) {
                // The item is removed by object rather than by index, so this stays correct if the
                // list changed while the request was pending.
                mListData.remove(info);
                notifyDataSetChanged();
                CommonUtils.showToast(mContext.getString(R.string.tip_operation_success));
                UpdateResourceReceiver.sendBroadcast(mContext);
            }
        });
    }

    static class ViewHolder {
        @Bind(R.id.tvCourseName)
        TextView tvCourseName;
        @Bind(R.id.tvSubjectName)
        TextView tvSubjectName;
        @Bind(R.id.tvIsShare)
        TextView tvIsShare;
        @Bind(R.id.tvNodeName)
        TextView tvNodeName;
        @Bind(R.id.btnEdit)
        LinearLayout btnEdit;
        @Bind(R.id.btnDownload)
        LinearLayout btnDownload;
        @Bind(R.id.btnDelete)
        LinearLayout btnDelete;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
