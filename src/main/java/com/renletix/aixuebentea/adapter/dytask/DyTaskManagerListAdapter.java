/*
 * Shows DyTask entries for management: each row gives the order number, title, send status and
 * classes, and offers edit and delete through a popup menu. getView fills a recycled or new row,
 * and its listeners capture that row's item. Choosing edit starts DyTaskAddActivity. Choosing
 * delete asks for confirmation, then calls delete, which posts the id to the server and removes
 * the item from the list when the request succeeds. Tapping the title opens the task content
 * dialog.
 */
package com.renletix.aixuebentea.adapter.dytask;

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
import com.renletix.aixuebentea.dialog.dytask.DyTaskContentDialog;
import com.renletix.aixuebentea.http.AppHttpClient;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.dytask.DyTask;
import com.renletix.aixuebentea.ui.dytask.DyTaskAddActivity;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.adapter.simple.AdapterItem;
import com.xuexiang.xui.adapter.simple.XUISimpleAdapter;
import com.xuexiang.xui.widget.dialog.DialogLoader;
import com.xuexiang.xui.widget.popupwindow.popup.XUISimplePopup;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class DyTaskManagerListAdapter extends BaseListAdapter<DyTask> {
    public DyTaskManagerListAdapter(Context context, List<DyTask> arrayList) {
        super(context, arrayList);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.dytask_manager_list_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final DyTask info = getItem(position);

        // The empty-string prefix makes the argument a String, so setText shows the order number
        // as text.
        holder.tvOrder.setText("" + info.getOrderNumber());
        holder.tvName.setText(info.getTitle());
        String sendText;
        // When isSend is 0, the text announces a planned push at the send date, or says there is
        // no push when that date is empty. Any other value shows the send date alone; for example,
        // isSend 1 with date D shows just D.
        if(info.getIsSend() == 0){
            if(StringUtil.isNotEmpty(info.getSendDateStr())){
                sendText = "将在" + info.getSendDateStr() + "推送";
            }else{
                sendText = "未推送";
            }
        }else{
            sendText = info.getSendDateStr();
        }
        holder.tvSendDate.setText(sendText);
        holder.tvClass.setText(info.getClassListStr());
        holder.ivMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The menu titles come from the edit and delete string resources, and the click
                // handler matches the chosen item's title against those same resources, so the two
                // must stay in step.
                List<String> listItems = new ArrayList<>();
                listItems.add(mContext.getString(R.string.edit));
                listItems.add(mContext.getString(R.string.delete));
                XUISimplePopup popup = new XUISimplePopup(mContext, listItems.toArray(new String[listItems.size()])).create(0, new XUISimplePopup.OnPopupItemClickListener() {
                    @Override
                    public void onItemClick(XUISimpleAdapter adapter, AdapterItem item, int position) {
                        if(item.getTitle().equals(mContext.getString(R.string.edit))){
                            DyTaskAddActivity.actionStart(mContext, info);
                        }else if(item.getTitle().equals(mContext.getString(R.string.delete))){
                            // Deletion happens only after the yes button of the confirm dialog is
                            // pressed; the no button just dismisses the dialog.
                            DialogLoader.getInstance().showConfirmDialog(mContext,
                                    mContext.getString(R.string.delete_tip_info),
                                    mContext.getString(R.string.yes),
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                            delete(info);
                                        }
                                    }, mContext.getString(R.string.no),
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    });
                        }
                    }
                }).setHasDivider(true);
                popup.show(v);
            }
        });
        holder.tvName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the call in DyTaskListAdapter, this dialog is built with an extra true
                // argument.
                new DyTaskContentDialog(mContext, info, true).show();
            }
        });
        return convertView;
    }

    /**
     * Posts the task id as the ids parameter to /dyTask/delete. getBaseResult parses the reply
     * into a BaseResult<String> with fastjson, and onSuccess removes the same DyTask object from
     * the adapter's list and refreshes the rows. Nothing changes locally unless onSuccess is
     * called.
     */
    private void delete(final DyTask info){
        RequestParams params = new RequestParams();
        params.put("ids", info.getId());
        AppHttpClient.getHttpClient(mContext).post("/dyTask/delete", params, new HttpBaseHandler<String>(mContext) {
            @Override
            public BaseResult<String> getBaseResult(String response) {
                return JSON.parseObject(response, new TypeReference<BaseResult<String>>() {});
            }

            @Override
            public void onSuccess(String obj, Header[] headers) {
                // Removal uses the captured info, so the list change follows the item the user
                // picked, even if rows have scrolled or been recycled since.
                mListData.remove(info);
                notifyDataSetChanged();
            }
        });
    }

    static class ViewHolder {
        @Bind(R.id.tvOrder)
        TextView tvOrder;
        @Bind(R.id.tvName)
        TextView tvName;
        @Bind(R.id.tvSendDate)
        TextView tvSendDate;
        @Bind(R.id.tvClass)
        TextView tvClass;
        @Bind(R.id.ivMore)
        ImageView ivMore;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
