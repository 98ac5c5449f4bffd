/*
 * Collects user feedback, made of text plus up to five screenshots, and posts it to
 * /user/SaveSuggestion. Picking images opens a selector with request code 1. onActivityResult
 * turns the chosen media into local paths and hands them to uploadFile. uploadFile uploads them
 * one at a time and appends each returned server path to suggestionImageList. The grid adapter
 * shows that same list instance, so the grid fills as uploads finish, and save later sends its
 * entries as File1, File2 and so on.
 */
package com.renletix.aixuebentea.ui.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.user.ImageGridAdaper;
import com.renletix.aixuebentea.dialog.UploadDialog;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.UploadResult;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.ImageSelectorUtil;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.widget.edittext.MultiLineEditText;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

/**
 * 意见反馈
 */

public class SuggestionActivity extends BaseTitleBarActivity {
    @Bind(R.id.mleReplyContent)
    MultiLineEditText mleReplyContent;
    @Bind(R.id.tvImage)
    TextView tvImage;
    @Bind(R.id.gridView)
    GridView gridView;
    private ImageGridAdaper mAdapter;

    /**
     * Holds the server paths of uploaded screenshots, not local files. uploadFile caps it at five
     * entries.
     */
    private List<String> suggestionImageList = new ArrayList<>();

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, SuggestionActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected String getPageTitle() {
        return getString(R.string.suggestion);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initGridView();
    }

    private void initGridView() {
        // The adapter gets this list itself, so adding to suggestionImageList and calling
        // notifyDataSetChanged is enough to refresh the grid.
        mAdapter = new ImageGridAdaper(this, suggestionImageList);
        gridView.setAdapter(mAdapter);
    }

    @OnClick({
            R.id.tvImage,
            R.id.llSave
    })
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvImage: {
                // An empty preselection means each pick starts fresh. A pick allows up to five
                // images and the camera, and it returns under request code 1.
                List<LocalMedia> selectList = new ArrayList<>();
                ImageSelectorUtil.getPictureSelector(this)
                        .selectionMedia(selectList)
                        .previewImage(false)
                        .isCamera(true)
                        .maxSelectNum(5)
                        .forResult(1);
            }
            break;
            case R.id.llSave:
                save();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 1) {
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                List<String> imageList = new ArrayList<>();
                for (LocalMedia media : selectList) {
                    imageList.add(media.getPath());
                }
                // A confirmed pick that yields no paths ends here without starting an upload.
                if (imageList.size() == 0) {
                    return;
                }
                uploadFile(imageList);
            }
        }
    }

    /**
     * Uploads the head of imageList. Only from the success callback does it record the returned
     * path, drop the head and recurse, so images go up one after another. The cap is checked
     * before each upload. For example, with three already uploaded and four picked, two upload,
     * then the third call finds five, shows a toast and stops, leaving two unsent.
     */
    private void uploadFile(final List<String> imageList) {
        if (imageList.size() > 0) {
            if (suggestionImageList.size() >= 5) {
                CommonUtils.showToast(R.string.tip_max_upload_file);
                return;
            }
            UploadDialog.uploadFile(this, imageList.get(0), 99, new UploadDialog.UploadSuccessListener() {
                @Override
                public void uploadSuccess(UploadResult result) {
                    suggestionImageList.add(result.getPath());
                    mAdapter.notifyDataSetChanged();
                    imageList.remove(0);
                    uploadFile(imageList);
                }
            });
        }
    }

    private void save() {
        String content = mleReplyContent.getContentText();
        // Feedback needs text or at least one uploaded image. Either one alone is enough, so
        // Content may be sent empty.
        if (StringUtil.isEmpty(content) && (suggestionImageList == null || suggestionImageList.size() == 0)) {
            CommonUtils.showToast("请输入意见内容或上传截图");
            return;
        }
        RequestParams requestParams = new RequestParams();
        requestParams.put("Content", content);
        if (suggestionImageList != null) {
            // Keys are numbered from 1, so with two uploads the request carries File1 and File2.
            for (int i = 0; i < suggestionImageList.size(); i++) {
                requestParams.put("File" + (i + 1), suggestionImageList.get(i));
            }
        }
        httpClient.post("/user/SaveSuggestion", requestParams, new HttpBaseHandler<String>(this) {
            @Override
            public BaseResult<String> getBaseResult(String result) {
                return JSON.parseObject(result, new TypeReference<BaseResult<String>>() {
                });
            }

            @Override
            public void onSuccess(String result, Header[] headers) {
                super.onSuccess(result, headers);
                // The screen closes only after the post succeeds.
                CommonUtils.showToast("感谢您提出的宝贵意见，我们会努力做到更好");
                finish();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_suggestion;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registers the screen with the base class on every resume, paired with removeActivity in
        // onDestroy.
        addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        removeActivity(this);
    }
}
