/*
 * Lists the answers to one homework for a single user, one recycled row per HomeworkAnswer. The
 * homework and the user are given once to the constructor and shared by all rows. Every row
 * therefore shows that user's photo. The detail link passes the shared homework along with the
 * row's answer.
 */
package com.renletix.aixuebentea.adapter.homework;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.BaseListAdapter;
import com.renletix.aixuebentea.http.AppHttpClient;
import com.renletix.aixuebentea.model.homework.Homework;
import com.renletix.aixuebentea.model.homework.HomeworkAnswer;
import com.renletix.aixuebentea.model.user.User;
import com.renletix.aixuebentea.ui.homework.HomeworkRedoMarkDetailActivity;
import com.renletix.aixuebentea.utils.ImageViewUtil;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.widget.imageview.RadiusImageView;

import java.util.List;

public class HomeworkRedoMarkAdapter extends BaseListAdapter<HomeworkAnswer> {
    /**
     * Not used for drawing rows; it is handed on to the detail screen.
     */
    private Homework homework;
    /**
     * Supplies the photo and name for all rows, since an answer row carries no user data of its
     * own here.
     */
    private User user;

    public HomeworkRedoMarkAdapter(Context context, List<HomeworkAnswer> list, Homework homework, User user) {
        super(context, list);
        this.homework = homework;
        this.user = user;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.homework_redo_mark_list_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final HomeworkAnswer info = getItem(position);

        // With no photo path, a built-in drawable is shown. Otherwise the path is appended to the
        // resource root URL and the image is loaded. Both branches set an image, so a recycled row
        // never keeps an old photo.
        if (StringUtil.isEmpty(user.getPhoto())) {
            holder.rivPhoto.setImageResource(R.drawable.admin_photo);
        } else {
            String photoUrl = AppHttpClient.getResourceRootUrl() + user.getPhoto();
            ImageViewUtil.loadImage(mContext, photoUrl, holder.rivPhoto);
        }
        // An answer with no text shows a fixed placeholder, so a recycled row never keeps the
        // previous row's text.
        if (StringUtil.isNotEmpty(info.getContent())) {
            holder.tvContent.setText(info.getContent());
        } else {
            holder.tvContent.setText("见附件");
        }
        holder.tvTime.setText(StringUtil.dateToString(info.getCreateTime()));
        holder.tvDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The user's name is written onto the answer object itself before the detail
                // screen opens. The change persists in this adapter's list item.
                info.setUserName(user.getName());
                HomeworkRedoMarkDetailActivity.actionStart(mContext, homework, info);
            }
        });

        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.rivPhoto)
        RadiusImageView rivPhoto;
        @Bind(R.id.tvContent)
        TextView tvContent;
        @Bind(R.id.tvTime)
        TextView tvTime;
        @Bind(R.id.tvDetail)
        TextView tvDetail;


        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
