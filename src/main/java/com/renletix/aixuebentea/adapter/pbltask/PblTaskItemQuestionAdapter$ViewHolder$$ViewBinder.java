/*
 * Binds the five views of a question row to the holder's fields by id: avatar, content, asker
 * name, time and reply button. A missing id or a view of the wrong type makes bind throw, and the
 * message names the field. unbind nulls the same five fields so the holder stops referencing the
 * row's views.
 */
package com.renletix.aixuebentea.adapter.pbltask;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;
import com.xuexiang.xui.widget.imageview.RadiusImageView;

public class PblTaskItemQuestionAdapter$ViewHolder$$ViewBinder<T extends PblTaskItemQuestionAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rivPhoto, "field 'rivPhoto'");
    target.rivPhoto = finder.castView(view, R.id.rivPhoto, "field 'rivPhoto'");
    view = finder.findRequiredView(source, R.id.tvContent, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tvContent, "field 'tvContent'");
    view = finder.findRequiredView(source, R.id.tvUsername, "field 'tvUsername'");
    target.tvUsername = finder.castView(view, R.id.tvUsername, "field 'tvUsername'");
    view = finder.findRequiredView(source, R.id.tvTime, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tvTime, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tvReply, "field 'tvReply'");
    target.tvReply = finder.castView(view, R.id.tvReply, "field 'tvReply'");
  }

  @Override public void unbind(T target) {
    target.rivPhoto = null;
    target.tvContent = null;
    target.tvUsername = null;
    target.tvTime = null;
    target.tvReply = null;
  }
}
