/*
 * Hosts a chat screen built on a chat layout widget. It reads the conversation from the fragment
 * arguments and wires the title bar, message clicks, multi-select and input-panel actions around
 * it. Several flows open another screen for a result (course choice, point package, certificate,
 * forward target choice). onActivityResult then turns the returned data into messages sent in this
 * chat, or into copies sent to other conversations. forwardMessageList carries the messages chosen
 * for forwarding from the click handlers to that result handler. isOwner, filled asynchronously
 * for group chats, is passed to the long-press menu, and snapped point packages arrive through a
 * broadcast receiver that is registered in initView and released in onDestroy.
 */
package com.renletix.aixuebentea.timchat.chat;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMElemType;
import com.tencent.imsdk.TIMGroupManager;
import com.tencent.imsdk.TIMImage;
import com.tencent.imsdk.TIMImageElem;
import com.tencent.imsdk.TIMImageType;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.TIMVideoElem;
import com.tencent.imsdk.ext.group.TIMGroupDetailInfoResult;
import com.tencent.qcloud.tim.uikit.component.AudioPlayer;
import com.tencent.qcloud.tim.uikit.component.TitleBarLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.inputmore.InputMoreActionUnit;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageListAdapter;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.utils.TUIKitLog;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.boardcastreceiver.SnapPointPackageReceiver;
import com.renletix.aixuebentea.model.resource.Course;
import com.renletix.aixuebentea.model.shop.PointPackage;
import com.renletix.aixuebentea.model.shop.PointPackageRecord;
import com.renletix.aixuebentea.model.user.User;
import com.renletix.aixuebentea.timchat.contact.FriendProfileActivity;
import com.renletix.aixuebentea.timchat.group.GroupInfoActivity;
import com.renletix.aixuebentea.timchat.helper.ChatLayoutHelper;
import com.renletix.aixuebentea.timchat.image.BigImageViewActivity;
import com.renletix.aixuebentea.timchat.model.CertificateOfMerit;
import com.renletix.aixuebentea.timchat.model.ImageMessage;
import com.renletix.aixuebentea.ui.base.BaseFragment;
import com.renletix.aixuebentea.ui.resource.CourseChooseActivity;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.renletix.aixuebentea.utils.DownloadUtil;
import com.renletix.aixuebentea.utils.FileToGalleryUtil;
import com.renletix.aixuebentea.utils.PreferenceUtil;
import com.xuexiang.xui.widget.dialog.DialogLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 聊天界面
 */
public class ChatFragment extends BaseFragment {
    /**
     * Bound in init only, so it stays null when no conversation was passed; onResume and onDestroy
     * test it for that reason.
     */
    ChatLayout mChatLayout;

    private TitleBarLayout mTitleBar;
    /**
     * Conversation being shown, taken from the "chatInfo" argument. Its type decides between
     * one-to-one and group behaviour, and its id names the group for the info screen and the owner
     * lookup.
     */
    private ChatInfo mChatInfo;
    /**
     * Stays false for one-to-one chats and until the group info callback returns, so a long press
     * before that reply gets the menu for a non-owner.
     */
    private boolean isOwner = false;
    private static final int IMG_EDIT = 1;
    /**
     * Request codes passed to startActivityForResult and matched in onActivityResult, where each
     * selects the branch that reads the returned extras.
     */
    public static final int CHOOSE_COURSE = 2;
    private static final int REQ_FORWARD = 3;
    /**
     * Messages picked for forwarding. Every single or multi forward click clears and refills it,
     * and the REQ_FORWARD result reads it, so it must hold the selection before the share screen
     * returns.
     */
    private List<MessageInfo> forwardMessageList = new ArrayList<>();

    private static final int POINT_PACKAGE = 368;
    private static final int REQ_CERTIFICATE = 369;

    /**
     * Read from the arguments under ConstantsUtil.BUNDLE with false as default; when false the
     * point package entry is left out of the input panel.
     */
    private boolean showPointPackage;

