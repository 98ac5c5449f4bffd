/*
 * Adds a new live resource, or edits an existing one when a nonzero id comes with the Intent. In
 * edit mode initView fetches "/liveResource/Detail", and setData fills in the name, the folder and
 * the stored file path. In add mode the folder may come preselected, and the file row opens a
 * document picker whose chosen file is uploaded, which sets filePath and the name. selectFolder
 * and filePath hold the user's choices until save posts them to "/liveResource/save". On success
 * save sends an update broadcast and closes the screen. setStatus switches the file row's text,
 * icon and colour between the uploaded and not-uploaded states.
 */
package com.renletix.aixuebentea.ui.resource;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.boardcastreceiver.UpdateResourceReceiver;
import com.renletix.aixuebentea.dialog.FolderDialog;
import com.renletix.aixuebentea.dialog.UploadDialog;
import com.renletix.aixuebentea.http.AppHttpClient;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.Folder;
import com.renletix.aixuebentea.model.UploadResult;
import com.renletix.aixuebentea.model.resource.LiveResource;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.ui.common.DocumentFileActivity;
import com.renletix.aixuebentea.ui.common.VideoFileActivity;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.renletix.aixuebentea.utils.DownloadUtil;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

import cz.msebera.android.httpclient.Header;

public class LiveResourceAddActivity extends BaseTitleBarActivity {
    @Bind(R.id.stvName)
    SuperTextView stvName;
    @Bind(R.id.stvFolder)
    SuperTextView stvFolder;
    @Bind(R.id.stvFile)
    SuperTextView stvFile;
    /**
     * 0 means add mode. Any other value is the id of the resource being edited, and it is posted
     * back unchanged on save.
     */
    private long id;
    private FolderDialog folderDialog;
    private Folder selectFolder;
    private LiveResource liveResource;
    /**
     * Relative path that is joined to the resource root URL when the file is opened. Empty means
     * no file yet.
     */
    private String filePath = "";

    @Override
    protected String getPageTitle() {
        return id != 0 ? getString(R.string.resource_other_edit) : getString(R.string.resource_other_add);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_liveresource_add;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        id = getIntent().getLongExtra(ConstantsUtil.BUNDLE, 0);
        // The folder extra is read in both modes. In edit mode setData later replaces it with the
        // folder returned by the server.
        selectFolder = (Folder) getIntent().getSerializableExtra(ConstantsUtil.BUNDLE_FOLDER);
        // Edit mode wins: the folder row stays blank until the detail response fills it.
        if (id != 0) {
            getData();
        } else if (selectFolder != null) {
            stvFolder.setRightString(selectFolder.getName());
        }
        stvFile.setRightTvClickListener(new SuperTextView.OnRightTvClickListener() {
            @Override
            public void onClickListener() {
                // With a file, tapping the right text opens it. Without one, it acts as a click on
                // the row, which starts the picker only in add mode.
                if (StringUtil.isNotEmpty(filePath)) {
                    DownloadUtil.downloadOrOpen(mContext, AppHttpClient.getResourceRootUrl() + filePath);
                } else {
                    stvFile.performClick();
                }
            }
        });
        // The clear/add icon is wired only in add mode. In edit mode setData also removes the
        // icon, so the stored file cannot be cleared or replaced.
        if (id == 0) {
            stvFile.setRightImageViewClickListener(new SuperTextView.OnRightImageViewClickListener() {
                @Override
                public void onClickListener(ImageView imageView) {
                    if (StringUtil.isNotEmpty(filePath)) {
                        // Clearing resets the row to not-uploaded and empties filePath, so a save
                        // right after posts an empty Path.
                        setStatus(stvFile, false);
                        filePath = "";
                    } else {
                        stvFile.performClick();
                    }
                }
            });
        }
    }

