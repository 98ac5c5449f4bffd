/*
 * Shows each TaskExam as a numbered row with the student's answer, the marking result, links to
 * the correct and the student's result files, and mark-right and mark-wrong buttons. getView
 * resets every conditional view state because rows are reused. A file link either downloads an
 * image and passes its local path to the IOnImageClickListener given to setListener, or falls back
 * to DownloadUtil.downloadOrOpen. The mark buttons call mark on the Context cast to
 * TaskExamDetailActivity, so the adapter must be built with that activity as its context.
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
import com.renletix.aixuebentea.model.task.TaskExam;
import com.renletix.aixuebentea.ui.task.TaskExamDetailActivity;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.DownloadUtil;
import com.renletix.aixuebentea.utils.StringUtil;

import java.util.List;

public class TaskExamAdapter extends BaseListAdapter<TaskExam> {
    /**
     * Receives the local paths of downloaded images. While it is null, image files go through
     * downloadOrOpen like any other file.
     */
    private IOnImageClickListener listener;
    /**
     * Decides whether rows whose type is not 1 show the mark buttons. It stays true unless the
     * three-argument constructor passes false.
     */
    private boolean isEdit = true;

    public TaskExamAdapter(Context context, List<TaskExam> list) {
        super(context, list);
    }

    public TaskExamAdapter(Context context, List<TaskExam> list, boolean isEdit) {
        super(context, list);
        this.isEdit = isEdit;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.task_exam_list_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final TaskExam item = getItem(position);
        // Numbering follows the position, so position 0 shows "1.".
        holder.tvNo.setText(String.valueOf(position + 1) + ".");
        // Type 1 rows show the student's answer and the correct answer and never show the mark
        // buttons. Other types hide both texts and show the buttons only in edit mode.
        if (item.getType() == 1) {
            holder.tvAnswer.setText(item.getResult());
            holder.tvAnswer.setVisibility(View.VISIBLE);
            holder.tvRight.setText("正确答案：" + item.getRightResult());
            holder.tvRight.setVisibility(View.VISIBLE);
            holder.tvSetRight.setVisibility(View.GONE);
            holder.tvSetError.setVisibility(View.GONE);
        } else {
            holder.tvAnswer.setVisibility(View.GONE);
            holder.tvRight.setVisibility(View.GONE);
            if (isEdit) {
                holder.tvSetRight.setVisibility(View.VISIBLE);
                holder.tvSetError.setVisibility(View.VISIBLE);
            } else {
                holder.tvSetRight.setVisibility(View.GONE);
                holder.tvSetError.setVisibility(View.GONE);
            }
        }
        // Selection is cleared first so that a reused row does not keep the previous item's mark
        // when isRight is empty.
        holder.tvSetRight.setSelected(false);
        holder.tvSetError.setSelected(false);
        if (StringUtil.isNotEmpty(item.getIsRight())) {
            // isRight is upper-cased before the comparison, so "true" counts as right. Any other
            // non-empty value, such as "false" or "0", counts as wrong.
            if ("TRUE".equals(item.getIsRight().toUpperCase())) {
                holder.tvResult.setText("√");
                holder.tvSetError.setSelected(false);
                holder.tvSetRight.setSelected(true);
            } else {
                holder.tvResult.setText("×");
                holder.tvSetRight.setSelected(false);
                holder.tvSetError.setSelected(true);
            }
            holder.tvResult.setVisibility(View.VISIBLE);
        } else {
            holder.tvResult.setVisibility(View.GONE);
        }
        if (StringUtil.isNotEmpty(item.getRightResultFile())) {
            holder.tvResultFile.setVisibility(View.VISIBLE);
            holder.tvResultFile.setOnClickListener(new View.OnClickListener() {//正确结果
                @Override
                public void onClick(View v) {
                    // Image files are downloaded first. On success the listener gets the download
                    // directory joined with the name that DownloadUtil.getFileName derives from
                    // the file path, with isStudentFile false.
                    if (CommonUtils.isImg(item.getRightResultFile()) && listener != null) {
                        DownloadUtil.download(mContext, AppHttpClient.getResourceRootUrl() + item.getRightResultFile(), new DownloadUtil.OnDownloadSuccess() {
                            @Override
                            public void onSuccess() {
                                String filePath = CommonUtils.getDownloadPath() + '/' + DownloadUtil.getFileName(item.getRightResultFile());
                                listener.onClick(item, filePath, false);
                            }
                        });
                    }else {
                        DownloadUtil.downloadOrOpen(mContext, AppHttpClient.getResourceRootUrl() + item.getRightResultFile());
                    }
                }
            });
        } else {
            holder.tvResultFile.setVisibility(View.GONE);
        }
        if (StringUtil.isNotEmpty(item.getResultFile())) {
            holder.tvStuResultFile.setVisibility(View.VISIBLE);
            holder.tvStuResultFile.setOnClickListener(new View.OnClickListener() {//学生结果
                @Override
                public void onClick(View v) {
                    // Same flow as the correct-answer link, but for the student's file, so the
                    // listener receives isStudentFile true.
                    if (CommonUtils.isImg(item.getResultFile()) && listener != null) {
                        DownloadUtil.download(mContext, AppHttpClient.getResourceRootUrl() + item.getResultFile(), new DownloadUtil.OnDownloadSuccess() {
                            @Override
                            public void onSuccess() {
                                String filePath = CommonUtils.getDownloadPath() + '/' + DownloadUtil.getFileName(item.getResultFile());
                                listener.onClick(item, filePath, true);
                            }
                        });
                    } else {
                        DownloadUtil.downloadOrOpen(mContext, AppHttpClient.getResourceRootUrl() + item.getResultFile());
                    }
                }
            });
        } else {
            holder.tvStuResultFile.setVisibility(View.GONE);
        }
        // Both mark buttons are rebound on every call with this row's item. The cast fails if the
        // adapter's context is not a TaskExamDetailActivity.
        holder.tvSetRight.setOnClickListener(new View.OnClickListener() {//正确
            @Override
            public void onClick(View v) {
                ((TaskExamDetailActivity) mContext).mark(item, true);
            }
        });
        holder.tvSetError.setOnClickListener(new View.OnClickListener() {//错误
            @Override
            public void onClick(View v) {
                ((TaskExamDetailActivity) mContext).mark(item, false);
            }
        });
        return convertView;
    }

    /**
     * Click handlers read the field when they run, so a listener set after rows exist still
     * applies to them.
     */
    public void setListener(IOnImageClickListener listener) {
        this.listener = listener;
    }

    static class ViewHolder {
        @Bind(R.id.tvNo)
        TextView tvNo;
        @Bind(R.id.tvResult)
        TextView tvResult;
        @Bind(R.id.tvAnswer)
        TextView tvAnswer;
        @Bind(R.id.tvRight)
        TextView tvRight;
        @Bind(R.id.tvResultFile)
        TextView tvResultFile;
        @Bind(R.id.tvStuResultFile)
        TextView tvStuResultFile;
        @Bind(R.id.tvSetError)
        TextView tvSetError;
        @Bind(R.id.tvSetRight)
        TextView tvSetRight;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Receives the exam item, the local path of the downloaded image, and whether the image is the
     * student's file (true) or the correct result file (false).
     */
    public interface IOnImageClickListener {
        public void onClick(TaskExam taskExam, String filePath, boolean isStudentFile);
    }
}
