/*
 * Binds LoginActivity's view fields and routes clicks on the send-code, voice-login and login
 * views to its single onClick, which dispatches on the view id.
 */
package com.renletix.aixuebentea.ui.login;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebentea.R;
import com.xuexiang.xui.widget.edittext.ClearEditText;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails binding if the id is missing from the layout, and castView casts
        // the view to the field's declared type.
        target.phone = finder.castView((View) finder.findRequiredView(source, R.id.phone, "field 'phone'"), R.id.phone, "field 'phone'");
        target.password = finder.castView((View) finder.findRequiredView(source, R.id.password, "field 'password'"), R.id.password, "field 'password'");
        // sendSms is both a field and a click source, so its view is looked up once and reused for
        // the cast and for the listener.
        View view = (View) finder.findRequiredView(source, R.id.sendSms, "field 'sendSms' and method 'onClick'");
        target.sendSms = finder.castView(view, R.id.sendSms, "field 'sendSms'");
        // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap reaches
        // onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.llSms = finder.castView((View) finder.findRequiredView(source, R.id.llSms, "field 'llSms'"), R.id.llSms, "field 'llSms'");
        target.smsCode = finder.castView((View) finder.findRequiredView(source, R.id.smsCode, "field 'smsCode'"), R.id.smsCode, "field 'smsCode'");
        view = (View) finder.findRequiredView(source, R.id.tvVoice, "field 'tvVoice' and method 'onClick'");
        target.tvVoice = finder.castView(view, R.id.tvVoice, "field 'tvVoice'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        ((View) finder.findRequiredView(source, R.id.login, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the fields are cleared here; the listeners set in bind stay on the views.
        target.phone = null;
        target.password = null;
        target.sendSms = null;
        target.llSms = null;
        target.smsCode = null;
        target.tvVoice = null;
    }
}
