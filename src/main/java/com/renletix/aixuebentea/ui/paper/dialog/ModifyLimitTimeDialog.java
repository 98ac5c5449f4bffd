/*
 * Lets the user edit a time-limit value, either by typing into etTimeLimit or by picking one of
 * the preset values in timeList from a single-choice dialog, and hands the accepted number to an
 * IOnSaveListener. The value lives in both limit and the edit text: initView and setLimit push
 * limit into the text, the picker writes both, and save parses the text back into limit. Cancel
 * only dismisses.
 */
package com.renletix.aixuebentea.ui.paper.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.dialog.base.BaseDialog;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.xuexiang.xui.widget.dialog.DialogLoader;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

public class ModifyLimitTimeDialog extends BaseDialog {
    @Bind(R.id.tvTitle)
    TextView tvTitle;
    @Bind(R.id.stvTimeLimit)
    SuperTextView stvTimeLimit;
    @Bind(R.id.etTimeLimit)
    EditText etTimeLimit;
    /**
     * Kept as strings so an entry can be shown in the picker as it is and compared directly with
     * the edit text's content.
     */
    String[] timeList = new String[]{"10", "15", "30", "45", "60", "90", "120", "150", "180"};
    /**
     * Index preselected in the picker; it keeps its last value when the text matches no entry, so
     * it starts at 0.
     */
    private int selectTimeLimit = 0;
    private int limit;
    private IOnSaveListener listener;

    public ModifyLimitTimeDialog(Context context, int limit, IOnSaveListener listener) {
        super(context, true);
        this.limit = limit;
        this.listener = listener;
    }

    @Override
    protected int getLayoutId(){
        return R.layout.dialog_modify_limit_time;
    }

    @Override
    public void initView() {
        etTimeLimit.setText(limit + "");
    }

    public void setLimit(int limit) {
        this.limit = limit;
        initView();
    }

    @OnClick({R.id.tvSave, R.id.tvCancel, R.id.stvTimeLimit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvSave:
                // Save reads the value shown in etTimeLimit, whether typed or set by the picker.
                int value;
                try {
                    // Trimmed text such as " 30 " gives 30; empty or non-numeric text falls to 0
                    // and, like a typed 0, is refused with a toast while the dialog stays open.
                    value = Integer.parseInt(etTimeLimit.getText().toString().trim());
                } catch (NumberFormatException e) {
                    value = 0;
                }
                if (value == 0) {
                    CommonUtils.showToast("请设置限时");
                    return;
                }
                limit = value;
                if (listener != null) {
                    dismiss();
                    listener.save(limit);
                }
                break;
            case R.id.tvCancel:
                dismiss();
                break;
            case R.id.stvTimeLimit:
                String oldTime = etTimeLimit.getText().toString();
                // For example, text "45" selects index 3, while text "20" matches nothing and the
                // previous selection is reused.
                for (int i = 0; i < timeList.length; i++) {
                    if (timeList[i].equals(oldTime)) {
                        selectTimeLimit = i;
                    }
                }
                DialogLoader.getInstance().showSingleChoiceDialog(context, context.getString(R.string.add_paper_timelimit), timeList, selectTimeLimit, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Guards the array reads below against an index past the last preset.
                        if (which >= timeList.length) {
                            return;
                        }
                        limit = Integer.parseInt(timeList[which]);
                        selectTimeLimit = which;
                        stvTimeLimit.setRightString(timeList[which]);
                        if (which == 0) {
                            etTimeLimit.setText(timeList[which]);
                        } else {
                            etTimeLimit.setText(timeList[which] + "");
                        }
                    }
                }, context.getString(R.string.yes), context.getString(R.string.no));
                break;
        }
    }


    public interface IOnSaveListener {
        void save(int limit);
    }
}
