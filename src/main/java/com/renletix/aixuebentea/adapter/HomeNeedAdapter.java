/*
 * Lists `HomeNeed` entries with a title, content, date and a one-character type badge. Rows are
 * inflated from `home_need_item` and recycled through a tagged `ViewHolder`. Each call rewrites
 * the text fields for the current item.
 */
package com.renletix.aixuebentea.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.model.HomeNeed;

import java.util.List;

public class HomeNeedAdapter extends BaseListAdapter<HomeNeed> {

	public HomeNeedAdapter(Context context, List<HomeNeed> data) {
		super(context, data);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.home_need_item, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		HomeNeed info = getItem(position);
		holder.tvTitle.setText(info.getTitle());
		holder.tvContent.setText(info.getContent());
        holder.tvDate.setText(info.getDateStr());
		// Types 1 to 4 each select a badge character and a matching circle background. Type 1 is
		// "任" with `shape_circle_home_1`, type 2 is "卷" with `shape_circle_home_10`, type 3 is "业"
		// with `shape_circle_home_9`, and type 4 is "程" with `shape_circle_home_6`.
		if (info.getType() == 1) {
			holder.tvType.setText("任");
			holder.tvType.setBackgroundResource(R.drawable.shape_circle_home_1);
		}
		else if (info.getType() == 2) {
			holder.tvType.setText("卷");
			holder.tvType.setBackgroundResource(R.drawable.shape_circle_home_10);
		}
		else if (info.getType() == 3) {
			holder.tvType.setText("业");
			holder.tvType.setBackgroundResource(R.drawable.shape_circle_home_9);
		}
		else if (info.getType() == 4) {
			holder.tvType.setText("程");
			holder.tvType.setBackgroundResource(R.drawable.shape_circle_home_6);
		}
		return convertView;
	}

	/**
	 * Holds one row's four text views, looked up once per inflated row.
	 */
	public class ViewHolder {
		@Bind(R.id.tvTitle)
		TextView tvTitle;
        @Bind(R.id.tvContent)
        TextView tvContent;
		@Bind(R.id.tvType)
		TextView tvType;
		@Bind(R.id.tvDate)
		TextView tvDate;
		
		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}
}
