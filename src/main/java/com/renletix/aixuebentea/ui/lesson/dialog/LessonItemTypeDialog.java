/*
 * A dialog that lets the user pick a lesson item type from three grids: a general grid, an action
 * grid and a game grid. initView builds a fixed list for each grid, gives it to a
 * LessonItemTypeAdapter, and installs a click listener that passes the tapped entry to the
 * callback supplied at construction. The callback receives the LessonItemType object itself, so
 * any action on a choice, including closing the dialog, is up to it. Nothing here dismisses the
 * dialog.
 */
package com.renletix.aixuebentea.ui.lesson.dialog;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import butterknife.Bind;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.lesson.LessonItemTypeAdapter;
import com.renletix.aixuebentea.dialog.base.BaseDialog;
import com.renletix.aixuebentea.model.lesson.LessonGameType;
import com.renletix.aixuebentea.model.lesson.LessonItemType;
import com.renletix.aixuebentea.ui.widget.NoScrollGridView;

import java.util.ArrayList;
import java.util.List;

public class LessonItemTypeDialog extends BaseDialog {
    @Bind(R.id.gridView)
    NoScrollGridView gridView;
    @Bind(R.id.gridViewAction)
    NoScrollGridView gridViewAction;
    @Bind(R.id.gridViewGame)
    NoScrollGridView gridViewGame;

    /**
     * Called on every tap in any of the three grids. It is dereferenced without a null check, so
     * it must be non-null.
     */
    private IOnChooseLessonItemTypeListener listener;

    public LessonItemTypeDialog(Context context,
                                IOnChooseLessonItemTypeListener listener){
        super(context, true);
        this.listener = listener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_lesson_item_type;
    }

