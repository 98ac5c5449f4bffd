/*
 * Binds the views of the homework sub-group detail screen to the activity's fields and wires up
 * its click handlers. bind looks up each view by id in the source, casts it to the field's type
 * and stores it on the target. llMark, tvTag and llUpload also get a debouncing listener that
 * forwards every click to the target's single onClick method, which tells them apart by view id.
 * unbind clears the stored view fields once the screen no longer needs them.
 */
package com.renletix.aixuebentea.ui.lesson.subgroup;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebentea.R;

/**
 * T is bounded to the activity, so bind and unbind can assign its package-visible view fields
 * directly from this package.
 */
public class LessonHomeworkSubGroupDetailActivity$$ViewBinder<T extends com.renletix.aixuebentea.ui.lesson.subgroup.LessonHomeworkSubGroupDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused for every lookup, so after each findRequiredView call it holds the view just found
    // and listeners can be attached to it.
    View view;
    // findRequiredView fails with the description string when the id is absent from the layout, so
    // every view listed here must exist.
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tvType, "field 'tvType'");
    target.tvType = finder.castView(view, R.id.tvType, "field 'tvType'");
    view = finder.findRequiredView(source, R.id.tvContent, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tvContent, "field 'tvContent'");
    view = finder.findRequiredView(source, R.id.llFile, "field 'llFile'");
    target.llFile = finder.castView(view, R.id.llFile, "field 'llFile'");
    view = finder.findRequiredView(source, R.id.tfFile, "field 'tfFile'");
    target.tfFile = finder.castView(view, R.id.tfFile, "field 'tfFile'");
    view = finder.findRequiredView(source, R.id.stvBest, "field 'stvBest'");
    target.stvBest = finder.castView(view, R.id.stvBest, "field 'stvBest'");
    view = finder.findRequiredView(source, R.id.llMark, "field 'llMark' and method 'onClick'");
    target.llMark = finder.castView(view, R.id.llMark, "field 'llMark'");
    // DebouncingOnClickListener filters out rapid repeat clicks, so a quick double tap does not
    // reach onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvScore, "field 'tvScore'");
    target.tvScore = finder.castView(view, R.id.tvScore, "field 'tvScore'");
    view = finder.findRequiredView(source, R.id.seek_bar, "field 'seekBar'");
    target.seekBar = finder.castView(view, R.id.seek_bar, "field 'seekBar'");
    view = finder.findRequiredView(source, R.id.tvTag, "field 'tvTag' and method 'onClick'");
    target.tvTag = finder.castView(view, R.id.tvTag, "field 'tvTag'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.imgTag, "field 'imgTag'");
    target.imgTag = finder.castView(view, R.id.imgTag, "field 'imgTag'");
    view = finder.findRequiredView(source, R.id.llReplyFile, "field 'llReplyFile'");
    target.llReplyFile = finder.castView(view, R.id.llReplyFile, "field 'llReplyFile'");
    // The id tfReplyFile is stored in the field tfMarkFile, and the description string names the
    // field, so an error for a missing view mentions tfMarkFile.
    view = finder.findRequiredView(source, R.id.tfReplyFile, "field 'tfMarkFile'");
    target.tfMarkFile = finder.castView(view, R.id.tfReplyFile, "field 'tfMarkFile'");
    view = finder.findRequiredView(source, R.id.tvFileCount, "field 'tvFileCount'");
    target.tvFileCount = finder.castView(view, R.id.tvFileCount, "field 'tvFileCount'");
    // llUpload is used only for its click, so it is not stored and unbind has nothing to clear for
    // it.
    view = finder.findRequiredView(source, R.id.llUpload, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls all fourteen stored view fields so the target stops holding the views; the listeners set
   * in bind stay on the views.
   */
  @Override
  public void unbind(T target) {
    target.tvName = null;
    target.tvType = null;
    target.tvContent = null;
    target.llFile = null;
    target.tfFile = null;
    target.stvBest = null;
    target.llMark = null;
    target.tvScore = null;
    target.seekBar = null;
    target.tvTag = null;
    target.imgTag = null;
    target.llReplyFile = null;
    target.tfMarkFile = null;
    target.tvFileCount = null;
  }
}
