/*
 * Shows a paged list of mind maps that can be searched by title, with pull-to-refresh and
 * load-more, and lets the user share a mind map to chats. Every resume reloads page 1, and getData
 * tags each request with a sequence number so that only the newest reply updates the list and the
 * page counter. Sharing takes two steps: the adapter's send callback stores the mind map and opens
 * the chat picker, and onActivityResult later sends that mind map's message to every chat chosen
 * there. The add button opens the mind map editor page.
 */
package com.renletix.aixuebentea.ui.resource;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.resource.MindMapAdapter;
import com.renletix.aixuebentea.http.AppHttpClient;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.PageList;
import com.renletix.aixuebentea.model.resource.MindMap;
import com.renletix.aixuebentea.timchat.chat.ChatShareActivity;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class MindMapActivity extends BaseTitleBarActivity {

    @Bind(R.id.listview)
    ListView listview;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @Bind(R.id.ll_stateful)
    StatefulLayout mLlStateful;
    @Bind(R.id.etSerarch)
    EditText etSerarch;

    private MindMapAdapter mAdapter;
    /**
     * Next page to fetch. A reload sets it to 1, and only the newest non-empty reply moves it
     * forward.
     */
    private int page = 1;
    /**
     * Sequence of the latest list request. Responses to earlier requests are ignored.
     */
    private int requestSeq;
    /**
     * Title filter taken at the last page-1 request and reused by load-more.
     */
    private String searchTitle = "";
    private List<MindMap> mindMapList = new ArrayList<>();
    /**
     * Request code for the chat picker, matched in onActivityResult.
     */
    public static final int REQ_SEND = 1;
    /**
     * Mind map waiting to be shared; set when send is tapped and read when the picker returns.
     */
    private MindMap sendMindMap;

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, MindMapActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mindmap;
    }

    @Override
    protected String getPageTitle() {
        return getString(R.string.mindmap_title);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initRefreshLayout();

        // A tap clears focus, then showKeyBoard requests it again, so the keyboard is asked for
        // even when the field already had focus.
        etSerarch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etSerarch.clearFocus();
                showKeyBoard(v);
            }
        });

        etSerarch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if(actionId == EditorInfo.IME_ACTION_SEARCH){
                    // With page back at 1, getData takes the new title and replaces the list.
                    page = 1;
                    getData();
                    hideKeyBoard(etSerarch);
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void showKeyBoard(View view){
        //其中context为Activity或者Fragment等的上下文
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(view.getContext().INPUT_METHOD_SERVICE);

        if (imm != null) {
            view.requestFocus();
            //第二个参数可设置为0
            imm.showSoftInput(view, 0);
        }
    }

    /**
     * 隐藏软键盘
     *
     */
    public void hideKeyBoard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(view.getContext().INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        etSerarch.clearFocus();
    }

    private void initRefreshLayout() {
        mAdapter = new MindMapAdapter(this, mindMapList);
        // The callback only remembers the mind map and opens the picker. The message itself is
        // sent in onActivityResult once chats are chosen.
        mAdapter.setOnSendClickListener(new MindMapAdapter.IOnSendClickListener() {

            @Override
            public void onSend(MindMap mindMap) {
                sendMindMap = mindMap;
                Intent intent = new Intent(MindMapActivity.this, ChatShareActivity.class);
                startActivityForResult(intent, REQ_SEND);
            }
        });
        listview.setAdapter(mAdapter);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more keeps page as it is, so it fetches the page after the last non-empty
                // one.
                getData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                getData();
            }
        });
        refreshLayout.setEnableHeaderTranslationContent(true);
        // Content stays disabled while a refresh or load is running.
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setDisableContentWhenLoading(true);
    }


    @OnClick({})
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        mTitleBar.removeAllActions();
        mTitleBar.addAction(new TitleBar.ImageAction(R.drawable.add_2) {
            @Override
            public void performAction(View view) {
                // The editor is a web page under the resource root URL, opened through
                // ShowMindMapActivity.
                ShowMindMapActivity.actionStart(MindMapActivity.this,
                        AppHttpClient.getResourceRootUrl() + "/MindMapDist/index.html?isDownload=false");
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        addActivity(this);
        // Reloading page 1 on every resume brings the list up to date after returning from the
        // editor or the share picker.
        page = 1;
        getData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        removeActivity(this);
    }

    private void getData() {
        RequestParams params = new RequestParams();
        // The title is taken when page 1 is requested, so edited text without a new search does
        // not filter the next load-more.
        if (page == 1) {
            searchTitle = etSerarch.getText().toString().trim();
        }
        params.put("Title", searchTitle);
        final int reqPage = page;
        // Each call takes a new sequence number, and onSuccess drops any reply that is not the
        // latest. For example, load-more sends seq 4 and a search then sends seq 5. If seq 4's
        // reply arrives last it is ignored, so its items are not appended to the search results.
        final int seq = ++requestSeq;
        params.put("pageIndex", reqPage);
        params.put("pageSize", 10);
        httpClient.post("/mindmap/GetMindMapList", params, new HttpBaseHandler<PageList<MindMap>>(this) {
            @Override
            public BaseResult<PageList<MindMap>> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<PageList<MindMap>>>() {
                });
            }

            @Override
            public void onSuccess(PageList<MindMap> result, Header[] headers) {
                // A stale reply returns before touching the list or page; onFinish has no such
                // check.
                if (seq != requestSeq) {
                    return;
                }
                // Page 1 replaces the list; later pages append to it.
                if (reqPage == 1) {
                    mindMapList.clear();
                }
                mindMapList.addAll(result.getList());
                mAdapter.notifyDataSetChanged();
                // page advances from reqPage, so a non-empty reply to page 2 sets it to 3. An
                // empty reply leaves page unchanged and shows the end-of-data toast if items are
                // already listed.
                if (!result.getList().isEmpty()) {
                    page = reqPage + 1;
                } else {
                    if (!mindMapList.isEmpty()) {
                        CommonUtils.showToast("数据加载完毕");
                    }
                }
                if (mindMapList.size() == 0) {
                    mLlStateful.showEmpty();
                } else {
                    mLlStateful.showContent();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                finishRefresh(refreshLayout);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed pick for REQ_SEND is handled; the picked chats are read as a serialized
        // list stored under ConstantsUtil.BUNDLE.
        if (resultCode == Activity.RESULT_OK && requestCode == REQ_SEND) {
            List<ChatInfo> chatInfos = (List<ChatInfo>) data.getSerializableExtra(ConstantsUtil.BUNDLE);
            // Nothing is sent if the picker returned no list or no mind map is pending.
            if (chatInfos != null && sendMindMap != null) {
                // One message is built from the mind map, and its TIMMessage goes to each picked
                // conversation.
                MessageInfo messageInfo = sendMindMap.getCourseMessage();
                for(ChatInfo chatInfo : chatInfos) {
                    // The conversation is looked up by the chat's type and id.
                    final TIMConversation con = TIMManager.getInstance().getConversation(chatInfo.getType(), chatInfo.getId());

                    // Each send reports its own result, so picking three chats can show up to
                    // three toasts.
                    con.sendMessage(messageInfo.getTIMMessage(), new TIMValueCallBack<TIMMessage>() {
                        @Override
                        public void onError(int code, String msg) {
                            ToastUtil.toastShortMessage("发送失败");
                        }

                        @Override
                        public void onSuccess(TIMMessage msg) {
                            ToastUtil.toastShortMessage("发送成功");
                        }
                    });
                }
            }
        }
    }
}
