/*
 * Shows VideoEntity rows: the name, the creation time as yyyy-MM-dd HH:mm, the duration as minutes
 * and seconds with the file size, and a share icon that passes the video's id as a string to the
 * send listener. The adapter starts empty and setItems swaps in a list; rows are recycled through
 * a ViewHolder kept in the view tag.
 */
package com.renletix.aixuebentea.adapter.pen;

import android.content.Context;
import android.text.format.Formatter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.renrador.model.entity.VideoEntity;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.BaseListAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 本地录制的视频列表：名称、录制时间、时长和大小，分享按钮把视频编号交给 IOnSendClickListener
 */
public class VideoListAdapter extends BaseListAdapter<VideoEntity> {
    private IOnSendClickListener onSendClickListener;

    public VideoListAdapter(Context context) {
        super(context, new ArrayList<VideoEntity>());
    }

    /**
     * Keeps the given list by reference and does not notify the view, so the caller has to call
     * notifyDataSetChanged afterwards.
     */
    public void setItems(List<VideoEntity> items) {
        mListData = items;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.video_list_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final VideoEntity info = mListData.get(position);
        holder.txtName.setText(info.getName());
        // getCreatedTime is read as milliseconds since the epoch and shown in the device's default
        // time zone.
        holder.txtTime.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(info.getCreatedTime())));
        // 时长以毫秒存放，显示为 分:秒
        long seconds = info.getLength() / 1000;
        // 125000 ms gives 125 s, shown as 02:05. Minutes are not capped, so a 100-minute clip
        // shows 100:00. Formatter writes the size in readable units such as KB or MB.
        holder.txtLength.setText(String.format("%02d:%02d", seconds / 60, seconds % 60)
                + "  " + Formatter.formatFileSize(mContext, info.getSize()));
        // The listener is set again on each bind, so a recycled row shares its current video.
        holder.imgShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onSendClickListener != null) {
                    onSendClickListener.onSend(String.valueOf(info.getVideoID()));
                }
            }
        });
        return convertView;
    }

    public void setOnSendClickListener(IOnSendClickListener onSendClickListener) {
        this.onSendClickListener = onSendClickListener;
    }

    /**
     * 点分享时收到视频编号
     */
    public interface IOnSendClickListener {
        void onSend(String id);
    }

    static class ViewHolder {
        TextView txtName;
        TextView txtTime;
        TextView txtLength;
        ImageView imgShare;

        ViewHolder(View view) {
            txtName = (TextView) view.findViewById(R.id.txtName);
            txtTime = (TextView) view.findViewById(R.id.txtTime);
            txtLength = (TextView) view.findViewById(R.id.txtLength);
            imgShare = (ImageView) view.findViewById(R.id.imgShare);
        }
    }
}
