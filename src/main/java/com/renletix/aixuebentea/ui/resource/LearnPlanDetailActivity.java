/*
 * Shows one learning plan read-only. actionStart passes the plan id, initView reads it and
 * requests /learnplan/Detail, and on success setData fills in the name, the subject, the optional
 * node and the share switch. It also renders the content in a TaskContentFragment inside
 * flContent. The id and the loaded Resource are the only state. Nothing beyond the layout appears
 * until the request succeeds.
 */
package com.renletix.aixuebentea.ui.resource;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Switch;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.resource.Resource;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.ui.fragment.TaskContentFragment;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

import cz.msebera.android.httpclient.Header;

public class LearnPlanDetailActivity extends BaseTitleBarActivity {

    @Bind(R.id.stvName)
    SuperTextView stvName;
    @Bind(R.id.stvSubject)
    SuperTextView stvSubject;
    @Bind(R.id.stvNode)
    SuperTextView stvNode;
    @Bind(R.id.switchShare)
    Switch switchShare;
    @Bind(R.id.flContent)
    FrameLayout flContent;
    private long id;
    private Resource resource;

    public static void actionStart(Context context, long id){
        Intent intent = new Intent(context, LearnPlanDetailActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, id);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_learnplan_detail;
    }

    @Override
    protected String getPageTitle() {
        return getString(R.string.resource_learnplan_title);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Defaults to 0 when the extra is missing, and the request is still sent with that id.
        id = getIntent().getLongExtra(ConstantsUtil.BUNDLE, 0);
        getData();
    }

    private void getData(){
        RequestParams params = new RequestParams();
        params.put("id", id);
        httpClient.post("/learnplan/Detail", params, new HttpBaseHandler<Resource>(this) {
            @Override
            public BaseResult<Resource> getBaseResult(String responseString) {
                return JSON.parseObject(responseString, new TypeReference<BaseResult<Resource>>(){});
            }

            @Override
            public void onSuccess(Resource data, Header[] headers) {
                resource = data;
                setData();
            }
        });
    }

    /**
     * A null record leaves the screen as laid out. The node row is hidden when the record has no
     * node name. The raw content string goes straight into the fragment's arguments, and the
     * fragment is added even when that content is empty.
     */
    private void setData(){
        if (resource != null){
            stvName.setRightString(resource.getName());
            stvSubject.setRightString(resource.getSubjectName());
            if (StringUtil.isNotEmpty(resource.getNodeName())) {
                stvNode.setRightString(resource.getNodeName());
                stvNode.setVisibility(View.VISIBLE);
            }else{
                stvNode.setVisibility(View.GONE);
            }
            switchShare.setChecked(resource.isShare());

            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            Bundle bundle = new Bundle();

            bundle.putSerializable(ConstantsUtil.BUNDLE, resource.getContent());
            TaskContentFragment fragment = new TaskContentFragment();
            fragment.setArguments(bundle);
            ft.replace(R.id.flContent, fragment);
            // Lets the fragment be added even if the response arrives after the activity's state
            // has been saved.
            ft.commitAllowingStateLoss();
        }
    }

    /**
     * Adds this screen to the base class's activity list on every resume; onDestroy removes it.
     */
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
