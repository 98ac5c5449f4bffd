/*
 * Connects NotesLandActivity's layout views to its fields and click handling through ButterKnife's
 * ViewBinder interface. bind looks up each view by id in the source, casts it to the declared
 * field type and stores it on the target. For clickable views it also attaches a listener that
 * forwards to the target's single onClick method, which tells the views apart by id. Some views
 * are fetched only to receive a listener and get no field. unbind clears the same fields again, so
 * it is the counterpart of bind once the views are released.
 */
package com.renletix.aixuebentea.ui.pen;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebentea.R;

/**
 * Generic in T so a subclass of NotesLandActivity can be bound with the same assignments; the
 * activity's bound fields have package access, which is why this class sits in the same package.
 */
public class NotesLandActivity$$ViewBinder<T extends NotesLandActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView reports an error when the id is absent from the layout instead of
        // returning null, and the quoted text names the field or method so that error says what
        // could not be bound; castView then casts to the declared field type, here NoteView.
        view = finder.findRequiredView(source, R.id.lcqDesignView, "field 'mPenCanvasView'");
        target.mPenCanvasView = finder.castView(view, R.id.lcqDesignView, "field 'mPenCanvasView'");
        // When the description names both a field and method 'onClick', the same view is stored on
        // the target and also gets a click listener.
        view = finder.findRequiredView(source, R.id.imgPen, "field 'imgPen' and method 'onClick'");
        target.imgPen = finder.castView(view, R.id.imgPen, "field 'imgPen'");
        // DebouncingOnClickListener filters rapid repeat clicks and calls doClick only for
        // accepted ones; every listener here passes the clicked view on unchanged, so the target's
        // onClick must have a case for each of these ids or the tap does nothing.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.imgRubber, "field 'imgRubber' and method 'onClick'");
        target.imgRubber = finder.castView(view, R.id.imgRubber, "field 'imgRubber'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.imgPenWeight, "field 'imgPenWeight' and method 'onClick'");
        target.imgPenWeight = finder.castView(view, R.id.imgPenWeight, "field 'imgPenWeight'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Panels and display views like this one get a field only and no listener; the activity
        // shows, hides or fills them itself.
        view = finder.findRequiredView(source, R.id.llPenWeight, "field 'llPenWeight'");
        target.llPenWeight = finder.castView(view, R.id.llPenWeight, "field 'llPenWeight'");
        view = finder.findRequiredView(source, R.id.imgPenColor, "field 'imgPenColor' and method 'onClick'");
        target.imgPenColor = finder.castView(view, R.id.imgPenColor, "field 'imgPenColor'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.llPenColor, "field 'llPenColor'");
        target.llPenColor = finder.castView(view, R.id.llPenColor, "field 'llPenColor'");
        view = finder.findRequiredView(source, R.id.llPenRubber, "field 'llPenRubber'");
        target.llPenRubber = finder.castView(view, R.id.llPenRubber, "field 'llPenRubber'");
        view = finder.findRequiredView(source, R.id.rubberSize, "field 'rubberSize'");
        target.rubberSize = finder.castView(view, R.id.rubberSize, "field 'rubberSize'");
        // The seek bar is only stored here; the activity attaches its own change listener to it in
        // initUI.
        view = finder.findRequiredView(source, R.id.rubberSeekBar, "field 'rubberSeekBar'");
        target.rubberSeekBar = finder.castView(view, R.id.rubberSeekBar, "field 'rubberSeekBar'");
        view = finder.findRequiredView(source, R.id.photoMore, "field 'photoMore'");
        target.photoMore = finder.castView(view, R.id.photoMore, "field 'photoMore'");
        // tvPage is a text view that is also clickable; the activity handles a tap on it the same
        // way as the grid button.
        view = finder.findRequiredView(source, R.id.tvPage, "field 'tvPage' and method 'onClick'");
        target.tvPage = finder.castView(view, R.id.tvPage, "field 'tvPage'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.etName, "field 'etName'");
        target.etName = finder.castView(view, R.id.etName, "field 'etName'");
        view = finder.findRequiredView(source, R.id.imgUndo, "field 'imgUndo' and method 'onClick'");
        target.imgUndo = finder.castView(view, R.id.imgUndo, "field 'imgUndo'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.imgRedo, "field 'imgRedo' and method 'onClick'");
        target.imgRedo = finder.castView(view, R.id.imgRedo, "field 'imgRedo'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // From here on each id is wired for clicks only and no field keeps the view, so the
        // activity reaches these views only through the View handed to onClick.
        view = finder.findRequiredView(source, R.id.imgClean, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.imgPhoto, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.addPage, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.deletePage, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.imgPenWeight0, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.imgPenWeight1, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.imgPenWeight2, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.imgPenWeight3, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.imgPenColorBlack, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.imgPenColorRed, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.imgPenColorYellow, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.imgPenColorBlue, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.imgPenColorGreen, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.nextBut, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.preBut, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.imgGrid, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    /**
     * Nulls the fifteen fields set in bind so the target no longer holds those views; the click
     * listeners attached in bind stay on the views and are not removed here.
     */
    @Override
    public void unbind(T target) {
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
