/*
 * Shows a page with a single text view whose text comes from the server. initView sends a GET to
 * /openClass/GetComputeString with no parameters. The handler parses the response as a BaseResult
 * wrapping a string and writes that string into tvWeightScore. actionStart opens the page, and
 * onResume and onDestroy add and remove the activity through the base class.
 */
package com.renletix.aixuebentea.ui.evaluate;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.http.AppHttpClient;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;

import cz.msebera.android.httpclient.Header;

/**
 * 课堂能效计算公式
 */
public class ScoreWeightActivity extends BaseTitleBarActivity {

    @Bind(R.id.tvWeightScore)
    TextView tvWeightScore;

    /**
     * @param context 上下文
     * 启动当前Activity
     */
    public static void actionStart(Context context) {
        Intent starter = new Intent(context, ScoreWeightActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        getData();
    }

    private void getData(){
        RequestParams params = new RequestParams();
        AppHttpClient httpClient = AppHttpClient.getHttpClient(this);
        httpClient.get("/openClass/GetComputeString", params, new HttpBaseHandler<String>(this) {
            @Override
            public BaseResult<String> getBaseResult(String response) {
                // The anonymous TypeReference subclass keeps the full generic type
                // BaseResult<String> at runtime, so fastjson can build the wrapper with a string
                // payload.
                return JSON.parseObject(response, new TypeReference<BaseResult<String>>() {
                });
            }

            @Override
            public void onSuccess(String result, Header[] headers) {
                // This text is set only when the response succeeds; until then the view keeps
                // whatever the layout gives it.
                tvWeightScore.setText(result);
            }
        });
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

    @Override
    protected int getLayoutId() {
        return R.layout.activity_score_weight;
    }

    @Override
    protected String getPageTitle() {
        return "课堂能效计算公式";
    }
}
