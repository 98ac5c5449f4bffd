/*
 * Binds the detail screen's views to the activity's fields and wires two click handlers, then
 * clears those fields again on unbind. bind looks up each view in source by id, casts it to the
 * field's type and stores it on target. Two of the views also get debounced listeners that forward
 * to target.onClick, which switches on the view id. unbind nulls exactly the fields that bind
 * assigned; it leaves the click listeners in place.
 */
package com.renletix.aixuebentea.ui.evaluate;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.renletix.aixuebentea.R;
import com.xuexiang.xui.widget.edittext.MultiLineEditText;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;
import com.zhy.view.flowlayout.TagFlowLayout;

public class TeacherTimetableScoreDetailActivity$$ViewBinder<T extends com.renletix.aixuebentea.ui.evaluate.TeacherTimetableScoreDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each required lookup fails with an error quoting its description string if the id is missing
   * from source, so the layout must contain all sixteen ids before any field is usable.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The single local is reused for every lookup; each castView call reads the view found just
    // before it.
    View view;
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.listview, "field 'listview'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.ll_stateful, "field 'mLlStateful'");
    target.mLlStateful = finder.castView(view, R.id.ll_stateful, "field 'mLlStateful'");
    view = finder.findRequiredView(source, R.id.tvDescription, "field 'tvDescription'");
    target.tvDescription = finder.castView(view, R.id.tvDescription, "field 'tvDescription'");
    view = finder.findRequiredView(source, R.id.tfReplyFile, "field 'tfReplyFile'");
    target.tfReplyFile = finder.castView(view, R.id.tfReplyFile, "field 'tfReplyFile'");
    view = finder.findRequiredView(source, R.id.llReplyFile, "field 'llReplyFile'");
    target.llReplyFile = finder.castView(view, R.id.llReplyFile, "field 'llReplyFile'");
    view = finder.findRequiredView(source, R.id.MarkUser, "field 'MarkUser'");
    target.MarkUser = finder.castView(view, R.id.MarkUser, "field 'MarkUser'");
    view = finder.findRequiredView(source, R.id.llScore, "field 'llScore'");
    target.llScore = finder.castView(view, R.id.llScore, "field 'llScore'");
    view = finder.findRequiredView(source, R.id.tvDate, "field 'tvDate'");
    target.tvDate = finder.castView(view, R.id.tvDate, "field 'tvDate'");
    // stvComment is both stored as a field and given a listener, which is why its description
    // names the field and the method.
    view = finder.findRequiredView(source, R.id.stvComment, "field 'stvComment' and method 'onClick'");
    target.stvComment = finder.castView(view, R.id.stvComment, "field 'stvComment'");
    // DebouncingOnClickListener filters rapid repeated taps, so one burst of clicks reaches
    // target.onClick only once; the view passed on lets onClick tell stvComment from tvReply.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llReply, "field 'llReply'");
    target.llReply = finder.castView(view, R.id.llReply, "field 'llReply'");
    view = finder.findRequiredView(source, R.id.llReplyShow, "field 'llReplyShow'");
    target.llReplyShow = finder.castView(view, R.id.llReplyShow, "field 'llReplyShow'");
    view = finder.findRequiredView(source, R.id.tvReplyComment, "field 'tvReplyComment'");
    target.tvReplyComment = finder.castView(view, R.id.tvReplyComment, "field 'tvReplyComment'");
    view = finder.findRequiredView(source, R.id.tvReplyDescribe, "field 'tvReplyDescribe'");
    target.tvReplyDescribe = finder.castView(view, R.id.tvReplyDescribe, "field 'tvReplyDescribe'");
    view = finder.findRequiredView(source, R.id.mletDescription, "field 'mletDescription'");
    target.mletDescription = finder.castView(view, R.id.mletDescription, "field 'mletDescription'");
    // tvReply is only looked up to attach its listener; it has no field on the activity, so unbind
    // has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.tvReply, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the fifteen bound fields are nulled; views referenced elsewhere, such as listeners held
   * by the views themselves, are not touched here.
   */
  @Override
  public void unbind(T target) {
    target.listview = null;
    target.refreshLayout = null;
    target.mLlStateful = null;
    target.tvDescription = null;
    target.tfReplyFile = null;
    target.llReplyFile = null;
    target.MarkUser = null;
    target.llScore = null;
    target.tvDate = null;
    target.stvComment = null;
    target.llReply = null;
    target.llReplyShow = null;
    target.tvReplyComment = null;
    target.tvReplyDescribe = null;
    target.mletDescription = null;
  }
}
