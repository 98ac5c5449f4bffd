/*
 * Shows learning materials in a list and lets the user open, edit or delete each one. getView
 * reuses row views through a ViewHolder kept in the row's tag, fills the texts and avatar from a
 * LearnMeterial, and attaches click handlers. The name opens the detail screen and edit opens the
 * add/edit screen. Delete first asks for confirmation, then posts the id to the server, and drops
 * the item from mListData only once the request succeeds. The showDetail flag, fixed at
 * construction, hides the edit and delete controls.
 */
package com.renletix.aixuebentea.adapter.learnmeterial;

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
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.BaseListAdapter;
import com.renletix.aixuebentea.http.AppHttpClient;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.learnmeterial.LearnMeterial;
import com.renletix.aixuebentea.ui.learnmeterial.LearnMeterialAddActivity;
import com.renletix.aixuebentea.ui.learnmeterial.LearnMeterialDetailActivity;
import com.renletix.aixuebentea.utils.ImageViewUtil;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.widget.dialog.DialogLoader;
import com.xuexiang.xui.widget.imageview.RadiusImageView;

import cz.msebera.android.httpclient.Header;

import java.util.List;

public class LearnMeterialListAdapter extends BaseListAdapter<LearnMeterial> {
    /**
     * When true, the edit and delete controls are hidden for every row; only the constructor
     * assigns it, so the mode cannot change for this adapter.
     */
    private boolean showDetail = false;

    public LearnMeterialListAdapter(Context context, List<LearnMeterial> data, boolean showDetail) {
        super(context, data);
        this.showDetail = showDetail;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Only a new row is inflated and bound; a recycled row brings its holder back from the
        // tag, which is why the tag is set right after binding.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.learnmeterial_list_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final LearnMeterial info = getItem(position);
        holder.tvName.setText(info.getName());
        holder.tvGradeName.setText(info.getGradeName());
        // Shows just the first character of the subject name, e.g. "数学" shows "数"; this needs a
        // non-empty subject name, because substring(0, 1) throws on an empty string.
        holder.tvSubjectName.setText(info.getSubjectName().substring(0, 1) + "");
        // The count is wrapped in parentheses with a suffix, e.g. an item count of 3 shows
        // "(3项内容)".
        holder.tvCount.setText("(" + info.getItemCount() + "项内容)");
        holder.tvDate.setText("最后编辑：" + info.getTimeStr());
        // A stored photo path is relative, so it is appended to the resource root URL; an empty
        // path shows the default admin_photo drawable instead.
        if (!StringUtil.isEmpty(info.getUserPhoto())) {
            ImageViewUtil.loadImage(mContext, AppHttpClient.getResourceRootUrl() + info.getUserPhoto(), holder.imgPhoto);
        } else {
            holder.imgPhoto.setImageResource(R.drawable.admin_photo);
        }
        holder.tvUserName.setText(info.getUserName());
        if (showDetail) {
            holder.tvEdit.setVisibility(View.GONE);
            holder.tvDelete.setVisibility(View.GONE);
        } else {
            holder.tvEdit.setVisibility(View.VISIBLE);
            holder.tvDelete.setVisibility(View.VISIBLE);
        }

        // Listeners are set again on every call so that a recycled row's handlers capture the
        // current item, not the one the row showed before.
        holder.tvEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LearnMeterialAddActivity.actionStart(mContext, info);
            }
        });
        holder.tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deletion runs only from the positive button of this dialog; the negative button
                // just dismisses it and leaves the item untouched.
                DialogLoader.getInstance().showConfirmDialog(
                        mContext,
                        "是否删除学材？",
                        mContext.getString(R.string.yes),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                delete(info);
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
        });
        holder.tvName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LearnMeterialDetailActivity.actionStart(mContext, info);
            }
        });
        return convertView;
    }

    /**
     * Sends the item's id as the "ids" parameter to /learnmeterial/Delete; the local list changes
     * only in onSuccess, so a failed request leaves the row on screen.
     */
    private void delete(final LearnMeterial info) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("ids", info.getId());
        AppHttpClient.getHttpClient(mContext).post("/learnmeterial/Delete", requestParams, new HttpBaseHandler<String>(mContext) {
            @Override
            public BaseResult<String> getBaseResult(String responseString) {
                // A TypeReference is used so fastjson keeps the generic BaseResult<String> type
                // when parsing the response body.
                return JSON.parseObject(responseString, new TypeReference<BaseResult<String>>(){});
            }

            @Override
            public void onSuccess(String data, Header[] headers) {
                // The item is removed from the shared mListData by object identity or equality,
                // and notifyDataSetChanged then redraws the list without it.
                mListData.remove(info);
                notifyDataSetChanged();
            }
        });
    }

    static class ViewHolder {
        @Bind(R.id.tvName)
        TextView tvName;
        @Bind(R.id.tvCount)
        TextView tvCount;
        @Bind(R.id.tvSubjectName)
        TextView tvSubjectName;
        @Bind(R.id.tvEdit)
        LinearLayout tvEdit;
        @Bind(R.id.tvDelete)
        LinearLayout tvDelete;
        @Bind(R.id.tvGradeName)
        TextView tvGradeName;
        @Bind(R.id.tvDate)
        TextView tvDate;
        @Bind(R.id.tvUserName)
        TextView tvUserName;
        @Bind(R.id.imgPhoto)
        RadiusImageView imgPhoto;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
