/*
 * Shows each Resource as a row with name, subject, a shared badge and an optional node name, and
 * adds two actions. Tapping the name opens LessonPlanDetailActivity for the resource id. The
 * download button posts the id to the server, joins the returned string to the resource root URL
 * and passes the result to DownloadUtil. Rows are recycled, with the ButterKnife holder kept in
 * the view's tag.
 */
package com.renletix.aixuebentea.adapter.count;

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
import com.renletix.aixuebentea.model.resource.Resource;
import com.renletix.aixuebentea.ui.resource.LessonPlanDetailActivity;
import com.renletix.aixuebentea.utils.DownloadUtil;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.widget.textview.supertextview.SuperButton;

import cz.msebera.android.httpclient.Header;

import java.util.List;

/**
 * 功能说明：教案列表数据适配器
 */
public class TeacherLessonPlanAdapter extends BaseListAdapter<Resource> {

    public TeacherLessonPlanAdapter(Context context, List<Resource> data) {
        super(context, data);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.teacher_lesson_plan_list_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Final so the name's click listener below can capture it.
        final Resource info = getItem(position);
        holder.tvCourseName.setText(info.getName());
        holder.tvSubjectName.setText(info.getSubjectName());
        if (info.isShare()) {
            holder.tvIsShare.setVisibility(View.VISIBLE);
        } else {
            holder.tvIsShare.setVisibility(View.GONE);
        }
        // The node name is set only when present; the GONE branch hides a value left on a recycled
        // row.
        if(StringUtil.isNotEmpty(info.getNodeName())) {
            holder.tvNodeName.setText(info.getNodeName());
            holder.tvNodeName.setVisibility(View.VISIBLE);
        }else {
            holder.tvNodeName.setVisibility(View.GONE);
        }

        // Listeners are replaced on every call, so a recycled row acts on the item it now shows.
        holder.tvCourseName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LessonPlanDetailActivity.actionStart(mContext, info.getId());
            }
        });

        holder.btnDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the position, not info, so download reads the item again from the current
                // list at click time.
                download(position);
            }
        });

        return convertView;
    }

    private void download(int position) {
        Resource info = getItem(position);
        RequestParams params = new RequestParams();
        params.put("id", info.getId());
        AppHttpClient.getHttpClient(mContext).post("/resource/download", params, new HttpBaseHandler<String>(mContext) {
            @Override
            public BaseResult<String> getBaseResult(String content) {
                // The anonymous TypeReference subclass keeps the generic argument at runtime, so
                // fastjson builds the data field as a String rather than an untyped value.
                return JSON.parseObject(content, new TypeReference<BaseResult<String>>() {
                });
            }

            @Override
            public void onSuccess(String data, Header[] headers) {
                // The root URL and data are joined with no separator added, so one of them must
                // supply the slash between them; the full URL goes to DownloadUtil.downloadOrOpen.
                DownloadUtil.downloadOrOpen(mContext, AppHttpClient.getResourceRootUrl() + data);
            }
        });
    }

    static class ViewHolder {
        @Bind(R.id.tvCourseName)
        TextView tvCourseName;
        @Bind(R.id.tvSubjectName)
        TextView tvSubjectName;
        @Bind(R.id.tvIsShare)
        TextView tvIsShare;
        @Bind(R.id.tvNodeName)
        TextView tvNodeName;
        @Bind(R.id.btnDownload)
        SuperButton btnDownload;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
