// Stand-in for TUIKit (com.tencent.qcloud.tim.uikit): views built in code over the local IM stand-in.
package com.tencent.qcloud.tim.uikit.modules.conversation;

import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationIconView;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;
import com.tencent.qcloud.tim.uikit.modules.conversation.interfaces.IConversationAdapter;
import com.tencent.qcloud.tim.uikit.utils.DateTimeUtil;
import com.tencent.qcloud.tim.uikit.utils.ScreenUtil;

import java.util.Date;
import java.util.HashSet;
import java.util.Set;

/**
 * Rows of the conversation list: avatar, title (a peer's name with its id under it), last message, time
 * and unread count; in check mode a box that selects the row.
 */
public class ConversationListAdapter extends RecyclerView.Adapter<ConversationListAdapter.Holder> implements IConversationAdapter {
    private ConversationProvider mProvider;
    private ConversationListLayout mListLayout;
    private boolean mShowCheck;
    private final Set<String> mChecked = new HashSet<>();

    void setListLayout(ConversationListLayout layout) {
        mListLayout = layout;
    }

    @Override
    public void setDataProvider(ConversationProvider provider) {
        mProvider = provider;
        provider.attach(this);
        notifyDataSetChanged();
    }

    @Override
    public ConversationInfo getItem(int position) {
        if (mProvider == null || position < 0 || position >= mProvider.getDataSource().size()) {
            return null;
        }
        return mProvider.getDataSource().get(position);
    }

    @Override
    public int getItemCount() {
        return mProvider == null ? 0 : mProvider.getDataSource().size();
    }

    @Override
    public void setShowCheck(boolean showCheck) {
        mShowCheck = showCheck;
        notifyDataSetChanged();
    }

    @Override
    public void clearCheck() {
        mChecked.clear();
        notifyDataSetChanged();
    }

    /** 1 for a one-to-one row whose title is the peer's name: it shows the peer's id under it. */
    @Override
    public int getItemViewType(int position) {
        ConversationInfo info = getItem(position);
        return info.isGroup() || info.getId().equals(info.getTitle()) ? 0 : 1;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(parent, viewType == 1);
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        final ConversationInfo info = getItem(position);
        holder.icon.setRadius(ScreenUtil.getPxByDp(mListLayout == null ? 5 : mListLayout.avatarRadius));
        holder.icon.setConversation(info);
        holder.title.setTextSize(TypedValue.COMPLEX_UNIT_SP, mListLayout == null ? 15 : mListLayout.topTextSize);
        holder.title.setText(info.getTitle());
        if (holder.id != null) {
            holder.id.setText("ID：" + info.getId());
        }
        holder.last.setTextSize(TypedValue.COMPLEX_UNIT_SP, mListLayout == null ? 13 : mListLayout.bottomTextSize);
        holder.last.setText(info.getLastMessage() == null || info.getLastMessage().getExtra() == null
                ? "" : info.getLastMessage().getExtra().toString());
        holder.time.setTextSize(TypedValue.COMPLEX_UNIT_SP, mListLayout == null ? 11 : mListLayout.dateTextSize);
        holder.time.setText(DateTimeUtil.getTimeFormatText(new Date(info.getLastMessageTime() * 1000)));
        if (info.getUnRead() > 0 && (mListLayout == null || !mListLayout.unreadDotDisabled)) {
            holder.unread.setVisibility(View.VISIBLE);
            holder.unread.setText(info.getUnRead() > 99 ? "99+" : String.valueOf(info.getUnRead()));
        } else {
            holder.unread.setVisibility(View.GONE);
        }
        holder.check.setVisibility(mShowCheck ? View.VISIBLE : View.GONE);
        holder.check.setChecked(mChecked.contains(info.getConversationId()));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = holder.getAdapterPosition();
                if (mShowCheck) {
                    boolean checked = !mChecked.contains(info.getConversationId());
                    if (checked) {
                        mChecked.add(info.getConversationId());
                    } else {
                        mChecked.remove(info.getConversationId());
                    }
                    holder.check.setChecked(checked);
                    if (mListLayout != null && mListLayout.getOnSelectChangedListener() != null) {
                        mListLayout.getOnSelectChangedListener().onSelectChanged(info, checked);
                    }
                } else if (mListLayout != null && mListLayout.getOnItemClickListener() != null) {
                    mListLayout.getOnItemClickListener().onItemClick(v, pos, info);
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (mListLayout != null && mListLayout.getOnItemLongClickListener() != null) {
                    mListLayout.getOnItemLongClickListener().OnItemLongClick(v, holder.getAdapterPosition(), info);
                    return true;
                }
                return false;
            }
        });
    }

    static class Holder extends RecyclerView.ViewHolder {
        final CheckBox check;
        final ConversationIconView icon;
        final TextView title;
        final TextView id;
        final TextView last;
        final TextView time;
        final TextView unread;

        Holder(ViewGroup parent, boolean peer) {
            super(new LinearLayout(parent.getContext()));
            LinearLayout row = (LinearLayout) itemView;
            row.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
            row.setGravity(Gravity.CENTER_VERTICAL);
            int pad = ScreenUtil.getPxByDp(12);
            row.setPadding(pad, pad, pad, pad);
            check = new CheckBox(parent.getContext());
            check.setClickable(false);
            row.addView(check);
            icon = new ConversationIconView(parent.getContext());
            int size = ScreenUtil.getPxByDp(44);
            row.addView(icon, new LinearLayout.LayoutParams(size, size));
            LinearLayout column = new LinearLayout(parent.getContext());
            column.setOrientation(LinearLayout.VERTICAL);
            column.setPadding(pad, 0, pad, 0);
            title = new TextView(parent.getContext());
            title.setTextColor(0xFF000000);
            title.setSingleLine(true);
            column.addView(title);
            id = peer ? new TextView(parent.getContext()) : null;
            if (id != null) {
                id.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                id.setTextColor(0xFF999999);
                column.addView(id);
            }
            last = new TextView(parent.getContext());
            last.setTextColor(0xFF999999);
            last.setSingleLine(true);
            column.addView(last);
            row.addView(column, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            LinearLayout side = new LinearLayout(parent.getContext());
            side.setOrientation(LinearLayout.VERTICAL);
            side.setGravity(Gravity.END);
            time = new TextView(parent.getContext());
            time.setTextColor(0xFF999999);
            side.addView(time);
            unread = new TextView(parent.getContext());
            unread.setTextColor(0xFFFFFFFF);
            unread.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            unread.setGravity(Gravity.CENTER);
            int p = ScreenUtil.getPxByDp(5);
            unread.setPadding(p, 0, p, 0);
            GradientDrawable dot = new GradientDrawable();
            dot.setColor(0xFFF44336);
            dot.setCornerRadius(ScreenUtil.getPxByDp(9));
            unread.setBackground(dot);
            side.addView(unread);
            row.addView(side);
        }
    }
}
