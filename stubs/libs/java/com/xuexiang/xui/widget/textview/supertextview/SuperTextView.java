// Stand-in for the XUI UI library (com.xuexiang.xui): small working version written for this app.
package com.xuexiang.xui.widget.textview.supertextview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.xuexiang.xui.XUIAttrs;

/**
 * A settings-style row: left icon and text, a centre text (or edit box), right text, right icon
 * and an optional check box or switch. Layout attributes: xui_leftText, xui_centerText,
 * xui_rightText, xui_leftIcon, xui_rightIcon, xui_centerEditable, xui_hint (centre hint, makes
 * the centre editable), xui_rightWidget (checkbox|switchbutton), xui_checked.
 * A tap on the row goes to the view's own OnClickListener.
 */
public class SuperTextView extends LinearLayout {
    private final ImageView mLeftIcon;
    private final TextView mLeftText;
    private final LinearLayout mCenterBox;
    private TextView mCenterText;
    private EditText mCenterEdit;
    private final TextView mRightText;
    private final ImageView mRightIcon;
    private CheckBox mCheckBox;
    private Switch mSwitch;
    private final int mPad;

    public SuperTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        mPad = (int) (8 * context.getResources().getDisplayMetrics().density);
        setPadding(mPad * 2, mPad, mPad * 2, mPad);
        setMinimumHeight(mPad * 6);

        mLeftIcon = new ImageView(context);
        mLeftIcon.setVisibility(GONE);
        addView(mLeftIcon, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        mLeftText = newText(context, Color.BLACK);
        addView(mLeftText);
        mCenterBox = new LinearLayout(context);
        mCenterBox.setGravity(Gravity.CENTER_VERTICAL);
        mCenterBox.setPadding(mPad, 0, mPad, 0);
        addView(mCenterBox, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        mRightText = newText(context, Color.GRAY);
        mRightText.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        addView(mRightText);
        mRightIcon = new ImageView(context);
        mRightIcon.setVisibility(GONE);
        mRightIcon.setPadding(mPad, 0, 0, 0);
        addView(mRightIcon, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        XUIAttrs a = XUIAttrs.obtain(context, attrs, "xui_leftText", "xui_centerText", "xui_rightText",
                "xui_leftIcon", "xui_rightIcon", "xui_centerEditable", "xui_hint", "xui_rightWidget", "xui_checked");
        setLeftString(a.getString("xui_leftText"));
        String hint = a.getString("xui_hint");
        String center = a.getString("xui_centerText");
        if (a.getBoolean("xui_centerEditable", false) || hint != null) {
            centerEdit().setHint(hint);
            if (center != null) mCenterEdit.setText(center);
        } else if (center != null) {
            centerText().setText(center);
        }
        String right = a.getString("xui_rightText");
        if (right != null) setRightString(right);
        int leftIcon = a.getResourceId("xui_leftIcon", 0);
        if (leftIcon != 0) {
            mLeftIcon.setImageResource(leftIcon);
            mLeftIcon.setVisibility(VISIBLE);
        }
        int rightIcon = a.getResourceId("xui_rightIcon", 0);
        if (rightIcon != 0) setRightIcon(rightIcon);
        int widget = a.getInt("xui_rightWidget", 0);
        boolean checked = a.getBoolean("xui_checked", false);
        if (widget == 1) checkBox().setChecked(checked);
        if (widget == 2) switchView().setChecked(checked);
        a.recycle();
    }

    private static TextView newText(Context context, int color) {
        TextView text = new TextView(context);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        text.setTextColor(color);
        return text;
    }

    private TextView centerText() {
        if (mCenterText == null) {
            mCenterText = newText(getContext(), Color.BLACK);
            mCenterBox.addView(mCenterText);
        }
        return mCenterText;
    }

    private EditText centerEdit() {
        if (mCenterEdit == null) {
            mCenterEdit = new EditText(getContext());
            mCenterEdit.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            mCenterEdit.setBackground(null);
            mCenterBox.addView(mCenterEdit, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        return mCenterEdit;
    }

    private CheckBox checkBox() {
        if (mCheckBox == null) {
            mCheckBox = new CheckBox(getContext());
            addView(mCheckBox);
        }
        return mCheckBox;
    }

    private Switch switchView() {
        if (mSwitch == null) {
            mSwitch = new Switch(getContext());
            addView(mSwitch);
        }
        return mSwitch;
    }

    public SuperTextView setLeftString(CharSequence text) {
        mLeftText.setText(text);
        return this;
    }

    public SuperTextView setLeftTextColor(int color) {
        mLeftText.setTextColor(color);
        return this;
    }

    public SuperTextView setRightString(CharSequence text) {
        mRightText.setText(text);
        return this;
    }

    public SuperTextView setRightTextColor(int color) {
        mRightText.setTextColor(color);
        return this;
    }

    public String getRightString() {
        return mRightText.getText().toString();
    }

    public SuperTextView setRightIcon(int resId) {
        mRightIcon.setImageResource(resId);
        mRightIcon.setVisibility(resId != 0 ? VISIBLE : GONE);
        return this;
    }

    /** A null drawable hides the right icon. */
    public SuperTextView setRightIcon(Drawable drawable) {
        mRightIcon.setImageDrawable(drawable);
        mRightIcon.setVisibility(drawable != null ? VISIBLE : GONE);
        return this;
    }

    public SuperTextView setRightImageViewClickListener(final OnRightImageViewClickListener listener) {
        mRightIcon.setOnClickListener(listener == null ? null : new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClickListener(mRightIcon);
            }
        });
        return this;
    }

    public SuperTextView setRightTvClickListener(final OnRightTvClickListener listener) {
        mRightText.setOnClickListener(listener == null ? null : new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClickListener();
            }
        });
        // a tap target even while the code has set no text there
        mRightText.setMinWidth(listener == null ? 0 : mPad * 6);
        mRightText.setHint(listener == null ? null : "\u203A");
        return this;
    }

