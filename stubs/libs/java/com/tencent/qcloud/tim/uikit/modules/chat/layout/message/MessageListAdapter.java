// Stand-in for TUIKit (com.tencent.qcloud.tim.uikit): views built in code over the local IM stand-in.
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.imsdk.TIMConversationType;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.utils.DateTimeUtil;
import com.tencent.qcloud.tim.uikit.utils.FileUtil;
import com.tencent.qcloud.tim.uikit.utils.ScreenUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The chat's rows. Position 0 is the list header; message i is at position i + 1, and a row's
 * item type is its message type (MessageInfo.MSG_TYPE_*).
 */
public class MessageListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int MSG_TYPE_HEADER_VIEW = -99;

    private final MessageLayout mLayout;
    private final List<MessageInfo> mData = new ArrayList<>();
    private boolean mShowCheck;

    public MessageListAdapter(MessageLayout layout) {
        mLayout = layout;
    }

    void setData(List<MessageInfo> data) {
        mData.clear();
        mData.addAll(data);
        notifyDataSetChanged();
    }

    void add(MessageInfo info) {
        mData.add(info);
        notifyItemInserted(mData.size());
    }

    void remove(MessageInfo info) {
        int index = mData.indexOf(info);
        if (index >= 0) {
            mData.remove(index);
            notifyItemRemoved(index + 1);
        }
    }

    boolean contains(String msgId) {
        for (MessageInfo m : mData) {
            if (m.getId().equals(msgId)) {
                return true;
            }
        }
        return false;
    }

    List<MessageInfo> getData() {
        return mData;
    }

    void setShowCheck(boolean show) {
        mShowCheck = show;
        if (!show) {
            for (MessageInfo m : mData) {
                m.setChecked(false);
            }
        }
        notifyDataSetChanged();
    }

    public MessageInfo getItem(int position) {
        if (position <= 0 || position > mData.size()) {
            return null;
        }
        return mData.get(position - 1);
    }

    @Override
    public int getItemCount() {
        return mData.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return MSG_TYPE_HEADER_VIEW;
        }
        return mData.get(position - 1).getMsgType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == MSG_TYPE_HEADER_VIEW) {
            // The header here is a blank 8dp strip. TUIKit's header shows a loading indicator
            // while older messages are fetched.
            View header = new View(parent.getContext());
            header.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, ScreenUtil.getPxByDp(8)));
            return new RecyclerView.ViewHolder(header) {
            };
        }
        return new MessageHolder(parent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MessageHolder) {
            ((MessageHolder) holder).bind(mData.get(position - 1), position);
        }
    }

    /** One message row: check box, avatars on both sides, name and bubble. */
    class MessageHolder extends RecyclerView.ViewHolder implements ICustomMessageViewGroup {
        final LinearLayout row;
        final CheckBox check;
        final TextView leftAvatar;
        final TextView rightAvatar;
        final LinearLayout column;
        final TextView time;
        final TextView name;
        final FrameLayout content;

        MessageHolder(ViewGroup parent) {
            super(new LinearLayout(parent.getContext()));
            row = (LinearLayout) itemView;
            row.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
            int pad = ScreenUtil.getPxByDp(8);
            row.setPadding(pad, pad, pad, pad);
            check = new CheckBox(parent.getContext());
            check.setClickable(false);
            row.addView(check, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            leftAvatar = avatar(row);
            column = new LinearLayout(parent.getContext());
            column.setOrientation(LinearLayout.VERTICAL);
            column.setPadding(pad, 0, pad, 0);
            row.addView(column, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            time = new TextView(parent.getContext());
            time.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            time.setTextColor(0xFF999999);
            column.addView(time);
            name = new TextView(parent.getContext());
            name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            name.setTextColor(0xFF999999);
            column.addView(name);
            content = new FrameLayout(parent.getContext());
            column.addView(content, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            rightAvatar = avatar(row);
        }

        /**
         * Avatars here are coloured squares holding the sender's first letter, where TUIKit shows
         * the user's avatar picture.
         */
        private TextView avatar(LinearLayout parent) {
            TextView v = new TextView(parent.getContext());
            int size = ScreenUtil.getPxByDp(40);
            v.setGravity(Gravity.CENTER);
            v.setTextColor(0xFFFFFFFF);
            GradientDrawable bg = new GradientDrawable();
            bg.setColor(0xFF5B9BD5);
            bg.setCornerRadius(ScreenUtil.getPxByDp(4));
            v.setBackground(bg);
            parent.addView(v, new LinearLayout.LayoutParams(size, size));
            return v;
        }

        @Override
        public void addMessageContentView(View view) {
            content.removeAllViews();
            content.addView(view);
        }

        @Override
        public void hideUserName() {
            name.setVisibility(View.GONE);
        }

        void bind(final MessageInfo info, final int position) {
            final MessageLayout.OnItemClickListener listener = mLayout.getOnItemClickListener();
            check.setVisibility(mShowCheck ? View.VISIBLE : View.GONE);
            check.setChecked(info.isChecked());
            String who = TextUtils.isEmpty(info.getFromNickname()) ? info.getFromUser() : info.getFromNickname();
            String initial = TextUtils.isEmpty(who) ? "" : who.substring(0, 1);
            leftAvatar.setText(initial);
            rightAvatar.setText(initial);
            leftAvatar.setVisibility(info.isSelf() ? View.INVISIBLE : View.VISIBLE);
            rightAvatar.setVisibility(info.isSelf() ? View.VISIBLE : View.INVISIBLE);
            column.setGravity(info.isSelf() ? Gravity.END : Gravity.START);
            // Every row shows its time in this stub. TUIKit shows the time only when enough time
            // has passed since the previous message.
            time.setText(DateTimeUtil.getTimeFormatText(new Date(info.getMsgTime() * 1000)));
            boolean group = info.getTIMMessage() != null && info.getTIMMessage().getConversation() != null
                    && info.getTIMMessage().getConversation().getType() == TIMConversationType.Group;
            name.setVisibility(group && !info.isSelf() ? View.VISIBLE : View.GONE);
            name.setText(who);

            content.removeAllViews();
            content.setOnClickListener(null);
            content.setOnLongClickListener(null);
            if (info.getMsgType() == MessageInfo.MSG_TYPE_IMAGE) {
                ImageView image = new ImageView(content.getContext());
                image.setAdjustViewBounds(true);
                image.setMaxWidth(ScreenUtil.getPxByDp(150));
                image.setMaxHeight(ScreenUtil.getPxByDp(150));
                Bitmap bitmap = BitmapFactory.decodeFile(info.getDataPath());
                if (bitmap != null) {
                    image.setImageBitmap(bitmap);
                } else {
                    image.setImageURI(FileUtil.getUriFromPath(info.getDataPath()));
                }
                content.addView(image);
            } else if (info.getMsgType() == MessageInfo.MSG_TYPE_CUSTOM && mLayout.getOnCustomMessageDrawListener() != null) {
                mLayout.getOnCustomMessageDrawListener().onDraw(this, info);
            }
            if (content.getChildCount() == 0) {
                TextView text = new TextView(content.getContext());
                text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                text.setTextColor(0xFF000000);
                int p = ScreenUtil.getPxByDp(10);
                text.setPadding(p, p, p, p);
                GradientDrawable bubble = new GradientDrawable();
                bubble.setColor(info.isSelf() ? 0xFFC5E1F5 : 0xFFFFFFFF);
                bubble.setCornerRadius(ScreenUtil.getPxByDp(6));
                text.setBackground(bubble);
                text.setText(info.getExtra() == null ? "" : info.getExtra().toString());
                content.addView(text);
            }
            final View bubbleView = content.getChildAt(0);
            if (!bubbleView.hasOnClickListeners()) {
                bubbleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mShowCheck) {
                            toggle(info);
                        } else if (listener != null) {
                            listener.onMessageClick(v, position, info);
                        }
                    }
                });
            }
            bubbleView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (!mShowCheck && listener != null) {
                        listener.onMessageLongClick(v, position, info);
                    }
                    return true;
                }
            });
            View.OnClickListener avatarClick = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onUserIconClick(v, position, info);
                    }
                }
            };
            leftAvatar.setOnClickListener(avatarClick);
            rightAvatar.setOnClickListener(avatarClick);
            row.setOnClickListener(mShowCheck ? new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggle(info);
                }
            } : null);
            if (!mShowCheck) {
                row.setClickable(false);
            }
        }

        private void toggle(MessageInfo info) {
            info.setChecked(!info.isChecked());
            check.setChecked(info.isChecked());
        }
    }
}
