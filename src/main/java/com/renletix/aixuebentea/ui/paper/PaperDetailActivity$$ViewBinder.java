/*
 * Binds PaperDetailActivity's view fields to the views in its layout and sends clicks on eight of
 * those views to the activity's single onClick method. bind looks up each id in source with
 * findRequiredView, which throws an error naming the field when the id is absent. castView then
 * converts the view to the field's declared type. Ids that carry both a field and a click handler
 * are looked up once into a local variable, so the same view gets the field assignment and the
 * listener. unbind clears every field that bind sets.
 */
package com.renletix.aixuebentea.ui.paper;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;

/**
 * The binder is typed on T, so it works for PaperDetailActivity and any subclass. bind writes the
 * target's package-visible fields directly, so those fields cannot be private.
 */
public class PaperDetailActivity$$ViewBinder<T extends com.renletix.aixuebentea.ui.paper.PaperDetailActivity> implements ButterKnife.ViewBinder<T>
{
    /**
     * Finder hides where views are looked up from source, so one bind body serves each kind of
     * source. Each lookup is independent of the others. Any missing id stops the whole bind with
     * an exception, so the fields after it are left unset.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source)
    {
        // The description string only appears in the error message. castView throws if the view
        // found under R.id.tvName is not a TextView, for example if the layout changes that id to
        // another widget type.
        target.tvName = ((android.widget.TextView) finder.castView(finder.findRequiredView(source, R.id.tvName, "field 'tvName'"), R.id.tvName, "field 'tvName'"));
        target.stvSubject = ((com.xuexiang.xui.widget.textview.supertextview.SuperTextView) finder.castView(finder.findRequiredView(source, R.id.stvSubject, "field 'stvSubject'"), R.id.stvSubject, "field 'stvSubject'"));
        target.stvStartTime = ((com.xuexiang.xui.widget.textview.supertextview.SuperTextView) finder.castView(finder.findRequiredView(source, R.id.stvStartTime, "field 'stvStartTime'"), R.id.stvStartTime, "field 'stvStartTime'"));
        target.stvEndTime = ((com.xuexiang.xui.widget.textview.supertextview.SuperTextView) finder.castView(finder.findRequiredView(source, R.id.stvEndTime, "field 'stvEndTime'"), R.id.stvEndTime, "field 'stvEndTime'"));
        {
            android.view.View view;
            // A local is needed because this id has both a field and a click listener. The
            // description names both, so the error for a missing view reports every binding it
            // breaks.
            view = finder.findRequiredView(source, R.id.stvDesc, "field 'stvDesc' and method 'onClick'");
            target.stvDesc = ((com.xuexiang.xui.widget.textview.supertextview.SuperTextView) finder.castView(view, R.id.stvDesc, "field 'stvDesc'"));
            // DebouncingOnClickListener drops a click that arrives before clicks are re-enabled on
            // the main thread. A fast double tap on this row therefore calls onClick only once.
            view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener()
            {
                @Override
                public void doClick(android.view.View p0)
                {
                    // Every listener forwards to the same target.onClick, which tells the views
                    // apart by their ids.
                    target.onClick(p0);
                }
            });
        }
        // tvDesc is the body that a click on the stvDesc row shows and hides. It has no listener
        // of its own.
        target.tvDesc = ((android.widget.TextView) finder.castView(finder.findRequiredView(source, R.id.tvDesc, "field 'tvDesc'"), R.id.tvDesc, "field 'tvDesc'"));
        {
            android.view.View view;
            view = finder.findRequiredView(source, R.id.stvPdf, "field 'stvPdf' and method 'onClick'");
            target.stvPdf = ((com.xuexiang.xui.widget.textview.supertextview.SuperTextView) finder.castView(view, R.id.stvPdf, "field 'stvPdf'"));
            view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener()
            {
                @Override
                public void doClick(android.view.View p0)
                {
                    target.onClick(p0);
                }
            });
        }
        target.stvAnswerType = ((com.xuexiang.xui.widget.textview.supertextview.SuperTextView) finder.castView(finder.findRequiredView(source, R.id.stvAnswerType, "field 'stvAnswerType'"), R.id.stvAnswerType, "field 'stvAnswerType'"));
        target.stvAvgScore = ((com.xuexiang.xui.widget.textview.supertextview.SuperTextView) finder.castView(finder.findRequiredView(source, R.id.stvAvgScore, "field 'stvAvgScore'"), R.id.stvAvgScore, "field 'stvAvgScore'"));
        {
            android.view.View view;
            view = finder.findRequiredView(source, R.id.stvMaxScore, "field 'stvMaxScore' and method 'onClick'");
            target.stvMaxScore = ((com.xuexiang.xui.widget.textview.supertextview.SuperTextView) finder.castView(view, R.id.stvMaxScore, "field 'stvMaxScore'"));
            view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener()
            {
                @Override
                public void doClick(android.view.View p0)
                {
                    target.onClick(p0);
                }
            });
        }
        {
            android.view.View view;
            view = finder.findRequiredView(source, R.id.stvMinScore, "field 'stvMinScore' and method 'onClick'");
            target.stvMinScore = ((com.xuexiang.xui.widget.textview.supertextview.SuperTextView) finder.castView(view, R.id.stvMinScore, "field 'stvMinScore'"));
            view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener()
            {
                @Override
                public void doClick(android.view.View p0)
                {
                    target.onClick(p0);
                }
            });
        }
        {
            android.view.View view;
            view = finder.findRequiredView(source, R.id.stvFile, "field 'stvFile' and method 'onClick'");
            target.stvFile = ((com.xuexiang.xui.widget.textview.supertextview.SuperTextView) finder.castView(view, R.id.stvFile, "field 'stvFile'"));
            view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener()
            {
                @Override
                public void doClick(android.view.View p0)
                {
                    target.onClick(p0);
                }
            });
        }
        target.llFile = ((android.widget.LinearLayout) finder.castView(finder.findRequiredView(source, R.id.llFile, "field 'llFile'"), R.id.llFile, "field 'llFile'"));
        target.tfFile = ((com.zhy.view.flowlayout.TagFlowLayout) finder.castView(finder.findRequiredView(source, R.id.tfFile, "field 'tfFile'"), R.id.tfFile, "field 'tfFile'"));
        // stvShare gets a field but no listener, because it only displays a value.
        target.stvShare = ((com.xuexiang.xui.widget.textview.supertextview.SuperTextView) finder.castView(finder.findRequiredView(source, R.id.stvShare, "field 'stvShare'"), R.id.stvShare, "field 'stvShare'"));
        {
            android.view.View view;
            view = finder.findRequiredView(source, R.id.stvNode, "field 'stvNode' and method 'onClick'");
            target.stvNode = ((com.xuexiang.xui.widget.textview.supertextview.SuperTextView) finder.castView(view, R.id.stvNode, "field 'stvNode'"));
            view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener()
            {
                @Override
                public void doClick(android.view.View p0)
                {
                    target.onClick(p0);
                }
            });
        }
        {
            android.view.View view;
            view = finder.findRequiredView(source, R.id.stvSchedule, "field 'stvSchedule' and method 'onClick'");
            target.stvSchedule = ((com.xuexiang.xui.widget.textview.supertextview.SuperTextView) finder.castView(view, R.id.stvSchedule, "field 'stvSchedule'"));
            view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener()
            {
                @Override
                public void doClick(android.view.View p0)
                {
                    target.onClick(p0);
                }
            });
        }
        // llNode and llSchedule are what the activity hides when the paper has no nodes or
        // schedules. tfNode and tfSchedule are what clicks on the stvNode and stvSchedule rows
        // toggle.
        target.llNode = ((android.widget.LinearLayout) finder.castView(finder.findRequiredView(source, R.id.llNode, "field 'llNode'"), R.id.llNode, "field 'llNode'"));
        target.llSchedule = ((android.widget.LinearLayout) finder.castView(finder.findRequiredView(source, R.id.llSchedule, "field 'llSchedule'"), R.id.llSchedule, "field 'llSchedule'"));
        target.tfNode = ((com.zhy.view.flowlayout.TagFlowLayout) finder.castView(finder.findRequiredView(source, R.id.tfNode, "field 'tfNode'"), R.id.tfNode, "field 'tfNode'"));
        target.tfSchedule = ((com.zhy.view.flowlayout.TagFlowLayout) finder.castView(finder.findRequiredView(source, R.id.tfSchedule, "field 'tfSchedule'"), R.id.tfSchedule, "field 'tfSchedule'"));
        ((android.view.View) finder.findRequiredView(source, R.id.stvQuestion, "method 'onClick'")).setOnClickListener(new butterknife.internal.DebouncingOnClickListener()
        {
            // stvQuestion has a listener but no field, so it is looked up inline and unbind has
            // nothing to clear for it.
            @Override
            public void doClick(android.view.View p0)
            {
                target.onClick(p0);
            }
        });
    }

    /**
     * Drops the activity's references to its views by setting each field that bind assigned to
     * null. Any code that reads these fields after unbind gets null.
     */
    @Override
    public void unbind(T target)
    {
        target.tvName = null;
        target.stvSubject = null;
        target.stvStartTime = null;
        target.stvEndTime = null;
        target.stvDesc = null;
        target.tvDesc = null;
        target.stvPdf = null;
        target.stvAnswerType = null;
        target.stvAvgScore = null;
        target.stvMaxScore = null;
        target.stvMinScore = null;
        target.stvFile = null;
        target.llFile = null;
        target.tfFile = null;
        target.stvShare = null;
        target.stvNode = null;
        target.stvSchedule = null;
        target.llNode = null;
        target.llSchedule = null;
        target.tfNode = null;
        target.tfSchedule = null;
    }


}
