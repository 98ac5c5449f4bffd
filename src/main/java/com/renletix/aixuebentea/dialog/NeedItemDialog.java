/*
 * Shows a list of NeedItem entries in a ListView, with a Cancel action that closes the dialog. The
 * constructor takes the list, and initView wraps it in a NeedItemAdapter set on lvList.
 */
package com.renletix.aixuebentea.dialog;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.OnClick;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.need.NeedItemAdapter;
import com.renletix.aixuebentea.dialog.base.BaseDialog;
import com.renletix.aixuebentea.model.need.NeedItem;

import java.util.ArrayList;
import java.util.List;

//需求详情
public class NeedItemDialog extends BaseDialog {
    @Bind(R.id.lvList)
    ListView lvList;

    NeedItemAdapter adapter;

    /**
     * The constructor replaces this empty list with its argument, so the adapter shows the list
     * the caller passed.
     */
    List<NeedItem> needItemList=new ArrayList<NeedItem>();

    public NeedItemDialog(Context context,List<NeedItem> needItemList) {
        super(context,true);
        this.needItemList=needItemList;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dailog_need_item;
    }

    @Override
    public void initView() {
        // context is not declared in this class, so it comes from BaseDialog.
        adapter=new NeedItemAdapter(context,needItemList);
        lvList.setAdapter(adapter);
        lvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }
        });
    }

    @OnClick(R.id.tvCancel)
    public  void onViewClick(View view){
        switch (view.getId()){
            case R.id.tvCancel:
                dismiss();
                break;
        }
    }
}
