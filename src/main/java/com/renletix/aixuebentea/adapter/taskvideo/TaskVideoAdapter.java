/*
 * Lists video tasks, one row each with name, first letter of the subject, grade, item count, an
 * add-item button and a more menu. getView reuses rows through a ViewHolder in the row's tag and
 * rebinds every listener to the current TaskVideo. The more menu offers different actions
 * depending on whether the task is published. Publish and unpublish go through the hosting
 * TaskVideoListActivity, while delete posts to the server here and then drops the row from
 * mListData. The adapter's context must therefore be that activity for the publish actions to
 * work.
 */
package com.renletix.aixuebentea.adapter.taskvideo;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
import com.renletix.aixuebentea.model.taskvideo.TaskVideo;
import com.renletix.aixuebentea.ui.taskvideo.TaskVideoAddActivity;
import com.renletix.aixuebentea.ui.taskvideo.TaskVideoDetailActivity;
import com.renletix.aixuebentea.ui.taskvideo.TaskVideoFeedbackActivity;
import com.renletix.aixuebentea.ui.taskvideo.TaskVideoItemActivity;
import com.renletix.aixuebentea.ui.taskvideo.TaskVideoListActivity;
import com.renletix.aixuebentea.ui.taskvideo.TaskVideoStudentActivity;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.adapter.simple.AdapterItem;
import com.xuexiang.xui.adapter.simple.XUISimpleAdapter;
import com.xuexiang.xui.widget.dialog.DialogLoader;
import com.xuexiang.xui.widget.popupwindow.popup.XUISimplePopup;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class TaskVideoAdapter extends BaseListAdapter<TaskVideo>{

    public TaskVideoAdapter(Context context, List<TaskVideo> list) {
        super(context, list);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.taskvideo_list_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final TaskVideo info = getItem(position);

        holder.tvName.setText(info.getName());
        if(StringUtil.isNotEmpty(info.getSubjectName())) {
            // Shows only the first character of the subject name, e.g. "Math" becomes "M"; the
            // emptiness check guards substring from failing on an empty name.
            holder.tvSubjectName.setText(info.getSubjectName().substring(0, 1));
            holder.tvSubjectName.setVisibility(View.VISIBLE);
        } else {
            // Hidden rather than left unchanged so a recycled row does not show a previous task's
            // subject.
            holder.tvSubjectName.setVisibility(View.GONE);
        }
        holder.tvGrade.setText(info.getGradeName());
        holder.tvItemCount.setText("共有" + info.getItemCount() + "个闯关视频");

        // Adding items is offered only while the task is unpublished; the listener below is still
        // set, but a hidden view cannot be clicked.
        if (info.isPublish()) {
            holder.tvAddItem.setVisibility(View.GONE);
        } else {
            holder.tvAddItem.setVisibility(View.VISIBLE);
        }

        holder.tvAddItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TaskVideoItemActivity.actionStart(mContext, info);
            }
        });

        holder.ivMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The menu is rebuilt on each click from the current publish state. A published
                // task gets cancel, finish info and video info. An unpublished one gets publish,
                // edit and delete.
                List<String> itemList = new ArrayList<>();
                if (info.isPublish()) {
                    itemList.add(mContext.getString(R.string.cancel_public));
                    itemList.add(mContext.getString(R.string.finish_info));
                    itemList.add(mContext.getString(R.string.taskvideo_info));
                } else {
                    itemList.add(mContext.getString(R.string.publish));
                    itemList.add(mContext.getString(R.string.edit));
                    itemList.add(mContext.getString(R.string.delete));
                }
                new XUISimplePopup<>(mContext, itemList.toArray(new String[itemList.size()])).create(0, new XUISimplePopup.OnPopupItemClickListener() {
                    @Override
                    public void onItemClick(XUISimpleAdapter simpleAdapter, AdapterItem item, int position) {
                        // The clicked entry is identified by comparing its title with the same
                        // string resources used to build the menu, so the texts act as keys.
                        // Cancel and delete ask for confirmation first; publish, edit and the two
                        // info screens act at once.
                        if (item.getTitle().equals(mContext.getString(R.string.cancel_public))) {
                            DialogLoader.getInstance().showConfirmDialog(mContext, "确认撤销闯关吗？", mContext.getString(R.string.yes),
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // Dismisses the dialog before asking the activity to
                                            // unpublish; the false argument selects unpublishing,
                                            // while the publish entry passes true.
                                            dialog.dismiss();
                                            ((TaskVideoListActivity)mContext).cancelAndPub(info.getId(), false);
                                        }
                                    }, mContext.getString(R.string.no), new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    });
                        } else if (item.getTitle().equals(mContext.getString(R.string.finish_info))) {
                            // Opens the per-student finish screen for this task.
                            TaskVideoStudentActivity.actionStart(mContext, info);
                        } else if (item.getTitle().equals(mContext.getString(R.string.taskvideo_info))) {
                            // Opens the per-video feedback screen for this task.
                            TaskVideoFeedbackActivity.actionStart(mContext, info);
                        } else if (item.getTitle().equals(mContext.getString(R.string.publish))) {
                            ((TaskVideoListActivity)mContext).cancelAndPub(info.getId(), true);
                        } else if (item.getTitle().equals(mContext.getString(R.string.edit))) {
                            // Edit passes only the task id, not the whole object.
                            TaskVideoAddActivity.actionStart(mContext, info.getId());
                        } else if (item.getTitle().equals(mContext.getString(R.string.delete))) {
                            DialogLoader.getInstance().showConfirmDialog(mContext, mContext.getString(R.string.delete_tip_info),
                                    mContext.getString(R.string.yes), new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                            // Runs the server delete only after the user confirms.
                                            delete(info);
                                        }
                                    }, mContext.getString(R.string.no), new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    });
                        }
                    }
                }).setHasDivider(true).show(v);
            }
        });

        holder.tvName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the name opens the task's detail screen.
                TaskVideoDetailActivity.actionStart(mContext, info);
            }
        });

        return convertView;
    }

    /**
     * Posts the task id to the delete endpoint. The response is parsed as BaseResult<String>, but
     * its payload is not used. The row is removed only in onSuccess, so if the request fails the
     * row stays.
     */
    private void delete(final TaskVideo info) {
        RequestParams params = new RequestParams();
        params.put("id", info.getId());
        AppHttpClient.getHttpClient(mContext).post("/taskvideo/Delete", params, new HttpBaseHandler<String>(mContext) {
            @Override
            public BaseResult<String> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<String>>() {});
            }

            @Override
            public void onSuccess(String tData, Header[] headers) {
                // Uses List.remove(Object), so it removes the first element equal to info, then
                // refreshes the list.
                TaskVideoAdapter.this.mListData.remove(info);
                TaskVideoAdapter.this.notifyDataSetChanged();
            }
        });
    }

    static class ViewHolder {
        @Bind(R.id.tvName)
        TextView tvName;
        @Bind(R.id.tvSubjectName)
        TextView tvSubjectName;
        @Bind(R.id.tvItemCount)
        TextView tvItemCount;
        @Bind(R.id.tvAddItem)
        TextView tvAddItem;
        @Bind(R.id.tvGrade)
        TextView tvGrade;
        @Bind(R.id.ivMore)
        ImageView ivMore;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
