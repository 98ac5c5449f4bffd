/*
 * Lists score option strings for a spinner and gives the option equal to the current score a gray
 * background, with every other option white. The current score is held in a field. setScore
 * replaces it and calls notifyDataSetChanged, so the visible rows redraw with the new highlight.
 */
package com.renletix.aixuebentea.adapter.paper;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class ScoreSpinnerAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    /**
     * The constructor replaces this empty list with the caller's list, so the adapter shows that
     * same list object.
     */
    private List<String> data = new ArrayList<>();
    private String score;

    public ScoreSpinnerAdapter(Context context, List<String> data,String score) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.data = data;
        this.score = score;
    }

    @Override
    public int getCount() {
        return data.isEmpty() ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null for an empty list. Otherwise the position must be in range.
        return data.isEmpty() ? null : data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is simply the position.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.score_spinner, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder)convertView.getTag();
        }
        String scoreOption = data.get(position);
        holder.tvNumber.setText(scoreOption);
        // The emptiness check comes before equals, so a null score highlights nothing. With score
        // "5", only the row whose text is "5" turns gray.
        if (StringUtil.isNotEmpty(score) && score.equals(scoreOption)){
            holder.tvNumber.setBackgroundColor(context.getResources().getColor(R.color.gray));
        }else {
            // White is set explicitly because a recycled row may still be gray from an earlier
            // option.
            holder.tvNumber.setBackgroundColor(Color.WHITE);
        }
        return convertView;
    }
    public void setScore(String score){
        this.score = score;
        notifyDataSetChanged();
    }
    static class ViewHolder {
        @Bind(R.id.tvNumber)
        TextView tvNumber;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
