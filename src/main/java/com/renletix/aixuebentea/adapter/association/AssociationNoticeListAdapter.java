/*
 * Fills the rows of an association notice list with each notice's content, author and time. The
 * constructor flag decides once whether rows offer delete and edit buttons, and that choice
 * applies to every row. Delete first asks for confirmation through DialogLoader and calls delete
 * on the hosting AssociationNoticeListActivity only on yes; edit calls the activity's edit
 * directly. Both buttons pass the row's AssociationNotice, and both casts need mContext to be that
 * activity.
 */
package com.renletix.aixuebentea.adapter.association;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.BaseListAdapter;
import com.renletix.aixuebentea.model.association.AssociationNotice;
import com.renletix.aixuebentea.ui.association.AssociationNoticeListActivity;
import com.xuexiang.xui.widget.dialog.DialogLoader;

import java.util.List;

public class AssociationNoticeListAdapter extends BaseListAdapter<AssociationNotice>{

    /**
     * When false, rows hide both buttons with GONE; the listeners are still attached, but the
     * hidden buttons cannot be tapped.
     */
    private boolean showDelete=false;


    public AssociationNoticeListAdapter(Context context, List<AssociationNotice> listData,boolean showDelete) {
        super(context, listData);
        this.showDelete = showDelete;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated and its holder stored in the tag; a recycled row reuses that
        // holder.
        if(convertView==null){
            convertView=mInflater.inflate(R.layout.association_notice_list_item,null);
            holder=new ViewHolder(convertView);
            convertView.setTag(holder);
        }else{
            holder=(ViewHolder)convertView.getTag();
        }
        final AssociationNotice info = getItem(position);
        holder.tvContent.setText(info.getContent());
        holder.tvUserName.setText(info.getUserName());
        holder.tvTime.setText(info.getCreateTimeStr());
        if(showDelete){
            holder.tvDelete.setVisibility(View.VISIBLE);
            holder.tvEdit.setVisibility(View.VISIBLE);
        }else{
            holder.tvDelete.setVisibility(View.GONE);
            holder.tvEdit.setVisibility(View.GONE);
        }
        // Listeners are reset on each call so that, on a recycled row, they capture this
        // position's info and not the item the row showed before.
        holder.tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogLoader.getInstance().showConfirmDialog(
                        mContext,
                        mContext.getString(R.string.association_remove_notice_tip),
                        mContext.getString(R.string.yes),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Dismissing first closes the confirmation dialog before the
                                // activity's delete runs.
                                dialog.dismiss();
                                ((AssociationNoticeListActivity) mContext).delete(info);
                            }
                        },
                        mContext.getString(R.string.no),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Answering no only closes the dialog, and nothing is deleted.
                                dialog.dismiss();
                            }
                        });
            }
        });
        holder.tvEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((AssociationNoticeListActivity)mContext).edit(info);
            }
        });
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.tvContent)
        TextView tvContent;
        @Bind(R.id.tvUserName)
        TextView tvUserName;
        @Bind(R.id.tvTime)
        TextView tvTime;
        @Bind(R.id.tvDelete)
        TextView tvDelete;
        @Bind(R.id.tvEdit)
        TextView tvEdit;


        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
