// Stand-in for the XUI UI library (com.xuexiang.xui): small working version written for this app.
package com.xuexiang.xui.widget.picker.widget;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import com.xuexiang.xui.widget.picker.widget.listener.OnOptionsSelectListener;

import java.util.List;

/**
 * Option picker made by OptionsPickerBuilder: independent wheels, one per option list.
 * Confirm hands the picked indexes to the listener (an absent third wheel gives 0).
 *
 * @param <T> the options; each wheel shows their toString()
 */
public class OptionsPickerView<T> extends BasePickerView {
    private final OnOptionsSelectListener mListener;
    private final int[] mSelected;
    private NumberPicker mWheel1;
    private NumberPicker mWheel2;

    public OptionsPickerView(Context context, String title, OnOptionsSelectListener listener, int[] selected) {
        super(context, title);
        mListener = listener;
        mSelected = selected;
    }

    /** Two independent wheels. */
    public void setNPicker(List<T> options1, List<T> options2) {
        mWheel1 = wheel(options1, mSelected.length > 0 ? mSelected[0] : 0);
        mWheel2 = wheel(options2, mSelected.length > 1 ? mSelected[1] : 0);
    }

    private NumberPicker wheel(List<T> options, int selected) {
        if (options == null || options.isEmpty()) return null;
        NumberPicker wheel = addColumn();
        String[] names = new String[options.size()];
        for (int i = 0; i < names.length; i++) names[i] = String.valueOf(options.get(i));
        wheel.setMinValue(0);
        wheel.setMaxValue(names.length - 1);
        wheel.setDisplayedValues(names);
        wheel.setWrapSelectorWheel(false);
        wheel.setValue(Math.max(0, Math.min(selected, names.length - 1)));
        return wheel;
    }

    @Override
    protected void onConfirm(View confirmButton) {
        if (mListener != null) {
            mListener.onOptionsSelect(mWheel1 == null ? 0 : mWheel1.getValue(),
                    mWheel2 == null ? 0 : mWheel2.getValue(), 0, confirmButton);
        }
    }
}
