/*
 * Renders a flat list of lesson entries in which chapter rows and item rows are mixed, and drives
 * the teacher's actions on them. getView picks a row layout from getItemViewType, reuses the view
 * holder stored in the row's tag, and rebinds every visible part and click listener on each call.
 * The chapter expand icon flips the hide flag on the chapter's child items and redraws, and item
 * rows then collapse through that flag. Each row's operate icon opens a popup menu whose entries
 * depend on isAssignToTeacher, lessonTypeId and the entry's own flags. Picking an entry either
 * calls into the hosting LessonActivity, so the context must be a LessonActivity, or posts to the
 * server. A successful post broadcasts LessonItemRefreshReceiver rather than editing the list in
 * place.
 */
package com.renletix.aixuebentea.adapter.lesson;

import android.content.Context;
import android.content.DialogInterface;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.BaseListAdapter;
import com.renletix.aixuebentea.dialog.TeacherTimetableDialog;
import com.renletix.aixuebentea.http.AppHttpClient;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.lesson.LessonItem;
import com.renletix.aixuebentea.model.lesson.LessonItemType;
import com.renletix.aixuebentea.model.subgroupevaluate.ClassLesson;
import com.renletix.aixuebentea.ui.evaluate.GoToClassActivity;
import com.renletix.aixuebentea.ui.lesson.LessonActivity;
import com.renletix.aixuebentea.ui.lesson.LessonAddChapterActivity;
import com.renletix.aixuebentea.ui.lesson.LessonCourseQuestionActivity;
import com.renletix.aixuebentea.ui.lesson.LessonExamErrorRankActivity;
import com.renletix.aixuebentea.ui.lesson.LessonExamRedoMarkStudentListActivity;
import com.renletix.aixuebentea.ui.lesson.receiver.LessonItemRefreshReceiver;
import com.renletix.aixuebentea.ui.lesson.subgroup.LessonSubGroupFeedbackActivity;
import com.renletix.aixuebentea.ui.teachlesson.TeachLessonItemCommentActivity;
import com.renletix.aixuebentea.utils.PhoneUtil;
import com.renletix.aixuebentea.utils.PreferenceUtil;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.adapter.simple.AdapterItem;
import com.xuexiang.xui.adapter.simple.XUISimpleAdapter;
import com.xuexiang.xui.widget.dialog.DialogLoader;
import com.xuexiang.xui.widget.popupwindow.popup.XUISimplePopup;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class LessonItemAdapter extends BaseListAdapter<LessonItem> {

    /**
     * Row type values given to the ListView, which requires each getItemViewType result to lie in
     * [0, getViewTypeCount()). CHAPTER and ITEM are 0 and 1, so the count is 2.
     */
    private static final int CHAPTER = 0;
    private static final int ITEM = 1;
    private static final int VIEW_TYPE_COUNT = 2;

    /**
     * When true, the clear-data label and its confirmation message refer to teacher data. It also
     * drops the show/hide-student and go-to-class menu entries, and it is copied onto an item
     * before the course question screen opens.
     */
    private boolean isAssignToTeacher =false;

    /**
     * A value of 0 unlocks the full chapter menu and item deletion regardless of canEdit. Any
     * other value restricts those actions to entries whose canEdit is true.
     */
    private long lessonTypeId=0;

    public LessonItemAdapter(Context context, List<LessonItem> list) {
        super(context, list);
    }

    @Override
    public int getViewTypeCount() {
        return VIEW_TYPE_COUNT;
    }

    /**
     * The row type comes only from isChapter on the entry at that position.
     */
    @Override
    public int getItemViewType(int position) {
        LessonItem lessonItem = getItem(position);
        return lessonItem.isChapter() ? CHAPTER : ITEM;
    }

    /**
     * Dispatches on the row type. The null return is reached only if getItemViewType yields a
     * value other than CHAPTER or ITEM.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        switch (getItemViewType(position)) {
            case CHAPTER:
                return handleChapterView(position, convertView, parent);
            case ITEM:
                return handleItemView(position, convertView, parent);
        }
        return null;
    }

    /**
     * lessonTypeId is read only inside the menu click handlers, so a new value takes effect the
     * next time a menu is opened, without a redraw.
     */
    public void setLessonTypeId(long lessonTypeId)
    {
        this.lessonTypeId=lessonTypeId;
    }

    /**
     * Binds a chapter row. The layout is inflated only when there is no recycled view; a recycled
     * view returns its ChapterViewHolder from the tag. Every listener is reassigned on each call,
     * so a recycled row acts on the entry now at its position.
     */
    private View handleChapterView(final int position, View convertView, ViewGroup parent) {
        View view = convertView;
        ChapterViewHolder holder;
        if (view == null) {
            view = mInflater.inflate(R.layout.lesson_chapter_list_item, null);
            holder = new ChapterViewHolder(view);
            view.setTag(holder);
        }
        else
        {
            holder = (ChapterViewHolder) view.getTag();
        }
        final LessonItem info = getItem(position);
        // The minus icon marks an expanded chapter and the add icon a collapsed one.
        if(info.isExpand())
        {
            holder.imgIcon.setImageResource(R.drawable.minus);
        }
        else
        {
            holder.imgIcon.setImageResource(R.drawable.add);
        }
        // Builds the title as name, "(", chapter item info, ")", with only the info part styled
        // red. For example, name "Unit 1" with info "3/5" shows "Unit 1(3/5)" with "3/5" in red.
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append(info.getName());
        spannableStringBuilder.append("(");
        SpannableString spannableString = new SpannableString(info.getChapterItemInfo());
        spannableString.setSpan(new TextAppearanceSpan(mContext, R.style.StyleRed), 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.append(spannableString);
        spannableStringBuilder.append(")");
        holder.tvNodeName.setText(spannableStringBuilder);
        // The lock icon mirrors isClose. It is set both ways because a recycled row may carry the
        // previous entry's state.
        if(info.isClose())
        {
            holder.imgLock.setVisibility(View.VISIBLE);
        }
        else
        {
            holder.imgLock.setVisibility(View.GONE);
        }
        holder.tvDescribe.setText(info.getDescribe());
        // Each child's hide flag is set to the chapter's current expand state before that state
        // flips. An expanded chapter (true) therefore hides its children and becomes collapsed,
        // and a collapsed one shows them. notifyDataSetChanged then reruns getView so that
        // handleItemView applies the new flags.
        holder.imgIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for(LessonItem item:info.getLessonItemList())
                {
                    item.setHide(info.isExpand());
                }
                info.setExpand(!info.isExpand());
                notifyDataSetChanged();
            }
        });
        // The chapter menu's entries depend on lessonTypeId and on the chapter's own flags.
        holder.imgOperate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<AdapterItem> adapterItemList = new ArrayList<>();
                // The add-item and insert-cooperate entries appear when lessonTypeId is 0 or the
                // chapter reports canEdit.
                if(lessonTypeId == 0 || info.canEdit()) {
                    adapterItemList.add(new AdapterItem(mContext.getString(R.string.lesson_add_chapter_item), R.drawable.lesson_add_item));
                    adapterItemList.add(new AdapterItem(mContext.getString(R.string.lesson_insert_cooperate_lesson_item), R.drawable.lesson_add_item));
                }
                // Edit, open or close, and delete are offered only when lessonTypeId is 0. The
                // open/close entry shown depends on the current isClose value.
                if(lessonTypeId==0) {
                    adapterItemList.add(new AdapterItem(mContext.getString(R.string.lesson_edit), R.drawable.lesson_edit));
                    if (info.isClose()) {
                        adapterItemList.add(new AdapterItem(mContext.getString(R.string.lesson_open), R.drawable.lesson_open));
                    } else {
                        adapterItemList.add(new AdapterItem(mContext.getString(R.string.lesson_close), R.drawable.lesson_lock));
                    }

                    adapterItemList.add(new AdapterItem(mContext.getString(R.string.lesson_delete), R.drawable.lesson_delete));
                }
                // With lessonTypeId nonzero and canEdit false, the list is empty and no popup is
                // shown.
                if(adapterItemList.size()==0)
                {
                    return;
                }
                // Passes half the screen height from PhoneUtil.getHeight to the popup and anchors
                // it at the tapped icon.
                new XUISimplePopup(mContext, adapterItemList).create(PhoneUtil.getHeight(mContext)/2, new XUISimplePopup.OnPopupItemClickListener() {
                    @Override
                    public void onItemClick(XUISimpleAdapter simpleAdapter, final AdapterItem item, int position) {
                        // Entries are told apart by comparing their titles with the string
                        // resources. Two entries with identical text would therefore reach the
                        // same branch. The casts to LessonActivity fail if the adapter is hosted
                        // by any other context.
                        if (item.getTitle().equals(mContext.getString(R.string.lesson_edit))) {
                            LessonAddChapterActivity.actionStart(mContext, info);
                        } else if (item.getTitle().equals(mContext.getString(R.string.lesson_add_chapter_item))) {
                            ((LessonActivity)mContext).showChooseTypeDialog(info);
                        } else if (item.getTitle().equals(mContext.getString(R.string.lesson_insert_cooperate_lesson_item))) {
                            ((LessonActivity)mContext).showChooseCooperateLesson(info);
                        } else if(item.getTitle().equals(mContext.getString(R.string.lesson_open))){
                            // Open and close both call changeLock with only the id; which label
                            // appeared depended solely on isClose.
                            changeLock(info);
                        } else if(item.getTitle().equals(mContext.getString(R.string.lesson_close))){
                            changeLock(info);
                        }else if (item.getTitle().equals(mContext.getString(R.string.lesson_delete))) {
                            // Deletion runs only after the user confirms the dialog; "no" just
                            // dismisses it.
                            DialogLoader.getInstance().showConfirmDialog(
                                    mContext,
                                    mContext.getString(R.string.tip_delete_lesson_chapter),
                                    mContext.getString(R.string.yes),
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                            delete(info);
                                        }
                                    },
                                    mContext.getString(R.string.no),
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    });
                        }
                    }
                }).setHasDivider(true).show(v);

            }
        });
        return view;
    }

    /**
     * Holds the views of one chapter row. ButterKnife.bind fills the annotated fields from the
     * inflated view, so every id must exist in lesson_chapter_list_item.
     */
    static class ChapterViewHolder {
        @Bind(R.id.imgIcon)
        ImageView imgIcon;
        @Bind(R.id.tvNodeName)
        TextView tvNodeName;
        @Bind(R.id.imgLock)
        ImageView imgLock;
        @Bind(R.id.imgOperate)
        ImageView imgOperate;
        @Bind(R.id.tvDescribe)
        TextView tvDescribe;

        ChapterViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Binds an item row in the same recycle-or-inflate way as chapter rows. Every visibility is
     * set in both directions because a recycled view keeps whatever the previous entry left on it.
     */
    private View handleItemView(final int position, View convertView, ViewGroup parent) {
        View view = convertView;
        ItemViewHolder holder;
        if (view == null) {
            view = mInflater.inflate(R.layout.lesson_item_list_item, null);
            holder = new ItemViewHolder(view);
            view.setTag(holder);
        }
        else
        {
            holder = (ItemViewHolder) view.getTag();
        }

        final LessonItem info = getItem(position);
        // The order number is shown with a trailing dot, so 3 becomes "3.".
        holder.tvNumber.setText(info.getOrderNumber() + ".");
        holder.tvNodeName.setText(info.getName());
        // vSpace is shown only for items that belong to a chapter, meaning a nonzero chapterId.
        if(info.getChapterId() == 0)
        {
            holder.vSpace.setVisibility(View.GONE);
        }
        else
        {
            holder.vSpace.setVisibility(View.VISIBLE);
        }
        // The lock appears when the item is closed, or when it is a GAME entry not shown to
        // students.
        if(info.isClose() || ( info.getItemType() == LessonItemType.GAME && !info.isShowStudent()))
        {
            holder.imgLock.setVisibility(View.VISIBLE);
        }
        else
        {
            holder.imgLock.setVisibility(View.GONE);
        }

        if(info.isMustDo())
        {
            holder.imgMust.setVisibility(View.VISIBLE);
        }
        else
        {
            holder.imgMust.setVisibility(View.GONE);
        }
        if(info.isSet())
        {
            holder.imgOk.setVisibility(View.VISIBLE);
        }
        else
        {
            holder.imgOk.setVisibility(View.GONE);
        }
        // A positive count is shown with its suffix, so 5 displays "5人待批". Zero or a negative
        // count hides the label.
        if(info.getUnMarkCount()> 0)
        {
            holder.tvUnMark.setText(info.getUnMarkCount() + "人待批");
            holder.tvUnMark.setVisibility(View.VISIBLE);
        }
        else
        {
            holder.tvUnMark.setVisibility(View.GONE);
        }
        // The error label is only for EXAM items that have at least one error.
        if(info.getItemType() == LessonItemType.EXAM && info.getErrorCount() > 0)
        {
            holder.tvError.setVisibility(View.VISIBLE);
        }
        else
        {
            holder.tvError.setVisibility(View.GONE);
        }
        // The type icon and container are filled by LessonItemType.setLessonType, and the type
        // name is set just after.
        LessonItemType.setLessonType(mContext, holder.llType, holder.imgType, info);
        holder.tvType.setText(info.getItemTypeName());
        // A positive recommended time is wrapped with its unit, so 10 displays "(10分钟)".
        if(info.getRecommendStudyTime() > 0)
        {
            holder.tvTime.setText("(" + info.getRecommendStudyTime() + "分钟)");
            holder.tvTime.setVisibility(View.VISIBLE);
        }
        else
        {
            holder.tvTime.setVisibility(View.GONE);
        }

        // A positive lesson time is framed as a period number, so 2 displays "第2课时"; 0 hides the
        // label.
        if(info.getLessonTime() > 0)
        {
            holder.tvLessonTime.setText("第" + info.getLessonTime() + "课时");
            holder.tvLessonTime.setVisibility(View.VISIBLE);
        }
        else
        {
            holder.tvLessonTime.setVisibility(View.GONE);
        }
        holder.tvDescribe.setText(info.getStudyCount() + "人参与");
        // The clear-data label's text depends on isAssignToTeacher, while its visibility depends
        // only on studyCount being above 0.
        if(isAssignToTeacher)
        {
            holder.tvClearStudentData.setText("清空老师数据");
        }
        else
        {
            holder.tvClearStudentData.setText("清空学生数据");
        }
        if(info.getStudyCount() > 0)
        {
            holder.tvClearStudentData.setVisibility(View.VISIBLE);
        }
        else
        {
            holder.tvClearStudentData.setVisibility(View.GONE);
        }
        if(info.isCourseQuestion())
        {
            holder.tvCourseQuestion.setVisibility(View.VISIBLE);
        }
        else
        {
            holder.tvCourseQuestion.setVisibility(View.GONE);
        }

        if(info.isSetTime())
        {
            holder.tvClearTime.setVisibility(View.VISIBLE);
        }
        else
        {
            holder.tvClearTime.setVisibility(View.GONE);
        }
        // isAssignToTeacher is read when the label is tapped, so the item carries the adapter's
        // current setting into LessonCourseQuestionActivity.
        holder.tvCourseQuestion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                info.setIsAssignToTeacher(isAssignToTeacher);
                LessonCourseQuestionActivity.actionStart(mContext, info);
            }
        });

        if(info.isSubGroupCooperate())
        {
            holder.tvCooperate.setVisibility(View.VISIBLE);
        }
        else
        {
            holder.tvCooperate.setVisibility(View.GONE);
        }

        if(info.getCommentCount() > 0)
        {
            holder.tvComment.setVisibility(View.VISIBLE);
        }
        else
        {
            holder.tvComment.setVisibility(View.GONE);
        }
        // The study requirement is shown only when its name is non-empty and not "无", and the type
        // is TEXT, VIDEO, RESOURCE or MINDMAP. Any other type hides it even with a name set.
        if(StringUtil.isNotEmpty(info.getStudyRequirementName()) && !info.getStudyRequirementName().equals("无") && (info.getItemType() == LessonItemType.TEXT || info.getItemType() == LessonItemType.VIDEO || info.getItemType() == LessonItemType.RESOURCE || info.getItemType() == LessonItemType.MINDMAP))
        {
            holder.tvStudyRequirement.setText("学习要求:" + info.getStudyRequirementName());
            holder.tvStudyRequirement.setVisibility(View.VISIBLE);
        }
        else
        {
            holder.tvStudyRequirement.setVisibility(View.GONE);
        }

        // The item menu always starts with edit, so it is never empty and needs no size check. The
        // remaining entries are added in order. Open or close follows isClose. Show/hide student
        // applies to GAME items when isAssignToTeacher is false. Must-do is always present, with a
        // solid or outlined star depending on isMustDo. Game view applies to GAME items. Delete
        // needs lessonTypeId 0 or canEdit. Go to class needs isAssignToTeacher false. Score rank
        // applies to EXAM items. Two answer toggles apply to TEST items.
        holder.imgOperate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<AdapterItem> adapterItemList = new ArrayList<>();

                adapterItemList.add(new AdapterItem(mContext.getString(R.string.lesson_edit), R.drawable.lesson_edit));
                if(info.isClose()) {
                    adapterItemList.add(new AdapterItem(mContext.getString(R.string.lesson_open), R.drawable.lesson_open));
                }
                else
                {
                    adapterItemList.add(new AdapterItem(mContext.getString(R.string.lesson_close), R.drawable.login_pwd));
                }
                if(!isAssignToTeacher && info.getItemType() == LessonItemType.GAME) {
                    if (info.isShowStudent()) {
                        adapterItemList.add(new AdapterItem(mContext.getString(R.string.lesson_not_show_student), R.drawable.lesson_lock));
                    } else {
                        adapterItemList.add(new AdapterItem(mContext.getString(R.string.lesson_show_student), R.drawable.lesson_open));
                    }
                }
                if(info.isMustDo()) {
                    adapterItemList.add(new AdapterItem(mContext.getString(R.string.lesson_must_do), R.drawable.lesson_star_solid));
                }
                else
                {
                    adapterItemList.add(new AdapterItem(mContext.getString(R.string.lesson_must_do), R.drawable.lesson_star));
                }

                if(info.getItemType() == LessonItemType.GAME) {
                    adapterItemList.add(new AdapterItem(mContext.getString(R.string.lesson_game_view), R.drawable.forum_view));
                }
                if(lessonTypeId == 0 || info.canEdit()) {
                    adapterItemList.add(new AdapterItem(mContext.getString(R.string.lesson_delete), R.drawable.lesson_delete));
                }
                if(!isAssignToTeacher) {
                    adapterItemList.add(new AdapterItem(mContext.getString(R.string.lesson_goto_class), R.drawable.home_image_3_grey));
                }
                if(info.getItemType() == LessonItemType.EXAM) {
                    adapterItemList.add(new AdapterItem(mContext.getString(R.string.score_rank), R.drawable.rich_numbers));
                }
                if(info.getItemType() == LessonItemType.TEST) {
                    // The TEST entries' labels reflect the current state, offering "cancel" when
                    // the flag is already on.
                    String showAnswer = info.isShowAnswer() ? mContext.getString(R.string.cancel_show_answer) : mContext.getString(R.string.show_answer);
                    String showRightError = info.isShowRightError() ? mContext.getString(R.string.cancel_show_right_error) : mContext.getString(R.string.show_right_error);
                    adapterItemList.add(new AdapterItem(showAnswer, R.drawable.forum_view));
                    adapterItemList.add(new AdapterItem(showRightError, R.drawable.home_image_school_error_grey));
                }
                new XUISimplePopup(mContext, adapterItemList).create(PhoneUtil.getHeight(mContext)/2, new XUISimplePopup.OnPopupItemClickListener() {
                    @Override
                    public void onItemClick(XUISimpleAdapter simpleAdapter, final AdapterItem item, int position) {
                        // Editing needs the item's chapter. getChapter returns the matching
                        // chapter row, or a placeholder that carries only the lesson id.
                        if (item.getTitle().equals(mContext.getString(R.string.lesson_edit))) {
                            LessonItem chapter = getChapter(info);
                            ((LessonActivity)mContext).edit(chapter, info);
                        } else if(item.getTitle().equals(mContext.getString(R.string.lesson_open))){
                            changeLock(info);
                        } else if(item.getTitle().equals(mContext.getString(R.string.lesson_close))){
                            changeLock(info);
                        }else if (item.getTitle().equals(mContext.getString(R.string.lesson_delete))) {
                            DialogLoader.getInstance().showConfirmDialog(
                                    mContext,
                                    mContext.getString(R.string.tip_delete_lesson_item),
                                    mContext.getString(R.string.yes),
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                            delete(info);
                                        }
                                    },
                                    mContext.getString(R.string.no),
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    });
                        } else if(item.getTitle().equals(mContext.getString(R.string.lesson_must_do))){
                            // Must-do uses one title whatever its state, and the server call
                            // toggles it.
                            changeMustDo(info);
                        } else if(item.getTitle().equals(mContext.getString(R.string.lesson_game_view))){
                            ((LessonActivity)mContext).showGame(info);
                        } else if(item.getTitle().equals(mContext.getString(R.string.lesson_not_show_student)) || item.getTitle().equals(mContext.getString(R.string.lesson_show_student))){
                            // Either show/hide-student label routes to the same toggle request.
                            changeShowStudent(info);
                        } else if (item.getTitle().equals(mContext.getString(R.string.lesson_goto_class))) {
                            // Going to class first fetches the timetable, and only after the user
                            // picks a class is the go-to-class message sent.
                            getTeacherTimetable(info);
                        } else if (item.getTitle().equals(mContext.getString(R.string.score_rank))) {
                            ((LessonActivity)mContext).toScoreRank(info);
                        } else if (item.getTitle().equals(mContext.getString(R.string.cancel_show_answer)) || item.getTitle().equals(mContext.getString(R.string.show_answer))) {
                            // Both answer labels, and below both right/error labels, route to one
                            // toggle request each, so the label only reflects the current flag.
                            changeTestShowAnswer(info);
                        } else if (item.getTitle().equals(mContext.getString(R.string.cancel_show_right_error)) || item.getTitle().equals(mContext.getString(R.string.show_right_error))) {
                            changeTestShowRightError(info);
                        }
                    }
                }).setHasDivider(true).show(v);

            }
        });
        // Hidden items stay in the adapter but collapse their llRoot. This is how a collapsed
        // chapter hides its children without removing rows.
        if(info.isHide())
        {
            holder.llRoot.setVisibility(View.GONE);
        }
        else
        {
            holder.llRoot.setVisibility(View.VISIBLE);
        }

        if(info.isRedoMark())
        {
            holder.tvRedoMark.setVisibility(View.VISIBLE);
        }
        else
        {
            holder.tvRedoMark.setVisibility(View.GONE);
        }
        // The redo-mark listener is attached even when the label is hidden; it can only be tapped
        // while it is visible.
        holder.tvRedoMark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LessonExamRedoMarkStudentListActivity.actionStart(mContext, info);
            }
        });
        // The confirmation text is picked by isAssignToTeacher at tap time. On "yes" the clearing
        // is delegated to LessonActivity.clearStudentData.
        holder.tvClearStudentData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogLoader.getInstance().showConfirmDialog(
                        mContext,
                        mContext.getString(isAssignToTeacher?R.string.tip_delete_lesson_item_teacher_data:R.string.tip_delete_lesson_item_student_data),
                        mContext.getString(R.string.yes),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                ((LessonActivity)mContext).clearStudentData(info);
                            }
                        },
                        mContext.getString(R.string.no),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
            }
        });

        holder.tvError.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LessonExamErrorRankActivity.actionStart(mContext, info);
            }
        });
        holder.tvCooperate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LessonSubGroupFeedbackActivity.actionStart(mContext, info);
            }
        });

        holder.tvComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TeachLessonItemCommentActivity.actionStart(mContext, info, true);
            }
        });
        // Tapping clear-time posts the reset immediately, with no confirmation dialog.
        holder.tvClearTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearAiTime(info);
            }
        });
        return view;
    }

    /**
     * Holds the views of one item row. Every field here must have a matching id in
     * lesson_item_list_item, and llType is bound to the llItemType id.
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
        @Bind(R.id.imgOperate)
        ImageView imgOperate;
        @Bind(R.id.llItemType)
        LinearLayout llType;

        @Bind(R.id.imgType)
        ImageView imgType;

        @Bind(R.id.tvType)
        TextView tvType;
        @Bind(R.id.tvDescribe)
        TextView tvDescribe;
        @Bind(R.id.tvNumber)
        TextView tvNumber;
        @Bind(R.id.vSpace)
        View vSpace;
        @Bind(R.id.tvClearStudentData)
        TextView tvClearStudentData;

        @Bind(R.id.tvCourseQuestion)
        TextView tvCourseQuestion;
        @Bind(R.id.tvUnMark)
        TextView tvUnMark;

        @Bind(R.id.tvTime)
        TextView tvTime;
        @Bind(R.id.tvError)
        TextView tvError;
        @Bind(R.id.tvCooperate)
        TextView tvCooperate;
        @Bind(R.id.tvStudyRequirement)
        TextView tvStudyRequirement;

        @Bind(R.id.tvLessonTime)
        TextView tvLessonTime;

        @Bind(R.id.tvRedoMark)
        TextView tvRedoMark;

        @Bind(R.id.tvComment)
        TextView tvComment;

        @Bind(R.id.imgOk)
        ImageView imgOk;

        @Bind(R.id.tvClearTime)
        TextView tvClearTime;

        ItemViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Changing this does not redraw the list. Labels already on screen keep their old text until
     * getView runs again, while click handlers read the new value right away.
     */
    public void setIsAssignToTeacher(boolean isAssignToTeacher)
    {
        this.isAssignToTeacher = isAssignToTeacher;
    }

    /**
     * Looks up the item's chapter by scanning mListData for a row whose id equals the item's
     * chapterId; for example, chapterId 7 returns the row with id 7. A chapterId of 0, or no
     * matching row, yields a new LessonItem with only lessonId set.
     */
    private LessonItem getChapter(LessonItem item)
    {
        if(item.getChapterId() !=0)
        {
            for(LessonItem chapter:mListData)
            {
                if(chapter.getId() == item.getChapterId())
                {
                    return chapter;
                }
            }
        }
        LessonItem chapter = new LessonItem();
        chapter.setLessonId(item.getLessonId());
        return chapter;
    }

    /**
     * Posts the item id to toggle its lock. The JSON response is parsed with fastjson into
     * BaseResult<String>. The adapter's data is not changed here; the refresh broadcast on success
     * lets its receiver reload the list.
     */
    private void changeLock(final LessonItem item)
    {
        final RequestParams requestParams = new RequestParams();
        requestParams.put("id", item.getId());
        AppHttpClient.getHttpClient(mContext).post("/Lesson/ChangeLock", requestParams, new HttpBaseHandler<String>(mContext) {
            @Override
            public BaseResult<String> getBaseResult(String responseString) {
                return JSON.parseObject(responseString, new TypeReference<BaseResult<String>>() {
                });
            }

            @Override
            public void onSuccess(String result, Header[] headers) {
                LessonItemRefreshReceiver.sendBroadcast(mContext);
            }
        });
    }

    /**
     * Same request pattern as changeLock, toggling whether a GAME item is shown to students.
     */
    private void changeShowStudent(final LessonItem item)
    {
        final RequestParams requestParams = new RequestParams();
        requestParams.put("id", item.getId());
        AppHttpClient.getHttpClient(mContext).post("/Lesson/ChangeShowStudent", requestParams, new HttpBaseHandler<String>(mContext) {
            @Override
            public BaseResult<String> getBaseResult(String responseString) {
                return JSON.parseObject(responseString, new TypeReference<BaseResult<String>>() {
                });
            }

            @Override
            public void onSuccess(String result, Header[] headers) {
                LessonItemRefreshReceiver.sendBroadcast(mContext);
            }
        });
    }

    /**
     * Same request pattern, toggling the item's must-do flag.
     */
    private void changeMustDo(final LessonItem item)
    {
        final RequestParams requestParams = new RequestParams();
        requestParams.put("id", item.getId());
        AppHttpClient.getHttpClient(mContext).post("/Lesson/ChangeMustDo", requestParams, new HttpBaseHandler<String>(mContext) {
            @Override
            public BaseResult<String> getBaseResult(String responseString) {
                return JSON.parseObject(responseString, new TypeReference<BaseResult<String>>() {
                });
            }

            @Override
            public void onSuccess(String result, Header[] headers) {
                LessonItemRefreshReceiver.sendBroadcast(mContext);
            }
        });
    }

    /**
     * Posts the id of a chapter or an item for deletion. The row leaves the list only when the
     * refresh broadcast on success leads to a reload.
     */
    private void delete(final LessonItem item)
    {
        final RequestParams requestParams = new RequestParams();
        requestParams.put("id", item.getId());
        AppHttpClient.getHttpClient(mContext).post("/Lesson/DeleteLessonItem", requestParams, new HttpBaseHandler<String>(mContext) {
            @Override
            public BaseResult<String> getBaseResult(String responseString) {
                return JSON.parseObject(responseString, new TypeReference<BaseResult<String>>() {
                });
            }

            @Override
            public void onSuccess(String result, Header[] headers) {
                LessonItemRefreshReceiver.sendBroadcast(mContext);
            }
        });
    }

    /**
     * Unlike the lock, visibility and delete requests, this call sends the item id under the key
     * "lessonItemId".
     */
    private void changeTestShowAnswer(final LessonItem item)
    {
        final RequestParams requestParams = new RequestParams();
        requestParams.put("lessonItemId", item.getId());
        AppHttpClient.getHttpClient(mContext).post("/Lesson/changeTestShowAnswer", requestParams, new HttpBaseHandler<String>(mContext) {
            @Override
            public BaseResult<String> getBaseResult(String responseString) {
                return JSON.parseObject(responseString, new TypeReference<BaseResult<String>>() {
                });
            }

            @Override
            public void onSuccess(String result, Header[] headers) {
                LessonItemRefreshReceiver.sendBroadcast(mContext);
            }
        });
    }

    /**
     * Toggles the TEST item's right/error display, with the same key and refresh on success as the
     * answer toggle.
     */
    private void changeTestShowRightError(final LessonItem item)
    {
        final RequestParams requestParams = new RequestParams();
        requestParams.put("lessonItemId", item.getId());
        AppHttpClient.getHttpClient(mContext).post("/Lesson/changeTestShowRightError", requestParams, new HttpBaseHandler<String>(mContext) {
            @Override
            public BaseResult<String> getBaseResult(String responseString) {
                return JSON.parseObject(responseString, new TypeReference<BaseResult<String>>() {
                });
            }

            @Override
            public void onSuccess(String result, Header[] headers) {
                LessonItemRefreshReceiver.sendBroadcast(mContext);
            }
        });
    }
    /**
     * Posts with no parameters and expects a list of ClassLesson. On success it shows
     * TeacherTimetableDialog, and a selected class is passed together with the original lesson
     * item to sendGoToClassMsg.
     */
    private void getTeacherTimetable(final LessonItem lessonItem)
    {
        final RequestParams requestParams = new RequestParams();
        AppHttpClient.getHttpClient(mContext).post("/classscore/GetTeacherTimetable", requestParams, new HttpBaseHandler<List<ClassLesson>>(mContext) {
            @Override
            public BaseResult<List<ClassLesson>> getBaseResult(String responseString) {
                return JSON.parseObject(responseString, new TypeReference<BaseResult<List<ClassLesson>>>() {
                });
            }

            @Override
            public void onSuccess(final List<ClassLesson> teacherTimetableList, Header[] headers) {
                new TeacherTimetableDialog(mContext, teacherTimetableList, new TeacherTimetableDialog.OnSelectClassListener() {
                    @Override
                    public void onSelectClass(ClassLesson info) {
                        sendGoToClassMsg(info, lessonItem);
                    }
                }).show();
            }
        });
    }

    /**
     * Sends the chosen class id and its entry id as roomId. Only on success does it open
     * GoToClassActivity, with the room id, class id, stored user id, the constant 4 and the lesson
     * item id.
     */
    private void sendGoToClassMsg(final ClassLesson info, final LessonItem lessonItem)
    {
        final RequestParams requestParams = new RequestParams();
        requestParams.put("classId", info.getClassId());
        requestParams.put("roomId", info.getId());
        AppHttpClient.getHttpClient(mContext).post("/gotoclass/GoClass", requestParams, new HttpBaseHandler<String>(mContext) {
            @Override
            public BaseResult<String> getBaseResult(String responseString) {
                return JSON.parseObject(responseString, new TypeReference<BaseResult<String>>() {
                });
            }

            @Override
            public void onSuccess(String messageId, Header[] headers) {
                GoToClassActivity.actionStart(mContext, info.getId(), info.getClassId(), PreferenceUtil.getUserId(), 4, lessonItem.getId());
            }
        });
    }

    /**
     * Posts the item id under "lessonItemId" to clear its time setting, and broadcasts a refresh
     * on success, like the other toggles.
     */
    private void clearAiTime(LessonItem item)
    {
        final RequestParams requestParams = new RequestParams();
        requestParams.put("lessonItemId", item.getId());
        AppHttpClient.getHttpClient(mContext).post("/Lesson/ClearAiLessonItem", requestParams, new HttpBaseHandler<String>(mContext) {
            @Override
            public BaseResult<String> getBaseResult(String responseString) {
                return JSON.parseObject(responseString, new TypeReference<BaseResult<String>>() {
                });
            }

            @Override
            public void onSuccess(String result, Header[] headers) {
                LessonItemRefreshReceiver.sendBroadcast(mContext);
            }
        });
    }
}
