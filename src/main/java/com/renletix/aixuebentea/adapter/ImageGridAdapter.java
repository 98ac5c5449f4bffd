/*
 * Shows `FileInfo` images in a grid where at most one cell is chosen at a time. Each image is
 * loaded from the resource root URL joined with the item's path. The chosen position lives in
 * `selectedPosition`, which drives the mark on every cell and can be read through
 * `getSelectPosition`.
 */
package com.renletix.aixuebentea.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.http.AppHttpClient;
import com.renletix.aixuebentea.model.FileInfo;
import com.renletix.aixuebentea.utils.ImageViewUtil;

import java.util.List;

public class ImageGridAdapter extends BaseListAdapter<FileInfo> {
	/**
	 * A value of -1 means nothing is chosen. Any other value is a position in the adapter's data.
	 */
	private int selectedPosition = -1;
	
	public ImageGridAdapter(Context context, List<FileInfo> data) {
		super(context, data);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.image_select_grid_item, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		}
		else {
			holder = (ViewHolder) convertView.getTag();
		}
		final FileInfo info = getItem(position);
		ImageViewUtil.loadImage(mContext, AppHttpClient.getResourceRootUrl() + info.getPath(), holder.imgPhoto);
		// The mark is set both ways because a recycled cell may still show another position's
		// state.
		if(selectedPosition == position) {
			holder.imgChoose.setImageResource(R.drawable.evaluate_student_choose);
		}
		else {
			holder.imgChoose.setImageResource(R.drawable.evaluate_student_not_choose);
		}
		// A new listener is attached on every bind so that it captures this call's position, even
		// when the view is recycled.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Tapping the chosen cell clears the choice, and tapping any other cell moves the
				// choice there. For example, from 2, tapping 2 gives -1 and tapping 5 gives 5.
				if(position == selectedPosition) {
					selectedPosition = -1;
				}
				else {
					selectedPosition = position;
				}
				// Redrawing every cell clears the mark on the previously chosen cell as well.
				notifyDataSetChanged();
			}
		});
		return convertView;
	}
	
	/**
	 * Returns -1 when no image is chosen.
	 */
	public int getSelectPosition() {
		return selectedPosition;
	}

	static class ViewHolder {
		@Bind(R.id.imgPhoto)
		ImageView imgPhoto;
		@Bind(R.id.imgChoose)
		ImageView imgChoose;

		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}
}
