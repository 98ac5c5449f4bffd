/*
 * Shows a list of wrong-question redo rounds, one row per LessonExamOutput, and from each row
 * opens a redo, detail or marking screen. getView reuses a row and its ViewHolder through the view
 * tag, then fills in the title, question text and time range. It then picks by status which
 * buttons are visible and what red-highlighted progress text appears. The adapter keeps the
 * caller's list rather than a copy.
 */
package com.renletix.aixuebentea.adapter.teachlesson;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.model.lesson.LessonExamOutput;
import com.renletix.aixuebentea.ui.teachlesson.exam.TeachLessonExamRedoActivity;
import com.renletix.aixuebentea.ui.teachlesson.exam.TeachLessonExamRedoDetailActivity;
import com.renletix.aixuebentea.ui.teachlesson.exam.TeachLessonExamRedoMarkActivity;
import com.renletix.aixuebentea.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class TeachLessonExamRedoListAdapter extends BaseAdapter {
	/**
	 * The constructor always replaces this empty list with the caller's list, so a null list
	 * passed in makes getCount throw.
	 */
	private List<LessonExamOutput> data = new ArrayList<>();
	private Context context;
	private LayoutInflater inflater;

	public TeachLessonExamRedoListAdapter(Context context,List<LessonExamOutput> data) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		this.data = data;
	}
	
	@Override
	public int getCount() {
		// Both branches give the list size; an empty list yields 0.
		return data.isEmpty()?0:data.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns null only for an empty list; otherwise position must be in range or List.get
		// throws.
		return data.isEmpty()?null:data.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row position serves as the id, so ids follow positions rather than items when the
		// list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;
    	// Inflates a new row only when there is nothing to recycle; a recycled row already carries
    	// its holder in the tag.
    	if(convertView == null){
    		convertView = inflater.inflate(R.layout.teach_lesson_exam_redo_list_item, null);
    		holder = new ViewHolder(convertView);
    		convertView.setTag(holder);
    	} else {
    		holder = (ViewHolder)convertView.getTag();
    	}
        // getItem returns Object, so the row's item is cast back here; it is final so the click
        // listeners below can capture it.
        final LessonExamOutput info = (LessonExamOutput) getItem(position);
        // A getNumber() of 3 gives the title 第3次错题再练.
        holder.paperName.setText("第"+info.getNumber()+"次错题再练");
        holder.paperQuestion.setText(info.getQuestionMsg());
        // Start and end are both formatted as yyyy-MM-dd HH:mm and joined with " - " after the 时间：
        // prefix.
        holder.startDate.setText("时间："+
        		StringUtil.dateToString(info.getStartTime(),"yyyy-MM-dd HH:mm")+" - "+StringUtil.dateToString(info.getEndTime(),"yyyy-MM-dd HH:mm"));
        
        // status: 0 = in progress, 1 = awaiting marking, 2 = marked
        if(info.getStatus() == 0) {
        	// While in progress only the redo button shows.
        	holder.btnRedo.setVisibility(View.VISIBLE);
        	holder.btnMark.setVisibility(View.GONE);
        	holder.btnDetail.setVisibility(View.GONE);
        	
        	SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
    		// With 3 items finished out of 10 this shows 3/10 in red followed by 已完成.
    		SpannableString spannableString = new SpannableString(info.getItemFinishCount()+"/"+info.getItemTotalCount());
    		// The span covers the whole count, and SPAN_EXCLUSIVE_EXCLUSIVE keeps text appended
    		// after it from taking the red colour.
    		spannableString.setSpan(new ForegroundColorSpan(Color.RED), 0, spannableString.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    		stringBuilder.append(spannableString);
    		stringBuilder.append("已完成");
    		holder.finished.setText(stringBuilder);
        } else if(info.getStatus() == 1) {
        	// While awaiting marking both detail and mark are offered, but redo is not.
        	holder.btnDetail.setVisibility(View.VISIBLE);
        	holder.btnMark.setVisibility(View.VISIBLE);
        	holder.btnRedo.setVisibility(View.GONE);
        	SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
    		SpannableString spannableString = new SpannableString("待批阅");
    		spannableString.setSpan(new ForegroundColorSpan(Color.RED), 0, spannableString.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    		stringBuilder.append(spannableString);
    		holder.finished.setText(stringBuilder);
        } else if(info.getStatus() == 2) {
        	// Once marked only detail remains. A status outside 0 to 2 matches no branch, so a
        	// recycled row keeps the buttons and text from the row it last showed.
        	holder.btnDetail.setVisibility(View.VISIBLE);
        	holder.btnRedo.setVisibility(View.GONE);
        	holder.btnMark.setVisibility(View.GONE);
        	SpannableStringBuilder stringBuilder = new SpannableStringBuilder(); 
        	stringBuilder.append("得分：");
    		// getScore goes straight into SpannableString as text; a score of "85" with 4 errors
    		// reads 得分：85分, 4道错题, with 85 and 4 in red.
    		SpannableString spannableString =  new SpannableString(info.getScore());  
    		spannableString.setSpan(new ForegroundColorSpan(Color.RED), 0, spannableString.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    		stringBuilder.append(spannableString);
    		stringBuilder.append("分, ");
    		spannableString =  new SpannableString(info.getErrorCount()+"");  
    		spannableString.setSpan(new ForegroundColorSpan(Color.RED), 0, spannableString.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    		stringBuilder.append(spannableString);
    		stringBuilder.append("道错题");
    		holder.finished.setText(stringBuilder);
        }
        // Listeners are reassigned on every call so a recycled row's buttons act on this row's
        // info, not the item it last showed; buttons set to GONE keep a listener but cannot be
        // tapped.
        holder.btnRedo.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				TeachLessonExamRedoActivity.actionStartForResult(context,1, info);
			}
		});
        holder.btnDetail.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				TeachLessonExamRedoDetailActivity.actionStart(context, info);
			}
		});
        holder.btnMark.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				TeachLessonExamRedoMarkActivity.actionStart(context, info);
			}
		});
		return convertView;
	}

	/**
	 * Holds a row's views so getView avoids repeated lookups; ButterKnife.bind fills the annotated
	 * fields from the row view passed to the constructor.
	 */
	static class ViewHolder {
		@Bind(R.id.tvPapername)
		TextView paperName;
		@Bind(R.id.tvPaperQuestion)
		TextView paperQuestion;
		@Bind(R.id.tvStartDate)
		TextView startDate;
		@Bind(R.id.tvfinish)
		TextView finished;
		@Bind(R.id.btnDetail)
		Button btnDetail;
		@Bind(R.id.btnRedo)
		Button btnRedo;
		@Bind(R.id.btnMark)
		Button btnMark;
		
		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}

}
