/*
 * Copies each view in this screen's layout into the matching field of a UgeeLandActivity and
 * routes clicks to its single onClick method. bind runs once with the activity as source, and
 * onCreate calls ButterKnife.bind(this) right after setContentView so the views exist. Every
 * lookup is required, so one missing ID stops the whole bind with an exception. Clickable views
 * get a DebouncingOnClickListener that forwards the clicked view, so onClick tells buttons apart
 * only by view ID. unbind nulls the fields again but leaves the listeners on the views.
 */
package com.renletix.aixuebentea.ui.pen;

import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.ui.widget.LcqDesignViews;
import com.renletix.aixuebentea.ui.widget.UgeeMenuView;
import com.renletix.aixuebentea.ui.widget.VerticalSeekBar1;

/**
 * The generic bound lets this binder fill subclasses of UgeeLandActivity too, because it only
 * touches fields and the onClick method that UgeeLandActivity has.
 */
public class UgeeLandActivity$$ViewBinder<T extends UgeeLandActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView looks the ID up in source and throws when it is absent; castView then
    // checks the view's class, and the quoted description names the field in either error. Views
    // that need no click handling are bound in this single-expression form.
    target.recordBoardView = (LcqDesignViews) finder.castView((View) finder.findRequiredView(source, R.id.mLcqDesignViews, "field 'recordBoardView'"), R.id.mLcqDesignViews, "field 'recordBoardView'");
    target.canvasFrame = (FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.canvasFrame, "field 'canvasFrame'"), R.id.canvasFrame, "field 'canvasFrame'");
    // One local is reused for every clickable view so the same found instance gets both the field
    // assignment and the listener.
    View view;
    // For clickable views the description names both the field and onClick, since a failed lookup
    // breaks both bindings.
    view = (View) finder.findRequiredView(source, R.id.addBut, "field 'addBut' and method 'onClick'");
    target.addBut = (ImageButton) finder.castView(view, R.id.addBut, "field 'addBut'");
    // The debouncing listener ignores a further click, on this or any other view wired this way,
    // until a re-enable it posts after an accepted click has run on the main thread, so a fast
    // double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      // target is final in bind so the anonymous listener can capture it; each listener keeps a
      // reference to the activity for as long as its view holds it.
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // penBut starts with tag true, set in initView, so its first click takes penbutClick's
    // turn-off branch.
    view = (View) finder.findRequiredView(source, R.id.penBut, "field 'penBut' and method 'onClick'");
    target.penBut = (ImageButton) finder.castView(view, R.id.penBut, "field 'penBut'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.rubberBut, "field 'rubberBut' and method 'onClick'");
    target.rubberBut = (ImageButton) finder.castView(view, R.id.rubberBut, "field 'rubberBut'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.photoBut, "field 'photoBut' and method 'onClick'");
    target.photoBut = (ImageButton) finder.castView(view, R.id.photoBut, "field 'photoBut'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.weightBut, "field 'weightBut' and method 'onClick'");
    target.weightBut = (ImageButton) finder.castView(view, R.id.weightBut, "field 'weightBut'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.colorBut, "field 'colorBut' and method 'onClick'");
    target.colorBut = (ImageButton) finder.castView(view, R.id.colorBut, "field 'colorBut'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // cleanBut is only visible while the eraser is on; changeRubberStatus controls that, not this
    // binder.
    view = (View) finder.findRequiredView(source, R.id.cleanBut, "field 'cleanBut' and method 'onClick'");
    target.cleanBut = (ImageButton) finder.castView(view, R.id.cleanBut, "field 'cleanBut'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.cleanPhotoBut, "field 'cleanPhotoBut' and method 'onClick'");
    target.cleanPhotoBut = (ImageButton) finder.castView(view, R.id.cleanPhotoBut, "field 'cleanPhotoBut'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // topBlock1 and topBlock2 get no listener, so taps on them never reach onClick.
    target.topBlock1 = (ImageButton) finder.castView((View) finder.findRequiredView(source, R.id.topBlock1, "field 'topBlock1'"), R.id.topBlock1, "field 'topBlock1'");
    target.topBlock2 = (ImageButton) finder.castView((View) finder.findRequiredView(source, R.id.topBlock2, "field 'topBlock2'"), R.id.topBlock2, "field 'topBlock2'");
    // drawerBut opens the side drawer; onCreate hides it when the screen was started to return an
    // upload result.
    view = (View) finder.findRequiredView(source, R.id.drawerBut, "field 'drawerBut' and method 'onClick'");
    target.drawerBut = (ImageButton) finder.castView(view, R.id.drawerBut, "field 'drawerBut'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // deviceBut clicks start a pen connection attempt through checkDeviceConnStatus.
    view = (View) finder.findRequiredView(source, R.id.deviceBut, "field 'deviceBut' and method 'onClick'");
    target.deviceBut = (ImageButton) finder.castView(view, R.id.deviceBut, "field 'deviceBut'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.photoFitCenter, "field 'photoFitCenter' and method 'onClick'");
    target.photoFitCenter = (ImageButton) finder.castView(view, R.id.photoFitCenter, "field 'photoFitCenter'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.photoCenterCrop, "field 'photoCenterCrop' and method 'onClick'");
    target.photoCenterCrop = (ImageButton) finder.castView(view, R.id.photoCenterCrop, "field 'photoCenterCrop'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.photoRotate, "field 'photoRotate' and method 'onClick'");
    target.photoRotate = (ImageButton) finder.castView(view, R.id.photoRotate, "field 'photoRotate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.photoDelTarget, "field 'photoDelTarget' and method 'onClick'");
    target.photoDelTarget = (ImageButton) finder.castView(view, R.id.photoDelTarget, "field 'photoDelTarget'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // photoMore, weightMore and colorMore are the pop-out panels that the toolbar buttons show and
    // hide; they are bound as plain LinearLayouts with no listener of their own.
    target.photoMore = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.photoMore, "field 'photoMore'"), R.id.photoMore, "field 'photoMore'");
    // weightBut0 to weightBut3 each reach onClick, which maps them to pen widths 1, 2, 4 and 6.
    view = (View) finder.findRequiredView(source, R.id.weightBut0, "field 'weightBut0' and method 'onClick'");
    target.weightBut0 = (ImageButton) finder.castView(view, R.id.weightBut0, "field 'weightBut0'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.weightBut1, "field 'weightBut1' and method 'onClick'");
    target.weightBut1 = (ImageButton) finder.castView(view, R.id.weightBut1, "field 'weightBut1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.weightBut2, "field 'weightBut2' and method 'onClick'");
    target.weightBut2 = (ImageButton) finder.castView(view, R.id.weightBut2, "field 'weightBut2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.weightBut3, "field 'weightBut3' and method 'onClick'");
    target.weightBut3 = (ImageButton) finder.castView(view, R.id.weightBut3, "field 'weightBut3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.weightMore = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.weightMore, "field 'weightMore'"), R.id.weightMore, "field 'weightMore'");
    // The six color buttons reach onClick, which passes one color int per button to
    // changeColorState.
    view = (View) finder.findRequiredView(source, R.id.colorBlackBut, "field 'colorBlackBut' and method 'onClick'");
    target.colorBlackBut = (ImageButton) finder.castView(view, R.id.colorBlackBut, "field 'colorBlackBut'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.colorWhiteBut, "field 'colorWhiteBut' and method 'onClick'");
    target.colorWhiteBut = (ImageButton) finder.castView(view, R.id.colorWhiteBut, "field 'colorWhiteBut'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.colorRedBut, "field 'colorRedBut' and method 'onClick'");
    target.colorRedBut = (ImageButton) finder.castView(view, R.id.colorRedBut, "field 'colorRedBut'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.colorYellowBut, "field 'colorYellowBut' and method 'onClick'");
    target.colorYellowBut = (ImageButton) finder.castView(view, R.id.colorYellowBut, "field 'colorYellowBut'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.colorBlueBut, "field 'colorBlueBut' and method 'onClick'");
    target.colorBlueBut = (ImageButton) finder.castView(view, R.id.colorBlueBut, "field 'colorBlueBut'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.colorGreenBut, "field 'colorGreenBut' and method 'onClick'");
    target.colorGreenBut = (ImageButton) finder.castView(view, R.id.colorGreenBut, "field 'colorGreenBut'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.colorMore = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.colorMore, "field 'colorMore'"), R.id.colorMore, "field 'colorMore'");
    // addImageBut is a LinearLayout, not a button, yet it is wired the same way because
    // setOnClickListener is defined on View; the cast still has to match the layout's class or
    // castView throws.
    view = (View) finder.findRequiredView(source, R.id.addImageBut, "field 'addImageBut' and method 'onClick'");
    target.addImageBut = (LinearLayout) finder.castView(view, R.id.addImageBut, "field 'addImageBut'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.addNew, "field 'addNew' and method 'onClick'");
    target.addNew = (LinearLayout) finder.castView(view, R.id.addNew, "field 'addNew'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // addMore is the panel addButClick toggles; it has no listener.
    target.addMore = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.addMore, "field 'addMore'"), R.id.addMore, "field 'addMore'");
    // menuView is a custom view; the activity registers itself as its UgeeMenuInterface in
    // initView, not here.
    target.menuView = (UgeeMenuView) finder.castView((View) finder.findRequiredView(source, R.id.menuView, "field 'menuView'"), R.id.menuView, "field 'menuView'");
    // goToPicture, goToVideo and goToSetting are drawer entries; onClick closes the drawer on the
    // side that matches the orientation flag before starting another screen.
    view = (View) finder.findRequiredView(source, R.id.goToPicture, "field 'goToPicture' and method 'onClick'");
    target.goToPicture = (LinearLayout) finder.castView(view, R.id.goToPicture, "field 'goToPicture'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.goToVideo, "field 'goToVideo' and method 'onClick'");
    target.goToVideo = (LinearLayout) finder.castView(view, R.id.goToVideo, "field 'goToVideo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.goToSetting, "field 'goToSetting' and method 'onClick'");
    target.goToSetting = (LinearLayout) finder.castView(view, R.id.goToSetting, "field 'goToSetting'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The drawer container and its DrawerLayout are only used for open and close calls; the
    // DrawerLayout cast must match the layout or castView throws.
    target.navigationDrawer = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.navigation_drawer, "field 'navigationDrawer'"), R.id.navigation_drawer, "field 'navigationDrawer'");
    target.drawerLayout = (DrawerLayout) finder.castView((View) finder.findRequiredView(source, R.id.drawer_layout, "field 'drawerLayout'"), R.id.drawer_layout, "field 'drawerLayout'");
    // recordtime and notepage are text outputs: the recording clock and the page counter.
    target.recordtime = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.recordtime, "field 'recordtime'"), R.id.recordtime, "field 'recordtime'");
    target.notepage = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.notepage, "field 'notepage'"), R.id.notepage, "field 'notepage'");
    target.rubberMore = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.rubberMore, "field 'rubberMore'"), R.id.rubberMore, "field 'rubberMore'");
    target.rubberSize = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.rubberSize, "field 'rubberSize'"), R.id.rubberSize, "field 'rubberSize'");
    // The eraser seek bar is cast here but gets its change listener in initView, where the
    // activity registers itself.
    target.rubberSeekBar = (VerticalSeekBar1) finder.castView((View) finder.findRequiredView(source, R.id.rubberSeekBar, "field 'rubberSeekBar'"), R.id.rubberSeekBar, "field 'rubberSeekBar'");
    // addResultFile is bound last though the activity declares it before addMore; the order only
    // decides which missing view is reported first.
    view = (View) finder.findRequiredView(source, R.id.addResultFile, "field 'addResultFile' and method 'onClick'");
    target.addResultFile = (LinearLayout) finder.castView(view, R.id.addResultFile, "field 'addResultFile'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears every field bind set, in the same order, so the activity no longer refers to views of a
   * torn-down layout; the click listeners stay attached and still point at the target.
   */
  @Override public void unbind(T target) {
    target.recordBoardView = null;
    target.canvasFrame = null;
    target.addBut = null;
    target.penBut = null;
    target.rubberBut = null;
    target.photoBut = null;
    target.weightBut = null;
    target.colorBut = null;
    target.cleanBut = null;
    target.cleanPhotoBut = null;
    target.topBlock1 = null;
    target.topBlock2 = null;
    target.drawerBut = null;
    target.deviceBut = null;
    target.photoFitCenter = null;
    target.photoCenterCrop = null;
    target.photoRotate = null;
    target.photoDelTarget = null;
    target.photoMore = null;
    target.weightBut0 = null;
    target.weightBut1 = null;
    target.weightBut2 = null;
    target.weightBut3 = null;
    target.weightMore = null;
    target.colorBlackBut = null;
    target.colorWhiteBut = null;
    target.colorRedBut = null;
    target.colorYellowBut = null;
    target.colorBlueBut = null;
    target.colorGreenBut = null;
    target.colorMore = null;
    target.addImageBut = null;
    target.addNew = null;
    target.addMore = null;
    target.menuView = null;
    target.goToPicture = null;
    target.goToVideo = null;
    target.goToSetting = null;
    target.navigationDrawer = null;
    target.drawerLayout = null;
    target.recordtime = null;
    target.notepage = null;
    target.rubberMore = null;
    target.rubberSize = null;
    target.rubberSeekBar = null;
    target.addResultFile = null;
  }
}
