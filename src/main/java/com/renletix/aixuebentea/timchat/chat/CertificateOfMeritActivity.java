/*
 * Lets a teacher compose a certificate of merit and send it to chosen students. Titles come from
 * the server into titleList and the flow-tag row, behind a leading custom tag that opens an input
 * dialog and adds a new title; choosing a tag or one of five style images updates the shared
 * certificateOfMerit and redraws its preview in llCer. Sending chains two activities for result:
 * SelectUserActivity picks students, CertificateOfMeritSendActivity edits the certificate, and the
 * returned certificate is then saved and passed back to the caller before this screen finishes. A
 * broadcast receiver reloads the titles whenever they change elsewhere.
 */
package com.renletix.aixuebentea.timchat.chat;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.paper.FlowTagAdapter;
import com.renletix.aixuebentea.dialog.InputDialog;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.user.User;
import com.renletix.aixuebentea.timchat.chat.receiver.CertificateOfMeritTitleRefreshReceiver;
import com.renletix.aixuebentea.timchat.model.CertificateOfMerit;
import com.renletix.aixuebentea.timchat.model.CertificateOfMeritTitle;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.ui.task.SelectUserActivity;
import com.renletix.aixuebentea.ui.widget.CertificateOfMeritView;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.xuexiang.xui.widget.flowlayout.FlowTagLayout;

