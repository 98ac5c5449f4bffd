/*
 * Edits one plain-text value and returns it to the caller. actionStartForResult passes the current
 * text and a page title, initView fills the field, and Save sends the entered text back as the
 * result and closes the screen. A null content becomes an empty string, and a null title falls
 * back to a default string resource.
 */
package com.renletix.aixuebentea.ui.task;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.application.ProjectApp;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.renletix.aixuebentea.utils.StringUtil;

public class SetTaskTextActivity extends BaseTitleBarActivity {

    @Bind(R.id.etText)
    EditText etText;
    private String taskContent;
    private String title = "";

    /**
     * context is cast to Activity to start for a result, so it must be one. The caller reads the
     * saved text from ConstantsUtil.BUNDLE in its onActivityResult under requestCode.
     */
    public static void actionStartForResult(Context context, String title, String content, int requestCode) {
        Intent intent = new Intent(context, SetTaskTextActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, content);
        intent.putExtra(ConstantsUtil.BUNDLE_TITLE, title);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_set_task_text;
    }

    @Override
    protected String getPageTitle() {
        return title;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        Intent intent = getIntent();
        taskContent = intent.getStringExtra(ConstantsUtil.BUNDLE);
        taskContent = taskContent == null ? "" : taskContent;
        title = intent.getStringExtra(ConstantsUtil.BUNDLE_TITLE);
        title = title == null ? getString(R.string.add_content) : title;
        etText.setText(taskContent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        ProjectApp.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ProjectApp.removeActivity(this);
    }

    @OnClick({R.id.tvSave})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvSave:
                // Input that StringUtil.isEmpty rejects shows a toast and keeps the screen open.
                // Otherwise only the text is returned, not the title.
                if (StringUtil.isEmpty(etText.getText().toString())) {
                    Toast.makeText(this, "请输入内容", Toast.LENGTH_SHORT).show();
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra(ConstantsUtil.BUNDLE, etText.getText().toString());
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }
}
