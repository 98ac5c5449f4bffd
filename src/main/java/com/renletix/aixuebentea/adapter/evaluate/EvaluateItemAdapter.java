/*
 * Shows evaluation items as grid cells. Each cell is either a scored item with an icon, a score
 * badge and a name, or an operate item that shows the name and a separate operate icon. getView
 * recycles cells through the ViewHolder kept in the view tag and inflates evaluate_item_grid_item
 * only when no cell is handed back. It then sets every visibility and the score background for the
 * current item. Icon strings starting with "/" are loaded from the server under the resource root
 * URL; other strings are looked up by getResId as field names of R.drawable.
 */
package com.renletix.aixuebentea.adapter.evaluate;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.BaseListAdapter;
import com.renletix.aixuebentea.http.AppHttpClient;
import com.renletix.aixuebentea.model.evaluate.EvaluateItem;
import com.renletix.aixuebentea.utils.ImageViewUtil;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.widget.imageview.RadiusImageView;

import java.lang.reflect.Field;
import java.util.List;

public class EvaluateItemAdapter extends BaseListAdapter<EvaluateItem> {
    private boolean isEditMode = false;

    public EvaluateItemAdapter(Context context, List<EvaluateItem> list, boolean isEditMode) {
        super(context, list);
        this.isEditMode = isEditMode;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;

        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.evaluate_item_grid_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final EvaluateItem info = getItem(position);
        if (StringUtil.isNotEmpty(info.getIcon())) {
            // A leading "/" marks a server path, and anything else is treated as the name of a
            // bundled drawable. evaluate15 is used when no drawable has that name or when the icon
            // is empty.
            if (info.getIcon().startsWith("/")) {
                //说明是存储在服务器上
                ImageViewUtil.loadImage(mContext, AppHttpClient.getResourceRootUrl() + info.getIcon(), holder.imgIcon);
            } else {
                //程序自带图标
                int resId = getResId(info.getIcon(), R.drawable.class);
                holder.imgIcon.setImageResource(resId != -1 ? resId : R.drawable.evaluate15);
            }
        } else {
            holder.imgIcon.setImageResource(R.drawable.evaluate15);
        }

        //是否是操作项
        if (info.isOperateItem()) {
            // Operate items pass the same icon string through the name lookup for imgOperate, and
            // hide both the score and the main icon.
            holder.imgOperate.setImageResource(getResId(info.getIcon(), R.drawable.class));
            holder.tvScore.setVisibility(View.GONE);
            holder.imgIcon.setVisibility(View.GONE);
            holder.llOperate.setVisibility(View.VISIBLE);
        } else {
            // Prefixing "" turns the score into text, so a score of -2 shows "-2" on the negative
            // background.
            holder.tvScore.setText("" + info.getScore());
            // A negative score gets the negative background and a positive score the positive one.
            // A zero score gets the layout's own background.
            if (info.getScore() < 0) {
                holder.tvScore.setBackgroundResource(R.drawable.shape_evaluate_negative_score);
            }else if(info.getScore() > 0){
                holder.tvScore.setBackgroundResource(R.drawable.shape_evaluate_positive_score);
            }else{
                holder.tvScore.setBackgroundDrawable(holder.defaultScoreBackground);
            }
            holder.tvScore.setVisibility(View.VISIBLE);
            holder.llOperate.setVisibility(View.GONE);
            holder.imgIcon.setVisibility(View.VISIBLE);
        }

        holder.tvName.setText(info.getName());

        return convertView;
    }

    /**
     * Reads the static int field named variableName from class c by reflection, so
     * getResId("evaluate15", R.drawable.class) returns that drawable's id. A missing name or any
     * other failure prints the stack trace and returns -1. The object passed to getInt is ignored
     * because the field is static.
     */
    public static int getResId(String variableName, Class<?> c) {
        try {
            Field idField = c.getDeclaredField(variableName);
            return idField.getInt(idField);
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }

    static class ViewHolder {
        @Bind(R.id.imgIcon)
        RadiusImageView imgIcon;
        @Bind(R.id.tvScore)
        TextView tvScore;
        @Bind(R.id.tvName)
        TextView tvName;
        @Bind(R.id.llOperate)
        LinearLayout llOperate;
        @Bind(R.id.imgOperate)
        ImageView imgOperate;
        /**
         * Captured once from the freshly inflated layout, so a zero-score cell can restore it
         * after the same view showed a positive or negative score.
         */
        Drawable defaultScoreBackground;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
            defaultScoreBackground = tvScore.getBackground();
        }
    }

}
