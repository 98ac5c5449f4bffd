/*
 * Shows each Subject as a list row with its name and a cart button. A row is inflated only when no
 * view is given for reuse, and it keeps its ViewHolder in the view's tag. A tap on the cart button
 * passes that row's Subject to the hosting TiKuSubjectActivity.
 */
package com.renletix.aixuebentea.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.model.Subject;
import com.renletix.aixuebentea.ui.paper.tiku.TiKuSubjectActivity;

import java.util.List;

public class SubjectAdapter extends BaseListAdapter<Subject> {
	public SubjectAdapter(Context context, List<Subject> listData) {
		super(context, listData);
	}
	
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.subject_list_item, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (SubjectAdapter.ViewHolder) convertView.getTag();
		}
		final Subject info = mListData.get(position);
		
		holder.tvName.setText(info.getName());
		// A new listener is set on every call, so a reused row acts on its current Subject. The
		// cast assumes mContext is a TiKuSubjectActivity.
		holder.tvCart.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				((TiKuSubjectActivity)mContext).toCart(info);
			}
		});
		return convertView;
	}
	static class ViewHolder {
		@Bind(R.id.tvName)
		TextView tvName;
		@Bind(R.id.tvCart)
		TextView tvCart;

		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}
}
