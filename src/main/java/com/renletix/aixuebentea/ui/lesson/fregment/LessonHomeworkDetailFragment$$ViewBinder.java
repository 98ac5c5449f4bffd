/*
 * Attaches the views of LessonHomeworkDetailFragment's layout to its eight view fields through
 * ButterKnife's Finder, and clears them again in unbind. bind must run after the layout is
 * inflated.
 */
package com.renletix.aixuebentea.ui.lesson.fregment;

import android.view.View;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;

public class LessonHomeworkDetailFragment$$ViewBinder<T extends LessonHomeworkDetailFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description when the id is absent from source, so each
    // of these ids must exist in the layout.
    view = finder.findRequiredView(source, R.id.userName, "field 'userName'");
    target.userName = finder.castView(view, R.id.userName, "field 'userName'");
    view = finder.findRequiredView(source, R.id.tvContent, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tvContent, "field 'tvContent'");
    view = finder.findRequiredView(source, R.id.llFile, "field 'llFile'");
    target.llFile = finder.castView(view, R.id.llFile, "field 'llFile'");
    view = finder.findRequiredView(source, R.id.tfFile, "field 'tfFile'");
    target.tfFile = finder.castView(view, R.id.tfFile, "field 'tfFile'");
    view = finder.findRequiredView(source, R.id.llReplyFile, "field 'llReplyFile'");
    target.llReplyFile = finder.castView(view, R.id.llReplyFile, "field 'llReplyFile'");
    // The layout id tfReplyFile is stored in the field tfMarkFile, so the description names the
    // field rather than the id.
    view = finder.findRequiredView(source, R.id.tfReplyFile, "field 'tfMarkFile'");
    target.tfMarkFile = finder.castView(view, R.id.tfReplyFile, "field 'tfMarkFile'");
    view = finder.findRequiredView(source, R.id.tvScore, "field 'tvScore'");
    target.tvScore = finder.castView(view, R.id.tvScore, "field 'tvScore'");
    view = finder.findRequiredView(source, R.id.tvBest, "field 'tvBest'");
    target.tvBest = finder.castView(view, R.id.tvBest, "field 'tvBest'");
  }

  /**
   * Sets every bound field back to null so the fragment holds no views once they are gone.
   */
  @Override public void unbind(T target) {
    target.userName = null;
    target.tvContent = null;
    target.llFile = null;
    target.tfFile = null;
    target.llReplyFile = null;
    target.tfMarkFile = null;
    target.tvScore = null;
    target.tvBest = null;
  }
}
