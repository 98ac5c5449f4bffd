/*
 * Shows a list of dorms with name, type and class names, and sends the deduct and freeze buttons
 * to the hosting PointOperateActivity. The adapter's context must be that activity, or the casts
 * in the click handlers fail. In edit mode each row shows a choose icon. Tapping the icon toggles
 * the dorm's entry in selectDormMap, keyed by dorm id, then redraws the list and reports the
 * number of true entries to the listener. selectAll and clearSelectAll change the whole map and
 * report the count in the same way. The selection is kept when edit mode is switched off.
 */
package com.renletix.aixuebentea.adapter.point;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.BaseListAdapter;
import com.renletix.aixuebentea.model.dorm.Dorm;
import com.renletix.aixuebentea.ui.point.PointOperateActivity;
import com.xuexiang.xui.widget.dialog.DialogLoader;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DormPointAdapter extends BaseListAdapter<Dorm> {

	/**
	 * This field uses StudentPointAdapter's interface, not the one nested in this class, so
	 * callers pass that type.
	 */
	private StudentPointAdapter.IOnChooseItemClickListener mListener;
	private boolean isEdit = false;
	/**
	 * An absent id means not selected; toggling off stores false rather than removing the entry.
	 */
	private Map<Long, Boolean> selectDormMap = new HashMap<>();

	public DormPointAdapter(Context context, List<Dorm> list, StudentPointAdapter.IOnChooseItemClickListener mListener) {
		super(context, list);

		this.mListener = mListener;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A recycled row already carries its holder as its tag, so inflation and view lookup
		// happen only for new rows.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.dorm_point_list_item, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		final Dorm info = getItem(position);

		holder.tvName.setText(info.getName());
		holder.tvType.setText(info.getTypeName());
		holder.tvClass.setText(info.getClassNames());

		// Listeners are reassigned on every bind so a recycled row acts on its current dorm, not
		// on the one it showed before.
		holder.tvAction.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				((PointOperateActivity)mContext).minusDormScore(info);
			}
		});

		holder.tvFreeze.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// freezeDorm runs only when the user confirms; the "no" button just closes the
				// dialog.
				DialogLoader.getInstance().showConfirmDialog(
						mContext,
						mContext.getString(R.string.tip_dorm_freeze),
						mContext.getString(R.string.yes),
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
								((PointOperateActivity)mContext).freezeDorm(info);
							}
						}, mContext.getString(R.string.no),
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
							}
						});
			}
		});


		if (isEdit) {
			holder.imgChoose.setVisibility(View.VISIBLE);

			// The containsKey check comes first because get on a missing id returns null, and
			// unboxing null would throw.
			if (selectDormMap.containsKey(info.getId()) && selectDormMap.get(info.getId())) {
				holder.imgChoose.setImageResource(R.drawable.evaluate_student_choose);
			} else {
				holder.imgChoose.setImageResource(R.drawable.evaluate_student_not_choose);
			}

		} else {
			// GONE rather than INVISIBLE, so the icon takes no space outside edit mode.
			holder.imgChoose.setVisibility(View.GONE);
		}


		holder.imgChoose.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (isEdit) {
					// The dorm is read from the list at click time by position; its id is the map
					// key.
					Dorm dorm = mListData.get(position);
					if (selectDormMap.containsKey(dorm.getId())) {
						// Toggling runs absent to true, true to false, then false back to true.
						selectDormMap.put(dorm.getId(), !selectDormMap.get(dorm.getId()));
					} else {
						selectDormMap.put(dorm.getId(), true);
					}
					// Redrawing updates the icon image, and the listener gets the new count.
					notifyDataSetChanged();
					mListener.onChooseItemClickListener(getSelectCount());

				}
			}
		});

		return convertView;
	}

	public boolean isEdit() {
		return isEdit;
	}

	/**
	 * Changing the flag alone does not redraw; the caller must call notifyDataSetChanged before
	 * icon visibility changes.
	 */
	public void setIsEdit(boolean isEdit) {
		this.isEdit = isEdit;
	}


	static class ViewHolder {
		@Bind(R.id.imgChoose)
		ImageView imgChoose;
		@Bind(R.id.tvName)
		TextView tvName;
		@Bind(R.id.tvType)
		TextView tvType;
		@Bind(R.id.tvClass)
		TextView tvClass;
		@Bind(R.id.tvAction)
		TextView tvAction;
		@Bind(R.id.tvFreeze)
		TextView tvFreeze;

		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}


	/**
	 * Returns the live map holding dorm ids, including false entries, so callers must check each
	 * value.
	 */
	public Map<Long, Boolean> getSelectStudentMaps() {
		return selectDormMap;
	}

	/**
	 * Counts only true values; for example {1: true, 2: false, 3: true} gives 2.
	 */
	private int getSelectCount() {
		int count = 0;
		for (long index : selectDormMap.keySet()) {
			if (selectDormMap.get(index)) {
				count++;
			}
		}

		return count;
	}

	/**
	 * Marks every dorm in the current list; ids of dorms no longer in the list keep their old
	 * value.
	 */
	public void selectAll() {
		for (Dorm dorm : this.mListData) {
			selectDormMap.put(dorm.getId(), true);
		}

		notifyDataSetChanged();
		mListener.onChooseItemClickListener(getSelectCount());
	}

	/**
	 * Clearing the map makes every row unselected and reports a count of 0.
	 */
	public void clearSelectAll() {
		selectDormMap.clear();
		notifyDataSetChanged();
		mListener.onChooseItemClickListener(getSelectCount());
	}

	/**
	 * Nothing in this class references this interface; the field and constructor use
	 * StudentPointAdapter's.
	 */
	public interface IOnChooseItemClickListener {
		public void onChooseItemClickListener(int selectCount);
	}

}
