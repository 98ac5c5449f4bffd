/*
 * Shows one development record fetched by its id. actionStart puts the id into the launching
 * intent, and initView reads it back, attaches an attachment adapter to the flow layout and posts
 * the id to the detail endpoint. On success the parsed record is kept in a field and its file list
 * is handed to the adapter. setData then copies the title, type, school year, term and content
 * into the bound views.
 */
package com.renletix.aixuebentea.ui.develop;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.AttachFlowAdapter;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.FileInfo;
import com.renletix.aixuebentea.model.develop.Develop;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;
import com.zhy.view.flowlayout.TagFlowLayout;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class DevelopDetailActivity extends BaseTitleBarActivity{
    @Bind(R.id.stvTitle)
    SuperTextView stvTitle;
    @Bind(R.id.stvYear)
    SuperTextView stvYear;
    @Bind(R.id.stvTerm)
    SuperTextView stvTerm;
    @Bind(R.id.stvType)
    SuperTextView stvType;
    @Bind(R.id.ftlFile)
    TagFlowLayout ftlFile;
    @Bind(R.id.tvDescript)
    TextView tvDescript;
    private List<FileInfo> fileInfoList= new ArrayList<>();
    private AttachFlowAdapter fileAdapter;
    private long id;
    private Develop develop;
    /**
     * Indexed by schTerm minus one, so a term of 1 picks the first entry and 2 the second; setData
     * needs schTerm to be 1 or 2, or the array index is out of bounds.
     */
    String[] termList = {"第一学期","第二学期"};

    public static void actionStart(Context context, long id){
        Intent intent = new Intent(context, DevelopDetailActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, id);
        context.startActivity(intent);
    }

    @Override
    protected String getPageTitle() {
        return getString(R.string.develop_detail);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The id defaults to 0 when the extra is absent, and that 0 is still posted as the id.
        id = getIntent().getLongExtra(ConstantsUtil.BUNDLE, 0);
        // The adapter starts on the empty fileInfoList; attachments reach it later through addTag
        // in onSuccess.
        fileAdapter = new AttachFlowAdapter(this, fileInfoList, false);
        ftlFile.setAdapter(fileAdapter);
        getData();
    }

    private void getData(){
        RequestParams params = new RequestParams();
        params.put("id", id);
        httpClient.post("/develop/Detail", params, new HttpBaseHandler<Develop>(this) {
            @Override
            public BaseResult<Develop> getBaseResult(String content) {
                // The TypeReference keeps the nested generic type, so fastjson builds a Develop
                // inside the BaseResult wrapper instead of an untyped map.
                return JSON.parseObject(content, new TypeReference<BaseResult<Develop>>(){});
            }

            @Override
            public void onSuccess(Develop develop, Header[] headers) {
                // The qualified name is needed because the callback parameter shadows the field of
                // the same name.
                DevelopDetailActivity.this.develop = develop;
                fileAdapter.addTag(develop.getDevelopFileList());
                setData();
            }
        });
    }

    private void setData(){
        // The guard keeps a missing record from filling the views.
        if(develop!=null){
            stvTitle.setRightString(develop.getTitle());
            stvType.setRightString(develop.getTypeName());
            // Renders the school year as a span, for example 2020 becomes 2020-2021.
            stvYear.setRightString(develop.getSchYear()+"-"+(develop.getSchYear()+1));
            stvTerm.setRightString(termList[develop.getSchTerm()-1]);
            tvDescript.setText(develop.getContent());
        }
    }

    @Override
    protected void onResume(){
        super.onResume();
        // The activity is added on every resume and removed once in onDestroy.
        addActivity(this);

    }
    @Override
    protected void onDestroy(){
        super.onDestroy();
        removeActivity(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_develop_detail;
    }
}
