/*
 * Shows the scoring form for one open class, made up of the score sub-items, a free-text opinion
 * and attached pictures, and sends the filled form back to the server. initView reads the
 * OpenClass from the intent and sets up the list and attachment views. getData then posts the
 * class id to /openclass/score and fills scoreSubItemList, the opinion text and replyFileList from
 * the answer. Picked images are uploaded one at a time and added as attachment tags. save checks
 * each sub-item's mark against its maximum, posts the form to /openclass/SaveScore with indexed
 * keys, and closes the screen on success.
 */
package com.renletix.aixuebentea.ui.evaluate;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.AttachFlowAdapter;
import com.renletix.aixuebentea.adapter.evaluate.OpenClassScoreAdapter;
import com.renletix.aixuebentea.dialog.UploadDialog;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.FileInfo;
import com.renletix.aixuebentea.model.UploadResult;
import com.renletix.aixuebentea.model.evaluate.OpenClass;
import com.renletix.aixuebentea.model.evaluate.OpenClassScore;
import com.renletix.aixuebentea.model.evaluate.ScoreSubItem;
import com.renletix.aixuebentea.model.evaluate.ScoreTeaMarkOpinion;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.renletix.aixuebentea.utils.ImageSelectorUtil;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.widget.edittext.MultiLineEditText;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class OpenClassScoreActivity extends BaseTitleBarActivity {
    @Bind(R.id.listview)
    ListView listview;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @Bind(R.id.ll_stateful)
    StatefulLayout mLlStateful;
    @Bind(R.id.mletDescription)
    MultiLineEditText mletDescription;
    @Bind(R.id.tfReplyFile)
    TagFlowLayout tfReplyFile;
    @Bind(R.id.tvPicture)
    TextView tvPicture;
    @Bind(R.id.llReplyFile)
    LinearLayout llReplyFile;
    private String groupId = "";
    /**
     * The caller's list index, or -1 when the intent lacks it. It is read back in save's success
     * handler.
     */
    private int position;
    int count = 0;
    /**
     * Shared with OpenClassScoreAdapter. save reads each item's mark score from it.
     */
    private List<ScoreSubItem> scoreSubItemList = new ArrayList<>();
    private OpenClassScoreAdapter mAdapter;
    private OpenClass openClass;
    private AttachFlowAdapter replyFileAdapter;
    /**
     * Set only when getData succeeds. save reads its id, so save depends on the load having
     * finished.
     */
    private ScoreTeaMarkOpinion scoreTeaMarkOpinion;
    /**
     * Attachments sent with the opinion. It is filled from the server's saved files, and save
     * reads it to build the FileName/FilePath keys.
     */
    private List<FileInfo> replyFileList = new ArrayList<>();

    /**
     * Starts the score screen for openClass and passes pos through under BUNDLE_POSITION.
     */
    public static void actionStart(Context context, OpenClass openClass, int pos) {
        Intent intent = new Intent(context, OpenClassScoreActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, openClass);
        intent.putExtra(ConstantsUtil.BUNDLE_POSITION, pos);
        context.startActivity(intent);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_open_class_score;
    }

    @Override
    protected String getPageTitle() {
        return openClass.getUserName() + " - 评分";
    }

    private LayoutInflater inflater;

    @Override
    protected void initView(Bundle savedInstanceState) {
        // This must run before initRefreshLayout and getData, which both read openClass. The
        // position falls back to -1 when the extra is missing.
        openClass = (OpenClass) getIntent().getSerializableExtra(ConstantsUtil.BUNDLE);
        position = getIntent().getIntExtra(ConstantsUtil.BUNDLE_POSITION, -1);
        inflater = LayoutInflater.from(this);
        initRefreshLayout();
        // Builds the attachment adapter over the still-empty replyFileList, so the attachment row
        // starts hidden. getData builds it again once files arrive.
        setReplyFile();
        getData();
    }

    private void initRefreshLayout() {
        mAdapter = new OpenClassScoreAdapter(this, scoreSubItemList);
        listview.setAdapter(mAdapter);
        // Pull-down and load-more only end the animation. The items are loaded once, by getData in
        // initView, and are not reloaded here.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {

                finishRefresh(refreshLayout);

            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {

                finishRefresh(refreshLayout);

            }
        });
        refreshLayout.setEnableHeaderTranslationContent(true);
        // These two flags keep the content from taking touches while the header or footer is
        // animating.
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setDisableContentWhenLoading(true);
    }

    @OnClick({R.id.tvPicture, R.id.llSave})
    public void onClick(View view) {


        switch (view.getId()) {
            case R.id.llSave:
                save();
                break;
            case R.id.tvPicture:
                addImage();
                break;
        }
    }

    private void addImage() {
        // An empty selection list opens the picker with nothing preselected. Request code 1 is
        // matched again in onActivityResult, and the picker allows up to nine items.
        List<LocalMedia> selectionData = new ArrayList<>();
        ImageSelectorUtil.getPictureSelector(this)
                .selectionMedia(selectionData)
                .previewImage(false)
                .isCamera(true)
                .maxSelectNum(9)
                .forResult(1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and other request codes are ignored.
        if (resultCode == RESULT_OK && requestCode == 1) {
            // Collects each picked item's local path and hands the paths to uploadFile, which
            // uploads them in order.
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            List<String> imageList = new ArrayList<>();
            for (LocalMedia localMedia : selectList) {
                imageList.add(localMedia.getPath());
            }
            uploadFile(imageList);

        }
    }

    /**
     * Uploads the head of imageList. Only its success callback removes that head and recurses, so
     * uploads run one after another. For example, three paths give three sequential uploads, and
     * the chain stops once the list is empty. The caller's list is used up in the process.
     */
    private void uploadFile(final List<String> imageList) {
        if (imageList.size() > 0) {
            UploadDialog.uploadFile(this, imageList.get(0), 99, new UploadDialog.UploadSuccessListener() {
                @Override
                public void uploadSuccess(UploadResult uploadResult) {
                    //返回路径
                    FileInfo fileInfo = new FileInfo();
                    fileInfo.setPath(uploadResult.getPath());
                    fileInfo.setName(uploadResult.getName());
                    // Adds the uploaded file as a tag, then shows the attachment row if it was
                    // hidden.
                    replyFileAdapter.addTag(fileInfo);
                    setReplyFileVisibility();
                    imageList.remove(0);
                    uploadFile(imageList);
                }
            });


        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registers with the base class on every resume. onDestroy reverses this.
        addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        removeActivity(this);
    }

    private void getData() {
        RequestParams requestParams = new RequestParams();
        requestParams.put("id", openClass.getId());
        // Posts the open class id. The handler parses the body as a BaseResult that wraps an
        // OpenClassScore.
        httpClient.post("/openclass/score", requestParams, new HttpBaseHandler<OpenClassScore>(OpenClassScoreActivity.this) {
            @Override
            public BaseResult<OpenClassScore> getBaseResult(String response) {
                return JSON.parseObject(response, new TypeReference<BaseResult<OpenClassScore>>() {
                });
            }

            @Override
            public void onSuccess(OpenClassScore openClassScore, Header[] headers) {
                // The list is cleared and refilled rather than replaced, because mAdapter holds
                // this exact list object.
                scoreSubItemList.clear();
                scoreSubItemList.addAll(openClassScore.getScoreSubItemList());
                mAdapter.notifyDataSetChanged();

                scoreTeaMarkOpinion = openClassScore.getScoreTeaMarkOpinion();
                mletDescription.setContentText(scoreTeaMarkOpinion.getContent());

                // Server files are appended to replyFileList. setReplyFile then builds a fresh
                // adapter over that list so the files show and the row's visibility is worked out
                // again.
                if (scoreTeaMarkOpinion.getFileList() != null) {
                    replyFileList.addAll(scoreTeaMarkOpinion.getFileList());
                }
                setReplyFile();
                // An empty item list shows the empty state even when an opinion or files were
                // loaded.
                if (scoreSubItemList.size() == 0) {
                    mLlStateful.showEmpty();
                } else {
                    mLlStateful.showContent();
                }


            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Runs after both success and failure and ends any refresh animation.
                finishRefresh(refreshLayout);
            }
        });
    }

    private void setReplyFile() {
        replyFileAdapter = new AttachFlowAdapter(this, replyFileList, true);
        replyFileAdapter.setMaxCount(5);
        tfReplyFile.setAdapter(replyFileAdapter);
        setReplyFileVisibility();
    }

    /**
     * Hides the whole attachment row when the adapter has no files, so an empty flow layout takes
     * no space.
     */
    private void setReplyFileVisibility() {
        if (replyFileAdapter.getCount() > 0) {
            llReplyFile.setVisibility(View.VISIBLE);
        } else {
            llReplyFile.setVisibility(View.GONE);
        }
    }

    private void save() {
        // The opinion text is required. If it is empty, a toast shows and nothing is sent.
        if (mletDescription.getContentText().length() == 0) {
            CommonUtils.showToast("请填写评课意见");
            return;
        }
        boolean isAllHasValue = true;
        boolean isAllValieValue = true;
        // One pass notes two kinds of fault: a blank mark, or a mark above the item's maximum
        // score. For example, mark "12" on an item worth 10 sets isAllValieValue to false. A blank
        // mark skips the range check. With no items, both flags stay true.
        for (ScoreSubItem scoreSubItem : scoreSubItemList) {
            if (StringUtil.isEmpty(scoreSubItem.getMarkScore())) {
                isAllHasValue = false;
            } else if (Integer.parseInt(scoreSubItem.getMarkScore()) > scoreSubItem.getScore()) {
                isAllValieValue = false;
            }
        }
        // Missing marks are reported before out-of-range ones, so only one toast shows.
        if (!isAllHasValue) {
            CommonUtils.showToast("请填写全部项分值");
            return;
        }
        if (!isAllValieValue) {
            CommonUtils.showToast("请填分值不能超过项目分值");
            return;
        }

        RequestParams params = new RequestParams();
        // id is the saved opinion's id from getData, and openId names the class.
        params.put("id", scoreTeaMarkOpinion.getId());
        params.put("openId", openClass.getId());
        params.put("content", mletDescription.getContentText());
        int i = 0;
        // Each sub-item becomes three keys that share one index. For example, two items give
        // ItemId[0], SubId[0], Score[0], ItemId[1], SubId[1] and Score[1], so the entries can be
        // paired by position.
        for (ScoreSubItem scoreSubItem : scoreSubItemList) {
            params.put("ItemId[" + i + "]", scoreSubItem.getItemId());
            params.put("SubId[" + i + "]", scoreSubItem.getId());
            params.put("Score[" + i + "]", scoreSubItem.getMarkScore());
            i++;
        }
        int k = 0;
        // Attachments use their own counter starting from 0, giving FileName[k] and FilePath[k]
        // pairs. With no files, no file keys are sent.
        if (replyFileList != null && replyFileList.size() > 0) {
            for (FileInfo fileInfo : replyFileList) {
                params.put("FileName[" + k + "]", fileInfo.getName());
                params.put("FilePath[" + k + "]", fileInfo.getPath());
                k++;
            }
        }
        httpClient.post("/openclass/SaveScore", params, new HttpBaseHandler<Integer>(this) {
            @Override
            public BaseResult<Integer> getBaseResult(String response) {
                return JSON.parseObject(response, new TypeReference<BaseResult<Integer>>() {
                });
            }

            @Override
            public void onSuccess(Integer integer, Header[] headers) {
                super.onSuccess(integer, headers);
                CommonUtils.showToast("保存成功");
                int pos = OpenClassScoreActivity.this.position;
                OpenClassScoreActivity.this.finish();

            }
        });
    }
}
