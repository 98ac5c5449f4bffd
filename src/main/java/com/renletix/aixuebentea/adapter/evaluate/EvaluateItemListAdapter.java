/*
 * Fills each row of an evaluation-item list with an icon, a name, a signed and coloured score, and
 * a checkbox that mirrors the item's selected flag. getView reuses recycled rows through the
 * ViewHolder kept in the row's tag. The icon is read either as a server path or, through getResId,
 * as the name of a drawable resource.
 */
package com.renletix.aixuebentea.adapter.evaluate;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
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

public class EvaluateItemListAdapter extends BaseListAdapter<EvaluateItem> {

	static class ViewHolder {
		@Bind(R.id.cbCheck)
		CheckBox cbCheck;
		@Bind(R.id.imgIcon)
        RadiusImageView imgIcon;
		@Bind(R.id.tvScore)
		TextView tvScore;
        @Bind(R.id.tvName)
        TextView tvName;
        
		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}

	public EvaluateItemListAdapter(Context context, List<EvaluateItem> data) {
		super(context, data);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// A row is inflated only when no recycled view is offered, and its tag then holds the
		// bound holder so later calls skip the id lookups.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.evaluate_item_list_item,
					null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		EvaluateItem item = getItem(position);
        if (StringUtil.isNotEmpty(item.getIcon())) {
            // A leading slash marks a server path, which is joined to the resource root URL. Any
            // other value is taken as a drawable field name, and a name with no such field falls
            // back to evaluate15.
            if(item.getIcon().startsWith("/")){
                ImageViewUtil.loadImage(mContext, AppHttpClient.getResourceRootUrl() + item.getIcon(), holder.imgIcon);
            }else{
                int picResId=getResId(item.getIcon(), R.drawable.class);
                holder.imgIcon.setImageResource(picResId != -1 ? picResId : R.drawable.evaluate15);
            }
        } else {
            holder.imgIcon.setImageResource(R.drawable.evaluate15);
        }
        holder.tvName.setText(item.getName());
        // Positive scores get a plus sign and blue_light, while zero and lower values are shown as
        // they are in home_widget_11: 3 gives "+3" and 0 gives "0".
        if(item.getScore()>0) {
            holder.tvScore.setText("+" + item.getScore());
            holder.tvScore.setTextColor(mContext.getResources().getColor(R.color.blue_light));
        }else{
            holder.tvScore.setText(""+item.getScore());
            holder.tvScore.setTextColor(mContext.getResources().getColor(R.color.home_widget_11));
        }
		// The check state is written on every bind because a recycled row still carries the
		// previous item's state.
		if (item.isSelected()) {
			holder.cbCheck.setChecked(true);
		} else {
			holder.cbCheck.setChecked(false);
		}

		return convertView;
	}

    /**
     * Reads the static int field named variableName on cls by reflection. Any exception, such as a
     * missing field or a field that is not an int, is printed and gives -1. getInt ignores its
     * object argument for a static field.
     */
    public static int getResId(String variableName, Class<?> cls) {
        try {
            Field idField = cls.getDeclaredField(variableName);
            return idField.getInt(idField);
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }
}
