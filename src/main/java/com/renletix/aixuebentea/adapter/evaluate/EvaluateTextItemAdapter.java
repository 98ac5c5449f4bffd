/*
 * Lists evaluation items by name, each with a delete icon that asks for confirmation and then
 * deletes the item on the server. getView reuses recycled rows through a holder kept in the view's
 * tag and sets the name and click listener again on every call. The confirmed delete posts the
 * item's id; only the success callback removes the item from the adapter's list and refreshes, so
 * the row stays until that callback runs.
 */
package com.renletix.aixuebentea.adapter.evaluate;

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
import com.renletix.aixuebentea.model.evaluate.EvaluateItem;
import com.xuexiang.xui.widget.dialog.DialogLoader;

import cz.msebera.android.httpclient.Header;

import java.util.List;

public class EvaluateTextItemAdapter extends BaseListAdapter<EvaluateItem> {
    public EvaluateTextItemAdapter(Context context, List<EvaluateItem> listData) {
        super(context, listData);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.evaluate_text_item_list_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final EvaluateItem info = getItem(position);
        holder.tvName.setText(info.getName());
        // A new listener is set on every bind, so the captured info is always the item this row
        // currently shows.
        holder.imgDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogLoader.getInstance().showConfirmDialog(mContext, "是否删除评价？", mContext.getString(R.string.yes), new DialogInterface.OnClickListener() {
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
        });
        return convertView;
    }

    /**
     * Sends a single id under the evaluateIds parameter and leaves all local changes to the
     * success callback.
     */
    private void delete(final EvaluateItem info) {
        RequestParams params = new RequestParams();
        params.put("evaluateIds", info.getId());
        AppHttpClient.getHttpClient(mContext).post("/Evaluate/DeleteEvaluate", params, new HttpBaseHandler<String>(mContext) {
            @Override
            public BaseResult<String> getBaseResult(String content) {
                // Parses the response body into a BaseResult whose payload is a String, which the
                // handler then uses to decide on success.
                return JSON.parseObject(content, new TypeReference<BaseResult<String>>(){ });
            }

            @Override
            public void onSuccess(String result, Header[] headers) {
                // Removes info from mListData through List.remove(Object), which matches by
                // equals, then redraws the list so the row disappears.
                mListData.remove(info);
                notifyDataSetChanged();
            }
        });
    }

    static class ViewHolder {
        @Bind(R.id.tvName)
        TextView tvName;
        @Bind(R.id.imgDelete)
        ImageView imgDelete;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
