/*
 * Shows one editable row per OfflineExamScore, with a row number, the student's name and code, and
 * edit boxes for score and rank, and writes whatever is typed back into the matching item. getView
 * inflates a row or reuses one, and a reused row keeps its text watchers. The current position is
 * stored as the tag of both edit boxes so the watchers know which item in mListData to update.
 * Edits therefore change the list's OfflineExamScore objects directly.
 */
package com.renletix.aixuebentea.adapter.offlineexam;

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
import com.renletix.aixuebentea.model.offlineexam.OfflineExamScore;
import com.renletix.aixuebentea.utils.StringUtil;

import java.util.List;

public class OfflineExamScoreAdapter extends BaseListAdapter<OfflineExamScore> {

    public OfflineExamScoreAdapter(Context context, List<OfflineExamScore> listItems) {
        super(context, listItems);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if(convertView == null){
            convertView = mInflater.inflate(R.layout.offlineexam_score_item, null);
            holder = new ViewHolder(convertView);
            // The tags are set before the watchers are added because setText further down already
            // fires afterTextChanged, which reads this tag to find the item.
            holder.etScore.setTag(position);
            holder.etRank.setTag(position);
            convertView.setTag(holder);
            // Watchers are attached only when a row is first inflated, so each EditText carries
            // one watcher of each kind even after many reuses.
            holder.etScore.addTextChangedListener(new ScoreTextWatcher(holder));
            holder.etRank.addTextChangedListener(new RankTextWatcher(holder));
        }else {
            holder = (ViewHolder) convertView.getTag();
            // A reused row points its edit boxes at the new position before setText runs, so the
            // fired watcher writes into the new item and not into the one the row showed before.
            holder.etScore.setTag(position);
            holder.etRank.setTag(position);
        }
        OfflineExamScore info = getItem(position);
        holder.tvNumber.setText("" + (position + 1));
        holder.tvUserName.setText(info.getUserName());
        holder.tvUserCode.setText("(" + info.getUserCode() + ")");
        // setText triggers ScoreTextWatcher, which stores the shown text back into the same item;
        // when StringUtil.isNotEmpty rejects the score, the box shows an empty string and that
        // empty string is stored.
        holder.etScore.setText(StringUtil.isNotEmpty(info.getScoreStr()) ? info.getScoreStr() : "");
        holder.etRank.setText(StringUtil.isNotEmpty(info.getRanking()) ? info.getRanking() : "");
        return convertView;
    }

    /**
     * After every change, copies the trimmed text of the score box into the item at the position
     * tagged on that box.
     */
    private class ScoreTextWatcher implements TextWatcher {

        ViewHolder holder = null;

        public ScoreTextWatcher(ViewHolder holder) {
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
            // The position is read from the tag at change time rather than fixed at construction,
            // since the row and its watcher serve different positions over time.
            int position = (int) holder.etScore.getTag();
            OfflineExamScore info = mListData.get(position);
            info.setScoreStr(s.toString().trim());
        }
    };

    /**
     * Works like ScoreTextWatcher but for the rank box, storing the trimmed text through
     * setRanking.
     */
    private class RankTextWatcher implements TextWatcher {

        ViewHolder holder = null;

        public RankTextWatcher(ViewHolder holder) {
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
            int position = (int) holder.etRank.getTag();
            OfflineExamScore info = mListData.get(position);
            info.setRanking(s.toString().trim());
        }
    };

    static class ViewHolder{

        @Bind(R.id.tvNumber)
        TextView tvNumber;
        @Bind(R.id.tvUserName)
        TextView tvUserName;
        @Bind(R.id.tvUserCode)
        TextView tvUserCode;
        @Bind(R.id.etScore)
        EditText etScore;
        @Bind(R.id.etRank)
        EditText etRank;

        ViewHolder(View view){
            ButterKnife.bind(this, view);
        }
    }
}
