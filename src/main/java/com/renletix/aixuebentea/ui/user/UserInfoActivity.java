/*
 * Shows the current user's profile and lets the user edit the name, grade, subject, photo and
 * voiceprint. initView calls getData, which posts /user/getDetail and, on success, stores the User
 * and fills the rows through setUser. onClick opens an input dialog, a single-choice dialog built
 * from cached grade or subject lists, the image picker, or another activity. Each chosen value
 * goes to a save method that posts it and, only on success, updates the row and the cached user.
 * Picker and voiceprint results come back through onActivityResult under request codes 1 and
 * REQ_VOICE.
 */
package com.renletix.aixuebentea.ui.user;

import android.content.Context;
import android.content.DialogInterface;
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
import com.renletix.aixuebentea.dialog.InputDialog;
import com.renletix.aixuebentea.dialog.UploadDialog;
import com.renletix.aixuebentea.http.AppHttpClient;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.FileInfo;
import com.renletix.aixuebentea.model.Grade;
import com.renletix.aixuebentea.model.Subject;
import com.renletix.aixuebentea.model.UploadResult;
import com.renletix.aixuebentea.model.user.User;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.renletix.aixuebentea.utils.ImageSelectorUtil;
import com.renletix.aixuebentea.utils.ImageViewUtil;
import com.renletix.aixuebentea.utils.PreferenceUtil;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.widget.dialog.DialogLoader;
import com.xuexiang.xui.widget.imageview.RadiusImageView;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class UserInfoActivity extends BaseTitleBarActivity {
    /**
     * Request code for UserVoiceActivity, checked in onActivityResult. It must differ from the
     * literal 1 that the photo picker uses.
     */
    private static final int REQ_VOICE = 927;

    @Bind(R.id.stvCode)
    SuperTextView stvCode;
    @Bind(R.id.stvName)
    SuperTextView stvName;
    @Bind(R.id.stvGrade)
    SuperTextView stvGrade;
    @Bind(R.id.stvSubject)
    SuperTextView stvSubject;
    @Bind(R.id.stvVoice)
    SuperTextView stvVoice;
    @Bind(R.id.stvSchool)
    SuperTextView stvSchool;
    @Bind(R.id.imgPhoto)
    RadiusImageView imgPhoto;
    @Bind(R.id.llPhoto)
    LinearLayout llPhoto;
    /**
     * Stays null until /user/getDetail succeeds. setUser, setPhoto and the save callbacks check
     * for null.
     */
    private User user;

    /**
     * Puts no extras on the intent; the screen loads all of its data from the server itself.
     */
    public static void actionStart(Context context) {
        Intent intent = new Intent(context, UserInfoActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected String getPageTitle() {
        return getString(R.string.my_info);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Rows keep their layout defaults until the detail response arrives, and no edit can
        // prefill from user before then.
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

    private void getData() {
        httpClient.post("/user/getDetail", null, new HttpBaseHandler<User>(this) {
            @Override
            public BaseResult<User> getBaseResult(String jsonStr) {
                // The TypeReference keeps the nested generic BaseResult<User> type, which a plain
                // class argument would lose to erasure.
                return JSON.parseObject(jsonStr, new TypeReference<BaseResult<User>>() {
                });
            }

            @Override
            public void onSuccess(User user, Header[] headers) {
                super.onSuccess(user, headers);
                // Qualified this is needed because the callback parameter shadows the field of the
                // same name.
                UserInfoActivity.this.user = user;
                setUser();
            }
        });
    }

    private void setUser() {
        if (this.user == null) {
            return;
        }
        stvCode.setRightString(user.getCode());
        stvName.setRightString(user.getName());
        stvGrade.setRightString(user.getGradeName());
        stvSubject.setRightString(user.getSubjectName());
        stvSchool.setRightString(user.getSchoolName());
        // The voiceprint id itself is never displayed. The row shows one of two fixed labels,
        // chosen by whether the id is non-empty.
        stvVoice.setRightString((StringUtil.isNotEmpty(user.getVoicePrintId()) ? "已设置" : "未设置"));
        setPhoto();
    }

    private void setPhoto() {
        if (user != null && StringUtil.isNotEmpty(user.getPhoto())) {
            // The stored photo value is appended to AppHttpClient.getResourceRootUrl() by plain
            // concatenation, with no separator added.
            ImageViewUtil.loadImage(this, AppHttpClient.getResourceRootUrl() + user.getPhoto(), imgPhoto);
        } else {
            // The bundled default image is used both before details load and when the user has no
            // photo.
            imgPhoto.setImageResource(R.drawable.admin_photo);
        }
    }

    /**
     * Single handler for every clickable row, including llQRCode, which has no field. It
     * dispatches on the clicked view's id.
     */
    @OnClick({R.id.stvName, R.id.stvGrade, R.id.stvSubject, R.id.stvVoice, R.id.llPhoto, R.id.llQRCode})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.stvName:
                // Prefills the current name, or an empty string before details load. Whatever the
                // dialog returns goes straight to saveUserName, with no checking in this method.
                new InputDialog(this, "姓名", user != null ? user.getName() : "", new InputDialog.IOnSaveListener() {
                    @Override
                    public void save(String name) {
                        saveUserName(name);
                    }
                }).show();
                break;
            case R.id.stvGrade:
                // Choices come from PreferenceUtil's cached list, not from the server. An empty
                // list gives an empty dialog with index 0 preselected.
                final List<Grade> gradeList = PreferenceUtil.getGrade();
                String[] gradeItems = new String[gradeList.size()];
                int gradeItem = 0;
                for (int i = 0; i < gradeList.size(); i++) {
                    gradeItems[i] = gradeList.get(i).getName();
                    // Preselection matches by display name. With names [A, B, C] and a user grade
                    // name of B, gradeItem becomes 1; if nothing matches, it stays 0.
                    if (user != null && user.getGradeName().equals(gradeList.get(i).getName())) {
                        gradeItem = i;
                    }
                }
                DialogLoader.getInstance().showSingleChoiceDialog(
                        this,
                        getString(R.string.select_grade),
                        gradeItems,
                        gradeItem,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                // Ignores indexes past the end of the list captured when the
                                // dialog was built.
                                if (i >= gradeList.size()) {
                                    return;
                                }
                                // Compares by code, so choosing the current grade sends no
                                // request. Before details load, any choice is saved.
                                if (user == null || !user.getGradeCode().equals(gradeList.get(i).getCode())) {
                                    saveGrade(gradeList.get(i));
                                }
                            }
                        },
                        getString(R.string.yes),
                        getString(R.string.no));
                break;
            case R.id.stvSubject:
                // Same flow as grade: cached list, name-based preselection, code-based change
                // check, then saveSubject.
                final List<Subject> subjectList = PreferenceUtil.getSubject();
                String[] subjectItems = new String[subjectList.size()];
                int subjectItem = 0;
                for (int i = 0; i < subjectList.size(); i++) {
                    subjectItems[i] = subjectList.get(i).getName();
                    if (user != null && user.getSubjectName().equals(subjectList.get(i).getName())) {
                        subjectItem = i;
                    }
                }
                DialogLoader.getInstance().showSingleChoiceDialog(
                        this,
                        getString(R.string.select_subject),
                        subjectItems,
                        subjectItem,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                if (i >= subjectList.size()) {
                                    return;
                                }
                                if (user == null || !user.getSubjectCode().equals(subjectList.get(i).getCode())) {
                                    saveSubject(subjectList.get(i));
                                }
                            }
                        },
                        getString(R.string.yes),
                        getString(R.string.no));
                break;
            case R.id.stvVoice:
                // The result returns to onActivityResult under REQ_VOICE.
                UserVoiceActivity.actionStartForResult(this, REQ_VOICE);
                break;
            case R.id.llPhoto:
                List<LocalMedia> selectList = new ArrayList<>();
                // Opens the picker with an empty preselection, at most one image, no camera and no
                // preview. The result arrives under request code 1.
                ImageSelectorUtil.getPictureSelector(this)
                        .selectionMedia(selectList)
                        .previewImage(false)
                        .isCamera(false)
                        .maxSelectNum(1)
                        .forResult(1);
                break;
            case R.id.llQRCode:
                UserQRCodeActivity.actionStart(this);
                break;
        }
    }

    /**
     * Posts the subject code. Only onSuccess touches the row and the cached user, so a failed
     * request leaves the displayed subject as it was.
     */
    private void saveSubject(final Subject subject) {
        RequestParams params = new RequestParams();
        params.put("subjectCode", subject.getCode());
        httpClient.post("/user/setSubject", params, new HttpBaseHandler<String>(this) {
            @Override
            public BaseResult<String> getBaseResult(String jsonStr) {
                return JSON.parseObject(jsonStr, new TypeReference<BaseResult<String>>() {
                });
            }

            @Override
            public void onSuccess(String result, Header[] headers) {
                super.onSuccess(result, headers);
                stvSubject.setRightString(subject.getName());
                if (user != null) {
                    user.setSubjectCode(subject.getCode());
                    user.setSubjectName(subject.getName());
                }
            }
        });
    }

    /**
     * Posts the grade code under the key GradeCode. The row and the cached user change only in
     * onSuccess.
     */
    private void saveGrade(final Grade grade) {
        RequestParams params = new RequestParams();
        params.put("GradeCode", grade.getCode());
        httpClient.post("/user/setGrade", params, new HttpBaseHandler<String>(this) {
            @Override
            public BaseResult<String> getBaseResult(String jsonStr) {
                return JSON.parseObject(jsonStr, new TypeReference<BaseResult<String>>() {
                });
            }

            @Override
            public void onSuccess(String result, Header[] headers) {
                super.onSuccess(result, headers);
                stvGrade.setRightString(grade.getName());
                if (user != null) {
                    user.setGradeCode(grade.getCode());
                    user.setGradeName(grade.getName());
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored for both request codes.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    // All returned paths are collected, but only the first is uploaded. An empty
                    // selection stops here.
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    List<String> imgList = new ArrayList<>();
                    for (LocalMedia localMedia : selectList) {
                        imgList.add(localMedia.getPath());
                    }
                    if (imgList.size() == 0) {
                        return;
                    }

                    // The chosen image is uploaded first. savePhoto runs only from the success
                    // listener and is passed the path from UploadResult, not the local file path.
                    UploadDialog.uploadFile(this, imgList.get(0), 99, new UploadDialog.UploadSuccessListener() {
                        @Override
                        public void uploadSuccess(UploadResult result) {
                            FileInfo fileInfo = new FileInfo();
                            fileInfo.setPath(result.getPath());
                            fileInfo.setName(result.getName());
                            savePhoto(fileInfo);
                        }
                    });
                    break;
                case REQ_VOICE:
                    // The voice result takes the voiceprint id from the ConstantsUtil.BUNDLE extra
                    // and marks the row as set without a server call here.
                    String voicePrintId = data.getStringExtra(ConstantsUtil.BUNDLE);
                    if (user != null) {
                        user.setVoicePrintId(voicePrintId);
                    }
                    // The label changes even when user is still null.
                    stvVoice.setRightString("已设置");
                    break;
            }
        }
    }

    /**
     * After /user/setPhoto succeeds, it updates the cached user, redraws through setPhoto, and
     * stores the new path with PreferenceUtil.setUserPhoto.
     */
    private void savePhoto(final FileInfo fileInfo) {
        RequestParams params = new RequestParams();
        params.put("photo", fileInfo.getPath());
        httpClient.post("/user/setPhoto", params, new HttpBaseHandler<String>(this) {
            @Override
            public BaseResult<String> getBaseResult(String jsonStr) {
                return JSON.parseObject(jsonStr, new TypeReference<BaseResult<String>>() {
                });
            }

            @Override
            public void onSuccess(String result, Header[] headers) {
                super.onSuccess(result, headers);
                if (user != null) {
                    user.setPhoto(fileInfo.getPath());
                }
                setPhoto();
                PreferenceUtil.setUserPhoto(fileInfo.getPath());
            }
        });
    }

    /**
     * Posts the new name to /user/SetName. On success it updates the row, the cached user and the
     * name held by PreferenceUtil.
     */
    private void saveUserName(final String name) {
        RequestParams params = new RequestParams();
        params.put("Name", name);
        httpClient.post("/user/SetName", params, new HttpBaseHandler<String>(this) {
            @Override
            public BaseResult<String> getBaseResult(String jsonStr) {
                return JSON.parseObject(jsonStr, new TypeReference<BaseResult<String>>() {
                });
            }

            @Override
            public void onSuccess(String result, Header[] headers) {
                super.onSuccess(result, headers);
                if (user != null) {
                    user.setName(name);
                }
                stvName.setRightString(name);
                PreferenceUtil.setUserName(name);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_userinfo;
    }
}
