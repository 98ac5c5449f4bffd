// Stand-in for TUIKit (com.tencent.qcloud.tim.uikit): views built in code over the local IM stand-in.
package com.tencent.qcloud.tim.uikit.modules.contact;

import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.qcloud.tim.uikit.utils.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of a contact list: a user's name with its id under it; with a selection listener set they carry
 * check boxes.
 */
public class ContactAdapter extends RecyclerView.Adapter<ContactAdapter.Holder> {
    private final ContactListView mListView;
    private final List<ContactItemBean> mData = new ArrayList<>();

    ContactAdapter(ContactListView listView) {
        mListView = listView;
    }

    void setData(List<ContactItemBean> data) {
        mData.clear();
        mData.addAll(data);
        notifyDataSetChanged();
    }

    public List<ContactItemBean> getData() {
        return mData;
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(parent);
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        final ContactItemBean bean = mData.get(position);
        final boolean selecting = mListView.getOnSelectChangedListener() != null;
        String name = bean.getDisplayName() == null ? "" : bean.getDisplayName();
        holder.name.setText(name);
        // TUIKit shows an avatar image in this place; this stub shows the first character of the
        // display name on the blue square built in the holder.
        holder.avatar.setText(name.length() > 0 ? name.substring(0, 1) : "");
        boolean user = !bean.isGroup() && !name.equals(bean.getId());
        holder.id.setText(user ? "ID：" + bean.getId() : "");
        holder.id.setVisibility(user ? View.VISIBLE : View.GONE);
        holder.check.setVisibility(selecting ? View.VISIBLE : View.GONE);
        holder.check.setChecked(bean.isSelected());
        holder.check.setEnabled(bean.isEnable());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selecting) {
                    if (!bean.isEnable()) {
                        return;
                    }
                    bean.setSelected(!bean.isSelected());
                    holder.check.setChecked(bean.isSelected());
                    mListView.getOnSelectChangedListener().onSelectChanged(bean, bean.isSelected());
                } else if (mListView.getOnItemClickListener() != null) {
                    mListView.getOnItemClickListener().onItemClick(holder.getAdapterPosition(), bean);
                }
            }
        });
    }

    static class Holder extends RecyclerView.ViewHolder {
        final CheckBox check;
        final TextView avatar;
        final TextView name;
        final TextView id;

        Holder(ViewGroup parent) {
            super(new LinearLayout(parent.getContext()));
            LinearLayout row = (LinearLayout) itemView;
            row.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
            row.setGravity(Gravity.CENTER_VERTICAL);
            int pad = ScreenUtil.getPxByDp(12);
            row.setPadding(pad, pad, pad, pad);
            check = new CheckBox(parent.getContext());
            check.setClickable(false);
            row.addView(check);
            avatar = new TextView(parent.getContext());
            avatar.setGravity(Gravity.CENTER);
            avatar.setTextColor(0xFFFFFFFF);
            GradientDrawable bg = new GradientDrawable();
            bg.setColor(0xFF5B9BD5);
            bg.setCornerRadius(ScreenUtil.getPxByDp(4));
            avatar.setBackground(bg);
            int size = ScreenUtil.getPxByDp(36);
            row.addView(avatar, new LinearLayout.LayoutParams(size, size));
            LinearLayout column = new LinearLayout(parent.getContext());
            column.setOrientation(LinearLayout.VERTICAL);
            column.setPadding(pad, 0, pad, 0);
            name = new TextView(parent.getContext());
            name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            name.setTextColor(0xFF000000);
            column.addView(name);
            id = new TextView(parent.getContext());
            id.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            id.setTextColor(0xFF999999);
            column.addView(id);
            row.addView(column, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
    }
}
