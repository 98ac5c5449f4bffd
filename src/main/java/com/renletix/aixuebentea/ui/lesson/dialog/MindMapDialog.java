/*
 * A dialog that lists mind maps with one marked as chosen, lets taps change that choice, and
 * reports it to a callback only when save is pressed. The current choice is held by
 * ChooseMindMapAdapter, and the chooseMindMap field seeds it when the adapter is built.
 */
package com.renletix.aixuebentea.ui.lesson.dialog;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.OnClick;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.lesson.ChooseMindMapAdapter;
import com.renletix.aixuebentea.dialog.base.BaseDialog;
import com.renletix.aixuebentea.model.resource.MindMap;
import com.renletix.aixuebentea.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class MindMapDialog extends BaseDialog {
    @Bind(R.id.listView)
    ListView listView;
    private ChooseMindMapAdapter mAdapter;
    private List<MindMap> allMindMapList = new ArrayList<>();
    private IOnChooseMindMapListener listener;
    private MindMap chooseMindMap;


    public MindMapDialog(Context context, List<MindMap> allMindMapList, MindMap chooseMindMap, IOnChooseMindMapListener listener) {
        super(context, true);
        this.listener = listener;
        this.allMindMapList = allMindMapList;
        this.chooseMindMap = chooseMindMap;
        this.listener = listener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_mind_map;
    }

    @Override
    public void initView() {
        mAdapter = new ChooseMindMapAdapter(context, allMindMapList, chooseMindMap);
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MindMap mindMap = (MindMap)parent.getAdapter().getItem(position);
                // A tap only changes the choice held by the adapter; the callback is not called
                // until save.
                mAdapter.setChooseMindMap(mindMap);
            }
        });
    }

    /**
     * Must be called after initView, since mAdapter is created there.
     */
    public void setChooseMindMap(MindMap chooseMindMap){
        this.chooseMindMap = chooseMindMap;
        mAdapter.setChooseMindMap(chooseMindMap);
    }

    @OnClick({R.id.tvSave, R.id.tvCancel})
    public void onViewClick(View view){
        switch (view.getId()){
            case R.id.tvCancel:
                dismiss();
                break;
            case R.id.tvSave:
                // Reads the adapter's choice, so taps made since the dialog opened count, not just
                // the value passed at construction.
                MindMap mindMap = mAdapter.getChooseMindMap();
                if(mindMap == null){
                    CommonUtils.showToast(R.string.please_select_mind_map);
                    return;
                }
                // With no listener set, save neither reports the choice nor dismisses the dialog.
                if(listener != null){
                    listener.onChoose(mindMap);
                    dismiss();
                }
                break;
        }
    }

    public interface IOnChooseMindMapListener {
        void onChoose(MindMap mindMap);
    }
}
