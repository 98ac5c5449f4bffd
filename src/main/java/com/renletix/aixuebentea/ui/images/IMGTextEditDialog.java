/*
 * Text-entry dialog for the editor, built in code: a Cancel/Done bar, a multi-line input, and a
 * colour palette whose selection recolours the input. Each opening starts with empty text. Done
 * hands the Callback an IMGText built from the text and the input's current colour, and both
 * buttons close the dialog.
 */
package com.renletix.aixuebentea.ui.images;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.renletix.aixuebentea.ui.images.core.IMGText;
import com.renletix.aixuebentea.ui.images.view.IMGColorGroup;

/**
 * 图片编辑的文字输入框：输入文字、选颜色，完成后交给 Callback。
 */
public class IMGTextEditDialog extends Dialog implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {

    private EditText mEditText;
    private IMGColorGroup mColorGroup;
    private TextView tvCancel;
    private TextView tvDone;
    private Callback mCallback;

    public IMGTextEditDialog(Context context, Callback callback) {
        super(context);
        mCallback = callback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, which runs a few lines below; without a title the dark
        // panel fills the window.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Context context = getContext();
        int padding = dp(12);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xE6000000);
        root.setPadding(padding, padding, padding, padding);

        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        tvCancel = createButton(context, "取消");
        tvDone = createButton(context, "完成");
        View space = new View(context);
        bar.addView(tvCancel);
        // The zero-width view with weight 1 takes the spare width, which pushes Cancel to the left
        // and Done to the right.
        bar.addView(space, new LinearLayout.LayoutParams(0, 1, 1));
        bar.addView(tvDone);
        root.addView(bar);

        mEditText = new EditText(context);
        mEditText.setTextColor(Color.RED);
        mEditText.setHint("请输入文字");
        mEditText.setHintTextColor(Color.GRAY);
        mEditText.setMinLines(3);
        mEditText.setGravity(Gravity.TOP);
        root.addView(mEditText, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        mColorGroup = new IMGColorGroup(context);
        // A palette change recolours the input at once, and onDone later reads the colour back
        // from the input.
        mColorGroup.setOnCheckedChangeListener(this);
        root.addView(mColorGroup);

        setContentView(root);
        if (getWindow() != null) {
            // Full width and content height, applied after setContentView.
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        tvCancel.setOnClickListener(this);
        tvDone.setOnClickListener(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // 每次打开都是空白输入，颜色沿用上次所选
        mEditText.setText("");
        // The colour comes from the palette's checked swatch, or red when none is checked.
        mEditText.setTextColor(mColorGroup.getCheckColor());
    }

    private TextView createButton(Context context, String text) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setTextColor(Color.WHITE);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tv.setPadding(dp(8), dp(8), dp(8), dp(8));
        return tv;
    }

    @Override
    public void onClick(View v) {
        if (v == tvDone) {
            onDone();
        } else if (v == tvCancel) {
            dismiss();
        }
    }

    private void onDone() {
        String text = mEditText.getText().toString();
        // Empty input closes the dialog without calling back, so no blank sticker is made.
        if (!TextUtils.isEmpty(text) && mCallback != null) {
            mCallback.onText(new IMGText(text, mEditText.getCurrentTextColor()));
        }
        dismiss();
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        mEditText.setTextColor(mColorGroup.getCheckColor());
    }

    private int dp(float value) {
        // Rounds to whole pixels for padding; for example, 12dp at density 2.0 gives 24px.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getContext().getResources().getDisplayMetrics()));
    }

    /**
     * Receives only non-empty text; Cancel and an empty Done never call it.
     */
    public interface Callback {
        void onText(IMGText text);
    }
}
