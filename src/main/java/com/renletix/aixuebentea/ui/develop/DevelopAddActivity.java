/*
 * Provides the form for creating or editing a develop record: title, type, school year, term,
 * attachments and description. An intent extra holds the record id, and 0 means a new record. For
 * a non-zero id, getData loads the record, adds its files to the attachment adapter, and fills the
 * fields through setData. The picker dialogs store the chosen indices in selectYear and
 * selectTerm. Picked files are uploaded one at a time and appended to the adapter. save checks
 * that a type is set, then posts the fields, the attachment list and the id, and closes the screen
 * on success.
 */
package com.renletix.aixuebentea.ui.develop;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.AttachFlowAdapter;
import com.renletix.aixuebentea.dialog.DevelopTypeDialog;
import com.renletix.aixuebentea.dialog.UploadDialog;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.FileInfo;
import com.renletix.aixuebentea.model.TreeData;
import com.renletix.aixuebentea.model.UploadResult;
import com.renletix.aixuebentea.model.develop.Develop;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.ui.common.FileBrowserActivity;
import com.renletix.aixuebentea.ui.common.PictureActivity;
import com.renletix.aixuebentea.ui.common.VideoFileActivity;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.widget.dialog.DialogLoader;
import com.xuexiang.xui.widget.edittext.MultiLineEditText;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;
import com.zhy.view.flowlayout.TagFlowLayout;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

public class DevelopAddActivity extends BaseTitleBarActivity {
    @Bind(R.id.stvTitle)
    SuperTextView stvTitle;
    @Bind(R.id.stvType)
    SuperTextView stvType;
    @Bind(R.id.stvYear)
    SuperTextView stvYear;
    @Bind(R.id.stvTerm)
    SuperTextView stvTerm;
    @Bind(R.id.stvFile)
    SuperTextView stvFile;
    @Bind(R.id.tfFile)
    TagFlowLayout tfFile;
    @Bind(R.id.mletDescription)
    MultiLineEditText mletDescription;

    /**
     * This list is handed to attachFlowAdapter in initView and is never added to directly here.
     * save sends whatever files it holds when it runs.
     */
    private List<FileInfo> resourceFileList = new ArrayList<>();
    private AttachFlowAdapter attachFlowAdapter;
    private DevelopTypeDialog developTypeDialog;
    /**
     * This stays null until the type dialog returns a choice or setData restores it, and save will
     * not submit while it is null.
     */
    private TreeData selectType;
    /**
     * This is an index into yearList, not a year. The default 0 preselects the first entry,
     * "2019-2020".
     */
    private int selectYear = 0;
    /**
     * This is an index into termList, and save sends it plus one.
     */
    private int selectTerm = 0;
    String[] termList = new String[]{"第一学期", "第二学期"};
    List<String> yearList = new ArrayList<>();

    /**
     * 0 means a new record. The same value is sent as "id" by save.
     */
    private long id;
    private Develop develop;

    /**
     * Passing 0 as developId opens an empty form for a new record.
     */
    public static void actionStart(Context context, long developId){
        Intent intent = new Intent(context, DevelopAddActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, developId);
        context.startActivity(intent);
    }

