/*
 * Shows a user's courses as list rows with a cover image, name, subject, share marker, optional
 * node name and edit, download and delete buttons. getView reuses recycled rows through the
 * ViewHolder kept in each view's tag, then refills every widget and rebinds every listener for the
 * current item. Delete goes through a confirmation dialog; delete then posts the item's id and, in
 * onSuccess, drops the item from mListData, refreshes the list and broadcasts through
 * UpdateResourceReceiver.
 */
package com.renletix.aixuebentea.adapter.resource;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
import com.renletix.aixuebentea.model.resource.DdCourse;
import com.renletix.aixuebentea.ui.resource.DdCourseAddActivity;
import com.renletix.aixuebentea.ui.resource.DdCourseDetailActivity;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.DownloadUtil;
import com.renletix.aixuebentea.utils.ImageViewUtil;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.widget.textview.AutoMoveTextView;

import cz.msebera.android.httpclient.Header;

import java.util.List;

public class UserDdCourseAdapter extends BaseListAdapter<DdCourse> {

    public UserDdCourseAdapter(Context context, List<DdCourse> mList) {
        super(context, mList);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // A row is inflated and its holder bound only when no recycled view is given; otherwise
        // the holder saved in the tag is reused, so every widget below must be set on each call to
        // clear what the previous item left.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.user_dd_course_list_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final DdCourse info = getItem(position);
        // The picture path is appended to the resource root with no separator added, so a path
        // such as /upload/a.png yields the root followed by /upload/a.png; with no path the
        // default course drawable replaces any image left in a reused row.
        if (StringUtil.isNotEmpty(info.getCoursePic())) {
            ImageViewUtil.loadImage(mContext, AppHttpClient.getResourceRootUrl() + info.getCoursePic(), holder.imgPhoto);
        } else {
            holder.imgPhoto.setImageResource(R.drawable.default_course);
        }

        holder.tvCourseName.setText(info.getName());
        holder.tvSubjectName.setText(info.getSubjectName());
        // Both branches set visibility so a reused row never keeps an earlier item's share marker;
        // the node name is handled the same way below.
        if (info.isShare()) {
            holder.tvIsShare.setVisibility(View.VISIBLE);
        } else {
            holder.tvIsShare.setVisibility(View.GONE);
        }
        if (StringUtil.isNotEmpty(info.getNodeName())) {
            holder.tvNodeName.setText(info.getNodeName());
            holder.tvNodeName.setVisibility(View.VISIBLE);
        } else {
            holder.tvNodeName.setVisibility(View.GONE);
        }
        // Listeners are replaced on every call because the row may be recycled; each closure
        // captures this call's info, so a click acts on the item currently shown.
        holder.tvCourseName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DdCourseDetailActivity.actionStart(mContext, info.getId());
            }
        });
        holder.btnEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DdCourseAddActivity.actionStart(mContext, info.getId());
            }
        });
        holder.btnDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DownloadUtil.downloadOrOpen(mContext, AppHttpClient.getResourceRootUrl() + info.getFilePath());
            }
        });
        holder.btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deletion starts only after the user confirms, using the item's position at that
                // time.
                showConfirmDialog(mContext.getString(R.string.delete_tip_info), new OnConfirmClickListener() {
                    @Override
                    public void onSuccess() {
                        // indexOf gives -1 once the item is no longer in mListData, and then no
                        // request is sent.
                        int current = mListData.indexOf(info);
                        if (current >= 0) {
                            UserDdCourseAdapter.this.delete(current);
                        }
                    }
                });
            }
        });
        return convertView;
    }

    /**
     * Sends the id of the item at position as the ids parameter; the item object, not the index,
     * is kept for the callback, so the matching entry is removed even if the list changes while
     * the request runs.
     */
    private void delete(int position) {
        final DdCourse info = getItem(position);
        RequestParams params = new RequestParams();
        params.put("ids", info.getId());
        AppHttpClient.getHttpClient(mContext).post("/ddCourse/delete", params, new HttpBaseHandler<String>(mContext) {
            @Override
            public BaseResult<String> getBaseResult(String json) {
                return JSON.parseObject(json, new TypeReference<BaseResult<String>>(){});
            }

            @Override
            public void onSuccess(String result, Header[] headers) {
                // Removal is followed by notifyDataSetChanged so the list redraws, and
                // sendBroadcast reports the change through UpdateResourceReceiver.
                mListData.remove(info);
                notifyDataSetChanged();
                CommonUtils.showToast(mContext.getString(R.string.tip_operation_success));
                UpdateResourceReceiver.sendBroadcast(mContext);
            }
        });
    }

    /**
     * Holds one row's widgets; ButterKnife.bind fills the annotated fields through the matching
     * ViewBinder, so each field's type must fit its view in user_dd_course_list_item.
     */
    static class ViewHolder {
        @Bind(R.id.imgPhoto)
        ImageView imgPhoto;
        @Bind(R.id.tvCourseName)
        AutoMoveTextView tvCourseName;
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
