/*
 * Binds the nine view fields of QuestionView by id: number, name, multi-line answer box,
 * attachment flow, the three add buttons with their row, and the web view. Each lookup uses
 * findRequiredView, which throws with the field description if the id is missing, and each view is
 * then cast to the field's declared type. unbind sets all nine fields back to null.
 */
package com.renletix.aixuebentea.ui.teachlesson.widget;

import android.view.View;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;

public class QuestionView$$ViewBinder<T extends com.renletix.aixuebentea.ui.teachlesson.widget.QuestionView>
        implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvNumber, "field 'tvNumber'");
    target.tvNumber = finder.castView(view, R.id.tvNumber, "field 'tvNumber'");
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.etContent, "field 'etContent'");
    target.etContent = finder.castView(view, R.id.etContent, "field 'etContent'");
    view = finder.findRequiredView(source, R.id.tagFlow, "field 'tagFlow'");
    target.tagFlow = finder.castView(view, R.id.tagFlow, "field 'tagFlow'");
    view = finder.findRequiredView(source, R.id.btnPicture, "field 'btnPicture'");
    target.btnPicture = finder.castView(view, R.id.btnPicture, "field 'btnPicture'");
    view = finder.findRequiredView(source, R.id.btnVoice, "field 'btnVoice'");
    target.btnVoice = finder.castView(view, R.id.btnVoice, "field 'btnVoice'");
    view = finder.findRequiredView(source, R.id.btnVideo, "field 'btnVideo'");
    target.btnVideo = finder.castView(view, R.id.btnVideo, "field 'btnVideo'");
    view = finder.findRequiredView(source, R.id.llBtn, "field 'llBtn'");
    target.llBtn = finder.castView(view, R.id.llBtn, "field 'llBtn'");
    // The web view is bound last; QuestionView's initView calls setContent, which uses it, only
    // after bind returns.
    view = finder.findRequiredView(source, R.id.webView, "field 'webView'");
    target.webView = finder.castView(view, R.id.webView, "field 'webView'");
  }

  @Override
  public void unbind(T target) {
    // Same fields, same order, as bind.
    target.tvNumber = null;
    target.tvName = null;
    target.etContent = null;
    target.tagFlow = null;
    target.btnPicture = null;
    target.btnVoice = null;
    target.btnVideo = null;
    target.llBtn = null;
    target.webView = null;
  }
}
