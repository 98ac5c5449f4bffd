/*
 * Shows each OnlineFormUser of one online form as a list row with the user's name and code, plus
 * edit and delete actions. getView reuses a recycled row through the ViewHolder kept in its tag,
 * fills in the name, and attaches new click handlers bound to that row's user. Edit opens
 * OnlineFormAddDataActivity with the form and the user. Delete asks for confirmation first, then
 * passes the user id and row position to the hosting OnlineFormStudentListActivity.
 */
package com.renletix.aixuebentea.adapter.oa;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.BaseListAdapter;
import com.renletix.aixuebentea.model.oa.OnlineForm;
import com.renletix.aixuebentea.model.oa.OnlineFormUser;
import com.renletix.aixuebentea.ui.oa.OnlineFormAddDataActivity;
import com.renletix.aixuebentea.ui.oa.OnlineFormStudentListActivity;
import com.xuexiang.xui.widget.dialog.DialogLoader;

import java.util.List;

public class OnlineFormStudentListAdapter extends BaseListAdapter<OnlineFormUser> {
    /**
     * The form every row belongs to, passed unchanged to the edit screen.
     */
    OnlineForm onlineForm;

    public OnlineFormStudentListAdapter(Context context, List<OnlineFormUser> list, OnlineForm onlineForm) {
        super(context, list);
        this.onlineForm = onlineForm;
    }

    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder;
        // A null view means there is no row to recycle, so a new one is inflated and its holder is
        // stored in the tag; otherwise the holder saved earlier is reused.
        if (view == null) {
            view = mInflater.inflate(R.layout.online_form_student_list_item, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        final OnlineFormUser info = mListData.get(position);

        // For a user named A with code 1001 the row reads A（1001）, with full-width brackets.
        holder.tvName.setText(info.getUserName() + "（" + info.getUserCode() + "）");

        // Handlers are set on every call and replace those from the row's previous use, so a
        // recycled row acts on its current user.
        holder.tvEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                OnlineFormAddDataActivity.actionStart(mContext, onlineForm, info);
            }
        });


        holder.tvDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogLoader.getInstance().showConfirmDialog(
                        mContext,
                        "是否删除该条填表数据？",
                        mContext.getString(R.string.yes), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                // Dismisses the dialog first, then asks the activity to delete by
                                // user id, passing the row position along. The cast fails unless
                                // the adapter was built with an OnlineFormStudentListActivity as
                                // its context.
                                dialogInterface.dismiss();
                                ((OnlineFormStudentListActivity) mContext).deleteStudentData(info.getUserId(), position);
                            }
                        },
                        mContext.getString(R.string.no), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                            }
                        }
                );
            }
        });

        return view;
    }

    static class ViewHolder {
        @Bind(R.id.tvName)
        TextView tvName;
        @Bind(R.id.tvEdit)
        TextView tvEdit;
        @Bind(R.id.tvDel)
        TextView tvDel;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
