/*
 * Keeps itself square: it measures its width from the parent's constraints, then measures as a
 * RelativeLayout with that width forced on both sides.
 */
package com.renletix.aixuebentea.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

public class SquareLayout extends RelativeLayout {
    public SquareLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public SquareLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareLayout(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //自适应模式 高度为0代表最小高度
        this.setMeasuredDimension(getDefaultSize(0, widthMeasureSpec),
                getDefaultSize(0, heightMeasureSpec));
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        //宽高一样组成正方形 根据宽度
        int childWidthMeasureSpec = View.MeasureSpec.makeMeasureSpec(width,
                View.MeasureSpec.EXACTLY);
        // Passing the width spec for height as well drops the height constraint. With width
        // EXACTLY 300 and height AT_MOST 1000, both sides come out at 300. An UNSPECIFIED width
        // gives 0 from getDefaultSize, so the result is 0 by 0.
        super.onMeasure(childWidthMeasureSpec, childWidthMeasureSpec);
    }
}
