/*
 * Binds VideoFragment's player to id xtplay, the course-name text to tvPlayCourseName and the
 * progress text to tvProgress, so the field names and ids differ. Clicks on the download button go
 * to the fragment's onClick, and unbind clears the three view fields.
 */
package com.renletix.aixuebentea.ui.teachlesson.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.ui.widget.video.XtPlayer;

public class VideoFragment$$ViewBinder<T extends  VideoFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.mVideoView = (XtPlayer)finder.castView((View)finder.findRequiredView(source, R.id.xtplay, "field 'mVideoView'"), R.id.xtplay, "field 'mVideoView'");
        target.tvCourseName = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tvPlayCourseName, "field 'tvCourseName'"), R.id.tvPlayCourseName, "field 'tvCourseName'");
        target.tvProgress = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tvProgress, "field 'tvProgress'"), R.id.tvProgress, "field 'tvProgress'");
        ((View)finder.findRequiredView(source, R.id.ivDownload, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.mVideoView = null;
        target.tvCourseName = null;
        target.tvProgress = null;
    }
}
