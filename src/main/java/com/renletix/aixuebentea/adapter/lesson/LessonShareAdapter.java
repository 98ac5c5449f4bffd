/*
 * Lists shared lessons, one row per Lesson, showing its name, content and interaction counts, last
 * edit time and owner, and lets the user open or copy each one. Tapping the name opens
 * LessonDetailActivity for that lesson. Tapping the copy button calls copy, which asks the server
 * for a copy. With the new id the server returns, it opens LessonActivity and broadcasts a list
 * refresh.
 */
package com.renletix.aixuebentea.adapter.lesson;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.BaseListAdapter;
import com.renletix.aixuebentea.http.AppHttpClient;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.lesson.Lesson;
import com.renletix.aixuebentea.ui.lesson.LessonActivity;
import com.renletix.aixuebentea.ui.lesson.LessonDetailActivity;
import com.renletix.aixuebentea.ui.lesson.receiver.LessonListRefreshReceiver;
import com.renletix.aixuebentea.utils.ImageViewUtil;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.widget.imageview.RadiusImageView;

import cz.msebera.android.httpclient.Header;

import java.util.List;

public class LessonShareAdapter extends BaseListAdapter<Lesson> {

    public LessonShareAdapter(Context context, List<Lesson> list) {
        super(context, list);

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Inflate and bind a holder only when there is no recycled row; otherwise the view's tag
        // already holds the holder made earlier.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.lesson_share_list_item,null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final Lesson lesson = getItem(position);
        holder.tvName.setText(lesson.getName());
        // Counts get fixed unit text appended, for example a content count of 3 becomes 3节内容.
        holder.tvContentCount.setText(lesson.getLessonItemContentCount() + "节内容");
        holder.tvActiveCount.setText(lesson.getLessonItemActiveCount()  + "节互动");
        holder.tvTime.setText("最后编辑 " + lesson.getModifyTimeStr());


        // The relative photo path is appended to the resource root URL. An empty path falls back
        // to the default drawable, so a reused row never shows another owner's photo.
        if (!StringUtil.isEmpty(lesson.getUserPhoto())) {

            ImageViewUtil.loadImage(mContext, AppHttpClient.getResourceRootUrl() + lesson.getUserPhoto(), holder.imgPhoto);
        }
        else {
            holder.imgPhoto.setImageResource(R.drawable.admin_photo);
        }
        holder.tvUserName.setText(lesson.getUserName());
        // Both listeners are replaced on every call so that each one captures this row's lesson.
        holder.tvCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                copy(lesson);
            }
        });
        holder.tvName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LessonDetailActivity.actionStart(mContext, lesson);
            }
        });
        return convertView;
    }

    /**
     * Posts the lesson's id to /Lesson/CopyLesson and expects a Long back. Nothing is opened or
     * broadcast unless onSuccess is called.
     */
    public void copy(final Lesson lesson) {
        RequestParams params = new RequestParams();
        params.put("id", lesson.getId());
        AppHttpClient.getHttpClient(mContext).post("/Lesson/CopyLesson", params, new HttpBaseHandler<Long>(mContext) {
            @Override
            public BaseResult<Long> getBaseResult(String data) {
                // The anonymous TypeReference keeps the full generic type BaseResult<Long>, so
                // fastjson can parse the nested data as a Long.
                return JSON.parseObject(data, new TypeReference<BaseResult<Long>>(){});
            }
            @Override
            public void onSuccess(final Long data, Header[] headers) {
                // Only the id and name are filled in: the id comes from the server and the name is
                // the source name with 复制版 appended. LessonActivity starts from this minimal
                // Lesson.
                Lesson copiedLesson = new Lesson();
                copiedLesson.setId(data);
                copiedLesson.setName(lesson.getName() + "复制版");
                LessonActivity.actionStart(mContext, copiedLesson);
                // Broadcasts through LessonListRefreshReceiver so that lesson lists can reload and
                // include the new copy.
                LessonListRefreshReceiver.sendBroadcast(mContext);
            }
        });
    }

    /**
     * The constructor binds these fields through LessonShareAdapter$ViewHolder$$ViewBinder.
     */
    static class ViewHolder {
        @Bind(R.id.imgPhoto)
        RadiusImageView imgPhoto;

        @Bind(R.id.tvName)
        TextView tvName;
        @Bind(R.id.tvContentCount)
        TextView tvContentCount;
        @Bind(R.id.tvActiveCount)
        TextView tvActiveCount;
        @Bind(R.id.tvTime)
        TextView tvTime;
        @Bind(R.id.tvCopy)
        TextView tvCopy;
        @Bind(R.id.tvUserName)
        TextView tvUserName;
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
