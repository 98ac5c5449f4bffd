package com.renletix.aixuebentea.ui.oa;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.message.CustomMessageExt;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.AttachFlowAdapter;
import com.renletix.aixuebentea.adapter.oa.OANoticeCommentAdapter;
import com.renletix.aixuebentea.adapter.oa.OANoticeReadUserAdapter;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.FileInfo;
import com.renletix.aixuebentea.model.oa.OANotice;
import com.renletix.aixuebentea.model.oa.OANoticeComment;
import com.renletix.aixuebentea.model.oa.OANoticeReadUser;
import com.renletix.aixuebentea.timchat.chat.ChatShareActivity;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.ui.oa.broadcast.OANoticeReceiver;
import com.renletix.aixuebentea.ui.widget.NoScrollGridView;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.renletix.aixuebentea.utils.PreferenceUtil;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.adapter.simple.AdapterItem;
import com.xuexiang.xui.adapter.simple.XUISimpleAdapter;
import com.xuexiang.xui.widget.XUIWrapContentListView;
import com.xuexiang.xui.widget.dialog.DialogLoader;
import com.xuexiang.xui.widget.popupwindow.popup.XUISimplePopup;
import com.zhy.view.flowlayout.TagFlowLayout;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows one OA notice: its text, attachments, comments and read/unread users. The owner or an OA
 * manager can edit or delete it from here, and the notice can be shared into chats. Until the
 * server detail arrives, only the id of the notice passed in is used.
 */
public class NoticeDetailActivity extends BaseTitleBarActivity {

    public static final int REQ_SEND = 1;

    /**
     * The notice travels as a Serializable extra under ConstantsUtil.BUNDLE, and initView reads it
     * from the same key. Only its id is needed, because getData replaces the object with the
     * server copy.
     */
    public static void actionStart(Context context, final OANotice oaNotice) {
        Intent intent = new Intent(context, NoticeDetailActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, oaNotice);
        context.startActivity(intent);
    }

