/*
 * Builds the row view for one lesson item shown as a leaf in a tree list. createNodeView inflates
 * a layout and fills it from the item: an order number, a name line styled with colored spans, a
 * study duration, a type badge chosen by item type (and by game type for type 11), done and lock
 * icons, and optional exam and question links. A tap on the row passes the item to the listener
 * given at construction, while the score-rank, redo-list and course-time-question links start
 * their activities directly. Apart from the context and that listener, no state is kept, and each
 * call builds a fresh view.
 */
package com.renletix.aixuebentea.ui.teachlesson.treeholder;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.model.lesson.LessonGameType;
import com.renletix.aixuebentea.model.lesson.LessonItem;
import com.renletix.aixuebentea.ui.teachlesson.TeachLessonCourseTimeQuestionActivity;
import com.renletix.aixuebentea.ui.teachlesson.TeachLessonExamScoreRankListActivity;
import com.renletix.aixuebentea.ui.teachlesson.exam.TeachLessonExamRedoListActivity;
import com.renletix.aixuebentea.ui.widget.tree.TreeNode;
import com.renletix.aixuebentea.utils.StringUtil;

/**
 * Leaf holder typed to LessonItem, so the tree hands each node's LessonItem value to
 * createNodeView as its second argument.
 */
public class LessonItemNodeLeafHolder extends TreeNode.BaseNodeViewHolder<LessonItem> {
    /**
     * Receives the item when the row itself is tapped. It is stored as given, so a null listener
     * only fails with a NullPointerException once a row is clicked.
     */
    private LessonItemHolderOnClickListener listener;

