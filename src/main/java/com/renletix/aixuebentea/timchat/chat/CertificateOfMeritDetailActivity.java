/*
 * Shows one saved certificate of merit and lets the user switch which recipient's name appears on
 * it, then save the rendered certificate as an image. The id passed through actionStart is posted
 * to the server, and the returned certificate and its recipient list fill certificateOfMerit and
 * userList. After that, every change rebuilds the preview in llCer through setCerView. Saving
 * takes a snapshot of llCer on the UI thread, writes the file on a worker thread and reports the
 * outcome back on the UI thread.
 */
package com.renletix.aixuebentea.timchat.chat;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.dialog.CertificateOfMeritStudentDialog;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.timchat.model.CertificateOfMerit;
import com.renletix.aixuebentea.timchat.model.CertificateOfMeritUser;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.ui.widget.CertificateOfMeritView;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.renletix.aixuebentea.utils.FileUtils;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CertificateOfMeritDetailActivity extends BaseTitleBarActivity {
    CertificateOfMerit certificateOfMerit = new CertificateOfMerit();
    /**
     * Certificate id from the launching intent; 0 when the extra is absent.
     */
    long id;
    @Bind(R.id.llCer)
    LinearLayout llCer;
    private List<CertificateOfMeritUser> userList = new ArrayList<>();
    CertificateOfMeritStudentDialog dialog;

    @Override
    protected String getPageTitle() {
        return getString(R.string.certificate_of_merit);
    }

    @Override
    protected void initView(Bundle bundle) {
        id = getIntent().getLongExtra(ConstantsUtil.BUNDLE, 0);

        getData();

        hidePopChatLayout();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_certificate_of_merit_detail;
    }

    private void getData(){
        RequestParams params = new RequestParams();
        params.put("id", id);
        httpClient.post("/tim/GetCertificateOfMerit", params, new HttpBaseHandler<CertificateOfMerit>(this) {
            @Override
            public BaseResult<CertificateOfMerit> getBaseResult(String response) {
                return JSON.parseObject(response, new TypeReference<BaseResult<CertificateOfMerit>>(){});
            }

            @Override
            public void onSuccess(CertificateOfMerit data, Header[] headers) {
                certificateOfMerit = data;
                // The preview starts with the first recipient's name; the student dialog can
                // switch it to another.
                userList.addAll(data.getUserList());
                certificateOfMerit.setStudentName(userList.get(0).getUserName());
                setCerView();
            }
        });
    }

    @OnClick({R.id.tvUser, R.id.tvSave})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvUser:
                // The dialog is built on the first tap and reused afterwards, keeping the userList
                // it was given.
                if(dialog == null){
                    dialog = new CertificateOfMeritStudentDialog(mContext, userList, new CertificateOfMeritStudentDialog.IOnSelectListener() {
                        @Override
                        public void selectUser(String user) {
                            // Only the displayed name changes; the certificate is redrawn, but
                            // nothing is sent to the server.
                            certificateOfMerit.setStudentName(user);
                            setCerView();
                        }
                    });
                }
                dialog.show();
                break;
            case R.id.tvSave:
                downloadCertificate();
                break;
        }
    }

    private void setCerView(){
        CertificateOfMeritView certificateOfMeritView = new CertificateOfMeritView(this, certificateOfMerit);
        llCer.removeAllViews();
        llCer.addView(certificateOfMeritView);
    }

    private void downloadCertificate(){
        // The snapshot is taken on the UI thread because it reads the view's drawing cache; only
        // the file write moves to the worker thread.
        final Bitmap bitmap = takeViewShot(llCer);
        // Naming the file by the current time in milliseconds keeps later saves from overwriting
        // earlier ones, unless two saves happen within the same millisecond.
        final String path = CommonUtils.getImagePath() + "/" + new Date().getTime() + ".jpg";
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                final boolean flag = FileUtils.saveImage(CertificateOfMeritDetailActivity.this, bitmap, path);
                // Toasts have to be shown on the UI thread, so the result is posted back there.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if(flag){
                            CommonUtils.showToast("下载图片成功");
                        }
                        else{
                            CommonUtils.showToast("下载图片失败");
                        }
                    }
                });
            }
        });
        thread.start();
    }

    public static Bitmap takeViewShot(View view) {
        // Builds the view's drawing cache, then takes a bitmap of the view's full width and height
        // starting at its top-left corner.
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache();
        return Bitmap.createBitmap(view.getDrawingCache(),0,0,view.getWidth(),view.getHeight());
    }

    /**
     * Static launcher: callers pass only the certificate id, which initView reads back under the
     * same key.
     */
    public static void actionStart(Context context, long id){
        Intent intent = new Intent(context, CertificateOfMeritDetailActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, id);
        context.startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the addActivity call made in onResume.
        removeActivity(this);
    }
}
