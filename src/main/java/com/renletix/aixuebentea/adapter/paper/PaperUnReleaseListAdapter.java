/*
 * Supplies the rows of a list of papers not yet released, each showing the paper name, the first
 * character of its subject, and edit and delete controls. getView reuses a recycled row through
 * the ViewHolder kept in its tag, then fills it from the paper at that position. Editing opens
 * AddPaperActivity for the paper's id; deleting asks for confirmation first and then hands the
 * position and id to the hosting UnReleasePaperListActivity.
 */
package com.renletix.aixuebentea.adapter.paper;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.BaseListAdapter;
import com.renletix.aixuebentea.model.paper.Paper;
import com.renletix.aixuebentea.ui.paper.AddPaperActivity;
import com.renletix.aixuebentea.ui.paper.UnReleasePaperListActivity;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.widget.dialog.DialogLoader;

import java.util.List;

public class PaperUnReleaseListAdapter extends BaseListAdapter<Paper> {

	public PaperUnReleaseListAdapter(Context context, List<Paper> list) {
		super(context, list);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A new row is inflated and bound only once; later calls get the same holder back from the
		// view tag.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.paper_unrelease_item, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		final Paper info = getItem(position);
		holder.tvName.setText(info.getName());
		if (StringUtil.isNotEmpty(info.getSubjectName())) {
			// Only the first character is shown, so a subject name "Math" gives "M"; a subject
			// that fails the isNotEmpty check hides the badge instead.
			holder.tvSubjectName.setText(info.getSubjectName().substring(0, 1));
			holder.tvSubjectName.setVisibility(View.VISIBLE);
		} else {
			holder.tvSubjectName.setVisibility(View.GONE);
		}
		holder.llEdit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AddPaperActivity.actionStart(mContext, info.getId());
			}
		});

		holder.llDelete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				DialogLoader.getInstance().showConfirmDialog(mContext,
						mContext.getString(R.string.delete_tip_info),
						mContext.getString(R.string.yes),
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
								((UnReleasePaperListActivity) mContext).deletePaper(position, info.getId());
							}
						},
						mContext.getString(R.string.no),
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
							}
						});
			}
		});
		return convertView;
	}

	static class ViewHolder {
		@Bind(R.id.tvName)
		TextView tvName;
		@Bind(R.id.tvSubjectName)
		TextView tvSubjectName;
		@Bind(R.id.llEdit)
		LinearLayout llEdit;
		@Bind(R.id.llDelete)
		LinearLayout llDelete;

		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}
}
