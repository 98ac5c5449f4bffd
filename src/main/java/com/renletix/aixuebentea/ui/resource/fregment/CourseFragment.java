/*
 * Shows a paged, pull-to-refresh list of the user's courses for one folder, and lets a listed
 * course be shared into chats. initView reads the fragment arguments and then initRefreshLayout
 * wires the adapter and listeners and starts an automatic refresh, which calls getData for page 1.
 * Each response either replaces or extends dataList, notifies the adapter, advances page and
 * switches the stateful layout between empty and content. A row's send button stores that course
 * and opens ChatShareActivity; onActivityResult then sends the stored course to every chat that
 * activity returned.
 */
package com.renletix.aixuebentea.ui.resource.fregment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.resource.UserCourseAdapter;
import com.renletix.aixuebentea.http.AppHttpClient;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.PageList;
import com.renletix.aixuebentea.model.resource.Course;
import com.renletix.aixuebentea.timchat.chat.ChatShareActivity;
import com.renletix.aixuebentea.ui.base.BaseFragment;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class CourseFragment extends BaseFragment {
    @Bind(R.id.listview)
    ListView listview;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @Bind(R.id.ll_stateful)
    StatefulLayout mLlStateful;
    UserCourseAdapter mAdapter;
    /**
     * Holds every row loaded so far; onSuccess clears it only for a page-1 response and appends
     * otherwise.
     */
    List<Course> dataList = new ArrayList<>();
    private boolean collect = false;
    /**
     * Next page index to request, starting at 1; onRefresh resets it and onSuccess raises it only
     * after a non-empty page.
     */
    private int page = 1;
    /**
     * Zero means no folder, and then folderId is left out of the request.
     */
    private long folderId;
    private String name;
    private boolean isSystemCategory = false;
    /**
     * The course whose send button was tapped last; onActivityResult reads it after
     * ChatShareActivity returns, so it must survive that round trip.
     */
    private Course sendCourse;
    public static final int REQ_SEND = 1;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_course;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Arguments must be set on the fragment or getArguments() returns null here; they are read
        // before initRefreshLayout because autoRefresh leads to getData, which sends these fields.
        folderId = getArguments().getLong(ConstantsUtil.BUNDLE_RESOURCE_FOLDER);
        name = getArguments().getString(ConstantsUtil.BUNDLE_RESOURCE_NAME);
        collect = getArguments().getBoolean(ConstantsUtil.BUNDLE_FLAG, false);
        isSystemCategory = getArguments().getBoolean(ConstantsUtil.BUNDLE_IS_SYSTEM_CATEGORY, false);
        initRefreshLayout();
    }

    private void initRefreshLayout() {
        mAdapter = new UserCourseAdapter(getContext(), dataList);
        mAdapter.setOnSendClickListener(new UserCourseAdapter.IOnSendClickListener() {
            @Override
            public void onSend(Course course) {
                sendCourse = course;
                Intent intent = new Intent(getActivity(), ChatShareActivity.class);
                startActivityForResult(intent, REQ_SEND);
            }
        });
        listview.setAdapter(mAdapter);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                getData();
            }
        });
        refreshLayout.setEnableHeaderTranslationContent(true);
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setDisableContentWhenLoading(true);
        // Fires onRefresh, so the first load goes through the page = 1 path.
        refreshLayout.autoRefresh();
    }


    private void getData() {
        RequestParams params = new RequestParams();
        params.put("pageIndex", page);
        params.put("pageSize", 10);
        params.put("name", name);
        if (collect) {
            params.put("isCollect", collect);
        }
        if (folderId != 0) {
            params.put("folderId", folderId);
        }
        params.put("isSystemCategory", isSystemCategory);
        AppHttpClient.getHttpClient(getContext()).post("/course/GetUserCourseList" , params, new HttpBaseHandler<PageList<Course>>(getContext()) {
            @Override
            public BaseResult<PageList<Course>> getBaseResult(String content) {
                // TypeReference keeps the nested generic types so fastjson builds
                // BaseResult<PageList<Course>> rather than plain maps.
                return JSON.parseObject(content, new TypeReference<BaseResult<PageList<Course>>>() {
                });
            }

            @Override
            public void onSuccess(PageList<Course> pageList, Header[] headers) {
                // A page-1 response replaces the list, which covers both the first load and a
                // pull-to-refresh.
                if (page == 1) {
                    dataList.clear();
                }
                dataList.addAll(pageList.getList());
                mAdapter.notifyDataSetChanged();
                // Example: page 1 returns 10 rows, so dataList has 10 and page becomes 2; if page
                // 2 comes back empty, page stays 2 and a toast says loading is complete, since
                // rows already exist.
                if (!pageList.getList().isEmpty()) {
                    page++;
                } else {
                    if (!dataList.isEmpty()) {
                        CommonUtils.showToast("数据加载完毕");
                    }

                }
                // An empty first page shows the empty state with no toast; otherwise the list
                // content is shown.
                if (dataList.size() == 0) {
                    mLlStateful.showEmpty();
                } else {
                    mLlStateful.showContent();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Stops the refresh or load-more indicator in the finish callback rather than in
                // onSuccess, so it is not tied to a successful response.
                finishRefresh(refreshLayout);
            }
        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == REQ_SEND) {
            List<ChatInfo> select = (List<ChatInfo>) data.getSerializableExtra(ConstantsUtil.BUNDLE);
            MessageInfo messageInfo;
            if (select != null && sendCourse != null) {
                messageInfo = sendCourse.getCourseMessage();
                for (ChatInfo chatInfo : select) {
                    // One message built from the course is sent to each selected conversation,
                    // found by its type and id; each send has its own callback, so sharing to
                    // three chats gives three toasts.
                    TIMManager.getInstance().getConversation(chatInfo.getType(), chatInfo.getId()).sendMessage(messageInfo.getTIMMessage(), new TIMValueCallBack<TIMMessage>() {
                        @Override
                        public void onSuccess(TIMMessage timMessage) {
                            ToastUtil.toastShortMessage("发送成功");
                        }

                        @Override
                        public void onError(int i, String s) {
                            ToastUtil.toastShortMessage("发送失败");
                        }
                    });
                }
            }


        }
    }
}
