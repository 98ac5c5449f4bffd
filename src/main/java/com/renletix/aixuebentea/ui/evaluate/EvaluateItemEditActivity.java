/*
 * Edits or creates one evaluation item passed in as a serialized extra: its name, icon, a score
 * from 1 to 100 and its tags. initView reads the item, fills the score grid and fields, shows the
 * delete button only for a stored item (id above 0), and fetches both the item's tags and the full
 * tag set. The icon picker returns through onActivityResult and the tag dialog calls back
 * onSelectEvaluateTag; both change only local state. Save and delete post to the server, broadcast
 * a refresh for the item's type and close the screen.
 */
package com.renletix.aixuebentea.ui.evaluate;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.evaluate.EvaluateScoreAdapter;
import com.renletix.aixuebentea.boardcastreceiver.EvaluateItemRefreshReceiver;
import com.renletix.aixuebentea.http.AppHttpClient;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.evaluate.EvaluateItem;
import com.renletix.aixuebentea.model.evaluate.EvaluateTag;
import com.renletix.aixuebentea.model.evaluate.EvaluateTagType;
import com.renletix.aixuebentea.model.evaluate.EvaluateType;
import com.renletix.aixuebentea.model.evaluate.UserEvaluateTag;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.ui.widget.NoScrollGridView;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.renletix.aixuebentea.utils.ImageViewUtil;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.widget.dialog.DialogLoader;
import com.xuexiang.xui.widget.imageview.RadiusImageView;

