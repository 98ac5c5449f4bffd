/*
 * Lets the user send a points package into a chat and returns the created package to the caller.
 * The conversation arrives as a ChatInfo extra; initView uses its type to decide whether the count
 * and type rows show, then starts fetching the user's available points. The type picked in the
 * bottom sheet is held in a field that both the balance check and the request read. send validates
 * the form against the loaded user, posts it, and on success sets the created PointPackage as the
 * activity result.
 */
package com.renletix.aixuebentea.timchat.chat;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.shop.PointPackage;
import com.renletix.aixuebentea.model.user.User;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.widget.dialog.bottomsheet.BottomSheet;

import cz.msebera.android.httpclient.Header;

public class PointPackageActivity extends BaseTitleBarActivity {

    /**
     * Set once in initView from the intent and read without a null check, so the launching intent
     * must carry it under ConstantsUtil.BUNDLE.
     */
    private ChatInfo chatInfo;
    @Bind(R.id.etCount)
    EditText etCount;
    @Bind(R.id.etTotal)
    EditText etTotal;
    @Bind(R.id.tvTotal)
    TextView tvTotal;
    @Bind(R.id.tvType)
    TextView tvType;
    @Bind(R.id.etDesc)
    EditText etDesc;
    @Bind(R.id.tvTip)
    TextView tvTip;
    @Bind(R.id.btnSend)
    TextView btnSend;
    @Bind(R.id.llCount)
    LinearLayout llCount;
    @Bind(R.id.llType)
    LinearLayout llType;
    @Bind(R.id.tvUserPoint)
    TextView tvUserPoint;
    /**
     * 0 or 1, changed only by the type sheet; it stays 0 in a one-to-one chat, where the type row
     * is hidden.
     */
    private int type = 0;
    /**
     * Null until the GetDetail response arrives; send refuses to post while it is null.
     */
    User user;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_point_package;
    }

    @Override
    protected String getPageTitle() {
        return getString(R.string.point_package);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        chatInfo = (ChatInfo) getIntent().getSerializableExtra(ConstantsUtil.BUNDLE);
        // Only group chats get a count and a type choice; every other conversation type hides both
        // rows.
        if (chatInfo.getType() == TIMConversationType.Group) {
            llCount.setVisibility(View.VISIBLE);
            llType.setVisibility(View.VISIBLE);
        } else {
            llCount.setVisibility(View.GONE);
            llType.setVisibility(View.GONE);
        }
        // The balance is requested as soon as the screen is built, so it can be shown and later
        // checked by send.
        getData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registers the screen on each resume and unregisters it in onDestroy.
        addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        removeActivity(this);
    }

    @OnClick({R.id.btnSend, R.id.llType})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnSend:
                send();
                break;
            case R.id.llType:
                new BottomSheet.BottomListSheetBuilder(this)
                        .setTitle("红包类型")
                        .addItem(getString(R.string.point_package_type_1))
                        .addItem(getString(R.string.point_package_type_2))
                        .setIsCenter(true)
                        .setOnSheetItemClickListener(new BottomSheet.BottomListSheetBuilder.OnSheetItemClickListener() {
                            @Override
                            public void onClick(BottomSheet dialog, View itemView, int position, String tag) {
                                // The sheet has two items, so position 0 maps to type 0 and
                                // anything else to type 1; the tip line shows only for type 1.
                                if (position == 0) {
                                    type = 0;
                                    tvType.setText(getString(R.string.point_package_type_1));
                                    tvTotal.setText(getString(R.string.point_package_total_1));
                                    tvTip.setVisibility(View.GONE);
                                } else {
                                    type = 1;
                                    tvType.setText(getString(R.string.point_package_type_2));
                                    tvTotal.setText(getString(R.string.point_package_total_2));
                                    tvTip.setVisibility(View.VISIBLE);
                                }
                                dialog.dismiss();
                            }
                        })
                        .build()
                        .show();
                break;
        }
    }

    private void send() {
        // Checks run in this order: count (groups only), points, description, number format,
        // positive values, loaded balance, enough balance. The first failure shows a toast and
        // stops.
        if (chatInfo.getType() == TIMConversationType.Group &&
                StringUtil.isEmpty(etCount.getText().toString())) {
            ToastUtil.toastShortMessage("请填写红包个数");
            return;
        }

        if (StringUtil.isEmpty(etTotal.getText().toString())) {
            ToastUtil.toastShortMessage(type == 0 ? "请填写单个积分" : "请填写总积分");
            return;
        }

        if (StringUtil.isEmpty(etDesc.getText().toString())) {
            ToastUtil.toastShortMessage("请填写红包描述");
            return;
        }

        int total;
        int count;
        try {
            total = Integer.parseInt(etTotal.getText().toString());
            // A one-to-one chat always sends a single package and ignores the hidden count field.
            if (chatInfo.getType() == TIMConversationType.C2C) {
                count = 1;
            } else {
                count = Integer.parseInt(etCount.getText().toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.toastShortMessage("积分格式不正确");
            return;
        }

        // Zero and negative values are rejected here, before the balance check.
        if (total <= 0) {
            ToastUtil.toastShortMessage("积分不能为0");
            return;
        }

        if (count <= 0) {
            ToastUtil.toastShortMessage("红包个数不能为0");
            return;
        }

        // If the balance has not loaded yet, this tap starts another fetch and the user must tap
        // send again.
        if (user == null) {
            ToastUtil.toastShortMessage("积分信息加载中，请稍后再试");
            getData();
            return;
        }

        // type 0: each package holds the entered points; type 1: points are split across packages
        if ((type == 1 ? total : (long) total * count) > user.getAvailablePoint()) {
            ToastUtil.toastShortMessage("可用积分不足");
            return;
        }

        // Blocks repeat sends while the request is in flight; onFinish below makes the button
        // clickable again.
        btnSend.setClickable(false);
        RequestParams params = new RequestParams();
        // The server gets the raw field text rather than the parsed ints, and "1" as the count for
        // non-group chats.
        params.put("count", chatInfo.getType() == TIMConversationType.Group ?
                etCount.getText().toString() : "1");
        params.put("point", etTotal.getText().toString());
        params.put("type", type);
        params.put("Describe", etDesc.getText().toString());
        params.put("TimGroupId", chatInfo.getId());
        httpClient.post("/tim/SendPointPackage", params, new HttpBaseHandler<PointPackage>(this) {
            @Override
            public BaseResult<PointPackage> getBaseResult(String response) {
                return JSON.parseObject(response, new TypeReference<BaseResult<PointPackage>>() {
                });
            }

            @Override
            public void onSuccess(PointPackage pointPackage, Header[] headers) {
                // The caller receives the created package under ConstantsUtil.BUNDLE with
                // RESULT_OK.
                Intent intent = new Intent();
                intent.putExtra(ConstantsUtil.BUNDLE, pointPackage);
                setResult(RESULT_OK, intent);
                finish();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                btnSend.setClickable(true);
            }
        });
    }

    /**
     * Posts an empty request for the current user's details. On success it stores the user for
     * send's balance check and shows the available points.
     */
    private void getData() {
        RequestParams params = new RequestParams();
        httpClient.post("/user/GetDetail", params, new HttpBaseHandler<User>(this) {
            @Override
            public BaseResult<User> getBaseResult(String response) {
                return JSON.parseObject(response, new TypeReference<BaseResult<User>>() {
                });
            }

            @Override
            public void onSuccess(User object, Header[] headers) {
                user = object;
                tvUserPoint.setText("可用积分:" + user.getAvailablePoint() + "分");
            }
        });
    }
}
