/*
 * Connects the views of an inflated lesson-exam layout to the fields of a LessonExamItemFragment
 * and sends taps on two buttons to its onClick. unbind sets the same eighteen fields back to null.
 * bind must run only once the layout exists, because every lookup is a required one. Between the
 * two calls the fragment holds direct references into that view tree.
 */
package com.renletix.aixuebentea.ui.lesson.fregment;

import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.ui.widget.NoScrollGridView;

/**
 * The bound T accepts any subclass of LessonExamItemFragment. Only the fields declared on that
 * class are written, so subclasses bind the same way.
 */
public class LessonExamItemFragment$$ViewBinder<T extends LessonExamItemFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Each field is looked up by its layout id in source and cast to the field's type.
    // findRequiredView fails instead of returning null when the id is absent, and castView fails
    // when the view has the wrong class. The quoted text names the field in either failure
    // message, so a layout lacking any of these ids stops binding at that line.
    target.scoreinfo = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.scoreinfo, "field 'scoreinfo'"), R.id.scoreinfo, "field 'scoreinfo'");
    target.userName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.userName, "field 'userName'"), R.id.userName, "field 'userName'");
    target.txtView = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.txtview, "field 'txtView'"), R.id.txtview, "field 'txtView'");
    // gridView is a plain GridView, while gridView1 to gridView4 are NoScrollGridView. The layout
    // must declare matching view classes at those ids, or the cast fails.
    target.gridView = (GridView) finder.castView((View) finder.findRequiredView(source, R.id.gridView, "field 'gridView'"), R.id.gridView, "field 'gridView'");
    target.txtView1 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.txtview1, "field 'txtView1'"), R.id.txtview1, "field 'txtView1'");
    target.gridView1 = (NoScrollGridView) finder.castView((View) finder.findRequiredView(source, R.id.gridView1, "field 'gridView1'"), R.id.gridView1, "field 'gridView1'");
    target.txtView2 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.txtview2, "field 'txtView2'"), R.id.txtview2, "field 'txtView2'");
    target.gridView2 = (NoScrollGridView) finder.castView((View) finder.findRequiredView(source, R.id.gridView2, "field 'gridView2'"), R.id.gridView2, "field 'gridView2'");
    target.txtView3 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.txtview3, "field 'txtView3'"), R.id.txtview3, "field 'txtView3'");
    target.gridView3 = (NoScrollGridView) finder.castView((View) finder.findRequiredView(source, R.id.gridView3, "field 'gridView3'"), R.id.gridView3, "field 'gridView3'");
    target.txtView4 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.txtview4, "field 'txtView4'"), R.id.txtview4, "field 'txtView4'");
    target.gridView4 = (NoScrollGridView) finder.castView((View) finder.findRequiredView(source, R.id.gridView4, "field 'gridView4'"), R.id.gridView4, "field 'gridView4'");
    // The fragment shows exactly one of lineItem and lineType at a time. Each llItem block is
    // shown or hidden whole, depending on whether its question group has items.
    target.lineItem = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.lineItem, "field 'lineItem'"), R.id.lineItem, "field 'lineItem'");
    target.lineType = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.lineType, "field 'lineType'"), R.id.lineType, "field 'lineType'");
    target.llItem1 = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.llItem1, "field 'llItem1'"), R.id.llItem1, "field 'llItem1'");
    target.llItem2 = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.llItem2, "field 'llItem2'"), R.id.llItem2, "field 'llItem2'");
    target.llItem3 = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.llItem3, "field 'llItem3'"), R.id.llItem3, "field 'llItem3'");
    target.llItem4 = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.llItem4, "field 'llItem4'"), R.id.llItem4, "field 'llItem4'");
    ((View) finder.findRequiredView(source, R.id.btnItem, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View view
      ) {
        target.onClick(view);
      }
    });
    ((View) finder.findRequiredView(source, R.id.btnType, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View view
      ) {
        target.onClick(view);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Every view field set in bind is cleared here, so the fragment keeps no reference to the old
    // view tree. The click listeners remain attached to the buttons themselves, which are not
    // fields.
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
