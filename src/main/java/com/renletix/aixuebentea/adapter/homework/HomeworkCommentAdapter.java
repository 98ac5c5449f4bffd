/*
 * Shows homework comments in a list, one row per comment, with the comment's name and optional
 * edit and delete icons. getView reuses rows through a ViewHolder kept in the view tag and fills
 * the row from the item at the position. It wires icon clicks to the IOnHomeworkCommentListener,
 * which receives only the row position; the adapter never changes the list itself. The isEdit flag
 * is fixed at construction and, together with each comment's default flag, decides whether the
 * icons appear.
 */
package com.renletix.aixuebentea.adapter.homework;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.BaseListAdapter;
import com.renletix.aixuebentea.model.homework.HomeworkComment;
import com.xuexiang.xui.widget.dialog.DialogLoader;

import java.util.List;

public class HomeworkCommentAdapter extends BaseListAdapter<HomeworkComment>{
    private boolean isEdit = false;
    /**
     * May be null; each click checks it before calling back.
     */
    private IOnHomeworkCommentListener listener;

    public HomeworkCommentAdapter(Context context, List<HomeworkComment> dataList, boolean isEdit, IOnHomeworkCommentListener listener) {
        super(context, dataList);
        this.isEdit = isEdit;
        this.listener = listener;
    }

    @Override
    public View getView(final int position, View itemView, ViewGroup parent) {
        ViewHolder holder = null;
        // A new row is inflated and its holder is stored in the tag, so a recycled row gets back
        // the holder stored when it was first inflated.
        if (itemView == null) {
            itemView = mInflater.inflate(R.layout.homework_comment_list_item, null);
            holder = new ViewHolder(itemView);
            itemView.setTag(holder);
        } else {
            holder = (ViewHolder) itemView.getTag();
        }
        final HomeworkComment info = getItem(position);
        holder.tvName.setText(info.getName());
        // Icons show only in edit mode and only for non-default comments, so isEdit true with a
        // default comment hides both. Visibility is set in both branches because a recycled row
        // keeps the previous item's state.
        if (isEdit && !info.isDefault()) {
            holder.imgDelete.setVisibility(View.VISIBLE);
            holder.imgEdit.setVisibility(View.VISIBLE);
        } else {
            holder.imgDelete.setVisibility(View.GONE);
            holder.imgEdit.setVisibility(View.GONE);
        }
        // Listeners are replaced on every bind so that a recycled row reports its current
        // position, not the one it was first built for.
        holder.imgDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogLoader.getInstance().showConfirmDialog(mContext,
                        mContext.getString(R.string.tip_delete_comment),
                        mContext.getString(R.string.yes),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // onDelete fires only after the user confirms; the negative button
                                // just closes the dialog.
                                dialog.dismiss();
                                if (listener != null) {
                                    listener.onDelete(position);
                                }
                            }
                        },
                        mContext.getString(R.string.no),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });

            }
        });
        holder.imgEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onEdit(position);
                }
            }
        });
        return itemView;
    }

    static class ViewHolder {
        @Bind(R.id.tvName)
        TextView tvName;
        @Bind(R.id.imgEdit)
        ImageView imgEdit;
        @Bind(R.id.imgDelete)
        ImageView imgDelete;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Callbacks get the position from bind time; the implementer must change the data and refresh
     * the list.
     */
    public interface IOnHomeworkCommentListener {
        void onDelete(int position);
        void onEdit(int position);
    }
}
