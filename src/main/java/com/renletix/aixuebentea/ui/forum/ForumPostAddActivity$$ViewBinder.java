/*
 * Connects the views in ForumPostAddActivity's layout to its fields and routes taps on the photo,
 * send and tag views to its onClick. bind() looks up each id as a required view and casts it into
 * the matching field. It then attaches debounced click listeners to the three clickable views,
 * which are not stored as fields. unbind() clears the five field references, and the listeners
 * stay on their views.
 */
package com.renletix.aixuebentea.ui.forum;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebentea.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class ForumPostAddActivity$$ViewBinder<T extends com.renletix.aixuebentea.ui.forum.ForumPostAddActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error message built from the description string if the id is
    // missing from the layout, so every id here must exist in activity_forum_post_add.
    view = finder.findRequiredView(source, R.id.etTitle, "field 'etTitle'");
    target.etTitle = finder.castView(view, R.id.etTitle, "field 'etTitle'");
    view = finder.findRequiredView(source, R.id.etContent, "field 'etContent'");
    target.etContent = finder.castView(view, R.id.etContent, "field 'etContent'");
    view = finder.findRequiredView(source, R.id.llFile, "field 'llFile'");
    target.llFile = finder.castView(view, R.id.llFile, "field 'llFile'");
    view = finder.findRequiredView(source, R.id.tfFile, "field 'tfFile'");
    target.tfFile = finder.castView(view, R.id.tfFile, "field 'tfFile'");
    view = finder.findRequiredView(source, R.id.tfTag, "field 'tfTag'");
    target.tfTag = finder.castView(view, R.id.tfTag, "field 'tfTag'");
    view = finder.findRequiredView(source, R.id.imgPhoto, "method 'onClick'");
    // DebouncingOnClickListener suppresses rapid repeated taps, so a double tap cannot, for
    // example, launch the picker twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View clicked
      ) {
        target.onClick(clicked);
      }
    });
    // The send and tag views share the same onClick, which switches on the view id.
    view = finder.findRequiredView(source, R.id.tvSend, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View clicked
      ) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.stvTag, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View clicked
      ) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only fields are cleared; imgPhoto, tvSend and stvTag were never stored on the target.
    target.etTitle = null;
    target.etContent = null;
    target.llFile = null;
    target.tfFile = null;
    target.tfTag = null;
  }
}
