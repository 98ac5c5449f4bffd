/*
 * Fills a list with one row per student whose exam answers can be marked again, showing photo,
 * name, answer date, a message, and either a not-marked count or the correct rate. getView reuses
 * rows through the ViewHolder kept in each row's tag and binds one RedoMarkUser to it, choosing
 * the labels by status. Tapping a row's re-mark label opens LessonExamRedoMarkNewActivity for
 * result with the lesson item, that user and the row position, so the result can be matched back
 * to the row.
 */
package com.renletix.aixuebentea.adapter.lesson;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.http.AppHttpClient;
import com.renletix.aixuebentea.model.lesson.LessonItem;
import com.renletix.aixuebentea.model.paper.RedoMarkUser;
import com.renletix.aixuebentea.ui.lesson.LessonExamRedoMarkNewActivity;
import com.renletix.aixuebentea.utils.ImageViewUtil;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.widget.imageview.RadiusImageView;

import java.util.ArrayList;
import java.util.List;

public class LessonExamRedoMarkStudentListAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    /**
     * The constructor replaces this list with the caller's, so the adapter reads the caller's list
     * directly; that list must not be null, because getCount calls isEmpty on it.
     */
    private List<RedoMarkUser> data = new ArrayList<>();
    private LessonItem lessonItem;

    public LessonExamRedoMarkStudentListAdapter(Context context, List<RedoMarkUser> data, LessonItem lessonItem) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.data = data;
        this.lessonItem = lessonItem;
    }

    @Override
    public int getCount() {
        // An empty list gives 0, which is what size() would return anyway.
        return data.isEmpty() ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null only when the list is empty; otherwise a position outside the list throws
        // from List.get.
        return data.isEmpty() ? null : data.get(position);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Inflates a new row only when no recycled row is passed in; a reused row gets its
            // holder back through the tag set here.
            convertView = inflater.inflate(R.layout.redomark_student_list_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final RedoMarkUser info = data.get(position);
        // Photo paths are relative, so the resource root URL is put in front before loading. Rows
        // without a path get the default drawable, which also replaces a photo left over from a
        // recycled row.
        if (!StringUtil.isEmpty(info.getUserPhoto())) {
            ImageViewUtil.loadImage(context, AppHttpClient.getResourceRootUrl() + info.getUserPhoto(), holder.imgUser);
        } else {
            holder.imgUser.setImageResource(R.drawable.admin_photo);//默认头像
        }
        holder.tvName.setText(info.getUserName());
        holder.tvMsg.setText(info.getNumberMsg());
        // Status 1 shows the not-marked label with only the answer count and shows the mark icon.
        // Any other status shows the rate followed by the answered and right counts; for example,
        // 5 answered and 4 right gives 答5/对4.
        if (info.getStatus() == 1) {
            holder.tvRight.setText("未批阅（答"+info.getTotalCount()+"）");
            holder.imgMark.setVisibility(View.VISIBLE);
        } else {
            holder.tvRight.setText("正确率："+info.getRightRate()+"（答"+info.getTotalCount()+"/对"+info.getRightCount()+"）");
            holder.imgMark.setVisibility(View.GONE);
        }
        // This check is separate from the one above, so a status 2 row shows both the correct rate
        // and the re-mark label.
        if(info.getStatus() == 2){
            holder.tvReMark.setVisibility(View.VISIBLE);
        }else{
            holder.tvReMark.setVisibility(View.GONE);
        }
        holder.tvAnswerDate.setText("答题日期:"+info.getEndTimeMsg());

        // A new listener is set on every bind so that the captured info and position belong to the
        // row's current item, not to the item the recycled view first held.
        holder.tvReMark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LessonExamRedoMarkNewActivity.actionStartForResult(context,lessonItem,info,position);
            }
        });
        return convertView;
    }

    /**
     * Holds the row's views so they are looked up once per inflated row. Its ViewBinder fills the
     * fields when the constructor calls ButterKnife.bind.
     */
    static class ViewHolder {
        @Bind(R.id.imgPhoto)
        RadiusImageView imgUser;
        @Bind(R.id.tvName)
        TextView tvName;
        @Bind(R.id.tvAnswerDate)
        TextView tvAnswerDate;
        @Bind(R.id.imgMark)
        ImageView imgMark;
        @Bind(R.id.tvReMark)
        TextView tvReMark;
        @Bind(R.id.tvRight)
        TextView tvRight;
        @Bind(R.id.tvMsg)
        TextView tvMsg;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
