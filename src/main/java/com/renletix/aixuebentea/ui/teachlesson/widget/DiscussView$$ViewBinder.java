/*
 * Connects nine widgets of a discussion question view to its fields: two TextViews, a
 * MultiLineEditText, a TagFlowLayout, three Buttons, a LinearLayout and a WebView. Each lookup
 * passes the same id to findRequiredView and castView, and the quoted field name labels the error
 * if the view is absent or has the wrong type. unbind reverses bind field by field.
 */
package com.renletix.aixuebentea.ui.teachlesson.widget;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;
import com.xuexiang.xui.widget.edittext.MultiLineEditText;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * Binds the discussion view's widgets. findRequiredView throws if an id is missing, and unbind nulls the fields.
 */
public class DiscussView$$ViewBinder<T extends DiscussView> implements ButterKnife.ViewBinder<T> {
  /**
   * Each line stands alone, so the lookups can run in any order; adding a widget means one more
   * line here and one more null in unbind.
   */
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.tvNumber = finder.castView(finder.findRequiredView(source, R.id.tvNumber, "field 'tvNumber'"), R.id.tvNumber, "field 'tvNumber'");
    target.tvName = finder.castView(finder.findRequiredView(source, R.id.tvName, "field 'tvName'"), R.id.tvName, "field 'tvName'");
    target.etContent = finder.castView(finder.findRequiredView(source, R.id.etContent, "field 'etContent'"), R.id.etContent, "field 'etContent'");
    target.tagFlow = finder.castView(finder.findRequiredView(source, R.id.tagFlow, "field 'tagFlow'"), R.id.tagFlow, "field 'tagFlow'");
    target.btnPicture = finder.castView(finder.findRequiredView(source, R.id.btnPicture, "field 'btnPicture'"), R.id.btnPicture, "field 'btnPicture'");
    target.btnVoice = finder.castView(finder.findRequiredView(source, R.id.btnVoice, "field 'btnVoice'"), R.id.btnVoice, "field 'btnVoice'");
    target.btnVideo = finder.castView(finder.findRequiredView(source, R.id.btnVideo, "field 'btnVideo'"), R.id.btnVideo, "field 'btnVideo'");
    target.llBtn = finder.castView(finder.findRequiredView(source, R.id.llBtn, "field 'llBtn'"), R.id.llBtn, "field 'llBtn'");
    target.webView = finder.castView(finder.findRequiredView(source, R.id.webView, "field 'webView'"), R.id.webView, "field 'webView'");
  }

  /**
   * Every field set in bind is cleared, dropping the target's references to the views of its
   * layout.
   */
  public void unbind(T target) {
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
