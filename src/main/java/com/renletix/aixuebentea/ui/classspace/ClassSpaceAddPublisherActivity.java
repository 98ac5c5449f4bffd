/*
 * Lets the user pick a publisher for a class group's space and save the choice. The Group arrives
 * in the intent and is used in the title and passed to the student picker. Tapping stvLeader opens
 * SchoolClassChooseStudentActivity under REQ_MEMBER, and its returned User is kept in leader and
 * shown on the row. Saving checks leader, posts its id, and closes the screen on success.
 */
package com.renletix.aixuebentea.ui.classspace;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.Group;
import com.renletix.aixuebentea.model.user.User;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

import cz.msebera.android.httpclient.Header;

public class ClassSpaceAddPublisherActivity extends BaseTitleBarActivity {
    /**
     * The request code onActivityResult matches to recognise the student picker's result.
     */
    private static final int REQ_MEMBER = 12;
    @Bind(R.id.stvLeader)
    SuperTextView stvLeader;

    private Group group;
    private User leader;

    public static void actionStart(Context context, Group group){
        Intent intent = new Intent(context, ClassSpaceAddPublisherActivity.class);
        // Read back with getSerializableExtra and cast to Group in initView, so it travels as a
        // Serializable.
        intent.putExtra(ConstantsUtil.BUNDLE, group);
        context.startActivity(intent);
    }

    @Override
    protected String getPageTitle() {
        // Depends on group having been read from the intent: a group named "Class 3" gives "Class
        // 3 - " followed by the add-publisher string.
        return group.getName() + " - " + getString(R.string.add_class_space_publisher);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_class_space_add_publisher;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        group = (Group) getIntent().getSerializableExtra(ConstantsUtil.BUNDLE);
        stvLeader.setLeftString(getString(R.string.class_space_publisher));
    }

    @OnClick({R.id.stvLeader, R.id.llSave})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.stvLeader:
                SchoolClassChooseStudentActivity.actionStart(ClassSpaceAddPublisherActivity.this, group, REQ_MEMBER);
                break;
            case R.id.llSave:
                save();
                break;
        }
    }

    private void save() {
        // With no pick yet, or a user whose id is 0, a toast is shown and no request is sent.
        if(leader == null || leader.getId() == 0){
            CommonUtils.showToast(R.string.please_set_class_space_publisher);
            return;
        }
        RequestParams requestParams = new RequestParams();
        // Only the chosen student's id goes in the request; the group is not part of the
        // parameters.
        requestParams.put("StudentId", leader.getId());
        httpClient.post("/classSpace/SaveClassSpaceUser", requestParams, new HttpBaseHandler<String>(this){
            @Override
            public BaseResult<String> getBaseResult(String responseString) {
                return JSON.parseObject(responseString, new TypeReference<BaseResult<String>>() {});
            }

            @Override
            public void onSuccess(String data, Header[] headers) {
                super.onSuccess(data, headers);
                // The screen closes only after the success callback.
                finish();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick keeps any earlier choice in leader and on the row.
        if(resultCode != RESULT_OK){
            return;
        }
        switch (requestCode){
            case REQ_MEMBER:
                // The picker must return a User under the BUNDLE key; a new pick replaces the
                // previous leader and its name on the row.
                leader = (User) data.getSerializableExtra(ConstantsUtil.BUNDLE);
                stvLeader.setRightString(leader.getName());
                break;

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registers on every resume and unregisters only on destroy.
        addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        removeActivity(this);
    }
}
