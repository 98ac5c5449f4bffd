/*
 * Shows one row per stage of a project task and lets the user act on each stage. getView binds a
 * new or reused row to the stage at that position. The operate icon opens a popup menu, and the
 * chosen title picks an action: opening an edit, feedback, question or marking screen, or posting
 * a request to the server. Each request method posts ids from the stage and, on success, sends the
 * refresh broadcast instead of changing the adapter's list itself. So the shown rows change only
 * once that broadcast is handled.
 */
package com.renletix.aixuebentea.adapter.pbltask;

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
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.BaseListAdapter;
import com.renletix.aixuebentea.http.AppHttpClient;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.pbltask.PblTaskItem;
import com.renletix.aixuebentea.ui.pbltask.PblTaskItemEditActivity;
import com.renletix.aixuebentea.ui.pbltask.PblTaskItemFeedbackListActivity;
import com.renletix.aixuebentea.ui.pbltask.PblTaskItemGroupMarkActivity;
import com.renletix.aixuebentea.ui.pbltask.PblTaskItemQuestionListActivity;
import com.renletix.aixuebentea.ui.pbltask.PblTaskItemSelfMarkActivity;
import com.renletix.aixuebentea.ui.pbltask.receiver.PblTaskItemRefreshReceiver;
import com.renletix.aixuebentea.utils.PhoneUtil;
import com.xuexiang.xui.adapter.simple.AdapterItem;
import com.xuexiang.xui.adapter.simple.XUISimpleAdapter;
import com.xuexiang.xui.widget.dialog.DialogLoader;
import com.xuexiang.xui.widget.popupwindow.popup.XUISimplePopup;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class PblTaskItemAdapter extends BaseListAdapter<PblTaskItem> {

    public PblTaskItemAdapter(Context context, List<PblTaskItem> data) {
        super(context, data);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemViewHolder viewHolder = null;
        // A new row is inflated, and its holder stored as the view's tag, only when no view is
        // offered for reuse. A reused view already carries its holder, so the lookups by id happen
        // once per row view.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.pbl_task_item_list_item, null);
            viewHolder = new ItemViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ItemViewHolder) convertView.getTag();
        }
        final PblTaskItem info = getItem(position);
        viewHolder.tvNodeName.setText(info.getName());
        // Every visibility is set in both branches because a reused row keeps the state its
        // previous stage left. For example, a lock icon shown for a closed stage would otherwise
        // stay on an open one.
        if(info.isClose()){
            viewHolder.imgLock.setVisibility(View.VISIBLE);
        }
        else{
            viewHolder.imgLock.setVisibility(View.GONE);
        }
        if(info.isMustDo()){
            viewHolder.imgMust.setVisibility(View.VISIBLE);
        }
        else{
            viewHolder.imgMust.setVisibility(View.GONE);
        }
        if(info.isEnd()){
            viewHolder.tvEnd.setVisibility(View.VISIBLE);
        }
        else{
            viewHolder.tvEnd.setVisibility(View.GONE);
        }
        viewHolder.imgType.setImageDrawable(mContext.getResources().getDrawable(R.drawable.lesson_homework));
        // The stage label comes from the list position, not from the item. Position 0 shows 阶段1
        // and position 2 shows 阶段3, so it follows the order of the data list.
        viewHolder.tvType.setText("阶段"+(position+1));
        // Counts are shown as marked out of total: 3 marked of 8 feedbacks gives 成果:3/8. The
        // question line works the same way, with answered over all questions.
        viewHolder.tvFeedback.setText("成果:"+info.getMarkFeedbackCount()+"/"+info.getFeedbackCount());
        viewHolder.tvQuestion.setText("问题:"+info.getAnswerQuestionCount()+"/"+info.getQuestionCount());

        // Listeners are set anew on each bind so that a reused row acts on its current stage,
        // captured as info, and not on the one it showed before.
        viewHolder.imgOperate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The menu is built at click time from the stage's current flags: edit, open or
                // close, must-do, self-evaluate, group-evaluate, delete, and end. End is added
                // only while the stage has not ended, so the menu holds seven items or six.
                List<AdapterItem> adapterItemList = new ArrayList<>();
                adapterItemList.add(new AdapterItem(mContext.getString(R.string.lesson_edit), R.drawable.lesson_edit));
                if(info.isClose()){
                    adapterItemList.add(new AdapterItem(mContext.getString(R.string.lesson_open), R.drawable.lesson_open));
                }
                else{
                    adapterItemList.add(new AdapterItem(mContext.getString(R.string.lesson_close), R.drawable.login_pwd));
                }
                // Both branches use the same must-do title and differ only in the icon, a filled
                // star when the stage is already must-do. So the click handler below sends both to
                // changeMustDo.
                if(info.isMustDo()){
                    adapterItemList.add(new AdapterItem(mContext.getString(R.string.lesson_must_do), R.drawable.lesson_star_solid));
                }
                else{
                    adapterItemList.add(new AdapterItem(mContext.getString(R.string.lesson_must_do), R.drawable.lesson_star));
                }
                adapterItemList.add(new AdapterItem(mContext.getString(R.string.pbl_task_self_evaluate), R.drawable.lesson_user));
                adapterItemList.add(new AdapterItem(mContext.getString(R.string.pbl_task_group_evaluate), R.drawable.lesson_cooperate));
                adapterItemList.add(new AdapterItem(mContext.getString(R.string.lesson_delete), R.drawable.lesson_delete));
                if(!info.isEnd()) {
                    adapterItemList.add(new AdapterItem(mContext.getString(R.string.pbl_task_end), R.drawable.pbl_task_end));
                }
                // The popup is passed half the screen height when created and is shown anchored to
                // the tapped icon.
                new XUISimplePopup<AdapterItem>(mContext, adapterItemList)
                        .create(PhoneUtil.getHeight(mContext) / 2, new XUISimplePopup.OnPopupItemClickListener() {
                            @Override
                            public void onItemClick(XUISimpleAdapter adapter, AdapterItem item, int position) {
                                // The action is picked by comparing the tapped item's title with
                                // the string resources, not by its position. So the order in which
                                // items were added above does not matter, but each action's title
                                // text must differ from the others; on equal texts the first
                                // matching branch wins.
                                if(item.getTitle().equals(mContext.getString(R.string.lesson_edit))){
                                    PblTaskItemEditActivity.actionStart(mContext, info);
                                }
                                else if(item.getTitle().equals(mContext.getString(R.string.lesson_open))){
                                    // Open and close both call changeLock, whose request carries
                                    // only the stage id and no wanted lock state.
                                    changeLock(info);
                                }
                                else if(item.getTitle().equals(mContext.getString(R.string.lesson_close))){
                                    changeLock(info);
                                }
                                else if(item.getTitle().equals(mContext.getString(R.string.lesson_delete))){
                                    // Deleting needs confirmation: the request is sent only after
                                    // yes, and no just closes the dialog.
                                    DialogLoader.getInstance().showConfirmDialog(mContext, mContext.getString(R.string.tip_delete_pbl_task_item),
                                            mContext.getString(R.string.yes), new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    dialog.dismiss();
                                                    delete(info);
                                                }
                                            }, mContext.getString(R.string.no), new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    dialog.dismiss();
                                                }
                                            });
                                }
                                else if(item.getTitle().equals(mContext.getString(R.string.lesson_must_do))){
                                    changeMustDo(info);
                                }
                                else if(item.getTitle().equals(mContext.getString(R.string.pbl_task_self_evaluate))){
                                    PblTaskItemSelfMarkActivity.actionStart(mContext, info);
                                }
                                else if(item.getTitle().equals(mContext.getString(R.string.pbl_task_group_evaluate))){
                                    PblTaskItemGroupMarkActivity.actionStart(mContext, info);
                                }
                                else if(item.getTitle().equals(mContext.getString(R.string.pbl_task_end))){
                                    // Ending is confirmed the same way. This item only appears for
                                    // stages not yet ended.
                                    DialogLoader.getInstance().showConfirmDialog(mContext, mContext.getString(R.string.tip_end_pbl_task_item),
                                            mContext.getString(R.string.yes), new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    dialog.dismiss();
                                                    end(info);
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

        // Tapping the counts opens the feedback list or the question list for this stage.
        viewHolder.tvFeedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PblTaskItemFeedbackListActivity.actionStart(mContext, info);
            }
        });

        viewHolder.tvQuestion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PblTaskItemQuestionListActivity.actionStart(mContext, info);
            }
        });

        return convertView;
    }

    /**
     * Each request method below posts form parameters, parses the reply into BaseResult<String>
     * with fastjson, and overrides only success, where it sends PblTaskItemRefreshReceiver's
     * broadcast. This adapter does nothing itself on failure and never edits its own data list.
     */
    private void changeLock(PblTaskItem item){
        RequestParams params = new RequestParams();
        params.put("id",item.getId());
        AppHttpClient.getHttpClient(mContext).post("/pblTask/ChangeLock", params, new HttpBaseHandler<String>(mContext) {
            @Override
            public BaseResult<String> getBaseResult(String responseString) {
                // TypeReference keeps the generic String argument, which a plain class token would
                // lose to erasure.
                return JSON.parseObject(responseString, new TypeReference<BaseResult<String>>(){});
            }

            @Override
            public void onSuccess(String result, Header[] headers) {
                PblTaskItemRefreshReceiver.sendBroadcast(mContext);
            }
        });
    }

    /**
     * As with changeLock, only the id is sent; the request carries no chosen value for the must-do
     * flag.
     */
    private void changeMustDo(PblTaskItem item){
        RequestParams params = new RequestParams();
        params.put("id",item.getId());
        AppHttpClient.getHttpClient(mContext).post("/PblTask/ChangeMustDo", params, new HttpBaseHandler<String>(mContext) {
            @Override
            public BaseResult<String> getBaseResult(String responseString) {
                return JSON.parseObject(responseString, new TypeReference<BaseResult<String>>(){});
            }

            @Override
            public void onSuccess(String result, Header[] headers) {
                PblTaskItemRefreshReceiver.sendBroadcast(mContext);
            }
        });
    }

    /**
     * Called only after the confirm dialog's yes. The stage leaves the list only through the
     * refresh broadcast, not by removal from the local data.
     */
    private void delete(PblTaskItem item){
        RequestParams params = new RequestParams();
        params.put("id",item.getId());
        AppHttpClient.getHttpClient(mContext).post("/PblTask/DeleteTaskItem", params, new HttpBaseHandler<String>(mContext) {
            @Override
            public BaseResult<String> getBaseResult(String responseString) {
                return JSON.parseObject(responseString, new TypeReference<BaseResult<String>>(){});
            }

            @Override
            public void onSuccess(String result, Header[] headers) {
                PblTaskItemRefreshReceiver.sendBroadcast(mContext);
            }
        });
    }

    /**
     * Unlike the other requests, this one sends the parent task's id as taskId and the stage's id
     * as taskItemId. It also shows a short success toast before the broadcast.
     */
    private void end(PblTaskItem item){
        RequestParams params = new RequestParams();
        params.put("taskId",item.getTaskId());
        params.put("taskItemId",item.getId());
        AppHttpClient.getHttpClient(mContext).post("/PblTask/EndTaskItem", params, new HttpBaseHandler<String>(mContext) {
            @Override
            public BaseResult<String> getBaseResult(String responseString) {
                return JSON.parseObject(responseString, new TypeReference<BaseResult<String>>(){});
            }

            @Override
            public void onSuccess(String result, Header[] headers) {
                ToastUtil.toastShortMessage("操作成功");
                PblTaskItemRefreshReceiver.sendBroadcast(mContext);
            }
        });
    }

    static class ItemViewHolder {
        @Bind(R.id.llRoot)
        LinearLayout llRoot;
        @Bind(R.id.tvNodeName)
        TextView tvNodeName;
        @Bind(R.id.imgLock)
        ImageView imgLock;
        @Bind(R.id.imgMust)
        ImageView imgMust;
        @Bind(R.id.imgOperate)
        ImageView imgOperate;
        @Bind(R.id.imgType)
        ImageView imgType;
        @Bind(R.id.tvType)
        TextView tvType;
        @Bind(R.id.tvFeedback)
        TextView tvFeedback;
        @Bind(R.id.tvQuestion)
        TextView tvQuestion;
        @Bind(R.id.tvEnd)
        TextView tvEnd;

        ItemViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
