/*
 * Shows a titled editor preloaded with text, capped at a length the caller gives, and passes the
 * entered text to an IOnSaveListener. The constructor stores the values, initView applies them to
 * the bound views, and onClick dismisses on Cancel or, on Save, checks for empty input before
 * reporting.
 */
package com.renletix.aixuebentea.dialog;

import android.content.Context;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.dialog.base.BaseDialog;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.StringUtil;

public class InputTextDialog extends BaseDialog {
    @Bind(R.id.tvTitle)
    TextView tvTitle;
    @Bind(R.id.clearEditText)
    EditText clearEditText;
    private String title;
    private String text;
    private IOnSaveListener listener;
    private int maxLength;

    public InputTextDialog(Context context,String title,String text,int maxLength,IOnSaveListener listener){
        super(context,true);
        this.title=title;
        this.text=text;
        this.listener=listener;
        this.maxLength=maxLength;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_input_text;
    }

    @Override
    public void initView() {
        tvTitle.setText(title);
        // The filter is installed before the text is set, so an initial value longer than
        // maxLength is cut to its first maxLength characters.
        clearEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        clearEditText.setText(text);
    }

    @OnClick({R.id.tvCancel, R.id.tvSave})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvCancel:
                dismiss();
                break;
            case R.id.tvSave:
                String text = clearEditText.getText().toString();
                // Empty input shows a toast naming the title and leaves the dialog open.
                if (StringUtil.isEmpty(text)) {
                    CommonUtils.showToast("请输入" + title);
                    return;
                }
                // The dialog closes before save runs, and only when a listener exists.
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
