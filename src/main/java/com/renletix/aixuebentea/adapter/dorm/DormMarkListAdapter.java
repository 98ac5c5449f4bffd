/*
 * Lists teacher-given dorm marks with dorm name, optional bed number, score, item, optional remark
 * and date, and a delete action on each row. getView recycles rows through the tagged ViewHolder
 * and sets visibility in both branches of each optional field. It then colours the score by sign.
 * The delete action shows a yes/no dialog, and only the yes branch calls delete. delete posts the
 * mark's id and removes the captured item from mListData once the server reports success.
 */
package com.renletix.aixuebentea.adapter.dorm;

import android.content.Context;
import android.content.DialogInterface;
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
import com.renletix.aixuebentea.model.dorm.DormTeaMark;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.widget.dialog.DialogLoader;

import cz.msebera.android.httpclient.Header;

import java.util.List;

public class DormMarkListAdapter extends BaseListAdapter<DormTeaMark> {
    public DormMarkListAdapter(Context context, List<DormTeaMark> listData) {
        super(context, listData);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;
        if (convertView == null) {
            // The new holder is stored as the row's tag so that recycled rows reuse its bound
            // views instead of looking them up again.
            convertView = mInflater.inflate(R.layout.dorm_mark_list_item, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        final DormTeaMark info = getItem(position);

        viewHolder.tvDormName.setText(info.getDormName());
        viewHolder.tvScore.setText(info.getScore() + "分");
        // number is an object that may be null. A null hides the bed view; otherwise the number is
        // shown with a suffix. Both branches set visibility so a recycled row never keeps the
        // previous item's state.
        if (info.getNumber() != null) {
            viewHolder.tvNumber.setText(info.getNumber() + "号床");
            viewHolder.tvNumber.setVisibility(View.VISIBLE);
        } else {
            viewHolder.tvNumber.setVisibility(View.GONE);
        }
        viewHolder.tvItemName.setText(info.getItemName());
        // An empty or missing remark hides the view. Setting GONE in the else branch stops a
        // recycled row from showing the last item's remark.
        if (StringUtil.isNotEmpty(info.getRemark())) {
            viewHolder.tvRemark.setText(info.getRemark());
            viewHolder.tvRemark.setVisibility(View.VISIBLE);
        } else {
            viewHolder.tvRemark.setVisibility(View.GONE);
        }

        // Prefixing an empty string turns the value into text, so a null date displays as the word
        // null.
        viewHolder.tvDate.setText("" + info.getMarkDateStr());

        // Only strictly positive scores use the open_group colour. A score of 0 or below, such as
        // -2, is shown in red.
        if (info.getScore() > 0) {
            viewHolder.tvScore.setTextColor(mContext.getResources().getColor(R.color.open_group));
        } else {
            viewHolder.tvScore.setTextColor(mContext.getResources().getColor(R.color.red));
        }

        viewHolder.tvDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog has explicit yes and no buttons. Both handlers dismiss it, and only
                // the yes handler goes on to delete the captured item.
                DialogLoader.getInstance().showConfirmDialog(mContext, mContext.getString(R.string.delete_tip_info), mContext.getString(R.string.yes), new DialogInterface.OnClickListener() {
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

    private void delete(final DormTeaMark info) {
        RequestParams params = new RequestParams();
        // A single id parameter named id is sent, unlike the ids parameter used by the develop
        // list.
        params.put("id", info.getId());
        AppHttpClient.getHttpClient(mContext).post("/dorm/delete", params, new HttpBaseHandler<String>(mContext) {
            @Override
            public BaseResult<String> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<String>>() {
                }.getType());
            }

            @Override
            public void onSuccess(String result, Header[] headers) {
                // The captured object is removed and the list redrawn; this adapter shows no toast
                // on success.
                mListData.remove(info);
                notifyDataSetChanged();
            }
        });
    }

    static class ViewHolder {
        @Bind(R.id.tvDormName)
        TextView tvDormName;
        @Bind(R.id.tvNumber)
        TextView tvNumber;
        @Bind(R.id.tvScore)
        TextView tvScore;
        @Bind(R.id.tvItemName)
        TextView tvItemName;
        @Bind(R.id.tvRemark)
        TextView tvRemark;
        @Bind(R.id.tvDate)
        TextView tvDate;
        @Bind(R.id.tvDel)
        TextView tvDel;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
