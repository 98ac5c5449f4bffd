/*
 * Connects UserInfoActivity's layout to its fields and sends clicks to its single onClick method.
 * bind finds each view by id in source through the Finder and casts it to the field's type. For
 * the stvName, stvGrade, stvSubject, stvVoice and llPhoto rows, and for llQRCode, it also sets a
 * DebouncingOnClickListener that calls target.onClick. unbind clears the eight view fields but
 * leaves the listeners on the views.
 */
package com.renletix.aixuebentea.ui.user;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebentea.R;

public class UserInfoActivity$$ViewBinder<T extends UserInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent from the inflated layout, and the quoted
    // description names the field in that error. castView then converts the View to the field's
    // declared type.
    target.stvCode = finder.castView((View)finder.findRequiredView(source, R.id.stvCode, "field 'stvCode'"), R.id.stvCode, "field 'stvCode'");
    view = (View)finder.findRequiredView(source, R.id.stvName, "field 'stvName' and method 'onClick'");
    target.stvName = finder.castView(view, R.id.stvName, "field 'stvName'");
    // DebouncingOnClickListener drops a click that arrives while a previous debounced click is
    // still being handled, so a fast double tap opens one dialog rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View)finder.findRequiredView(source, R.id.stvGrade, "field 'stvGrade' and method 'onClick'");
    target.stvGrade = finder.castView(view, R.id.stvGrade, "field 'stvGrade'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View)finder.findRequiredView(source, R.id.stvSubject, "field 'stvSubject' and method 'onClick'");
    target.stvSubject = finder.castView(view, R.id.stvSubject, "field 'stvSubject'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View)finder.findRequiredView(source, R.id.stvVoice, "field 'stvVoice' and method 'onClick'");
    target.stvVoice = finder.castView(view, R.id.stvVoice, "field 'stvVoice'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.stvSchool = finder.castView((View)finder.findRequiredView(source, R.id.stvSchool, "field 'stvSchool'"), R.id.stvSchool, "field 'stvSchool'");
    target.imgPhoto = finder.castView((View)finder.findRequiredView(source, R.id.imgPhoto, "field 'imgPhoto'"), R.id.imgPhoto, "field 'imgPhoto'");
    view = (View)finder.findRequiredView(source, R.id.llPhoto, "field 'llPhoto' and method 'onClick'");
    target.llPhoto = finder.castView(view, R.id.llPhoto, "field 'llPhoto'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // llQRCode has a click handler but no field, so unbind has nothing to clear for it.
    view = (View)finder.findRequiredView(source, R.id.llQRCode, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only fields are nulled; any access to these views after unbind fails.
    target.stvCode = null;
    target.stvName = null;
    target.stvGrade = null;
    target.stvSubject = null;
    target.stvVoice = null;
    target.stvSchool = null;
    target.imgPhoto = null;
    target.llPhoto = null;
  }
}
