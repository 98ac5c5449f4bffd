/*
 * Read-only display of one OnlineFormItem. It always shows the item name, then shows either a
 * picture or the plain text value. A picture appears only for type 2 with a non-empty value: it is
 * loaded from the resource root URL, and tapping it passes that URL to
 * DownloadUtil.downloadOrOpen. Any other case shows the value as text. The two-argument item
 * constructor sets the item, then builds the view through initView.
 */
package com.renletix.aixuebentea.ui.widget.oa;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.http.AppHttpClient;
import com.renletix.aixuebentea.model.oa.OnlineFormItem;
import com.renletix.aixuebentea.utils.DownloadUtil;
import com.renletix.aixuebentea.utils.ImageViewUtil;
import com.renletix.aixuebentea.utils.StringUtil;

public class OnlineFormItemView extends LinearLayout {
    protected Context context;
    OnlineFormItem onlineFormItem;
    @Bind(R.id.tvName)
    protected TextView tvName;
    @Bind(R.id.tvValue)
    protected TextView tvValue;
    @Bind(R.id.ivValue)
    protected ImageView ivValue;

    /**
     * This constructor does not set the context field, and the item constructor goes through it,
     * so initView uses getContext() instead.
     */
    public OnlineFormItemView(Context context) {
        super(context, null);
    }

    public OnlineFormItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);
        this.context = context;
    }

    public OnlineFormItemView(Context context, OnlineFormItem onlineFormItem) {
        this(context);
        this.onlineFormItem = onlineFormItem;
        initView();
    }

    protected void initView() {
        ButterKnife.bind(this, inflate(getContext(), provideLayoutResId(), this));
        tvName.setText(onlineFormItem.getItemName());
        // item type 2 holds a picture path
        if (onlineFormItem.getItemType() == 2 && StringUtil.isNotEmpty(onlineFormItem.getItemValue())) {
            ivValue.setVisibility(VISIBLE);
            // Declared final so the click listener below can capture it. For example, a value of
            // "a.png" becomes the resource root URL followed by "a.png".
            final String url = AppHttpClient.getResourceRootUrl() + onlineFormItem.getItemValue();
            ImageViewUtil.loadImage(getContext(), url, ivValue);
            ivValue.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    DownloadUtil.downloadOrOpen(getContext(), url);
                }
            });
        } else {
            // This branch covers every other type, and also type 2 with an empty value, which
            // shows empty text.
            tvValue.setVisibility(VISIBLE);
            tvValue.setText(onlineFormItem.getItemValue());
        }
    }

    protected int provideLayoutResId() {
        return R.layout.widget_online_form_item;
    }
}
