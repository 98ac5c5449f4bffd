/*
 * Shows a text prompt with a title, an initial value, an optional hint and a length cap, and hands
 * the entered text to an IOnSaveListener. The constructors only store these values, initView
 * copies them into the bound views, and onClick handles Cancel and Save. Save refuses empty input
 * with a toast, and otherwise dismisses the dialog before calling the listener.
 */
package com.renletix.aixuebentea.dialog;

import android.content.Context;
import android.text.InputFilter;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.dialog.base.BaseDialog;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.widget.edittext.ClearEditText;

public class InputDialog extends BaseDialog {
    @Bind(R.id.tvTitle)
    TextView tvTitle;
    @Bind(R.id.clearEditText)
    ClearEditText clearEditText;
    private String title;
    private String text;
    private IOnSaveListener listener;
    /**
     * These defaults of a 20-character cap and an empty hint stay in force when the four-argument
     * constructor is used, since it sets neither.
     */
    private int maxLength = 20;
    private String hint = "";

    public InputDialog(Context context,String title,String text,int maxLength,IOnSaveListener listener) {
        super(context,true);
        this.title=title;
        this.text = text;
        this.maxLength = maxLength;
        this.listener=listener;
    }

    public InputDialog(Context context,String title,String text,int maxLength,String hint,IOnSaveListener listener) {
        super(context,true);
        this.title=title;
        this.text = text;
        this.maxLength = maxLength;
        this.hint = hint;
        this.listener=listener;
    }

    public InputDialog(Context context,String title,String text,IOnSaveListener listener){
        super(context,true);
        this.title=title;
        this.text=text;
        this.listener=listener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_input;
    }

    @Override
    public void initView() {
        tvTitle.setText(title);
        // The text is set before the length filter is installed, so an initial value longer than
        // maxLength is shown in full and the filter only limits later edits.
        clearEditText.setText(text);
        clearEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        clearEditText.setHint(hint);
    }

    @OnClick({R.id.tvCancel, R.id.tvSave})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvCancel:
                dismiss();
                break;
            case R.id.tvSave:
                // This local shadows the text field, which keeps the initial value.
                String text = clearEditText.getText().toString();
                if (StringUtil.isEmpty(text)) {
                    CommonUtils.showToast("请输入" + title);
                    return;
                }
                // With a null listener, Save neither dismisses the dialog nor reports the text.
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
