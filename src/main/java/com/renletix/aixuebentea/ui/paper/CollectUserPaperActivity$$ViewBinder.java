/*
 * Connects the activity to its layout. bind looks up each required view by id in the source and
 * casts it into the matching field of the target. For four views it also installs a debounced
 * listener that sends every tap to the target's single onClick, which switches on the view id.
 * unbind clears the six view fields so the target stops holding them; the click listeners stay on
 * the views.
 */
package com.renletix.aixuebentea.ui.paper;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.renletix.aixuebentea.R;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

public class CollectUserPaperActivity$$ViewBinder<T extends com.renletix.aixuebentea.ui.paper.CollectUserPaperActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string is only used in the error raised when the layout has no view with
    // this id. A missing id therefore fails here at bind time rather than later as a null field.
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.listview, "field 'listview'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.ll_stateful, "field 'mLlStateful'");
    target.mLlStateful = finder.castView(view, R.id.ll_stateful, "field 'mLlStateful'");
    // stvNode is both a field and a click source, so the view found once is cast into the field
    // and also gets a listener.
    view = finder.findRequiredView(source, R.id.stvNode, "field 'stvNode' and method 'onClick'");
    target.stvNode = finder.castView(view, R.id.stvNode, "field 'stvNode'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View clicked
        ) {
          target.onClick(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.tvTagResource, "field 'tvTagResource' and method 'onClick'");
    target.tvTagResource = finder.castView(view, R.id.tvTagResource, "field 'tvTagResource'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View clicked
        ) {
          target.onClick(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.tvTagQuestion, "field 'tvTagQuestion'");
    target.tvTagQuestion = finder.castView(view, R.id.tvTagQuestion, "field 'tvTagQuestion'");
    // ivLeft and ivHome are looked up only to attach listeners. No field keeps them, which is why
    // unbind leaves them alone.
    view = finder.findRequiredView(source, R.id.ivLeft, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View clicked
        ) {
          target.onClick(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.ivHome, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View clicked
        ) {
          target.onClick(clicked);
        }
      });
  }

  @Override
  public void unbind(T target) {
    target.listview = null;
    target.refreshLayout = null;
    target.mLlStateful = null;
    target.stvNode = null;
    target.tvTagResource = null;
    target.tvTagQuestion = null;
  }
}
