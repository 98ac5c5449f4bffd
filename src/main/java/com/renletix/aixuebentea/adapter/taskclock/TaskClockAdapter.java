/*
 * Lists TaskClock items as rows showing a name, a subject badge, a description, group names,
 * period progress and a student count, each with a popup menu of actions. getView reuses rows
 * through the holder stored in the tag, and on every tap it builds the menu from the row's current
 * TaskClock. Menu choices either open one of the TaskClock activities with the item or, after a
 * confirm dialog, call delete or end. Both of these post the id to the server and remove the item
 * from mListData on success.
 */
package com.renletix.aixuebentea.adapter.taskclock;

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
import com.renletix.aixuebentea.model.taskclock.TaskClock;
import com.renletix.aixuebentea.ui.taskclock.TaskClockCountActivity;
import com.renletix.aixuebentea.ui.taskclock.TaskClockDetailActivity;
import com.renletix.aixuebentea.ui.taskclock.TaskClockEditActivity;
import com.renletix.aixuebentea.ui.taskclock.TaskClockExportActivity;
import com.renletix.aixuebentea.ui.taskclock.TaskClockFinishActivity;
import com.renletix.aixuebentea.ui.taskclock.TaskClockRankActivity;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.adapter.simple.AdapterItem;
import com.xuexiang.xui.adapter.simple.XUISimpleAdapter;
import com.xuexiang.xui.widget.dialog.DialogLoader;
import com.xuexiang.xui.widget.popupwindow.popup.XUISimplePopup;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class TaskClockAdapter extends BaseListAdapter<TaskClock> {
    public TaskClockAdapter(Context context, List<TaskClock> listData) {
        super(context, listData);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Inflates only when no row is offered for reuse; otherwise it takes the holder back from
        // the tag.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.task_clock_list_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // final so the listeners can capture it; they are reattached on every call so a recycled
        // row always acts on its current item.
        final TaskClock info = getItem(position);
        holder.taskName.setText(info.getName());
        // The badge shows only the first character, e.g. "Chinese" gives "C"; otherwise it is
        // hidden with GONE.
        if (StringUtil.isNotEmpty(info.getSubjectName())) {
            holder.tvSubjectName.setText(info.getSubjectName().substring(0, 1));
            holder.tvSubjectName.setVisibility(View.VISIBLE);
        } else {
            holder.tvSubjectName.setVisibility(View.GONE);
        }
        holder.tvDesc.setText(info.getDescribe());
        holder.groupUser.setText(info.getGroupStuNames());
        // Shows progress as the current day over the period length, e.g. dayOfPeriod 3 and period
        // 7 put "3/7" between the fixed prefix and suffix.
        holder.tvPeriod.setText("周期：第" + info.getDayOfPeriod() + "/" + info.getPeriod() + "天");
        holder.tvCount.setText("已打卡学生："+info.getClockStudentCount());
        // Tapping the count opens the same TaskClockFinishActivity as the menu's info entry.
        holder.tvCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TaskClockFinishActivity.actionStart(mContext,info);
            }
        });
        holder.ivMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The menu is rebuilt on every tap so it follows the item's current isEnd state;
                // detail, delete, info, count, export and rank are always present, giving 6
                // entries, or 8 while the task is not ended.
                List<String> list = new ArrayList<>();
                list.add(mContext.getString(R.string.detail));
                // Edit and end are left out once the task has ended, so this menu cannot edit or
                // end an ended item.
                if (!info.isEnd()) {
                    list.add(mContext.getString(R.string.edit));
                    list.add(mContext.getString(R.string.task_clock_end_task));
                }
                list.add(mContext.getString(R.string.delete));
                list.add(mContext.getString(R.string.task_clock_info));
                list.add(mContext.getString(R.string.task_clock_count));
                list.add(mContext.getString(R.string.task_clock_export));
                list.add(mContext.getString(R.string.task_clock_rank));
                new XUISimplePopup<>(mContext,list.toArray(new String[list.size()]))
                        .create(0, new XUISimplePopup.OnPopupItemClickListener() {
                            @Override
                            public void onItemClick(XUISimpleAdapter adapter, AdapterItem item, int position) {
                                if(item.getTitle().equals(mContext.getString(R.string.detail))) {
                                    TaskClockDetailActivity.actionStart(mContext, info);
                                } else if (item.getTitle().equals(mContext.getString(R.string.edit))) {
                                    // Edit passes only the id, while every other action passes the
                                    // whole item.
                                    TaskClockEditActivity.actionStart(mContext,info.getId());
                                } else if (item.getTitle().equals(mContext.getString(R.string.task_clock_end_task))) {
                                    // Ending and deleting both wait for confirmation; no only
                                    // dismisses the dialog.
                                    DialogLoader.getInstance().showConfirmDialog(
                                        mContext,
                                        mContext.getString(R.string.tip_end_task_clock),
                                        mContext.getString(R.string.yes),
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                                end(info);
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
                                } else if (item.getTitle().equals(mContext.getString(R.string.delete))) {
                                    DialogLoader.getInstance().showConfirmDialog(
                                        mContext,
                                        mContext.getString(R.string.tip_delete_task_clock),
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
                                } else if (item.getTitle().equals(mContext.getString(R.string.task_clock_info))) {
                                    TaskClockFinishActivity.actionStart(mContext, info);
                                } else if (item.getTitle().equals(mContext.getString(R.string.task_clock_count))) {
                                    TaskClockCountActivity.actionStart(mContext, info);
                                } else if (item.getTitle().equals(mContext.getString(R.string.task_clock_export))) {
                                    TaskClockExportActivity.actionStart(mContext, info);
                                } else if (item.getTitle().equals(mContext.getString(R.string.task_clock_rank))) {
                                    TaskClockRankActivity.actionStart(mContext, info);
                                }
                            }
                        })  .setHasDivider(true)
                        .show(v);
            }
        });
        return convertView;
    }
    /**
     * Deletes on the server by id; the item leaves mListData only in onSuccess, so a request that
     * does not succeed leaves the row in place.
     */
    private void delete(final TaskClock info) {
        RequestParams params = new RequestParams();
        params.put("id", info.getId());
        AppHttpClient.getHttpClient(mContext).post("/TaskClock/Delete", params, new HttpBaseHandler<String>(mContext){

            @Override
            public BaseResult<String> getBaseResult(String content) {
                // Parses the reply as a BaseResult with a String payload, which onSuccess ignores.
                return JSON.parseObject(content, new TypeReference<BaseResult<String>>() {});
            }

            @Override
            public void onSuccess(String data, Header[] headers) {
                // Removes the captured object, not an index, so the right item goes even if rows
                // moved during the request.
                mListData.remove(info);
                notifyDataSetChanged();
            }
        });
    }

    /**
     * Closes the task on the server and then removes it from this list, just as delete does, so an
     * ended task leaves this adapter instead of being redrawn with its edit and end entries
     * hidden.
     */
    private void end(final TaskClock info) {
        RequestParams params = new RequestParams();
        params.put("id", info.getId());
        AppHttpClient.getHttpClient(mContext).post("/TaskClock/CloseTask", params, new HttpBaseHandler<String>(mContext){

            @Override
            public BaseResult<String> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<String>>() {});
            }

            @Override
            public void onSuccess(String data, Header[] headers) {
                mListData.remove(info);
                notifyDataSetChanged();
            }
        });
    }
    static class ViewHolder {
        @Bind(R.id.taskName)
        TextView taskName;
        @Bind(R.id.tvSubjectName)
        TextView tvSubjectName;
        @Bind(R.id.tvDesc)
        TextView tvDesc;
        @Bind(R.id.groupUser)
        TextView groupUser;
        @Bind(R.id.ivMore)
        ImageView ivMore;
        @Bind(R.id.tvPeriod)
        TextView tvPeriod;
        @Bind(R.id.tvCount)
        TextView tvCount;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
