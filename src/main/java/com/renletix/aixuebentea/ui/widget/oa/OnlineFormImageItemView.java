/*
 * Form row for a picture-type OnlineFormItem. It shows the item name, a required marker when the
 * item is required, and a preview of the stored picture path. Tapping tvPic hands this row to
 * IOnlineFormItemListener, and setItemPicture stores and previews a new path. ivClear empties the
 * path and hides the preview. getItemValue returns the current path, which is joined onto
 * AppHttpClient.getResourceRootUrl() when loaded.
 */
package com.renletix.aixuebentea.ui.widget.oa;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.http.AppHttpClient;
import com.renletix.aixuebentea.model.oa.OnlineFormItem;
import com.renletix.aixuebentea.ui.oa.IOnlineFormItemListener;
import com.renletix.aixuebentea.utils.ImageViewUtil;
import com.renletix.aixuebentea.utils.StringUtil;

public class OnlineFormImageItemView extends OnlineFormItemDataView {
    @Bind(R.id.tvRequired)
    protected TextView tvRequired;
    @Bind(R.id.tvName)
    protected TextView tvName;
    @Bind(R.id.ivPic)
    protected ImageView ivPic;
    @Bind(R.id.llPic)
    protected LinearLayout llPic;
    private OnlineFormItem onlineFormItem;
    private IOnlineFormItemListener listener;
    /**
     * An empty string stands for no picture, and getItemValue returns it unchanged.
     */
    private String imgPath = "";

    public OnlineFormImageItemView(Context context, OnlineFormItem onlineFormItem, IOnlineFormItemListener listener) {
        super(context);
        this.onlineFormItem = onlineFormItem;
        this.listener = listener;
        // Called after the fields are assigned, because initView reads onlineFormItem.
        initView();
    }

    protected void initView() {
        // Binding has to follow the inflate, because the bound fields are null until the layout's
        // views exist.
        ButterKnife.bind(this, inflate(getContext(), provideLayoutResId(), this));
        // The marker is only ever made visible here; for optional items it keeps the layout's own
        // visibility.
        if (onlineFormItem.getIsRequired()) {
            tvRequired.setVisibility(VISIBLE);
        }
        tvName.setText(onlineFormItem.getItemName());
        if (StringUtil.isNotEmpty(onlineFormItem.getItemValue())) {
            llPic.setVisibility(VISIBLE);
            imgPath = onlineFormItem.getItemValue();
            // context is the field saved by OnlineFormItemDataView's constructor.
            ImageViewUtil.loadImage(context, AppHttpClient.getResourceRootUrl() + onlineFormItem.getItemValue(), ivPic);
        }
    }

    @OnClick({R.id.tvPic, R.id.ivClear})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvPic:
                listener.onPictureClicked(this);
                break;
            case R.id.ivClear:
                // Only the path and the container's visibility change; ivPic keeps its old image,
                // hidden inside llPic.
                imgPath = "";
                llPic.setVisibility(GONE);
                break;
        }
    }

    @Override
    public String getItemValue() {
        return imgPath;
    }

    @Override
    public OnlineFormItem getItem() {
        return onlineFormItem;
    }

    @Override
    public void setItemPicture(String imgPath) {
        this.imgPath = imgPath;
        llPic.setVisibility(VISIBLE);
        ImageViewUtil.loadImage(context, AppHttpClient.getResourceRootUrl() + imgPath, ivPic);
    }

    /**
     * initView inflates whatever this returns, so that layout must contain every id the binder
     * requires.
     */
    protected int provideLayoutResId() {
        return R.layout.widget_online_form_image_view;
    }
}
