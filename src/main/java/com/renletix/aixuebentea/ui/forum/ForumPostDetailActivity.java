/*
 * Shows one forum post with its comments, attachments, tags, rating and reader lists, and lets the
 * user comment on, collect, rate, edit, delete or share it. The post passed in the launch intent
 * supplies the id. getData fetches the full post, replaces forumPost and calls setData, which
 * fills every view and, through setGridView, the reader grid filtered by type. Most actions send a
 * server request whose success callback updates the local lists. Count, score and view changes are
 * then broadcast through ForumReceiver as a ForumPost carrying only the id and the changed value.
 * The adapters are created in initView before the first fetch because setData writes into them.
 */
package com.renletix.aixuebentea.ui.forum;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.AdapterView;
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
import com.renletix.aixuebentea.adapter.forum.ForumPostCommentAdapter;
import com.renletix.aixuebentea.adapter.forum.ForumPostReadUserAdapter;
import com.renletix.aixuebentea.adapter.forum.ForumPostTagFlowAdapter;
import com.renletix.aixuebentea.boardcastreceiver.ForumReceiver;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.FileInfo;
import com.renletix.aixuebentea.model.forum.ForumPost;
import com.renletix.aixuebentea.model.forum.ForumPostComment;
import com.renletix.aixuebentea.model.forum.ForumPostReadUser;
import com.renletix.aixuebentea.model.forum.ForumPostTag;
import com.renletix.aixuebentea.model.forum.ForumPostType;
import com.renletix.aixuebentea.model.user.User;
import com.renletix.aixuebentea.timchat.chat.ChatShareActivity;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.ui.widget.NoScrollGridView;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.renletix.aixuebentea.utils.PreferenceUtil;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.widget.XUIWrapContentListView;
import com.xuexiang.xui.widget.dialog.DialogLoader;
import com.xuexiang.xui.widget.progress.ratingbar.RatingBar;
import com.zhy.view.flowlayout.TagFlowLayout;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

/**
 * 帖子详情activity
 */
public class ForumPostDetailActivity extends BaseTitleBarActivity {
    @Bind(R.id.listview)
    XUIWrapContentListView listview;//评论列表
    /**
     * Adapter over forumPostCommentList. That list is changed in place and then notified, so the
     * adapter and this activity must keep sharing the same list object.
     */
    ForumPostCommentAdapter mAdapter;
    private List<ForumPostComment> forumPostCommentList = new ArrayList<>();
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
    @Bind(R.id.tvEdit)
    TextView tvEdit;
    @Bind(R.id.tvDelete)
    TextView tvDelete;
    @Bind(R.id.etComment)
    EditText etComment;
    /**
     * Registered in initView and released in onDestroy. Only its onPostModify callback does
     * anything: it reloads the post when the ids match.
     */
    private ForumReceiver forumReceiver;
    @Bind(R.id.llCollect)
    LinearLayout llCollect;
    @Bind(R.id.tvCollect)
    TextView tvCollect;
    @Bind(R.id.imgCollect)
    ImageView imgCollect;
    /**
     * Holds the attachment chips shown in tfFile; its item count decides whether llFile is
     * visible.
     */
    private AttachFlowAdapter fileAdapter;
    @Bind(R.id.ratingBar)
    RatingBar ratingBar;
    @Bind(R.id.tvReadCount)
    TextView tvReadCount;
    @Bind(R.id.tvUnReadCount)
    TextView tvUnReadCount;
    @Bind(R.id.tvCommentUserCount)
    TextView tvCommentUserCount;
    @Bind(R.id.tvUnCommentUserCount)
    TextView tvUnCommentUserCount;
    /**
     * Starts as the post from the launch intent and is replaced by the server copy after each
     * successful getData. Every request and view update reads its id and fields.
     */
    ForumPost forumPost;
    @Bind(R.id.gridView)
    NoScrollGridView gridView;
    /**
     * Backing list for forumPostReadUserAdapter, rebuilt from scratch by setGridView for the
     * current type.
     */
    private List<ForumPostReadUser> forumPostReadUserList = new ArrayList<>();
    private ForumPostReadUserAdapter forumPostReadUserAdapter;
    private int type = 0;//0：查看已读用户，1：查看未读用户，2：查看已评论用户,3:查看未评论用户
    @Bind(R.id.tvEmpty)
    TextView tvEmpty;
    @Bind(R.id.llTag)
    LinearLayout llTag;
    @Bind(R.id.tfTag)
    TagFlowLayout tfTag;
    ForumPostTagFlowAdapter tagFlowAdapter;
    private List<ForumPostTag> selectTagList = new ArrayList<>();
    /**
     * Request code for the chat picker started from imgShare. onActivityResult acts only on this
     * code when the result is RESULT_OK.
     */
    public static final int REQ_SEND = 1;//发送请求值

