/*
 * Connects UgeeActivity's layout to its fields and click handling. bind looks up each view in
 * source by resource id through the Finder, casts it to the field's type and stores it on the
 * target; for the clickable views it also installs a listener that forwards to target.onClick.
 * unbind later clears every field that bind set. Each lookup is required, so binding has to run
 * after the activity's content view exists, and a missing id stops binding at that view. The
 * field-to-id pairs here must stay in step with the @Bind and @OnClick annotations on the
 * activity.
 */
package com.renletix.aixuebentea.ui.pen;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebentea.R;

/**
 * Typed on T extends UgeeActivity, so the same binder also serves subclasses of the activity.
 */
public class UgeeActivity$$ViewBinder<T extends UgeeActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * For an activity, source is the activity itself. findRequiredView throws, quoting the given
     * description, when the id is absent. castView casts the view to the field's declared type and
     * reports the same description if the types do not match.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // One holder, reused for each looked-up view before it is cast and stored on the target.
        View view;
        // The field name differs from the id: recordBoardView is filled from mLcqDesignViews.
        view = (View) finder.findRequiredView(source, R.id.mLcqDesignViews, "field 'recordBoardView'");
        target.recordBoardView = finder.castView(view, R.id.mLcqDesignViews, "field 'recordBoardView'");
        // canvasFrame is bound as a field only and gets no click handling.
        view = (View) finder.findRequiredView(source, R.id.canvasFrame, "field 'canvasFrame'");
        target.canvasFrame = finder.castView(view, R.id.canvasFrame, "field 'canvasFrame'");
        // The description names both the field and onClick, so an error for a missing addBut shows
        // that both depend on it.
        view = (View) finder.findRequiredView(source, R.id.addBut, "field 'addBut' and method 'onClick'");
        target.addBut = finder.castView(view, R.id.addBut, "field 'addBut'");
        // DebouncingOnClickListener ignores a click that arrives before an earlier click's
        // handling has finished posting, so rapid taps run onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every listener forwards to the same target.onClick, which switches on v.getId().
                // A button added here needs a matching case there.
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.penBut, "field 'penBut' and method 'onClick'");
        target.penBut = finder.castView(view, R.id.penBut, "field 'penBut'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.rubberBut, "field 'rubberBut' and method 'onClick'");
        target.rubberBut = finder.castView(view, R.id.rubberBut, "field 'rubberBut'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // photoBut toggles the photoMore panel through photoClick.
        view = (View) finder.findRequiredView(source, R.id.photoBut, "field 'photoBut' and method 'onClick'");
        target.photoBut = finder.castView(view, R.id.photoBut, "field 'photoBut'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.weightBut, "field 'weightBut' and method 'onClick'");
        target.weightBut = finder.castView(view, R.id.weightBut, "field 'weightBut'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.colorBut, "field 'colorBut' and method 'onClick'");
        target.colorBut = finder.castView(view, R.id.colorBut, "field 'colorBut'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // cleanBut asks for confirmation in onClick before clearing the canvas, and the activity
        // shows it only in eraser mode.
        view = (View) finder.findRequiredView(source, R.id.cleanBut, "field 'cleanBut' and method 'onClick'");
        target.cleanBut = finder.castView(view, R.id.cleanBut, "field 'cleanBut'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // cleanPhotoBut also opens a confirmation dialog in onClick.
        view = (View) finder.findRequiredView(source, R.id.cleanPhotoBut, "field 'cleanPhotoBut' and method 'onClick'");
        target.cleanPhotoBut = finder.castView(view, R.id.cleanPhotoBut, "field 'cleanPhotoBut'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // topBlock1 and topBlock2 are bound as fields only and get no listener; the activity
        // toggles topBlock1's visibility.
        view = (View) finder.findRequiredView(source, R.id.topBlock1, "field 'topBlock1'");
        target.topBlock1 = finder.castView(view, R.id.topBlock1, "field 'topBlock1'");
        view = (View) finder.findRequiredView(source, R.id.topBlock2, "field 'topBlock2'");
        target.topBlock2 = finder.castView(view, R.id.topBlock2, "field 'topBlock2'");
        // drawerBut opens the navigation drawer; the activity hides it when started for a result.
        view = (View) finder.findRequiredView(source, R.id.drawerBut, "field 'drawerBut' and method 'onClick'");
        target.drawerBut = finder.castView(view, R.id.drawerBut, "field 'drawerBut'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // deviceBut starts the USB connection or the Bluetooth device selection, and its icon
        // reflects the connection state.
        view = (View) finder.findRequiredView(source, R.id.deviceBut, "field 'deviceBut' and method 'onClick'");
        target.deviceBut = finder.castView(view, R.id.deviceBut, "field 'deviceBut'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The photo panel buttons forward to onClick like the rest. The activity has no case for
        // fit-center, center-crop or rotate, so those clicks end in its default branch.
        view = (View) finder.findRequiredView(source, R.id.photoFitCenter, "field 'photoFitCenter' and method 'onClick'");
        target.photoFitCenter = finder.castView(view, R.id.photoFitCenter, "field 'photoFitCenter'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.photoCenterCrop, "field 'photoCenterCrop' and method 'onClick'");
        target.photoCenterCrop = finder.castView(view, R.id.photoCenterCrop, "field 'photoCenterCrop'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.photoRotate, "field 'photoRotate' and method 'onClick'");
        target.photoRotate = finder.castView(view, R.id.photoRotate, "field 'photoRotate'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.photoDelTarget, "field 'photoDelTarget' and method 'onClick'");
        target.photoDelTarget = finder.castView(view, R.id.photoDelTarget, "field 'photoDelTarget'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The panel containers photoMore, weightMore, colorMore and addMore are bound only so
        // their visibility can be changed.
        view = (View) finder.findRequiredView(source, R.id.photoMore, "field 'photoMore'");
        target.photoMore = finder.castView(view, R.id.photoMore, "field 'photoMore'");
        // In onClick the four width buttons map to widths 1, 2, 4 and 6.
        view = (View) finder.findRequiredView(source, R.id.weightBut0, "field 'weightBut0' and method 'onClick'");
        target.weightBut0 = finder.castView(view, R.id.weightBut0, "field 'weightBut0'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.weightBut1, "field 'weightBut1' and method 'onClick'");
        target.weightBut1 = finder.castView(view, R.id.weightBut1, "field 'weightBut1'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.weightBut2, "field 'weightBut2' and method 'onClick'");
        target.weightBut2 = finder.castView(view, R.id.weightBut2, "field 'weightBut2'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.weightBut3, "field 'weightBut3' and method 'onClick'");
        target.weightBut3 = finder.castView(view, R.id.weightBut3, "field 'weightBut3'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.weightMore, "field 'weightMore'");
        target.weightMore = finder.castView(view, R.id.weightMore, "field 'weightMore'");
        // The color buttons forward to onClick, which passes a color value to changeColorState.
        view = (View) finder.findRequiredView(source, R.id.colorBlackBut, "field 'colorBlackBut' and method 'onClick'");
        target.colorBlackBut = finder.castView(view, R.id.colorBlackBut, "field 'colorBlackBut'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.colorWhiteBut, "field 'colorWhiteBut' and method 'onClick'");
        target.colorWhiteBut = finder.castView(view, R.id.colorWhiteBut, "field 'colorWhiteBut'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.colorRedBut, "field 'colorRedBut' and method 'onClick'");
        target.colorRedBut = finder.castView(view, R.id.colorRedBut, "field 'colorRedBut'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.colorYellowBut, "field 'colorYellowBut' and method 'onClick'");
        target.colorYellowBut = finder.castView(view, R.id.colorYellowBut, "field 'colorYellowBut'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.colorBlueBut, "field 'colorBlueBut' and method 'onClick'");
        target.colorBlueBut = finder.castView(view, R.id.colorBlueBut, "field 'colorBlueBut'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.colorGreenBut, "field 'colorGreenBut' and method 'onClick'");
        target.colorGreenBut = finder.castView(view, R.id.colorGreenBut, "field 'colorGreenBut'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.colorMore, "field 'colorMore'");
        target.colorMore = finder.castView(view, R.id.colorMore, "field 'colorMore'");
        // addImageBut opens the image picker, but onClick refuses while a recording is running and
        // not paused.
        view = (View) finder.findRequiredView(source, R.id.addImageBut, "field 'addImageBut' and method 'onClick'");
        target.addImageBut = finder.castView(view, R.id.addImageBut, "field 'addImageBut'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // addNew starts a new note key.
        view = (View) finder.findRequiredView(source, R.id.addNew, "field 'addNew' and method 'onClick'");
        target.addNew = finder.castView(view, R.id.addNew, "field 'addNew'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.addMore, "field 'addMore'");
        target.addMore = finder.castView(view, R.id.addMore, "field 'addMore'");
        // menuView is cast to UgeeMenuView, the activity's field type; a view of another class at
        // this id fails the cast.
        view = (View) finder.findRequiredView(source, R.id.menuView, "field 'menuView'");
        target.menuView = finder.castView(view, R.id.menuView, "field 'menuView'");
        // The three navigation entries close the drawer and open the picture list, the video list
        // or settings.
        view = (View) finder.findRequiredView(source, R.id.goToPicture, "field 'goToPicture' and method 'onClick'");
        target.goToPicture = finder.castView(view, R.id.goToPicture, "field 'goToPicture'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.goToVideo, "field 'goToVideo' and method 'onClick'");
        target.goToVideo = finder.castView(view, R.id.goToVideo, "field 'goToVideo'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.goToSetting, "field 'goToSetting' and method 'onClick'");
        target.goToSetting = finder.castView(view, R.id.goToSetting, "field 'goToSetting'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // navigationDrawer is filled from navigation_drawer; only the spelling of the id and the
        // field name differ.
        view = (View) finder.findRequiredView(source, R.id.navigation_drawer, "field 'navigationDrawer'");
        target.navigationDrawer = finder.castView(view, R.id.navigation_drawer, "field 'navigationDrawer'");
        // drawerLayout is the DrawerLayout that the activity opens and closes from the start or
        // end edge.
        view = (View) finder.findRequiredView(source, R.id.drawer_layout, "field 'drawerLayout'");
        target.drawerLayout = finder.castView(view, R.id.drawer_layout, "field 'drawerLayout'");
        // recordtime shows the elapsed recording time and is visible only while recording.
        view = (View) finder.findRequiredView(source, R.id.recordtime, "field 'recordtime'");
        target.recordtime = finder.castView(view, R.id.recordtime, "field 'recordtime'");
        // notepage shows the current and total page in the form page/total.
        view = (View) finder.findRequiredView(source, R.id.notepage, "field 'notepage'");
        target.notepage = finder.castView(view, R.id.notepage, "field 'notepage'");
        // rubberMore, rubberSize and rubberSeekBar together make up the eraser size panel.
        view = (View) finder.findRequiredView(source, R.id.rubberMore, "field 'rubberMore'");
        target.rubberMore = finder.castView(view, R.id.rubberMore, "field 'rubberMore'");
        view = (View) finder.findRequiredView(source, R.id.rubberSize, "field 'rubberSize'");
        target.rubberSize = finder.castView(view, R.id.rubberSize, "field 'rubberSize'");
        // The seek bar gets no listener here; the activity registers itself as its change listener
        // in initView.
        view = (View) finder.findRequiredView(source, R.id.rubberSeekBar, "field 'rubberSeekBar'");
        target.rubberSeekBar = finder.castView(view, R.id.rubberSeekBar, "field 'rubberSeekBar'");
        // addResultFile is the last clickable view; in onClick it loads a shared file or opens a
        // chooser.
        view = (View) finder.findRequiredView(source, R.id.addResultFile, "field 'addResultFile' and method 'onClick'");
        target.addResultFile = finder.castView(view, R.id.addResultFile, "field 'addResultFile'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    /**
     * Clears every field that bind set, so the activity holds no view references afterwards; the
     * click listeners stay attached to the views themselves.
     */
    @Override
    public void unbind(T target) {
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
