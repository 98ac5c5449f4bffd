/*
 * Horizontal radio group of round colour swatches. Each swatch keeps its colour as an Integer tag,
 * and getCheckColor reads it back from the checked child. If the group is empty when inflation
 * finishes or when it is attached, the default swatches are added and red is checked. A group that
 * already has children keeps them.
 */
package com.renletix.aixuebentea.ui.images.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

/**
 * 画笔颜色选择：一排圆形色块，选中的颜色由 getCheckColor 给出。
 * 布局里没有子项时自动放入默认色板，子项的颜色记在各自的 tag 里。
 */
public class IMGColorGroup extends RadioGroup {

    /**
     * Default palette in swatch order; red is the swatch checked by default.
     */
    private static final int[] COLORS = {Color.WHITE, Color.BLACK, Color.RED, Color.YELLOW,
            Color.GREEN, Color.BLUE, 0xFF9C27B0};

    public IMGColorGroup(Context context) {
        this(context, null);
    }

    public IMGColorGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Runs only for inflated groups. Groups built in code get the defaults when attached, and
        // the child-count guard turns the second call into a no-op.
        addDefaultColors();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        addDefaultColors();
    }

    private void addDefaultColors() {
        if (getChildCount() > 0) {
            return;
        }
        int size = dp(28);
        int margin = dp(6);
        for (int color : COLORS) {
            RadioButton button = new RadioButton(getContext());
            button.setId(View.generateViewId());
            // getCheckColor reads the colour from this tag; a checked swatch without an Integer
            // tag reads as red.
            button.setTag(color);
            // Removes the radio circle, so the swatch drawable is the whole button.
            button.setButtonDrawable(null);
            button.setBackground(createSwatch(color));
            LayoutParams params = new LayoutParams(size, size);
            params.setMargins(margin, margin, margin, margin);
            addView(button, params);
            if (color == Color.RED) {
                // If a listener is already set, this check notifies it.
                check(button.getId());
            }
        }
    }

    private StateListDrawable createSwatch(int color) {
        GradientDrawable normal = new GradientDrawable();
        normal.setShape(GradientDrawable.OVAL);
        normal.setColor(color);
        normal.setStroke(dp(1), Color.GRAY);
        GradientDrawable checked = new GradientDrawable();
        checked.setShape(GradientDrawable.OVAL);
        checked.setColor(color);
        // The white swatch gets a grey ring when checked, because a white ring would not show
        // against it.
        checked.setStroke(dp(3), Color.WHITE == color ? Color.GRAY : Color.WHITE);
        StateListDrawable drawable = new StateListDrawable();
        // The checked state must be added first, because StateListDrawable uses the first matching
        // entry and the empty set matches every state.
        drawable.addState(new int[]{android.R.attr.state_checked}, checked);
        drawable.addState(new int[]{}, normal);
        return drawable;
    }

    /**
     * 选中色块的颜色；没有选中时为红色。
     */
    public int getCheckColor() {
        View checked = findViewById(getCheckedRadioButtonId());
        if (checked != null && checked.getTag() instanceof Integer) {
            return (Integer) checked.getTag();
        }
        return Color.RED;
    }

    private int dp(float value) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics()));
    }
}