    //=========快照点数包接收器
    private SnapPointPackageReceiver snapPointPackageReceiver;

    /**
     * Reads the conversation and the point-package flag from the arguments, then builds the view.
     * A missing conversation returns early, so neither the layout nor the receiver is set up. The
     * arguments bundle is used without a null check, so it must be present.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        mChatInfo = (ChatInfo) bundle.getSerializable("chatInfo");
        showPointPackage = bundle.getBoolean(ConstantsUtil.BUNDLE, false);
        if (mChatInfo == null) {
            return;
        }

        init();

        //=======注册快照点数包接收器
        snapPointPackageReceiver = SnapPointPackageReceiver.register(getActivity(), new SnapPointPackageReceiver.OnSnapPointPackageListener() {
            @Override
            public void onSnap(PointPackageRecord pointPackageRecord) {
                MessageInfo messageInfo = pointPackageRecord.getTimMessage();
                mChatLayout.sendMessage(messageInfo, false);
            }
        });
    }

    /**
     * 初始化视图
     */
    private void init() {
        // Binds the layout from the fragment's root view, applies its defaults and then attaches
        // the conversation; the title bar configured below is taken from this layout.
        mChatLayout = mRootView.findViewById(R.id.chat_layout);
        mChatLayout.initDefault();
        mChatLayout.setChatInfo(mChatInfo);

        mTitleBar = mChatLayout.getTitleBar();
        mTitleBar.setOnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });

        // One-to-one chats open the peer's profile from the right title button. Any other
        // conversation type opens the group info screen with the group id and also starts the
        // owner lookup.
        if (mChatInfo.getType() == TIMConversationType.C2C) {
            mTitleBar.setOnRightClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FriendProfileActivity.actionStart(getActivity(), mChatInfo);
                }
            });

        } else {
            mTitleBar.setOnRightClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //聊天界面的右上角按钮被点击时
                    Intent intent = new Intent(getContext(), GroupInfoActivity.class);
                    intent.putExtra("group_id", mChatInfo.getId());
                    getContext().startActivity(intent);
                }
            });
            getGroupInfo();
        }

        mChatLayout.getMessageLayout().setOnItemClickListener(new MessageLayout.OnItemClickListener() {
            @Override
            public void onMessageClick(View view, int position, MessageInfo messageInfo) {
                // Builds the gallery from every image item currently in the adapter, in adapter
                // order, and opens it at the clicked image. bigImageIndex counts only image items:
                // with items [text, image A, text, image B] and B clicked, the list is [A, B] and
                // the index is 1. Clicks on other element types do nothing.
                if (messageInfo.getElement() instanceof TIMImageElem) {
                    List<ImageMessage> imageMessageList = new ArrayList<>();
                    int bigImageIndex = 0;
                    MessageListAdapter adapter = (MessageListAdapter) mChatLayout.getMessageLayout().getAdapter();
                    int size = adapter.getItemCount();
                    for (int i = 0; i < size; i++) {
                        // 32 为图片消息的条目类型
                        if (adapter.getItemViewType(i) == 32) {
                            MessageInfo msg = adapter.getItem(i);
                            ImageMessage imageMessage = new ImageMessage();
                            //本地图片地址
                            imageMessage.setThumbUrl(msg.getDataPath());
                            // The original URL and uuid are set only when the message holds an
                            // image of the original type; otherwise only the thumbnail path is
                            // filled.
                            TIMImage originTimImage = getTIMImage(msg, TIMImageType.Original);
                            if (originTimImage != null) {
                                //原图url
                                imageMessage.setOriginalUrl(originTimImage.getUrl());
                                imageMessage.setUuid(originTimImage.getUuid());
                            }
                            imageMessageList.add(imageMessage);
                            // Matched by message id rather than position, so the index counts
                            // within the image-only list even though other items are skipped.
                            if (messageInfo.getId().equals(msg.getId()))
                                bigImageIndex = imageMessageList.size() - 1;
                        }
                    }
                    BigImageViewActivity.actionStart(getActivity(), imageMessageList, bigImageIndex);
                }
            }

            @Override
            public void onMessageLongClick(View view, int position, MessageInfo messageInfo) {
                mChatLayout.getMessageLayout().showItemPopMenu(position - 1, messageInfo, view, isOwner);
            }

            @Override
            public void onUserIconClick(View view, int position, MessageInfo message) {
                if (null == message) {
                    return;
                }
                // Builds a bare conversation carrying only the sender id, just enough to open that
                // sender's profile.
                ChatInfo chatInfo = new ChatInfo();
                chatInfo.setId(message.getFromUser());
                FriendProfileActivity.actionStart(getActivity(), chatInfo);
            }

            @Override
            public void onForwardMessageClick(MessageInfo msg) {
                // A single forward replaces any earlier selection with just this message before
                // the share screen opens.
                forwardMessageList.clear();
                forwardMessageList.add(msg);
                Intent intent = new Intent(getContext(), ChatShareActivity.class);
                startActivityForResult(intent, REQ_FORWARD);
            }

            @Override
            public void onMultiSelectMessageClick(int position, MessageInfo messageInfo) {
                // Enters multi-select: check boxes shown, input hidden and the multi-operation bar
                // shown. The long-pressed message starts checked, and the whole list is redrawn to
                // show it.
                mChatLayout.getMessageLayout().setCheckVisibility(View.VISIBLE);
                mChatLayout.getInputLayout().setVisibility(View.GONE);
                mChatLayout.setMultiOperateVisibility(View.VISIBLE);
                messageInfo.setChecked(true);
                mChatLayout.getMessageLayout().getAdapter().notifyDataSetChanged();
            }

            @Override
            public void onReSendMessageClick(String text) {
                // Puts the text back into the input box for the user to send again; nothing is
                // sent here.
                mChatLayout.getInputLayout().getInputText().setText(text);
            }
        });


        mChatLayout.getMessageLayout().setOnAddFriendListener(new MessageLayout.OnAddFriendListener() {
            @Override
            public void addFriend(String userId) {
                // Acts only in one-to-one chats, showing a toast and opening the peer's profile.
                // The given userId is not used, and in group chats the callback does nothing.
                if (mChatInfo.getType() == TIMConversationType.C2C) {
                    ToastUtil.toastShortMessage("请添加学友");
                    FriendProfileActivity.actionStart(getActivity(), mChatInfo);
                }
            }
        });

        mChatLayout.getMessageLayout().setOnMultiSendListener(new MessageLayout.OnMultiSendListener() {
            @Override
            public void onMultiSend() {
                // Copies the checked messages into the shared forward list. With none checked it
                // shows a toast and stays in multi-select.
                forwardMessageList.clear();
                forwardMessageList.addAll(mChatLayout.getMessageLayout().getCheckedMessageList());
                if (forwardMessageList.size() == 0) {
                    ToastUtil.toastShortMessage("请选择要转发的消息");
                    return;
                }
                Intent intent = new Intent(getContext(), ChatShareActivity.class);
                startActivityForResult(intent, REQ_FORWARD);
            }

            @Override
            public void onMultiDownload() {
                final List<MessageInfo> msgList = mChatLayout.getMessageLayout().getCheckedMessageList();
                if (msgList.size() == 0) {
                    ToastUtil.toastShortMessage("请选择要下载的消息");
                    return;
                }
                // Confirming leaves multi-select and restores the input before the downloads
                // start. Cancelling only closes the dialog and keeps the selection mode. msgList
                // is the checked list fetched above and is consumed by downloadMsg.
                DialogLoader.getInstance().showConfirmDialog(getContext()
                        , "多选下载仅支持图片/视频类型消息，如选择其他类型消息不进行下载"
                        , getContext().getString(R.string.confirm), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        mChatLayout.getMessageLayout().setCheckVisibility(View.GONE);
                                        mChatLayout.setMultiOperateVisibility(View.GONE);
                                        mChatLayout.getInputLayout().setVisibility(View.VISIBLE);
                                        downloadMsg(msgList);
                                    }
                                }
                        , getContext().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                });
            }

            @Override
            public void onMultiSendCancel() {
                // Leaves multi-select without acting on the checked messages.
                mChatLayout.getMessageLayout().setCheckVisibility(View.GONE);
                mChatLayout.setMultiOperateVisibility(View.GONE);
                mChatLayout.getInputLayout().setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * 下载消息
     */
    private void downloadMsg(final List<MessageInfo> msgList) {
        // Works through the list one message at a time: it handles the head, removes it and calls
        // itself, so each save finishes before the next starts and the list is emptied in the
        // process. With [image, text, video], the image is downloaded and saved to the gallery and
        // the text is skipped. The video's URL is then fetched, the file downloaded and saved, and
        // the empty list shows the completion toast. An empty list on entry shows that toast at
        // once.
        if (msgList.size() == 0) {
            ToastUtil.toastShortMessage("保存完成");
            return;
        }
        MessageInfo msg = msgList.get(0);
        if (msg.getElement().getType() == TIMElemType.Image) {
            TIMImageElem ele = (TIMImageElem) msg.getElement();
            // Uses the first entry of the image list; an image message with no entries is skipped.
            if (ele.getImageList().size() > 0) {
                DownloadUtil.download(getContext(), ele.getImageList().get(0).getUrl(), new DownloadUtil.OnLoadImageSuccess() {
                    @Override
                    public void onSuccess(String imgPath) {
                        FileToGalleryUtil.saveImageToGallery(getContext(), imgPath);
                        msgList.remove(0);
                        downloadMsg(msgList);
                    }
                });
            } else {
                msgList.remove(0);
                downloadMsg(msgList);
            }
        } else if (msg.getElement().getType() == TIMElemType.Video) {
            TIMVideoElem ele = (TIMVideoElem) msg.getElement();
            // The video URL is fetched asynchronously; on error the message is skipped and the
            // chain continues with the next one.
            ele.getVideoInfo().getUrl(new TIMValueCallBack<String>() {
                @Override
                public void onError(int code, String desc) {
                    msgList.remove(0);
                    downloadMsg(msgList);
                }

                @Override
                public void onSuccess(String url) {
                    DownloadUtil.download(getContext(), url, new DownloadUtil.OnLoadImageSuccess() {
                        @Override
                        public void onSuccess(String imgPath) {
                            FileToGalleryUtil.saveVideoToGallery(getContext(), imgPath);
                            msgList.remove(0);
                            downloadMsg(msgList);
                        }
                    });
                }
            });
        } else {
            // Any element type other than image or video is skipped without a download.
            msgList.remove(0);
            downloadMsg(msgList);
        }
    }

    /**
     * 获取当前会话对象群组信息
     */
    private void getGroupInfo() {
        // Asks for the info of just this conversation's group. Only a reply with exactly one
        // result is used; anything else is logged.
        ArrayList<String> groups = new ArrayList<>();
        groups.add(mChatInfo.getId());
        TIMGroupManager.getInstance().getGroupInfo(groups, new TIMValueCallBack<List<TIMGroupDetailInfoResult>>() {
            @Override
            public void onError(int code, String desc) {
                TUIKitLog.e("", "getGroupInfo failed! code: " + code + " desc: " + desc);
            }

            @Override
            public void onSuccess(List<TIMGroupDetailInfoResult> timGroupDetailInfoResults) {
                if (timGroupDetailInfoResults != null && timGroupDetailInfoResults.size() == 1) {
                    TIMGroupDetailInfoResult result = timGroupDetailInfoResults.get(0);
                    // Owner ids are compared in the form schoolPrefix_userId. With prefix "s1" and
                    // user id "42", the current user owns the group when the owner is "s1_42".
                    String id = PreferenceUtil.getSchoolPre() + "_" + PreferenceUtil.getUserId();
                    isOwner = id.equals(result.getGroupOwner());
                } else {
                    TUIKitLog.i("", "No GroupInfo");
                }
            }
        });
    }

    /**
     * 定制界面功能
     * 更多添加自定义按钮
     */
    private void addAction() {
        // Adds the custom entries to the input panel's more-actions area: course push and
        // certificate always, point package only when showPointPackage is set. Each entry opens a
        // screen for a result that onActivityResult turns into messages. This method is called
        // from onResume, so it runs on every resume.
        ChatLayoutHelper helper = new ChatLayoutHelper(getActivity());
        helper.customizeChatLayout(mChatLayout);
        //课程推送
        InputMoreActionUnit courseAction = new InputMoreActionUnit();
        courseAction.setIconResId(R.drawable.ic_chat_course);
        courseAction.setTitleId(R.string.push_course);
        courseAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), CourseChooseActivity.class);
                startActivityForResult(intent, CHOOSE_COURSE);
            }
        });
        mChatLayout.getInputLayout().addAction(courseAction);

        //点数包
        if (showPointPackage) {
            InputMoreActionUnit pointAction = new InputMoreActionUnit();
            pointAction.setIconResId(R.drawable.point_package2);
            pointAction.setTitleId(R.string.point_package);
            pointAction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), PointPackageActivity.class);
                    // The conversation is handed to the point package screen under
                    // ConstantsUtil.BUNDLE; the chosen package comes back under the same key.
                    intent.putExtra(ConstantsUtil.BUNDLE, mChatInfo);
                    startActivityForResult(intent, POINT_PACKAGE);
                }
            });
            mChatLayout.getInputLayout().addAction(pointAction);
        }

        //奖状
        InputMoreActionUnit certificateAction = new InputMoreActionUnit();
        certificateAction.setIconResId(R.drawable.scan_card_checked);
        certificateAction.setTitleId(R.string.certificate_of_merit);
        certificateAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), CertificateOfMeritActivity.class);
                intent.putExtra(ConstantsUtil.BUNDLE, mChatInfo);
                startActivityForResult(intent, REQ_CERTIFICATE);
            }
        });
        mChatLayout.getInputLayout().addAction(certificateAction);
    }


    private TIMImage getTIMImage(MessageInfo msg, TIMImageType type) {
        // Returns the first image of the requested type in the message's image element. It returns
        // null when the element is not an image or holds no image of that type.
        TIMElem elem = msg.getElement();
        if (elem instanceof TIMImageElem) {
            TIMImageElem imageElem = (TIMImageElem) elem;
            List<TIMImage> imageList = imageElem.getImageList();
            for (int i = 0; i < imageList.size(); i++) {
                TIMImage image = imageList.get(i);
                if (image.getType() == type) {
                    return image;
                }
            }
        }
        return null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only results with RESULT_OK are handled. Cancelled screens change nothing, including the
        // multi-select state.
        if(resultCode == Activity.RESULT_OK){
            Log.i("sendMsg", "requestCode:" + requestCode);
            switch (requestCode){

                case REQ_CERTIFICATE://奖状
                    // The certificate screen returns the certificate under BUNDLE and the students
                    // under BUNDLE_USER. With students A, B and C, the text reads
                    // "恭喜以下3位同学荣获《title》奖状" and the names line reads "获奖名单：A、B、C". The first name
                    // has no separator and each later one is preceded by "、"; both strings go into
                    // one message.
                    CertificateOfMerit certificateOfMerit = (CertificateOfMerit) data.getSerializableExtra(ConstantsUtil.BUNDLE);
                    List<User> students = (List<User>) data.getSerializableExtra(ConstantsUtil.BUNDLE_USER);
                    String content = "恭喜以下" + students.size() + "位同学荣获《" + certificateOfMerit.getTitle() + "》奖状";

                    String studentNames = "获奖名单：";
                    for (int i = 0; i < students.size(); i++) {
                        if(i == 0){
                            studentNames += students.get(i).getName();
                        }else{
                            studentNames += "、" + students.get(i).getName();
                        }
                    }

                    MessageInfo certificateMessage = certificateOfMerit.getTimMessage(content, studentNames);
                    mChatLayout.sendMessage(certificateMessage, false);
                    // The soft keyboard is hidden after sending the certificate only; the other
                    // result branches leave it as it is.
                    mChatLayout.getInputLayout().hideSoftInput();
                    break;
                case POINT_PACKAGE://点数包
                    PointPackage pointPackage = (PointPackage) data.getSerializableExtra(ConstantsUtil.BUNDLE);
                    // The chosen package converts itself into a message that is sent into this
                    // chat.
                    MessageInfo pointPackageMessage = pointPackage.getTimMessage();
                    mChatLayout.sendMessage(pointPackageMessage, false);
                    break;
                case CHOOSE_COURSE: //推送课程
                    List<Course> courses = (List<Course>) data.getSerializableExtra(ConstantsUtil.BUNDLE);;
                    // Each chosen course becomes its own message, sent in list order; a null list
                    // sends nothing.
                    if(courses != null){
                        for (Course course : courses) {
                            MessageInfo courseMessage = course.getCourseMessage();
                            mChatLayout.sendMessage(courseMessage, false);
                        }
                    }
                    break;

                case REQ_FORWARD:
                    List<ChatInfo> chatInfos = (List<ChatInfo>) data.getSerializableExtra(ConstantsUtil.BUNDLE);;
                    // A new TIMMessage is made for each forwarded message in each target
                    // conversation, and copyFrom fills it before it is sent. If copyFrom fails, that
                    // message is skipped with a failure toast and the loop goes on.
                    if(chatInfos != null && forwardMessageList != null && forwardMessageList.size() > 0){
                        for (ChatInfo info : chatInfos) {
                            // Conversations are looked up by the type and id of each chosen
                            // target, so one-to-one and group targets can be mixed in one forward.
                            TIMConversation conversation = TIMManager.getInstance().getConversation(info.getType(), info.getId());
                            for (MessageInfo messageInfo : forwardMessageList) {
                                TIMMessage message = new TIMMessage();
                                TIMMessage tim = messageInfo.getTIMMessage();
                                if(!message.copyFrom(tim)) {
                                    ToastUtil.toastShortMessage("转发失败");
                                    continue;
                                }
                                conversation.sendMessage(message, new TIMValueCallBack<TIMMessage>() {
                                    @Override
                                    public void onError(int code, String desc) {
                                        ToastUtil.toastShortMessage("转发失败");
                                        Log.d("forwardMessage", "send message failed. code: " + code + " errmsg: " + desc);
                                    }
                                    @Override
                                    public void onSuccess(TIMMessage msg) {
                                        // The success toast appears only when a single message was
                                        // forwarded; multi-message forwards show only failure
                                        // toasts. With one message and two target chats, it shows
                                        // once for each successful send.
                                        if (forwardMessageList.size() == 1) {
                                            ToastUtil.toastShortMessage("转发成功");
                                        }
                                    }
                                });
                            }
                        }
                    }

                    // Multi-select is left and the input restored whether or not anything was
                    // forwarded.
                    mChatLayout.getMessageLayout().setCheckVisibility(View.GONE);
                    mChatLayout.setMultiOperateVisibility(View.GONE);
                    mChatLayout.getInputLayout().setVisibility(View.VISIBLE);
                    break;


            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Actions are added only when init ran, that is, when a conversation was passed in the
        // arguments.
        if (mChatLayout != null) {
            addAction();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops any voice playback so it does not continue while the screen is not in the
        // foreground.
        AudioPlayer.getInstance().stopPlay();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.chat_fragment;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mChatLayout != null) {
            // Leaves the chat through the layout only when it was created, then releases the
            // broadcast receiver registered in initView.
            mChatLayout.exitChat();
        }
        //注销快照点数包接收器
        SnapPointPackageReceiver.unregister(getActivity(), snapPointPackageReceiver);
    }

}
