/*
 * Lists the students who finished a homework, each row showing a photo, a name, an end-date
 * message, a view link and a check box. Check states live in checkMap, keyed by user id rather
 * than stored in the rows, so they survive row recycling, and getView restores them on each bind.
 * Checking or unchecking a student is reported to the hosting HomeworkFinishListShowActivity
 * through setStuNames, and at most four students may be checked at once. cancelAllChecked resets
 * every box by clearing the map and rebinding.
 */
package com.renletix.aixuebentea.adapter.homework;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.BaseListAdapter;
import com.renletix.aixuebentea.http.AppHttpClient;
import com.renletix.aixuebentea.model.homework.Homework;
import com.renletix.aixuebentea.model.homework.HomeworkUser;
import com.renletix.aixuebentea.ui.homework.HomeworkStudentDetailActivity;
import com.renletix.aixuebentea.ui.studyshow.homework.HomeworkFinishListShowActivity;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.ImageViewUtil;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.widget.imageview.RadiusImageView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeworkFinishUserListShowAdapter extends BaseListAdapter<HomeworkUser> {

    /**
     * Passed, together with the clicked student, to the detail screen.
     */
    private Homework homework;
    /**
     * Holds true or false per user id. Unchecked students stay in the map with false, so
     * getCheckedCount counts true values rather than entries.
     */
    private Map<Long,Boolean> checkMap = new HashMap<>();

    public HomeworkFinishUserListShowAdapter(Context context, List<HomeworkUser> dataList,
                                    Homework homework) {
        super(context, dataList);
        this.homework = homework;
    }

    @Override
    public View getView(final int position, View itemView, ViewGroup parent) {
        ViewHolder holder = null;
        if (itemView == null) {
            itemView = mInflater.inflate(R.layout.homework_finish_user_show_item, null);
            holder = new ViewHolder(itemView);
            itemView.setTag(holder);
        } else {
            holder = (ViewHolder) itemView.getTag();
        }
        final HomeworkUser info = getItem(position);

        // Without a photo path the default drawable is shown; otherwise the stored path is
        // appended to the resource root URL.
        if (StringUtil.isEmpty(info.getUserPhoto())) {
            holder.photo.setImageResource(R.drawable.admin_photo);
        } else {
            String photoPath = AppHttpClient.getResourceRootUrl() + info.getUserPhoto();
            ImageViewUtil.loadImage(mContext, photoPath, holder.photo);
        }
        holder.stuName.setText(info.getUserName());
        holder.txtTime.setText(info.getEndDateMsg());

        holder.txtDetail.setText(mContext.getText(R.string.view));
        holder.txtDetail.setTextColor(mContext.getResources().getColor(R.color.blue_light));
        holder.txtDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HomeworkStudentDetailActivity.actionStart(mContext, homework, info);
            }
        });
        // Detach the recycled row's listener so restoring the state doesn't report it for the previous student
        holder.cbStu.setOnCheckedChangeListener(null);
        // A user id that is not in the map has never been toggled and shows as unchecked.
        if (checkMap.containsKey(info.getUserId())){
            holder.cbStu.setChecked(checkMap.get(info.getUserId()));
        } else {
            holder.cbStu.setChecked(false);
        }
        holder.cbStu.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    int checkedCount = getCheckedCount();
                    // Four is the cap. With three checked, a fourth check is accepted; once four
                    // are checked, the next check is undone and a toast is shown, and this call
                    // returns before updating the map.
                    if (checkedCount >= 4){
                        CommonUtils.showToast("最多可选4位学生");
                        buttonView.setChecked(false);
                        return;
                    }
                }
                checkMap.put(info.getUserId(), isChecked);
                // mContext must be a HomeworkFinishListShowActivity, or the cast throws; 0 is
                // passed for a check and 1 for an uncheck.
                if (isChecked) {
                    ((HomeworkFinishListShowActivity) mContext).setStuNames(0, info.getUserId(),info.getUserName(), position);
                } else {
                    ((HomeworkFinishListShowActivity) mContext).setStuNames(1, info.getUserId(),info.getUserName(), position);
                }
            }
        });
        return itemView;
    }

    /**
     * Loops over all tracked ids and counts only those whose stored value is true.
     */
    private int getCheckedCount(){
        int count = 0;
        for (long userId : checkMap.keySet()){
            if(checkMap.get(userId)){
                count++;
            }
        }
        return count;
    }

    public void cancelAllChecked(){
        // Clearing drops every entry, so the rebind that notifyDataSetChanged triggers shows all
        // boxes unchecked; the activity is not told through setStuNames.
        checkMap.clear();
        notifyDataSetChanged();
    }

    static class ViewHolder {
        @Bind(R.id.imgPhoto)
        RadiusImageView photo;
        @Bind(R.id.txtStuName)
        TextView stuName;
        @Bind(R.id.txtTime)
        TextView txtTime;
        @Bind(R.id.txtDetail)
        TextView txtDetail;
        @Bind(R.id.cbStu)
        CheckBox cbStu;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


}
