/*
 * Lists OfflineExam entries showing name, subject initial, number of students with scores, exam
 * time and creator, each row carrying four actions. Edit opens OfflineExamAddActivity, the student
 * count opens OfflineExamStudentActivity and the score button opens OfflineExamScoreActivity, each
 * given the row's exam. Delete first asks for confirmation, then posts the exam id to the server.
 * Only when that request succeeds is the exam removed from the shared mListData and the list
 * redrawn. Rows are recycled through the ViewHolder in the view tag, so texts and listeners are
 * set again on every call.
 */
package com.renletix.aixuebentea.adapter.offlineexam;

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
import com.renletix.aixuebentea.model.offlineexam.OfflineExam;
import com.renletix.aixuebentea.ui.offlineexam.OfflineExamAddActivity;
import com.renletix.aixuebentea.ui.offlineexam.OfflineExamScoreActivity;
import com.renletix.aixuebentea.ui.offlineexam.OfflineExamStudentActivity;
import com.xuexiang.xui.widget.dialog.DialogLoader;

import cz.msebera.android.httpclient.Header;

import java.util.List;

public class OfflineExamListAdapter extends BaseListAdapter<OfflineExam> {
    public OfflineExamListAdapter(Context context, List<OfflineExam> listData) {
        super(context, listData);
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.offlineexam_list_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final OfflineExam info = getItem(position);
        holder.tvName.setText(info.getName());
        // Only the first character of the subject name is shown, so "数学" displays "数";
        // substring(0, 1) needs a subject name of at least one character and throws on an empty
        // one.
        holder.tvSubjectName.setText("" + info.getSubjectName().substring(0, 1));
        holder.tvCount.setText("录入分数学生数：" + info.getStudentCount());
        holder.tvDate.setText("考试时间：" + info.getExamTimeStr());
        holder.tvUserName.setText("[" + info.getUserName() + "]");
        // Listeners are replaced on each call so a recycled row acts on the exam it now shows
        // rather than an earlier one.
        holder.tvEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                OfflineExamAddActivity.actionStart(mContext, info);
            }
        });
        holder.tvCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                OfflineExamStudentActivity.actionStart(mContext, info);
            }
        });
        holder.tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // "Yes" dismisses the dialog and then calls delete; "no" only dismisses, leaving
                // the list untouched.
                DialogLoader.getInstance().showConfirmDialog(mContext, "是否删除考试？", mContext.getString(R.string.yes), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                        delete(info);
                    }
                }, mContext.getString(R.string.no), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                });
            }
        });
        holder.tvScore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The row position travels with the exam to the score screen.
                OfflineExamScoreActivity.actionStart(mContext, info, position);
            }
        });
        return convertView;
    }

    /**
     * Sends the exam id under the "ids" key to /offlineexam/Delete. The list is changed only
     * inside onSuccess, so a request that does not succeed leaves the row where it is.
     */
    private void delete(final OfflineExam info) {
        RequestParams params = new RequestParams();
        params.put("ids", info.getId());
        AppHttpClient.getHttpClient(mContext).post("/offlineexam/Delete", params, new HttpBaseHandler<String>(mContext) {
            @Override
            public BaseResult<String> getBaseResult(String responseBody) {
                // The anonymous TypeReference keeps the generic argument, letting fastjson build a
                // BaseResult<String> from the response body.
                return JSON.parseObject(responseBody, new TypeReference<BaseResult<String>>(){});
            }

            @Override
            public void onSuccess(String result, Header[] headers) {
                // Removes the captured exam object from the shared list, then notifyDataSetChanged
                // makes the list view redraw without it.
                mListData.remove(info);
                notifyDataSetChanged();
            }
        });
    }

    /**
     * Row views looked up once in the constructor; tvEdit and tvDelete are clickable
     * LinearLayouts, the rest TextViews.
     */
    static class ViewHolder {
        @Bind(R.id.tvName)
        TextView tvName;
        @Bind(R.id.tvCount)
        TextView tvCount;
        @Bind(R.id.tvSubjectName)
        TextView tvSubjectName;
        @Bind(R.id.tvEdit)
        LinearLayout tvEdit;
        @Bind(R.id.tvDelete)
        LinearLayout tvDelete;
        @Bind(R.id.tvScore)
        TextView tvScore;
        @Bind(R.id.tvDate)
        TextView tvDate;
        @Bind(R.id.tvUserName)
        TextView tvUserName;
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
