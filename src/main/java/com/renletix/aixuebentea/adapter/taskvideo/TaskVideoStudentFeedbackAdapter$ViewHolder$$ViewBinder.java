/*
 * Binds the name view, the number view and the three star image views of a
 * TaskVideoStudentFeedbackAdapter row into its ViewHolder, and nulls them on unbind.
 * ButterKnife.bind in the holder's constructor locates this class by name, so the ids and fields
 * must stay in step with the @Bind annotations.
 */
package com.renletix.aixuebentea.adapter.taskvideo;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;

public class TaskVideoStudentFeedbackAdapter$ViewHolder$$ViewBinder<T extends TaskVideoStudentFeedbackAdapter.ViewHolder>
		implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
		target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
		view = finder.findRequiredView(source, R.id.tvNumber, "field 'tvNumber'");
		target.tvNumber = finder.castView(view, R.id.tvNumber, "field 'tvNumber'");
		// The three star views are bound separately because the adapter sets each one's drawable
		// on its own.
		view = finder.findRequiredView(source, R.id.ivStar1, "field 'ivStar1'");
		target.ivStar1 = finder.castView(view, R.id.ivStar1, "field 'ivStar1'");
		view = finder.findRequiredView(source, R.id.ivStar2, "field 'ivStar2'");
		target.ivStar2 = finder.castView(view, R.id.ivStar2, "field 'ivStar2'");
		view = finder.findRequiredView(source, R.id.ivStar3, "field 'ivStar3'");
		target.ivStar3 = finder.castView(view, R.id.ivStar3, "field 'ivStar3'");
	}

	@Override
	public void unbind(T target) {
		target.tvName = null;
		target.tvNumber = null;
		target.ivStar1 = null;
		target.ivStar2 = null;
		target.ivStar3 = null;
	}
}
