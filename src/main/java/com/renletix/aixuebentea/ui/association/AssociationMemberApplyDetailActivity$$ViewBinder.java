/*
 * Binds the application-detail views into the activity and wires its two buttons through
 * ButterKnife. bind looks up each required view by id and casts it to the field's type. The pass
 * and reject views each get a DebouncingOnClickListener that forwards to target.onClick, and that
 * method tells the two apart by view id. unbind nulls all eight fields but does not remove the
 * click listeners from the views.
 */
package com.renletix.aixuebentea.ui.association;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebentea.R;

public class AssociationMemberApplyDetailActivity$$ViewBinder<T extends AssociationMemberApplyDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.stvUser = finder.castView(finder.findRequiredView(source, R.id.stvUser, "field 'stvUser'"), R.id.stvUser, "field 'stvUser'");
        target.stvTime = finder.castView(finder.findRequiredView(source, R.id.stvTime, "field 'stvTime'"), R.id.stvTime, "field 'stvTime'");
        target.etSelf = finder.castView(finder.findRequiredView(source, R.id.etSelf, "field 'etSelf'"), R.id.etSelf, "field 'etSelf'");
        target.etReason = finder.castView(finder.findRequiredView(source, R.id.etReason, "field 'etReason'"), R.id.etReason, "field 'etReason'");
        // The found View is kept in a local so it can be cast into the field and also receive the
        // click listener.
        View view = finder.findRequiredView(source, R.id.tvPass, "field 'tvPass' and method 'onClick'");
        target.tvPass = finder.castView(view, R.id.tvPass, "field 'tvPass'");
        // DebouncingOnClickListener filters out rapid repeat clicks, so a double tap does not send
        // a second review request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The same local is reused for the reject button, which is bound and wired exactly like
        // the pass button.
        view = finder.findRequiredView(source, R.id.tvNotPass, "field 'tvNotPass' and method 'onClick'");
        target.tvNotPass = finder.castView(view, R.id.tvNotPass, "field 'tvNotPass'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The review summary and the audit button row are bound last; setData shows exactly one of
        // the two.
        target.stvAuditMsg = finder.castView(finder.findRequiredView(source, R.id.stvAuditMsg, "field 'stvAuditMsg'"), R.id.stvAuditMsg, "field 'stvAuditMsg'");
        target.llAudit = finder.castView(finder.findRequiredView(source, R.id.llAudit, "field 'llAudit'"), R.id.llAudit, "field 'llAudit'");
    }

    @Override
    public void unbind(T target) {
        target.stvUser = null;
        target.stvTime = null;
        target.etSelf = null;
        target.etReason = null;
        target.tvPass = null;
        target.tvNotPass = null;
        target.stvAuditMsg = null;
        target.llAudit = null;
    }
}
