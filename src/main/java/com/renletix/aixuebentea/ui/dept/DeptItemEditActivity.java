/*
 * Adds or edits one department item: a name plus an ordered list of sub-items, each with a name
 * and a score. A DeptItem extra puts the screen in edit mode, which sets the title and makes save
 * send the item's id; without it the screen adds a new item. The sub-item list is handed to
 * DeptSubItemAdapter, and save reads names and scores back from those same objects. save then
 * validates them, posts them as indexed arrays and, on success, broadcasts a refresh and closes.
 */
package com.renletix.aixuebentea.ui.dept;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.dept.DeptSubItemAdapter;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.dept.Dept;
import com.renletix.aixuebentea.model.dept.DeptItem;
import com.renletix.aixuebentea.model.dept.DeptSubItem;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.ui.dept.broadcast.DeptItemRefreshReceiver;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.widget.XUIWrapContentListView;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class DeptItemEditActivity extends BaseTitleBarActivity {
    @Bind(R.id.etName)
    EditText etName;
    @Bind(R.id.listView)
    XUIWrapContentListView listView;
    /**
     * The adapter gets this same list, so save sees the current state of the rows.
     */
    List<DeptSubItem> deptSubItemList = new ArrayList<>();
    DeptSubItemAdapter mAdapter;
    /**
     * A null value means add mode; it decides the title and whether an id is sent.
     */
    DeptItem deptItem;
    Dept dept;

    public static void actionStart(Context context, Dept dept){
        Intent intent = new Intent(context, DeptItemEditActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, dept);
        context.startActivity(intent);
    }

    /**
     * Edit-mode entry. The item goes under ConstantsUtil.BUNDLE_USER, the key initView reads it
     * from.
     */
    public static void actionStart(Context context, Dept dept, DeptItem deptItem){
        Intent intent = new Intent(context, DeptItemEditActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, dept);
        intent.putExtra(ConstantsUtil.BUNDLE_USER, deptItem);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dept_item_edit;
    }

    @Override
    protected String getPageTitle() {
        // Uses the edit title only when deptItem was read from the intent.
        return getString(deptItem == null? R.string.dept_add_item : R.string.dept_edit_item);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        dept = (Dept) getIntent().getSerializableExtra(ConstantsUtil.BUNDLE);
        deptItem = (DeptItem) getIntent().getSerializableExtra(ConstantsUtil.BUNDLE_USER);
        if(deptItem != null){
            etName.setText(deptItem.getName());
            deptSubItemList.clear();
            // An item whose sub-item list is empty falls through to the blank-row case below.
            deptSubItemList.addAll(deptItem.getSubItemList());
        }
        // Ensures at least one row, blank in add mode, so the adapter always has a row to fill.
        if(deptSubItemList.size() == 0){
            deptSubItemList.add(new DeptSubItem());
        }
        mAdapter = new DeptSubItemAdapter(DeptItemEditActivity.this, deptSubItemList);
        listView.setAdapter(mAdapter);
    }

    @OnClick(R.id.llSave)
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.llSave:
                save();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        removeActivity(this);
    }

    private void save(){
        // Validation stops at the first problem and reports it in a toast.
        if(StringUtil.isEmpty(etName.getText().toString())){
            CommonUtils.showToast("请输入指标名称");
            return;
        }
        if(deptSubItemList.size() == 0){
            CommonUtils.showToast("请添加细则");
            return;
        }
        for(int i = 0; i < deptSubItemList.size(); i++){
            DeptSubItem deptSubItem = deptSubItemList.get(i);
            if(StringUtil.isEmpty(deptSubItem.getName())){
                // The reported position is 1-based, so a blank name in the third row (i = 2)
                // reports item 3.
                CommonUtils.showToast("请输入第" + (i + 1) + "项细则");
                return;
            }
            // A score of 0 counts as not entered, so a sub-item worth zero points cannot be saved.
            if(deptSubItem.getScore() == 0){
                CommonUtils.showToast("请输入第" + (i + 1) + "项分值");
                return;
            }
        }
        RequestParams params = new RequestParams();
        if(deptItem != null){
            // Only edit mode sends id; add mode leaves it out.
            params.put("id", deptItem.getId());
        }
        params.put("DeptCode", dept.getCode());
        params.put("Name", etName.getText().toString());
        for(int i = 0; i < deptSubItemList.size(); i++){
            // Sub-items go out as parallel indexed arrays in list order; two rows give SubName[0],
            // Score[0], SubName[1] and Score[1].
            params.put("SubName[" + i + "]", deptSubItemList.get(i).getName());
            params.put("Score[" + i + "]", deptSubItemList.get(i).getScore());
        }
        httpClient.post("/dept/SaveDeptItem", params, new HttpBaseHandler<String>(DeptItemEditActivity.this) {
            @Override
            public BaseResult<String> getBaseResult(String responseString){
                return JSON.parseObject(responseString, new TypeReference<BaseResult<String>>(){});
            }

            @Override
            public void onSuccess(String s, Header[] headers) {
                super.onSuccess(s, headers);
                // The same broadcast is sent after both an add and an edit, and the screen closes
                // only after a successful response.
                DeptItemRefreshReceiver.sendAddBroadcast(DeptItemEditActivity.this);
                finish();
            }
        });
    }
}
