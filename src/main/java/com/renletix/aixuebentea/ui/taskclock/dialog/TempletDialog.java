/*
 * Lets the user pick one task-clock template from a list fetched from the server and hands the
 * choice to a listener. The constructor sets the title, and initView creates the adapter over
 * templetList and starts the GET request. onSuccess swaps the list contents and shows or hides the
 * empty text. Save asks the adapter for its selected template: if none is selected it shows a
 * toast and keeps the dialog open, otherwise it calls the listener and dismisses. Cancel only
 * dismisses.
 */
package com.renletix.aixuebentea.ui.taskclock.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.taskclock.TaskClockTempletAdapter;
import com.renletix.aixuebentea.dialog.base.BaseDialog;
import com.renletix.aixuebentea.http.AppHttpClient;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.taskclock.TaskClockTemplet;
import com.renletix.aixuebentea.utils.CommonUtils;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class TempletDialog extends BaseDialog {
    @Bind(R.id.tvSave)
    TextView tvSave;
    @Bind(R.id.tvEmpty)
    TextView tvEmpty;
    @Bind(R.id.lvTag)
    ListView lvTag;

    private TaskClockTempletAdapter adapter;
    private OnChooseTempletListener listener;
    private List<TaskClockTemplet> templetList = new ArrayList<>();

    /**
     * This callback gets the template chosen when save is pressed. It is never called with null.
     */
    public interface OnChooseTempletListener {
        void onChoose(TaskClockTemplet templet);
    }

    public TempletDialog(Context context) {
        super(context, true);
        setTitle(R.string.task_clock_select_templet);
        templetList.clear();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_templet;
    }

    /**
     * This must run before any save click, because save reads the selection from the adapter
     * created here.
     */
    public void initView() {
        adapter = new TaskClockTempletAdapter(context, templetList);
        lvTag.setAdapter(adapter);

        getData();
    }

    @OnClick({R.id.tvCancel, R.id.tvSave})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.tvCancel:
                dismiss();
                break;
            case R.id.tvSave:
                // The selection state lives in the adapter, not in this dialog.
                TaskClockTemplet templet = adapter.getSelectTemplet();
                if (templet == null) {
                    CommonUtils.showToast("请选择模板");
                    return;
                }
                // The listener has no null check, so setListener must be called before the user
                // can save a selection.
                listener.onChoose(templet);
                dismiss();
                break;
        }
    }

    private void getData() {
        AppHttpClient.getHttpClient(context).get("/taskclock/GetTaskClockTemplet", null, new HttpBaseHandler<List<TaskClockTemplet>>(context){
            @Override
            public BaseResult<List<TaskClockTemplet>> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<List<TaskClockTemplet>>>() {});
            }

            @Override
            public void onSuccess(List<TaskClockTemplet> result, Header[] headers) {
                // The list is replaced, not appended to, so repeated fetches never duplicate
                // templates, and an empty reply shows tvEmpty.
                templetList.clear();
                templetList.addAll(result);
                adapter.notifyDataSetChanged();
                if(templetList.size() == 0){
                    tvEmpty.setVisibility(View.VISIBLE);
                }else{
                    tvEmpty.setVisibility(View.GONE);
                }
            }
        });
    }

    public void setListener(OnChooseTempletListener listener) {
        this.listener = listener;
    }
}