import cz.msebera.android.httpclient.Header;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class EvaluateItemEditActivity extends BaseTitleBarActivity implements SelectEvaluateTagDialog.OnSelectEvaluateListener {
    /**
     * This request code ties the icon picker's result back to the handling in onActivityResult.
     */
    private static final int REQ_ICON = 100;

    @Bind(R.id.imgIcon)
    RadiusImageView imgIcon;
    @Bind(R.id.etName)
    EditText etName;
    @Bind(R.id.tvTag)
    TextView tvTag;
    @Bind(R.id.gridView)
    NoScrollGridView gridView;
    @Bind(R.id.tvDelete)
    TextView tvDelete;

    private EvaluateScoreAdapter mAdapter;
    private List<String> scoreList = new ArrayList<>();

    private EvaluateItem evaluateItem;

    private List<EvaluateTag> tagList = new ArrayList<>();
    /**
     * tagList holds the item's current tags and is what save sends; allTagList is the set of
     * choices offered in the tag dialog.
     */
    private List<EvaluateTag> allTagList = new ArrayList<>();

    private SelectEvaluateTagDialog selectEvaluateTagDialog;

    /**
     * Selects the tag type getData asks for: class tags when true, student tags otherwise. It
     * stays false when the extra is missing.
     */
    private boolean isEvaluateClass = false;

    /**
     * This overload leaves the class flag extra unset, so the screen works with student tags.
     */
    public static void actionStart(Context context, EvaluateItem evaluateItem) {
        Intent intent = new Intent(context, EvaluateItemEditActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, evaluateItem);
        context.startActivity(intent);
    }

    public static void actionStart(Context context, EvaluateItem evaluateItem, boolean isEvaluateClass) {
        Intent intent = new Intent(context, EvaluateItemEditActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, evaluateItem);
        intent.putExtra(ConstantsUtil.BUNDLE_IS_EVALUATE_SCHOOL_CLASS, isEvaluateClass);
        context.startActivity(intent);
    }

    @Override
    protected String getPageTitle() {
        if (evaluateItem.getType() == EvaluateType.POSITIVE || evaluateItem.getType() == EvaluateType.SCHOOL_CLASS_POSITIVE) {
            return getString(R.string.group_positive_evaluate_item_edit);
        } else {
            return getString(R.string.group_negative_evaluate_item_edit);
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        evaluateItem = (EvaluateItem) getIntent().getSerializableExtra(ConstantsUtil.BUNDLE);
        isEvaluateClass = getIntent().getBooleanExtra(ConstantsUtil.BUNDLE_IS_EVALUATE_SCHOOL_CLASS, false);

        // Score choices are the strings "1" to "100". Negative items use the same choices, and
        // their sign is added only at save.
        for (int i = 1; i <= 100; i++) {
            scoreList.add(i + "");
        }
        mAdapter = new EvaluateScoreAdapter(this, scoreList);
        // Negative items store negative scores, so abs maps -5 to "5" and highlights the same grid
        // cell a positive 5 would.
        mAdapter.setSelectScore(Math.abs(evaluateItem.getScore()) + "");
        etName.setText(evaluateItem.getName());
        gridView.setAdapter(mAdapter);

        // An id of 0 or less marks a new item that has nothing on the server to delete.
        if (evaluateItem.getId() > 0) {
            tvDelete.setVisibility(View.VISIBLE);
        }

        setIcon();

        getData();
    }

    private void setIcon() {
        if (StringUtil.isNotEmpty(evaluateItem.getIcon())) {
            // A leading slash marks a server path, which is loaded from the resource root. Any
            // other value is treated as a drawable field name and resolved through getResId.
            if (evaluateItem.getIcon().startsWith("/")) {
                ImageViewUtil.loadImage(mContext, AppHttpClient.getResourceRootUrl() + evaluateItem.getIcon(), imgIcon);
            } else {
                int resId = getResId(evaluateItem.getIcon(), R.drawable.class);
                // A name with no matching drawable falls back to evaluate15, the same image used
                // when no icon is set.
                imgIcon.setImageResource(resId != -1 ? resId : R.drawable.evaluate15);
            }
        } else {
            imgIcon.setImageResource(R.drawable.evaluate15);
        }
    }

    private void getData() {
        RequestParams params = new RequestParams();
        params.put("evaluateId", evaluateItem.getId());
        params.put("tagType", isEvaluateClass ? EvaluateTagType.SCHOOL_CLASS : EvaluateTagType.STUDENT);

        httpClient.post("/evaluate/GetEvaluateTagList", params, new HttpBaseHandler<UserEvaluateTag>(this) {
            @Override
            public BaseResult<UserEvaluateTag> getBaseResult(String json) {
                return JSON.parseObject(json, new TypeReference<BaseResult<UserEvaluateTag>>() {
                });
            }

            @Override
            public void onSuccess(UserEvaluateTag userEvaluateTag, Header[] headers) {
                tagList.clear();
                // Both lists are refilled in place rather than reassigned, because onClick hands
                // these same fields to the tag dialog.
                tagList.addAll(userEvaluateTag.getEvaluateTagList());
                allTagList.clear();
                allTagList.addAll(userEvaluateTag.getAllEvaluateTagList());
                setEvaluateTag();
            }
        });
    }

    private void setEvaluateTag() {
        String tagNames = "";
        for (EvaluateTag evaluateTag : tagList) {
            tagNames += evaluateTag.getName() + ",";
        }
        if (tagNames.length() > 0) {
            tagNames.substring(0, tagNames.length() - 1);
        }
        // This cuts the trailing comma. For example, tags A and B give "A,B," and then "A,B"; with
        // no tags the empty string is kept.
        tagNames = tagNames.length() > 0 ? tagNames.substring(0, tagNames.length() - 1) : tagNames;
        tvTag.setText(tagNames);
    }

    @OnClick({R.id.imgIcon, R.id.llTag, R.id.tvDelete, R.id.tvSave})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgIcon: {
                EvaluateItemSetIconActivity.actionStartForResult(this, evaluateItem, REQ_ICON);
            }
            break;
            case R.id.llTag: {
                // The dialog is built once and reused, and later opens push the latest lists into
                // it through setData.
                if (selectEvaluateTagDialog == null) {
                    selectEvaluateTagDialog = new SelectEvaluateTagDialog(this, allTagList, tagList, this);
                } else {
                    selectEvaluateTagDialog.setData(allTagList, tagList);
                }
                selectEvaluateTagDialog.show();
            }
            break;
            case R.id.tvDelete: {
                DialogLoader.getInstance().showConfirmDialog(
                        mContext,
                        "确定删除吗",
                        mContext.getString(R.string.yes),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                delete();
                            }
                        },
                        mContext.getString(R.string.no),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
            }
            break;
            case R.id.tvSave: {
                save();
            }
        }
    }

    public void save() {
        String strName = etName.getText().toString().trim();
        String strScore = mAdapter.getSelectScore();

        if (StringUtil.isEmpty(strName)) {
            CommonUtils.showToast("名称不能为空");
            return;
        }

        // The adapter reports the selection as a string, and an empty value or "0" means no score
        // has been chosen.
        if (StringUtil.isEmpty(strScore) || strScore.equals("0")) {
            CommonUtils.showToast("请设置分值");
            return;
        }

        RequestParams params = new RequestParams();
        params.put("Id", evaluateItem.getId());
        params.put("name", strName);
        params.put("icon", evaluateItem.getIcon());
        // The server gets a signed score: negative types get a leading minus, so a selected "5" is
        // sent as "-5".
        if (evaluateItem.getType() == EvaluateType.POSITIVE || evaluateItem.getType() == EvaluateType.SCHOOL_CLASS_POSITIVE) {
            params.put("score", strScore);
        } else {
            params.put("score", "-" + strScore);
        }
        params.put("type", evaluateItem.getType());
        // Tags are sent under indexed keys such as TagId[0] and TagId[1]. With no tags, no TagId
        // key is sent at all.
        if (tagList != null) {
            for (int i = 0; i < tagList.size(); i++) {
                params.put("TagId[" + i + "]", tagList.get(i).getId());
            }
        }
        httpClient.post("/evaluate/SaveEvaluate", params, new HttpBaseHandler<List<EvaluateTag>>(this) {
            @Override
            public BaseResult<List<EvaluateTag>> getBaseResult(String json) {
                return JSON.parseObject(json, new TypeReference<BaseResult<List<EvaluateTag>>>() {
                });
            }

            @Override
            public void onSuccess(List<EvaluateTag> evaluateClassList, Header[] headers) {
                CommonUtils.showToast("保存成功");
                // Broadcasting the item's type lets the list screens for that type reload before
                // this one closes.
                EvaluateItemRefreshReceiver.sendBroadcast(EvaluateItemEditActivity.this, evaluateItem.getType());
                finish();
            }
        });
    }

    public void delete() {
        RequestParams params = new RequestParams();
        // The single id is sent under the same key the bulk delete screen uses for its comma list.
        params.put("evaluateIds", evaluateItem.getId());

        httpClient.post("/evaluate/DeleteEvaluate", params, new HttpBaseHandler<List<EvaluateTag>>(this) {
            @Override
            public BaseResult<List<EvaluateTag>> getBaseResult(String json) {
                return JSON.parseObject(json, new TypeReference<BaseResult<List<EvaluateTag>>>() {
                });
            }

            @Override
            public void onSuccess(List<EvaluateTag> evaluateClassList, Header[] headers) {
                tagList.remove(evaluateItem);
                CommonUtils.showToast("删除成功");
                EvaluateItemRefreshReceiver.sendBroadcast(EvaluateItemEditActivity.this, evaluateItem.getType());
                finish();
            }

        });
    }

    @Override
    public void onSelectEvaluateTag(List<EvaluateTag> tagList) {
        // The list is cleared first, so the dialog's selection replaces the current tags instead
        // of adding to them.
        this.tagList.clear();
        if (tagList != null) {
            this.tagList.addAll(tagList);
            setEvaluateTag();
        }
    }

    // 通过名称反射查找资源id，找不到时返回-1
    public static int getResId(String imgName, Class<?> cls) {
        try {
            Field field = cls.getDeclaredField(imgName);
            // For the static id fields of R.drawable, the object passed to getInt is ignored.
            return field.getInt(field);
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_evaluate_item_edit;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for the icon request updates the item. setIcon then redraws it, and
        // the new icon reaches the server only when the item is saved.
        if (resultCode == RESULT_OK && requestCode == REQ_ICON) {
            String icon = data.getStringExtra(ConstantsUtil.BUNDLE);
            evaluateItem.setIcon(icon);
            setIcon();
        }
    }
}
