/*
 * Backs a list editor for true/false quiz questions: each row shows a "Q<n>." label, an editable
 * statement, right and wrong toggles, and buttons that insert a blank item after the row, swap it
 * with a neighbour or delete it. All edits write directly into the LessonGameTrueFalseItem objects
 * of the shared list, and every change except typing calls notifyDataSetChanged so rows are
 * rebound with current positions. Rows are recycled through a ViewHolder stored as the view tag,
 * and the text watcher is replaced on each bind so typing updates only the item currently shown in
 * that row.
 */
package com.renletix.aixuebentea.adapter.lesson;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.BaseListAdapter;
import com.renletix.aixuebentea.model.lesson.LessonGameTrueFalseItem;
import com.renletix.aixuebentea.ui.widget.ExtendedEditText;

import java.util.List;

public class LessonGameTrueFalseAdapter extends BaseListAdapter<LessonGameTrueFalseItem>{

	public LessonGameTrueFalseAdapter(Context context, List<LessonGameTrueFalseItem> listData) {
		super(context, listData);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A recycled row already carries its holder in the tag, so inflation and binding happen
		// only for new rows.
		if(convertView==null) {
			convertView=mInflater.inflate(R.layout.lesson_game_true_false_list_item, null);
			holder=new ViewHolder(convertView);
			convertView.setTag(holder);
		}else{
			holder=(ViewHolder)convertView.getTag();
		}
		
		final LessonGameTrueFalseItem info=getItem(position);
		// Labels are 1-based, so position 2 shows "Q3.".
		holder.tvNumber.setText("Q"+(position+1)+".");
		// Removing the previous watcher first matters: otherwise setText on a recycled row would
		// fire the old watcher and copy this item's text into the item the row showed before.
		holder.mleReplyContent.clearTextChangedListeners();
		holder.mleReplyContent.setText(info.getContent());
		holder.mleReplyContent.addTextChangedListener(new MyTextWatcher(info));

		// The selected answer gets the green background and the other the plain gray one.
		if(info.isRight()){
			holder.tvRight.setBackground(
				mContext.getResources().getDrawable(R.drawable.shape_rect_green_gray));
			holder.tvError.setBackground(
				mContext.getResources().getDrawable(R.drawable.shape_rect_gray));
		}else{
			holder.tvRight.setBackground(
				mContext.getResources().getDrawable(R.drawable.shape_rect_gray));
			holder.tvError.setBackground(
				mContext.getResources().getDrawable(R.drawable.shape_rect_green_gray));
		}

		// Listeners capture the bind-time position; this holds because each handler ends in
		// notifyDataSetChanged, which rebinds every row with fresh positions.
		holder.tvAdd.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				LessonGameTrueFalseItem item = new LessonGameTrueFalseItem();
				// Inserts right after this row, so tapping add on position 2 puts a new empty item
				// at index 3 and shifts later items down.
				mListData.add(position + 1, item);
				notifyDataSetChanged();
			}
		});

		holder.tvUp.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The first row has nothing above it, so up is ignored there.
				if (position == 0) {
					return;
				}
				// The text and the isRight flag move together between the two items.
				change(mListData.get(position - 1), mListData.get(position));
			}
		});

		holder.tvDown.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The last row has nothing below it, so down is ignored there.
				if (position == mListData.size() - 1) {
					return;
				}
				change(mListData.get(position + 1), mListData.get(position));
			}
		});

		holder.tvRemove.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mListData.remove(position);
				notifyDataSetChanged();
			}
		});

		holder.tvRight.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Sets the flag on the item itself rather than through the holder, so the choice
				// survives row recycling.
				Log.i("onClick", "on Right");

				info.setIsRight(true);
				notifyDataSetChanged();
			}
		});

		holder.tvError.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Log.i("onClick", "on Error");

				info.setIsRight(false);
				notifyDataSetChanged();
			}
		});

		return convertView;
	}

	/**
	 * Swaps the content and right/wrong flag of the two items and redraws. The list order itself is
	 * unchanged.
	 */
	private void change(LessonGameTrueFalseItem item0, LessonGameTrueFalseItem item1) {
		// The first item's values are saved before being overwritten so they can be written into
		// the second item.
		String content = item0.getContent();
		boolean isRight = item0.isRight();
		item0.setContent(item1.getContent());
		item0.setIsRight(item1.isRight());
		item1.setContent(content);
		item1.setIsRight(isRight);
		notifyDataSetChanged();
	}

	/**
	 * Keeps the item's content in step with the edit box; only afterTextChanged acts, storing the
	 * full current text each time.
	 */
	public class MyTextWatcher implements TextWatcher {

		private LessonGameTrueFalseItem lessonGameTrueFalseItem;

		public MyTextWatcher(LessonGameTrueFalseItem lessonGameTrueFalseItem) {
			this.lessonGameTrueFalseItem = lessonGameTrueFalseItem;
		}

		@Override
		public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

		}

		@Override
		public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

		}

		@Override
		public void afterTextChanged(Editable editable) {
			lessonGameTrueFalseItem.setContent(editable.toString());
		}
	}

	/**
	 * Fields are filled by ButterKnife.bind in the constructor through the matching view binder.
	 */
	static class ViewHolder {
		@Bind(R.id.tvNumber)
		TextView tvNumber;

		@Bind(R.id.mleReplyContent)
		ExtendedEditText mleReplyContent;

		@Bind(R.id.tvAdd)
		TextView tvAdd;

		@Bind(R.id.tvUp)
		TextView tvUp;

		@Bind(R.id.tvDown)
		TextView tvDown;

		@Bind(R.id.tvRemove)
		TextView tvRemove;

		@Bind(R.id.tvRight)
		TextView tvRight;

		@Bind(R.id.tvError)
		TextView tvError;

		private int position = 0;

		public void setPosition(int position) {
			this.position = position;
		}

		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}
}
