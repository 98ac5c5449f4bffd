/*
 * Shows a given title and body text in a dialog that can be closed. The constructor only stores
 * the two strings. initView copies them into the bound text views, so those views must be bound
 * before initView runs. The cancel view simply dismisses the dialog.
 */
package com.renletix.aixuebentea.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.dialog.base.BaseDialog;

public class TextDetailDialog extends BaseDialog {
    @Bind(R.id.tvTitle)
    TextView tvTitle;
    @Bind(R.id.tvContent)
    TextView tvContent;

    private String title;
    private String text;

    public TextDetailDialog(Context context, String title, String text) {
        super(context, true);
        this.title = title;
        this.text = text;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_text_detail;
    }

    @Override
    public void initView() {
        tvTitle.setText(title);
        tvContent.setText(text);
    }

    @OnClick({R.id.tvCancel})
    public void onClick(View v) {
        // Only the cancel id is handled; any other view id passes through with no action.
        switch (v.getId()) {
            case R.id.tvCancel:
                dismiss();
                break;
        }
    }
}
