/*
 * Lists area reservations as recycled rows, one per AreaMake. Each row shows a coloured state
 * badge, a "number > name" heading, the reservation date and time slot, and a back link that opens
 * AreaMakeBackActivity for that item.
 */
package com.renletix.aixuebentea.adapter.oa;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.BaseListAdapter;
import com.renletix.aixuebentea.model.oa.AreaMake;
import com.renletix.aixuebentea.ui.oa.AreaMakeBackActivity;

import java.util.List;

public class AreaMakeListAdapter extends BaseListAdapter<AreaMake> {

	public AreaMakeListAdapter(Context context, List<AreaMake> listData) {
		super(context, listData);
	}

	@Override
    public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.area_make_list_item, null); 
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		final AreaMake info = mListData.get(position);
		// State 0 gets a gray circle, 1 or 4 a blue circle and 2 an orange rounded rectangle;
		// other states set no background here.
		if(info.getState() ==0) {
			holder.tvState.setBackground(mContext.getResources().getDrawable(R.drawable.shape_circle_gray));
		}else if(info.getState() ==1 || info.getState() ==4) {
			holder.tvState.setBackground(mContext.getResources().getDrawable(R.drawable.shape_circle_blue));
		}else if(info.getState() ==2) {
			holder.tvState.setBackground(mContext.getResources().getDrawable(R.drawable.shape_rectcircle_orange));
		}
		holder.tvState.setText(info.getStateStr());
		// With number name "A1" and name "Hall", the heading reads "A1 > Hall".
		holder.tvNumberName.setText(info.getNumberName()+" > "+info.getName());
		holder.tvMakeDate.setText("预约日期："+info.getMakeDateStr());
		holder.tvMakeTime.setText("预约时段："+info.getTimes());
		
		// The back link shows only for unfinished reservations whose state is not 0; for example,
		// state 2 and not ended shows it, while state 0 or ended hides it.
		if(!info.isEnd() && info.getState() != 0) {
			holder.tvBack.setVisibility(View.VISIBLE);
		}else {
			holder.tvBack.setVisibility(View.GONE);
		}
		
		// The listener is attached even while the link is hidden and captures this row's final
		// item, so a recycled row opens the current item.
		holder.tvBack.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				AreaMakeBackActivity.actionStart(mContext, info);
			}
		});
		
		return convertView;
	}
	
	static class ViewHolder {
		@Bind(R.id.tvState)TextView tvState;
		@Bind(R.id.tvNumberName)TextView tvNumberName;
		@Bind(R.id.tvMakeDate)TextView tvMakeDate;
		@Bind(R.id.tvMakeTime)TextView tvMakeTime;
		@Bind(R.id.tvBack)TextView tvBack;
		
		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}
}
