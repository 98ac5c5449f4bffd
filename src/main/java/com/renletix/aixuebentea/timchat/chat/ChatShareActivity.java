/*
 * Lets the user choose one or more conversations to forward to and returns them as a list of
 * ChatInfo under ConstantsUtil.BUNDLE. In single mode, a tap on a conversation confirms and
 * returns that one chat, with the share-file path added when one was passed in. The "多选" title
 * button switches on showCheck. Checkbox changes then update conversationInfoList and a horizontal
 * strip that shows it, and "确定" confirms and returns all checked chats. The add row opens
 * NewChatActivity, and an OK result from it is passed on unchanged.
 */
package com.renletix.aixuebentea.timchat.chat;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.tencent.imsdk.TIMConversationType;
import com.tencent.qcloud.tim.uikit.base.ITitleBarLayout;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.component.TitleBarLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationListAdapter;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationListLayout;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationProvider;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;
import com.tencent.qcloud.tim.uikit.modules.conversation.interfaces.IConversationAdapter;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.timchat.adapter.ForwardConversationAdapter;
import com.renletix.aixuebentea.ui.base.BaseActivity;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.widget.dialog.DialogLoader;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ChatShareActivity extends BaseActivity {
    @Bind(R.id.titleBarLayout)
    TitleBarLayout titleBarLayout;
    @Bind(R.id.conversation_list)
    ConversationListLayout mConversationList;
    @Bind(R.id.tvEmpty)
    TextView tvEmpty;
    @Bind(R.id.hsvConversation)
    HorizontalScrollView hsvConversation;
    @Bind(R.id.gvConversation)
    GridView gvConversation;
    @Bind(R.id.llAdd)
    LinearLayout llAdd;
    /**
     * The grid adapter shows the checked conversations in the strip above the list. It is built
     * over conversationInfoList.
     */
    private ForwardConversationAdapter forwardConversationAdapter;
    /**
     * This stays null unless the caller passed a path. It goes into the result only on a
     * single-tap send.
     */
    private String shareFile;
    private static final int REQ_NEW_CHAT = 1;
    private IConversationAdapter adapter = new ConversationListAdapter();
    /**
     * The flag is true while multi-select mode is on. Item taps, both title buttons and the
     * checkbox display all read it.
     */
    private boolean showCheck = false;
    /**
     * These are the checked conversations, one per id in the order they were checked. The
     * selection listener and getIndex change this list, and a multi-select send reads it.
     */
    private List<ConversationInfo> conversationInfoList = new ArrayList<>();
    /**
     * This is the prompt of the multi-select confirm dialog. An "msg" extra can replace it.
     */
    String msg = "确认转发吗？";

    @Override
    protected int getLayoutId() {
        return R.layout.chat_share_activity;
    }

    /**
     * Each overload casts the context to Activity, so it must be an Activity.
     */
    public static void actionStartForResult(Context context, int requestCode) {
        Intent intent = new Intent(context, ChatShareActivity.class);
        ((Activity)context).startActivityForResult(intent, requestCode);
    }

    /**
     * The two overloads that take a String differ only in argument order. Here the String after
     * requestCode is the dialog prompt.
     */
    public static void actionStartForResult(Context context, int requestCode, String msg) {
        Intent intent = new Intent(context, ChatShareActivity.class);
        intent.putExtra("msg", msg);
        ((Activity)context).startActivityForResult(intent, requestCode);
    }

    /**
     * Here the String before requestCode is a share-file path, stored under ConstantsUtil.BUNDLE.
     */
    public static void actionStartForResult(Context context, String shareFile, int requestCode) {
        Intent intent = new Intent(context, ChatShareActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, shareFile);
        ((Activity)context).startActivityForResult(intent, requestCode);
    }

    @Override
    protected void initView(Bundle bundle) {
        shareFile = getIntent().getStringExtra(ConstantsUtil.BUNDLE);
        String msgStr = getIntent().getStringExtra("msg");
        // The default prompt is replaced only by a non-empty extra, so an empty "msg" keeps
        // "确认转发吗？".
        if(StringUtil.isNotEmpty(msgStr)) {
            msg = msgStr;
        }
        initTitleBar();
        // The selection listener below changes the same conversationInfoList it passes to this
        // adapter and then calls notifyDataSetChanged.
        forwardConversationAdapter = new ForwardConversationAdapter(this, conversationInfoList);
        gvConversation.setAdapter(forwardConversationAdapter);
        mConversationList.setAdapter(adapter);
        // Conversations load asynchronously, and the provider is handed to the list adapter only
        // when the load succeeds.
        ConversationManagerKit.getInstance().loadConversation(new IUIKitCallBack() {
            @Override
            public void onSuccess(Object data) {
                ConversationProvider provider = (ConversationProvider) data;
                provider.setOnConversationChangeListener(
                        new ConversationProvider.IOnConversationChangeListener() {
                            @Override
                            public void onConversationChange() {
                                // The listener is set before the provider reaches the adapter, so
                                // later changes keep the empty text in step with the item count.
                                setEmptyViewVisibility();
                            }
                        });
                adapter.setDataProvider(provider);
                // A direct call is made once here, so the empty text is correct right after the
                // first load even if no change is reported.
                setEmptyViewVisibility();
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                // On failure the user only sees a toast. No provider is set and the empty text
                // keeps its layout state.
                ToastUtil.toastLongMessage("加载消息失败");
            }
        });
        mConversationList.setOnItemClickListener(new ConversationListLayout.OnItemClickListener() {
            @Override
            public void onItemClick(View view, final int position, final ConversationInfo conversationInfo) {
                // In multi-select mode a tap does nothing here, because checking goes through
                // onSelectChanged.
                if(showCheck) {
                    return;
                }
                DialogLoader.getInstance().showConfirmDialog(
                        mContext, "发送给" + conversationInfo.getTitle(), mContext.getString(R.string.yes), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                List<ChatInfo> chatInfoList = new ArrayList<>();
                                ChatInfo chatInfo = new ChatInfo();
                                // Group conversations map to the Group type and all others to C2C,
                                // with the conversation's id and title.
                                chatInfo.setType(conversationInfo.isGroup()?TIMConversationType.Group:TIMConversationType.C2C);
                                chatInfo.setId(conversationInfo.getId());
                                chatInfo.setChatName(conversationInfo.getTitle());
                                chatInfoList.add(chatInfo);
                                Intent intent = new Intent();
                                intent.putExtra(ConstantsUtil.BUNDLE, (Serializable) chatInfoList);
                                // The share-file path is added under its own key only when it is
                                // non-empty, so callers that passed none get just the chat list.
                                if(StringUtil.isNotEmpty(shareFile)) {
                                    intent.putExtra(ConstantsUtil.BUNDLE_SHARE_FILE, shareFile);
                                }
                                setResult(Activity.RESULT_OK, intent);
                                finish();
                            }
                        }, mContext.getString(R.string.no), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });

            }
        });

        mConversationList.setOnSelectChangedListener(new ConversationListLayout.OnSelectChangedListener() {
            @Override
            public void onSelectChanged(ConversationInfo selectConversation, boolean isChecked) {
                // The lookup is by id, so checking an id that is already listed adds nothing, and
                // unchecking an id that is absent removes nothing.
                int index = getIndex(selectConversation);
                if(isChecked) {
                    if(index == -1) {
                        conversationInfoList.add(selectConversation);
                        forwardConversationAdapter.notifyDataSetChanged();
                    }
                }
                else {
                    if(index != -1) {
                        conversationInfoList.remove(index);
                        forwardConversationAdapter.notifyDataSetChanged();
                    }
                }
                // The strip grows with the count. Each item gets 70 dp of width and a 60 dp
                // column. With 3 items at density 2.0 the grid is 70×3×2 = 420 px wide, with 120
                // px columns and 5 px spacing. That spacing is in raw pixels, not dp.
                if(conversationInfoList.size() > 0) {
                    int size = conversationInfoList.size();
                    DisplayMetrics dm = new DisplayMetrics();
                    getWindowManager().getDefaultDisplay().getMetrics(dm);
                    float density = dm.density;
                    int allWidth = (int) (70 * size * density);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(allWidth, LinearLayout.LayoutParams.MATCH_PARENT);
                    gvConversation.setLayoutParams(params);
                    int columnWidth = (int) (60 * density);
                    gvConversation.setColumnWidth(columnWidth);
                    gvConversation.setHorizontalSpacing(5);
                    gvConversation.setStretchMode((GridView.NO_STRETCH));
                    // There is one column per item, so every checked chat sits in a single row
                    // that the HorizontalScrollView can scroll.
                    gvConversation.setNumColumns(size);
                    hsvConversation.setVisibility(View.VISIBLE);
                }
                else {
                    // When the last check is removed the strip is hidden.
                    hsvConversation.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * The search is linear and compares ids with TextUtils.equals, so two null ids count as equal.
     * It returns -1 when no id matches.
     */
    private int getIndex(ConversationInfo selectConversation) {
        for(int i=0;i<conversationInfoList.size();i++) {
            if (TextUtils.equals(selectConversation.getId(), conversationInfoList.get(i).getId())) {
                return i;
            }
        }
        return -1;
    }

    private void initTitleBar(){
        titleBarLayout.setTitle("选择一个聊天", ITitleBarLayout.POSITION.MIDDLE);
        // The right slot carries the text "多选" in place of an icon, and the icon is hidden right
        // after.
        titleBarLayout.setTitle("多选", ITitleBarLayout.POSITION.RIGHT);
        titleBarLayout.getRightIcon().setVisibility(View.GONE);
        titleBarLayout.setOnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In multi-select mode the left button acts as "取消". It restores the single-mode
                // titles and the add row, clears the list and the grid, and unchecks every row.
                // Outside that mode it is the base class's back action.
                if(showCheck) {
                    llAdd.setVisibility(View.VISIBLE);
                    showCheck = false;
                    adapter.setShowCheck(showCheck);
                    titleBarLayout.setTitle("多选", ITitleBarLayout.POSITION.RIGHT);
                    titleBarLayout.setTitle("", ITitleBarLayout.POSITION.LEFT);
                    titleBarLayout.getLeftIcon().setVisibility(View.VISIBLE);
                    conversationInfoList.clear();
                    forwardConversationAdapter.notifyDataSetChanged();
                    adapter.clearCheck();
                }
                else {
                    onLeftClicked();
                }
            }
        });
        titleBarLayout.setOnRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(showCheck) {
                    // Confirming with nothing checked only shows a toast and stays in multi-select
                    // mode.
                    if(conversationInfoList.size() == 0) {
                        CommonUtils.showToast("请选择一个聊天");
                    }
                    else {
                        DialogLoader.getInstance().showConfirmDialog(
                                mContext, msg, mContext.getString(R.string.yes), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        List<ChatInfo> chatInfoList = new ArrayList<>();
                                        // One ChatInfo is built per checked conversation, in the
                                        // order they were checked, with the same Group or C2C rule
                                        // as a single tap.
                                        for (ConversationInfo conversationInfo : conversationInfoList) {
                                            ChatInfo chatInfo = new ChatInfo();
                                            chatInfo.setType(conversationInfo.isGroup() ? TIMConversationType.Group : TIMConversationType.C2C);
                                            chatInfo.setId(conversationInfo.getId());
                                            chatInfo.setChatName(conversationInfo.getTitle());
                                            chatInfoList.add(chatInfo);
                                        }
                                        Intent intent = new Intent();
                                        intent.putExtra(ConstantsUtil.BUNDLE, (Serializable) chatInfoList);
                                        setResult(Activity.RESULT_OK, intent);
                                        finish();
                                    }
                                }, mContext.getString(R.string.no), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                });
                    }
                }
                else {
                    // The first press turns on multi-select mode. It hides the add row, shows
                    // checkboxes, and relabels the buttons "确定" and "取消" while hiding the back
                    // icon.
                    showCheck = true;
                    llAdd.setVisibility(View.GONE);
                    adapter.setShowCheck(showCheck);
                    titleBarLayout.setTitle("确定", ITitleBarLayout.POSITION.RIGHT);
                    titleBarLayout.setTitle("取消", ITitleBarLayout.POSITION.LEFT);
                    titleBarLayout.getLeftIcon().setVisibility(View.GONE);
                }
            }
        });
    }

    @OnClick(R.id.llAdd)
    public void onClick(View view) {
        // The switch handles only llAdd, and any other view id falls through doing nothing.
        switch (view.getId()) {
            case R.id.llAdd:
                NewChatActivity.actionStartForResult(this, REQ_NEW_CHAT);
                break;
        }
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from the new-chat screen is handled. Its data goes to this activity's
        // caller unchanged, so the caller gets the new chat as if it had been picked here.
        if(resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQ_NEW_CHAT:
                    setResult(Activity.RESULT_OK, data);
                    finish();
                    break;
            }
        }
    }

    /**
     * The check uses the list view's adapter count, so it is 0 before the provider arrives and
     * shows the empty text.
     */
    private void setEmptyViewVisibility() {
        if (mConversationList.getAdapter().getItemCount() == 0) {
            tvEmpty.setVisibility(View.VISIBLE);
        } else {
            tvEmpty.setVisibility(View.GONE);
        }
    }
}
