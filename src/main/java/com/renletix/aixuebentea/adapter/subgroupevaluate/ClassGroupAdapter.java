/*
 * Shows each class group with its current score and lets the user change that score from a popup.
 * A group's score is stored as an index, its position, into scoreList. Tapping the score area
 * marks the current choice in scoreItemList, and picking an item stores that item's index back on
 * the group before the list redraws. Because one list is read by index and the other by title,
 * they are expected to be in the same order with matching titles.
 */
package com.renletix.aixuebentea.adapter.subgroupevaluate;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.model.subgroupevaluate.ClassGroup;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.adapter.simple.AdapterItem;
import com.xuexiang.xui.adapter.simple.XUISimpleAdapter;
import com.xuexiang.xui.widget.popupwindow.popup.XUISimplePopup;

import java.util.ArrayList;
import java.util.List;

public class ClassGroupAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private List<ClassGroup> data = new ArrayList<>();
    private List<String> scoreList = new ArrayList<>();
    /**
     * Shared by every row's popup, so an icon set for one row stays until the next click clears
     * it.
     */
    List<AdapterItem> scoreItemList = new ArrayList<>();

    public ClassGroupAdapter(Context context, List<ClassGroup> data, List<String> scoreList, List<AdapterItem> scoreItemList) {
        this.context = context;
        this.data = data;
        this.scoreList = scoreList;
        this.scoreItemList = scoreItemList;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // Yields the list size, which is 0 for an empty list. getItem likewise returns null only
        // when the list is empty, and otherwise needs position to be in range.
        return this.data.isEmpty() ? 0 : this.data.size();
    }

    @Override
    public Object getItem(int position) {
        return this.data.isEmpty() ? null : this.data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder mViewHolder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.class_group_item, null);
            mViewHolder = new ViewHolder(convertView);
            convertView.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewHolder) convertView.getTag();
        }
        final ClassGroup info = data.get(position);
        mViewHolder.text.setText(info.getName());

        // info.getPosition() must be a valid index into scoreList; with scores ["A","B","C"],
        // position 2 shows "C".
        final String score = scoreList.get(info.getPosition());
        mViewHolder.tvScore.setText(scoreList.get(info.getPosition()));
        mViewHolder.llScore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            // All icons are cleared first because scoreItemList is reused across rows. Then only
            // the item whose title equals this group's score gets the selected mark; an empty
            // score marks nothing.
            for (AdapterItem item : scoreItemList) {
                item.setIcon(null);
                if (StringUtil.isNotEmpty(score) && score.equals(item.getTitle())) {
                    item.setIcon(context.getResources().getDrawable(R.drawable.score_selected));
                }
            }

                final XUISimplePopup popup = new XUISimplePopup<>(context, scoreItemList);
                popup.create(0, new XUISimplePopup.OnPopupItemClickListener() {
                    @Override
                    public void onItemClick(XUISimpleAdapter adapter, AdapterItem item, int position) {
                        // Here position is the index of the picked popup item, not the row. It
                        // becomes the group's new scoreList index, and notifyDataSetChanged shows
                        // the new score.
                        info.setPosition(position);
                        notifyDataSetChanged();
                    }
                }).setHasDivider(true).show(v);
            }
        });

        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.llBg)
        LinearLayout llBg;
        @Bind(R.id.text)
        TextView text;
        @Bind(R.id.tvScore)
        TextView tvScore;
        @Bind(R.id.llScore)
        LinearLayout llScore;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
