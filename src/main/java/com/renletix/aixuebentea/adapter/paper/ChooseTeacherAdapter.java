/*
 * Lists User entries as single-choice rows. Each row shows the user's name and code with a radio
 * button that is checked only for the selected user. The selection is held in selectUser and
 * shared by all rows. Tapping a row's content area sets it and redraws the list, and callers read
 * or replace it through getSelectUser and setSelectUser.
 */
package com.renletix.aixuebentea.adapter.paper;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.BaseListAdapter;
import com.renletix.aixuebentea.model.user.User;

import java.util.List;

public class ChooseTeacherAdapter extends BaseListAdapter<User> {

    /**
     * Stays null until a row is tapped or setSelectUser is called; rows are matched to it by id.
     */
    private User selectUser;

    public ChooseTeacherAdapter(Context context, List<User> listItems) {
        super(context, listItems);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if(convertView == null){
            convertView = mInflater.inflate(R.layout.choose_teacher_list_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }
        final User info =  getItem(position);
        holder.tvName.setText((info.getName() + "(" + info.getCode() + ")"));

        // Every row sets the button explicitly, so a reused row never keeps the check state of an
        // earlier user.
        if(selectUser != null && selectUser.getId() == info.getId()){
            holder.rbCheck.setChecked(true);
        }else {
            holder.rbCheck.setChecked(false);
        }
        // A new listener is set on each call so the click captures this row's own item;
        // notifyDataSetChanged then redraws every row, which unchecks the previous choice.
        holder.llContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectUser = info;
                notifyDataSetChanged();
            }
        });
        return convertView;
    }

    public User getSelectUser() {
        return selectUser;
    }

    /**
     * Redraws the list at once so the new choice, or null for none, shows in the radio buttons.
     */
    public void setSelectUser(User selectUser) {
        this.selectUser = selectUser;
        this.notifyDataSetChanged();
    }

    static class ViewHolder{

        @Bind(R.id.llContent)
        LinearLayout llContent;
        @Bind(R.id.tvName)
        TextView tvName;
        @Bind(R.id.rbCheck)
        RadioButton rbCheck;

        ViewHolder(View view){
            ButterKnife.bind(this, view);
        }
    }
}
