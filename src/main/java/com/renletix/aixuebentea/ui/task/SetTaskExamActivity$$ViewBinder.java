/*
 * Wires SetTaskExamActivity to its inflated layout through ButterKnife. bind looks up four views
 * by id and stores them in the activity's fields. It then gives fourteen controls a click
 * listener, and every one of them forwards to the single onClick method, which picks its action by
 * the view's id. unbind clears the four view fields so the activity no longer holds those views,
 * while the click listeners stay attached to their views.
 */
package com.renletix.aixuebentea.ui.task;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.ui.widget.RichEditor;

public class SetTaskExamActivity$$ViewBinder<T extends SetTaskExamActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.llExam, "field 'llExam'");
        target.llExam = finder.castView(view, R.id.llExam, "field 'llExam'");
        view = finder.findRequiredView(source, R.id.lin_rich_bar_text_size, "field 'lin_rich_bar_text_size'");
        target.lin_rich_bar_text_size = finder.castView(view, R.id.lin_rich_bar_text_size, "field 'lin_rich_bar_text_size'");
        // The divider field is a plain View, so it is assigned directly without a cast.
        view = finder.findRequiredView(source, R.id.lin_rich_bar_text_size_divider, "field 'lin_rich_bar_text_size_divider'");
        target.lin_rich_bar_text_size_divider = view;
        view = finder.findRequiredView(source, R.id.et_edit_diary_content, "field 'mEtEditDiaryContent'");
        target.mEtEditDiaryContent = finder.castView(view, R.id.et_edit_diary_content, "field 'mEtEditDiaryContent'");
        // Each listener is a DebouncingOnClickListener, which ignores a second click that arrives
        // before the first has been dispatched. A quick double tap on Save or an add button
        // therefore runs onClick only once.
        view = finder.findRequiredView(source, R.id.tvAddChoose, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // p0 is the clicked control itself, and target.onClick decides what to do from its
                // id, so the same forwarding body serves every control.
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tvAddOther, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tvSave, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_rich_bar_bold, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_rich_bar_strike_through, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_rich_bar_bullet, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_rich_bar_list_number, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_rich_bar_text_color, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_rich_bar_insert_image, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_rich_bar_underline, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // This control only shows or hides the size panel bound above, while the increase,
        // decrease and default buttons below change the editor's heading level.
        view = finder.findRequiredView(source, R.id.btn_rich_bar_text_size, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_default_text_size, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_rich_bar_text_size_increase, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_rich_bar_text_size_decrease, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Only the four fields assigned in bind are cleared. After this the activity's view fields are
     * null and must not be used until bind runs again.
     */
    @Override
    public void unbind(T target) {
        target.llExam = null;
        target.lin_rich_bar_text_size = null;
        target.lin_rich_bar_text_size_divider = null;
        target.mEtEditDiaryContent = null;
    }
}
