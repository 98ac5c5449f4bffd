/*
 * Shows audio tasks as list rows with title, send date, classes, a coloured mode label and a loop
 * count, and turns taps into navigation or server calls. The title opens the task detail and the
 * feedback label opens the per-user list. The more icon opens a popup offering copy, edit and
 * delete. Copy and delete post to the server through AppHttpClient and change the shared mListData
 * only in their success callbacks, after which notifyDataSetChanged redraws the list.
 */
package com.renletix.aixuebentea.adapter.audiotask;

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
import com.renletix.aixuebentea.model.audiotask.AudioTask;
import com.renletix.aixuebentea.ui.audiotask.AudioTaskAddActivity;
import com.renletix.aixuebentea.ui.audiotask.AudioTaskDetailActivity;
import com.renletix.aixuebentea.ui.audiotask.AudioTaskUserListActivity;
import com.xuexiang.xui.adapter.simple.AdapterItem;
import com.xuexiang.xui.adapter.simple.XUISimpleAdapter;
import com.xuexiang.xui.widget.dialog.DialogLoader;
import com.xuexiang.xui.widget.popupwindow.popup.XUISimplePopup;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class AudioTaskListAdapter extends BaseListAdapter<AudioTask> {

    public AudioTaskListAdapter(Context context, List<AudioTask> l) {
        super(context, l);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        final ViewHolder viewHolder;

        // A row is inflated once and its holder cached in the tag; a recycled view reuses that
        // holder.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.audio_task_list_item, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }
        else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // info is final because the click listeners created below capture it; they are set on
        // every call so a recycled row acts on the item it currently shows.
        final AudioTask info = getItem(position);

        viewHolder.tvName.setText(info.getTitle());
        final String sendDateStr = info.getSendDateStr();
        viewHolder.tvSendDate.setText(sendDateStr);
        viewHolder.tvClass.setText(info.getClassListStr());
        viewHolder.tvMode.setText(info.getModeName());
        // Mode 0 draws the mode name in the open_group colour; every other mode value uses
        // close_group.
        if (info.getMode() == 0) {
            viewHolder.tvMode.setTextColor(mContext.getResources().getColor(R.color.open_group));
        }
        else {
            viewHolder.tvMode.setTextColor(mContext.getResources().getColor(R.color.close_group));
        }
        // Shows the loop count inside fixed text; a count of 3 gives "循环3次".
        viewHolder.tvCount.setText("循环" + info.getCount() + "次");

        viewHolder.tvName.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                AudioTaskDetailActivity.actionStart(mContext, info);
            }

        });

        //设置更多动作
        viewHolder.ivMore.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // The popup labels come from string resources in the order copy, edit, delete.
                List<String> mItems = new ArrayList<>();
                mItems.add(mContext.getString(R.string.copy));
                mItems.add(mContext.getString(R.string.edit));
                mItems.add(mContext.getString(R.string.delete));

                new XUISimplePopup<>(mContext, mItems.toArray(new String[mItems.size()]))
                        .create(0, new XUISimplePopup.OnPopupItemClickListener() {
                            @Override
                            public void onItemClick(XUISimpleAdapter adapter, AdapterItem item, int position) {
                                // The chosen action is found by comparing the item's title with
                                // the same string resources, not by the position argument, so the
                                // branches do not depend on item order; a title that matches none
                                // of the three does nothing.
                                if (item.getTitle().equals(mContext.getString(R.string.edit))) {
                                    AudioTaskAddActivity.actionStart(mContext, info);
                                }
                                else if (item.getTitle().equals(mContext.getString(R.string.copy))) {
                                    copy(info.getId());
                                }
                                else if (item.getTitle().equals(mContext.getString(R.string.delete))) {
                                    // Delete asks for confirmation first: only the yes button
                                    // calls delete, and both buttons dismiss the dialog.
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
                                            }
                                    );
                                }
                            }
                        }).setHasDivider(true).show(v);
            }
        });

        viewHolder.tvFeedback.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                AudioTaskUserListActivity.actionStart(mContext, info);
            }

        });

        return convertView;
    }

    /**
     * Posts the task id as "ids" to /audioTask/delete, and fastjson parses the reply into a
     * BaseResult of String. Only onSuccess removes the same AudioTask object from mListData, so
     * the row disappears after the server replies and nothing else here changes the list.
     */
    private void delete(final AudioTask info) {
        RequestParams params = new RequestParams();
        params.put("ids", info.getId());
        AppHttpClient.getHttpClient(mContext).post("/audioTask/delete", params, new HttpBaseHandler<String>(mContext) {
            @Override
            public BaseResult<String> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<String>>() {
                });
            }

            @Override
            public void onSuccess(String content, Header[] headers) {
                mListData.remove(info);
                notifyDataSetChanged();
            }
        });
    }

    /**
     * Posts the id to /audioTask/copy and expects the new copy back as an AudioTask inside the
     * BaseResult.
     */
    private void copy(long id) {
        RequestParams params = new RequestParams();
        params.put("id", id);
        AppHttpClient.getHttpClient(mContext).post("/audioTask/copy", params, new HttpBaseHandler<AudioTask>(mContext) {
            @Override
            public BaseResult<AudioTask> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<AudioTask>>() {
                });
            }

            @Override
            public void onSuccess(AudioTask content, Header[] headers) {
                // The copy is placed at the top of the list, index 0, and is then opened in
                // AudioTaskAddActivity, the same screen the edit action uses.
                mListData.add(0, content);
                notifyDataSetChanged();
                AudioTaskAddActivity.actionStart(mContext, content);
            }
        });
    }

    /**
     * Caches the row's child views, which ButterKnife.bind fills, so getView does not look them up
     * again for recycled rows.
     */
    static class ViewHolder {

        @Bind(R.id.tvName)
        TextView tvName;
        @Bind(R.id.tvSendDate)
        TextView tvSendDate;
        @Bind(R.id.tvClass)
        TextView tvClass;
        @Bind(R.id.tvMode)
        TextView tvMode;
        @Bind(R.id.tvCount)
        TextView tvCount;
        @Bind(R.id.tvFeedback)
        TextView tvFeedback;
        @Bind(R.id.ivMore)
        ImageView ivMore;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }

}