    public EditText getCenterEditText() {
        return centerEdit();
    }

    public String getCenterEditValue() {
        return centerEdit().getText().toString();
    }

    public SuperTextView setCenterEditString(String text) {
        centerEdit().setText(text);
        return this;
    }

    public boolean getCheckBoxIsChecked() {
        return checkBox().isChecked();
    }

    public SuperTextView setCheckBoxChecked(boolean checked) {
        checkBox().setChecked(checked);
        return this;
    }

    /**
     * @param notify false sets the state without calling the check box's change listener
     */
    public SuperTextView setCheckBoxChecked(boolean checked, boolean notify) {
        setChecked(checkBox(), checked, notify);
        return this;
    }

    public SuperTextView setCheckBoxCheckedChangeListener(CompoundButton.OnCheckedChangeListener listener) {
        mCheckBoxListener = listener;
        checkBox().setOnCheckedChangeListener(listener);
        return this;
    }

    public boolean getSwitchIsChecked() {
        return switchView().isChecked();
    }

    public SuperTextView setSwitchIsChecked(boolean checked) {
        switchView().setChecked(checked);
        return this;
    }

    /**
     * @param notify false sets the state without calling the switch's change listener
     */
    public SuperTextView setSwitchIsChecked(boolean checked, boolean notify) {
        setChecked(switchView(), checked, notify);
        return this;
    }

    public SuperTextView setSwitchCheckedChangeListener(CompoundButton.OnCheckedChangeListener listener) {
        mSwitchListener = listener;
        switchView().setOnCheckedChangeListener(listener);
        return this;
    }

    private CompoundButton.OnCheckedChangeListener mCheckBoxListener;
    private CompoundButton.OnCheckedChangeListener mSwitchListener;

    private void setChecked(CompoundButton button, boolean checked, boolean notify) {
        CompoundButton.OnCheckedChangeListener listener = button == mCheckBox ? mCheckBoxListener : mSwitchListener;
        if (!notify) button.setOnCheckedChangeListener(null);
        button.setChecked(checked);
        if (!notify) button.setOnCheckedChangeListener(listener);
    }

    public interface OnRightImageViewClickListener {
        void onClickListener(ImageView imageView);
    }

    public interface OnRightTvClickListener {
        void onClickListener();
    }
}
