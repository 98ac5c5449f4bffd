/*
 * Shows each LessonEbook as a list row with its name and a read button. getView reuses row views
 * through a ViewHolder stored as the view's tag, and tapping read opens WebViewActivity on the
 * ebook's preview page under the resource root URL.
 */
package com.renletix.aixuebentea.adapter.task;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.BaseListAdapter;
import com.renletix.aixuebentea.http.AppHttpClient;
import com.renletix.aixuebentea.model.lesson.LessonEbook;
import com.renletix.aixuebentea.ui.common.WebViewActivity;

import java.util.List;

public class TaskEbookListAdapter extends BaseListAdapter<LessonEbook> {
    public TaskEbookListAdapter(Context context, List<LessonEbook> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // A row is inflated only when there is no view to reuse. The holder is kept in the tag so
        // that reused rows skip the view lookups.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.task_ebook_list_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final LessonEbook info = getItem(position);
        holder.tvName.setText(info.getEbookName());
        // The listener is replaced on every bind so that a reused row opens the ebook at its
        // current position. For example, ebook id 42 opens the resource root followed by
        // /tea/ebook/preview/42?pageCount=1, titled with the ebook name.
        holder.tvRead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebViewActivity.actionStart(mContext, AppHttpClient.getResourceRootUrl() + "/tea/ebook/preview/" + info.getEbookId() + "?pageCount=1", info.getEbookName());
            }
        });
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.tvName)
        TextView tvName;
        @Bind(R.id.tvRead)
        TextView tvRead;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
