/*
 * Lays out a grid of VideoFile cells, with an optional record-video cell in front. When
 * showRecordVideo is true, getCount adds one slot and getItem shifts each position down by one, so
 * position 0 is the record cell and list item 0 appears at position 1. getView reuses cells
 * through a ViewHolder kept in the tag. For the record cell it hides the video views; for any
 * other cell it fills in duration, size and thumbnail and wires the compress button to the hosting
 * VideoFileActivity.
 */
package com.renletix.aixuebentea.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.model.VideoFile;
import com.renletix.aixuebentea.ui.common.VideoFileActivity;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.ImageViewUtil;

import java.util.List;

public class VideoGridAdapter extends BaseListAdapter<VideoFile> {
    /**
     * Set only in the constructor; it decides whether the leading record cell exists.
     */
    private boolean showRecordVideo;
    public VideoGridAdapter(Context context, List<VideoFile> listData) {
        // The two-argument form shows the record cell.
        this(context, listData, true);
    }
    public VideoGridAdapter(Context context, List<VideoFile> listData, boolean showRecordVideo) {
        super(context, listData);
        this.showRecordVideo = showRecordVideo;
    }

    public int getCount() {
        if (showRecordVideo) {
            return super.getCount()+1;
        } else {
            return super.getCount();
        }
    }

    /**
     * With the record cell shown, getItem(0) asks the list for index -1, so callers must handle
     * position 0 themselves, as getView does.
     */
    public VideoFile getItem(int position) {
        if (showRecordVideo) {
            return super.getItem(position-1);
        } else {
            return super.getItem(position);
        }
    }

    @SuppressLint("InflateParams") public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(
                    R.layout.video_grid_list, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (VideoGridAdapter.ViewHolder) convertView.getTag();
        }
        // Views hidden here are made visible again in the other branch, because a recycled cell
        // may last have shown the record cell.
        if (showRecordVideo && position == 0) {
            holder.icon.setVisibility(View.GONE);
            holder.tvDur.setVisibility(View.GONE);
            holder.tvCompress.setVisibility(View.GONE);
            holder.tvSize.setText(mContext.getString(R.string.video_record));
            holder.imageView.setImageResource(R.drawable.em_actionbar_camera_icon);
        } else {
            holder.icon.setVisibility(View.VISIBLE);
            final VideoFile videoFile = getItem(position);
            holder.tvDur.setVisibility(View.VISIBLE);
            holder.tvCompress.setVisibility(View.VISIBLE);
            holder.tvDur.setText(CommonUtils.toTime(videoFile.getDuration()));
            holder.tvSize.setText(CommonUtils.getDataSize(videoFile.getSize()));
            ImageViewUtil.loadImage(mContext, videoFile.getFilePath(), holder.imageView);
            // The listener is reset on each call so the button compresses this cell's file, not
            // the file of the position the recycled cell showed before.
            holder.tvCompress.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((VideoFileActivity)mContext).compressVideo(videoFile);
                }
            });
        }
        return convertView;
    }

    public class ViewHolder {
        @Bind(R.id.imageView) ImageView imageView;
        @Bind(R.id.video_icon) ImageView icon;
        @Bind(R.id.chatting_length_iv) TextView tvDur;
        @Bind(R.id.chatting_size_iv) TextView tvSize;
        @Bind(R.id.tvCompress) TextView tvCompress;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
