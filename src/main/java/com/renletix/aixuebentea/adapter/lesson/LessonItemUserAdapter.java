/*
 * Shows a lesson's chapters and items in one list using two row layouts, chosen per position by
 * isChapter. A chapter row shows an expand/collapse icon, the name followed by red-styled chapter
 * info in parentheses, a lock and a description. Tapping the icon flips the chapter's expand flag,
 * sets the hide flag on each of its child items, and redraws the list. An item row shows its
 * number, name, lock, must-do mark, type, a status label, an optional study time and, for finished
 * items of certain types, a detail button that calls LessonUserDetailActivity.toDetail.
 */
package com.renletix.aixuebentea.adapter.lesson;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tencent.qcloud.tim.uikit.utils.DateTimeUtil;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.BaseListAdapter;
import com.renletix.aixuebentea.model.lesson.LessonItem;
import com.renletix.aixuebentea.model.lesson.LessonItemType;
import com.renletix.aixuebentea.ui.lesson.LessonUserDetailActivity;

import java.util.List;

public class LessonItemUserAdapter extends BaseListAdapter<LessonItem> {

	/**
	 * These view-type ids must stay within 0..VIEW_TYPE_COUNT-1, as the Android adapter contract
	 * requires.
	 */
	private static final int CHAPTER = 0;
	private static final int ITEM = 1;

	private static final int VIEW_TYPE_COUNT = 2;
	/**
	 * When true, the detail button is always hidden and its click handler returns at once.
	 */
	private boolean showDetail = false;


	public LessonItemUserAdapter(Context context, List<LessonItem> list) {
		super(context, list);
	}

	public LessonItemUserAdapter(Context context, List<LessonItem> list, boolean showDetail) {
		super(context, list);
		this.showDetail = showDetail;
	}

	@Override
	public int getItemViewType(int position) {
		LessonItem data = this.getItem(position);
		// Chapters map to CHAPTER (0) and everything else to ITEM (1). The list therefore recycles
		// each layout only into rows of the same type, which makes the holder casts in both
		// handlers valid.
		return !data.isChapter() ? ITEM: CHAPTER;
	}
	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {
		View rotView;
		switch(getItemViewType(i)) {
		case CHAPTER:
			rotView = handleChapterView(i, view, viewGroup);
			break;
		case ITEM:
			rotView = handleItemView(i, view, viewGroup);
			break;
		// getItemViewType returns only CHAPTER or ITEM, so this branch is not reached.
		default:
			rotView = null;
			break;
		}
		return rotView;
	}

