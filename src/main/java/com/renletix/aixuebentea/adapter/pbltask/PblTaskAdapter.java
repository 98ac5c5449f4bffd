/*
 * Lists PBL tasks and shows each one's name, a published badge, its subjects, its stage count and
 * its last-edit time. The operate icon opens a popup menu built at click time. Its entries depend
 * on whether the signed-in user wrote the task and on whether the task is published. Choosing an
 * entry either opens a screen or posts the task id to the server (publish, cancel, copy, delete).
 * The row, the list or other screens are updated only after the server reports success. mInflater,
 * mContext, mListData and getItem come from BaseListAdapter.
 */
package com.renletix.aixuebentea.adapter.pbltask;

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
import com.renletix.aixuebentea.model.pbltask.PblTask;
import com.renletix.aixuebentea.ui.lesson.receiver.LessonListRefreshReceiver;
import com.renletix.aixuebentea.ui.pbltask.PblTaskActivity;
import com.renletix.aixuebentea.ui.pbltask.PblTaskUserActivity;
import com.renletix.aixuebentea.utils.PhoneUtil;
import com.renletix.aixuebentea.utils.PreferenceUtil;
import com.xuexiang.xui.adapter.simple.AdapterItem;
import com.xuexiang.xui.adapter.simple.XUISimpleAdapter;
import com.xuexiang.xui.widget.dialog.DialogLoader;
import com.xuexiang.xui.widget.popupwindow.popup.XUISimplePopup;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class PblTaskAdapter extends BaseListAdapter<PblTask> {
    public PblTaskAdapter(Context context, List<PblTask> data) {
        super(context, data);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Inflating without a parent drops the root's layout_ attributes. A recycled view
            // brings its holder back through the tag set just below.
            convertView = mInflater.inflate(R.layout.pbl_task_list_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder)convertView.getTag();
        }

        final PblTask info = getItem(position);

        holder.tvName.setText(info.getName());
        // Visibility is set in both branches, because a recycled row may still have the previous
        // task's badge state.
        if (info.isPublished()) {
            holder.tvPublish.setVisibility(View.VISIBLE);
        } else {
            holder.tvPublish.setVisibility(View.GONE);
        }
        holder.tvSubject.setText("所涉学科:" + info.getSubjectName());
        // For example, an itemCount of 3 shows "3个阶段" (3 stages).
        holder.tvCount.setText(info.getItemCount() + "个阶段");
        holder.tvTime.setText(info.getModifyTimeStr() + " 最后编辑");
        // A listener is set on every bind and captures this row's task. The menu it builds shows
        // the task's state at the moment of the click, not at bind time.
        holder.imgOperate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<com.xuexiang.xui.adapter.simple.AdapterItem> mList = new ArrayList<>();
                mList.add(new com.xuexiang.xui.adapter.simple.AdapterItem(mContext.getString(R.string.lesson_edit), R.drawable.lesson_edit));
                // 仅作者可以管理成员及发布
                if (PreferenceUtil.getUserId() == info.getUserId()) {
                    // An author sees members, then either publish or cancel depending on the
                    // current state. An author of an unpublished task sees edit, members, publish,
                    // copy and delete (5 entries). Anyone else sees only edit and copy.
                    mList.add(new com.xuexiang.xui.adapter.simple.AdapterItem(mContext.getString(R.string.lesson_member), R.drawable.lesson_user));
                    if (!info.isPublished()) {
                        mList.add(new com.xuexiang.xui.adapter.simple.AdapterItem(mContext.getString(R.string.lesson_publish), R.drawable.lesson_publish));
                    } else {
                        mList.add(new com.xuexiang.xui.adapter.simple.AdapterItem(mContext.getString(R.string.lesson_cancel), R.drawable.lesson_cancel));
                    }
                }
                mList.add(new com.xuexiang.xui.adapter.simple.AdapterItem(mContext.getString(R.string.lesson_copy), R.drawable.lesson_copy));

                // 仅作者可以删除
                if (PreferenceUtil.getUserId() == info.getUserId()) {
                    mList.add(new com.xuexiang.xui.adapter.simple.AdapterItem(mContext.getString(R.string.lesson_delete), R.drawable.lesson_delete));
                }

                // The popup's size is half of PhoneUtil.getHeight. It is shown anchored to the
                // tapped icon.
                new XUISimplePopup<>(mContext, mList).create(PhoneUtil.getHeight(mContext) / 2, new XUISimplePopup.OnPopupItemClickListener() {
                    @Override
                    public void onItemClick(XUISimpleAdapter adapter, com.xuexiang.xui.adapter.simple.AdapterItem item, int position) {
                        // The choice is matched by comparing the entry's title with the same
                        // string resources used to build the menu, so those strings must stay
                        // distinct from one another. Here position is the index in the popup,
                        // which hides getView's position.
                        if (item.getTitle().equals(mContext.getString(R.string.lesson_edit))) {
                            PblTaskActivity.actionStart(mContext, info);
                        } else if (item.getTitle().equals(mContext.getString(R.string.lesson_member))) {
                            PblTaskUserActivity.actionStart(mContext, info, false);
                        } else if (item.getTitle().equals(mContext.getString(R.string.lesson_publish))) {
                            publish(info);
                        } else if (item.getTitle().equals(mContext.getString(R.string.lesson_cancel))) {
                            // Cancel and delete first ask for confirmation in a yes/no dialog, and
                            // only "yes" sends the request. Publish and copy are sent right away.
                            DialogLoader.getInstance().showConfirmDialog(
                                    mContext,
                                    mContext.getString(R.string.tip_cancel_pbl_task),
                                    mContext.getString(R.string.yes),
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                            cancel(info);
                                        }
                                    },
                                    mContext.getString(R.string.no),
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    }
                            );
                        } else if (item.getTitle().equals(mContext.getString(R.string.lesson_copy))) {
                            copy(info);
                        } else if (item.getTitle().equals(mContext.getString(R.string.lesson_delete))) {
                            DialogLoader.getInstance().showConfirmDialog(
                                    mContext,
                                    mContext.getString(R.string.tip_delete_pbl_task),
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
                                    }
                            );
                        }
                    }
                }).setHasDivider(true).show(v);
            }
        });
        return convertView;
    }

    /**
     * Posts the task id to PublishTask. The task is changed only in onSuccess: it becomes
     * published and the list redraws, which shows the badge and makes the menu offer cancel
     * instead of publish.
     */
    public void publish(final PblTask task) {
        RequestParams params = new RequestParams();
        params.put("id", task.getId());
        AppHttpClient.getHttpClient(mContext).post("/PblTask/PublishTask", params, new HttpBaseHandler<Long>(mContext) {
            @Override
            public BaseResult<Long> getBaseResult(String responseBody) {
                // The anonymous TypeReference keeps the full type BaseResult<Long> at run time, so
                // fastjson can type the result's data as Long.
                return JSON.parseObject(responseBody, new TypeReference<BaseResult<Long>>() {});
            }

            @Override
            public void onSuccess(Long id, Header[] headers) {
                task.setIsPublished(true);
                notifyDataSetChanged();
            }
        });
    }

    /**
     * Does the reverse of publish through CancelTask. On success the badge hides and the menu
     * offers publish again.
     */
    public void cancel(final PblTask task) {
        RequestParams params = new RequestParams();
        params.put("id", task.getId());
        AppHttpClient.getHttpClient(mContext).post("/PblTask/CancelTask", params, new HttpBaseHandler<Long>(mContext) {
            @Override
            public BaseResult<Long> getBaseResult(String responseBody) {
                return JSON.parseObject(responseBody, new TypeReference<BaseResult<Long>>() {});
            }

            @Override
            public void onSuccess(Long id, Header[] headers) {
                task.setIsPublished(false);
                notifyDataSetChanged();
            }
        });
    }

    /**
     * Asks the server to copy the task. The Long returned on success is used as the new task's id.
     */
    public void copy(final PblTask task) {
        RequestParams params = new RequestParams();
        params.put("id", task.getId());
        AppHttpClient.getHttpClient(mContext).post("/PblTask/CopyTask", params, new HttpBaseHandler<Long>(mContext) {
            @Override
            public BaseResult<Long> getBaseResult(String responseBody) {
                return JSON.parseObject(responseBody, new TypeReference<BaseResult<Long>>() {});
            }

            @Override
            public void onSuccess(Long id, Header[] headers) {
                // The copy is opened in the editor as a bare PblTask that carries only the new id
                // and the original name with "复制版" (copy) appended. It is not added to this
                // adapter; a refresh broadcast is sent instead.
                PblTask info = new PblTask();
                info.setId(id);
                info.setName(task.getName() + "复制版");
                PblTaskActivity.actionStart(mContext, info);
                LessonListRefreshReceiver.sendBroadcast(mContext);
            }
        });
    }

    /**
     * Posts the id to DeleteTask. On success the task leaves the local list and the rows redraw;
     * the returned id is not used.
     */
    public void delete(final PblTask task) {
        RequestParams params = new RequestParams();
        params.put("id", task.getId());
        AppHttpClient.getHttpClient(mContext).post("/PblTask/DeleteTask", params, new HttpBaseHandler<Long>(mContext) {
            @Override
            public BaseResult<Long> getBaseResult(String responseBody) {
                return JSON.parseObject(responseBody, new TypeReference<BaseResult<Long>>() {
                });
            }

            @Override
            public void onSuccess(Long id, Header[] headers) {
                // List.remove(Object) compares with equals and removes only the first match. This
                // depends on the same task object still being in mListData.
                mListData.remove(task);
                notifyDataSetChanged();
            }
        });
    }

    /**
     * ButterKnife fills the fields from the row view by the ids in the annotations.
     */
    static class ViewHolder {
        @Bind(R.id.tvName)
        TextView tvName;
        @Bind(R.id.tvPublish)
        TextView tvPublish;
        @Bind(R.id.tvSubject)
        TextView tvSubject;
        @Bind(R.id.tvCount)
        TextView tvCount;
        @Bind(R.id.tvTime)
        TextView tvTime;
        @Bind(R.id.imgOperate)
        ImageView imgOperate;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
