/*
 * Shows a user's e-books as list rows with a name, subject, share marker, optional node name and
 * edit and delete buttons. getView reuses rows through the ViewHolder in each view's tag and
 * refills every widget and listener for the item at that position. Tapping the name opens a web
 * preview, edit opens EbookAddActivity, and delete asks for confirmation before delete posts the
 * id and removes the item in onSuccess.
 */
package com.renletix.aixuebentea.adapter.resource;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.BaseListAdapter;
import com.renletix.aixuebentea.boardcastreceiver.UpdateResourceReceiver;
import com.renletix.aixuebentea.http.AppHttpClient;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.resource.Ebook;
import com.renletix.aixuebentea.ui.common.WebViewActivity;
import com.renletix.aixuebentea.ui.resource.EbookAddActivity;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.StringUtil;

import cz.msebera.android.httpclient.Header;

import java.util.List;

public class UserEbookAdapter extends BaseListAdapter<Ebook> {

    public UserEbookAdapter(Context context, List<Ebook> mList) {
        super(context, mList);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // A new row is inflated only when nothing is recycled; a reused row keeps its holder in
        // the tag, so each widget below is reset on every call.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.user_ebook_list_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final Ebook info = getItem(position);
        holder.tvCourseName.setText(info.getName());
        holder.tvSubjectName.setText(info.getSubjectName());
        // Visibility is set in both branches so a recycled row cannot keep the share marker or
        // node name of an earlier item.
        if (info.isShare()) {
            holder.tvIsShare.setVisibility(View.VISIBLE);
        } else {
            holder.tvIsShare.setVisibility(View.GONE);
        }
        if (StringUtil.isNotEmpty(info.getNodeName())) {
            holder.tvNodeName.setText(info.getNodeName());
            holder.tvNodeName.setVisibility(View.VISIBLE);
        } else {
            holder.tvNodeName.setVisibility(View.GONE);
        }
        holder.tvCourseName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The preview URL joins the resource root, a fixed preview path, the id and
                // pageCount 1; an id of 42 gives the root followed by
                // /tea/ebook/preview/42?pageCount=1, passed along with the book's name.
                WebViewActivity.actionStart(mContext, AppHttpClient.getResourceRootUrl() + "/tea/ebook/preview/" + info.getId() + "?pageCount=" + 1, info.getName());
            }
        });
        holder.btnEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EbookAddActivity.actionStart(mContext, info.getId());
            }
        });
        holder.btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deletion starts only after the user confirms, using the item's position at that
                // time.
                showConfirmDialog(mContext.getString(R.string.delete_tip_info), new OnConfirmClickListener() {
                    @Override
                    public void onSuccess() {
                        // A result of -1 means the book has already left mListData, and no request
                        // is sent.
                        int current = mListData.indexOf(info);
                        if (current >= 0) {
                            UserEbookAdapter.this.delete(current);
                        }
                    }
                });
            }
        });
        return convertView;
    }

    /**
     * Posts the book's id under ids to the e-book delete path; the captured item object, not its
     * index, is what onSuccess removes, so a list that shifted during the request still loses the
     * right entry.
     */
    private void delete(int position) {
        final Ebook info = getItem(position);
        RequestParams params = new RequestParams();
        params.put("ids", info.getId());
        AppHttpClient.getHttpClient(mContext).post("/ebook/delete", params, new HttpBaseHandler<String>(mContext) {
            @Override
            public BaseResult<String> getBaseResult(String json) {
                return JSON.parseObject(json, new TypeReference<BaseResult<String>>(){});
            }

            @Override
            public void onSuccess(String result, Header[] headers) {
                // The list is redrawn after removal, then a success toast is shown and
                // UpdateResourceReceiver is notified.
                mListData.remove(info);
                notifyDataSetChanged();
                CommonUtils.showToast(mContext.getString(R.string.tip_operation_success));
                UpdateResourceReceiver.sendBroadcast(mContext);
            }
        });
    }

    /**
     * Holds one row's widgets, filled by ButterKnife.bind through the matching ViewBinder; field
     * types must fit the views in user_ebook_list_item.
     */
    static class ViewHolder {
        @Bind(R.id.tvCourseName)
        TextView tvCourseName;
        @Bind(R.id.tvSubjectName)
        TextView tvSubjectName;
        @Bind(R.id.tvIsShare)
        TextView tvIsShare;
        @Bind(R.id.tvNodeName)
        TextView tvNodeName;
        @Bind(R.id.btnEdit)
        LinearLayout btnEdit;
        @Bind(R.id.btnDelete)
        LinearLayout btnDelete;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
