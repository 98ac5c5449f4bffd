/*
 * Fills each row of a TimUser list with a photo, the name with its id, subject, type and
 * allow-type text, and a tap-to-toggle choose icon. getView reuses rows through a ViewHolder kept
 * in the view's tag. The selection state lives in a map keyed by user id rather than in the rows,
 * so it survives recycling. A tap updates the map and calls notifyDataSetChanged, so every visible
 * row is redrawn from it. Callers read the choices through getSelectStudentMaps.
 */
package com.renletix.aixuebentea.adapter.schadmin;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.BaseListAdapter;
import com.renletix.aixuebentea.http.AppHttpClient;
import com.renletix.aixuebentea.model.schadmin.TimUser;
import com.renletix.aixuebentea.utils.ImageViewUtil;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.widget.imageview.RadiusImageView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TIMGroupUserAdapter extends BaseListAdapter<TimUser> {

    /**
     * Maps a user id to its chosen flag; an id with no entry counts as not chosen.
     */
    private Map<String, Boolean> selectStudentMaps = new HashMap<>();
    public TIMGroupUserAdapter(Context context, List<TimUser> data) {
        super(context, data);
    }

    @Override
    public View getView(int position, View v, ViewGroup arg2) {
        ViewHolder holder;
        // A null convertView means there is no row to reuse, so a new one is inflated and its
        // holder is stored in the tag for later calls.
        if (v == null) {
            v = mInflater.inflate(R.layout.tim_group_user_list_item, null);
            holder = new ViewHolder(v);
            v.setTag(holder);
        } else {
            holder = (ViewHolder) v.getTag();
        }
        final TimUser info = this.getItem(position);

        if (StringUtil.isNotEmpty(info.getImage())) {
            // An empty image path falls back to the default drawable, so a recycled row does not
            // keep the previous user's photo.
            ImageViewUtil.loadImage(mContext, AppHttpClient.getResourceRootUrl() + info.getImage(), holder.imgPhoto);
        } else {
            holder.imgPhoto.setImageResource(R.drawable.admin_photo);
        }
        // A nick of Amy with id 1001 shows as Amy（1001）, using full-width brackets.
        holder.tvName.setText(info.getNick() + "（" + info.getId() + "）");
        if (StringUtil.isNotEmpty(info.getSubjectName())) {
            holder.tvSubjectName.setText(info.getSubjectName());
            holder.tvSubjectName.setVisibility(View.VISIBLE);
        } else {
            holder.tvSubjectName.setVisibility(View.GONE);
        }


        holder.tvTypeName.setText(info.getTypeStr());
        holder.tvAllowType.setText(info.getAllowTypeStr());

        // containsKey runs first because get returns null for an id never tapped, and unboxing
        // that null would throw.
        if (selectStudentMaps.containsKey(info.getId()) && selectStudentMaps.get(info.getId())) {
            holder.imgChoose.setImageResource(R.drawable.evaluate_student_choose);
        } else {
            holder.imgChoose.setImageResource(R.drawable.evaluate_student_not_choose);
        }

        holder.imgChoose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The first tap stores true; later taps flip the stored value, so successive taps
                // go chosen, not chosen, chosen.
                if (selectStudentMaps.containsKey(info.getId())) {
                    selectStudentMaps.put(info.getId(), !selectStudentMaps.get(info.getId()));
                } else {
                    selectStudentMaps.put(info.getId(),true);
                }
                // Redraws all rows so the icon matches the map, since the icon is only set inside
                // getView.
                notifyDataSetChanged();
            }
        });
        return v;
    }

    public Map<String, Boolean> getSelectStudentMaps() {
        return selectStudentMaps;
    }

    public interface IOnAddClickListener {
        void onAdd(TimUser info);
    }

    static class ViewHolder {
        @Bind(R.id.imgPhoto)
        RadiusImageView imgPhoto;
        @Bind(R.id.imgChoose)
        ImageView imgChoose;
        @Bind(R.id.tvName)
        TextView tvName;
        @Bind(R.id.tvSubjectName)
        TextView tvSubjectName;
        @Bind(R.id.tvTypeName)
        TextView tvTypeName;
        @Bind(R.id.tvAllowType)
        TextView tvAllowType;


        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