    /**
     * 启动帖子详情activity
     */
    public static void actionStart(Context context, ForumPost forumPost) {
        // The post travels as a serializable extra under ConstantsUtil.BUNDLE, and initView reads
        // it back from there.
        Intent intent = new Intent(context, ForumPostDetailActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, forumPost);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forum_post_detail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Expects the extra written by actionStart; getData, called at the end of this method,
        // reads its id straight away.
        forumPost = (ForumPost) getIntent().getSerializableExtra(ConstantsUtil.BUNDLE);
        // setCompoundDrawables draws using the drawable's own bounds, so setBounds fixes the icon
        // at 32 by 32 pixels. Without it the bounds stay empty and the icon does not appear.
        Drawable drawable = getResources().getDrawable(R.drawable.forum_view);
        drawable.setBounds(0, 0, 32, 32);
        tvWatchCount.setCompoundDrawables(drawable, null, null, null);
        Drawable drawable1 = getResources().getDrawable(R.drawable.forum_comment);
        drawable1.setBounds(0, 0, 32, 32);
        tvCommentCount.setCompoundDrawables(drawable1, null, null, null);
        // While focused, the comment box accepts multi-line text; when it loses focus it collapses
        // back to a single line.
        etComment.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    etComment.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
                    etComment.setSingleLine(false);
                } else {
                    etComment.setInputType(InputType.TYPE_CLASS_TEXT);
                    etComment.setSingleLine(true);
                }
            }
        });
        // Only users for whom isForumPostUser is true get an editable bar with clearing disabled;
        // for everyone else the bar keeps its default mode.
        if (PreferenceUtil.isForumPostUser()) {
            ratingBar.setIsIndicator(false);
            ratingBar.setClearRatingEnabled(false);
        }
        // Marks the read tab as selected to match the default type of 0.
        tvReadCount.setSelected(true);
        // initAdapter has to run before getData, since setData writes into every adapter it
        // creates.
        initAdapter();
        forumReceiver = ForumReceiver.register(this, new ForumReceiver.IForumPostListener() {
            @Override
            public void onPostChange() {

            }

            @Override
            public void onPostModify(ForumPost prePost) {
                // Only a change to this same post triggers a reload; edits to other posts are
                // ignored.
                if (prePost.getId() == forumPost.getId()) {
                    getData();
                }
            }

            @Override
            public void onCommentCountChange(ForumPost post) {

            }

            @Override
            public void onViewCountChange(ForumPost post) {

            }

            @Override
            public void onStarChange(ForumPost prePost) {

            }
        });
        // First fetch; the views stay empty or hidden until it succeeds.
        getData();
    }

    private void initAdapter() {
        // The file adapter starts empty, so setFileVisibility hides llFile until setData adds the
        // post's files.
        List<FileInfo> list = new ArrayList<>();
        fileAdapter = new AttachFlowAdapter(this, list, false);
        tfFile.setAdapter(fileAdapter);
        setFileVisibility();
        mAdapter = new ForumPostCommentAdapter(this, forumPostCommentList);
        listview.setAdapter(mAdapter);
        listview.setSelection(0);
        forumPostReadUserAdapter = new ForumPostReadUserAdapter(this, forumPostReadUserList);
        gridView.setAdapter(forumPostReadUserAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Opens the post list filtered to the tapped reader, passing a User built from
                // only that reader's id and name.
                ForumPostReadUser forumPostReadUser = (ForumPostReadUser) parent.getAdapter().getItem(position);
                User user = new User();
                user.setId(forumPostReadUser.getUserId());
                user.setName(forumPostReadUser.getUserName());
                ForumPostListActivity.actionStart(ForumPostDetailActivity.this, ForumPostType.USER, user);
            }
        });
        tagFlowAdapter = new ForumPostTagFlowAdapter(this, selectTagList, false);
        tfTag.setAdapter(tagFlowAdapter);
    }


    @Override
    protected void onResume() {
        super.onResume();
        this.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        this.removeActivity(this);
        // Unregisters the receiver set up in initView, so its listener no longer reloads this
        // screen after it is destroyed.
        ForumReceiver.unregister(this, forumReceiver);
    }

    @Override
    protected String getPageTitle() {
        return "详情";
    }

    /**
     * 获取数据
     */
    private void getData() {
        RequestParams requestParams = new RequestParams();
        requestParams.put("id", forumPost.getId());
        httpClient.post("/ForumPost/GetForumPostDetail", requestParams, new HttpBaseHandler<ForumPost>(this) {
            @Override
            public BaseResult<ForumPost> getBaseResult(String response) {
                // The anonymous TypeReference subclass keeps the generic type, so fastjson returns
                // data as a ForumPost rather than as a raw map.
                return JSON.parseObject(response, new TypeReference<BaseResult<ForumPost>>() {
                });
            }

            @Override
            public void onSuccess(ForumPost data, Header[] headers) {
                // A null payload leaves forumPost and every view unchanged.
                if (data != null) {
                    forumPost = data;
                    // Broadcasts a bare ForumPost with only the id and the new watch count, so
                    // receivers can update that one number without the full post.
                    ForumPost forumPost1 = new ForumPost();
                    forumPost1.setId(forumPost.getId());
                    forumPost1.setWatchCount(forumPost.getWatchCount());
                    ForumReceiver.sendViewCountChangeBroadcast(ForumPostDetailActivity.this, forumPost1);
                    setData();
                }
            }

        });
    }

    /**
     * 设置文件显示状态
     */
    private void setFileVisibility() {
        // Decides visibility from the adapter's count, so it has to be called after every change
        // to fileAdapter.
        if (fileAdapter.getCount() > 0) {
            llFile.setVisibility(View.VISIBLE);
        } else {
            llFile.setVisibility(View.GONE);
        }
    }

    /**
     * 设置数据
     */
    private void setData() {
        tvTitle.setText(forumPost.getTitle());
        tvContent.setText(forumPost.getContent());
        tvName.setText(forumPost.getUserName());
        // Cleared first because setData runs again after each reload; adding without clearing
        // would duplicate the tags.
        tagFlowAdapter.clear();
        // Only a null tag list hides llTag; an empty list still shows the row.
        if (forumPost.getTagList() != null) {
            tagFlowAdapter.addTag(forumPost.getTagList());
            llTag.setVisibility(View.VISIBLE);
        } else {
            llTag.setVisibility(View.GONE);
        }
        // The counts are joined with an empty string because TextView.setText(int) would treat a
        // bare number as a string resource id.
        tvWatchCount.setText(forumPost.getWatchCount() + "");
        tvCommentCount.setText(forumPost.getCommentCount() + "");
        String createTime = StringUtil.dateToString(forumPost.getCreateTime(), "yyyy-MM-dd");
        tvTime.setText(createTime);
        // Tells the comment adapter whether the current user wrote the post.
        mAdapter.setOwner(forumPost.getUserId() == PreferenceUtil.getUserId());
        if (StringUtil.isNotEmpty(forumPost.getScore())) {
            // The score is stored zero-based and displayed one higher: a score of "2" shows 3
            // stars, and markForumPost subtracts the one again. The string must parse as a float.
            ratingBar.setRating(Float.parseFloat(forumPost.getScore()) + 1);
        }
        // Each change to the bar is passed to markForumPost, which ignores ratings of zero or
        // below and users who may not rate.
        ratingBar.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(RatingBar ratingBar, float rating) {
                markForumPost(ratingBar.getRating());
            }
        });
        // The bar is hidden only when the post has no score and the user cannot rate, so a scored
        // post shows its rating to everyone.
        if (StringUtil.isEmpty(forumPost.getScore()) && !PreferenceUtil.isForumPostUser()) {
            ratingBar.setVisibility(View.GONE);
        } else {
            ratingBar.setVisibility(View.VISIBLE);
        }
        fileAdapter.clear();
        if (forumPost.getFileList() != null) {
            fileAdapter.addTag(forumPost.getFileList());
        }
        setFileVisibility();
        // A null comment list keeps the comments already shown. A non-null one replaces them in
        // place, so mAdapter's reference to the list stays valid.
        if (forumPost.getCommentList() != null) {
            forumPostCommentList.clear();
            forumPostCommentList.addAll(forumPost.getCommentList());
            mAdapter.notifyDataSetChanged();
        }
        // A school master may always delete. Otherwise only the author may delete or edit, and
        // only while isScoreTeaMark is false.
        if (PreferenceUtil.getUserSchoolMaster()) {
            tvDelete.setVisibility(View.VISIBLE);
        } else {
            if (PreferenceUtil.getUserId() == forumPost.getUserId() && !forumPost.isScoreTeaMark()) {
                tvDelete.setVisibility(View.VISIBLE);
            } else {
                tvDelete.setVisibility(View.GONE);
            }
        }
        if (PreferenceUtil.getUserId() == forumPost.getUserId() && !forumPost.isScoreTeaMark()) {
            tvEdit.setVisibility(View.VISIBLE);
        } else {
            tvEdit.setVisibility(View.GONE);
        }
        setCollect();
        setGridView();
    }

    /**
     * 设置是否收藏
     */
    private void setCollect() {
        // Collecting is offered only on other users' posts. The label, icon and text colour switch
        // between the collected and uncollected states according to isCollected.
        if (forumPost.getUserId() != PreferenceUtil.getUserId()) {
            if (forumPost.isCollected()) {
                tvCollect.setText(mContext.getString(R.string.collected_forum_post));
                imgCollect.setImageResource(R.drawable.p_18);
                tvCollect.setTextColor(mContext.getResources().getColor(R.color.collect_txt));
            } else {
                tvCollect.setText(mContext.getString(R.string.collect_forum_post));
                imgCollect.setImageResource(R.drawable.tip_3);
                tvCollect.setTextColor(mContext.getResources().getColor(R.color.course_name_txt));
            }
            llCollect.setVisibility(View.VISIBLE);
        } else {
            llCollect.setVisibility(View.GONE);
        }
    }

    /**
     * 设置GridView
     */
    private void setGridView() {
        // Empties the grid first, so a post without user lists ends up with an empty grid and the
        // empty label.
        forumPostReadUserList.clear();
        forumPostReadUserAdapter.notifyDataSetChanged();
        int unReadCount = 0;
        int readCount = 0;
        int commentUserCount = 0;
        int unCommentUserCount = 0;
        // One pass both filters and counts: type 0 keeps read entries and type 1 keeps unread
        // ones, while both totals are counted whatever the type. For example, with 3 read and 2
        // unread users and type 1, the grid shows 2 users and the labels read 已读 3 and 未读 2.
        if (forumPost != null && forumPost.getReadUserList() != null) {
            for (ForumPostReadUser forumPostReadUser : forumPost.getReadUserList()) {
                if (type == 0 && forumPostReadUser.isRead()) {
                    forumPostReadUserList.add(forumPostReadUser);
                } else if (type == 1 && !forumPostReadUser.isRead()) {
                    forumPostReadUserList.add(forumPostReadUser);
                }
                if (forumPostReadUser.isRead()) {
                    readCount++;
                } else {
                    unReadCount++;
                }

            }
        }
        // The comment-user list uses the same isRead flag to mean "has replied": type 2 keeps
        // entries with it set and type 3 those without, and both totals are always counted.
        if (forumPost != null && forumPost.getCommentUserList() != null) {
            for (ForumPostReadUser forumPostReadUser : forumPost.getCommentUserList()) {
                if (type == 2 && forumPostReadUser.isRead()) {
                    forumPostReadUserList.add(forumPostReadUser);
                } else if (type == 3 && !forumPostReadUser.isRead()) {
                    forumPostReadUserList.add(forumPostReadUser);
                }
                if (forumPostReadUser.isRead()) {
                    commentUserCount++;
                } else {
                    unCommentUserCount++;
                }
            }
        }
        forumPostReadUserAdapter.notifyDataSetChanged();
        tvUnReadCount.setText("未读  " + unReadCount);
        tvReadCount.setText("已读  " + readCount);
        tvCommentUserCount.setText("已回帖  " + commentUserCount);
        tvUnCommentUserCount.setText("未回帖  " + unCommentUserCount);
        // The grid and tvEmpty are never shown together; which one appears depends on whether the
        // current filter kept anyone.
        if (forumPostReadUserList.size() > 0) {
            tvEmpty.setVisibility(View.GONE);
            gridView.setVisibility(View.VISIBLE);
        } else {
            gridView.setVisibility(View.GONE);
            tvEmpty.setVisibility(View.VISIBLE);
        }
    }


    @OnClick({R.id.tvDelete, R.id.tvEdit, R.id.tvSend, R.id.llCollect,
            R.id.tvReadCount, R.id.tvUnReadCount, R.id.tvCommentUserCount, R.id.tvUnCommentUserCount, R.id.tvName, R.id.imgShare})
    public void onClick(View view) {
        // Handles every view listed in @OnClick; the four count labels act as tabs.
        switch (view.getId()) {
            case R.id.tvDelete:
                // Deletion runs only after the user confirms; the negative button just closes the
                // dialog.
                DialogLoader.getInstance().showConfirmDialog(mContext,
                        mContext.getString(R.string.tip_delete_forum_post),
                        mContext.getString(R.string.yes), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                deletePost();
                            }
                        }, mContext.getString(R.string.no), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                break;
            case R.id.tvEdit:
                // Opens the editor with this post's id; this screen reloads when an onPostModify
                // broadcast carries the same id.
                ForumPostAddActivity.actionStart(this, forumPost.getId());
                break;
            case R.id.tvSend:
                addComment();
                break;
            case R.id.llCollect:
                collect();
                break;
            // Each tab sets type, selects only its own label and rebuilds the grid from the post
            // already loaded, without any network request.
            case R.id.tvReadCount:
                type = 0;
                tvReadCount.setSelected(true);
                tvUnReadCount.setSelected(false);
                tvCommentUserCount.setSelected(false);
                tvUnCommentUserCount.setSelected(false);
                setGridView();
                break;
            case R.id.tvUnReadCount:
                type = 1;
                tvUnReadCount.setSelected(true);
                tvReadCount.setSelected(false);
                tvCommentUserCount.setSelected(false);
                tvUnCommentUserCount.setSelected(false);
                setGridView();
                break;
            case R.id.tvCommentUserCount:
                type = 2;
                tvCommentUserCount.setSelected(true);
                tvReadCount.setSelected(false);
                tvUnReadCount.setSelected(false);
                tvUnCommentUserCount.setSelected(false);
                setGridView();
                break;
            case R.id.tvUnCommentUserCount:
                type = 3;
                tvUnCommentUserCount.setSelected(true);
                tvReadCount.setSelected(false);
                tvUnReadCount.setSelected(false);
                tvCommentUserCount.setSelected(false);
                setGridView();
                break;
            // Opens the post list filtered to this post's author.
            case R.id.tvName:
                User user = new User();
                user.setId(forumPost.getUserId());
                user.setName(forumPost.getUserName());
                ForumPostListActivity.actionStart(this, ForumPostType.USER, user);
                break;
            case R.id.imgShare:
                // Starts the chat picker for a result; the chosen conversations come back in
                // onActivityResult under REQ_SEND.
                Intent chatSelect = new Intent(this, ChatShareActivity.class);
                startActivityForResult(chatSelect, REQ_SEND);
                break;
        }
    }

    /**
     * 添加评论
     */
    private void addComment() {
        // Empty input is rejected with a toast before any request is sent.
        String content = etComment.getText().toString();
        if (StringUtil.isEmpty(content)) {
            CommonUtils.showToast("请输入评论");
            return;
        }
        RequestParams requestParams = new RequestParams();
        requestParams.put("ForumPostId", forumPost.getId());
        requestParams.put("content", content);
        httpClient.post("/ForumPost/AddForumPostComment", requestParams, new HttpBaseHandler<ForumPostComment>(this) {
            @Override
            public BaseResult<ForumPostComment> getBaseResult(String response) {
                return JSON.parseObject(response, new TypeReference<BaseResult<ForumPostComment>>() {
                });
            }

            @Override
            public void onSuccess(ForumPostComment data, Header[] headers) {
                super.onSuccess(data, headers);
                // The new comment goes to the top, and the count label comes from the local list
                // size, so with 5 comments shown the label becomes 6.
                forumPostCommentList.add(0, data);
                mAdapter.notifyDataSetChanged();
                tvCommentCount.setText(forumPostCommentList.size() + "");
                // The input is cleared only inside the success callback, so text typed for a send
                // that does not succeed stays in the box.
                etComment.setText("");
                // Receivers get only the id and the new comment count.
                ForumPost forumPost1 = new ForumPost();
                forumPost1.setId(forumPost.getId());
                forumPost1.setCommentCount(forumPostCommentList.size());
                ForumReceiver.sendCommentCountChangeBroadcast(ForumPostDetailActivity.this, forumPost1);
            }
        });
    }

    /**
     * 删除帖子
     */
    private void deletePost() {
        RequestParams requestParams = new RequestParams();
        // The delete endpoint takes the parameter named "ids", here holding a single id.
        requestParams.put("ids", forumPost.getId());
        httpClient.post("/ForumPost/DeleteForumPost", requestParams, new HttpBaseHandler<String>(this) {
            @Override
            public BaseResult<String> getBaseResult(String response) {
                return JSON.parseObject(response, new TypeReference<BaseResult<String>>() {
                });
            }

            @Override
            public void onSuccess(String data, Header[] headers) {
                super.onSuccess(data, headers);
                // Receivers are told that posts changed before this screen closes itself.
                ForumReceiver.sendPostChangeBroadcast(ForumPostDetailActivity.this);
                finish();
            }
        });
    }

    /**
     * 删除评论
     */
    public void deletePostComment(final ForumPostComment forumPostComment) {
        // Deletes one comment on the server, then removes it from forumPostCommentList. remove
        // matches by equals, so the argument has to equal an element of that list for the local
        // list and the count to shrink.
        RequestParams requestParams = new RequestParams();
        requestParams.put("id", forumPostComment.getId());
        httpClient.post("/ForumPost/DeleteForumPostComment", requestParams, new HttpBaseHandler<String>(this) {
            @Override
            public BaseResult<String> getBaseResult(String response) {
                return JSON.parseObject(response, new TypeReference<BaseResult<String>>() {
                });
            }

            @Override
            public void onSuccess(String data, Header[] headers) {
                super.onSuccess(data, headers);
                forumPostCommentList.remove(forumPostComment);
                mAdapter.notifyDataSetChanged();
                // The count label and the broadcast both use the local list size after the
                // removal.
                tvCommentCount.setText(forumPostCommentList.size() + "");
                ForumPost forumPost1 = new ForumPost();
                forumPost1.setId(forumPost.getId());
                forumPost1.setCommentCount(forumPostCommentList.size());
                ForumReceiver.sendCommentCountChangeBroadcast(ForumPostDetailActivity.this, forumPost1);
            }
        });
    }

    /**
     * Sends a collect request for this post. The Boolean the server returns is stored as the new
     * collected state, and setCollect redraws the button from it.
     */
    private void collect() {
        RequestParams requestParams = new RequestParams();
        requestParams.put("id", forumPost.getId());
        httpClient.post("/ForumPost/CollectForumPost", requestParams, new HttpBaseHandler<Boolean>(this) {
            @Override
            public BaseResult<Boolean> getBaseResult(String response) {
                return JSON.parseObject(response, new TypeReference<BaseResult<Boolean>>() {
                });
            }

            @Override
            public void onSuccess(Boolean data, Header[] headers) {
                super.onSuccess(data, headers);
                forumPost.setIsCollected(data);
                setCollect();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the chat picker started with REQ_SEND is handled, and a
        // null forumPost ends it early.
        if (resultCode == RESULT_OK && requestCode == REQ_SEND) {
            if (forumPost == null) {
                return;
            }
            // 将帖子转发给选中的会话
            List<ChatInfo> chatInfoList = (List<ChatInfo>) data.getSerializableExtra(ConstantsUtil.BUNDLE);
            // A null list sends nothing. Otherwise each chosen conversation gets its own freshly
            // built message and its own success or failure toast, so three targets produce three
            // toasts.
            if (chatInfoList != null) {
                for (ChatInfo chatInfo : chatInfoList) {
                    final MessageInfo msg = getForumPostMessage();
                    // The conversation is looked up by the chat's type and id through the IM SDK's
                    // manager.
                    TIMConversation conversation = TIMManager.getInstance().getConversation(chatInfo.getType(), chatInfo.getId());
                    conversation.sendMessage(msg.getTIMMessage(), new TIMValueCallBack<TIMMessage>() {
                        @Override
                        public void onError(int i, String s) {
                            ToastUtil.toastShortMessage("发送失败");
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
     * Packs the post into a custom IM message. A CustomMessageExt with the post id, title, author,
     * counts and shortened content is serialized to JSON with Gson and then wrapped by
     * MessageInfoUtil.
     */
    public MessageInfo getForumPostMessage() {
        CustomMessageExt customMessageExt = new CustomMessageExt();
        customMessageExt.setAction("forum_post");
        customMessageExt.setSubjectName("");
        customMessageExt.setName(forumPost.getTitle());
        customMessageExt.setId(forumPost.getId());
        customMessageExt.setType(1);
        customMessageExt.setCoursePic("");
        customMessageExt.setFilePath("");
        customMessageExt.setUserId(forumPost.getUserId());
        customMessageExt.setUserName(forumPost.getUserName());
        customMessageExt.setWatchCount(forumPost.getWatchCount());
        customMessageExt.setCommentCount(forumPost.getCommentCount());
        String content = forumPost.getContent();
        // Content longer than 100 characters is cut to its first 100, so a 250-character post
        // sends 100; shorter content is sent whole.
        if (content.length() > 100) {
            content = content.substring(0, 100);
        }
        customMessageExt.setContent(content);
        String data = new Gson().toJson(customMessageExt);
        MessageInfo messageInfo = MessageInfoUtil.buildCustomMessageExt(data);
        // The built message's element is cast to TIMCustomElem so its description can be set.
        TIMCustomElem timCustomElem = (TIMCustomElem) messageInfo.getElement();
        timCustomElem.setDesc("帖子");
        return messageInfo;
    }

    /**
     * 标记帖子
     */
    private void markForumPost(float rating) {
        // Ratings of zero or below, and users without rating rights, send nothing.
        if (rating <= 0 || !PreferenceUtil.isForumPostUser()) {
            return;
        }
        RequestParams requestParams = new RequestParams();
        requestParams.put("id", forumPost.getId());
        // The rating is truncated and shifted down by one to the stored zero-based score, so 3.5
        // stars becomes 3 and is sent as 2. setData adds the one back when displaying it.
        requestParams.put("score", ((int) rating) - 1);
        httpClient.post("/ForumPost/MarkForumPost", requestParams, new HttpBaseHandler<Boolean>(this) {
            @Override
            public BaseResult<Boolean> getBaseResult(String response) {
                return JSON.parseObject(response, new TypeReference<BaseResult<Boolean>>() {
                });
            }


            @Override
            public void onSuccess(Boolean data, Header[] headers) {
                super.onSuccess(data, headers);
                // On success, receivers get the id with the new score as a string, computed the
                // same way as the request value.
                ForumPost forumPost1 = new ForumPost();
                forumPost1.setId(forumPost.getId());
                forumPost1.setScore(((int) rating) - 1 + "");
                ForumReceiver.sendPostStarChangeBroadcast(ForumPostDetailActivity.this, forumPost1);
                CommonUtils.showToast("评价成功");
            }
        });
    }
}
