/*
 * Shows a titled number field with step buttons and passes the chosen value, as text, to an
 * IOnSaveListener. A text watcher installed by initView replaces typed values above max, and
 * values below min once no further digit could reach the range. The step buttons stop at the
 * bounds, and Save raises a value below min to min, covering short entries the watcher let
 * through.
 */
package com.renletix.aixuebentea.dialog;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.dialog.base.BaseDialog;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.StringUtil;

//数字编辑框
public class InputNumberDialog extends BaseDialog {
    @Bind(R.id.tvTitle)
    TextView tvTitle;
    @Bind(R.id.clearEditText)
    EditText clearEditText;
    @Bind(R.id.btnPre)
    Button btnPre;
    @Bind(R.id.btnNext)
    Button btnNext;
    private String title;
    private String text;
    /**
     * Upper and lower bounds of the accepted value, set by both constructors.
     */
    private int max;
    private int min=1;
    private IOnSaveListener listener;

    public InputNumberDialog(Context context,String title,String text,int max,int min,IOnSaveListener listener){
        super(context,true);
        this.title=title;
        this.text=text;
        this.max=max;
        this.min=min;
        this.listener=listener;
    }

    /**
     * Uses a lower bound of 1.
     */
    public InputNumberDialog(Context context,String title,String text,int max,IOnSaveListener listener){
        this(context,title,text,max,1,listener);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_input_number;
    }

    @Override
    public void initView() {
        tvTitle.setText(title);
        clearEditText.setText(text);
        clearEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty field is left alone so the user can clear it before typing a new
                // number.
                if(s.toString().equals("")) return;
                int value;
                try {
                    value=Integer.parseInt(s.toString());
                } catch (NumberFormatException e) {
                    // Text that Integer.parseInt rejects, such as a number past the int range, is
                    // treated as above max, so with max 10 typing 99999999999 becomes 10.
                    value=Integer.MAX_VALUE;
                }
                // A value out of range is replaced by the nearest bound. For example, with max 10,
                // typing 25 becomes 10. A value below min is replaced only once no further digit
                // can bring it into range. setText runs this watcher again, which then finds the
                // value in range and stops.
                if(value>max){
                    clearEditText.setText(max+"");
                }else if(value<min && (long)value*10>max){
                    clearEditText.setText(min+"");
                }
            }
        });
    }

    @OnClick({R.id.tvCancel, R.id.tvSave,R.id.btnNext,R.id.btnPre})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnNext:
                // An empty field is ignored; otherwise the value rises by one only while below
                // max, so with max 10 a value of 10 stays.
                if(clearEditText.getText().toString().equals("")) return;
                int value=Integer.parseInt(clearEditText.getText().toString());
                if(value<max){
                    clearEditText.setText((++value)+"");
                }
                break;
            case R.id.btnPre:
                // Mirrors btnNext: decrements only while the value is above min.
                if(clearEditText.getText().toString().equals("")) return;
                value=Integer.parseInt(clearEditText.getText().toString());
                if(value>min){
                    clearEditText.setText((--value)+"");
                }
                break;
            case R.id.tvCancel:
                dismiss();
                break;
            case R.id.tvSave:
                String text = clearEditText.getText().toString();
                // Save checks for empty text and raises a value below min to min. The upper bound is kept by the watcher.
                if (StringUtil.isEmpty(text)) {
                    CommonUtils.showToast("请输入" + title);
                    return;
                }
                if (Integer.parseInt(text) < min) {
                    // The corrected value is shown in the field as well as passed to the listener.
                    text = min + "";
                    clearEditText.setText(text);
                }
                if (listener != null) {
                    dismiss();
                    listener.save(text);
                }
                break;
        }
    }

    public interface IOnSaveListener {
        void save(String val);
    }
}
