/*
 * Lets a user edit their list of certificate titles and save them to the server. initView hooks
 * the adapter to titleList and loads the saved titles. The add row appends a blank entry to that
 * same list, and the save button posts every non-empty title. After a successful save the screen
 * sends a refresh broadcast through CertificateOfMeritTitleRefreshReceiver and then closes.
 */
package com.renletix.aixuebentea.timchat.chat;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.timchat.adapter.CertificateOfMeritTitleAdapter;
import com.renletix.aixuebentea.timchat.chat.receiver.CertificateOfMeritTitleRefreshReceiver;
import com.renletix.aixuebentea.timchat.model.CertificateOfMeritTitle;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.utils.StringUtil;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

/** 证书抬头 */
public class CertificateOfMeritTitleActivity extends BaseTitleBarActivity {
    @Bind(R.id.listView)
    ListView listView;
    /**
     * Backing list shared with the adapter; each change to it here is followed by
     * notifyDataSetChanged.
     */
    List<CertificateOfMeritTitle> titleList = new ArrayList<>();
    CertificateOfMeritTitleAdapter adapter;
    /**
     * Sent as the content paired with every saved title.
     */
    private String defaultContent = "表现优秀，特此表扬";

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, CertificateOfMeritTitleActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected String getPageTitle() {
        return getString(R.string.certificate_of_merit_send_title);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_certificate_of_merit_title;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        adapter = new CertificateOfMeritTitleAdapter(mContext, titleList);
        listView.setAdapter(adapter);
        hidePopChatLayout();
        getData();
    }

    @OnClick({R.id.llAdd, R.id.tvSave})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.llAdd:
                // A blank entry is added for the user to type into; blank entries are skipped when
                // saving.
                titleList.add(new CertificateOfMeritTitle());
                adapter.notifyDataSetChanged();
                break;
            case R.id.tvSave:
                saveTitle();
                break;
        }
    }

    private void getData() {
        RequestParams params = new RequestParams();
        httpClient.post("/tim/GetMyCertificateOfMeritTitleList", params, new HttpBaseHandler<List<CertificateOfMeritTitle>>(this) {
            @Override
            public BaseResult<List<CertificateOfMeritTitle>> getBaseResult(String response) {
                return JSON.parseObject(response, new TypeReference<BaseResult<List<CertificateOfMeritTitle>>>(){});
            }

            @Override
            public void onSuccess(List<CertificateOfMeritTitle> result, Header[] headers) {
                // The server list replaces all local entries, including any blank rows added
                // before the response arrived.
                titleList.clear();
                titleList.addAll(result);
                adapter.notifyDataSetChanged();
            }
        });
    }

    private void saveTitle() {
        RequestParams params = new RequestParams();
        // Each non-empty title is sent as title[i], with the default text as content[i], keeping
        // its list index. Titles A, blank, C give title[0]=A and title[2]=C, so the indexes can
        // have gaps. An all-blank list still posts the request, with no pairs in it.
        for (int i = 0; i < titleList.size(); i++) {
            if (StringUtil.isNotEmpty(titleList.get(i).getTitle())) {
                params.put("title[" + i + "]", titleList.get(i).getTitle());
                params.put("content[" + i + "]", defaultContent);
            }
        }
        httpClient.post("/tim/SaveCertificateOfMeritTitle", params, new HttpBaseHandler<String>(this) {
            @Override
            public BaseResult<String> getBaseResult(String response) {
                return JSON.parseObject(response, new TypeReference<BaseResult<String>>(){});
            }

            @Override
            public void onSuccess(String result, Header[] headers) {
                // The refresh broadcast goes out before this screen finishes.
                CertificateOfMeritTitleRefreshReceiver.sendBroadcast(mContext);
                finish();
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
}
