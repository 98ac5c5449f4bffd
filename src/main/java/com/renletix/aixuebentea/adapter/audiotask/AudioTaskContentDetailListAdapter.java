/*
 * Shows audio task content items as a read-only numbered list with one text line per item,
 * recycling rows through a ViewHolder stored in the view tag.
 */
package com.renletix.aixuebentea.adapter.audiotask;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.BaseListAdapter;
import com.renletix.aixuebentea.model.audiotask.AudioTaskContent;

import java.util.List;

public class AudioTaskContentDetailListAdapter extends BaseListAdapter<AudioTaskContent> {

    public AudioTaskContentDetailListAdapter(Context context, List<AudioTaskContent> l) {
        super(context, l);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder;

        // Inflating only when there is no recycled view, and otherwise reading the holder back
        // from the tag, avoids repeating the view lookups for each row.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.audio_task_content_detail_list_item, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }
        else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        AudioTaskContent info = getItem(position);

        // Numbers are one-based and follow the row position, not any field of the item: position 0
        // shows "1." and position 4 shows "5.".
        viewHolder.tvNumber.setText((position + 1) + ".");
        viewHolder.tvContent.setText(info.getContent());

        return convertView;
    }

    static class ViewHolder {

        @Bind(R.id.tvNumber)
        TextView tvNumber;
        @Bind(R.id.tvContent)
        TextView tvContent;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }

}
