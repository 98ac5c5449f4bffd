/*
 * Binds the nine views of a notice row into an OANoticeAdapter.ViewHolder for ButterKnife: bind
 * resolves each id inside source and casts it to the holder field's type, and unbind clears those
 * same fields so the holder lets go of the row's views.
 */
package com.renletix.aixuebentea.adapter.oa;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;

public class OANoticeAdapter$ViewHolder$$ViewBinder<T extends OANoticeAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // Each lookup is required, so a layout missing any of these ids makes binding fail with
        // the quoted field name in the message; the set covers title, content, author, time, the
        // menu icon, both counts, and the read and today markers.
        target.tvTitle = finder.castView((View) finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'"), R.id.tvTitle, "field 'tvTitle'");
        target.tvContent = finder.castView((View) finder.findRequiredView(source, R.id.tvContent, "field 'tvContent'"), R.id.tvContent, "field 'tvContent'");
        target.tvName = finder.castView((View) finder.findRequiredView(source, R.id.tvName, "field 'tvName'"), R.id.tvName, "field 'tvName'");
        target.tvCreateTime = finder.castView((View) finder.findRequiredView(source, R.id.tvCreateTime, "field 'tvCreateTime'"), R.id.tvCreateTime, "field 'tvCreateTime'");
        target.ivMore = finder.castView((View) finder.findRequiredView(source, R.id.ivMore, "field 'ivMore'"), R.id.ivMore, "field 'ivMore'");
        target.tvWatchCount = finder.castView((View) finder.findRequiredView(source, R.id.tvWatchCount, "field 'tvWatchCount'"), R.id.tvWatchCount, "field 'tvWatchCount'");
        target.tvCommentCount = finder.castView((View) finder.findRequiredView(source, R.id.tvCommentCount, "field 'tvCommentCount'"), R.id.tvCommentCount, "field 'tvCommentCount'");
        target.tvRead = finder.castView((View) finder.findRequiredView(source, R.id.tvRead, "field 'tvRead'"), R.id.tvRead, "field 'tvRead'");
        target.tvToday = finder.castView((View) finder.findRequiredView(source, R.id.tvToday, "field 'tvToday'"), R.id.tvToday, "field 'tvToday'");
    }

    @Override
    public void unbind(T target) {
        // Every field assigned in bind is cleared here, so a view added to the holder needs a line
        // in both methods.
        target.tvTitle = null;
        target.tvContent = null;
        target.tvName = null;
        target.tvCreateTime = null;
        target.ivMore = null;
        target.tvWatchCount = null;
        target.tvCommentCount = null;
        target.tvRead = null;
        target.tvToday = null;
    }
}
