/*
 * Connects the detail screen's layout to its fields and its click handling. bind looks up each
 * view by resource id in source, casts it to the field's declared type and stores it on target.
 * For ten of those views it also attaches a listener that forwards to target.onClick. unbind later
 * sets the same 24 fields back to null. bind has to run once the layout exists and before target
 * reads any field, because every lookup is a required one.
 */
package com.renletix.aixuebentea.ui.forum;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.ui.widget.NoScrollGridView;
import com.xuexiang.xui.widget.XUIWrapContentListView;
import com.xuexiang.xui.widget.progress.ratingbar.RatingBar;
import com.zhy.view.flowlayout.TagFlowLayout;

public class ForumPostDetailActivity$$ViewBinder<T extends ForumPostDetailActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Every lookup goes through findRequiredView, so a layout missing any of these ids makes bind
     * throw, and the quoted description in the message names the field or method involved.
     * castView fails in the same way when the found view's class does not match the field type.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.listview = (XUIWrapContentListView) finder.castView(finder.<View>findRequiredView(source, R.id.listview, "field 'listview'"), R.id.listview, "field 'listview'");
        target.tvTitle = (TextView) finder.castView(finder.<View>findRequiredView(source, R.id.tvTitle, "field 'tvTitle'"), R.id.tvTitle, "field 'tvTitle'");
        target.tvContent = (TextView) finder.castView(finder.<View>findRequiredView(source, R.id.tvContent, "field 'tvContent'"), R.id.tvContent, "field 'tvContent'");
        target.llFile = (LinearLayout) finder.castView(finder.<View>findRequiredView(source, R.id.llFile, "field 'llFile'"), R.id.llFile, "field 'llFile'");
        target.tfFile = (TagFlowLayout) finder.castView(finder.<View>findRequiredView(source, R.id.tfFile, "field 'tfFile'"), R.id.tfFile, "field 'tfFile'");
        // One local View is reused for each view that is both stored and clicked, so the same
        // found instance receives the cast into the field and the listener.
        View view;
        view = finder.<View>findRequiredView(source, R.id.tvName, "field 'tvName' and method 'onClick'");
        target.tvName = (TextView) finder.castView(view, R.id.tvName, "field 'tvName'");
        // DebouncingOnClickListener drops a click that arrives while a previous one is still
        // pending on the main thread, so a quick double tap on tvName reaches onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                android.view.View view) {
                // All ten listeners call the same target.onClick, and the activity tells the
                // sources apart by view id. An id missing from the activity's switch would produce
                // a click with no effect.
                target.onClick(view);
            }
        });
        target.tvTime = (TextView) finder.castView(finder.<View>findRequiredView(source, R.id.tvTime, "field 'tvTime'"), R.id.tvTime, "field 'tvTime'");
        target.tvWatchCount = (TextView) finder.castView(finder.<View>findRequiredView(source, R.id.tvWatchCount, "field 'tvWatchCount'"), R.id.tvWatchCount, "field 'tvWatchCount'");
        target.tvCommentCount = (TextView) finder.castView(finder.<View>findRequiredView(source, R.id.tvCommentCount, "field 'tvCommentCount'"), R.id.tvCommentCount, "field 'tvCommentCount'");
        // tvEdit, tvDelete, llCollect and the four count labels below follow the same pattern as
        // tvName: one lookup, a cast into the field, then a debounced listener.
        view = finder.<View>findRequiredView(source, R.id.tvEdit, "field 'tvEdit' and method 'onClick'");
        target.tvEdit = (TextView) finder.castView(view, R.id.tvEdit, "field 'tvEdit'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                android.view.View view) {
                target.onClick(view);
            }
        });
        view = finder.<View>findRequiredView(source, R.id.tvDelete, "field 'tvDelete' and method 'onClick'");
        target.tvDelete = (TextView) finder.castView(view, R.id.tvDelete, "field 'tvDelete'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                android.view.View view) {
                target.onClick(view);
            }
        });
        // etComment is only stored here; the activity attaches its own focus listener to it in
        // initView.
        target.etComment = (EditText) finder.castView(finder.<View>findRequiredView(source, R.id.etComment, "field 'etComment'"), R.id.etComment, "field 'etComment'");
        view = finder.<View>findRequiredView(source, R.id.llCollect, "field 'llCollect' and method 'onClick'");
        target.llCollect = (LinearLayout) finder.castView(view, R.id.llCollect, "field 'llCollect'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                android.view.View view) {
                target.onClick(view);
            }
        });
        target.tvCollect = (TextView) finder.castView(finder.<View>findRequiredView(source, R.id.tvCollect, "field 'tvCollect'"), R.id.tvCollect, "field 'tvCollect'");
        target.imgCollect = (ImageView) finder.castView(finder.<View>findRequiredView(source, R.id.imgCollect, "field 'imgCollect'"), R.id.imgCollect, "field 'imgCollect'");
        // ratingBar is only stored here; the activity attaches its change listener itself once the
        // post data arrives.
        target.ratingBar = (RatingBar) finder.castView(finder.<View>findRequiredView(source, R.id.ratingBar, "field 'ratingBar'"), R.id.ratingBar, "field 'ratingBar'");
        view = finder.<View>findRequiredView(source, R.id.tvReadCount, "field 'tvReadCount' and method 'onClick'");
        target.tvReadCount = (TextView) finder.castView(view, R.id.tvReadCount, "field 'tvReadCount'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                android.view.View view) {
                target.onClick(view);
            }
        });
        view = finder.<View>findRequiredView(source, R.id.tvUnReadCount, "field 'tvUnReadCount' and method 'onClick'");
        target.tvUnReadCount = (TextView) finder.castView(view, R.id.tvUnReadCount, "field 'tvUnReadCount'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                android.view.View view) {
                target.onClick(view);
            }
        });
        view = finder.<View>findRequiredView(source, R.id.tvCommentUserCount, "field 'tvCommentUserCount' and method 'onClick'");
        target.tvCommentUserCount = (TextView) finder.castView(view, R.id.tvCommentUserCount, "field 'tvCommentUserCount'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                android.view.View view) {
                target.onClick(view);
            }
        });
        view = finder.<View>findRequiredView(source, R.id.tvUnCommentUserCount, "field 'tvUnCommentUserCount' and method 'onClick'");
        target.tvUnCommentUserCount = (TextView) finder.castView(view, R.id.tvUnCommentUserCount, "field 'tvUnCommentUserCount'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                android.view.View view) {
                target.onClick(view);
            }
        });
        target.gridView = (NoScrollGridView) finder.castView(finder.<View>findRequiredView(source, R.id.gridView, "field 'gridView'"), R.id.gridView, "field 'gridView'");
        target.tvEmpty = (TextView) finder.castView(finder.<View>findRequiredView(source, R.id.tvEmpty, "field 'tvEmpty'"), R.id.tvEmpty, "field 'tvEmpty'");
        target.llTag = (LinearLayout) finder.castView(finder.<View>findRequiredView(source, R.id.llTag, "field 'llTag'"), R.id.llTag, "field 'llTag'");
        target.tfTag = (TagFlowLayout) finder.castView(finder.<View>findRequiredView(source, R.id.tfTag, "field 'tfTag'"), R.id.tfTag, "field 'tfTag'");
        // imgShare and tvSend are looked up only to attach listeners. They have no field on
        // target, which is why unbind has nothing to clear for them.
        view = finder.<View>findRequiredView(source, R.id.imgShare, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                android.view.View view) {
                target.onClick(view);
            }
        });
        view = finder.<View>findRequiredView(source, R.id.tvSend, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                android.view.View view) {
                target.onClick(view);
            }
        });
    }

    /**
     * Reverses only the field assignments made in bind: each of the 24 fields is set to null,
     * while the click listeners stay attached to their views.
     */
    @Override
    public void unbind(T target) {
        target.listview = null;
        target.tvTitle = null;
        target.tvContent = null;
        target.llFile = null;
        target.tfFile = null;
        target.tvName = null;
        target.tvTime = null;
        target.tvWatchCount = null;
        target.tvCommentCount = null;
        target.tvEdit = null;
        target.tvDelete = null;
        target.etComment = null;
        target.llCollect = null;
        target.tvCollect = null;
        target.imgCollect = null;
        target.ratingBar = null;
        target.tvReadCount = null;
        target.tvUnReadCount = null;
        target.tvCommentUserCount = null;
        target.tvUnCommentUserCount = null;
        target.gridView = null;
        target.tvEmpty = null;
        target.llTag = null;
        target.tfTag = null;
    }
}
