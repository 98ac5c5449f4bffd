/*
 * A dialog that shows the TimetableTeaMarkOpinion records handed to its constructor in a ListView
 * through UnReadMarkOpinionAdapter. The only click it handles itself is the cancel view, which
 * closes the dialog.
 */
package com.renletix.aixuebentea.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ListView;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.need.UnReadMarkOpinionAdapter;
import com.renletix.aixuebentea.dialog.base.BaseDialog;
import com.renletix.aixuebentea.model.evaluate.TimetableTeaMarkOpinion;

import java.util.ArrayList;
import java.util.List;

//未读评课意见：点一条打开评课详情，并从列表中移除
public class UnReadMarkOpinionDialog extends BaseDialog implements View.OnClickListener {
    ListView lvList;

    UnReadMarkOpinionAdapter adapter;

    /**
     * The constructor replaces this empty default, so the dialog and its adapter work on the
     * caller's own list object.
     */
    List<TimetableTeaMarkOpinion> opinionList = new ArrayList<TimetableTeaMarkOpinion>();

    public UnReadMarkOpinionDialog(Context context, List<TimetableTeaMarkOpinion> opinionList) {
        super(context, true);
        this.opinionList = opinionList;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_unread_mark_opinion;
    }

    @Override
    public void initView() {
        // root and context are inherited from BaseDialog, and the adapter is handed opinionList as
        // it stands when this runs.
        lvList = (ListView) root.findViewById(R.id.lvList);
        root.findViewById(R.id.tvCancel).setOnClickListener(this);
        adapter = new UnReadMarkOpinionAdapter(context, opinionList);
        lvList.setAdapter(adapter);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvCancel:
                dismiss();
                break;
        }
    }
}
