/*
 * Lets the user pick one of three fixed score values with radio buttons and passes the pick, as
 * text, to an IOnSaveListener. The constructor stores the title and listener, initView shows the
 * title, and onClick dismisses on Cancel or reports the selection on Save.
 */
package com.renletix.aixuebentea.dialog;

import android.content.Context;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.dialog.base.BaseDialog;

//设置减分值
public class MinusScoreDialog extends BaseDialog {
    @Bind(R.id.tvTitle)
    TextView tvTitle;
    @Bind(R.id.rbScore1)
    RadioButton rbScore1;
    @Bind(R.id.rbScore2)
    RadioButton rbScore2;
    @Bind(R.id.rbScore3)
    RadioButton rbScore3;
    private String title;
    private IOnSaveListener listener;
    private Context context;

    public MinusScoreDialog(Context context, String title, IOnSaveListener listener) {
        super(context, true);
        this.title = title;
        this.listener = listener;
        this.context = context;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_minus_score;
    }

    @Override
    public void initView() {
        tvTitle.setText(title);
    }

    @OnClick({R.id.tvCancel, R.id.tvSave})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvCancel:
                dismiss();
                break;
            case R.id.tvSave:
                // Defaults to 100 when no button is checked. The buttons are tested in order, so
                // the first checked one wins; for example, rbScore2 alone gives 200.
                String text = "100";
                if(rbScore1.isChecked()){
                    text = "100";
                }else if(rbScore2.isChecked()){
                    text = "200";
                }else if(rbScore3.isChecked()){
                    text = "500";
                }
                // Without a listener, Save leaves the dialog open and reports nothing.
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
