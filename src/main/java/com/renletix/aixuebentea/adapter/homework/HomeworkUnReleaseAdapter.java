/*
 * Lists homework that has not yet been released and lets the teacher edit or delete each item.
 * getView fills a recycled row with the name and one character of the subject. Its handlers open
 * HomeworkEditActivity or show a yes/no dialog, and a confirmed delete posts to the server. The
 * item is removed from the shared list only after the server reports success, and the list is then
 * redrawn.
 */
package com.renletix.aixuebentea.adapter.homework;

import android.content.Context;
import android.content.DialogInterface;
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
import com.renletix.aixuebentea.http.AppHttpClient;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.homework.Homework;
import com.renletix.aixuebentea.ui.homework.HomeworkEditActivity;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.widget.dialog.DialogLoader;

import cz.msebera.android.httpclient.Header;

import java.util.List;

public class HomeworkUnReleaseAdapter extends BaseListAdapter<Homework> {

    public HomeworkUnReleaseAdapter(Context context, List<Homework> list) {
        super(context, list);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.homework_unrelease_item, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Read through getItem; the handlers below capture this item and position, and each
        // getView replaces them.
        final Homework info = getItem(position);
        viewHolder.tvName.setText(info.getName());

        // The else branch hides the label, so a recycled row never shows the subject of an item it
        // displayed before.
        if(StringUtil.isNotEmpty(info.getSubjectName())) {
            // Shows only the first character of the subject name; for example, "Math" is shown as
            // "M".
            viewHolder.tvSubjectName.setText(info.getSubjectName().substring(0,1));
            viewHolder.tvSubjectName.setVisibility(View.VISIBLE);
        }
        else
        {
            viewHolder.tvSubjectName.setVisibility(View.GONE);
        }

        viewHolder.llEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the item, its row position and the value 1 to
                // HomeworkEditActivity.actionStartForResult.
                HomeworkEditActivity.actionStartForResult(mContext, info, position, 1);
            }
        });
        viewHolder.llDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is sent until the teacher confirms. "No" only dismisses the dialog and
                // leaves the item in the list.
                DialogLoader.getInstance().showConfirmDialog(mContext, mContext.getString(R.string.tip_delete_homework),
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
        });
        return convertView;
    }

    /**
     * Sends the item's id in the "id" form field to /Homework/Delete.
     */
    private void delete(final Homework info) {
        RequestParams params = new RequestParams();
        params.put("id", info.getId());
        AppHttpClient.getHttpClient(mContext).post("/Homework/Delete", params, new HttpBaseHandler<String>(mContext) {
            @Override
            public BaseResult<String> getBaseResult(String text) {
                return JSON.parseObject(text, new TypeReference<BaseResult<String>>() {
                });
            }

            @Override
            public void onSuccess(String str, Header[] headers) {
                // Removes the item by object, not by position, so the right row is removed even if
                // the list has shifted since the click. On failure onSuccess is not called and the
                // row stays.
                mListData.remove(info);
                notifyDataSetChanged();
            }
        });
    }

    static class ViewHolder {
        @Bind(R.id.tvName)
        TextView tvName;
        @Bind(R.id.tvSubjectName)
        TextView tvSubjectName;
        @Bind(R.id.llEdit)
        LinearLayout llEdit;
        @Bind(R.id.llDelete)
        LinearLayout llDelete;

        /**
         * Binds the four annotated fields through the matching ViewBinder, which throws if the
         * layout lacks any of them.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
