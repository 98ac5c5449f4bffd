/*
 * Shows a titled editor preloaded with text and passes the edited text to an IOnSaveListener. The
 * constructor stores the values, initView puts them into the bound views, and onClick handles
 * Cancel and Save. No length filter is set in this class.
 */
package com.renletix.aixuebentea.dialog;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.dialog.base.BaseDialog;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.StringUtil;

//多行编辑
public class InputMultiTextDialog extends BaseDialog {
    @Bind(R.id.tvTitle)
    TextView tvTitle;
    @Bind(R.id.clearEditText)
    EditText clearEditText;
    private String title;
    private String text;
    private IOnSaveListener listener;

    public InputMultiTextDialog(Context context,String title,String text,IOnSaveListener listener){
        super(context,true);
        this.title=title;
        this.text=text;
        this.listener=listener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_input_multi_text;
    }

    @Override
    public void initView() {
        tvTitle.setText(title);
        clearEditText.setText(text);
    }

    @OnClick({R.id.tvCancel, R.id.tvSave})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvCancel:
                dismiss();
                break;
            case R.id.tvSave:
                // The local text shadows the field, and empty input shows a toast naming the title
                // and keeps the dialog open.
                String text = clearEditText.getText().toString();
                if (StringUtil.isEmpty(text)) {
                    CommonUtils.showToast("请输入" + title);
                    return;
                }
                // The dialog closes before save runs, and stays open when no listener was given.
                if (listener != null) {
                    dismiss();
                    listener.save(text);
                }
                break;
        }
    }

    public interface IOnSaveListener {
        void save(String text);
    }
}
