/*
 * Connects CertificateOfMeritSendActivity to its layout: bind finds each required view by id,
 * casts it and stores it in the activity's fields, and sends taps on the student row and the send
 * button to the activity's single onClick. unbind clears the stored view fields but leaves the
 * click listeners in place.
 */
package com.renletix.aixuebentea.timchat.chat;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebentea.R;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

public class CertificateOfMeritSendActivity$$ViewBinder<T extends CertificateOfMeritSendActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    target.llCer = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.llCer, "field 'llCer'"), R.id.llCer, "field 'llCer'");
    target.stvContent = (SuperTextView) finder.castView((View) finder.findRequiredView(source, R.id.stvContent, "field 'stvContent'"), R.id.stvContent, "field 'stvContent'");
    target.stvOrg = (SuperTextView) finder.castView((View) finder.findRequiredView(source, R.id.stvOrg, "field 'stvOrg'"), R.id.stvOrg, "field 'stvOrg'");
    View view;
    // The student row is both kept as a field and given a click handler from this one lookup; the
    // send button below is only wired for clicks and is not stored.
    view = (View) finder.findRequiredView(source, R.id.stvStudent, "field 'stvStudent' and method 'onClick'");
    target.stvStudent = (SuperTextView) finder.castView(view, R.id.stvStudent, "field 'stvStudent'");
    // The debouncing listener collapses rapid repeated taps into one call to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tvSend, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.llCer = null;
    target.stvContent = null;
    target.stvOrg = null;
    target.stvStudent = null;
  }
}
