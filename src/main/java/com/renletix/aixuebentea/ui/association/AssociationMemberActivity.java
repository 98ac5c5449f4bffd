/*
 * Shows one association's members in a grid and its join applications in a list, both filled from
 * a single server call. initView reads the Association from the intent, attaches an adapter to
 * each list, registers a member-refresh receiver and then requests the data. getData empties both
 * lists, refills them from the response and notifies both adapters. Tapping an application opens
 * its detail screen. A member-refresh broadcast for the same association id triggers a reload, and
 * onDestroy unregisters the receiver.
 */
package com.renletix.aixuebentea.ui.association;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.association.AssociationApplyListAdapter;
import com.renletix.aixuebentea.adapter.association.AssociationUserGridAdapter;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.association.Association;
import com.renletix.aixuebentea.model.association.AssociationApply;
import com.renletix.aixuebentea.model.association.AssociationMemberAndApply;
import com.renletix.aixuebentea.model.association.AssociationUser;
import com.renletix.aixuebentea.ui.association.broadcast.AssociationMemberRefreshReceiver;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.ui.widget.NoScrollGridView;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.xuexiang.xui.widget.XUIWrapContentListView;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class AssociationMemberActivity extends BaseTitleBarActivity {

    /**
     * Read from the intent in initView. getPageTitle, getData and the broadcast filter all
     * dereference it, so it must be set before any of them runs.
     */
    private Association association;

    /**
     * Kept so onDestroy can pass the same receiver instance back to unregister.
     */
    AssociationMemberRefreshReceiver associationMemberRefreshReceiver;

    @Bind(R.id.gridView)
    NoScrollGridView gridView;
    @Bind(R.id.listView)
    XUIWrapContentListView listView;

    private AssociationUserGridAdapter associationUserGridAdapter;

    private AssociationApplyListAdapter associationApplyListAdapter;

    /**
     * getData refills this list in place with clear and addAll and then notifies the adapter it
     * was handed to in initView.
     */
    private List<AssociationApply> applyList = new ArrayList<>();

    private List<AssociationUser> memberList = new ArrayList<>();

    /**
     * The association travels as an extra under ConstantsUtil.BUNDLE, the same key initView reads
     * with getSerializableExtra.
     */
    public static void actionStart(Context context, Association association) {
        Intent intent = new Intent(context, AssociationMemberActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, association);
        context.startActivity(intent);
    }

    @Override
    protected String getPageTitle() {
        // The title is the association name followed by the member string resource; for a name
        // "Chess" it reads "Chess - " plus that text.
        return association.getName() + " - " + getString(R.string.association_member);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_association_member;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        association = (Association) getIntent().getSerializableExtra(ConstantsUtil.BUNDLE);
        associationApplyListAdapter = new AssociationApplyListAdapter(this, applyList);
        listView.setAdapter(associationApplyListAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped item is taken from the adapter at the clicked position and cast to
                // AssociationApply before being passed on with the association.
                AssociationApply associationApply = (AssociationApply) parent.getAdapter().getItem(position);
                AssociationMemberApplyDetailActivity.actionStart(AssociationMemberActivity.this, association, associationApply);
            }
        });
        associationUserGridAdapter = new AssociationUserGridAdapter(this, memberList);
        gridView.setAdapter(associationUserGridAdapter);
        // The receiver hears member-refresh broadcasts for any association, so the listener
        // filters them by id.
        associationMemberRefreshReceiver = AssociationMemberRefreshReceiver.register(this, new AssociationMemberRefreshReceiver.IOnAssociationMemberRefreshListener() {
            @Override
            public void onAssociationMemberRefresh(Association broadcastAssociation) {
                if (broadcastAssociation.getId() == association.getId()) {
                    getData();
                }
            }
        });
        // Runs after both adapters are assigned, so the notify calls in onSuccess always have an
        // adapter to reach.
        getData();
    }

    private void getData() {
        RequestParams params = new RequestParams();
        // One request returns the members and the applications together as an
        // AssociationMemberAndApply.
        params.put("id", association.getId());
        httpClient.post("/Association/GetAssociationUserAndApplyList", params, new HttpBaseHandler<AssociationMemberAndApply>(this) {
            @Override
            public BaseResult<AssociationMemberAndApply> getBaseResult(String content) {
                // The fastjson TypeReference keeps the generic type, so the nested model is parsed
                // as AssociationMemberAndApply and not left as a generic JSON object.
                return JSON.parseObject(content, new TypeReference<BaseResult<AssociationMemberAndApply>>() {
                });
            }

            @Override
            public void onSuccess(AssociationMemberAndApply model, Header[] headers) {
                // Each list is cleared before it is refilled, so a reload replaces the contents
                // rather than appending duplicates.
                applyList.clear();
                applyList.addAll(model.getApplyList());
                memberList.clear();
                memberList.addAll(model.getMemberList());
                associationUserGridAdapter.notifyDataSetChanged();
                associationApplyListAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with removeActivity in onDestroy.
        addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        removeActivity(this);
        // Drops the receiver registered in initView, so later broadcasts no longer call getData on
        // this closed screen.
        AssociationMemberRefreshReceiver.unregister(this, associationMemberRefreshReceiver);
    }
}
