/*
 * Wires the homework detail screen's views into the activity's fields and routes taps to its
 * single click handler. bind looks up each view by id in the source, casts it to the field's type
 * and stores it. Four of the views also get a listener that forwards the tap to target.onClick,
 * where the view id picks the action. unbind clears the stored fields so the activity no longer
 * holds them after teardown.
 */
package com.renletix.aixuebentea.ui.lesson;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebentea.R;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;
import com.zhy.view.flowlayout.TagFlowLayout;

public class LessonHomeworkUserDetailActivity$$ViewBinder<T extends LessonHomeworkUserDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each findRequiredView fails with the quoted
    // description when the id is absent from the layout, so a layout missing any of these ids
    // makes binding fail rather than leaving a field null.
    View view;
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tvType, "field 'tvType'");
    target.tvType = finder.castView(view, R.id.tvType, "field 'tvType'");
    view = finder.findRequiredView(source, R.id.tvContent, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tvContent, "field 'tvContent'");
    view = finder.findRequiredView(source, R.id.llFile, "field 'llFile'");
    target.llFile = finder.castView(view, R.id.llFile, "field 'llFile'");
    view = finder.findRequiredView(source, R.id.tfFile, "field 'tfFile'");
    target.tfFile = finder.castView(view, R.id.tfFile, "field 'tfFile'");
    view = finder.findRequiredView(source, R.id.stvBest, "field 'stvBest'");
    target.stvBest = finder.castView(view, R.id.stvBest, "field 'stvBest'");
    view = finder.findRequiredView(source, R.id.llMark, "field 'llMark' and method 'onClick'");
    target.llMark = finder.castView(view, R.id.llMark, "field 'llMark'");
    // The debouncing listener drops a repeat tap that arrives before the previous one has been
    // dispatched, so a rapid double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvScore, "field 'tvScore'");
    target.tvScore = finder.castView(view, R.id.tvScore, "field 'tvScore'");
    view = finder.findRequiredView(source, R.id.seek_bar, "field 'seekBar'");
    target.seekBar = finder.castView(view, R.id.seek_bar, "field 'seekBar'");
    view = finder.findRequiredView(source, R.id.tvTag, "field 'tvTag' and method 'onClick'");
    target.tvTag = finder.castView(view, R.id.tvTag, "field 'tvTag'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.imgTag, "field 'imgTag'");
    target.imgTag = finder.castView(view, R.id.imgTag, "field 'imgTag'");
    view = finder.findRequiredView(source, R.id.llReplyFile, "field 'llReplyFile'");
    target.llReplyFile = finder.castView(view, R.id.llReplyFile, "field 'llReplyFile'");
    // The layout id tfReplyFile is stored in the field tfMarkFile; the names differ but refer to
    // the same view.
    view = finder.findRequiredView(source, R.id.tfReplyFile, "field 'tfMarkFile'");
    target.tfMarkFile = finder.castView(view, R.id.tfReplyFile, "field 'tfMarkFile'");
    view = finder.findRequiredView(source, R.id.tvFileCount, "field 'tvFileCount'");
    target.tvFileCount = finder.castView(view, R.id.tvFileCount, "field 'tvFileCount'");
    // llUpload and llMarkBad only get listeners and no field, which is why unbind has no line for
    // them.
    view = finder.findRequiredView(source, R.id.llUpload, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llMarkBad, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are nulled here; the listeners set in bind stay on the views.
    target.tvName = null;
    target.tvType = null;
    target.tvContent = null;
    target.llFile = null;
    target.tfFile = null;
    target.stvBest = null;
    target.llMark = null;
    target.tvScore = null;
    target.seekBar = null;
    target.tvTag = null;
    target.imgTag = null;
    target.llReplyFile = null;
    target.tfMarkFile = null;
    target.tvFileCount = null;
  }
}
