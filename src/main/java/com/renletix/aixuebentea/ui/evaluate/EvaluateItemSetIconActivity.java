/*
 * Lets the user choose an evaluation item's icon and returns the chosen icon string to the caller.
 * The icon can be one of fifteen built-in drawables or an uploaded picture. actionStartForResult
 * passes the item in, and initView previews its current icon. An icon starting with "/" is treated
 * as a server path and loaded from the resource root URL. Any other icon is treated as a drawable
 * field name and resolved through getResId, falling back to evaluate15. Tapping a grid cell or
 * uploading a picture picked through REQ_IMAGE overwrites evaluateItem's icon and refreshes the
 * preview. The save action then returns that icon.
 */
package com.renletix.aixuebentea.ui.evaluate;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import butterknife.Bind;
import butterknife.OnClick;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.evaluate.EvaluateItemIconAdapter;
import com.renletix.aixuebentea.dialog.UploadDialog;
import com.renletix.aixuebentea.http.AppHttpClient;
import com.renletix.aixuebentea.model.UploadResult;
import com.renletix.aixuebentea.model.evaluate.EvaluateItem;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.renletix.aixuebentea.utils.ImageSelectorUtil;
import com.renletix.aixuebentea.utils.ImageViewUtil;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.imageview.RadiusImageView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class EvaluateItemSetIconActivity extends BaseTitleBarActivity {

    /**
     * Lets onActivityResult recognise the result coming back from the image picker.
     */
    private static final int REQ_IMAGE = 879;
    @Bind(R.id.gridView)
    GridView gridView;
    @Bind(R.id.imgIcon)
    RadiusImageView imgIcon;
    private EvaluateItemIconAdapter mAdapter;
    /**
     * Each name must match a field of R.drawable, because grid taps resolve it by reflection with
     * no fallback.
     */
    private List<String> evaluateIconList = Arrays.asList("evaluate1", "evaluate2", "evaluate3", "evaluate4", "evaluate5",
            "evaluate6", "evaluate7", "evaluate8", "evaluate9", "evaluate10",
            "evaluate11", "evaluate12", "evaluate13", "evaluate14", "evaluate15");
    EvaluateItem evaluateItem;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_evaluate_item_set_tag_icon;
    }

    /**
     * The context must be an Activity because of the cast. The chosen icon comes back to that
     * activity's onActivityResult under requestCode.
     */
    public static void actionStartForResult(Context context, EvaluateItem evaluateItem, int requestCode) {
        Intent intent = new Intent(context, EvaluateItemSetIconActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, evaluateItem);
        ((Activity)context).startActivityForResult(intent, requestCode);
    }

    @Override
    protected String getPageTitle() {
        return "编辑点评图标";
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The extra must be present, since getIcon() is called on it without a null check.
        evaluateItem = (EvaluateItem)getIntent().getSerializableExtra(ConstantsUtil.BUNDLE);
        if (StringUtil.isNotEmpty(evaluateItem.getIcon())) {
            // For example, "/a.png" is loaded from getResourceRootUrl() + "/a.png", while
            // "evaluate3" is looked up as a drawable.
            if (evaluateItem.getIcon().startsWith("/")) {
                ImageViewUtil.loadImage(mContext, AppHttpClient.getResourceRootUrl() + evaluateItem.getIcon(), imgIcon);
            } else {
                // getResId returns -1 when no drawable has that name, so an unknown name shows
                // evaluate15.
                int resId = getResId(evaluateItem.getIcon(), R.drawable.class);
                imgIcon.setImageResource(resId != -1 ? resId : R.drawable.evaluate15);
            }
        } else {
            imgIcon.setImageResource(R.drawable.evaluate15);
        }
        mAdapter = new EvaluateItemIconAdapter(this, evaluateIconList);
        gridView.setAdapter(mAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String icon = evaluateIconList.get(position);
                evaluateItem.setIcon(icon);
                // The preview and the returned value both follow the item's icon, so the last tap
                // or upload is the one that is saved.
                imgIcon.setImageResource(getResId(evaluateItem.getIcon(), R.drawable.class));
            }
        });
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        // Inherited title bar actions are removed so that save is the only action.
        mTitleBar.removeAllActions();
        mTitleBar.addAction(new TitleBar.TextAction("保存") {
            @Override
            public void performAction(View view) {
                Intent intent = new Intent();
                // Only the icon string is returned, under ConstantsUtil.BUNDLE. Changes to the
                // received item itself do not reach the caller.
                intent.putExtra(ConstantsUtil.BUNDLE, evaluateItem.getIcon());
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This is paired with removeActivity in onDestroy.
        addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        removeActivity(this);
    }

    /**
     * Reads the static int field named variableName from c. For a static field, getInt ignores its
     * argument. Any failure, such as a missing field or a null name, is logged and returns -1.
     */
    public static int getResId(String variableName, Class<?> c) {
        try {
            Field idField = c.getDeclaredField(variableName);
            return idField.getInt(idField);
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }

    @OnClick(R.id.llAddIcon)
    public void onClick(View v) {
        if (v.getId() == R.id.llAddIcon) {
            List<LocalMedia> selectList = new ArrayList<>();
            // Allows one image, with the camera enabled and preview off. The result arrives in
            // onActivityResult with REQ_IMAGE.
            ImageSelectorUtil.getPictureSelector(this).selectionMedia(selectList).previewImage(false).isCamera(true).maxSelectNum(1).forResult(REQ_IMAGE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == REQ_IMAGE) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            List<String> pathList = new ArrayList<>();
            for (LocalMedia local : selectList) {
                pathList.add(local.getPath());
            }
            // If nothing was selected, no upload starts and the icon stays as it was.
            if (pathList.size() == 0) {
                return;
            }
            // Only the first path is uploaded, matching the single selection allowed above.
            UploadDialog.uploadFile(this, pathList.get(0), 99, new UploadDialog.UploadSuccessListener() {
                @Override
                public void uploadSuccess(UploadResult result) {
                    // The uploaded path becomes the icon and is loaded under the resource root
                    // URL, the same way initView loads slash-prefixed icons.
                    evaluateItem.setIcon(result.getPath());
                    ImageViewUtil.loadImage(mContext, AppHttpClient.getResourceRootUrl()  + evaluateItem.getIcon(), imgIcon);
                }
            });
        }
    }
}
