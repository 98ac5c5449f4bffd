/*
 * Shows the current user's association as returned by /Association/GetMyAssociation, or an empty
 * state when the server returns no data. getData fills the header texts, the member grid and the
 * apply list from one response and also decides which manager-only buttons appear. onClick opens
 * other association screens or, after a confirm dialog, posts delete, member-limit or
 * group-creation requests. All of these read the association field that getData sets. Two
 * broadcast receivers registered in initView call getData again, and onDestroy unregisters them.
 */
package com.renletix.aixuebentea.ui.association;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.association.AssociationApplyListAdapter;
import com.renletix.aixuebentea.adapter.association.AssociationUserListAdapter;
import com.renletix.aixuebentea.dialog.InputNumberDialog;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.association.Association;
import com.renletix.aixuebentea.model.association.AssociationApply;
import com.renletix.aixuebentea.model.association.AssociationMemberAndApply;
import com.renletix.aixuebentea.model.association.AssociationUser;
import com.renletix.aixuebentea.ui.association.broadcast.AssociationMemberRefreshReceiver;
import com.renletix.aixuebentea.ui.association.broadcast.AssociationRefreshReceiver;
import com.renletix.aixuebentea.ui.base.BaseActivity;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.widget.XUIWrapContentListView;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.dialog.DialogLoader;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class MyAssociationActivity extends BaseActivity {
    @Bind(R.id.titlebar)
    TitleBar mTitleBar;
    @Bind(R.id.llTop)
    LinearLayout llTop;
    @Bind(R.id.tvMsg)
    TextView tvMsg;
    @Bind(R.id.scrollView)
    ScrollView scrollView;
    @Bind(R.id.tvDelete)
    TextView tvDelete;
    @Bind(R.id.tvTimGroup)
    TextView tvTimGroup;
    @Bind(R.id.llBottom)
    LinearLayout llBottom;
    @Bind(R.id.gridView)
    XUIWrapContentListView gridView;
    @Bind(R.id.listView)
    XUIWrapContentListView listView;
    @Bind(R.id.tvName)
    TextView tvName;
    @Bind(R.id.tvTeacher)
    TextView tvTeacher;
    @Bind(R.id.tvUserCount)
    TextView tvUserCount;
    @Bind(R.id.tvNotice)
    TextView tvNotice;

    /**
     * Set only in getData's non-null branch; the click actions and the member-refresh check read
     * it, so those actions depend on a successful load having happened.
     */
    private Association association;
    /**
     * Both lists are the same instances handed to the adapters, so getData refills them in place
     * instead of assigning new lists, which would leave the adapters showing stale data.
     */
    private List<AssociationApply> applyList = new ArrayList<>();
    private List<AssociationUser> memberList = new ArrayList<>();
    private AssociationApplyListAdapter associationApplyListAdapter;
    private AssociationUserListAdapter associationUserListAdapter;
    /**
     * Built the first time setMemberCount runs and reused afterwards.
     */
    InputNumberDialog inputNumberDialog;

    AssociationMemberRefreshReceiver associationMemberRefreshReceiver;
    AssociationRefreshReceiver associationRefreshReceiver;

    /**
     * No extras are passed; the activity loads everything itself through getData.
     */
    public static void actionStart(Context context) {
        Intent intent = new Intent(context, MyAssociationActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_association;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The adapters and receivers are set up before the final getData call, because its success
        // callback uses associationUserListAdapter and both lists.
        associationApplyListAdapter = new AssociationApplyListAdapter(this, applyList);
        initTitleBar();
        listView.setAdapter(associationApplyListAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The item comes from the adapter by position and is opened together with the
                // currently loaded association.
                AssociationApply associationApply = (AssociationApply) adapterView.getAdapter().getItem(i);
                AssociationMemberApplyDetailActivity.actionStart(MyAssociationActivity.this, association, associationApply);
            }
        });

        associationUserListAdapter = new AssociationUserListAdapter(this, memberList);
        gridView.setAdapter(associationUserListAdapter);
        associationMemberRefreshReceiver = AssociationMemberRefreshReceiver.register(this, new AssociationMemberRefreshReceiver.IOnAssociationMemberRefreshListener() {
            @Override
            public void onAssociationMemberRefresh(Association association) {
                // Only a broadcast for the association already shown triggers a reload; before the
                // first load the field is null and the broadcast is ignored.
                if (MyAssociationActivity.this.association != null && association.getId() == MyAssociationActivity.this.association.getId()) {
                    getData();
                }
            }
        });

        associationRefreshReceiver = AssociationRefreshReceiver.register(this, new AssociationRefreshReceiver.IOnAssociationRefreshListener() {
            @Override
            public void onAssociationRefresh() {
                // Unlike the member receiver, this one reloads for every broadcast without
                // checking an id.
                getData();
            }
        });
        getData();
    }


    protected void initTitleBar() {
        mTitleBar.setBackgroundColor(getResources().getColor(R.color.transparent));
        mTitleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onLeftClicked();
            }
        });
        // Existing actions are cleared before the home icon is added, so calling this method again
        // does not stack a second icon.
        mTitleBar.removeAllActions();
        mTitleBar.addAction(new TitleBar.ImageAction(R.drawable.ic_home) {
            @Override
            public void performAction(View view) {
                onToHomeClicked();
            }
        });
    }

    private void getData() {
        RequestParams params = new RequestParams();
        // The request carries no parameters; the fastjson TypeReference keeps the generic type so
        // the data parses as AssociationMemberAndApply rather than a raw map.
        httpClient.post("/Association/GetMyAssociation", params, new HttpBaseHandler<AssociationMemberAndApply>(this) {
            @Override
            public BaseResult<AssociationMemberAndApply> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<AssociationMemberAndApply>>() {
                });
            }

            @Override
            public void onSuccess(AssociationMemberAndApply obj, Header[] headers) {
                // A null payload means there is no association to show: the top block and message
                // appear and the content and bottom bar are hidden.
                if (obj == null) {
                    scrollView.setVisibility(View.GONE);
                    llBottom.setVisibility(View.GONE);
                    llTop.setVisibility(View.VISIBLE);
                    tvMsg.setVisibility(View.VISIBLE);
                } else {
                    association = obj.getAssociation();
                    llTop.setVisibility(View.GONE);
                    tvMsg.setVisibility(View.GONE);
                    scrollView.setVisibility(View.VISIBLE);
                    llBottom.setVisibility(View.VISIBLE);
                    // Job code 4 shows the delete button and sets the member adapter's teacher
                    // flag; any other code hides the button and clears the flag, so a reload
                    // always resets both.
                    if (association.getJobCode() == 4) {
                        associationUserListAdapter.setAssociationTeacher(true);
                        tvDelete.setVisibility(View.VISIBLE);
                    } else {
                        associationUserListAdapter.setAssociationTeacher(false);
                        tvDelete.setVisibility(View.GONE);
                    }
                    // The group button needs both conditions: for example, job code 4 with an
                    // empty TimGroupId shows it, while job code 4 with an id already set, or any
                    // other code, hides it.
                    if (association.getJobCode() == 4 && StringUtil.isEmpty(association.getTimGroupId())) {
                        tvTimGroup.setVisibility(View.VISIBLE);
                    } else {
                        tvTimGroup.setVisibility(View.GONE);
                    }
                    // Clear-then-addAll replaces the old rows; addAll throws NullPointerException
                    // if the response omits either list.
                    applyList.clear();
                    applyList.addAll(obj.getApplyList());
                    memberList.clear();
                    memberList.addAll(obj.getMemberList());
                    associationUserListAdapter.notifyDataSetChanged();
                    associationApplyListAdapter.notifyDataSetChanged();

                    tvName.setText(association.getName());
                    tvTeacher.setText(association.getTeacherName());
                    // A user count of 0 shows the unlimited label; any other value is shown with
                    // the unit suffix, for example 30 becomes "30人".
                    tvUserCount.setText(association.getUserCount() == 0 ? "不限制" : association.getUserCount() + "人");
                    // An empty or missing notice shows the placeholder text instead of a blank
                    // field.
                    tvNotice.setText(StringUtil.isEmpty(association.getNotice()) ? "暂无公告" : association.getNotice());
                }
            }
        });
    }

    @OnClick({R.id.tvJoin, R.id.tvNew, R.id.tvSetMemberCount, R.id.tvShowDetail, R.id.tvActivity, R.id.tvShowNotice, R.id.tvSign, R.id.tvDelete, R.id.tvTimGroup})
    public void onClick(View view) {
        // Screen-opening cases pass the current association; tvDelete and tvTimGroup only send
        // their request after the user confirms.
        switch (view.getId()) {
            case R.id.tvJoin:
                AssociationListActivity.actionStart(this);
                break;
            case R.id.tvNew:
                AssociationEditActivity.actionStart(this);
                break;
            case R.id.tvSetMemberCount:
                setMemberCount();
                break;
            case R.id.tvShowDetail:
                AssociationDetailActivity.actionStart(this, association, false);
                break;
            case R.id.tvActivity:
                AssociationActivityListActivity.actionStart(this, association, false);
                break;
            case R.id.tvShowNotice:
                AssociationNoticeListActivity.actionStart(this, association);
                break;
            case R.id.tvSign:
                AssociationSignActivity.actionStart(this, association);
                break;
            case R.id.tvDelete:
                // The confirm button dismisses the dialog and then posts the delete; the cancel
                // button only dismisses it.
                DialogLoader.getInstance().showConfirmDialog(
                        mContext,
                        mContext.getString(R.string.association_remove_tip),
                        mContext.getString(R.string.yes),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                deleteAssociation();
                            }
                        },
                        mContext.getString(R.string.no),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });

                break;
            case R.id.tvTimGroup:
                // Same confirm pattern as delete, but the confirm button calls createTimGroup.
                DialogLoader.getInstance().showConfirmDialog(
                        mContext,
                        mContext.getString(R.string.association_tim_group_create_tip),
                        mContext.getString(R.string.yes),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                createTimGroup();
                            }
                        },
                        mContext.getString(R.string.no),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                break;
        }
    }

    public void setMemberCount() {
        // The dialog is built once, so its constructor arguments, including the current user count
        // as starting text, are taken from the first time it opens.
        if (inputNumberDialog == null) {
            inputNumberDialog = new InputNumberDialog(this, "最大成员数量", association.getUserCount() + "", 500, new InputNumberDialog.IOnSaveListener() {
                @Override
                public void save(String userCount) {
                    // parseInt throws NumberFormatException if the dialog passes empty or
                    // non-digit text.
                    int count = Integer.parseInt(userCount);
                    setCount(count);
                }
            });
        }
        inputNumberDialog.show();
    }

    private void setCount(final int count) {
        RequestParams params = new RequestParams();
        // On success only the label is rewritten, using the same rule as getData for 0; the
        // association object itself keeps its old user count until the next getData.
        params.put("id", association.getId());
        params.put("count", count);
        httpClient.post("/Association/SetMaxUser", params, new HttpBaseHandler<String>(this) {
            @Override
            public BaseResult<String> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<String>>() {
                });
            }

            @Override
            public void onSuccess(String obj, Header[] headers) {
                CommonUtils.showToast("操作成功");
                tvUserCount.setText(count == 0 ? "不限制" : count + "人");
            }
        });
    }

    private void deleteAssociation() {
        RequestParams params = new RequestParams();
        params.put("id", association.getId());
        httpClient.post("/Association/DeleteAssociation", params, new HttpBaseHandler<String>(this) {
            @Override
            public BaseResult<String> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<String>>() {
                });
            }

            @Override
            public void onSuccess(String obj, Header[] headers) {
                // Reloads after a delete, so a null result from the server switches the screen to
                // the empty state.
                getData();
            }
        });
    }

    private void createTimGroup() {
        RequestParams params = new RequestParams();
        params.put("id", association.getId());
        httpClient.post("/Association/CreateTimGroup", params, new HttpBaseHandler<String>(this) {
            @Override
            public BaseResult<String> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<String>>() {
                });
            }

            @Override
            public void onSuccess(String obj, Header[] headers) {
                CommonUtils.showToast("操作成功");
                // The button is hidden directly instead of reloading, since a reload would hide it
                // anyway once a TimGroupId is set.
                tvTimGroup.setVisibility(View.GONE);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with removeActivity in onDestroy, so the activity is added on every resume and
        // removed once when it is destroyed.
        addActivity(this);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        removeActivity(this);
        // Both refresh receivers are unregistered here.
        AssociationRefreshReceiver.unregister(this, associationRefreshReceiver);
        // The receivers registered in initView hold listeners that reach back into this activity
        // and call getData; unregistering them keeps broadcasts from reaching a destroyed screen.
        AssociationMemberRefreshReceiver.unregister(this, associationMemberRefreshReceiver);
    }
}
