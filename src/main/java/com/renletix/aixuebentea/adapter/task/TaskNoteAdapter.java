/*
 * Renders each task note as a list row with the author's photo, text, name, creation time and,
 * when present, its attached files. Rows are recycled through a holder kept in the view tag. Every
 * field is set on each call, either filled or reset, so a reused row never shows the previous
 * note's photo or attachments.
 */
package com.renletix.aixuebentea.adapter.task;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.AttachFlowAdapter;
import com.renletix.aixuebentea.adapter.BaseListAdapter;
import com.renletix.aixuebentea.http.AppHttpClient;
import com.renletix.aixuebentea.model.task.TaskNote;
import com.renletix.aixuebentea.utils.ImageViewUtil;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.widget.imageview.RadiusImageView;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

public class TaskNoteAdapter extends BaseListAdapter<TaskNote> {

    public TaskNoteAdapter(Context context, List<TaskNote> list) {
        super(context, list);
    }

    /**
     * A row is inflated only when no recycled view is offered; otherwise the holder stored in its
     * tag supplies the already bound views.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.task_note_list_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        TaskNote item = getItem(position);

        // An empty photo path falls back to a bundled placeholder image, which also overwrites any
        // image left from a recycled row.
        if(StringUtil.isEmpty(item.getUserPhoto())){
            holder.rivPhoto.setImageResource(R.drawable.admin_photo);
        }else{
            // The stored photo path is appended directly to the resource root URL, so it must be a
            // suffix of that root.
            String url = AppHttpClient.getResourceRootUrl() + item.getUserPhoto();
            ImageViewUtil.loadImage(mContext, url, holder.rivPhoto);
        }

        holder.tvContent.setText(item.getContent());
        holder.tvUsername.setText(item.getUserName());
        holder.tvTime.setText(StringUtil.dateToString(item.getCreateTime()));

        // With at least one file, a new flow adapter is built for this note's list. With none, the
        // whole attachment block is hidden so a reused row does not keep earlier files.
        if(item.getFeedbackFileList().size() > 0){
            // The last argument false is passed through to the attachment adapter unchanged for
            // every note.
            AttachFlowAdapter attachFlowAdapter = new AttachFlowAdapter(mContext, item.getFeedbackFileList(), false);
            holder.tfNoteFile.setAdapter(attachFlowAdapter);
            holder.llNoteFile.setVisibility(View.VISIBLE);
        }else{
            holder.llNoteFile.setVisibility(View.GONE);
        }

        return convertView;
    }

    /**
     * Holds the note row's views; the constructor binds each annotated field against the inflated
     * row.
     */
    static class ViewHolder {
        @Bind(R.id.rivPhoto)
        RadiusImageView rivPhoto;
        @Bind(R.id.tvContent)
        TextView tvContent;
        @Bind(R.id.tvUsername)
        TextView tvUsername;
        @Bind(R.id.tvTime)
        TextView tvTime;
        @Bind(R.id.llNoteFile)
        LinearLayout llNoteFile;
        @Bind(R.id.tfNoteFile)
        TagFlowLayout tfNoteFile;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
