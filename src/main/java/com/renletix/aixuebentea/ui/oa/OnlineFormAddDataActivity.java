/*
 * Screen for entering, or editing, one student's answers to an online form. Startup chains
 * requests: the form's class list comes first, then the form items, and then one input view is
 * built per item and the save button is shown. In add mode the user picks a class, which loads its
 * students, then picks a student, which sets userId. When a user is passed in, the selection rows
 * are hidden and userId comes from that user. Saving checks required items, posts every item's
 * value as a JSON list, broadcasts a refresh and closes. Image items open a picture picker, and
 * the uploaded file's path is written back into the image view that opened it.
 */
package com.renletix.aixuebentea.ui.oa;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.http.JsonHandler;
import com.renletix.aixuebentea.model.SelectListItem;
import com.renletix.aixuebentea.model.UploadResult;
import com.renletix.aixuebentea.model.oa.OnlineForm;
import com.renletix.aixuebentea.model.oa.OnlineFormItem;
import com.renletix.aixuebentea.model.oa.OnlineFormStudent;
import com.renletix.aixuebentea.model.oa.OnlineFormUser;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.ui.oa.broadcast.OnlineFormDataRefreshReceiver;
import com.renletix.aixuebentea.ui.widget.oa.OnlineFormImageItemView;
import com.renletix.aixuebentea.ui.widget.oa.OnlineFormItemDataView;
import com.renletix.aixuebentea.ui.widget.oa.OnlineFormSelectItemView;
import com.renletix.aixuebentea.ui.widget.oa.OnlineFormTextItemView;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.renletix.aixuebentea.utils.ImageSelectorUtil;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.widget.dialog.DialogLoader;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class OnlineFormAddDataActivity extends BaseTitleBarActivity {
    @Bind(R.id.stvClass)
    SuperTextView stvClass;
    @Bind(R.id.stvUser)
    SuperTextView stvUser;
    @Bind(R.id.llItems)
    LinearLayout llItems;
    @Bind(R.id.tvSave)
    TextView tvSave;

    /**
     * onlineForm and user come from the launching intent. A non-null user puts the screen in edit
     * mode.
     */
    OnlineForm onlineForm;
    OnlineFormUser user;
    /**
     * Zero means no student is chosen, and save() refuses to run while it stays zero.
     */
    long userId = 0;

    /**
     * The image item whose picture was last tapped. The upload result is written into this view,
     * so a later tap on another image item redirects it.
     */
    private OnlineFormImageItemView onlineFormImageItemView;

    List<OnlineFormItem> itemList = new ArrayList<>();
    /**
     * Holds one view per entry of itemList, in the same order. save() reads the answers from these
     * views.
     */
    List<OnlineFormItemDataView> viewList = new ArrayList<>();
    List<SelectListItem> classList = new ArrayList<>();
    List<OnlineFormUser> userList = new ArrayList<>();
    private SelectListItem selectClass;
    private OnlineFormUser selectUser;

    /**
     * Request code for the picture picker, matched again in onActivityResult.
     */
    private static final int SELECT_PICTURE = 1001;

    /**
     * Pass a null user to add new data, or an existing user to edit that user's data.
     */
    public static void actionStart(Context context, OnlineForm onlineForm, OnlineFormUser user) {
        Intent intent = new Intent(context, OnlineFormAddDataActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, onlineForm);
        intent.putExtra(ConstantsUtil.BUNDLE_USER, user);
        context.startActivity(intent);
    }

    @Override
    protected String getPageTitle() {
        if (user != null) {
            return user.getUserName() + " - 编辑填表数据";
        } else {
            return "增加填表数据";
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        onlineForm = (OnlineForm) getIntent().getSerializableExtra(ConstantsUtil.BUNDLE);
        user = (OnlineFormUser) getIntent().getSerializableExtra(ConstantsUtil.BUNDLE_USER);
        // The student is already fixed in edit mode, so the class and student pickers are hidden.
        if (user != null) {
            userId = user.getUserId();
            stvClass.setVisibility(View.GONE);
            stvUser.setVisibility(View.GONE);
        }
        initSelect();
        // Starts the request chain: class list, then getData, then setData.
        getClassList();
    }

    private void initSelect() {
        stvClass.setRightImageViewClickListener(new SuperTextView.OnRightImageViewClickListener() {
            @Override
            public void onClickListener(ImageView imageView) {
                // The right icon clears the choice only when a class is selected. It restores the
                // "not set" text and the add icon, so the next tap on the row opens the picker
                // again.
                if (selectClass != null) {
                    selectClass = null;
                    stvClass.setRightString(getString(R.string.not_set));
                    stvClass.setRightIcon(R.drawable.add);
                }
            }
        });
        stvUser.setRightImageViewClickListener(new SuperTextView.OnRightImageViewClickListener() {
            @Override
            public void onClickListener(ImageView imageView) {
                if (selectUser != null) {
                    selectUser = null;
                    stvUser.setRightString(getString(R.string.not_set));
                    stvUser.setRightIcon(R.drawable.add);
                    // Resetting userId makes save() refuse until another student is picked.
                    userId = 0;
                }
            }
        });
    }

    private void getClassList() {
        RequestParams params = new RequestParams();
        params.put("id", onlineForm.getId());
        httpClient.post("/oa/GetOnlineFormClass2", params, new HttpBaseHandler<List<SelectListItem>>(this) {
            @Override
            public BaseResult<List<SelectListItem>> getBaseResult(String responseString) {
                BaseResult<List<SelectListItem>> baseResult = JSON.parseObject(responseString, new TypeReference<BaseResult<List<SelectListItem>>>() {
                });
                return baseResult;
            }

            @Override
            public void onSuccess(List<SelectListItem> data, cz.msebera.android.httpclient.Header[] headers) {
                // getData is only called after the class list arrives, so the form items never
                // load if this request fails.
                classList.addAll(data);
                getData();
            }
        });
    }

    private void getClassUser() {
        RequestParams params = new RequestParams();
        // selectClass is always set before this runs, because the class dialog assigns it just
        // before calling getClassUser.
        params.put("classId", selectClass.getValue());
        httpClient.post("/oa/GetClassUserList", params, new HttpBaseHandler<List<OnlineFormUser>>(this) {
            @Override
            public BaseResult<List<OnlineFormUser>> getBaseResult(String responseString) {
                BaseResult<List<OnlineFormUser>> baseResult = JSON.parseObject(responseString, new TypeReference<BaseResult<List<OnlineFormUser>>>() {
                });
                return baseResult;
            }

            @Override
            public void onSuccess(List<OnlineFormUser> data, cz.msebera.android.httpclient.Header[] headers) {
                // Clearing first replaces the previous class's students rather than adding to
                // them.
                userList.clear();
                userList.addAll(data);
            }
        });
    }

    @OnClick({R.id.stvClass, R.id.stvUser, R.id.tvSave})
    public void onClick(View view) {
        int position;
        switch (view.getId()) {
            case R.id.stvClass:
                // Builds the option labels and finds the index of the current choice. Position -1
                // opens the dialog with nothing checked. For example, if the selected class
                // matches entry 2, the dialog opens with entry 2 checked.
                String[] classNames = new String[classList.size()];
                position = -1;
                for (int i = 0; i < classList.size(); i++) {
                    classNames[i] = classList.get(i).getText();
                    if (selectClass != null && selectClass.getValue() == classList.get(i).getValue()) {
                        position = i;
                    }
                }
                DialogLoader.getInstance().showSingleChoiceDialog(this, "选择班级", classNames, position, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Ignores any index past the end of the list, so only real entries are
                        // picked.
                        if (which >= classList.size()) {
                            return;
                        }
                        // Picking the class that is already selected returns early, so its student
                        // list is not fetched again.
                        if (selectClass != null && selectClass.getValue().equals(classList.get(which).getValue())) {
                            return;
                        }
                        selectClass = classList.get(which);
                        stvClass.setRightString(selectClass.getText());
                        stvClass.setRightIcon(R.drawable.icon_clear);
                        // The student dialog reads userList, which this request fills in
                        // asynchronously.
                        getClassUser();
                    }
                }, getString(R.string.yes), getString(R.string.no));
                break;
            case R.id.stvUser:
                // Students are loaded per class, so the student picker is blocked until a class is
                // chosen.
                if (selectClass == null) {
                    CommonUtils.showToast("请先选择班级");
                    return;
                }
                // If the class's students have not arrived yet, or there are none, the dialog
                // shows no options.
                String[] userNames = new String[userList.size()];
                position = -1;
                for (int i = 0; i < userList.size(); i++) {
                    userNames[i] = userList.get(i).getUserName();
                    if (selectUser != null && selectUser.getUserId() == userList.get(i).getUserId()) {
                        position = i;
                    }
                }
                DialogLoader.getInstance().showSingleChoiceDialog(this, "选择学生", userNames, position, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which >= userList.size()) {
                            return;
                        }
                        if (selectUser != null && selectUser.getUserId() == userList.get(which).getUserId()) {
                            return;
                        }
                        selectUser = userList.get(which);
                        stvUser.setRightString(selectUser.getUserName());
                        stvUser.setRightIcon(R.drawable.icon_clear);
                        // This userId is the value that save() posts.
                        userId = selectUser.getUserId();
                    }
                }, getString(R.string.yes), getString(R.string.no));
                break;
            case R.id.tvSave:
                save();
                break;
        }
    }

    private void save() {
        // In edit mode userId was taken from the passed user, so this check passes.
        if (userId == 0) {
            CommonUtils.showToast("请选择学生");
            return;
        }
        List<OnlineFormStudent> saveList = new ArrayList<>();
        // Walks the views in display order, and the first required item with an empty value stops
        // the save with a toast naming it, so nothing is sent. For example, with item A optional
        // and blank and item B required and blank, A is accepted and the toast names B.
        for (OnlineFormItemDataView dataView : viewList) {
            if (dataView.getItem().getIsRequired() && StringUtil.isEmpty(dataView.getItemValue())) {
                CommonUtils.showToast(dataView.getItem().getItemName() + "，必须填写");
                return;
            }
            // Every item produces one record, including optional items left empty, whose value may
            // be an empty string.
            OnlineFormStudent data = new OnlineFormStudent();
            data.setFormId(onlineForm.getId());
            data.setItemId(dataView.getItem().getId());
            data.setItemValue(dataView.getItemValue());
            saveList.add(data);
        }
        RequestParams params = new RequestParams();
        params.put("formId", onlineForm.getId());
        params.put("userId", userId);
        // The whole answer list goes as a single JSON string in one form parameter.
        params.put("list", JSON.toJSONString(saveList));
        httpClient.post("/oa/SaveOnlineFormStudent", params, new HttpBaseHandler<String>(this) {
            @Override
            public BaseResult<String> getBaseResult(String responseString) {
                BaseResult<String> baseResult = JSON.parseObject(responseString, new TypeReference<BaseResult<String>>() {
                });
                return baseResult;
            }

            @Override
            public void onSuccess(String data, cz.msebera.android.httpclient.Header[] headers) {
                // The broadcast goes out before finish(), so listening screens can reload the
                // saved data.
                OnlineFormDataRefreshReceiver.sendBroadcast(mContext);
                CommonUtils.showToast("保存成功");
                finish();
            }
        });
    }

    private void getData() {
        RequestParams params = new RequestParams();
        params.put("formid", onlineForm.getId());
        if (user != null) {
            // userid is sent only in edit mode, so in add mode the request carries just the form
            // id.
            params.put("userid", user.getUserId());
        }
        httpClient.post("/oa/GetOnlineFormStudentData", params, new HttpBaseHandler<List<OnlineFormItem>>(this) {
            @Override
            public BaseResult<List<OnlineFormItem>> getBaseResult(String responseString) {
                BaseResult<List<OnlineFormItem>> baseResult = JSON.parseObject(responseString, new TypeReference<BaseResult<List<OnlineFormItem>>>() {
                });
                return baseResult;
            }

            @Override
            public void onSuccess(List<OnlineFormItem> data, cz.msebera.android.httpclient.Header[] headers) {
                // setData builds its views from itemList, so the items must be stored before it
                // runs.
                itemList.addAll(data);
                setData();
            }
        });
    }

    private void setData() {
        // Empties the container before adding one view per item.
        llItems.removeAllViews();
        for (OnlineFormItem item : itemList) {
            // item type 0: text, 1: select, otherwise: image
            OnlineFormItemDataView dataView;
            if (item.getItemType() == 0) {
                dataView = new OnlineFormTextItemView(mContext, item);
            } else if (item.getItemType() == 1) {
                dataView = new OnlineFormSelectItemView(mContext, item);
            } else {
                // Every type other than 0 and 1 falls through to this image branch, including
                // values not listed in the comment above.
                dataView = new OnlineFormImageItemView(mContext, item, new IOnlineFormItemListener() {
                    @Override
                    public void onPictureClicked(OnlineFormImageItemView view) {
                        // Remembered here so that onActivityResult and uploadFile know which image
                        // item gets the picture.
                        onlineFormImageItemView = view;
                        // The picker starts with nothing preselected, allows the camera and
                        // returns at most one picture.
                        ArrayList<LocalMedia> lists = new ArrayList<>();
                        ImageSelectorUtil.getPictureSelector(OnlineFormAddDataActivity.this)
                                .selectionMedia(lists)
                                .previewImage(true)
                                .isCamera(true)
                                .maxSelectNum(1)
                                .forResult(SELECT_PICTURE);
                    }
                });
            }
            llItems.addView(dataView);
            viewList.add(dataView);
        }
        // The save button appears only once every item view exists.
        tvSave.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for the picture request is handled. Cancelled or other results
        // are ignored.
        if (resultCode == RESULT_OK) {
            if (requestCode == SELECT_PICTURE) {
                if (data == null) return;
                List<LocalMedia> lists = PictureSelector.obtainMultipleResult(data);
                // maxSelectNum(1) was set when the picker opened, so the first entry is the chosen
                // picture.
                String path = lists.get(0).getPath();
                uploadFile(path);
            }
        }
    }

    public void uploadFile(final String path) {
        httpClient.upload(path, 86, new JsonHandler<UploadResult>() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String response, BaseResult<UploadResult> baseResult) {
                super.onSuccess(statusCode, headers, response, baseResult);
                // The raw response is parsed again here into an upload result, to read its success
                // flag, message and data.
                BaseResult<UploadResult> uploadResult = JSON.parseObject(response, new TypeReference<BaseResult<UploadResult>>() {
                });
                // On success with data, the server path is set on the remembered image item. On
                // failure, the server's message is shown as a toast.
                if (uploadResult.isSucced()) {
                    if (uploadResult.getData() != null) {
                        if (onlineFormImageItemView != null) {
                            onlineFormImageItemView.setItemPicture(uploadResult.getData().getPath());
                        }
                    }
                } else {
                    CommonUtils.showToast(uploadResult.getMessage());
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_online_form_add_data;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each call here is paired with the removeActivity call in onDestroy.
        addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        removeActivity(this);
    }
}
