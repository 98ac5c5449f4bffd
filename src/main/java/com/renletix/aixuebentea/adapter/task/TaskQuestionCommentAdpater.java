/*
 * Lists the comments on one question, numbered from 1, with an optional attachment link and a
 * delete button on each row. getView refills a reused row from mListData and wires the attachment
 * and delete taps. deleteComment posts the comment's id to the server. Only after a successful
 * response does it remove that comment locally, refresh the list and broadcast the question id
 * with the new count.
 */
package com.renletix.aixuebentea.adapter.task;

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
import com.renletix.aixuebentea.boardcastreceiver.QuestionCommentCountReceiver;
import com.renletix.aixuebentea.http.AppHttpClient;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.task.TaskQuestionComment;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.DownloadUtil;
import com.renletix.aixuebentea.utils.StringUtil;
import com.renletix.aixuebentea.utils.TextViewUtil;

import cz.msebera.android.httpclient.Header;

import java.util.List;

public class TaskQuestionCommentAdpater extends BaseListAdapter<TaskQuestionComment> {

    public TaskQuestionCommentAdpater(Context context, List<TaskQuestionComment> mListData) {
        super(context, mListData);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if(convertView==null){
            convertView = mInflater.inflate(R.layout.question_comment_list_item,null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }
        final TaskQuestionComment info = mListData.get(position);
        // The number comes from position, so position 0 shows "1". After a deletion the rows below
        // move up and are renumbered on refresh.
        holder.tvIndex.setText(String.valueOf(position+1));
        holder.tvContent.setText(info.getContent());
        holder.tvUsername.setText(info.getUserName());
        holder.tvTime.setText(StringUtil.dateToString(info.getCreateTime()));
        // The attachment listener is set only when a file exists. When there is none, the view is
        // gone, so any listener left from an earlier item cannot be tapped.
        if(StringUtil.isNotEmpty(info.getAttachFile())){
            holder.tvFile.setVisibility(View.VISIBLE);
            holder.tvFile.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The stored attachment path is appended to the resource root URL, the same
                    // way the question adapters build photo URLs.
                    DownloadUtil.downloadOrOpen(mContext, AppHttpClient.getResourceRootUrl() + info.getAttachFile());
                }
            });
            TextViewUtil.setCompoundDrawable(mContext, holder.tvFile, info.getAttachFile());
        }else{
            holder.tvFile.setVisibility(View.GONE);
        }
        // Captures the bound position; deleteComment turns it into an item only when the tap
        // happens.
        holder.tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteComment(position);
            }
        });
        return convertView;
    }

    /**
     * The comment is looked up by position before the request is sent. On success it is removed by
     * object, so removal still hits the right item if positions shifted while the request ran.
     */
    public void deleteComment(final int position){
        final TaskQuestionComment info = getItem(position);
        String url = "/Task/DeleteTaskQuestionComment";
        RequestParams params = new RequestParams();
        params.put("id", info.getId());
        AppHttpClient.getHttpClient(mContext).post(url, params, new HttpBaseHandler<String>(mContext) {
            @Override
            public BaseResult<String> getBaseResult(String content) {
                // Parses the response body as a BaseResult with a String payload for
                // HttpBaseHandler.
                return JSON.parseObject(content, new TypeReference<BaseResult<String>>(){});
            }

            @Override
            public void onSuccess(String content, Header[] headers) {
                super.onSuccess(content, headers);
                CommonUtils.showToast("操作成功");
                // Removes the deleted item itself, so the row vanishes before the rebind.
                mListData.remove(info);
                notifyDataSetChanged();
                // getCount is read after the removal, so the broadcast carries the number of
                // comments left after this deletion.
                QuestionCommentCountReceiver.sendBroadcast(mContext, info.getQuestionId(), getCount());
            }
        });
    }

    /**
     * Holds the six row widgets bound by ButterKnife in the constructor. It is created once per
     * inflated row and reused through the row tag.
     */
    static class ViewHolder {
        @Bind(R.id.tvIndex)
        TextView tvIndex;
        @Bind(R.id.tvContent)
        TextView tvContent;
        @Bind(R.id.tvUsername)
        TextView tvUsername;
        @Bind(R.id.tvTime)
        TextView tvTime;
        @Bind(R.id.tvFile)
        TextView tvFile;
        @Bind(R.id.tvDelete)
        TextView tvDelete;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
