/*
 * Shows a list of students with photo, name and code, and a line giving total and available points
 * with the numbers colored. The deduct, freeze and cancel-freeze buttons call the hosting
 * PointOperateActivity, so the context must be that activity. The deduct button and the choose
 * icon appear only for students with more than zero available points. The freeze and cancel-freeze
 * buttons swap on the student's freeze flag. Selection works as in the dorm list: the icon toggles
 * an id-keyed map, redraws the list, and reports the count of true entries to the listener.
 */
package com.renletix.aixuebentea.adapter.point;

import android.content.Context;
import android.content.DialogInterface;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.BaseListAdapter;
import com.renletix.aixuebentea.http.AppHttpClient;
import com.renletix.aixuebentea.model.user.User;
import com.renletix.aixuebentea.ui.point.PointOperateActivity;
import com.renletix.aixuebentea.utils.ImageViewUtil;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.widget.dialog.DialogLoader;
import com.xuexiang.xui.widget.imageview.RadiusImageView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StudentPointAdapter extends BaseListAdapter<User> {
	
	private IOnChooseItemClickListener mListener;
	private boolean isEdit = false;
	/**
	 * Keyed by user id; absent means not selected, and deselected users stay in the map as false.
	 */
	private Map<Long, Boolean> selectStudentMaps = new HashMap<>();
	
	public StudentPointAdapter(Context context, List<User> list, IOnChooseItemClickListener mListener) {
		super(context, list);

		this.mListener = mListener;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.student_point_list_item, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		final User info = getItem(position);

		// With no photo path the default drawable is shown; otherwise the stored relative path is
		// appended to the resource root URL.
		if (StringUtil.isEmpty(info.getPhoto())) {
			holder.photo.setImageResource(R.drawable.admin_photo);
		} else {
			String adminPhotoUrl = AppHttpClient.getResourceRootUrl() + info.getPhoto();
			ImageViewUtil.loadImage(mContext, adminPhotoUrl, holder.photo);
		}

		// Shows, for example, name "Wang" and code "1001" as "Wang(1001)".
		holder.stuName.setText(info.getName() + "(" + info.getCode() + ")");

		// Builds "总积分：<total> 可用积分：<available>"; each span covers only its number's digits, so for
		// 120 and 30 only "120" and "30" take the highlight color.
		SpannableStringBuilder spannableTip = new SpannableStringBuilder();
		spannableTip.append("总积分：");
		SpannableString totalPointSpan = new SpannableString(info.getTotalPoint() + "");
		totalPointSpan.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.newv_bar_select_color)), 0, totalPointSpan.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		spannableTip.append(totalPointSpan);
		spannableTip.append(" 可用积分：");
		SpannableString availablePointSpan = new SpannableString(info.getAvailablePoint() + "");
		availablePointSpan.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.newv_bar_select_color)), 0, availablePointSpan.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		spannableTip.append(availablePointSpan);
		holder.txtPoint.setText(spannableTip);

		// Zero or negative available points hide the deduct button.
		if (info.getAvailablePoint() > 0) {
			holder.tvAction.setVisibility(View.VISIBLE);
		} else {
			holder.tvAction.setVisibility(View.GONE);
		}

		// Exactly one of freeze and cancel-freeze is visible, chosen by the current freeze flag.
		if (info.isPointFreeze()) {
			holder.tvFreeze.setVisibility(View.GONE);
			holder.tvCancelFreeze.setVisibility(View.VISIBLE);
		} else {
			holder.tvCancelFreeze.setVisibility(View.GONE);
			holder.tvFreeze.setVisibility(View.VISIBLE);
		}

		holder.tvAction.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				((PointOperateActivity)mContext).minusScore(info);
			}
		});

		holder.tvFreeze.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// freeze runs only after the user confirms; "no" just dismisses the dialog.
				DialogLoader.getInstance().showConfirmDialog(
						mContext,
						mContext.getString(R.string.tip_student_freeze),
						mContext.getString(R.string.yes),
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
								((PointOperateActivity)mContext).freeze(info);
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

		holder.tvCancelFreeze.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				((PointOperateActivity)mContext).cancelFreeze(info);
			}
		});

		// The icon needs both edit mode and available points above zero, but selectAll still marks
		// users with no available points, whose icons stay hidden.
		if (isEdit && info.getAvailablePoint() > 0) {
			holder.imgChoose.setVisibility(View.VISIBLE);

			// containsKey guards the get, since unboxing a null Boolean would throw.
			if (selectStudentMaps.containsKey(info.getId()) && selectStudentMaps.get(info.getId())) {
				holder.imgChoose.setImageResource(R.drawable.evaluate_student_choose);
			} else {
				holder.imgChoose.setImageResource(R.drawable.evaluate_student_not_choose);
			}

		} else {
			holder.imgChoose.setVisibility(View.GONE);
		}


		holder.imgChoose.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (isEdit) {
					// The user is read by position at click time; toggling goes absent to true,
					// true to false, and false to true.
					User stuEvaluated = mListData.get(position);
					if (selectStudentMaps.containsKey(stuEvaluated.getId())) {
						selectStudentMaps.put(stuEvaluated.getId(), !selectStudentMaps.get(stuEvaluated.getId()));
					} else {
						selectStudentMaps.put(stuEvaluated.getId(), true);
					}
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
	 * Only sets the flag; the caller must call notifyDataSetChanged before the rows show or hide
	 * their icons.
	 */
	public void setIsEdit(boolean isEdit) {
		this.isEdit = isEdit;
	}

	static class ViewHolder {
		@Bind(R.id.imgChoose)
		ImageView imgChoose;
		@Bind(R.id.imgPhoto)
		RadiusImageView photo;
		@Bind(R.id.txtStuName)
		TextView stuName;
		@Bind(R.id.txtPoint)
		TextView txtPoint;
		@Bind(R.id.tvAction)
		TextView tvAction;
		@Bind(R.id.tvFreeze)
		TextView tvFreeze;
		@Bind(R.id.tvCancelFreeze)
		TextView tvCancelFreeze;

		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}

	/**
	 * Returns the live map with false entries included; callers must test each value, not just the
	 * keys.
	 */
	public Map<Long, Boolean> getselectStudentMaps() {
		return selectStudentMaps;
	}

	/**
	 * Counts true values only; {5: true, 6: false} gives 1.
	 */
	private int getSelectCount() {
		int count = 0;
		for (long index : selectStudentMaps.keySet()) {
			if (selectStudentMaps.get(index)) {
				count++;
			}
		}
		
		return count;
	}

	/**
	 * Marks every user in the current list as selected, whatever their available points.
	 */
	public void selectAll() {
		for (User user : this.mListData) {
			selectStudentMaps.put(user.getId(), true);
		}
		
		notifyDataSetChanged();
		mListener.onChooseItemClickListener(getSelectCount());
	}
	
	/**
	 * Clears every entry, so the listener receives 0.
	 */
	public void clearSelectAll() {
		selectStudentMaps.clear();
		notifyDataSetChanged();
		mListener.onChooseItemClickListener(getSelectCount());
	}


	/**
	 * This interface is the listener type for both this adapter and DormPointAdapter; it receives
	 * the count after each selection change.
	 */
	public interface IOnChooseItemClickListener {
		public void onChooseItemClickListener(int selectCount);
	}

}