	private View handleChapterView(int i, View view, ViewGroup viewGroup) {
		ChapterViewHolder holder;
		if (view == null) {
			view = mInflater.inflate(R.layout.lesson_chapter_user_list_item,null);
			holder = new ChapterViewHolder(view);
			view.setTag(holder);
		} else {
			holder = (ChapterViewHolder) view.getTag();
		}
		final LessonItem info = getItem(i);
		// An expanded chapter shows the minus icon and a collapsed one shows the add icon.
		if (info.isExpand()){
			holder.imgIcon.setImageResource(R.drawable.minus);
		}else{
			holder.imgIcon.setImageResource(R.drawable.add);
		}
		// Builds "name(chapterInfo)" with only the chapter info styled by StyleRed.
		// SPAN_EXCLUSIVE_EXCLUSIVE keeps that style from spreading to the ")" appended after it.
		SpannableStringBuilder style = new SpannableStringBuilder();
		style.append(info.getName());
		style.append("(");
		SpannableString spanChapterInfo= new SpannableString(info.getChapterItemInfo());
		spanChapterInfo.setSpan(new TextAppearanceSpan(mContext, R.style.StyleRed), 0, spanChapterInfo.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		style.append(spanChapterInfo);
		style.append(")");
		holder.tvNodeName.setText(style);
		if (info.isClose()){
			holder.imgLock.setVisibility(View.VISIBLE);
		}else{
			holder.imgLock.setVisibility(View.GONE);
		}
		holder.tvDescribe.setText(info.getDescribe());
		// Children are hidden when the chapter was expanded before the click and shown when it was
		// collapsed, and only then does the flag flip. For example, expand=true sets every child's
		// hide to true and expand to false. Flipping the flag first would invert the children.
		holder.imgIcon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				for (LessonItem item : info.getLessonItemList()){
					item.setHide(info.isExpand());
				}
				info.setExpand(!info.isExpand());
				// The redraw makes handleItemView read each child's new isHide value.
				notifyDataSetChanged();
			}
		});
		return view;
	}

	private View handleItemView(int i, View view, ViewGroup viewGroup) {
		ItemViewHolder holder;
		if (view == null) {
			view = mInflater.inflate(R.layout.lesson_item_user_list_item,null);
			holder = new ItemViewHolder(view);
			view.setTag(holder);
		} else {
			holder = (ItemViewHolder) view.getTag();
		}
		final LessonItem info = getItem(i);
		holder.tvNodeName.setText(info.getName());
		// An order number of 3 renders as "3.".
		holder.tvNumber.setText(info.getOrderNumber() + ".");
		// The vSpace spacer is hidden only when chapterId is 0.
		if (info.getChapterId() == 0){
			holder.vSpace.setVisibility(View.GONE);
		}else {
			holder.vSpace.setVisibility(View.VISIBLE);
		}
		if (info.isClose()){
			holder.imgLock.setVisibility(View.VISIBLE);
		}else{
			holder.imgLock.setVisibility(View.GONE);
		}
		if (info.isMustDo()){
			holder.imgMust.setVisibility(View.VISIBLE);
		}else{
			holder.imgMust.setVisibility(View.GONE);
		}
		// Styling of the type badge views llType and imgType is delegated to
		// LessonItemType.setLessonType.
		LessonItemType.setLessonType(mContext, holder.llType, holder.imgType, info);
		holder.tvType.setText(info.getItemTypeName());
		// Status 0 gets the red label and status 1 the orange label. Any other value, including 2,
		// gets the green label.
		if (info.getStatus() == 0){
			holder.tvDescribe.setText("未参与");
			holder.tvDescribe.setTextColor(mContext.getResources().getColor(R.color.holo_red_light));
		}else if (info.getStatus() == 1){
			holder.tvDescribe.setText("学习中");
			holder.tvDescribe.setTextColor(mContext.getResources().getColor(R.color.holo_orange_light));
		}else{
			holder.tvDescribe.setText("已完成");
			holder.tvDescribe.setTextColor(mContext.getResources().getColor(R.color.holo_green_light));
		}
		// A study time of 0 hides the line. Any other value is passed to
		// DateTimeUtil.formatSeconds and prefixed with the lesson_study_time string and a colon.
		if (info.getStudyTime() != 0){
			holder.tvStudyTime.setText(mContext.getString(R.string.lesson_study_time) + ":" + DateTimeUtil.formatSeconds(info.getStudyTime()));
			holder.tvStudyTime.setVisibility(View.VISIBLE);
		}else{
			holder.tvStudyTime.setVisibility(View.GONE);
		}
		// completed items of these types have a detail view
		if (!showDetail && info.getStatus() == 2 && (info.getItemType() == LessonItemType.HOMEWORK || info.getItemType() == LessonItemType.TEST
				|| info.getItemType() == LessonItemType.EXAM || info.getItemType() == LessonItemType.PICTURE
				|| info.getItemType() == LessonItemType.QUESTIONNAIRE || info.getItemType() == LessonItemType.QUESTION
				|| info.getItemType() == LessonItemType.DISCUSS)){
			holder.tvDetail.setVisibility(View.VISIBLE);
		}else{
			holder.tvDetail.setVisibility(View.GONE);
		}
		// Collapsed children remain in the data set and their root is only set GONE, so getCount
		// and positions do not change when a chapter toggles.
		if (info.isHide()){
			holder.llRoot.setVisibility(View.GONE);
		}else{
			holder.llRoot.setVisibility(View.VISIBLE);
		}
		// The detail listener is rebound on each call to capture this row's item. The cast
		// requires mContext to be a LessonUserDetailActivity, or the click throws
		// ClassCastException.
		holder.tvDetail.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (showDetail){
					return;
				}
				((LessonUserDetailActivity) mContext).toDetail(info);
			}
		});
		return view;
	}

	/**
	 * This count must match the two ids that getItemViewType can return.
	 */
	@Override
	public int getViewTypeCount() {
		return VIEW_TYPE_COUNT;
	}
	/**
	 * Holds the four chapter-row views, filled by ButterKnife in the constructor.
	 */
	static class ChapterViewHolder {
		@Bind(R.id.imgIcon)
		ImageView imgIcon;
		@Bind(R.id.tvNodeName)
		TextView tvNodeName;
		@Bind(R.id.imgLock)
		ImageView imgLock;
		@Bind(R.id.tvDescribe)
		TextView tvDescribe;
		ChapterViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}
	/**
	 * Holds the thirteen item-row views, filled by ButterKnife in the constructor.
	 */
	static class ItemViewHolder {
		@Bind(R.id.llRoot)
		LinearLayout llRoot;
		@Bind(R.id.imgIcon)
		ImageView imgIcon;
		@Bind(R.id.tvNodeName)
		TextView tvNodeName;
		@Bind(R.id.imgLock)
		ImageView imgLock;
		@Bind(R.id.imgMust)
		ImageView imgMust;
		@Bind(R.id.llItemType)
		LinearLayout llType;
		@Bind(R.id.imgType)
		ImageView imgType;
		@Bind(R.id.tvType)
		TextView tvType;
		@Bind(R.id.tvDescribe)
		TextView tvDescribe;
		@Bind(R.id.vSpace)
		View vSpace;
		@Bind(R.id.tvDetail)
		TextView tvDetail;
		@Bind(R.id.tvStudyTime)
		TextView tvStudyTime;
		@Bind(R.id.tvNumber)
		TextView tvNumber;
		ItemViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}
}
