/*
 * Shows an editable list of certificate titles, each row holding an EditText for the title and a
 * delete icon. Rows are recycled through a ViewHolder kept in the row's tag. The EditText's own
 * tag holds the row's current position, which the row's TextWatcher reads to write edited text
 * back into mListData. Tapping the delete icon removes that item and refreshes the list.
 */
package com.renletix.aixuebentea.timchat.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.BaseListAdapter;
import com.renletix.aixuebentea.timchat.model.CertificateOfMeritTitle;

import java.util.List;

/**
 * 荣誉证书奖状标题adapter
 *
 */
public class CertificateOfMeritTitleAdapter extends BaseListAdapter<CertificateOfMeritTitle> {
    public CertificateOfMeritTitleAdapter(Context context, List<CertificateOfMeritTitle> listData) {
        super(context, listData);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.certificate_of_merit_title_item, null);
            holder = new ViewHolder(convertView);
            // The position tag is set here and again on every reuse, so the watcher writes to the
            // item this row currently shows.
            holder.etTitle.setTag(position);
            convertView.setTag(holder);
            // Only freshly inflated rows get a watcher; a reused row keeps the one it already has.
            holder.etTitle.addTextChangedListener(new TitleTextWatcher(holder));
        } else {
            holder = (ViewHolder) convertView.getTag();
            holder.etTitle.setTag(position);
        }

        CertificateOfMeritTitle item = mListData.get(position);
        // setText also fires afterTextChanged, which stores the trimmed text back on the same
        // item. For example, a title " A " is saved as "A".
        holder.etTitle.setText(item.getTitle());

        holder.ivDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               // position is the one captured when the row was last bound; the listener is
               // replaced on each getView.
               mListData.remove(position);
               notifyDataSetChanged();
            }
        });

        return convertView;
    }

    private class TitleTextWatcher implements TextWatcher {
        ViewHolder holder = null;

        public TitleTextWatcher(ViewHolder holder) {
            this.holder = holder;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // The tag is read on each change rather than captured, because a recycled row may show
            // another position.
            int position = (int) holder.etTitle.getTag();
            mListData.get(position).setTitle(s.toString().trim());
        }
    }

    static class ViewHolder {
        @Bind(R.id.ivDel)
        ImageView ivDel;
        @Bind(R.id.etTitle)
        EditText etTitle;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
