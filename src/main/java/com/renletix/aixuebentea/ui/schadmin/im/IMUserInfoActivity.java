/*
 * Shows the details of one school IM account and lets the admin replace or clear its photo.
 * initView reads the User passed by actionStart and posts its id to /schTim/getDetail; the reply
 * is kept in timUser and drawn by setUser. Tapping the photo row opens a picker for a single
 * image, which is uploaded and then saved with /schTim/SetPhoto, while the clear action posts
 * /schTim/ClearPhoto. Each successful photo change updates timUser, redraws the image and
 * broadcasts so that an open user list reloads.
 */
package com.renletix.aixuebentea.ui.schadmin.im;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.dialog.UploadDialog;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.FileInfo;
import com.renletix.aixuebentea.model.UploadResult;
import com.renletix.aixuebentea.model.schadmin.TimUser;
import com.renletix.aixuebentea.model.user.User;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.ui.schadmin.im.receiver.TimUserListRefreshReceiver;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.renletix.aixuebentea.utils.ImageSelectorUtil;
import com.renletix.aixuebentea.utils.ImageViewUtil;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.widget.imageview.RadiusImageView;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

/**
 * IM用户详情
 */
public class IMUserInfoActivity extends BaseTitleBarActivity {
    @Bind(R.id.stvTimCode)
    SuperTextView stvTimCode;
    @Bind(R.id.stvCode)
    SuperTextView stvCode;
    @Bind(R.id.stvNick)
    SuperTextView stvNick;
    @Bind(R.id.stvType)
    SuperTextView stvType;
    @Bind(R.id.stvAllowType)
    SuperTextView stvAllowType;
    @Bind(R.id.imgPhoto)
    RadiusImageView imgPhoto;
    @Bind(R.id.llPhoto)
    LinearLayout llPhoto;

    private User user;
    private TimUser timUser;

    /**
     * initView depends on this extra, because getData reads the user's id from it.
     */
    public static void actionStart(Context context, User user) {
        Intent intent = new Intent(context, IMUserInfoActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, user);
        context.startActivity(intent);
    }

    @Override
    protected String getPageTitle() {
        return getString(R.string.im_user_detail);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_im_userinfo;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // This must run before getData, which posts the id of this user.
        user = (User) getIntent().getSerializableExtra(ConstantsUtil.BUNDLE);
        getData();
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

    /**
     * Loads the full account record. setUser is called only from onSuccess, so the fields are
     * filled only after a successful reply.
     */
    private void getData() {
        RequestParams params = new RequestParams();
        params.put("id", user.getId());
        httpClient.post("/schTim/getDetail", params, new HttpBaseHandler<TimUser>(this) {

            @Override
            public BaseResult<TimUser> getBaseResult(String response) {
                // The anonymous TypeReference keeps the generic type, so fastjson builds a
                // BaseResult that wraps a TimUser.
                return JSON.parseObject(response,new TypeReference<BaseResult<TimUser>>(){});
            }

            @Override
            public void onSuccess(TimUser timUser, Header[] headers) {
                super.onSuccess(timUser, headers);
                IMUserInfoActivity.this.timUser = timUser;
                setUser();
            }
        });
    }

    private void setUser() {
        // A successful reply with no data returns here, and the views keep what the layout gives
        // them.
        if (timUser == null) {
            return;
        }
        stvTimCode.setRightString(timUser.getId());
        stvType.setRightString(timUser.getTypeStr());
        stvCode.setRightString(timUser.getCode());
        stvNick.setRightString(timUser.getNick());
        stvAllowType.setRightString(timUser.getAllowTypeStr());
        setPhoto();
    }

    private void setPhoto(){
        // A missing or empty image path falls back to the admin_photo drawable, which is also how
        // a cleared photo is shown.
        if (timUser != null && StringUtil.isNotEmpty(timUser.getImage())) {
           ImageViewUtil.loadImage(this, timUser.getImage(), imgPhoto);
        } else {
           imgPhoto.setImageResource(R.drawable.admin_photo);
        }
    }

    @OnClick({R.id.llPhoto, R.id.tvClearPhoto})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.llPhoto:
                ArrayList<LocalMedia> localMediaList = new ArrayList<>();
                // Request code 1 must match the case in onActivityResult. The picker opens with
                // nothing preselected, no preview and no camera, and allows one image at most.
                ImageSelectorUtil.getPictureSelector(this).selectionMedia(localMediaList).previewImage(false).isCamera(false).maxSelectNum(1).forResult(1);
                break;
            case R.id.tvClearPhoto:
                clearPhoto();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick returns without uploading anything.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1:
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    List<String> mediaList = new ArrayList<>();
                    for (LocalMedia media : selectList) {
                        mediaList.add(media.getPath());
                    }
                    // An empty selection returns early, so mediaList.get(0) below always has an
                    // item.
                    if (mediaList.size() == 0) {
                        return;
                    }
                    // Only the first path is uploaded. uploadSuccess passes the server path and
                    // name to savePhoto, which links the file to the account.
                    UploadDialog.uploadFile(this, mediaList.get(0), 99, new UploadDialog.UploadSuccessListener() {
                        @Override
                        public void uploadSuccess(UploadResult uploadResult) {
                            FileInfo fileInfo = new FileInfo();
                            fileInfo.setPath(uploadResult.getPath());
                            fileInfo.setName(uploadResult.getName());
                            savePhoto(fileInfo);
                        }
                    });
                    break;
            }
        }
    }

    private void savePhoto(final FileInfo fileInfo) {
        RequestParams params = new RequestParams();
        // The shown photo changes only in onSuccess, after the server has accepted the path.
        params.put("id", user.getId());
        params.put("photo", fileInfo.getPath());
        httpClient.post("/schTim/SetPhoto", params, new HttpBaseHandler<String>(this) {

            @Override
            public BaseResult<String> getBaseResult(String response) {
                return JSON.parseObject(response,new TypeReference<BaseResult<String>>(){});
            }

            @Override
            public void onSuccess(String data, Header[] headers) {
                super.onSuccess(data, headers);
                // timUser is updated before setPhoto so the new path is drawn. The broadcast makes
                // an open IMUserListActivity reload from page 1.
                timUser.setImage(fileInfo.getPath());
                TimUserListRefreshReceiver.sendBroadcast(IMUserInfoActivity.this);
                setPhoto();
            }
        });
    }

    private void clearPhoto() {
        RequestParams params = new RequestParams();
        params.put("userId", user.getId());
        httpClient.post("/schTim/ClearPhoto", params, new HttpBaseHandler<String>(this) {

            @Override
            public BaseResult<String> getBaseResult(String response) {
                return JSON.parseObject(response,new TypeReference<BaseResult<String>>(){});
            }

            @Override
            public void onSuccess(String data, Header[] headers) {
                super.onSuccess(data, headers);
                // An empty image string makes setPhoto fall back to the default drawable.
                timUser.setImage("");
                setPhoto();
                TimUserListRefreshReceiver.sendBroadcast(IMUserInfoActivity.this);
            }
        });
    }
}