    @OnClick({R.id.llSave, R.id.stvFolder, R.id.stvFile})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.llSave:
                save();
                break;
            case R.id.stvFolder:
                // The dialog is built once and reused. Later opens refresh its tree to the current
                // selection.
                if (folderDialog == null) {
                    folderDialog = new FolderDialog(mContext, selectFolder, 0);
                } else {
                    folderDialog.refreshTree(selectFolder);
                }
                // The listener is set again on every open. A null selection keeps the previous
                // folder.
                folderDialog.setOnSelectFolderListener(new FolderDialog.OnSelectFolderListener() {
                    @Override
                    public void onSelectFolder(Folder folder) {
                        if (folder != null) {
                            selectFolder = folder;
                            stvFolder.setRightString(folder.getName());
                        }
                    }
                });
                folderDialog.show();
                break;
            case R.id.stvFile:
                // In edit mode a row click does nothing, so the file stays as it is.
                if (id == 0) {
                    // Request code 6 must match the check in onActivityResult.
                    DocumentFileActivity.actionStartForResult(mContext, false, 6);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result code, such as a cancelled pick, leaves filePath and the row unchanged.
        if (resultCode == RESULT_OK) {
            if (requestCode == 6) {
                // On upload success the row switches to uploaded, filePath takes the returned
                // path, and the returned name overwrites whatever was typed in the name field.
                UploadDialog.uploadFile(LiveResourceAddActivity.this,
                        VideoFileActivity.getPath(data), 75,
                        new UploadDialog.UploadSuccessListener() {
                    @Override
                    public void uploadSuccess(UploadResult uploadResult) {
                        setStatus(stvFile, true);
                        filePath = uploadResult.getPath();
                        stvName.setCenterEditString(uploadResult.getName());
                    }
                });
            }
        }
    }

    private void getData() {
        RequestParams params = new RequestParams();
        params.put("id", id);
        httpClient.post("/liveResource/Detail", params, new HttpBaseHandler<LiveResource>(this) {
            @Override
            public BaseResult<LiveResource> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<LiveResource>>() {});
            }

            @Override
            public void onSuccess(LiveResource data, Header[] headers) {
                liveResource = data;
                setData();
            }
        });
    }

    private void setData() {
        if (liveResource != null) {
            stvName.setCenterEditString(liveResource.getName());
            // A Folder is rebuilt from the resource's folder fields, so save and FolderDialog use
            // selectFolder the same way as in add mode.
            selectFolder = new Folder();
            selectFolder.setId(liveResource.getFolderId());
            selectFolder.setName(liveResource.getFolderName());
            selectFolder.setPath(liveResource.getFolderPath());
            stvFolder.setRightString(liveResource.getFolderName());
            // setStatus puts up the clear icon and the next line removes it, so edit mode shows
            // the uploaded text with no icon.
            setStatus(stvFile, true);
            stvFile.setRightIcon(null);
            filePath = liveResource.getPath();
        }
    }

    private void save() {
        // Only the folder is checked; an empty name or file path is still posted.
        if (selectFolder == null) {
            CommonUtils.showToast("请设置文件夹");
            return;
        }
        RequestParams params = new RequestParams();
        // Posts 0 in add mode and the edited resource's id otherwise.
        params.put("id", id);
        params.put("name", stvName.getCenterEditValue());
        params.put("FolderId", selectFolder == null ? 0L : selectFolder.getId());
        params.put("Path", filePath);

        httpClient.post("/liveResource/save", params, new HttpBaseHandler<Long>(this) {
            @Override
            public BaseResult<Long> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<Long>>() {});
            }

            @Override
            public void onSuccess(Long data, Header[] headers) {
                CommonUtils.showToast(getString(R.string.tip_operation_success));
                // The broadcast goes out through UpdateResourceReceiver before the screen closes.
                UpdateResourceReceiver.sendBroadcast(mContext);
                finish();
            }
        });
    }

    /**
     * true shows the uploaded text, the clear icon and light blue text. false shows the
     * not-uploaded text, the add icon and the explain colour. The icon also serves as the
     * clear/add button wired in initView.
     */
    private void setStatus(SuperTextView superTextView, boolean liveStatus) {
        if (liveStatus) {
            superTextView.setRightString(getString(R.string.upload_sure));
            superTextView.setRightIcon(R.drawable.icon_clear);
            superTextView.setRightTextColor(getResources().getColor(R.color.blue_light));
        } else {
            superTextView.setRightString(getString(R.string.upload_no));
            superTextView.setRightIcon(R.drawable.add);
            superTextView.setRightTextColor(getResources().getColor(R.color.xui_config_color_explain_text));
        }
    }

    /**
     * Entry point for edit mode; the id goes under the key that initView reads.
     */
    public static void actionStart(Context context, long id) {
        Intent intent = new Intent(context, LiveResourceAddActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, id);
        context.startActivity(intent);
    }

    /**
     * Entry point for add mode with the given folder preselected.
     */
    public static void actionStart(Context context, Folder folder) {
        Intent intent = new Intent(context, LiveResourceAddActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE_FOLDER, folder);
        context.startActivity(intent);
    }

    /**
     * context must be an Activity or the cast fails. The result goes back to that Activity with
     * requestCode.
     */
    public static void actionStartForResult(Context context, Folder folder, int requestCode) {
        Intent intent = new Intent(context, LiveResourceAddActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE_FOLDER, folder);
        ((Activity)context).startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with removeActivity in onDestroy, and repeated on each resume.
        addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        removeActivity(this);
    }
}
