/*
 * Lists `TagInfo` entries as checkable rows. The chosen state is kept on each `TagInfo` rather
 * than in the adapter, and tapping the row or its box toggles it. The rows use the same
 * `select_tag_item` layout as the grade list.
 */
package com.renletix.aixuebentea.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.model.TagInfo;

import java.util.List;

public class SelectTagAdapter extends BaseListAdapter<TagInfo> {

	public SelectTagAdapter(Context context, List<TagInfo> data) {
		super(context, data);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.select_tag_item, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}	
		final TagInfo info = getItem(position);
		holder.tvName.setText(info.getName());
		// Setting the box from the model on every bind keeps recycled rows consistent with their
		// current tag.
		holder.cbTag.setChecked(info.isSelected());	
		// Each click flips the model flag and redraws the list, so the check box ends up showing
		// that flag. The listener is replaced on every bind so that it refers to the current row's
		// tag.
		holder.cbTag.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				info.setSelected(!info.isSelected());
				notifyDataSetChanged();
			}
		});
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				info.setSelected(!info.isSelected());
				notifyDataSetChanged();
			}
		});
		return convertView;
	}
	
	/**
	 * Caches the name view and check box for one inflated row.
	 */
	static class ViewHolder {
		@Bind(R.id.tvName)
		TextView tvName;
		@Bind(R.id.cbTag)
		CheckBox cbTag;

		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}
}
