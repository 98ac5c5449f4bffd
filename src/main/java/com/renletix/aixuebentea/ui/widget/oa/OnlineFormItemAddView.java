/*
 * Base RelativeLayout for form add rows, holding the context and three Butter Knife-bound fields.
 * The class never calls ButterKnife.bind itself, so those fields stay null until a subclass binds
 * a layout. getOnlineFormItem returns null, and refreshChildListView and updateData do nothing
 * here.
 */
package com.renletix.aixuebentea.ui.widget.oa;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.model.oa.OnlineFormItem;

public class OnlineFormItemAddView extends RelativeLayout {
    protected Context context;
    @Bind(R.id.tvNumber)
    protected TextView tvNumber;
    @Bind(R.id.etContent)
    protected EditText etContent;
    @Bind(R.id.imgChoose)
    ImageView imgChoose;

    public OnlineFormItemAddView(Context context) {
        // Passes a null AttributeSet so both constructors store the context in one place.
        this(context, null);
    }

    public OnlineFormItemAddView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);
        this.context = context;
    }

    public OnlineFormItem getOnlineFormItem() {
        return null;
    }

    public void refreshChildListView() {

    }

    public void updateData(long groupId) {

    }
}
