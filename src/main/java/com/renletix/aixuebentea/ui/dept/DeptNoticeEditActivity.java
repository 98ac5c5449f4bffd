/*
 * Lets the user write a notice for one department and post it to the server. The Dept comes in
 * through the intent. save checks the text, sends the department id and the content, and on
 * success broadcasts a notice-added event before closing, so a listening screen can reload.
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
import com.renletix.aixuebentea.ui.dept.broadcast.DeptNoticeRefreshReceiver;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.renletix.aixuebentea.utils.StringUtil;

import cz.msebera.android.httpclient.Header;

/**
 * 编辑公告
 */
public class DeptNoticeEditActivity extends BaseTitleBarActivity {

    @Bind(R.id.etContent)
    EditText etContent;

    public static void actionStart(Context context, Dept dept) {
        Intent intent = new Intent(context, DeptNoticeEditActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, dept);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dept_edit_notice;
    }

    @Override
    protected String getPageTitle() {
        return getString((R.string.dept_add_notice));
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Read here because save needs dept.getId(); launching without the extra leaves it null.
        dept = (Dept) getIntent().getSerializableExtra(ConstantsUtil.BUNDLE);
    }

	Dept dept;
    @OnClick({R.id.llSave})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.llSave:
                save();
                break;
        }
    }

    private void save() {
        // Empty text stops with a toast and sends no request.
        if (StringUtil.isEmpty(etContent.getText().toString())){
            CommonUtils.showToast("请输入公告内容");
            return;
        }
		RequestParams params = new RequestParams();
		params.put("deptId", dept.getId());
		params.put("Content" ,etContent.getText().toString());
		httpClient.post("/dept/SaveDeptNotice", params, new HttpBaseHandler<String>(this) {
			@Override
			public BaseResult<String> getBaseResult(String resultJson) {
				return JSON.parseObject(resultJson, new TypeReference<BaseResult<String>>() {
				});
			}

			@Override
			public void onSuccess(String data, Header[] headers) {
				super.onSuccess(data, headers);
				// finish is only reached here, so a failed request leaves the screen open with the
				// typed text still in place.
				DeptNoticeRefreshReceiver.sendAddBroadcast(DeptNoticeEditActivity.this);
				finish();
			}


		});
    }

	@Override
	protected void onResume() {
		super.onResume();
		// addActivity runs on every resume and pairs with removeActivity in onDestroy.
		addActivity(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		removeActivity(this);
	}
}
