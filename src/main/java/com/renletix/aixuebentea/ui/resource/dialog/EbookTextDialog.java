/*
 * Dialog for entering or editing a piece of ebook text together with its font size and colour,
 * reporting the result through IOnSaveListener. The constructor or set/reset fills the fields, and
 * setView copies them into the bound views. The two size buttons step fontSize within 12 to 20,
 * and the colour picker updates the colour. Save checks that the text is not empty, dismisses the
 * dialog, and passes the text, size, colour and isEdit to the listener.
 */
package com.renletix.aixuebentea.ui.resource.dialog;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.dialog.base.BaseDialog;
import com.renletix.aixuebentea.ui.widget.SelectorColorDialog;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.widget.edittext.MultiLineEditText;

public class EbookTextDialog extends BaseDialog {
    @Bind(R.id.etText)
    MultiLineEditText etText;
    @Bind(R.id.btnPre)
    Button btnPre;
    @Bind(R.id.btnNext)
    Button btnNext;
    @Bind(R.id.tvFontSize)
    TextView tvFontSize;
    @Bind(R.id.tvColor)
    TextView tvColor;

    /**
     * Text shown when setView runs. Save reads the editor directly, not this field.
     */
    private String text;
    private int fontSize = 12;
    /**
     * Must be a string Color.parseColor accepts, otherwise setView throws
     * IllegalArgumentException.
     */
    private String color = "#000000";
    /**
     * Not used by the dialog itself. It is returned to the listener so the caller can tell editing
     * apart from adding.
     */
    private boolean isEdit = false;
    private IOnSaveListener listener;

    public EbookTextDialog(Context context, String text, int fontSize, String color, IOnSaveListener listener) {
        // The five-argument form always opens in add mode, with isEdit false.
        this(context, text, fontSize, color, false, listener);
    }

    public EbookTextDialog(Context context, String text, int fontSize, String color, boolean isEdit, IOnSaveListener listener) {
        super(context, true);
        this.text = text;
        this.fontSize = fontSize;
        this.color = color;
        this.isEdit = isEdit;
        this.listener = listener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_ebook_text;
    }

    @Override
    public void initView() {
        setView();
    }

    private void setView(){
        // tvFontSize shows the number as plain text, and tvColor shows the colour as its
        // background.
        etText.setContentText(text);
        tvFontSize.setText(fontSize + "");
        tvColor.setBackgroundColor(Color.parseColor(color));
    }

    @OnClick({R.id.tvSave, R.id.btnPre, R.id.btnNext, R.id.tvCancel, R.id.tvColor})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tvColor:
                SelectorColorDialog selectorColorDialog = new SelectorColorDialog(getContext(), new SelectorColorDialog.OnColorSelectedListener() {
                    @Override
                    public void onColorSelected(String color) {
                        // The new colour is stored and shown at once, and is reported to the
                        // listener on the next save.
                        EbookTextDialog.this.color = color;
                        tvColor.setBackgroundColor(Color.parseColor(color));
                    }
                });
                selectorColorDialog.show();
                break;
            case R.id.btnPre:
                // The size buttons limit the value to 12 to 20. At a limit, pressing again changes
                // nothing.
                if(fontSize > 12){
                    fontSize --;
                    tvFontSize.setText(fontSize + "");
                }
                break;
            case R.id.btnNext:
                if(fontSize < 20){
                    fontSize ++;
                    tvFontSize.setText(fontSize + "");
                }
                break;
            case R.id.tvSave:
                String text = etText.getContentText();
                if(StringUtil.isEmpty(text)){
                    CommonUtils.showToast("请输入文字");
                    return;
                }

                // The dialog is dismissed before save is called. If listener is null, neither
                // happens and the dialog stays open.
                if(listener != null){
                    dismiss();
                    listener.save(text, fontSize, color, isEdit);
                }
                break;
            case R.id.tvCancel:
                dismiss();
                break;
        }
    }

    /**
     * Puts back the add-mode defaults: empty text, 12, black and isEdit false.
     */
    public void reset(){
        text = "";
        fontSize = 12;
        color = "#000000";
        isEdit = false;
        setView();
    }

    /**
     * Loads an existing entry and switches to edit mode.
     */
    public void set(String text, int fontSize, String color){
        this.text = text;
        this.fontSize = fontSize;
        this.color = color;
        this.isEdit = true;
        setView();
    }

    public interface IOnSaveListener{
        void save(String text, int fontSize, String color, boolean isEdit);
    }
}
