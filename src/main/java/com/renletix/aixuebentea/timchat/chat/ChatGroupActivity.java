/*
 * Shows the user's group list and hands the group the user picks back to the activity that started
 * this screen. initView sets up the title bar, ties the empty-text view to list changes, loads the
 * groups and then waits for a tap. A tap opens a yes/no dialog. Yes puts a one-element list of
 * ChatInfo into the result under ConstantsUtil.BUNDLE and finishes. No only closes the dialog, so
 * the user can pick again.
 */
package com.renletix.aixuebentea.timchat.chat;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.tencent.imsdk.TIMConversationType;
import com.tencent.qcloud.tim.uikit.base.ITitleBarLayout;
import com.tencent.qcloud.tim.uikit.component.TitleBarLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.contact.ContactItemBean;
import com.tencent.qcloud.tim.uikit.modules.contact.ContactListView;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.ui.base.BaseActivity;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.xuexiang.xui.widget.dialog.DialogLoader;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ChatGroupActivity extends BaseActivity {
    @Bind(R.id.titleBarLayout)
    TitleBarLayout titleBarLayout;
    @Bind(R.id.group_list)
    ContactListView mListView;
    @Bind(R.id.tvEmpty)
    TextView tvEmpty;

    /**
     * The context is cast to Activity, so passing any other kind of Context throws
     * ClassCastException. The caller gets the picked group back in onActivityResult under this
     * requestCode.
     */
    public static void actionStartForResult(Context context, int requestCode) {
        Intent intent = new Intent(context, ChatGroupActivity.class);
        ((Activity)context).startActivityForResult(intent, requestCode);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.chat_group_activity;
    }

    @Override
    protected void initView(Bundle bundle) {
        initTitleBar();
        // The change listener is set before loadDataSource, so a change reported while the groups
        // load already reaches the empty-view toggle.
        mListView.setOnContactChangeListener(
                new ContactListView.IOnContactChangeListener() {
                    @Override
                    public void onContactChange() {
                        setEmptyViewVisibility();
                    }
                });
        mListView.loadDataSource(ContactListView.DataSource.GROUP_LIST);
        mListView.setOnItemClickListener(new ContactListView.OnItemClickListener() {
            @Override
            public void onItemClick(int position, ContactItemBean contact) {
                // The display name falls back from remark to nickname to id. For example, an empty
                // remark with nickname "A" gives "A", and a contact with neither uses its id.
                String name = contact.getId();
                if(!TextUtils.isEmpty(contact.getRemark())) {
                    name = contact.getRemark();
                }
                else if(!TextUtils.isEmpty(contact.getNickname())) {
                    name = contact.getNickname();
                }
                // The chat is always typed as Group because this list holds only groups. The id
                // stays the contact id even when the shown name comes from the remark or nickname.
                final ChatInfo chatInfo = new ChatInfo();
                chatInfo.setType(TIMConversationType.Group);
                chatInfo.setChatName(name);
                chatInfo.setId(contact.getId());
                // The prompt is "发送给" followed by the chosen name, with the app's yes and no
                // strings as the two buttons.
                DialogLoader.getInstance().showConfirmDialog(
                        mContext, "发送给" + name, mContext.getString(R.string.yes), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                Intent intent = new Intent();
                                List<ChatInfo> chatInfoList = new ArrayList<>();
                                chatInfoList.add(chatInfo);
                                // The list is cast to Serializable so the Serializable overload of
                                // putExtra is chosen, and the caller reads back a List of ChatInfo
                                // under the same key.
                                intent.putExtra(ConstantsUtil.BUNDLE, (Serializable) chatInfoList);
                                // setResult has to run before finish so the result reaches the
                                // caller.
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
    }

    /**
     * The left button runs the base class's onLeftClicked, and the right one shows a home icon
     * that calls onToHomeClicked.
     */
    private void initTitleBar(){
        titleBarLayout.setTitle("选择群聊", ITitleBarLayout.POSITION.MIDDLE);
        titleBarLayout.setRightIcon(R.drawable.home_icon);
        titleBarLayout.setOnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onLeftClicked();
            }
        });
        titleBarLayout.setOnRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onToHomeClicked();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The activity is added through the base class's addActivity on each resume and removed
        // once in onDestroy.
        addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        removeActivity(this);
    }

    /**
     * The empty text shows only when the adapter holds zero items and is hidden for any count
     * above zero. It runs on every change the list reports.
     */
    private void setEmptyViewVisibility() {
        if (mListView.getAdapter().getItemCount() == 0) {
            tvEmpty.setVisibility(View.VISIBLE);
        } else {
            tvEmpty.setVisibility(View.GONE);
        }
    }
}
