/*
 * Shows four single-choice grids of search conditions taken from a TiKuConditionDialogData, with
 * the preselected item in each grid drawn as white text on a blue circle. initView sets each
 * grid's column count and then fills the grid through setGridLayout. The tap handler there
 * repaints the whole grid so that only the tapped cell is white. The save click reads the choices
 * back by text colour, matching child index to list index, then builds a TiKuSearchCondition,
 * passes it to the listener and dismisses the dialog.
 */
package com.renletix.aixuebentea.dialog.tiku;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.GridLayout;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.dialog.base.BaseDialog;
import com.renletix.aixuebentea.model.tiku.TiKuConditionDialogData;
import com.renletix.aixuebentea.model.tiku.TiKuConditionItem;
import com.renletix.aixuebentea.model.tiku.TiKuSearchCondition;

import java.util.List;

public class TiKuConditionSelectDialog extends BaseDialog {
    @Bind(R.id.glQuestionType)
    GridLayout glQuestionType;
    @Bind(R.id.glDiff)
    GridLayout glDiff;
    @Bind(R.id.glPaperType)
    GridLayout glPaperType;
    @Bind(R.id.glTime)
    GridLayout glTime;

    /**
     * May be null, in which case save only closes the dialog.
     */
    private IOnSaveListener listener;
    private TiKuConditionDialogData data;

    public TiKuConditionSelectDialog(Context context, TiKuConditionDialogData data, IOnSaveListener listener) {
        super(context, true);
        this.data = data;
        this.listener = listener;
    }

    @Override
    public void initView() {
        // Column counts must be set before setGridLayout, which uses getColumnCount to place each
        // cell.
        glQuestionType.setColumnCount(2);
        glDiff.setColumnCount(4);
        glPaperType.setColumnCount(3);
        glTime.setColumnCount(3);
        setGridLayout(data.getQuestionTypeList(), glQuestionType, data.getQuestionType());
        setGridLayout(data.getDiffList(), glDiff, data.getDiff());
        setGridLayout(data.getPaperTypeList(), glPaperType, data.getPaperType());
        setGridLayout(data.getTimeList(), glTime, data.getTime());
    }

    /**
     * A null list leaves the grid empty, and save then records no choice for that group. Children
     * are appended without clearing, so each grid should be filled only once.
     */
    private void setGridLayout(final List<TiKuConditionItem> list, final GridLayout glView, String selectedId) {
        if(list == null) {
            return;
        }

        for(int i = 0; i < list.size(); i++) {
            final TiKuConditionItem data = list.get(i);
            final TextView textView = new TextView(context);
            GridLayout.LayoutParams params = new GridLayout.LayoutParams();
            // The first cell of a row gets no left margin and the others get 16 px. In the
            // four-column difficulty grid, i = 5 lands in column 1 with a left margin, while i = 4
            // starts a new row in column 0.
            if(i % glView.getColumnCount() == 0) {
                params.setMargins(0, 16, 0, 0);
            } else {
                params.setMargins(16, 16, 0, 0);
            }
            // Weight 1 makes the columns share the width evenly. No row spec is given, so
            // GridLayout picks the row automatically.
            if(i == 0) {
                params.columnSpec = GridLayout.spec(0,1f);
            } else {
                params.columnSpec = GridLayout.spec(i % glView.getColumnCount(),1f);
            }
            // Ids are compared as text, so id 3 becomes "3" and matches a selectedId of "3". A
            // null selectedId matches nothing, so no cell starts selected.
            if((data.getId() + "").equals(selectedId)) {
                textView.setTextColor(Color.WHITE);
                textView.setBackgroundResource(R.drawable.shape_circle_blue);
            } else {
                textView.setTextColor(Color.BLACK);
                textView.setBackgroundResource(R.drawable.shape_rectcircle_blueline);
            }
            textView.setPadding(8, 8, 8, 8);
            textView.setGravity(Gravity.CENTER);
            textView.setText(data.getName());
            textView.setSingleLine(true);
            textView.setEllipsize(TextUtils.TruncateAt.END);
            // The handler resets children 0 to list.size() - 1 of this grid and then highlights
            // the tapped cell. The tags it sets are not read by save, which looks only at the text
            // colour.
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    for (int i = 0; i < list.size(); i++) {
                        TextView childView = (TextView) glView.getChildAt(i);
                        childView.setTextColor(Color.BLACK);
                        childView.setBackgroundResource(R.drawable.shape_rectcircle_blueline);
                        childView.setTag("0");
                    }
                    textView.setTag(data.getId());
                    textView.setTextColor(Color.WHITE);
                    textView.setBackgroundResource(R.drawable.shape_circle_blue);
                }
            });
            glView.addView(textView, params);
        }
    }

    @OnClick({R.id.tvSave})
    public void onClick(View view) {
        if(view.getId() == R.id.tvSave) {
            TiKuSearchCondition condition = new TiKuSearchCondition();
            for (int i = 0; i < glQuestionType.getChildCount(); i++) {
                TextView tvQuestionType = (TextView) glQuestionType.getChildAt(i);
                // White text is the selection marker, so the colours used in setGridLayout and
                // here must stay in step. If several cells are white, the last one wins. If none
                // is white, setQuestionType is never called.
                if(tvQuestionType.getCurrentTextColor() == Color.WHITE) {
                    // Index i is valid in the list because setGridLayout adds exactly one child
                    // per entry, in list order.
                    condition.setQuestionType(data.getQuestionTypeList().get(i).getId() + "");
                }
            }
            for (int i = 0; i < glDiff.getChildCount(); i++) {
                TextView tvDiff = (TextView) glDiff.getChildAt(i);
                if(tvDiff.getCurrentTextColor() == Color.WHITE) {
                    condition.setDiff(data.getDiffList().get(i).getId() + "");
                }
            }
            for (int i = 0; i < glPaperType.getChildCount(); i++) {
                TextView tvPaperType = (TextView) glPaperType.getChildAt(i);
                if(tvPaperType.getCurrentTextColor() == Color.WHITE) {
                    condition.setPaperType(data.getPaperTypeList().get(i).getId() + "");
                }
            }
            for (int i = 0; i < glTime.getChildCount(); i++) {
                TextView tvTime = (TextView) glTime.getChildAt(i);
                if(tvTime.getCurrentTextColor() == Color.WHITE) {
                    condition.setTime(data.getTimeList().get(i).getId() + "");
                }
            }
            if(listener != null) {
                listener.onSave(condition);
            }
            // The dialog closes after saving whether or not a listener was supplied.
            dismiss();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_tiku_condition_select;
    }


    public interface IOnSaveListener {
        void onSave(TiKuSearchCondition data);
    }
}
