/*
 * Lists scoring items with an editable score field per row and writes what is typed back into each
 * item's teacherScore. Each row's EditText carries the current position as its tag, refreshed on
 * every getView. The single watcher attached when the row is created reads that tag to know which
 * item to update. Entries above an item's maximum score, or not parseable as an integer, are
 * cleared both in the item and in the field.
 */
package com.renletix.aixuebentea.adapter.evaluate;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.BaseListAdapter;
import com.renletix.aixuebentea.model.evaluate.TeacherScoreItem;
import com.renletix.aixuebentea.utils.StringUtil;

import java.util.List;

public class TeacherDutyScoreAdapter extends BaseListAdapter<TeacherScoreItem> {
    public TeacherDutyScoreAdapter(Context context, List<TeacherScoreItem> listData) {
        super(context, listData);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.teacher_duty_score_item, null);
            holder = new ViewHolder(convertView);
            // The watcher is added only once per inflated row. The position tag, not the watcher,
            // tells it which item the row currently shows.
            holder.etScore.setTag(position);
            convertView.setTag(holder);
            holder.etScore.addTextChangedListener(new ScoreTextWatcher(holder));
        } else {
            holder = (ViewHolder) convertView.getTag();
            // The tag is updated before the setText below, so the watcher fired by setText writes
            // to this position's item rather than the previous one.
            holder.etScore.setTag(position);
        }

        TeacherScoreItem teacherScoreItem = getItem(position);

        // setText also fires the watcher, which stores the same value back into the item.
        holder.etScore.setText(StringUtil.isNotEmpty(teacherScoreItem.getTeacherScore()) ? teacherScoreItem.getTeacherScore() : "");
        // The label shows the name and the maximum score, for example name（10分）.
        holder.tvName.setText(teacherScoreItem.getName() + "（" + teacherScoreItem.getScore() + "分）");
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.tvName)
        TextView tvName;
        @Bind(R.id.etScore)
        EditText etScore;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    // Stores the entered score into the item at the position tagged on the EditText, clearing values above the maximum
    private class ScoreTextWatcher implements TextWatcher {
        /**
         * The holder of the row this watcher was attached to; its EditText tag holds the current
         * position.
         */
        ViewHolder holder = null;
        public ScoreTextWatcher(ViewHolder holder){
            this.holder = holder;
        }
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // The position is read from the tag at change time, since the row may now show a
            // different item than when the watcher was added.
            int mPosition = (Integer) holder.etScore.getTag();
            int score = mListData.get(mPosition).getScore();
            if(!s.toString().equals("")){
                boolean tooLarge;
                try {
                    // With a maximum of 10, "8" is kept and "12" is too large. Text that fails
                    // integer parsing, such as "1.5", is also treated as too large.
                    tooLarge = Integer.parseInt(s.toString()) > score;
                } catch (NumberFormatException e) {
                    tooLarge = true;
                }
                if(tooLarge){
                    mListData.get(mPosition).setTeacherScore("");
                    // Clearing the field fires this watcher again with empty text, which takes the
                    // empty branch and stores an empty score.
                    holder.etScore.setText("");
                }else{
                    mListData.get(mPosition).setTeacherScore(s.toString().trim());
                }
            }else{
                // Empty text clears the stored score without any range check.
                mListData.get(mPosition).setTeacherScore(s.toString().trim());
            }
        }
    }
}
