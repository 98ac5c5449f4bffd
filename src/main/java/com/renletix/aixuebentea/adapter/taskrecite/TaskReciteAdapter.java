/*
 * Shows recitation tasks as list rows and wires each row's actions. Tapping the name opens the
 * task detail, and tapping the feedback area opens the feedback screen. The not-uploaded area
 * shows a dialog listing those students by group, with a button that copies the list. The more
 * icon opens a popup offering edit, student info and delete. Delete asks for confirmation, posts
 * the task id to the server, and on success removes the item from the backing list and redraws.
 */
package com.renletix.aixuebentea.adapter.taskrecite;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
import com.renletix.aixuebentea.model.taskrecite.TaskRecite;
import com.renletix.aixuebentea.model.taskrecite.TaskReciteNoUploadGroup;
import com.renletix.aixuebentea.ui.taskrecite.TaskReciteAddActivity;
import com.renletix.aixuebentea.ui.taskrecite.TaskReciteDetailActivity;
import com.renletix.aixuebentea.ui.taskrecite.TaskReciteFeedbackActivity;
import com.renletix.aixuebentea.ui.taskrecite.TaskReciteStudentActivity;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.adapter.simple.AdapterItem;
import com.xuexiang.xui.adapter.simple.XUISimpleAdapter;
import com.xuexiang.xui.widget.dialog.DialogLoader;
import com.xuexiang.xui.widget.popupwindow.popup.XUISimplePopup;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class TaskReciteAdapter extends BaseListAdapter<TaskRecite> {
    public TaskReciteAdapter(Context context, List<TaskRecite> dataList) {
        super(context, dataList);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.taskrecite_list_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The item is final because every click listener below captures it. The listeners are
        // replaced on each bind, so a recycled row always acts on its current item.
        final TaskRecite info = getItem(position);
        holder.tvName.setText(info.getName());
        // The badge shows only the first character of the subject name; for example, a subject
        // name "Math" shows "M". When the name is empty the badge is hidden with GONE, so it takes
        // no space.
        if (StringUtil.isNotEmpty(info.getSubjectName())) {
            holder.tvSubjectName.setText(info.getSubjectName().substring(0, 1));
            holder.tvSubjectName.setVisibility(View.VISIBLE);
        } else {
            holder.tvSubjectName.setVisibility(View.GONE);
        }
        holder.groupUser.setText(info.getGroupStuNames());
        holder.examTime.setText("授课时间：" + info.getExamTimeStr());
        // Shows marked count over feedback count; for example, markCount 3 and feedbackCount 5
        // display "3/5".
        holder.tvCount.setText(info.getMarkCount() + "/" + info.getFeedbackCount());
        // Appending "" turns the count into text. A bare int passed to setText would be taken as a
        // string resource id.
        holder.tvNoUploadCount.setText(info.getNoUploadCount() + "");

        //点击查看反馈
        holder.llQuestion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TaskReciteFeedbackActivity.actionStart(mContext, info);
            }
        });

        //点击未背诵学生
        holder.llNoUpload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The zero check uses the count field, not the group list, to decide between a
                // toast and the dialog.
                if (info.getNoUploadCount() == 0) {
                    CommonUtils.showToast("没有未背诵学生");
                } else {
                    // The builder is final because the copy button's listener reads the same text
                    // that the dialog displays.
                    final StringBuilder sb = new StringBuilder();
                    // Each group adds its name line, then its students joined by commas, then a
                    // blank line. For example, group "A" with users Li and Wang yields
                    // "A\nLi,Wang\n\n".
                    for (TaskReciteNoUploadGroup noUploadGroup : info.getNoUploadGroupList()) {
                        sb.append(noUploadGroup.getName());
                        sb.append("\n");
                        for (int j = 0; j < noUploadGroup.getUserList().size(); j++) {
                            // The first name in a group gets no leading comma; every later name is
                            // preceded by one.
                            if (j == 0) {
                                sb.append(noUploadGroup.getUserList().get(j).getName());
                            } else {
                                sb.append(",");
                                sb.append(noUploadGroup.getUserList().get(j).getName());
                            }
                        }
                        sb.append("\n");
                        sb.append("\n");
                    }

                    // The positive button copies the list and shows a toast; the negative button
                    // only dismisses the dialog.
                    DialogLoader.getInstance().showConfirmDialog(
                            mContext,
                            info.getName() + " - 未背诵学生",
                            sb.toString(),
                            "复制",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    ClipboardManager manager = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                                    manager.setText(sb.toString());
                                    dialog.dismiss();
                                    CommonUtils.showToast("复制成功");
                                }
                            },
                            "关闭",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }
                    );
                }
            }
        });

        holder.ivMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The popup lists edit, student info and delete in that order.
                List<String> strings = new ArrayList<>();
                strings.add(mContext.getString(R.string.edit));
                strings.add(mContext.getString(R.string.taskrecite_info));
                strings.add(mContext.getString(R.string.delete));
                new XUISimplePopup(mContext, strings.toArray(new String[strings.size()])).create(0, new XUISimplePopup.OnPopupItemClickListener() {
                    @Override
                    public void onItemClick(XUISimpleAdapter sampleAdapter, AdapterItem adapterItem, int position) {
                        // The handler matches the chosen item by comparing its title with the same
                        // string resources. This picks the action by text, not by index, so
                        // reordering the list above does not change which action runs.
                        if (adapterItem.getTitle().equals(mContext.getString(R.string.edit))) {
                            // Edit passes only the task id, while the student screen receives the
                            // whole task object.
                            TaskReciteAddActivity.actionStart(mContext, info.getId());
                        } else if (adapterItem.getTitle().equals(mContext.getString(R.string.taskrecite_info))) {
                            TaskReciteStudentActivity.actionStart(mContext, info);
                        } else if (adapterItem.getTitle().equals(mContext.getString(R.string.delete))) {
                            // Delete runs only after the user confirms. The yes button dismisses
                            // the dialog before starting the request.
                            DialogLoader.getInstance().showConfirmDialog(
                                    mContext,
                                    mContext.getString(R.string.delete_tip_info),
                                    mContext.getString(R.string.yes),
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                            delete(info);
                                        }
                                    },
                                    mContext.getString(R.string.no),
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    });
                        }
                    }
                }).setHasDivider(true)
                        .show(view);
            }
        });

        holder.tvName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TaskReciteDetailActivity.actionStart(mContext, info);
            }
        });

        return convertView;
    }

    /**
     * Posts the task id to /taskrecite/Delete. The response string is parsed with fastjson into a
     * BaseResult<String>, and the success callback removes the task locally, so the list changes
     * only after the server call returns through onSuccess.
     */
    private void delete(TaskRecite info) {
        RequestParams params = new RequestParams();
        params.put("id", info.getId());
        AppHttpClient.getHttpClient(mContext).post("/taskrecite/Delete", params, new HttpBaseHandler<String>(mContext) {
            @Override
            public BaseResult<String> getBaseResult(String responseString) {
                return JSON.parseObject(responseString, new TypeReference<BaseResult<String>>() {
                });
            }

            @Override
            public void onSuccess(String result, Header[] headers) {
                // remove(Object) drops the first element equal to info. If the item is already
                // gone, nothing is removed and the list just redraws.
                mListData.remove(info);
                notifyDataSetChanged();
            }
        });
    }

    /**
     * ButterKnife.bind fills these fields from the row view. They are package-private so the
     * binder class in the same package can assign them.
     */
    static class ViewHolder {
        @Bind(R.id.tvName)
        TextView tvName;
        @Bind(R.id.tvSubjectName)
        TextView tvSubjectName;
        @Bind(R.id.ivMore)
        ImageView ivMore;
        @Bind(R.id.examTime)
        TextView examTime;
        @Bind(R.id.groupUser)
        TextView groupUser;
        @Bind(R.id.llQuestion)
        LinearLayout llQuestion;
        @Bind(R.id.tvCount)
        TextView tvCount;
        @Bind(R.id.llNoUpload)
        LinearLayout llNoUpload;
        @Bind(R.id.tvNoUploadCount)
        TextView tvNoUploadCount;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
