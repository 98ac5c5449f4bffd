/*
 * Base LinearLayout for editable form rows that keeps the context for subclasses. It supplies
 * defaults: getItem returns null, getItemValue returns an empty string, and setItemPicture does
 * nothing. OnlineFormImageItemView overrides all three.
 */
package com.renletix.aixuebentea.ui.widget.oa;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.renletix.aixuebentea.model.oa.OnlineFormItem;

public class OnlineFormItemDataView extends LinearLayout {
    protected Context context;

    public OnlineFormItemDataView(Context context) {
        this(context, null);
    }

    public OnlineFormItemDataView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);
        this.context = context;
    }

    public OnlineFormItem getItem() {
        return null;
    }

    public String getItemValue() {
        return "";
    }

    public void setItemPicture(String path) {

    }
}
