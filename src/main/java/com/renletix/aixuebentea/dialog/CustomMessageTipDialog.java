/*
 * Lets the user edit a text prefilled from the constructor and returns it through the listener.
 * Save hands back the current non-empty text, and cancel closes the dialog and reports the cancel.
 */
package com.renletix.aixuebentea.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.dialog.base.BaseDialog;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.widget.edittext.ClearEditText;

public class CustomMessageTipDialog extends BaseDialog {
    @Bind(R.id.tvTitle)
    TextView tvTitle;
    @Bind(R.id.clearEditText)
    ClearEditText clearEditText;
    private String text;
    private IOnClickListener listener;

    public CustomMessageTipDialog(Context context, String text, IOnClickListener listener) {
        super(context, true);
        this.text = text;
        this.listener = listener;
    }

    @Override
    public void initView() {
        clearEditText.setText(text);
    }

    @OnClick({R.id.tvSave, R.id.tvCancel})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvCancel:
                dismiss();
                listener.onCancel();
                break;
            case R.id.tvSave:
                // This local text shadows the field, so the value passed on is what the edit box
                // holds now, not the constructor value.
                String text = clearEditText.getText().toString();
                // An empty box keeps the dialog open and shows a prompt instead of returning
                // anything.
                if(StringUtil.isEmpty(text)) {
                    CommonUtils.showToast("请输入自定义提醒");
                    return;
                }

                // With no listener a save click does nothing, and the dialog stays open.
                if (listener != null) {
                    dismiss();
                    listener.onOK(text);
                }
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_custom_message_tip;
    }

    public interface IOnClickListener {
        void onOK(String text);

        void onCancel();
    }
}
