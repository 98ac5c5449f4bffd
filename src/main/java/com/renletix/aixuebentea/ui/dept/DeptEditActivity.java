/*
 * Adds a new department or edits an existing one. With no extra the screen is in add mode: the add
 * title is shown, the form starts blank, and save posts without an id. With a Dept extra, the form
 * is prefilled with its name, code and management flag, and save also posts its id. After a
 * successful save the screen updates that Dept, broadcasts an edit or add event through
 * DeptRefreshReceiver, and closes.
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
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.dept.Dept;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.ui.dept.broadcast.DeptRefreshReceiver;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

import cz.msebera.android.httpclient.Header;

public class DeptEditActivity extends BaseTitleBarActivity {
    @Bind(R.id.etName)
    EditText etName;
    @Bind(R.id.etCode)
    EditText etCode;
    @Bind(R.id.stvManage)
    SuperTextView stvManage;
    /**
     * Null means add mode; the title, prefill and save paths each branch on it.
     */
    Dept dept;

    /**
     * Add-mode entry: no extra is set, so initView reads null into dept.
     */
    public static void actionStart(Context context) {
        Intent intent = new Intent(context, DeptEditActivity.class);
        context.startActivity(intent);
    }

    public static void actionStart(Context context, Dept dept) {
        Intent intent = new Intent(context, DeptEditActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, dept);
        context.startActivity(intent);
    }

    @Override
    protected String getPageTitle() {
        return getString(dept == null ? R.string.dept_add : R.string.dept_modify);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dept_edit;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        dept = (Dept) getIntent().getSerializableExtra(ConstantsUtil.BUNDLE);
        setData();
    }

    @OnClick({R.id.llSave})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.llSave:
                save();
                break;
        }
    }

    private void setData() {
        // In add mode nothing is filled, leaving the layout's defaults for both fields and the
        // switch.
        if (dept != null) {
            etName.setText(dept.getName());
            etCode.setText(dept.getCode());
            stvManage.setSwitchIsChecked(dept.isManage());
        }

    }

    /**
     * The name is checked before the code, so with both empty only the name prompt appears.
     * Nothing is posted until both fields are non-empty.
     */
    private void save() {
        if (StringUtil.isEmpty(etName.getText().toString())) {
            CommonUtils.showToast("请输入部门名称");
        } else if (StringUtil.isEmpty(etCode.getText().toString())) {
            CommonUtils.showToast("请输入部门编码");
        } else {
            RequestParams params = new RequestParams();
            if (dept != null) params.put("id", dept.getId());
            params.put("Name", etName.getText().toString());
            params.put("Code", etCode.getText().toString());
            // The switch state is read at post time. The same read is repeated in onSuccess, so
            // both reflect the form as it is at those moments.
            params.put("isManage", stvManage.getSwitchIsChecked());
            httpClient.post("/dept/Save", params, new HttpBaseHandler<String>(this){
                @Override
                public BaseResult<String> getBaseResult(String json) {
                    return JSON.parseObject(json, new TypeReference<BaseResult<String>>(){});
                }

                @Override
                public void onSuccess(String s, Header[] headers) {
                    super.onSuccess(s, headers);
                    // The form values are copied onto dept only after a successful save, and the
                    // edit broadcast carries that updated object. Add mode has no object, so only
                    // an add event is sent.
                    if (dept != null) {
                        dept.setCode(etCode.getText().toString());
                        dept.setName(etName.getText().toString());
                        dept.setIsManage(stvManage.getSwitchIsChecked());
                        DeptRefreshReceiver.sendEditBroadcast(DeptEditActivity.this, dept);
                    } else {
                        DeptRefreshReceiver.sendAddBroadcast(DeptEditActivity.this);
                    }
                    finish();
                }
            });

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
}
