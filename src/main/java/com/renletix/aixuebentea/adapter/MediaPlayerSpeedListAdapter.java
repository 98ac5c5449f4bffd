/*
 * Lists playback speed strings with an "X" suffix and colours the one that matches the current
 * speed; setSelectSpeed changes the match and redraws the list.
 */
package com.renletix.aixuebentea.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renletix.aixuebentea.R;

import java.util.List;

/**
 * Playback speeds ("1.5", "1.0" …) shown as "1.5X"; the speed now in use is highlighted.
 */
public class MediaPlayerSpeedListAdapter extends BaseListAdapter<String> {
    /**
     * Starts at "1.0", so normal speed is highlighted until another speed is set.
     */
    private String selectSpeed = "1.0";

    public MediaPlayerSpeedListAdapter(Context context, List<String> data) {
        super(context, data);
    }

    public void setSelectSpeed(String selectSpeed) {
        this.selectSpeed = selectSpeed;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.mediaplayer_speed_list_item, parent, false);
        }
        TextView tvSpeed = (TextView) convertView.findViewById(R.id.tvSpeed);
        String speed = getItem(position);
        tvSpeed.setText(speed + "X");
        // Matching is plain string equality: with items "1.5" and "1.0" and selectSpeed "1.0",
        // only the second row is selected, and "1" would match neither.
        boolean selected = speed != null && speed.equals(selectSpeed);
        tvSpeed.setSelected(selected);
        tvSpeed.setTextColor(mContext.getResources().getColor(selected ? R.color.main_color : R.color.white));
        return convertView;
    }
}
