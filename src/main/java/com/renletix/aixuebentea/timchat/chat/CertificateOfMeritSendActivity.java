/*
 * Lets a user fill in a certificate of merit and pick recipients, then returns both to the
 * activity that started it. initView takes the certificate and the starting user list from the
 * intent, fills the two text rows, and attaches watchers that copy each edit into the certificate
 * and redraw the preview. setCerView is the one place that refreshes the recipient label and the
 * preview; it runs after every text change and after a new selection arrives in onActivityResult.
 * The send button checks both fields before returning the result.
 */
package com.renletix.aixuebentea.timchat.chat;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.model.user.User;
import com.renletix.aixuebentea.timchat.model.CertificateOfMerit;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.ui.task.SelectUserActivity;
import com.renletix.aixuebentea.ui.widget.CertificateOfMeritView;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** 发证书 */
public class CertificateOfMeritSendActivity extends BaseTitleBarActivity {
    @Bind(R.id.llCer)
    LinearLayout llCer;
    @Bind(R.id.stvContent)
    SuperTextView stvContent;
    @Bind(R.id.stvOrg)
    SuperTextView stvOrg;
    @Bind(R.id.stvStudent)
    SuperTextView stvStudent;
    /**
     * Shared model that the text watchers edit and setCerView renders; initView replaces it with
     * the object from the intent.
     */
    CertificateOfMerit certificateOfMerit = new CertificateOfMerit();
    private final int REQ_USER = 1003;
    private List<User> selectUserList = new ArrayList<>();

    @Override
    protected String getPageTitle() {
        return getString(R.string.certificate_of_merit_send);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_certificate_of_merit_send;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        certificateOfMerit = (CertificateOfMerit)getIntent().getSerializableExtra(ConstantsUtil.BUNDLE);
        selectUserList = (List<User>)getIntent().getSerializableExtra(ConstantsUtil.BUNDLE_USER);
        setCerView();
        // The initial strings are set before the watchers below are attached, so filling the rows
        // here does not run the watchers.
        stvContent.setCenterEditString(certificateOfMerit.getContent());
        stvOrg.setCenterEditString(certificateOfMerit.getOrg());
        hidePopChatLayout();
        // Award text is capped at 12 characters here, and the organisation at 16 further down.
        stvContent.getCenterEditText().setFilters(new InputFilter[]{new InputFilter.LengthFilter(12)});
        stvContent.getCenterEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Every edit is copied into the model and the whole preview is rebuilt, so the
                // preview tracks the text row keystroke by keystroke.
                certificateOfMerit.setContent(stvContent.getCenterEditValue());
                setCerView();
            }
        });
        stvOrg.getCenterEditText().setFilters(new InputFilter[]{new InputFilter.LengthFilter(16)});
        stvOrg.getCenterEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                certificateOfMerit.setOrg(stvOrg.getCenterEditValue());
                setCerView();
            }
        });
    }

    @OnClick({R.id.stvStudent, R.id.tvSend})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.stvStudent:
                // Opens the picker with the current selection; the chosen list comes back in
                // onActivityResult under request code REQ_USER.
                SelectUserActivity.actionStartForResult(this, selectUserList, "", true, REQ_USER);
                break;
            case R.id.tvSend:
                // Both fields must be non-empty before sending; the first empty one shows a
                // prompt, and the activity stays open.
                if (stvContent.getCenterEditValue().length() == 0) {
                    CommonUtils.showToast("请输入获奖内容");
                    return;
                }
                if (stvOrg.getCenterEditValue().length() == 0) {
                    CommonUtils.showToast("请输入颁发组织");
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra(ConstantsUtil.BUNDLE, certificateOfMerit);
                // The list goes back under BUNDLE_USER, the same key initView reads it from.
                intent.putExtra(ConstantsUtil.BUNDLE_USER, (Serializable) selectUserList);
                setResult(Activity.RESULT_OK, intent);
                finish();
                break;
        }
    }

    /**
     * Labels the recipient row and rebuilds the preview. It reads the first user's name, so
     * selectUserList must hold at least one user. With three users whose first is named A, the
     * label reads A等3位同学; with one user it is just the name. Only that first name goes into the
     * certificate. The old preview is removed before the new one is added, so llCer holds a single
     * preview.
     */
    private void setCerView() {
        String name = selectUserList.get(0).getName();
        if (selectUserList.size() > 1) {
            stvStudent.setRightString(name + "等" + selectUserList.size() + "位同学");
        } else {
            stvStudent.setRightString(name);
        }
        certificateOfMerit.setStudentName(name);
        CertificateOfMeritView cerView = new CertificateOfMeritView(this, certificateOfMerit);
        llCer.removeAllViews();
        llCer.addView(cerView);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == REQ_USER) {
            // The picker's selection is read under BUNDLE, not BUNDLE_USER, and it replaces the
            // whole list.
            selectUserList = (List<User>)data.getSerializableExtra(ConstantsUtil.BUNDLE);
            setCerView();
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
