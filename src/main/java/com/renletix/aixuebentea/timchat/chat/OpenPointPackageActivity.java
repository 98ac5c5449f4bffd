/*
 * Shows a point package to the current user and lets them take a share of it. initView reads the
 * package and a showList flag from the intent. getData then posts the package id and, on success,
 * chooses between the open panel (llOpen) and the record list panel (llList). Tapping tvOpen calls
 * open, which posts a snap request and, on success, appends the returned record and switches to
 * the list; tapping tvBottom switches to the list without snapping. pointPackageDetail is shared
 * state set by getData and read by setListView and open, and recordList is the adapter's backing
 * list.
 */
package com.renletix.aixuebentea.timchat.chat;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.shop.PointPackageRecordListAdapter;
import com.renletix.aixuebentea.application.ProjectApp;
import com.renletix.aixuebentea.boardcastreceiver.SnapPointPackageReceiver;
import com.renletix.aixuebentea.http.AppHttpClient;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.shop.PointPackage;
import com.renletix.aixuebentea.model.shop.PointPackageDetail;
import com.renletix.aixuebentea.model.shop.PointPackageRecord;
import com.renletix.aixuebentea.model.shop.SnapPointPackage;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.renletix.aixuebentea.utils.ImageViewUtil;
import com.renletix.aixuebentea.utils.PreferenceUtil;
import com.renletix.aixuebentea.utils.StringUtil;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class OpenPointPackageActivity extends BaseTitleBarActivity {
    @Bind(R.id.llOpen)
    LinearLayout llOpen;
    @Bind(R.id.tvUser)
    TextView tvUser;
    @Bind(R.id.tvDesc)
    TextView tvDesc;
    @Bind(R.id.tvOpen)
    TextView tvOpen;
    @Bind(R.id.tvTip)
    TextView tvTip;
    @Bind(R.id.tvBottom)
    TextView tvBottom;
    @Bind(R.id.imgPhoto)
    ImageView imgPhoto;
    @Bind(R.id.tvMsg)
    TextView tvMsg;
    @Bind(R.id.tvSnap)
    TextView tvSnap;
    @Bind(R.id.llList)
    LinearLayout llList;
    @Bind(R.id.tvUser2)
    TextView tvUser2;
    @Bind(R.id.tvTip2)
    TextView tvTip2;
    @Bind(R.id.tvDesc2)
    TextView tvDesc2;
    @Bind(R.id.tvPoint)
    TextView tvPoint;
    @Bind(R.id.listView)
    ListView listView;
    @Bind(R.id.imgPhoto2)
    ImageView imgPhoto2;

    /**
     * Starts as the package from the intent and is replaced by the server's copy once getData
     * succeeds. From then on the counts, type and points come from the server.
     */
    private PointPackage pointPackage;
    /**
     * Stays null until getData's success callback runs; both setListView and open read its record
     * list.
     */
    private PointPackageDetail pointPackageDetail;
    /**
     * Backing list handed to the adapter. It is refilled in place and never replaced, so the
     * adapter keeps seeing the same list object.
     */
    private List<PointPackageRecord> recordList = new ArrayList<>();
    private PointPackageRecordListAdapter adapter;
    /**
     * When true, getData goes straight to the list panel even if the user could still open the
     * package.
     */
    private boolean showList = false;

    public static void actionStart(Context context, PointPackage pointPackage) {
        actionStart(context, pointPackage, false);
    }

    /**
     * The package travels as a Serializable extra under ConstantsUtil.BUNDLE and the flag under
     * BUNDLE_FLAG, and initView reads both keys back.
     */
    public static void actionStart(Context context, PointPackage pointPackage, boolean showList) {
        Intent intent = new Intent(context, OpenPointPackageActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, pointPackage);
        intent.putExtra(ConstantsUtil.BUNDLE_FLAG, showList);
        context.startActivity(intent);
    }

    @Override
    protected String getPageTitle() {
        return getString(R.string.point_package);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_open_point_package;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        pointPackage = (PointPackage) getIntent().getSerializableExtra(ConstantsUtil.BUNDLE);
        showList = getIntent().getBooleanExtra(ConstantsUtil.BUNDLE_FLAG, false);
        adapter = new PointPackageRecordListAdapter(this, recordList);
        listView.setAdapter(adapter);
        // The adapter is attached to the still-empty list before the request is sent, so
        // setListView only has to refill recordList and notify it.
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

    /**
     * Both ids are bound to this one method; any other id falls through and does nothing.
     */
    @OnClick({R.id.tvOpen, R.id.tvBottom})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvBottom:
                setListView();
                break;
            case R.id.tvOpen:
                open();
                break;
        }
    }

    private void getData() {
        RequestParams params = new RequestParams();
        // Only the package id is sent, and everything the screen shows afterwards comes from the
        // response.
        params.put("id", pointPackage.getId());
        httpClient.post("/tim/GetPointPackageDetail", params, new HttpBaseHandler<PointPackageDetail>(this) {
            @Override
            public BaseResult<PointPackageDetail> getBaseResult(String responseText) {
                return JSON.parseObject(responseText, new TypeReference<BaseResult<PointPackageDetail>>() {});
            }

            @Override
            public void onSuccess(PointPackageDetail data, Header[] headers) {
                pointPackageDetail = data;
                pointPackage = data.getPointPackage();

                // Show the open view only if the current user has not taken a share yet and shares remain
                boolean received = false;
                for (PointPackageRecord record : data.getRecordList()) {
                    if (record.getUserId() == PreferenceUtil.getUserId()) {
                        received = true;
                        break;
                    }
                }
                // Example: with a count of 5 and 3 records, none of them the user's, the open
                // panel shows when showList is false. With 5 records the numbers match, so the
                // list shows instead.
                if (!received && !showList && pointPackage.getCount() != data.getRecordList().size()) {
                    setOpenView();
                } else {
                    setListView();
                }
            }
        });
    }

    /**
     * Fills llOpen from the package: the sender's photo, loaded from the resource root URL or
     * replaced by a default drawable when the path is empty, plus the title and description. It
     * then hides llList.
     */
    private void setOpenView() {
        if (!StringUtil.isEmpty(pointPackage.getUserPhoto())) {
            ImageViewUtil.loadImage(mContext, AppHttpClient.getResourceRootUrl() + pointPackage.getUserPhoto(), imgPhoto);
        } else {
            imgPhoto.setImageResource(R.drawable.admin_photo);
        }
        tvUser.setText(pointPackage.getUserName() + "的积分红包");
        // Type 1 packages show tvTip and tvBottom, so only they offer a way to see the list
        // without opening; every other type hides both.
        if (pointPackage.getType() == 1) {
            tvTip.setVisibility(View.VISIBLE);
            tvBottom.setVisibility(View.VISIBLE);
        } else {
            tvTip.setVisibility(View.GONE);
            tvBottom.setVisibility(View.GONE);
        }
        tvDesc.setText(pointPackage.getDescribe());
        llList.setVisibility(View.GONE);
        llOpen.setVisibility(View.VISIBLE);
    }

    private void setListView() {
        // Copies the detail's records into recordList rather than sharing that list, so the
        // adapter's list changes only here.
        recordList.clear();
        recordList.addAll(pointPackageDetail.getRecordList());
        adapter.notifyDataSetChanged();
        int point = 0;
        for (PointPackageRecord record : recordList) {
            point += record.getPoint();
        }
        // Example: a type 1 package with a count of 5 and 100 points, holding records worth 10 and
        // 20, shows 已领取2/5, 共30/100分. Other types show only 已领取2/5.
        tvSnap.setText("已领取" + recordList.size() + "/" + pointPackage.getCount() + (pointPackage.getType() == 1 ? ", 共" + point + "/" + pointPackage.getPoint()+"分" : ""));
        tvUser2.setText(pointPackage.getUserName() + "的积分红包");

        if (pointPackage.getType() == 1) {
            tvTip2.setVisibility(View.VISIBLE);
        } else {
            tvTip2.setVisibility(View.GONE);
        }
        if (!StringUtil.isEmpty(pointPackage.getUserPhoto())) {
            ImageViewUtil.loadImage(mContext, AppHttpClient.getResourceRootUrl() + pointPackage.getUserPhoto(), imgPhoto2);
        } else {
            imgPhoto2.setImageResource(R.drawable.admin_photo);
        }
        tvDesc2.setText(pointPackage.getDescribe());
        // tvPoint is hidden first and shown with an amount only when a record carries the current
        // user's id. A user without a share therefore sees no amount.
        tvPoint.setVisibility(View.GONE);
        for (PointPackageRecord record : recordList) {
            if (record.getUserId() == PreferenceUtil.getUserId()) {
                tvPoint.setVisibility(View.VISIBLE);
                tvPoint.setText(record.getPoint() + "分");
                break;
            }
        }
        llOpen.setVisibility(View.GONE);
        llList.setVisibility(View.VISIBLE);
    }

    /**
     * Posts the package id to claim a share. Inside the callback, the parameter named pointPackage
     * is the snap result, and it hides the field of the same name.
     */
    private void open() {
        RequestParams params = new RequestParams();
        params.put("id", pointPackage.getId());
        httpClient.post("/tim/SnapPointPackage", params, new HttpBaseHandler<SnapPointPackage>(this) {

            @Override
            public BaseResult<SnapPointPackage> getBaseResult(String responseText) {
                return JSON.parseObject(responseText, new TypeReference<BaseResult<SnapPointPackage>>() {});
            }

            @Override
            public void onSuccess(SnapPointPackage pointPackage, Header[] headers) {
                if (pointPackage.isSucc()) {
                    // The new record is appended to the detail's list before setListView copies
                    // that list. This way the count, the total and the user's own points all
                    // include the share just taken.
                    pointPackageDetail.getRecordList().add(pointPackage.getPointRecord());
                    setListView();
                    // Runs only after the local list is updated: the package id is recorded in
                    // ProjectApp, and the new record is sent out through SnapPointPackageReceiver
                    // with this activity as the context.
                    ProjectApp.addSnapPointPackageList(pointPackage.getPointRecord().getPointPackageId());
                    SnapPointPackageReceiver.sendBroadcast(OpenPointPackageActivity.this, pointPackage.getPointRecord());
                } else {
                    // Codes 1, 2 and 3 pick the expired, all-taken and already-taken messages, and
                    // any other code falls back to the expired text.
                    if (pointPackage.getCode() == 1) {
                        tvMsg.setText("红包已过期");
                    } else if (pointPackage.getCode() == 2) {
                        tvMsg.setText("红包已抢完");
                    } else if (pointPackage.getCode() == 3) {
                        tvMsg.setText("红包已抢过");
                    } else {
                        tvMsg.setText("红包已过期");
                    }
                    // On failure the open button is replaced by the message, so it cannot be
                    // tapped again, and the list panel is not shown.
                    tvOpen.setVisibility(View.GONE);
                    tvMsg.setVisibility(View.VISIBLE);
                }

            }
        });
    }

}
