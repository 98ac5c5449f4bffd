/*
 * Connects LessonTestUserDetailActivity's eight view fields to its layout and wires up the tag
 * button. bind finds each required id in the source, casts the view to the field's type and stores
 * it on the target. unbind nulls the same eight fields.
 */
package com.renletix.aixuebentea.ui.lesson;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.ui.widget.image.CustomImageView;
import com.xuexiang.xui.widget.XUIWrapContentListView;

public class LessonTestUserDetailActivity$$ViewBinder<T extends LessonTestUserDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tvType, "field 'tvType'");
    target.tvType = finder.castView(view, R.id.tvType, "field 'tvType'");
    view = finder.findRequiredView(source, R.id.llContent, "field 'llContent'");
    target.llContent = finder.castView(view, R.id.llContent, "field 'llContent'");
    view = finder.findRequiredView(source, R.id.tvRightInfo, "field 'tvRightInfo'");
    target.tvRightInfo = finder.castView(view, R.id.tvRightInfo, "field 'tvRightInfo'");
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
    // The description names both the field and the onClick method because this view feeds both; a
    // missing id breaks the field and the click handler together.
    view = finder.findRequiredView(source, R.id.tvTag, "field 'tvTag' and method 'onClick'");
    target.tvTag = finder.castView(view, R.id.tvTag, "field 'tvTag'");
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a rapid double
    // tap reaches target.onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.imgTag, "field 'imgTag'");
    target.imgTag = finder.castView(view, R.id.imgTag, "field 'imgTag'");
    view = finder.findRequiredView(source, R.id.imgFile, "field 'imgFile'");
    target.imgFile = finder.castView(view, R.id.imgFile, "field 'imgFile'");
  }

  /**
   * Only the fields are cleared; the click listener set in bind stays attached to the tvTag view.
   */
  @Override public void unbind(T target) {
    target.tvName = null;
    target.tvType = null;
    target.llContent = null;
    target.tvRightInfo = null;
    target.listView = null;
    target.tvTag = null;
    target.imgTag = null;
    target.imgFile = null;
  }
}