    public LessonItemNodeLeafHolder(Context context, LessonItemHolderOnClickListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    public View createNodeView(TreeNode node, LessonItem lessonItem) {
        final LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated without a parent and not attached, so the XML root's layout params are not
        // resolved here; the returned view is placed by the caller.
        final View view = inflater.inflate(R.layout.teach_lesson_item_tree_node, null, false);
        LinearLayout llRoot = view.findViewById(R.id.llRoot);
        // setPadding takes pixels. Items with chapter id 0 get 8 px on the left, and items under a
        // chapter get 32 px, so they sit 24 px further in. Top, bottom and right padding are the
        // same in both cases.
        if (lessonItem.getChapterId() == 0) {
            llRoot.setPadding(8,8, 0, 8);
        } else {
            llRoot.setPadding(32,8, 0, 8);
        }
        TextView tvNumber = view.findViewById(R.id.tvNumber);
        // An order number of 3 is shown as "3.".
        tvNumber.setText(lessonItem.getOrderNumber() + ".");
        TextView tvName = view.findViewById(R.id.nodeName);
        // The name line is assembled in a fixed order: an optional yellow lesson-time prefix, the
        // item name, an optional red collected marker, then an optional study-requirement suffix.
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        // Only a positive lesson time adds the prefix. For example, a lesson time of 2 gives
        // "【课时2】" in yellow, and 0 or less adds nothing.
        if (lessonItem.getLessonTime() > 0) {
            SpannableString ssd = new SpannableString("【课时" + lessonItem.getLessonTime() + "】");
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.yellow));
            // The span covers the whole piece and is exclusive at both ends, so text appended
            // after it in the builder does not take on its color.
            ssd.setSpan(foregroundColorSpan, 0, ssd.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ssb.append(ssd);
        }
        ssb.append(lessonItem.getName());
        // This teacher-side flag drives only the red "（已收卷）" marker. The done/pending icon further
        // down uses isFinish instead.
        if (lessonItem.isFinishByTeacher()) {
            SpannableString sst =new SpannableString("（已收卷）");
            ForegroundColorSpan redColorSpan = new ForegroundColorSpan(Color.RED);
            sst.setSpan(redColorSpan, 0, sst.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ssb.append(sst);
        }
        // The suffix appears only for item types 0 to 3, and only when the requirement name is
        // non-empty and not "无". The brackets and the "学习要求：" label keep the default color and
        // only the requirement text is red; a requirement X renders as "（学习要求：X）".
        if ((lessonItem.getItemType() == 0 || lessonItem.getItemType() == 1 || lessonItem.getItemType() == 3 || lessonItem.getItemType() == 2) &&
                StringUtil.isNotEmpty(lessonItem.getStudyRequirementName()) && !lessonItem.getStudyRequirementName().equals("无") ) {
            ssb.append("（");
            ssb.append("学习要求：");
            SpannableString sst = new SpannableString(lessonItem.getStudyRequirementName());
            ForegroundColorSpan redColorSpan = new ForegroundColorSpan(Color.RED);
            sst.setSpan(redColorSpan, 0, sst.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ssb.append(sst);
            ssb.append("）");
        }
        tvName.setText(ssb);
        TextView tvDescribe = view.findViewById(R.id.tvDescribe);
        // When the study time string is empty, tvDescribe keeps whatever text the layout gives it.
        if (StringUtil.isNotEmpty(lessonItem.getStudyTimeStr())) {
            tvDescribe.setText("学习时长:" + lessonItem.getStudyTimeStr());
        }
        LinearLayout llItemType = view.findViewById(R.id.llItemType);
        ImageView imgType = view.findViewById(R.id.imgType);
        TextView tvType = view.findViewById(R.id.tvType);
        // The badge background and icon are picked per item type. Several types share a
        // background, and types 2 and 12 look identical. A type not listed here keeps the layout's
        // default badge, while tvType still shows getItemTypeName.
        if (lessonItem.getItemType() == 0) {
            llItemType.setBackgroundResource(R.drawable.shape_rectcircle_yellow);
            imgType.setImageDrawable(context.getResources().getDrawable(R.drawable.newv_lesson_wenzi));
        } else if (lessonItem.getItemType() == 1) {
            llItemType.setBackgroundResource(R.drawable.shape_rectcircle_red);
            imgType.setImageDrawable(context.getResources().getDrawable(R.drawable.newv_lesson_shipin));
        } else if (lessonItem.getItemType() == 2) {
            llItemType.setBackgroundResource(R.drawable.shape_rectcircle_other2);
            imgType.setImageDrawable(context.getResources().getDrawable(R.drawable.newv_lesson_ziyuan));
        } else if (lessonItem.getItemType() == 3) {
            llItemType.setBackgroundResource(R.drawable.shape_rectcircle_other2);
            imgType.setImageDrawable(context.getResources().getDrawable(R.drawable.newv_lesson_daotu));
        } else if (lessonItem.getItemType() == 5) {
            llItemType.setBackgroundResource(R.drawable.shape_rectcircle_green);
            imgType.setImageDrawable(context.getResources().getDrawable(R.drawable.newv_lesson_wenjuan));
        } else if (lessonItem.getItemType() == 4) {
            llItemType.setBackgroundResource(R.drawable.shape_rectcircle_other3);
            imgType.setImageDrawable(context.getResources().getDrawable(R.drawable.newv_lesson_kaoshi));
        } else if (lessonItem.getItemType() == 6) {
            llItemType.setBackgroundResource(R.drawable.shape_rectcircle_other1);
            imgType.setImageDrawable(context.getResources().getDrawable(R.drawable.newv_lesson_taolun));
        } else if (lessonItem.getItemType() == 8) {
            llItemType.setBackgroundResource(R.drawable.shape_rectcircle_yellow);
            imgType.setImageDrawable(context.getResources().getDrawable(R.drawable.newv_lesson_tiwen));
        } else if (lessonItem.getItemType() == 7) {
            llItemType.setBackgroundResource(R.drawable.shape_rectcircle_maincolor);
            imgType.setImageDrawable(context.getResources().getDrawable(R.drawable.newv_lesson_paizhao));
        } else if (lessonItem.getItemType() == 9) {
            llItemType.setBackgroundResource(R.drawable.shape_rectcircle_yellow);
            imgType.setImageDrawable(context.getResources().getDrawable(R.drawable.newv_lesson_zuoye));
        } else if (lessonItem.getItemType() == 10) {
            llItemType.setBackgroundResource(R.drawable.shape_rectcircle_other2);
            imgType.setImageDrawable(context.getResources().getDrawable(R.drawable.newv_lesson_celian));
        } else if (lessonItem.getItemType() == 11) {
            // Type 11 first gets a default badge, which the game type below may replace. A game
            // type that matches none of the branches keeps this default. SUPERCATEGORY reuses the
            // default icon but switches to a red background.
            llItemType.setBackgroundResource(R.drawable.shape_rectcircle_other3);
            imgType.setImageDrawable(context.getResources().getDrawable(R.drawable.newv_lesson_game_cjfl));
            if (lessonItem.getGameType() == LessonGameType.CATEGORY) {
                llItemType.setBackgroundResource(R.drawable.shape_rectcircle_other3);
                imgType.setImageDrawable(context.getResources().getDrawable(R.drawable.newv_lesson_game_qwfl));
            } else if (lessonItem.getGameType() == LessonGameType.TRUEFALSE) {
                llItemType.setBackgroundResource(R.drawable.shape_rectcircle_orange_full);
                imgType.setImageDrawable(context.getResources().getDrawable(R.drawable.newv_lesson_game_pddc));
            } else if (lessonItem.getGameType() == LessonGameType.SUPERCATEGORY) {
                llItemType.setBackgroundResource(R.drawable.shape_rectcircle_red);
                imgType.setImageDrawable(context.getResources().getDrawable(R.drawable.newv_lesson_game_cjfl));
            } else if (lessonItem.getGameType() == LessonGameType.FILLBLANK) {
                llItemType.setBackgroundResource(R.drawable.shape_rectcircle_green);
                imgType.setImageDrawable(context.getResources().getDrawable(R.drawable.newv_lesson_game_xctk));
            } else if (lessonItem.getGameType() == LessonGameType.GROUPCOMPETITION) {
                llItemType.setBackgroundResource(R.drawable.shape_rectcircle_yellow);
                imgType.setImageDrawable(context.getResources().getDrawable(R.drawable.newv_lesson_game_fzjz));
            } else if(lessonItem.getGameType() == LessonGameType.CHOICE) {
                llItemType.setBackgroundResource(R.drawable.shape_rectcircle_maincolor);
                imgType.setImageDrawable(context.getResources().getDrawable(R.drawable.newv_lesson_game_qwxz));
            }
        } else if (lessonItem.getItemType() == 12) {
            llItemType.setBackgroundResource(R.drawable.shape_rectcircle_other2);
            imgType.setImageDrawable(context.getResources().getDrawable(R.drawable.newv_lesson_ziyuan));
        } else if (lessonItem.getItemType() == 13) {
            llItemType.setBackgroundResource(R.drawable.shape_rectcircle_maincolor);
            imgType.setImageDrawable(context.getResources().getDrawable(R.drawable.new_lesson_ai));
        } else if (lessonItem.getItemType() == 14) {
            llItemType.setBackgroundResource(R.drawable.shape_rectcircle_other2);
            imgType.setImageDrawable(context.getResources().getDrawable(R.drawable.new_lesson_sq));
        } else if (lessonItem.getItemType() == 15) {
            llItemType.setBackgroundResource(R.drawable.shape_rectcircle_red);
            imgType.setImageDrawable(context.getResources().getDrawable(R.drawable.ai_mark));
        }
        tvType.setText(lessonItem.getItemTypeName());
        ImageView imgIcon = view.findViewById(R.id.imgIcon);
        // Picks the done or pending icon from isFinish alone.
        if (lessonItem.isFinish()) {
            imgIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_progress_done));
        } else {
            imgIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_progress_pending));
        }
        ImageView imgLock = view.findViewById(R.id.imgLock);
        // The lock icon shows only when isCan is false.
        if (lessonItem.isCan()) {
            imgLock.setVisibility(View.GONE);
        } else {
            imgLock.setVisibility(View.VISIBLE);
        }
        TextView tvScore = view.findViewById(R.id.tvScore);
        TextView tvScoreRank = view.findViewById(R.id.tvScoreRank);
        TextView tvErrorQuestion = view.findViewById(R.id.tvErrorQuestion);
        TextView tvCourseTimeQuestion = view.findViewById(R.id.tvCourseTimeQuestion);
        LinearLayout llExam = view.findViewById(R.id.llExam);
        // All four extras are hidden first and then shown again case by case, so a row displays
        // only the links its own item qualifies for.
        tvScore.setVisibility(View.GONE);
        tvScoreRank.setVisibility(View.GONE);
        tvErrorQuestion.setVisibility(View.GONE);
        tvCourseTimeQuestion.setVisibility(View.GONE);
        // For type 4 the exam block is made visible whether or not a score exists. The score text
        // and the redo-list link appear together, and only when the score string is non-empty. The
        // rank link depends only on showScoreRank.
        if (lessonItem.getItemType() == 4) {
            if (StringUtil.isNotEmpty(lessonItem.getScore())) {
                tvScore.setText("得分：" + lessonItem.getScore() + "分");
                tvScore.setVisibility(View.VISIBLE);
                tvErrorQuestion.setVisibility(View.VISIBLE);
            }
            if (lessonItem.showScoreRank()) {
                tvScoreRank.setVisibility(View.VISIBLE);
            }
            llExam.setVisibility(View.VISIBLE);
        }
        // The listener is attached even when the link is hidden. A GONE view receives no clicks,
        // so it only fires on exam rows that have a score.
        tvErrorQuestion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TeachLessonExamRedoListActivity.actionStart(context, lessonItem);
            }
        });
        // The course-time question link needs item type 1 and a non-empty answer list. The null
        // check runs before size() so that a missing list does not throw.
        if (lessonItem.getItemType() == 1 && lessonItem.getCourseTimeQuestionAnswerList() != null && lessonItem.getCourseTimeQuestionAnswerList().size() > 0) {
            tvCourseTimeQuestion.setVisibility(View.VISIBLE);
        }
        // Taps on the row go to the listener. Child links with their own click listeners consume
        // their taps, so tapping one opens its activity instead of firing this handler.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(lessonItem);
            }
        });
        tvScoreRank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TeachLessonExamScoreRankListActivity.actionStart(context, lessonItem);
            }
        });
        tvCourseTimeQuestion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This activity receives the answer list and the item name rather than the whole
                // item, unlike the other two links.
                TeachLessonCourseTimeQuestionActivity.actionStart(context, lessonItem.getCourseTimeQuestionAnswerList(), lessonItem.getName());
            }
        });
        return view;
    }

    @Override
    public int getContainerStyle() {
        return R.style.TreeNodeStyle;
    }

    /**
     * Left empty, so expanding or collapsing the node does not change how this leaf row looks.
     */
    @Override
    public void toggle(boolean active) {

    }

}
