/*
 * Screen for writing a new forum post or editing an existing one. A post id of 0 in the intent
 * means a new post; any other id loads that post from GetForumPost and fills in the title,
 * content, attachments and tags. Images are chosen with the picture selector and uploaded one at a
 * time through UploadDialog, and each upload is added to fileAdapter. Tags come from a reused
 * ForumPostTagDialog and are copied into selectTagList, which backs the tag flow. Send validates
 * the form and posts everything to AddForumPost with the id. It then broadcasts a forum change and
 * closes the screen.
 */
package com.renletix.aixuebentea.ui.forum;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.AttachFlowAdapter;
import com.renletix.aixuebentea.adapter.forum.ForumPostTagFlowAdapter;
import com.renletix.aixuebentea.boardcastreceiver.ForumReceiver;
import com.renletix.aixuebentea.dialog.UploadDialog;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.FileInfo;
import com.renletix.aixuebentea.model.UploadResult;
import com.renletix.aixuebentea.model.forum.ForumPost;
import com.renletix.aixuebentea.model.forum.ForumPostTag;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.renletix.aixuebentea.utils.ImageSelectorUtil;
import com.renletix.aixuebentea.utils.StringUtil;
import com.zhy.view.flowlayout.TagFlowLayout;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class ForumPostAddActivity extends BaseTitleBarActivity {
    @Bind(R.id.etTitle)
    EditText etTitle;
    @Bind(R.id.etContent)
    EditText etContent;
    @Bind(R.id.llFile)
    LinearLayout llFile;
    @Bind(R.id.tfFile)
    TagFlowLayout tfFile;
    @Bind(R.id.tfTag)
    TagFlowLayout tfTag;
    private AttachFlowAdapter fileAdapter;
    ForumPostTagFlowAdapter tagFlowAdapter;
    ForumPostTagDialog tagDialog;
    /**
     * Passed to the tag adapter when it is created. It is updated in place with clear/addAll and
     * is never reassigned, so that adapter keeps seeing the same list object.
     */
    private List<ForumPostTag> selectTagList = new ArrayList<>();
    /**
     * Set only in edit mode once GetForumPost returns a post. It stays null for a new post or
     * while loading.
     */
    private ForumPost forumPost;
    /**
     * 0 means a new post. The value is also sent as "id" to AddForumPost, so a new post is
     * submitted with id 0.
     */
    private long forumPostId;

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, ForumPostAddActivity.class);
        context.startActivity(intent);
    }

    public static void actionStart(Context context, long forumPostId) {
        Intent intent = new Intent(context, ForumPostAddActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, forumPostId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forum_post_add;
    }

    @Override
    protected String getPageTitle() {
        // An id of 0 gives the add-post title; any other id gives the edit title.
        return getString(forumPostId == 0 ? R.string.add_forum_post : R.string.edit_forum_post);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Falls back to 0 when started through the no-id actionStart.
        forumPostId = getIntent().getLongExtra(ConstantsUtil.BUNDLE, 0);
        List<FileInfo> fileList = new ArrayList<>();
        fileAdapter = new AttachFlowAdapter(this, fileList, true);
        // Caps attachments at 9, the same limit as maxSelectNum in addImage.
        fileAdapter.setMaxCount(9);
        tfFile.setAdapter(fileAdapter);

        tagFlowAdapter = new ForumPostTagFlowAdapter(this, selectTagList, true);
        tfTag.setAdapter(tagFlowAdapter);
        // The attachment list starts empty here, so the attachment section starts hidden.
        setFileVisibility();

        // Only edit mode fetches an existing post.
        if (forumPostId != 0) {
            getData();
        }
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

    @OnClick({R.id.imgPhoto, R.id.tvSend, R.id.stvTag})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgPhoto:
                addImage();
                break;
            case R.id.tvSend:
                addPost();
                break;
            case R.id.stvTag:
                // The dialog is built once and reused. On reuse, the current selection is pushed
                // into it so its checkmarks match tags chosen earlier.
                if (tagDialog == null) {
                    tagDialog = new ForumPostTagDialog(mContext, selectTagList);
                } else {
                    tagDialog.setSelectedTagList(selectTagList);
                }
                tagDialog.setOnSelectTagListener(new ForumPostTagDialog.OnSelectTagListener() {
                    @Override
                    public void onSelectTag(List<ForumPostTag> tagList) {
                        // Copies the picked tags into the existing list instead of replacing it,
                        // then tells the flow adapter to redraw.
                        selectTagList.clear();
                        selectTagList.addAll(tagList);
                        tagFlowAdapter.notifyDataChanged();
                    }
                });
                tagDialog.show();
                break;
        }
    }

    private void getData() {
        RequestParams params = new RequestParams();
        params.put("id", forumPostId);
        // Sends the id and parses the reply as BaseResult<ForumPost>. A null post leaves the form
        // blank and forumPost null.
        httpClient.post("/ForumPost/GetForumPost", params, new HttpBaseHandler<ForumPost>(this) {
            @Override
            public BaseResult<ForumPost> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<ForumPost>>() {
                });
            }

            @Override
            public void onSuccess(ForumPost forumPost, Header[] headers) {
                if (forumPost != null) {
                    ForumPostAddActivity.this.forumPost = forumPost;
                    setData();
                }
            }
        });
    }

    /**
     * Fills the fields from the loaded post. File and tag lists are added only when present, and
     * attachment visibility is refreshed after files are added.
     */
    private void setData() {
        if (forumPost == null) {
            return;
        }

        etTitle.setText(forumPost.getTitle());
        etContent.setText(forumPost.getContent());

        if (forumPost.getFileList() != null) {
            fileAdapter.addTag(forumPost.getFileList());
            setFileVisibility();
        }

        if (forumPost.getTagList() != null) {
            tagFlowAdapter.addTag(forumPost.getTagList());
        }
    }

    private void addImage() {
        List<LocalMedia> list = new ArrayList<>();
        // Opens the picker with nothing preselected, the camera enabled and up to 9 images.
        // Request code 1 is the one onActivityResult handles.
        ImageSelectorUtil.getPictureSelector(this)
                .selectionMedia(list)
                .previewImage(false)
                .isCamera(true)
                .maxSelectNum(9)
                .forResult(1);
    }

    private void addPost() {
        final String title = etTitle.getText().toString();
        final String content = etContent.getText().toString();
        // Checks title, then content, then tags. The first empty one shows a prompt toast and
        // stops the send.
        if (StringUtil.isEmpty(title)) {
            CommonUtils.showToast("请输入主题");
            return;
        }
        if (StringUtil.isEmpty(content)) {
            CommonUtils.showToast("请输入内容");
            return;
        }
        if (selectTagList == null || selectTagList.size() == 0) {
            CommonUtils.showToast("请设置标签");
            return;
        }

        RequestParams params = new RequestParams();
        params.put("id", forumPostId);
        params.put("title", title);
        params.put("content", content);
        // Tag ids are joined with a leading and trailing comma; tags 3 and 7 give ",3,7,".
        StringBuilder sbTagIdList = new StringBuilder();
        sbTagIdList.append(',');
        for (ForumPostTag tag : selectTagList) {
            sbTagIdList.append(tag.getId());
            sbTagIdList.append(',');
        }
        params.put("tag", sbTagIdList.toString());
        // Each attachment becomes an indexed pair of fields; two files give FilePath[0],
        // FileName[0], FilePath[1], FileName[1].
        int count = fileAdapter.getCount();
        for (int i = 0; i < count; i++) {
            params.put("FilePath[" + i + "]", fileAdapter.getItem(i).getPath());
            params.put("FileName[" + i + "]", fileAdapter.getItem(i).getName());
        }

        // One endpoint serves both add and edit, and the id sent above tells them apart.
        httpClient.post("/ForumPost/AddForumPost", params, new HttpBaseHandler<String>(this) {
            @Override
            public BaseResult<String> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<String>>() {
                });
            }

            @Override
            public void onSuccess(String response, Header[] headers) {
                super.onSuccess(response, headers);
                // A new post sends a list-change broadcast. An edit sends a modify broadcast
                // carrying the forumPost object loaded in getData, updated with the sent values.
                if (forumPostId == 0) {
                    ForumReceiver.sendPostChangeBroadcast(ForumPostAddActivity.this);
                } else {
                    if (forumPost != null) {
                        forumPost.setTitle(title);
                        forumPost.setContent(content);
                        // The tags are copied so the broadcast post does not share this screen's
                        // selectTagList.
                        forumPost.setTagList(new ArrayList<ForumPostTag>(selectTagList));
                    }
                    ForumReceiver.sendPostModifyBroadcast(ForumPostAddActivity.this, forumPost);
                }
                // The screen closes only inside onSuccess. A failed request leaves it open with
                // the entered text.
                finish();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result with request code 1 from addImage is handled. A cancelled pick
        // uploads nothing.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    List<String> pathList = new ArrayList<>();
                    // Only the local paths are kept; they are uploaded one by one in selection
                    // order.
                    for (LocalMedia item : selectList) {
                        pathList.add(item.getPath());
                    }
                    uploadFile(pathList);
                    break;
            }
        }
    }

    /**
     * Uploads the head of pathList. On success it adds the result to fileAdapter and, if addTag
     * reports success, removes the head and recurses. Three paths therefore upload in three steps.
     * If addTag returns false the remaining paths are left unsent, and an empty list ends the
     * chain.
     */
    private void uploadFile(final List<String> pathList) {
        if (pathList.size() > 0) {
            UploadDialog.uploadFile(this, pathList.get(0), 40, new UploadDialog.UploadSuccessListener() {
                @Override
                public void uploadSuccess(UploadResult result) {
                    FileInfo tag = new FileInfo();
                    tag.setPath(result.getPath());
                    tag.setName(result.getName());
                    boolean success = fileAdapter.addTag(tag);
                    setFileVisibility();
                    if (success) {
                        pathList.remove(0);
                        uploadFile(pathList);
                    }
                }
            });
        }
    }

    /**
     * The attachment section is visible only when at least one attachment is present.
     */
    private void setFileVisibility() {
        if (fileAdapter.getCount() > 0) {
            llFile.setVisibility(View.VISIBLE);
        } else {
            llFile.setVisibility(View.GONE);
        }
    }
}
