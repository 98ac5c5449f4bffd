/*
 * Lists students with a photo, name and code per row. getView recycles rows through the ViewHolder
 * in the view's tag, picks either a remote photo or the default image, and then sets the two text
 * fields.
 */
package com.renletix.aixuebentea.adapter.task;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.BaseListAdapter;
import com.renletix.aixuebentea.http.AppHttpClient;
import com.renletix.aixuebentea.model.user.User;
import com.renletix.aixuebentea.utils.ImageViewUtil;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.widget.imageview.RadiusImageView;

import java.util.List;

public class StudentAdapter extends BaseListAdapter<User> {

    /**
     * Set only by the three-argument constructor; it stays null when the two-argument constructor
     * is used.
     */
    private String action;

    public StudentAdapter(Context context, List<User> list) {
        super(context, list);
    }

    public StudentAdapter(Context context, List<User> list, String action) {
        super(context, list);
        this.action = action;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            view = mInflater.inflate(R.layout.student_list_item, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        User info = getItem(i);
        // An empty photo path falls back to the bundled default image. Otherwise the path is added
        // to the resource root URL and loaded, so a row never shows a photo left over from its
        // previous user.
        if (StringUtil.isEmpty(info.getPhoto())) {
            holder.photo.setImageResource(R.drawable.admin_photo);
        } else {
            String url = AppHttpClient.getResourceRootUrl() + info.getPhoto();
            ImageViewUtil.loadImage(mContext, url, holder.photo);
        }
        holder.stuName.setText(info.getName());
        holder.txtCode.setText(info.getCode());
        return view;
    }

    /**
     * The action view is bound along with the others, so the row layout must contain tvAction even
     * though getView sets only the photo, name and code.
     */
    static class ViewHolder {
        @Bind(R.id.imgPhoto)
        RadiusImageView photo;
        @Bind(R.id.txtStuName)
        TextView stuName;
        @Bind(R.id.txtCode)
        TextView txtCode;
        @Bind(R.id.tvAction)
        TextView tvAction;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