    @Override
    public void initView() {
        // Each entry is built from a type constant, a label and two drawable ids. An entry's list
        // index is the position the click listener uses.
        final List<LessonItemType> lessonItemTypeList = new ArrayList<>();
        lessonItemTypeList.add(new LessonItemType(LessonItemType.TEXT, "文字", R.drawable.newv_lesson_wenzi, R.drawable.shape_rectcircle_yellow));
        lessonItemTypeList.add(new LessonItemType(LessonItemType.VIDEO, "视频", R.drawable.newv_lesson_shipin, R.drawable.shape_rectcircle_red));
        lessonItemTypeList.add(new LessonItemType(LessonItemType.RESOURCE, "资源", R.drawable.newv_lesson_ziyuan, R.drawable.shape_rectcircle_other2));
        lessonItemTypeList.add(new LessonItemType(LessonItemType.MINDMAP, "思维导图", R.drawable.newv_lesson_daotu, R.drawable.shape_rectcircle_other2));
        // EBOOK reuses the RESOURCE icon and background, so those two tiles differ only by label.
        lessonItemTypeList.add(new LessonItemType(LessonItemType.EBOOK, "电子互动书", R.drawable.newv_lesson_ziyuan, R.drawable.shape_rectcircle_other2));
        LessonItemTypeAdapter adapter = new LessonItemTypeAdapter(getContext(), lessonItemTypeList);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position is used directly as an index into the same list the adapter was given,
                // so the two must not be changed independently.
                listener.onChoose(lessonItemTypeList.get(position));
            }
        });

        // Ten entries share this grid. Like the first list, it is final so the anonymous listener
        // below can index it.
        final List<LessonItemType> lessonItemActionTypeList = new ArrayList<>();
        lessonItemActionTypeList.add(new LessonItemType(LessonItemType.EXAM, "考试", R.drawable.newv_lesson_kaoshi, R.drawable.shape_rectcircle_other3));
        lessonItemActionTypeList.add(new LessonItemType(LessonItemType.QUESTIONNAIRE, "问卷", R.drawable.newv_lesson_wenjuan, R.drawable.shape_rectcircle_green));
        lessonItemActionTypeList.add(new LessonItemType(LessonItemType.DISCUSS, "讨论", R.drawable.newv_lesson_taolun, R.drawable.shape_rectcircle_other1));
        lessonItemActionTypeList.add(new LessonItemType(LessonItemType.QUESTION, "提问", R.drawable.newv_lesson_tiwen, R.drawable.shape_rectcircle_yellow));
        lessonItemActionTypeList.add(new LessonItemType(LessonItemType.PICTURE, "拍照", R.drawable.newv_lesson_paizhao, R.drawable.shape_rectcircle_maincolor));
        lessonItemActionTypeList.add(new LessonItemType(LessonItemType.HOMEWORK, "作业", R.drawable.newv_lesson_zuoye, R.drawable.shape_rectcircle_yellow));
        lessonItemActionTypeList.add(new LessonItemType(LessonItemType.TEST, "测练", R.drawable.newv_lesson_celian, R.drawable.shape_rectcircle_other2));

        lessonItemActionTypeList.add(new LessonItemType(LessonItemType.AI, "ai智学", R.drawable.new_lesson_ai, R.drawable.shape_rectcircle_maincolor));
        lessonItemActionTypeList.add(new LessonItemType(LessonItemType.SEARCH_QUESTION, "拍照搜题", R.drawable.new_lesson_sq, R.drawable.shape_rectcircle_other2));
        lessonItemActionTypeList.add(new LessonItemType(LessonItemType.AI_MARK, "ai批改", R.drawable.ai_mark, R.drawable.shape_rectcircle_red));

        // Each grid gets its own adapter instance and its own list, so the three grids are
        // independent of each other.
        LessonItemTypeAdapter actionAdapter = new LessonItemTypeAdapter(getContext(), lessonItemActionTypeList);
        gridViewAction.setAdapter(actionAdapter);
        gridViewAction.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                listener.onChoose(lessonItemActionTypeList.get(position));
            }
        });

        // All six game entries carry the same GAME type and differ only in the fifth argument, a
        // LessonGameType. A callback that switches on the type alone cannot tell them apart. Their
        // labels come from string resources rather than literals.
        final List<LessonItemType> lessonItemGameTypeList = new ArrayList<>();
        lessonItemGameTypeList.add(new LessonItemType(LessonItemType.GAME, getContext().getString(R.string.lesson_game_category), R.drawable.newv_lesson_game_qwfl, R.drawable.shape_rectcircle_other3, LessonGameType.CATEGORY));
        lessonItemGameTypeList.add(new LessonItemType(LessonItemType.GAME, getContext().getString(R.string.lesson_game_super_category), R.drawable.newv_lesson_game_cjfl, R.drawable.shape_rectcircle_red, LessonGameType.SUPERCATEGORY));
        lessonItemGameTypeList.add(new LessonItemType(LessonItemType.GAME, getContext().getString(R.string.lesson_game_fill_blank), R.drawable.newv_lesson_game_xctk, R.drawable.shape_rectcircle_green, LessonGameType.FILLBLANK));
        lessonItemGameTypeList.add(new LessonItemType(LessonItemType.GAME, getContext().getString(R.string.lesson_game_true_false), R.drawable.newv_lesson_game_pddc, R.drawable.shape_rectcircle_orange_full, LessonGameType.TRUEFALSE));
        lessonItemGameTypeList.add(new LessonItemType(LessonItemType.GAME, getContext().getString(R.string.lesson_game_group_competition), R.drawable.newv_lesson_game_fzjz, R.drawable.shape_rectcircle_yellow, LessonGameType.GROUPCOMPETITION));

        lessonItemGameTypeList.add(new LessonItemType(LessonItemType.GAME, getContext().getString(R.string.lesson_game_choice), R.drawable.newv_lesson_game_qwxz, R.drawable.shape_rectcircle_maincolor, LessonGameType.CHOICE));

        LessonItemTypeAdapter gameAdapter = new LessonItemTypeAdapter(getContext(), lessonItemGameTypeList);
        gridViewGame.setAdapter(gameAdapter);
        gridViewGame.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Forwards the whole entry, including its LessonGameType, rather than just the
                // type constant.
                listener.onChoose(lessonItemGameTypeList.get(position));
            }
        });
    }

    /**
     * Implemented by whoever creates the dialog. It may be called several times while the dialog
     * stays open, once per tap.
     */
    public interface IOnChooseLessonItemTypeListener {
        void onChoose(LessonItemType lessonItemType);
    }
}