import cz.msebera.android.httpclient.Header;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CertificateOfMeritActivity extends BaseTitleBarActivity {
    private ChatInfo chatInfo;
    @Bind(R.id.llCer)
    LinearLayout llCer;
    @Bind(R.id.ivCer1)
    ImageView ivCer1;
    @Bind(R.id.ivCer2)
    ImageView ivCer2;
    @Bind(R.id.ivCer3)
    ImageView ivCer3;
    @Bind(R.id.ivCer4)
    ImageView ivCer4;
    @Bind(R.id.ivCer5)
    ImageView ivCer5;
    @Bind(R.id.ftlTitle)
    FlowTagLayout ftlTitle;
    /**
     * Server titles in server order; tag position p in ftlTitle maps to titleList.get(p - 1),
     * because tag 0 is the custom entry.
     */
    List<CertificateOfMeritTitle> titleList = new ArrayList<>();
    FlowTagAdapter titleAdapter;
    CertificateOfMeritTitleRefreshReceiver receiver;
    /**
     * The certificate being composed; each change to it is followed by setCerView so the preview
     * matches, and it is replaced whole by the copy returned from the send screen.
     */
    CertificateOfMerit certificateOfMerit = new CertificateOfMerit();
    /**
     * Content sent with every title the user adds through the custom tag.
     */
    private String defaultContent = "表现优秀，特此表扬";
    /**
     * Request codes that onActivityResult uses to tell the user-picker result from the send-screen
     * result.
     */
    private final int REQ_USER = 1001;
    private final int REQ_SEND = 1002;
    private List<User> selectUserList = new ArrayList<>();

    @Override
    protected String getPageTitle() {
        return getString(R.string.certificate_of_merit_send);
    }

    @Override
    protected void initView(Bundle bundle) {
        chatInfo = (ChatInfo) getIntent().getSerializableExtra(ConstantsUtil.BUNDLE);

        hidePopChatLayout();

        titleAdapter = new FlowTagAdapter(this);
        int windowWidth = getWindowManager().getDefaultDisplay().getWidth();
        // Three tags per row: on a 1080-pixel-wide display each child is (1080 - 70) / 3 = 336
        // pixels wide.
        ftlTitle.setChildWidth((windowWidth - 70) / 3);
        ftlTitle.setTagCheckedMode(1);
        ftlTitle.setAdapter(titleAdapter);
        ftlTitle.setOnTagSelectListener(new FlowTagLayout.OnTagSelectListener(){
            @Override
            public void onItemSelect(FlowTagLayout parent, int position, List<Integer> selectedList) {
                // position 0 is the "custom" tag, the titles start at 1
                if(position > 0){
                    // For example, tapping position 2 copies the title and content of
                    // titleList.get(1) into the certificate and redraws the preview.
                    CertificateOfMeritTitle title = titleList.get(position - 1);
                    certificateOfMerit.setTitle(title.getTitle());
                    certificateOfMerit.setContent(title.getContent());
                    setCerView();
                }
                else{
                    ftlTitle.setSelectedPositions(-1);
                    // The dialog caps input at 6 characters; saving posts the text as a new title
                    // through addTitle, and the list is reloaded only after the server accepts it.
                    InputDialog inputDialog = new InputDialog(mContext, "自定义获奖名称", "", 6, "输入获奖名称，最多6个字", new InputDialog.IOnSaveListener() {
                        @Override
                        public void save(String content) {
                            addTitle(content);
                        }
                    });
                    inputDialog.show();
                }
            }
        });

        // Any refresh broadcast reloads the titles, so edits made in
        // CertificateOfMeritTitleActivity show up here; the receiver is unregistered in onDestroy.
        receiver = CertificateOfMeritTitleRefreshReceiver.register(mContext, new CertificateOfMeritTitleRefreshReceiver.IOnRefreshListener() {
            @Override
            public void onRefresh() {
                getData();
            }
        });
        // Initial load; its success handler also seeds the certificate and builds the tag row.
        getData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_certificate_of_merit;
    }

    @OnClick({R.id.ivCer1, R.id.ivCer2, R.id.ivCer3, R.id.ivCer4, R.id.ivCer5, R.id.tvEditTitle, R.id.tvSelectUser})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivCer1:
            case R.id.ivCer2:
            case R.id.ivCer3:
            case R.id.ivCer4:
            case R.id.ivCer5:
                // All five style images share one handler; the tapped image's id decides the
                // certificate type.
                setCer(v);
                break;
            case R.id.tvEditTitle:
                CertificateOfMeritTitleActivity.actionStart(mContext);
                break;
            case R.id.tvSelectUser:
                // Starts the send chain; the result arrives in onActivityResult under REQ_USER.
                SelectUserActivity.actionStartForResult(this, selectUserList, "", true, REQ_USER);
                break;
        }
    }

    private void setCer(View v){
        // Every image is reset to the plain circle first, so only the tapped view ends up with the
        // highlighted border.
        ivCer1.setBackground(getResources().getDrawable(R.drawable.shape_circle_white));
        ivCer2.setBackground(getResources().getDrawable(R.drawable.shape_circle_white));
        ivCer3.setBackground(getResources().getDrawable(R.drawable.shape_circle_white));
        ivCer4.setBackground(getResources().getDrawable(R.drawable.shape_circle_white));
        ivCer5.setBackground(getResources().getDrawable(R.drawable.shape_circle_white));
        v.setBackground(getResources().getDrawable(R.drawable.shape_rectcircle_maincolor_line));

        // Image n maps to type n, so ivCer3 gives type 3.
        switch (v.getId()){
            case R.id.ivCer1:
                certificateOfMerit.setType(1);
                break;
            case R.id.ivCer2:
                certificateOfMerit.setType(2);
                break;
            case R.id.ivCer3:
                certificateOfMerit.setType(3);
                break;
            case R.id.ivCer4:
                certificateOfMerit.setType(4);
                break;
            case R.id.ivCer5:
                certificateOfMerit.setType(5);
                break;
        }
        setCerView();
    }

    private void setCerView(){
        // A new preview is built from the current certificate each time and the old one is
        // removed, so llCer holds a single child.
        CertificateOfMeritView certificateOfMeritView = new CertificateOfMeritView(this, certificateOfMerit);
        llCer.removeAllViews();
        llCer.addView(certificateOfMeritView);
    }

    private void setTitleTag(){
        // Rebuilds the tags from scratch: tag 0 is the custom entry and server title i lands at
        // tag i + 1.
        titleAdapter.clearData();
        titleAdapter.addTag("+ 自定义");
        for (int i = 0; i < titleList.size(); i++) {
            titleAdapter.addTag(titleList.get(i).getTitle());
        }
        // Selects tag 1, the first server title, which matches the certificate that getData has
        // just filled from data.get(0).
        titleAdapter.setSelectedPosition(1);
    }

    private void getData(){
        RequestParams params = new RequestParams();
        httpClient.post("/tim/GetCertificateOfMeritTitleList", params, new HttpBaseHandler<List<CertificateOfMeritTitle>>(this) {
            @Override
            public BaseResult<List<CertificateOfMeritTitle>> getBaseResult(String response) {
                return JSON.parseObject(response, new TypeReference<BaseResult<List<CertificateOfMeritTitle>>>(){});
            }

            @Override
            public void onSuccess(List<CertificateOfMeritTitle> data, Header[] headers) {
                titleList.clear();
                titleList.addAll(data);
                // With no titles, the certificate keeps its previous title and content, but its
                // creation time and type are still reset.
                if (!data.isEmpty()) {
                    certificateOfMerit.setTitle(data.get(0).getTitle());
                    certificateOfMerit.setContent(data.get(0).getContent());
                }
                // Each reload sets the certificate back to the current time and type 1, replacing
                // any style image chosen earlier.
                certificateOfMerit.setCreateTime(new Date());
                certificateOfMerit.setType(1);
                setCerView();

                setTitleTag();
            }
        });
    }

    private void addTitle(String title){
        RequestParams params = new RequestParams();
        params.put("title", title);
        params.put("content", defaultContent);
        httpClient.post("/tim/AddCertificateOfMeritTitle", params, new HttpBaseHandler<String>(this) {
            @Override
            public BaseResult<String> getBaseResult(String response) {
                return JSON.parseObject(response, new TypeReference<BaseResult<String>>(){});
            }

            @Override
            public void onSuccess(String data, Header[] headers) {
                // Reloads the titles after a successful add, which also moves the certificate back
                // to the first title.
                getData();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored, leaving the certificate and the student list unchanged.
        if(resultCode == RESULT_OK){
            switch (requestCode) {
                case REQ_USER:
                    // The picked students and the current certificate go straight to the send
                    // screen, whose result comes back under REQ_SEND.
                    selectUserList = (List<User>)data.getSerializableExtra(ConstantsUtil.BUNDLE);
                    Intent intent = new Intent(this, CertificateOfMeritSendActivity.class);
                    intent.putExtra(ConstantsUtil.BUNDLE, certificateOfMerit);
                    intent.putExtra(ConstantsUtil.BUNDLE_USER, (Serializable)selectUserList);
                    startActivityForResult(intent, REQ_SEND);
                    break;
                case REQ_SEND:
                    // The send screen returns its own certificate and student list, which replace
                    // the local ones before the preview is redrawn and the save request goes out.
                    certificateOfMerit = (CertificateOfMerit)data.getSerializableExtra(ConstantsUtil.BUNDLE);
                    selectUserList = (List<User>)data.getSerializableExtra(ConstantsUtil.BUNDLE_USER);
                    setCerView();
                    saveCertificateOfMerit();
                    break;
            }
        }
    }

    private void saveCertificateOfMerit(){
        RequestParams params = new RequestParams();
        params.put("type", certificateOfMerit.getType());
        params.put("title", certificateOfMerit.getTitle());
        params.put("content", certificateOfMerit.getContent());
        params.put("org", certificateOfMerit.getOrg());
        // Each student is sent as an indexed parameter: with two users the request carries
        // studentId[0] and studentId[1].
        for (int i = 0; i < selectUserList.size(); i++) {
            params.put("studentId[" + i + "]", selectUserList.get(i).getId());
        }
        httpClient.post("/tim/SaveCertificateOfMerit", params, new HttpBaseHandler<Long>(this) {
            @Override
            public BaseResult<Long> getBaseResult(String response) {
                return JSON.parseObject(response, new TypeReference<BaseResult<Long>>(){});
            }

            @Override
            public void onSuccess(Long data, Header[] headers) {
                // The server's Long reply becomes the certificate id, and the completed
                // certificate and the students are returned to whoever started this activity
                // before it closes.
                certificateOfMerit.setId(data);
                Intent retIntent = new Intent();
                retIntent.putExtra(ConstantsUtil.BUNDLE, certificateOfMerit);
                retIntent.putExtra(ConstantsUtil.BUNDLE_USER, (Serializable)selectUserList);
                setResult(RESULT_OK, retIntent);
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
        // Pairs with the register call in initView, so the receiver stops calling getData once the
        // activity is gone.
        CertificateOfMeritTitleRefreshReceiver.unregister(mContext, receiver);
    }
}
