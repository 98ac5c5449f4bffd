/*
 * Connects the views of the note editor layout to NotesActivity's fields and sends clicks from 23
 * views to its single onClick. bind looks up each view by id through the Finder, casts and stores
 * 15 of them in the activity's fields, and gives every clickable view a listener that forwards to
 * onClick, which tells views apart by id. unbind clears those same 15 fields. The fields hold
 * views only between a bind and the following unbind.
 */
package com.renletix.aixuebentea.ui.pen;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebentea.R;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class NotesActivity$$ViewBinder<T extends com.renletix.aixuebentea.ui.pen.NotesActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup uses findRequiredView, whose last argument names the field or method in the error
   * raised when the layout has no view with that id. castView then converts the view to the
   * field's type, so a view of the wrong class fails here instead of at first use.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lcqDesignView, "field 'mPenCanvasView'");
    target.mPenCanvasView = finder.castView(view, R.id.lcqDesignView, "field 'mPenCanvasView'");
    // A view that is both a field and a click target is stored first, and the same view reference
    // then receives the listener.
    view = finder.findRequiredView(source, R.id.imgPen, "field 'imgPen' and method 'onClick'");
    target.imgPen = finder.castView(view, R.id.imgPen, "field 'imgPen'");
    // Every listener in this method forwards to the one target.onClick. A
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
    // handled, so a double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.imgRubber, "field 'imgRubber' and method 'onClick'");
    target.imgRubber = finder.castView(view, R.id.imgRubber, "field 'imgRubber'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.imgPenWeight, "field 'imgPenWeight' and method 'onClick'");
    target.imgPenWeight = finder.castView(view, R.id.imgPenWeight, "field 'imgPenWeight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Panels and non-button views such as this one are only stored, with no listener. Taps on them
    // are not routed to onClick.
    view = finder.findRequiredView(source, R.id.llPenWeight, "field 'llPenWeight'");
    target.llPenWeight = finder.castView(view, R.id.llPenWeight, "field 'llPenWeight'");
    view = finder.findRequiredView(source, R.id.imgPenColor, "field 'imgPenColor' and method 'onClick'");
    target.imgPenColor = finder.castView(view, R.id.imgPenColor, "field 'imgPenColor'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llPenColor, "field 'llPenColor'");
    target.llPenColor = finder.castView(view, R.id.llPenColor, "field 'llPenColor'");
    view = finder.findRequiredView(source, R.id.llPenRubber, "field 'llPenRubber'");
    target.llPenRubber = finder.castView(view, R.id.llPenRubber, "field 'llPenRubber'");
    view = finder.findRequiredView(source, R.id.rubberSize, "field 'rubberSize'");
    target.rubberSize = finder.castView(view, R.id.rubberSize, "field 'rubberSize'");
    view = finder.findRequiredView(source, R.id.rubberSeekBar, "field 'rubberSeekBar'");
    target.rubberSeekBar = finder.castView(view, R.id.rubberSeekBar, "field 'rubberSeekBar'");
    view = finder.findRequiredView(source, R.id.photoMore, "field 'photoMore'");
    target.photoMore = finder.castView(view, R.id.photoMore, "field 'photoMore'");
    view = finder.findRequiredView(source, R.id.tvPage, "field 'tvPage' and method 'onClick'");
    target.tvPage = finder.castView(view, R.id.tvPage, "field 'tvPage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.etName, "field 'etName'");
    target.etName = finder.castView(view, R.id.etName, "field 'etName'");
    view = finder.findRequiredView(source, R.id.imgUndo, "field 'imgUndo' and method 'onClick'");
    target.imgUndo = finder.castView(view, R.id.imgUndo, "field 'imgUndo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.imgRedo, "field 'imgRedo' and method 'onClick'");
    target.imgRedo = finder.castView(view, R.id.imgRedo, "field 'imgRedo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // From here on the views are click targets only. Each is looked up just to attach the listener
    // and is not kept in a field, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.imgClean, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.imgPhoto, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.addPage, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.deletePage, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.imgPenWeight0, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.imgPenWeight1, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.imgPenWeight2, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.imgPenWeight3, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.imgPenColorBlack, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.imgPenColorRed, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.imgPenColorYellow, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.imgPenColorBlue, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.imgPenColorGreen, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.nextBut, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.preBut, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.imgGrid, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls exactly the fields bind filled, so the activity stops referencing those views. The click
   * listeners are not removed; they stay on the views and still call target.onClick if those views
   * are tapped afterwards.
   */
  @Override public void unbind(T target) {
    target.mPenCanvasView = null;
    target.imgPen = null;
    target.imgRubber = null;
    target.imgPenWeight = null;
    target.llPenWeight = null;
    target.imgPenColor = null;
    target.llPenColor = null;
    target.llPenRubber = null;
    target.rubberSize = null;
    target.rubberSeekBar = null;
    target.photoMore = null;
    target.tvPage = null;
    target.etName = null;
    target.imgUndo = null;
    target.imgRedo = null;
  }
}
