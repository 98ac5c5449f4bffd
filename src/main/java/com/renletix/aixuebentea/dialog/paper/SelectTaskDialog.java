/*
 * Lets the user choose exactly one task to link. getData loads up to 30 tasks filtered by the name
 * typed in stvName and marks the row matching the current paperTaskUser as selected. Tapping
 * stvName's right image reloads the list. Save counts the selected rows, rejects zero or several
 * with a toast, and otherwise stores the chosen task, passes it to the listener and closes.
 * taskList is shared with the adapter, so getData refills it in place and then notifies.
 */
package com.renletix.aixuebentea.dialog.paper;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.paper.SelectTaskAdapter;
import com.renletix.aixuebentea.dialog.base.BaseDialog;
import com.renletix.aixuebentea.http.AppHttpClient;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.paper.PaperTaskList;
import com.renletix.aixuebentea.model.paper.PaperTaskUser;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class SelectTaskDialog extends BaseDialog {
    @Bind(R.id.tvSave)
    TextView tvSave;
    @Bind(R.id.tvNoTask)
    TextView tvNoTask;
    @Bind(R.id.lvTask)
    ListView lvTask;
    @Bind(R.id.stvName)
    SuperTextView stvName;

    private SelectTaskAdapter adapter;
    private List<PaperTaskList> taskList = new ArrayList<>();
    private OnSelectTaskListener listener;
    /**
     * The currently linked task. It decides which row getData preselects and is replaced by the
     * saved choice.
     */
    private PaperTaskUser paperTaskUser;

    public SelectTaskDialog(Context context, PaperTaskUser paperTaskUser) {
        super(context, true);
        setTitle(R.string.select_tag);
        this.paperTaskUser = paperTaskUser;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_task;
    }

    @Override
    public void initView() {
        adapter = new SelectTaskAdapter(context, taskList);
        lvTask.setAdapter(adapter);
        getData();
        // The query runs again with whatever text is in the center field at that moment.
        stvName.setRightImageViewClickListener(new SuperTextView.OnRightImageViewClickListener() {
            @Override
            public void onClickListener(ImageView rightImageView) {
                getData();
            }
        });
    }

    @OnClick({R.id.tvCancel, R.id.tvSave})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.tvCancel:
                dismiss();
                break;
            case R.id.tvSave:
                // Counts the selected rows. selected is rebuilt for each selected row, so
                // after the loop it holds the last one. It is kept and reported only when exactly
                // one row is selected.
                int i = 0;
                PaperTaskUser selected = null;
                for (PaperTaskList paperTask : taskList) {
                    if (paperTask.isSelected()) {
                        i++;
                        selected = new PaperTaskUser(paperTask.getId(), paperTask.getName());
                    }
                }
                // Example: two selected rows give i = 2, so the second toast shows and nothing is
                // saved.
                if (i == 0) {
                    CommonUtils.showToast("请选择关联任务");
                    return;
                } else if (i > 1) {
                    CommonUtils.showToast("只能选择一个关联任务");
                    return;
                }
                paperTaskUser = selected;
                // Without a listener the choice is stored, but the dialog stays open.
                if (listener != null) {
                    listener.onSelectTask(paperTaskUser);
                    dismiss();
                }
                break;
        }
    }

    private void getData() {
        RequestParams params = new RequestParams();
        // The center edit value is the name filter, and take caps the reply at 30 rows.
        params.put("taskname", stvName.getCenterEditValue());
        params.put("take", 30);
        AppHttpClient.getHttpClient(context).get("/task/GetPaperTaskList", params, new HttpBaseHandler<List<PaperTaskList>>(context) {
            @Override
            public BaseResult<List<PaperTaskList>> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<List<PaperTaskList>>>() {
                });
            }

            @Override
            public void onSuccess(List<PaperTaskList> response, Header[] headers) {
                // Cleared in place because the adapter holds this list.
                taskList.clear();
                for (PaperTaskList paperTask : response) {
                    // Preselection happens before addAll and the notify, so the refreshed rows
                    // already carry the selected flag.
                    if (paperTaskUser != null && paperTaskUser.getTaskId() == paperTask.getId()) {
                        paperTask.setSelected(true);
                    }
                }
                taskList.addAll(response);
                adapter.notifyDataSetChanged();
            }
        });
    }

    public void setOnSelectTaskListener(OnSelectTaskListener listener) {
        this.listener = listener;
    }

    public interface OnSelectTaskListener {
        void onSelectTask(PaperTaskUser paperTaskUser);
    }
}
