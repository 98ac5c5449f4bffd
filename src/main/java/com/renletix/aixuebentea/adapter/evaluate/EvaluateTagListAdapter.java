/*
 * Lists evaluation tags with their positive and negative item counts and a delete control on each
 * row, reusing recycled rows through a holder stored in the view's tag. On each call getView sets
 * the texts and attaches a new click listener that asks for confirmation. A confirmed delete is
 * handed to the hosting EvaluateTagListActivity with the item and its position; this class never
 * alters its list itself.
 */
package com.renletix.aixuebentea.adapter.evaluate;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.BaseListAdapter;
import com.renletix.aixuebentea.model.evaluate.EvaluateTag;
import com.renletix.aixuebentea.ui.evaluate.EvaluateTagListActivity;
import com.xuexiang.xui.widget.dialog.DialogLoader;

import java.util.List;

public class EvaluateTagListAdapter extends BaseListAdapter<EvaluateTag> {

    public EvaluateTagListAdapter(Context context, List<EvaluateTag> listData) {
        super(context, listData);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.evaluate_tag_list_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final EvaluateTag info = getItem(position);
        holder.tvName.setText(info.getName());
        // Each count is appended directly after its label with no separator.
        holder.tvPositiveCount.setText("表扬项" + info.getPositiveCount());
        holder.tvNegativeCount.setText("待改进项" + info.getNegativeCount());
        // The listener is replaced on every bind, so a recycled row deletes the item it currently
        // shows, not the one it was inflated for.
        holder.llDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogLoader.getInstance().showConfirmDialog(mContext, mContext.getString(R.string.tip_delete_evaluate_tab), mContext.getString(R.string.yes), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Casts mContext, so the adapter works only when built with an
                        // EvaluateTagListActivity. Any other context throws ClassCastException
                        // when the delete is confirmed.
                        dialog.dismiss();
                        ((EvaluateTagListActivity) mContext).delete(info, position);
                    }
                }, mContext.getString(R.string.no), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Declining only closes the dialog and leaves the list untouched.
                        dialog.dismiss();
                    }
                });
            }
        });
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.tvName)
        TextView tvName;
        @Bind(R.id.tvPositiveCount)
        TextView tvPositiveCount;
        @Bind(R.id.tvNegativeCount)
        TextView tvNegativeCount;
        @Bind(R.id.llDelete)
        LinearLayout llDelete;

        ViewHolder(View v) {
            ButterKnife.bind(this, v);
        }
    }
}
