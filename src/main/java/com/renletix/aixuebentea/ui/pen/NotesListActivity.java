/*
 * Shows a paged, searchable list of pen notes fetched from the server, with two tabs that switch
 * the order between newest modification and name, pull-to-refresh and load-more. A title-bar popup
 * starts a new portrait note, a landscape note or a note from a picked PDF, and the adapter's send
 * button shares a note file to chat conversations. Search, tab click, pull-to-refresh, the refresh
 * broadcast and a successful delete all set page to 1 before calling getData. The success handler
 * replaces or appends to notesList and advances page only when a page came back non-empty. Sharing
 * takes two steps: the adapter callback stores sendPath, then onActivityResult sends that file
 * once the chat picker returns.
 */
package com.renletix.aixuebentea.ui.pen;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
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
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.pen.NotesListAdapter;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.PageList;
import com.renletix.aixuebentea.model.SelectListItem;
import com.renletix.aixuebentea.model.pen.NotesEntity;
import com.renletix.aixuebentea.timchat.chat.ChatShareActivity;
import com.renletix.aixuebentea.ui.base.BaseActivity;
import com.renletix.aixuebentea.ui.common.DocumentFileActivity;
import com.renletix.aixuebentea.ui.common.PdfFileActivity;
import com.renletix.aixuebentea.ui.pen.receiver.NoteRefreshReceiver;
import com.renletix.aixuebentea.ui.widget.newv.TabView;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.renletix.aixuebentea.utils.ResUtils;
import com.xuexiang.xui.adapter.simple.AdapterItem;
import com.xuexiang.xui.adapter.simple.XUISimpleAdapter;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.popupwindow.popup.XUISimplePopup;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 笔记列表
 */

public class NotesListActivity extends BaseActivity {
    /**
     * Request code for the chat-share picker; onActivityResult uses it to tell that result apart
     * from the PDF picker's (1002).
     */
    public static final int REQ_SEND = 1;
    private static final int SELECT_PDF = 1002;

    @Bind(R.id.titlebar)
    TitleBar mTitleBar;
    @Bind(R.id.listview)
    ListView listview;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @Bind(R.id.ll_stateful)
    StatefulLayout mLlStateful;
    @Bind(R.id.etSerarch)
    EditText etSearch;
    @Bind(R.id.llTab)
    LinearLayout llTab;

    /**
     * Next 1-based page index to request. It is advanced only after a non-empty page, so a
     * load-more past the end asks for the same index again.
     */
    private int page = 1;
    /**
     * Sort order taken from the selected tab's value: 0 sends "modifytime desc", any other value
     * sends "name".
     */
    private int state = 0;

    /**
     * Backing list handed to the adapter at construction; it is only cleared and appended in
     * place, so reassigning it would detach the adapter.
     */
    private List<NotesEntity> notesList = new ArrayList<>();
    private NotesListAdapter mAdapter;
    private NoteRefreshReceiver noteRefreshReceiver;

