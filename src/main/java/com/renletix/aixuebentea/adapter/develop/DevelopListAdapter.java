/*
 * Shows Develop records, one row each, with title, school-year range, term, type, user name and
 * per-row actions. getView reuses a recycled row through the ViewHolder kept in its tag and fills
 * it from the item at that position. It also attaches click handlers that open the detail screen,
 * open the edit screen, or ask for confirmation and then call delete. delete posts the record's id
 * to the server, and only after a successful response does it remove that same object from
 * mListData and refresh the list.
 */
package com.renletix.aixuebentea.adapter.develop;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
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
import com.renletix.aixuebentea.model.develop.Develop;
import com.renletix.aixuebentea.ui.develop.DevelopAddActivity;
import com.renletix.aixuebentea.ui.develop.DevelopDetailActivity;
import com.renletix.aixuebentea.utils.CommonUtils;

import cz.msebera.android.httpclient.Header;

import java.util.List;

public class DevelopListAdapter extends BaseListAdapter<Develop> {
    /**
     * Only the three-argument constructor sets this; the two-argument constructor leaves it false.
     */
    private boolean showUser = false;

    public DevelopListAdapter(Context context, List<Develop> listData) {
        super(context, listData);
    }

    public DevelopListAdapter(Context context, List<Develop> listData, boolean showUser) {
        super(context, listData);
        this.showUser = showUser;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;
        if (convertView == null) {
            // Inflating with a null parent and storing the holder as the tag means a later call
            // with this recycled convertView skips the id lookups and just reads the tag back.
            convertView = mInflater.inflate(R.layout.develop_list_item, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        final Develop info = getItem(position);

        viewHolder.tvName.setText(info.getTitle());
        // The parentheses keep the addition numeric; without them the concatenation would append
        // the digit 1 as text. With them a year value y shows as y-(y+1), so 7 becomes 7-8.
        viewHolder.tvYear.setText(info.getSchYear() + "-" + (info.getSchYear() + 1));
        // Only a term value of exactly 1 selects the first label; any other value, such as 2 or 0,
        // shows the second.
        viewHolder.tvTerm.setText(info.getSchTerm() == 1 ?  "第一学期" : "第二学期");
        viewHolder.tvTypeName.setText(info.getTypeName());
        viewHolder.tvUserName.setText(info.getUserName());

        if (showUser) {
            viewHolder.tvUserName.setVisibility(View.VISIBLE);
        }

        // The listeners are replaced on every bind, so a recycled row acts on the item captured
        // for its current position.
        viewHolder.tvName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DevelopDetailActivity.actionStart(mContext, info.getId());
            }
        });

        viewHolder.btnEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DevelopAddActivity.actionStart(mContext, info.getId());
            }
        });

        viewHolder.btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // delete runs only from the confirm listener's onSuccess callback.
                showConfirmDialog(mContext.getString(R.string.delete_tip_info), new OnConfirmClickListener() {
                    @Override
                    public void onSuccess() {
                        delete(info);
                    }
                });
            }
        });

        return convertView;
    }

    private void delete(final Develop info) {
        RequestParams params = new RequestParams();
        // The record's single id is sent under the ids parameter.
        params.put("ids", info.getId());
        AppHttpClient.getHttpClient(mContext).post("/develop/delete", params, new HttpBaseHandler<String>(mContext) {
            @Override
            public BaseResult<String> getBaseResult(String content) {
                // The anonymous TypeReference keeps the generic String payload type when fastjson
                // parses the response body.
                return JSON.parseObject(content, new TypeReference<BaseResult<String>>(){}.getType());
            }

            @Override
            public void onSuccess(String result, Header[] headers) {
                // Removal uses the captured object rather than the position, so the right entry is
                // removed even if rows shifted while the request was pending.
                mListData.remove(info);
                notifyDataSetChanged();
                CommonUtils.showToast(mContext.getString(R.string.tip_operation_success));
            }
        });
    }

    static class ViewHolder {
        @Bind(R.id.tvName)
        TextView tvName;
        @Bind(R.id.tvYear)
        TextView tvYear;
        @Bind(R.id.tvTerm)
        TextView tvTerm;
        @Bind(R.id.tvTypeName)
        TextView tvTypeName;
        @Bind(R.id.tvUserName)
        TextView tvUserName;
        @Bind(R.id.btnEdit)
        TextView btnEdit;

        @Bind(R.id.btnDelete)
        TextView btnDelete;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