    @Override
    protected String getPageTitle() {
        // This depends on id, which initView reads from the intent extra.
        if (id != 0){
            return getString(R.string.develop_edit);
        } else {
            return getString(R.string.develop_add);
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // This falls back to 0 when the extra is missing, which puts the screen in add mode.
        id = getIntent().getLongExtra(ConstantsUtil.BUNDLE, 0);
        attachFlowAdapter = new AttachFlowAdapter(this, resourceFileList, true);
        tfFile.setAdapter(attachFlowAdapter);
        // yearList is built before the detail request so that setData can match the loaded year
        // against it.
        yearList = getYearList();
        if (id != 0){
            getData();
        }
    }

    @OnClick({R.id.llSave, R.id.stvType, R.id.stvYear, R.id.stvTerm, R.id.stvFile})
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.stvType:
                // The dialog is created once and reused after that. refreshTree passes it the
                // current selection each time it opens again.
                if(developTypeDialog == null){
                    developTypeDialog = new DevelopTypeDialog(mContext, selectType);
                } else {
                    developTypeDialog.refreshTree(selectType);
                }
                developTypeDialog.setOnSelectTypeListener(new DevelopTypeDialog.OnSelectTypeListener() {
                    @Override
                    public void onSelectType(TreeData treeData) {
                        selectType = treeData;
                        stvType.setRightString(treeData.getTitle());
                    }
                });
                developTypeDialog.show();
                break;
            case R.id.stvYear:
                // The dialog preselects selectYear, and which is the index of the tapped row in
                // yearList.
                DialogLoader.getInstance().showSingleChoiceDialog(
                        this,
                        getString(R.string.develop_select_year),
                        yearList.toArray(new String[0]),
                        selectYear,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                selectYear = which;
                                stvYear.setRightString(yearList.get(which));
                            }
                        }, getString(R.string.yes), getString(R.string.no));
                break;
            case R.id.stvTerm:
                DialogLoader.getInstance().showSingleChoiceDialog(
                        this,
                        getString(R.string.develop_select_term),
                        termList,
                        selectTerm,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                selectTerm = which;
                                stvTerm.setRightString(termList[which]);
                            }
                        }, getString(R.string.yes), getString(R.string.no));
                break;
            case R.id.stvFile:
                UploadDialog.showUploadDialog(this, 2, true, true, false, false, true, true);
                break;
            case R.id.llSave:
                save();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled pickers are ignored, and every branch turns its result into a list of local
        // paths for uploadFile.
        if (resultCode == RESULT_OK){
            List<String> imageList;
            switch (requestCode) {
                case UploadDialog.REQ_IMAGE: //图片
                    // 图片选择结果回调
                    List<LocalMedia> localMedias = PictureSelector.obtainMultipleResult(data);
                    imageList = new ArrayList<>();
                    for (LocalMedia localMedia : localMedias) {
                        imageList.add(localMedia.getPath());
                    }
                    uploadFile(imageList);
                    break;
                case UploadDialog.REQ_VIDEO:
                    imageList = new ArrayList<>();
                    imageList.add(VideoFileActivity.getPath(data));
                    uploadFile(imageList);
                    break;
                case UploadDialog.REQ_PICTURE:
                    imageList = new ArrayList<>();
                    imageList.add(PictureActivity.getPath(data));
                    uploadFile(imageList);
                    break;
                // This result may have an empty path, and in that case nothing is uploaded.
                case UploadDialog.REQ_COURSE:
                    String videoPath = data.getStringExtra(ConstantsUtil.BUNDLE);
                    if (StringUtil.isNotEmpty(videoPath)) {
                        imageList = new ArrayList<>();
                        imageList.add(videoPath);
                        uploadFile(imageList);
                    }
                    break;
                case UploadDialog.REQ_FILE:
                    imageList = FileBrowserActivity.getPathList(data);
                    uploadFile(imageList);
                    break;
            }
        }
    }

    private void getData(){
        RequestParams params = new RequestParams();
        params.put("id", id);
        httpClient.post("/develop/Detail", params, new HttpBaseHandler<Develop>(this) {
            @Override
            public BaseResult<Develop> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<Develop>>(){});
            }

            @Override
            public void onSuccess(Develop result, Header[] headers) {
                develop = result;
                // Server-side attachments go into the adapter before the fields are filled in.
                attachFlowAdapter.addTag(result.getDevelopFileList());
                setData();
            }
        });
    }

    private void setData(){
        if (develop != null){
            stvTitle.setCenterEditString(develop.getTitle());
            selectType = new TreeData(develop.getTypeId(), develop.getTypeName(), develop.getTypePath());
            stvType.setRightString(develop.getTypeName());
            // For example, a schYear of 2021 displays as "2021-2022".
            stvYear.setRightString(develop.getSchYear() + "-" + (develop.getSchYear() + 1));
            // 同步已选学年、学期，保存时沿用原值
            int yearIndex = yearList.indexOf(stvYear.getRightString());
            if (yearIndex >= 0) {
                selectYear = yearIndex;
            }
            // schTerm is 1 or 2 when set, because termList has only two entries. Any other value
            // leaves the term unset.
            if (develop.getSchTerm() >= 1 && develop.getSchTerm() <= termList.length) {
                selectTerm = develop.getSchTerm() - 1;
                stvTerm.setRightString(termList[develop.getSchTerm() - 1]);
            }
            // The description is filled last, after the title, type, year and term.
            mletDescription.setContentText(develop.getContent());
        }
    }

    private void save(){
        RequestParams params = new RequestParams();
        params.put("id", id);
        params.put("title", stvTitle.getCenterEditValue());
        // The type is checked before any request, and without it the method shows a toast and
        // returns.
        if (selectType != null) {
            params.put("typeId", selectType.getId());
        } else {
            CommonUtils.showToast("请设置分类");
            return;
        }
        // The year and term are sent only when the UI shows an entry of yearList or termList.
        if (yearList.contains(stvYear.getRightString())){
            // The first four characters are the starting year, so "2020-2021" sends "2020".
            params.put("schyear", yearList.get(selectYear).substring(0,4));
        }
        if (Arrays.asList(termList).contains(stvTerm.getRightString())){
            // For example, "第二学期" at index 1 sends schterm 2.
            params.put("schterm", selectTerm + 1);
        }
        // Files are sent as indexed pairs FilePath[0]/FileName[0], FilePath[1]/FileName[1], and so
        // on, in list order.
        int i = 0;
        for (FileInfo fileInfo : resourceFileList){
            params.put("FilePath[" + i + "]", fileInfo.getPath());
            params.put("FileName[" + i + "]", fileInfo.getName());
            i++;
        }
        params.put("content", mletDescription.getContentText());
        httpClient.post("/develop/save", params, new HttpBaseHandler<Long>(this) {
            @Override
            public BaseResult<Long> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<Long>>(){});
            }

            @Override
            public void onSuccess(Long result, Header[] headers) {
                DevelopAddActivity.this.finish();
            }
        });
    }

    /**
     * Uploads go one at a time: the first path is sent, and its success callback adds the file,
     * removes that path and calls this method again. An empty list ends the chain.
     */
    private void uploadFile(final List<String> imageList){
        if (imageList.size() > 0){
            UploadDialog.uploadFile(mContext, imageList.get(0), 2, new UploadDialog.UploadSuccessListener() {
                @Override
                public void uploadSuccess(UploadResult result) {
                    FileInfo fileInfo = new FileInfo();
                    fileInfo.setPath(result.getPath());
                    fileInfo.setName(result.getName());
                    attachFlowAdapter.addTag(fileInfo);
                    imageList.remove(0);
                    uploadFile(imageList);
                }
            });

        }
    }

    private List<String> getYearList(){
        int year = Calendar.getInstance().get(Calendar.YEAR);
        List<String> yearList = new ArrayList<>();
        // In 2024 this yields six entries, from "2019-2020" up to "2024-2025". The range starts at
        // the fixed 2019 whatever the record holds.
        for (int i = 2019; i <= year; i++){
            yearList.add(i + "-" + (i+1));
        }
        return yearList;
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
        return R.layout.activity_develop_add;
    }
}
