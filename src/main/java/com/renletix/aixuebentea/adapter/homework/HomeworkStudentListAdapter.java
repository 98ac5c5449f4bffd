/*
 * Fills the rows of a teacher's list of students for one homework, with one HomeworkUser per row.
 * getView recycles rows through ViewHolder and sets every label's visibility from the row's status
 * and flags. It also attaches click handlers that open question, note and redo screens or call
 * back into HomeworkStudentListActivity. In edit mode a tick image toggles a per-student entry in
 * selectStudentMaps. Each change to that map, whether a single toggle, selectAll or
 * clearSelectAll, redraws the list and reports the new count of selected students to the listener.
 */
package com.renletix.aixuebentea.adapter.homework;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.BaseListAdapter;
import com.renletix.aixuebentea.http.AppHttpClient;
import com.renletix.aixuebentea.model.homework.Homework;
import com.renletix.aixuebentea.model.homework.HomeworkUser;
import com.renletix.aixuebentea.model.task.Task;
import com.renletix.aixuebentea.model.user.User;
import com.renletix.aixuebentea.ui.homework.HomeworkRedoMarkListActivity;
import com.renletix.aixuebentea.ui.homework.HomeworkStudentListActivity;
import com.renletix.aixuebentea.ui.studyinfo.StuTaskNoteActivity;
import com.renletix.aixuebentea.ui.task.TaskQuestionListActivity;
import com.renletix.aixuebentea.utils.ImageViewUtil;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.widget.imageview.RadiusImageView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeworkStudentListAdapter extends BaseListAdapter<HomeworkUser> {
    /**
     * A key can map to false after a second tap, so having a key does not mean the student is
     * selected; getSelectCount counts only true values.
     */
    private Map<Long,Boolean> selectStudentMaps = new HashMap<>();// key 是studentId value 是是否选中
    private boolean isEdit = false;
    /**
     * Read only in getView, so a change has no visible effect until the list is redrawn.
     */
    private boolean showImageMark = false;//是否显示图片批阅
    private Homework homework;
    /**
     * Receives the selected count after every selection change; it is called without a null check.
     */
    private IOnEvaluateStudentItemClickListener mListener;
    public HomeworkStudentListAdapter(Context context, List<HomeworkUser> list, Homework homework, IOnEvaluateStudentItemClickListener listener) {
        super(context, list);
        this.homework = homework;
        mListener = listener;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;
        // A recycled row already holds a ViewHolder in its tag, so views are looked up only when a
        // row is first inflated.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.homework_student_list_item, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final HomeworkUser info = mListData.get(position);
        // A blank photo path falls back to a built-in drawable; without the else branch a recycled
        // row would keep the previous student's picture.
        if(!StringUtil.isEmpty(info.getUserPhoto())) {
            String url = AppHttpClient.getResourceRootUrl() + info.getUserPhoto();
            ImageViewUtil.loadImage(mContext, url, viewHolder.imgUser);
        }
        else
        {
            viewHolder.imgUser.setImageResource(R.drawable.admin_photo);
        }
        viewHolder.tvName.setText(info.getUserName());
        // Exactly one of tvNotMark, tvMark and tvMsg is shown. Status 1 shows tvNotMark, status 2
        // shows tvMark, and any other value, for example 0, shows tvMsg.
        if(info.getStatus() == 1)
        {
            viewHolder.tvMark.setVisibility(View.GONE);
            viewHolder.tvMsg.setVisibility(View.GONE);
            viewHolder.tvNotMark.setVisibility(View.VISIBLE);
        }
        else if(info.getStatus() == 2)
        {
            viewHolder.tvNotMark.setVisibility(View.GONE);
            viewHolder.tvMsg.setVisibility(View.GONE);
            viewHolder.tvMark.setVisibility(View.VISIBLE);
        }
        else
        {
            viewHolder.tvNotMark.setVisibility(View.GONE);
            viewHolder.tvMark.setVisibility(View.GONE);
            viewHolder.tvMsg.setVisibility(View.VISIBLE);
        }
        // The image-mark entry appears only in rows whose status is 1, and only while
        // showImageMark is on.
        if(showImageMark && info.getStatus() == 1)
            viewHolder.tvImageMark.setVisibility(View.VISIBLE);
        else
            viewHolder.tvImageMark.setVisibility(View.GONE);

        // Every flag below sets both VISIBLE and GONE, because a recycled row still carries the
        // visibility left by the student it showed before.
        if(!StringUtil.isEmpty(info.getEndDateMsg())) {
            viewHolder.tvAnswerDate.setText(info.getEndDateMsg());
            viewHolder.tvAnswerDate.setVisibility(View.VISIBLE);
        }
        else {
            viewHolder.tvAnswerDate.setText("");
            viewHolder.tvAnswerDate.setVisibility(View.GONE);
        }

        if(info.isBest())
            viewHolder.tvBest.setVisibility(View.VISIBLE);
        else
            viewHolder.tvBest.setVisibility(View.GONE);

        if(info.isPass())
            viewHolder.tvPass.setVisibility(View.VISIBLE);
        else
            viewHolder.tvPass.setVisibility(View.GONE);

        if(info.isFail())
            viewHolder.tvFail.setVisibility(View.VISIBLE);
        else
            viewHolder.tvFail.setVisibility(View.GONE);

        if(info.hasNote())
            viewHolder.tvShowNote.setVisibility(View.VISIBLE);
        else
            viewHolder.tvShowNote.setVisibility(View.GONE);

        if(info.hasQuestion())
            viewHolder.tvShowQuestion.setVisibility(View.VISIBLE);
        else
            viewHolder.tvShowQuestion.setVisibility(View.GONE);
        if(info.hasRedo())
            viewHolder.tvShowNeedRedoList.setVisibility(View.VISIBLE);
        else
            viewHolder.tvShowNeedRedoList.setVisibility(View.GONE);

        if(info.hasEvaluate())
            viewHolder.tvEvaluateDetail.setVisibility(View.VISIBLE);
        else
            viewHolder.tvEvaluateDetail.setVisibility(View.GONE);
        if(isEdit)
        {
            viewHolder.imgChoose.setVisibility(View.VISIBLE);
            // containsKey runs first because get on a missing key returns null, and unboxing that
            // null would throw.
            if(selectStudentMaps.containsKey(info.getUserId()) && selectStudentMaps.get(info.getUserId()))
            {
                viewHolder.imgChoose.setImageResource(R.drawable.evaluate_student_choose);
            }
            else
            {
                viewHolder.imgChoose.setImageResource(R.drawable.evaluate_student_not_choose);
            }
        }
        else
            viewHolder.imgChoose.setVisibility(View.GONE);
        // Listeners are replaced on every getView call, so a recycled row's handlers use this
        // row's info and not the one it showed before.
        viewHolder.tvShowQuestion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds a Task from the homework's id and name and a User from this row's id and
                // name, which are the only values passed on.
                Task task = new Task();
                task.setId(homework.getId());
                task.setName(homework.getName());
                User user = new User();
                user.setId(info.getUserId());
                user.setName(info.getUserName());
                TaskQuestionListActivity.actionStart(mContext,task,user,true);
            }
        });
        viewHolder.tvShowNote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Task task = new Task();
                task.setId(homework.getId());
                task.setName(homework.getName());
                User user = new User();
                user.setId(info.getUserId());
                user.setName(info.getUserName());
                StuTaskNoteActivity.actionStart(mContext,task,user,true);
            }
        });
        viewHolder.tvShowNeedRedoList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                User user = new User();
                user.setId(info.getUserId());
                user.setName(info.getUserName());
                user.setPhoto(info.getUserPhoto());
                HomeworkRedoMarkListActivity.actionStart(mContext,homework, user);
            }
        });
        // This handler and the evaluate-detail and image-mark handlers cast mContext, so the
        // adapter must be created with a HomeworkStudentListActivity as its context.
        viewHolder.tvEvaluate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((HomeworkStudentListActivity)mContext).evaluate(info);
            }
        });
        viewHolder.tvEvaluateDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((HomeworkStudentListActivity)mContext).evaluateDetail(info);
            }
        });
        viewHolder.imgChoose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checked again at click time because edit mode may have been switched off after
                // this row was drawn.
                if(isEdit)
                {
                    HomeworkUser user = mListData.get(position);
                    // Toggles the entry: a first tap stores true, and later taps flip it. For
                    // example, tapping A, then B, then A again leaves {A:false, B:true}, a count
                    // of 1.
                    if(selectStudentMaps.containsKey(user.getUserId()))
                        selectStudentMaps.put(user.getUserId(),!selectStudentMaps.get(user.getUserId()));
                    else
                        selectStudentMaps.put(user.getUserId(),true);
                    // The tick drawable is chosen in getView, so the list must be redrawn for the
                    // new state to show.
                    notifyDataSetChanged();
                    mListener.onEvaluateStudentEditItemClick(getSelectCount());
                }
            }
        });
        viewHolder.tvImageMark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((HomeworkStudentListActivity)mContext).toImageMark(info);
            }
        });
        return convertView;
    }


    static class ViewHolder {
        @Bind(R.id.imgPhoto)
        RadiusImageView imgUser;
        @Bind(R.id.tvName)
        TextView tvName;
        @Bind(R.id.tvAnswerDate)
        TextView tvAnswerDate;
        @Bind(R.id.tvMsg)
        TextView tvMsg;
        @Bind(R.id.tvBest)
        TextView tvBest;
        @Bind(R.id.tvPass)
        TextView tvPass;
        @Bind(R.id.tvFail)
        TextView tvFail;
        @Bind(R.id.tvShowQuestion)
        TextView tvShowQuestion;
        @Bind(R.id.tvShowNote)
        TextView tvShowNote;
        @Bind(R.id.tvShowNeedRedoList)
        TextView tvShowNeedRedoList;
        @Bind(R.id.tvMark)
        TextView tvMark;
        @Bind(R.id.tvNotMark)
        TextView tvNotMark;
        @Bind(R.id.tvEvaluate)
        TextView tvEvaluate;
        @Bind(R.id.tvEvaluateDetail)
        TextView tvEvaluateDetail;
        @Bind(R.id.imgChoose)
        ImageView imgChoose;
        @Bind(R.id.tvImageMark)
        TextView tvImageMark;
        /**
         * Binds all sixteen annotated fields through the matching ViewBinder, which throws if the
         * row layout lacks any of them.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
    public boolean isEdit()
    {
        return isEdit;
    }
    /**
     * Does not redraw the list or clear selections, so the caller must refresh it, and earlier
     * picks show again when edit mode is turned back on.
     */
    public void setIsEdit(boolean isEdit)
    {
        this.isEdit = isEdit;
    }

    public void setShowImageMark(boolean showImageMark) {
        this.showImageMark = showImageMark;
    }

    /**
     * Walks the whole map. Every stored value is a non-null Boolean, so the unboxing below cannot
     * throw.
     */
    private int getSelectCount()
    {
        int count = 0;
        for(Long id : selectStudentMaps.keySet())
        {
            if(selectStudentMaps.get(id))
                count++;
        }
        return count;
    }
    /**
     * Returns the live map, so changes made by the caller change what the adapter shows and
     * counts.
     */
    public Map<Long,Boolean> getSelectStudentMaps()
    {
        return selectStudentMaps;
    }
    /**
     * Marks every student currently in the list, keeping any entries for students no longer in it.
     * It then redraws the list and reports the new count.
     */
    public void selectAll()
    {
        for (HomeworkUser info : mListData)
        {
            selectStudentMaps.put(info.getUserId(),true);
        }
        notifyDataSetChanged();
        mListener.onEvaluateStudentEditItemClick(getSelectCount());
    }
    /**
     * Drops every entry, so the count sent to the listener is always 0.
     */
    public void clearSelectAll()
    {
        selectStudentMaps.clear();
        notifyDataSetChanged();
        mListener.onEvaluateStudentEditItemClick(getSelectCount());
    }
    public interface IOnEvaluateStudentItemClickListener
    {
        void onEvaluateStudentEditItemClick(int selectCount);
    }
}
