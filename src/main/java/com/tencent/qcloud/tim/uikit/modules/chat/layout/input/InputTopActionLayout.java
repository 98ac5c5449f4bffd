/*
 * A small compound view showing an icon and a title for one input action. Every constructor
 * inflates the layout into this view and looks up the two child views. init then copies the title
 * string, the icon and the click handler from an InputMoreActionUnit.
 */
package com.tencent.qcloud.tim.uikit.modules.chat.layout.input;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.qcloud.tim.uikit.R;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.inputmore.InputMoreActionUnit;

public class InputTopActionLayout extends LinearLayout {
    private ImageView imgIcon;
    private TextView tvName;

    public InputTopActionLayout(Context context) {
        super(context);
        initViews();
    }

    public InputTopActionLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public InputTopActionLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        // Inflating with this as root attaches the layout's children directly to this
        // LinearLayout, so the lookups find them inside it.
        View view = inflate(getContext(), R.layout.input_top_action_layout, this);
        imgIcon = (ImageView) view.findViewById(R.id.imgIcon);
        tvName = (TextView) view.findViewById(R.id.tvName);
    }

    /**
     * Must be called after construction, because the views are empty until then. The icon is set
     * as the background rather than the image source, and the whole layout, not only the icon,
     * receives the click.
     */
    public void init(InputMoreActionUnit action) {
        tvName.setText(getContext().getString(action.getTitleId()));
        imgIcon.setBackgroundResource(action.getIconResId());
        setOnClickListener(action.getOnClickListener());
    }
}
