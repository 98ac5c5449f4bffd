/*
 * Shows one student's answers to an online form. actionStart packs the form and the user into the
 * Intent, and initView reads them back and posts their ids to the item-detail endpoint. On
 * success, each returned item is appended to itemList and drawn as one OnlineFormItemView row
 * inside llData.
 */
package com.renletix.aixuebentea.ui.oa;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.oa.OnlineForm;
import com.renletix.aixuebentea.model.oa.OnlineFormItem;
import com.renletix.aixuebentea.model.oa.OnlineFormUser;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.ui.widget.oa.OnlineFormItemView;
import com.renletix.aixuebentea.utils.ConstantsUtil;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class OnlineFormStudentDetailActivity extends BaseTitleBarActivity {
    @Bind(R.id.llData)
    LinearLayout llData;
    private OnlineForm onlineForm;
    private OnlineFormUser user;
    List<OnlineFormItem> itemList = new ArrayList<OnlineFormItem>();

    /**
     * initView reads both extras back as Serializable under these same keys, so each object passed
     * here must be Serializable.
     */
    public static void actionStart(Context mContext, OnlineForm onlineForm, OnlineFormUser user){
        Intent intent = new Intent(mContext,OnlineFormStudentDetailActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE,onlineForm);
        intent.putExtra(ConstantsUtil.BUNDLE_USER,user);
        mContext.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_online_form_student_detail;
    }

    @Override
    protected String getPageTitle() {
        // user is only set in initView, so the title needs initView to have run first.
        return user.getUserName();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        onlineForm = (OnlineForm) getIntent().getSerializableExtra(ConstantsUtil.BUNDLE);
        user = (OnlineFormUser) getIntent().getSerializableExtra(ConstantsUtil.BUNDLE_USER);
        getData();
    }

    private void getData(){
        RequestParams params = new RequestParams();
        // The form id is sent as "id" and the user's id as "StudentId". Both come from the Intent
        // extras, so initView must have set them before this runs.
        params.put("id",onlineForm.getId());
        params.put("StudentId",user.getUserId());
        httpClient.post("/oa/GetOnlineFormItemDetailList", params, new HttpBaseHandler<List<OnlineFormItem>>(this){

            @Override
            public BaseResult<List<OnlineFormItem>> getBaseResult(String responseString) {
                return JSON.parseObject(responseString,new TypeReference<BaseResult<List<OnlineFormItem>>>(){});
            }

            @Override
            public void onSuccess(List<OnlineFormItem> OnlineFormItems, Header[] headers) {
                // Results are appended rather than replacing earlier items, and setData then
                // redraws every item held.
                itemList.addAll(OnlineFormItems);
                setData();
            }
        });
    }

    private void setData(){
        // Clearing first keeps repeated calls from stacking duplicate rows, because the loop adds
        // one view for every item in itemList.
        llData.removeAllViews();
        for (OnlineFormItem model:itemList){
            OnlineFormItemView onlineFormCollectItemView = new OnlineFormItemView(mContext,model);
            llData.addView(onlineFormCollectItemView);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // This call is paired with removeActivity in onDestroy.
        addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        removeActivity(this);
    }
}
