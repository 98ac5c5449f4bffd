/*
 * Edits an ordered list of audio task content items in place. Each row shows a one-based number
 * and an editable text whose changes are written straight into that row's item. Its controls
 * insert an empty item after it, swap its text with a neighbour, or remove it. Every edit changes
 * the shared mListData and then calls notifyDataSetChanged, so rows are rebuilt and their
 * listeners are bound again to the new positions.
 */
package com.renletix.aixuebentea.adapter.audiotask;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.BaseListAdapter;
import com.renletix.aixuebentea.model.audiotask.AudioTaskContent;
import com.renletix.aixuebentea.ui.widget.ExtendedEditText;

import java.util.List;

public class AudioTaskContentListAdapter extends BaseListAdapter<AudioTaskContent> {

    public AudioTaskContentListAdapter(Context context, List<AudioTaskContent> l) {
        super(context, l);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        final ViewHolder viewHolder;

        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.audio_task_content_list_item, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }
        else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        AudioTaskContent info = getItem(position);

        viewHolder.tvNumber.setText((position + 1) + ".");

        // Order matters here: watchers left from the item this recycled row showed earlier must be
        // removed before setText, otherwise their afterTextChanged would copy this item's text
        // into that earlier item.
        viewHolder.mleReplyContent.clearTextChangedListeners();
        viewHolder.mleReplyContent.setText(info.getContent());
        viewHolder.mleReplyContent.addTextChangedListener(new MyTextWatcher(info));

        viewHolder.tvAdd.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                AudioTaskContent content = new AudioTaskContent();
                // Inserts a new empty item directly below this row; for position 2 the new item
                // lands at index 3, and the item that was at index 3 moves down to index 4.
                mListData.add(position + 1, content);
                notifyDataSetChanged();
            }

        });

        viewHolder.tvUp.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The first row has no row above it, so up does nothing there; otherwise the texts
                // of rows position-1 and position are exchanged.
                if (position == 0) {
                    return;
                }
                change(mListData.get(position - 1), mListData.get(position));
            }

        });

        viewHolder.tvDown.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The last row has no row below it, so down does nothing there.
                if (position == mListData.size() - 1) {
                    return;
                }
                change(mListData.get(position + 1), mListData.get(position));
            }

        });

        viewHolder.tvRemove.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mListData.remove(position);
                notifyDataSetChanged();
            }

        });

        return convertView;
    }

    /**
     * Swaps only the content strings of the two items, not the items themselves, so their other
     * fields stay where they are; rows "a" and "b" become "b" and "a". It then refreshes the list.
     */
    private void change(AudioTaskContent source, AudioTaskContent target) {
        String content = source.getContent();
        source.setContent(target.getContent());
        target.setContent(content);
        notifyDataSetChanged();
    }

    static class ViewHolder {

        @Bind(R.id.tvNumber)
        TextView tvNumber;
        @Bind(R.id.mleReplyContent)
        ExtendedEditText mleReplyContent;
        @Bind(R.id.tvAdd)
        TextView tvAdd;
        @Bind(R.id.tvUp)
        TextView tvUp;
        @Bind(R.id.tvDown)
        TextView tvDown;
        @Bind(R.id.tvRemove)
        TextView tvRemove;
        private int position = 0;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        public void setPosition(int position) {
            this.position = position;
        }

    }

    /**
     * Holds one item reference per watcher, so each edit in a row's editor overwrites that item's
     * content with the full current text.
     */
    public class MyTextWatcher implements TextWatcher {

        private AudioTaskContent audioTaskContent;

        public MyTextWatcher(AudioTaskContent audioTaskContent) {
            this.audioTaskContent = audioTaskContent;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            audioTaskContent.setContent(s.toString());
        }

    }

}