    private XUISimplePopup menuPopup;
    /**
     * Path of the note file the user last chose to share; it is read when the share picker returns
     * RESULT_OK.
     */
    private String sendPath;
    TabView tabView;

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, NotesListActivity.class);
        context.startActivity(intent);
    }

    /**
     * Same as the plain overload, but also puts type as an int extra under ConstantsUtil.BUNDLE.
     */
    public static void actionStart(Context context, int type) {
        Intent intent = new Intent(context, NotesListActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, type);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_notes_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The adapter is created in initRefreshLayout before the first getData at the end, because
        // onSuccess calls notifyDataSetChanged on it.
        initTitleBar();
        initTabView();
        initRefreshLayout();
        initMenuPopup();
        etSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing focus before showKeyBoard makes the tap request focus again, so the
                // soft keyboard opens even when the field already had focus.
                etSearch.clearFocus();
                showKeyBoard(v);
            }
        });
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action starts a query from page 1; returning false
                // for other actions leaves them to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    page = 1;
                    getData();
                    hideKeyBoard(etSearch);
                    return true;
                }
                return false;
            }
        });
        // A note-refresh broadcast reloads from the first page; the receiver is unregistered in
        // onDestroy.
        noteRefreshReceiver = NoteRefreshReceiver.register(this, new NoteRefreshReceiver.IOnNoteRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                getData();
            }
        });
        getData();
    }

    @Override
    public void showKeyBoard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Focus is requested first, since showSoftInput acts on the view that has focus.
            view.requestFocus();
            imm.showSoftInput(view, 0);
        }
    }

    /**
     * 隐藏键盘
     */
    public void hideKeyBoard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null)
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        etSearch.clearFocus();
    }

    /**
     * Three entries; the click handler matches on title text, not on position, so reordering the
     * items does not change what each one does.
     */
    private void initMenuPopup() {
        List<AdapterItem> mItems = new ArrayList<>();
        mItems.add(new AdapterItem(getString(R.string.note_list_add)));
        mItems.add(new AdapterItem(getString(R.string.note_list_add_land)));
        mItems.add(new AdapterItem(getString(R.string.note_list_pdf)));
        menuPopup = new XUISimplePopup(this, mItems.toArray(new AdapterItem[mItems.size()])).create(0, new XUISimplePopup.OnPopupItemClickListener() {
            @Override
            public void onItemClick(XUISimpleAdapter adapter, AdapterItem item, int position) {
                if (item.getTitle().equals(getString(R.string.note_list_add))) {
                    NotesActivity.actionStart(NotesListActivity.this);
                } else if (item.getTitle().equals(getString(R.string.note_list_add_land))) {
                    NotesLandActivity.actionStart(NotesListActivity.this);
                } else if (item.getTitle().equals(getString(R.string.note_list_pdf))) {
                    // The chosen file comes back in onActivityResult under SELECT_PDF and opens in
                    // NotesActivity.
                    PdfFileActivity.actionStartForResult(NotesListActivity.this, SELECT_PDF);
                }
            }
        }).setHasDivider(true);
    }

    /**
     * 初始化刷新
     */
    private void initRefreshLayout() {
        mAdapter = new NotesListAdapter(this, notesList);
        mAdapter.setOnSendClickListener(new NotesListAdapter.IOnSendClickListener() {
            @Override
            public void onSend(String filePath) {
                // Stored now and used only when ChatShareActivity returns with the selected
                // conversations.
                sendPath = filePath;
                ChatShareActivity.actionStartForResult(NotesListActivity.this, REQ_SEND, "确认分享吗？");
            }
        });
        listview.setAdapter(mAdapter);

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more keeps the current page value, which already points at the next unread
                // page.
                getData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                getData();
            }
        });
        refreshLayout.setEnableHeaderTranslationContent(true);
        // Content is disabled while refreshing and loading, so the list cannot be touched while
        // notesList is being replaced or extended.
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setDisableContentWhenLoading(true);
    }

    protected void initTitleBar() {
        // Existing actions are removed first, so the add icon is the only action on the title bar.
        mTitleBar.removeAllActions();
        mTitleBar.setBackgroundColor(getResources().getColor(R.color.transparent));
        mTitleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onLeftClicked();
            }
        });
        mTitleBar.addAction(new TitleBar.ImageAction(R.drawable.add_2) {
            @Override
            public void performAction(View view) {
                menuPopup.show(view);
            }
        });
    }

    private void initTabView() {
        List<SelectListItem> tabList = new ArrayList<>();
        // The values "0" and "1" are parsed into state; "0" is also passed as the initial
        // selection, matching state's default of 0.
        tabList.add(new SelectListItem("按日期", "0"));
        tabList.add(new SelectListItem("按名称", "1"));
        tabView = new TabView(this, tabList, "0", true, new TabView.ITabClickListener() {
            @Override
            public void onClick(SelectListItem item) {
                state = Integer.parseInt(item.getValue());
                page = 1;
                getData();
            }
        });
        llTab.addView(tabView);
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
        // Pairs with the registration in initView.
        NoteRefreshReceiver.unregister(this, noteRefreshReceiver);
    }

    @OnClick({})
    public void onClick(View view) {
        switch (view.getId()) {
            default:
                break;
        }
    }

    //获取数据
    private void getData() {
        RequestParams params = new RequestParams();
        // The trimmed search text is sent as the name filter on every request, including refreshes
        // and load-more.
        params.put("Name", etSearch.getText().toString().trim());
        params.put("order", state == 0 ? "modifytime desc" : "name");
        params.put("pageIndex", page);
        // Fixed page size of 10 records per request.
        params.put("pageSize", 10);
        httpClient.post("/oa/GetPneNotesList", params, new HttpBaseHandler<PageList<NotesEntity>>(this) {
            @Override
            public BaseResult<PageList<NotesEntity>> getBaseResult(String response) {
                // TypeReference keeps the full generic type, so the nested list is parsed as
                // NotesEntity objects.
                return JSON.parseObject(response, new TypeReference<BaseResult<PageList<NotesEntity>>>() {
                });
            }

            @Override
            public void onSuccess(PageList<NotesEntity> response, Header[] headers) {
                // The first page replaces the list; later pages are appended after it.
                if (page == 1) {
                    notesList.clear();
                }
                notesList.addAll(response.getList());
                mAdapter.notifyDataSetChanged();
                if (page == 1) {
                    listview.setSelection(0);
                }
                // For example, with page 3: an empty reply on a non-empty list shows the "all
                // loaded" toast and page stays 3, while a non-empty reply moves page to 4.
                if (response.getList().isEmpty()) {
                    if (!notesList.isEmpty()) {
                        CommonUtils.showToast("数据加载完毕");
                    }
                } else {
                    page++;
                }

                // The empty view is chosen from the whole accumulated list, not from the latest
                // reply.
                if (notesList.size() == 0) {
                    mLlStateful.showEmpty();
                } else {
                    mLlStateful.showContent();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Stops the refresh or load-more indicator.
                finishRefresh(refreshLayout);
            }
        });
    }

    /**
     * Deletes the note on the server; only on success does it remove the local page files and
     * reload from page 1.
     */
    public void deleteNotes(final NotesEntity info) {
        RequestParams params = new RequestParams();
        params.put("id", info.getId());
        httpClient.post("/oa/DeleteNotes", params, new HttpBaseHandler<String>(this) {
            @Override
            public BaseResult<String> getBaseResult(String response) {
                return JSON.parseObject(response, new TypeReference<BaseResult<String>>() {
                });
            }

            @Override
            public void onSuccess(String response, Header[] headers) {
                // Local pages are named noteName_i.jj for i from 1 to pageCount; a two-page note
                // "A" gives A_1.jj and A_2.jj. The name is appended to path with no separator, so
                // path must already end in one.
                String path = ResUtils.getSavePath("photo");
                for (int i = 1; i <= info.getPageCount(); i++) {
                    String imgName = info.getNoteName() + "_" + i + ".jj";
                    File file = new File(path + imgName);
                    if (file.exists()) {
                        file.delete();
                    }
                }
                CommonUtils.showToast(R.string.delete_tip_success);
                page = 1;
                getData();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled pickers are ignored; only RESULT_OK is handled.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQ_SEND:
                    final List<ChatInfo> chatInfoList = (List<ChatInfo>) data.getSerializableExtra(ConstantsUtil.BUNDLE);
                    // Nothing is sent unless the picker returned conversations and a file was
                    // chosen earlier.
                    if (chatInfoList != null && sendPath != null) {
                        File file = new File(sendPath);
                        // One file message is built and sent to each selected conversation, and
                        // each send reports its own success or failure toast.
                        MessageInfo message = MessageInfoUtil.buildFileMessage(Uri.fromFile(file));
                        for (ChatInfo chatInfo : chatInfoList) {
                            TIMConversation conversation = TIMManager.getInstance().getConversation(chatInfo.getType(), chatInfo.getId());
                            conversation.sendMessage(message.getTIMMessage(), new TIMValueCallBack<TIMMessage>() {
                                @Override
                                public void onError(int i, String s) {
                                    ToastUtil.toastShortMessage("发送失败：" + s);
                                }

                                @Override
                                public void onSuccess(TIMMessage timMessage) {
                                    ToastUtil.toastShortMessage("发送成功");
                                }
                            });
                        }
                    }
                    break;
                case SELECT_PDF:
                    // The picked PDF's path is taken from the result intent and opened in a new
                    // note.
                    if (data != null) {
                        NotesActivity.actionStart(this, DocumentFileActivity.getPath(data));
                    }
                    break;
            }
        }
    }

}