    @Bind(R.id.scrollView)
    NestedScrollView scrollView;
    @Bind(R.id.listview)
    XUIWrapContentListView listview;
    @Bind(R.id.tvTitle)
    TextView tvTitle;
    @Bind(R.id.tvContent)
    TextView tvContent;
    @Bind(R.id.llFile)
    LinearLayout llFile;
    @Bind(R.id.tfFile)
    TagFlowLayout tfFile;
    @Bind(R.id.tvName)
    TextView tvName;
    @Bind(R.id.tvTime)
    TextView tvTime;
    @Bind(R.id.tvWatchCount)
    TextView tvWatchCount;
    @Bind(R.id.tvCommentCount)
    TextView tvCommentCount;
    @Bind(R.id.etComment)
    EditText etComment;
    @Bind(R.id.tvReadCount)
    TextView tvReadCount;
    @Bind(R.id.tvUnReadCount)
    TextView tvUnReadCount;
    @Bind(R.id.gridView)
    NoScrollGridView gridView;
    @Bind(R.id.tvEmpty)
    TextView tvEmpty;
    @Bind(R.id.ivMore)
    ImageView ivMore;
    OANotice notice;
    OANoticeCommentAdapter mAdapter;
    private AttachFlowAdapter fileAdapter;
    private List<OANoticeComment> commentList = new ArrayList<>();
    private OANoticeReadUserAdapter noticeReadUserAdapter;
    private List<OANoticeReadUser> noticeReadUserList = new ArrayList<>();
    private boolean showReadCount = true;
    private OANoticeReceiver noticeReceiver;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_oa_notice_detail;
    }

    @Override
    protected String getPageTitle() {
        return "详情";
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // If the detail request returns null data, this passed-in object stays in use, including
        // for sharing.
        notice = (OANotice) getIntent().getSerializableExtra(ConstantsUtil.BUNDLE);
        // Multi-line while typing, single-line when focus leaves.
        etComment.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if(hasFocus) {
                    etComment.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
                    etComment.setSingleLine(false);
                } else {
                    etComment.setInputType(InputType.TYPE_CLASS_TEXT);
                    etComment.setSingleLine(true);
                }
            }
        });
        // Must match the initial showReadCount (true) so the selected tab agrees with what the
        // grid filters on.
        tvReadCount.setSelected(true);
        // Adapters must exist before getData, because setData and setGridView write into them.
        initAdapter();
        // Unregistered in onDestroy. Only onNoticeModify acts. Ignoring the view-count and read
        // callbacks means the broadcasts getData sends itself cannot trigger another reload.
        noticeReceiver = OANoticeReceiver.register(this, new OANoticeReceiver.IOANoticeListener() {
            @Override
            public void onViewCountChange(OANotice notice) {

            }

            @Override
            public void onCommentCountChange(OANotice notice) {

            }

            @Override
            public void onNoticeChange() {

            }

            @Override
            public void onNoticeRead(OANotice notice) {

            }

            @Override
            public void onNoticeModify(OANotice notice) {
                // Reload only when the modified notice is the one on screen.
                if(notice.getId() == NoticeDetailActivity.this.notice.getId()) {
                    getData();
                }
            }
        });
        getData();
    }

    private void initAdapter() {
        List<FileInfo> fileInfoList = new ArrayList<>();
        fileAdapter = new AttachFlowAdapter(this, fileInfoList, false);
        tfFile.setAdapter(fileAdapter);
        setFileVisibility();
        mAdapter = new OANoticeCommentAdapter(this, commentList);
        listview.setAdapter(mAdapter);
        noticeReadUserAdapter = new OANoticeReadUserAdapter(this, noticeReadUserList);
        gridView.setAdapter(noticeReadUserAdapter);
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
        OANoticeReceiver.unregister(this, noticeReceiver);
    }

    /**
     * Every load, including reloads after a modify broadcast, re-sends the view-count and read
     * broadcasts so other screens update their copies. A null payload leaves the screen unchanged.
     */
    private void getData() {
        RequestParams params = new RequestParams();
        params.put("id", notice.getId());
        httpClient.post("/OA/GetNoticeDetail", params, new HttpBaseHandler<OANotice>(this) {
            @Override
            public BaseResult<OANotice> getBaseResult(String responseString) {
                return JSON.parseObject(responseString, new TypeReference<BaseResult<OANotice>>() {
                });
            }

            @Override
            public void onSuccess(OANotice data, Header[] headers) {
                if (data != null) {
                    notice = data;
                    OANoticeReceiver.sendViewCountChangeBroadcast(NoticeDetailActivity.this, notice);
                    OANoticeReceiver.sendNoticeReadBroadcast(NoticeDetailActivity.this, notice);
                    setData();
                }
            }
        });
    }

    /**
     * Hides the attachment row when the adapter holds no files.
     */
    private void setFileVisibility() {
        if (fileAdapter.getCount() > 0) {
            llFile.setVisibility(View.VISIBLE);
        } else {
            llFile.setVisibility(View.GONE);
        }
    }

    private void setData() {
        tvTitle.setText(notice.getTitle());
        tvContent.setText(notice.getContent());
        tvName.setText(notice.getUserName());
        tvWatchCount.setText("" + notice.getWatchCount());
        tvCommentCount.setText("" + notice.getCommentCount());
        tvTime.setText(notice.getTimeStr());
        // Tells the comment adapter whether the current user wrote this notice.
        mAdapter.setOwner(notice.getUserId() == PreferenceUtil.getUserId());
        fileAdapter.clear();
        // Visibility is refreshed only when the server sends a file list.
        if (notice.getFileList() != null) {
            fileAdapter.addTag(notice.getFileList());
            setFileVisibility();
        }
        // A null comment list keeps the comments already shown; a non-null one replaces them.
        if (notice.getCommentList() != null) {
            commentList.clear();
            commentList.addAll(notice.getCommentList());
            mAdapter.notifyDataSetChanged();
        }
        // The more menu is shown to OA managers and to the notice author, and hidden for everyone
        // else.
        if(!PreferenceUtil.isOAManageUser() && PreferenceUtil.getUserId() != notice.getUserId()) {
            ivMore.setVisibility(View.GONE);
        } else {
            ivMore.setVisibility(View.VISIBLE);
        }
        setGridView();
    }

    /**
     * Rebuilds the grid from the notice's read-user list, keeping only users whose read flag
     * equals the selected tab. Both totals count every user regardless of the filter. Example: 3
     * read and 2 unread with the read tab selected shows 3 avatars and labels 已读(3) and 未读(2). An
     * empty filtered list shows tvEmpty instead of the grid.
     */
    private void setGridView() {
        noticeReadUserList.clear();
        noticeReadUserAdapter.notifyDataSetChanged();
        int readCount = 0;
        int unReadCount = 0;
        if(notice != null && notice.getReadUserList() != null){
            for(OANoticeReadUser noticeReadUser: notice.getReadUserList()) {
                if(noticeReadUser.isRead() == showReadCount) {
                    noticeReadUserList.add(noticeReadUser);
                }
                if(noticeReadUser.isRead()) {
                    readCount++;
                } else {
                    unReadCount++;
                }
            }
        }
        noticeReadUserAdapter.notifyDataSetChanged();
        tvUnReadCount.setText("未读(" + unReadCount + ")");
        tvReadCount.setText("已读(" + readCount + ")");
        if(noticeReadUserList.size() > 0) {
            tvEmpty.setVisibility(View.GONE);
            gridView.setVisibility(View.VISIBLE);
        } else {
            gridView.setVisibility(View.GONE);
            tvEmpty.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.imgShare, R.id.tvSend, R.id.tvReadCount, R.id.tvUnReadCount, R.id.ivMore})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgShare:
                Intent intent = new Intent(this, ChatShareActivity.class);
                startActivityForResult(intent, REQ_SEND);
                break;
            case R.id.tvSend:
                addComment();
                break;
            case R.id.tvReadCount:
                showReadCount = true;
                tvReadCount.setSelected(true);
                tvUnReadCount.setSelected(false);
                setGridView();
                break;
            case R.id.tvUnReadCount:
                showReadCount = false;
                tvUnReadCount.setSelected(true);
                tvReadCount.setSelected(false);
                setGridView();
                break;
            case R.id.ivMore:
                List<String> items = new ArrayList<>();
                // Edit is offered only to the author. Delete is offered to everyone who can open
                // this menu, which means the author or a manager.
                if(PreferenceUtil.getUserId() == notice.getUserId()) {
                    items.add(mContext.getString(R.string.edit));
                }
                items.add(mContext.getString(R.string.delete));
                XUISimplePopup mListPopup = new XUISimplePopup(mContext, items.toArray(new String[items.size()])).create(0, new XUISimplePopup.OnPopupItemClickListener() {
                    @Override
                    public void onItemClick(XUISimpleAdapter adapter, AdapterItem item, int position) {
                        // Items are matched by their displayed title, so the labels added above
                        // and these comparisons must come from the same string resources.
                        if(item.getTitle().equals(mContext.getString(R.string.edit))) {
                            NoticeAddActivity.actionStart(NoticeDetailActivity.this, notice.getId());
                        } else if(item.getTitle().equals(mContext.getString(R.string.delete))) {
                            DialogLoader.getInstance().showConfirmDialog(
                                    mContext,
                                    mContext.getString(R.string.tip_delete_oa_notice),
                                    mContext.getString(R.string.yes),
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {
                                            dialogInterface.dismiss();
                                            // Deletion runs only after the user confirms.
                                            deletePost();
                                        }
                                    },
                                    mContext.getString(R.string.no),
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {
                                            dialogInterface.dismiss();
                                        }
                                    });
                        }
                    }
                });
                mListPopup.setHasDivider(true);
                mListPopup.show(view);
                break;
            default:
                break;
        }
    }

    /**
     * Empty input, as judged by StringUtil.isEmpty, is rejected with a toast and no request.
     */
    private void addComment() {
        String content = etComment.getText().toString();
        if (StringUtil.isEmpty(content)) {
            CommonUtils.showToast("请输入评论");
            return;
        }
        RequestParams params = new RequestParams();
        params.put("NoticeId", notice.getId());
        params.put("content", content);
        httpClient.post("/OA/AddNoticeComment", params, new HttpBaseHandler<OANoticeComment>(this) {
            @Override
            public BaseResult<OANoticeComment> getBaseResult(String responseString) {
                return JSON.parseObject(responseString, new TypeReference<BaseResult<OANoticeComment>>() {
                });
            }

            @Override
            public void onSuccess(OANoticeComment response, Header[] headers) {
                super.onSuccess(response, headers);
                // The new comment goes to index 0, so it appears first in the list.
                commentList.add(0, response);
                mAdapter.notifyDataSetChanged();
                // The count comes from the local list, not the server. Example: with 4 comments
                // loaded, adding one shows 5.
                tvCommentCount.setText(commentList.size()+"");
                etComment.setText("");
                // The broadcast carries a bare notice holding only the id and the new comment
                // count. Receivers should read nothing else from it.
                OANotice _notice = new OANotice();
                _notice.setId(notice.getId());
                _notice.setCommentCount(commentList.size());
                OANoticeReceiver.sendCommentCountChangeBroadcast(NoticeDetailActivity.this, _notice);
                // Posted so the scroll runs after the list change has been laid out.
                scrollView.post(new Runnable() {
                    @Override
                    public void run() {
                        scrollView.fullScroll(View.FOCUS_DOWN);
                    }
                });
            }
        });
    }


    private void deletePost() {
        RequestParams params = new RequestParams();
        // The endpoint takes "ids", but only this notice's id is sent.
        params.put("ids", notice.getId());
        httpClient.post("/OA/DeleteNotice", params, new HttpBaseHandler<String>(this) {
            @Override
            public BaseResult<String> getBaseResult(String responseString) {
                return JSON.parseObject(responseString, new TypeReference<BaseResult<String>>() {
                });
            }

            @Override
            public void onSuccess(String response, Header[] headers) {
                super.onSuccess(response, headers);
                // Lets list screens reload before this page closes.
                OANoticeReceiver.sendNoticeChangeBroadcast(NoticeDetailActivity.this);
                finish();
            }
        });
    }

    /**
     * Removes the comment locally only after the server reports success, then recomputes and
     * broadcasts the count the same way as addComment.
     */
    public void deleteNoticeComment(final OANoticeComment noticeComment) {
        RequestParams params = new RequestParams();
        params.put("id", noticeComment.getId());
        httpClient.post("/OA/DeleteNoticeComment", params, new HttpBaseHandler<String>(this) {
            @Override
            public BaseResult<String> getBaseResult(String responseString) {
                return JSON.parseObject(responseString, new TypeReference<BaseResult<String>>() {
                });
            }

            @Override
            public void onSuccess(String response, Header[] headers) {
                super.onSuccess(response, headers);
                commentList.remove(noticeComment);
                mAdapter.notifyDataSetChanged();
                tvCommentCount.setText(commentList.size()+"");
                OANotice _notice = new OANotice();
                _notice.setId(notice.getId());
                _notice.setCommentCount(commentList.size());
                OANoticeReceiver.sendCommentCountChangeBroadcast(NoticeDetailActivity.this, _notice);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The chats picked in ChatShareActivity come back as a Serializable list under
        // ConstantsUtil.BUNDLE.
        if (resultCode == RESULT_OK && requestCode == REQ_SEND) {
            if(notice == null) {
                return;
            }
            List<ChatInfo> chatInfoList = (List<ChatInfo>) data.getSerializableExtra(ConstantsUtil.BUNDLE);
            if(chatInfoList != null) {
                for (ChatInfo chatInfo : chatInfoList) {
                    // A new message is built for each chat instead of reusing one. Send errors are
                    // ignored, and each successful send shows its own toast.
                    MessageInfo messageInfo = getForumPostMessage();
                    TIMConversation conversation = TIMManager.getInstance().getConversation(chatInfo.getType(), chatInfo.getId());
                    conversation.sendMessage(messageInfo.getTIMMessage(), new TIMValueCallBack<TIMMessage>() {
                        @Override
                        public void onError(int code, String desc) {

                        }

                        @Override
                        public void onSuccess(TIMMessage timMessage) {
                            ToastUtil.toastShortMessage("发送成功");
                        }
                    });
                }
            }
        }
    }

    /**
     * Builds the share card: action "forum_post", type 1, the notice's title, id, author and
     * counts. Unused fields are set to "".
     */
    public MessageInfo getForumPostMessage() {
        CustomMessageExt customMessageExt = new CustomMessageExt();
        customMessageExt.setAction("forum_post");
        customMessageExt.setSubjectName("");
        customMessageExt.setName(notice.getTitle());
        customMessageExt.setId(notice.getId());
        customMessageExt.setType(1);
        customMessageExt.setCoursePic("");
        customMessageExt.setFilePath("");
        customMessageExt.setUserId(notice.getUserId());
        customMessageExt.setUserName(notice.getUserName());
        customMessageExt.setWatchCount(notice.getWatchCount());
        customMessageExt.setCommentCount(notice.getCommentCount());
        String content = notice.getContent();
        // The preview keeps at most the first 100 characters. Example: 250 characters of content
        // become the first 100.
        if(content.length() > 100){
            content = content.substring(0, 100);
        }
        customMessageExt.setContent(content);
        MessageInfo info = MessageInfoUtil.buildCustomMessageExt(new Gson().toJson(customMessageExt));
        TIMCustomElem element = (TIMCustomElem) info.getElement();
        // This description is set on the custom element of the message.
        element.setDesc("通知公告");
        return info;
    }
}
