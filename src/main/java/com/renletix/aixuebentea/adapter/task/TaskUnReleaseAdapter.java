/*
 * Shows unreleased tasks as list rows with a name, a one-character subject badge, and edit and
 * delete actions. getView reuses rows through the holder stored in the view tag, and each row's
 * click listeners capture that row's Task and position. Edit opens TaskEditActivity for a result,
 * while delete first asks for confirmation. Once confirmed, delete posts the task id to the server
 * and, on success, drops the task from mListData and redraws the list.
 */
package com.renletix.aixuebentea.adapter.task;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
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
import com.renletix.aixuebentea.model.task.Task;
import com.renletix.aixuebentea.ui.task.TaskEditActivity;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.widget.dialog.DialogLoader;

import cz.msebera.android.httpclient.Header;

import java.util.List;

public class TaskUnReleaseAdapter extends BaseListAdapter<Task> {
    public TaskUnReleaseAdapter(Context context, List<Task> listData) {
        super(context, listData);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A row is inflated only when there is nothing to recycle, and its holder is kept in the
        // tag so recycled rows skip the id lookups.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.task_unrelease_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // info and position are captured by the listeners below, which are set again on every call
        // so a recycled row never acts on the task it showed before.
        final Task info = getItem(position);
        holder.tvName.setText(info.getName());
        // Only the first character of the subject name is shown, e.g. "Math" gives "M"; when
        // isNotEmpty rejects the name the badge is set to GONE so it takes no space.
        if (StringUtil.isNotEmpty(info.getSubjectName())) {
            holder.tvSubjectName.setText(info.getSubjectName().substring(0, 1));
            holder.tvSubjectName.setVisibility(View.VISIBLE);
        } else {
            holder.tvSubjectName.setVisibility(View.GONE);
        }
        holder.llEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TaskEditActivity.actionStartForResult(mContext, info, position, 1);
            }
        });
        holder.llDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is sent until the user confirms; the no button only closes the dialog.
                DialogLoader.getInstance().showConfirmDialog(
                    mContext,
                    mContext.getString(R.string.tip_delete_task),
                    mContext.getString(R.string.yes),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            delete(info);
                        }
                    },
                    mContext.getString(R.string.no),
                    new DialogInterface.OnClickListener(){
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }
                );
            }
        });
        return convertView;
    }

    /**
     * Deletes the task on the server by id; the local list changes only in onSuccess, so a request
     * that does not succeed leaves the row in place.
     */
    private void delete(final Task info) {
        RequestParams params = new RequestParams();
        params.put("id", info.getId());
        AppHttpClient.getHttpClient(mContext).post("/Task/Delete", params, new HttpBaseHandler<String>(mContext){

            @Override
            public BaseResult<String> getBaseResult(String content) {
                // Parses the response body as a BaseResult with a String payload, which onSuccess
                // does not use.
                return JSON.parseObject(content, new TypeReference<BaseResult<String>>() {});
            }

            @Override
            public void onSuccess(String data, Header[] headers) {
                // Removes the captured object rather than an index, so the right item goes even if
                // rows moved while the request was running; notifyDataSetChanged then redraws the
                // list.
                mListData.remove(info);
                notifyDataSetChanged();
            }
        });
    }

    static class ViewHolder {
        @Bind(R.id.tvName)
        TextView tvName;
        @Bind(R.id.tvSubjectName)
        TextView tvSubjectName;
        @Bind(R.id.llEdit)
        LinearLayout llEdit;
        @Bind(R.id.llDelete)
        LinearLayout llDelete;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
