/*
 * Fills list rows for Resource items, using the inflater and context inherited from
 * BaseListAdapter. getView reuses or inflates a row and shows the course name, subject, share
 * marker, optional node name, and the uploader's name and photo. Tapping the course name opens
 * ResourceDetailActivity for that resource's id. Tapping the download button calls download.
 * download posts the id to /resource/download, parses the reply as a BaseResult of String, and
 * passes the root URL plus the returned path to DownloadUtil.downloadOrOpen.
 */
package com.renletix.aixuebentea.adapter.count;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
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
import com.renletix.aixuebentea.model.resource.Resource;
import com.renletix.aixuebentea.ui.resource.ResourceDetailActivity;
import com.renletix.aixuebentea.utils.DownloadUtil;
import com.renletix.aixuebentea.utils.ImageViewUtil;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.widget.imageview.RadiusImageView;
import com.xuexiang.xui.widget.textview.supertextview.SuperButton;

import cz.msebera.android.httpclient.Header;

import java.util.List;

public class TeacherResourceAdapter extends BaseListAdapter<Resource> {

    public TeacherResourceAdapter(Context context, List<Resource> mData) {
        super(context, mData);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Row recycling: a fresh row is inflated and its holder is stored as the view's tag, and a
        // reused row gets its holder back from that tag. Every row view handed back here must
        // therefore carry a ViewHolder tag.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.teacher_resource_list_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final Resource info = getItem(position);
        holder.tvCourseName.setText(info.getName());
        holder.tvSubjectName.setText(info.getSubjectName());
        // Because row views are reused, both branches must set visibility; otherwise a row would
        // keep the share marker of the item it showed before.
        if(info.isShare()){
            holder.tvIsShare.setVisibility(View.VISIBLE);
        }else{
            holder.tvIsShare.setVisibility(View.GONE);
        }
        // A non-empty node name is shown, and any other value hides the view. Hiding it leaves the
        // old text in place, but that text is not visible.
        if(StringUtil.isNotEmpty(info.getNodeName())){
            holder.tvNodeName.setText(info.getNodeName());
            holder.tvNodeName.setVisibility(View.VISIBLE);
        }else {
            holder.tvNodeName.setVisibility(View.GONE);
        }
        // The listeners are replaced every time the row is bound, and each one captures this row's
        // info and position. A recycled view therefore always acts on the item it currently shows.
        holder.tvCourseName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ResourceDetailActivity.actionStart(mContext, info.getId());
            }
        });
        holder.btnDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the position is passed, and download reads getItem(position) again at click
                // time. If the list changes between binding and clicking, the item then at that
                // position is used.
                download(position);
            }
        });

        holder.tvTeacherName.setText(info.getUserName());
        // With no photo path the bundled admin_photo drawable is shown. Otherwise the path is
        // appended directly to the resource root URL with no separator added: a photo of
        // "img/1.png" loads the root URL followed by "img/1.png".
        if(StringUtil.isEmpty(info.getUserPhoto())){
            holder.photo.setImageResource(R.drawable.admin_photo);
        } else {
            String imgUrl = AppHttpClient.getResourceRootUrl() + info.getUserPhoto();
            ImageViewUtil.loadImage(mContext, imgUrl, holder.photo);
        }
        return convertView;
    }

    /**
     * Sends the resource id as a request parameter. The reply body goes through getBaseResult, and
     * the String result then reaches onSuccess as a path relative to the resource root URL.
     */
    private void download(final int position){
        Resource resource = getItem(position);
        RequestParams requestParams = new RequestParams();
        requestParams.put("id", resource.getId());
        AppHttpClient.getHttpClient(mContext).post("/resource/download", requestParams,
                new HttpBaseHandler<String>(mContext) {
                    @Override
                    public BaseResult<String> getBaseResult(String content) {
                        // The anonymous TypeReference subclass keeps the full generic type
                        // BaseResult<String> available at runtime, so fastjson can parse the
                        // payload as a String.
                        return JSON.parseObject(content, new TypeReference<BaseResult<String>>() {});
                    }

                    @Override
                    public void onSuccess(String result, Header[] headers) {
                        DownloadUtil.downloadOrOpen(mContext, AppHttpClient.getResourceRootUrl() + result);
                    }
                });
    }

    static class ViewHolder{
        @Bind(R.id.tvCourseName)
        TextView tvCourseName;
        @Bind(R.id.tvSubjectName)
        TextView tvSubjectName;
        @Bind(R.id.tvIsShare)
        TextView tvIsShare;
        @Bind(R.id.tvNodeName)
        TextView tvNodeName;
        @Bind(R.id.btnDownload)
        SuperButton btnDownload;
        @Bind(R.id.imgPhoto)
        RadiusImageView photo;
        @Bind(R.id.tvTeacherName)
        TextView tvTeacherName;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
