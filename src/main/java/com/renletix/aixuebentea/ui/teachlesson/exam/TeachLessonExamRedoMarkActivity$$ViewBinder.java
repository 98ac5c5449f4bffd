/*
 * Links the activity's fields to views found by id in the given source, and sends clicks on six
 * buttons to the activity's single onClick method. bind must run once the layout exists, because
 * every lookup is a required one. unbind later clears the same eleven fields. The view passed to
 * onClick is the clicked button itself, so the handler tells the buttons apart by id.
 */
package com.renletix.aixuebentea.ui.teachlesson.exam;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.github.barteksc.pdfviewer.PDFView;
import com.renletix.aixuebentea.R;

public class TeachLessonExamRedoMarkActivity$$ViewBinder<T extends TeachLessonExamRedoMarkActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup. Each findRequiredView result is cast to the
        // declared field type, and the quoted text names the field or method in any failure
        // message.
        View view;
        view = finder.findRequiredView(source, R.id.question, "field 'question'");
        target.question = finder.castView(view, R.id.question, "field 'question'");
        view = finder.findRequiredView(source, R.id.btnPre, "field 'btnPre' and method 'onClick'");
        target.btnPre = finder.castView(view, R.id.btnPre, "field 'btnPre'");
        // The debouncing listener ignores a second click that arrives while a first is still being
        // handled in the same frame, so a quick double tap on a button that posts a request fires
        // it once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.btnNext, "field 'btnNext' and method 'onClick'");
        target.btnNext = finder.castView(view, R.id.btnNext, "field 'btnNext'");
        // This button and btnPre both reach the same onClick, which reads the view id to decide
        // the step direction.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.spinnerCurrent, "field 'spinnerCurrent'");
        target.spinnerCurrent = finder.castView(view, R.id.spinnerCurrent, "field 'spinnerCurrent'");
        view = finder.findRequiredView(source, R.id.btnMarkSave, "field 'btnMarkSave' and method 'onClick'");
        target.btnMarkSave = finder.castView(view, R.id.btnMarkSave, "field 'btnMarkSave'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.btnMarkFinish, "field 'btnMarkFinish' and method 'onClick'");
        target.btnMarkFinish = finder.castView(view, R.id.btnMarkFinish, "field 'btnMarkFinish'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.btnShowPaper, "field 'btnShowPaper' and method 'onClick'");
        target.btnShowPaper = finder.castView(view, R.id.btnShowPaper, "field 'btnShowPaper'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.pdfview, "field 'pdfview'");
        target.pdfview = finder.castView(view, R.id.pdfview, "field 'pdfview'");
        // The root layout is stored under the field name mViewGroup rather than a name matching
        // its id.
        view = finder.findRequiredView(source, R.id.root, "field 'mViewGroup'");
        target.mViewGroup = finder.castView(view, R.id.root, "field 'mViewGroup'");
        view = finder.findRequiredView(source, R.id.llAll, "field 'llAll'");
        target.llAll = finder.castView(view, R.id.llAll, "field 'llAll'");
        view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
        target.scrollView = finder.castView(view, R.id.scrollView, "field 'scrollView'");
        // btnShowAnalysis gets a listener but no field, which is why unbind has nothing to clear
        // for it.
        view = finder.findRequiredView(source, R.id.btnShowAnalysis, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.question = null;
        target.btnPre = null;
        target.btnNext = null;
        target.spinnerCurrent = null;
        target.btnMarkSave = null;
        target.btnMarkFinish = null;
        target.btnShowPaper = null;
        target.pdfview = null;
        target.mViewGroup = null;
        target.llAll = null;
        target.scrollView = null;
    }
}
