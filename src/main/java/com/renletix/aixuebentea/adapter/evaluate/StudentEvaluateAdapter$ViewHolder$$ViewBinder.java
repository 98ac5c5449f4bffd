/*
 * Connects each widget field of the student evaluation row holder to the view with the matching id
 * inside the row, and clears those fields again on unbind. bind looks up every id with
 * findRequiredView and then casts the view to the field's declared type. The quoted string passed
 * with each id names the field, so a lookup or cast error can say which field failed.
 */
package com.renletix.aixuebentea.adapter.evaluate;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;
import com.xuexiang.xui.widget.imageview.RadiusImageView;
import com.zhy.view.flowlayout.TagFlowLayout;

public class StudentEvaluateAdapter$ViewHolder$$ViewBinder<T extends StudentEvaluateAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field is filled by a lookup followed by a cast. The source is the row view that the
   * holder's constructor hands to ButterKnife.bind.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.imgIcon, "field 'imgIcon'");
    target.imgIcon = finder.castView(view, R.id.imgIcon, "field 'imgIcon'");
    view = finder.findRequiredView(source, R.id.tvTime, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tvTime, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.llNotText, "field 'llNotText'");
    target.llNotText = finder.castView(view, R.id.llNotText, "field 'llNotText'");
    view = finder.findRequiredView(source, R.id.tvScore, "field 'tvScore'");
    target.tvScore = finder.castView(view, R.id.tvScore, "field 'tvScore'");
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tvRelative, "field 'tvRelative'");
    target.tvRelative = finder.castView(view, R.id.tvRelative, "field 'tvRelative'");
    view = finder.findRequiredView(source, R.id.llText, "field 'llText'");
    target.llText = finder.castView(view, R.id.llText, "field 'llText'");
    view = finder.findRequiredView(source, R.id.tvComment, "field 'tvComment'");
    target.tvComment = finder.castView(view, R.id.tvComment, "field 'tvComment'");
    view = finder.findRequiredView(source, R.id.llFile, "field 'llFile'");
    target.llFile = finder.castView(view, R.id.llFile, "field 'llFile'");
    view = finder.findRequiredView(source, R.id.tfFile, "field 'tfFile'");
    target.tfFile = finder.castView(view, R.id.tfFile, "field 'tfFile'");
    view = finder.findRequiredView(source, R.id.imgDelete, "field 'imgDelete'");
    target.imgDelete = finder.castView(view, R.id.imgDelete, "field 'imgDelete'");
  }

  /**
   * Nulls every field that bind set, so the holder no longer refers to the row's views. The same
   * eleven fields appear in both methods, and a field added to one needs adding to the other.
   */
  @Override public void unbind(T target) {
    target.imgIcon = null;
    target.tvTime = null;
    target.llNotText = null;
    target.tvScore = null;
    target.tvName = null;
    target.tvRelative = null;
    target.llText = null;
    target.tvComment = null;
    target.llFile = null;
    target.tfFile = null;
    target.imgDelete = null;
  }
}
