/*
 * Wires the views of PaperAnswerItemFragment's layout to its fields, and its two toggle buttons to
 * its onClick method, for ButterKnife to run when the fragment's view is created and torn down.
 * bind looks up each id in the source view, casts the view to the field's declared type and stores
 * it on the target. unbind clears the same eighteen fields afterwards.
 */
package com.renletix.aixuebentea.ui.paper.fragment;

import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.ui.widget.NoScrollGridView;

public class PaperAnswerItemFragment$$ViewBinder<T extends PaperAnswerItemFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup goes through findRequiredView, which throws and names the field or method from
   * the last string when the id is absent. A layout missing any of these ids therefore stops
   * binding at that point instead of leaving a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.scoreinfo, "field 'scoreinfo'");
    target.scoreinfo = finder.castView(view, R.id.scoreinfo, "field 'scoreinfo'");
    view = finder.findRequiredView(source, R.id.userName, "field 'userName'");
    target.userName = finder.castView(view, R.id.userName, "field 'userName'");
    view = finder.findRequiredView(source, R.id.txtview, "field 'txtView'");
    target.txtView = finder.castView(view, R.id.txtview, "field 'txtView'");
    view = finder.findRequiredView(source, R.id.gridView, "field 'gridView'");
    target.gridView = finder.castView(view, R.id.gridView, "field 'gridView'");
    view = finder.findRequiredView(source, R.id.txtview1, "field 'txtView1'");
    target.txtView1 = finder.castView(view, R.id.txtview1, "field 'txtView1'");
    view = finder.findRequiredView(source, R.id.gridView1, "field 'gridView1'");
    // castView casts to the field's declared type. gridView is a plain GridView while gridView1 to
    // gridView4 are NoScrollGridView, so the layout must supply that subclass for those four ids.
    target.gridView1 = finder.castView(view, R.id.gridView1, "field 'gridView1'");
    view = finder.findRequiredView(source, R.id.txtview2, "field 'txtView2'");
    target.txtView2 = finder.castView(view, R.id.txtview2, "field 'txtView2'");
    view = finder.findRequiredView(source, R.id.gridView2, "field 'gridView2'");
    target.gridView2 = finder.castView(view, R.id.gridView2, "field 'gridView2'");
    view = finder.findRequiredView(source, R.id.txtview3, "field 'txtView3'");
    target.txtView3 = finder.castView(view, R.id.txtview3, "field 'txtView3'");
    view = finder.findRequiredView(source, R.id.gridView3, "field 'gridView3'");
    target.gridView3 = finder.castView(view, R.id.gridView3, "field 'gridView3'");
    view = finder.findRequiredView(source, R.id.txtview4, "field 'txtView4'");
    target.txtView4 = finder.castView(view, R.id.txtview4, "field 'txtView4'");
    view = finder.findRequiredView(source, R.id.gridView4, "field 'gridView4'");
    target.gridView4 = finder.castView(view, R.id.gridView4, "field 'gridView4'");
    view = finder.findRequiredView(source, R.id.lineItem, "field 'lineItem'");
    target.lineItem = finder.castView(view, R.id.lineItem, "field 'lineItem'");
    view = finder.findRequiredView(source, R.id.lineType, "field 'lineType'");
    target.lineType = finder.castView(view, R.id.lineType, "field 'lineType'");
    view = finder.findRequiredView(source, R.id.llItem1, "field 'llItem1'");
    target.llItem1 = finder.castView(view, R.id.llItem1, "field 'llItem1'");
    view = finder.findRequiredView(source, R.id.llItem2, "field 'llItem2'");
    target.llItem2 = finder.castView(view, R.id.llItem2, "field 'llItem2'");
    view = finder.findRequiredView(source, R.id.llItem3, "field 'llItem3'");
    target.llItem3 = finder.castView(view, R.id.llItem3, "field 'llItem3'");
    view = finder.findRequiredView(source, R.id.llItem4, "field 'llItem4'");
    target.llItem4 = finder.castView(view, R.id.llItem4, "field 'llItem4'");
    // Both buttons get their own listener but call the same target method; the fragment's onClick
    // tells them apart by view id. DebouncingOnClickListener ignores further clicks on any
    // debounced listener until the main thread has run again after the current click.
    view = finder.findRequiredView(source, R.id.btnItem, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btnType, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the view fields are nulled. The click listeners set in bind stay on the button views, and
   * the buttons themselves have no fields to clear.
   */
  @Override public void unbind(T target) {
    target.scoreinfo = null;
    target.userName = null;
    target.txtView = null;
    target.gridView = null;
    target.txtView1 = null;
    target.gridView1 = null;
    target.txtView2 = null;
    target.gridView2 = null;
    target.txtView3 = null;
    target.gridView3 = null;
    target.txtView4 = null;
    target.gridView4 = null;
    target.lineItem = null;
    target.lineType = null;
    target.llItem1 = null;
    target.llItem2 = null;
    target.llItem3 = null;
    target.llItem4 = null;
  }
}
