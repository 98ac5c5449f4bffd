/*
 * Lets the user pick a school phase and then one of that phase's subjects, and reports the pair
 * through IOnSaveListener. The phase grid shows every Pharse in a single row. Tapping a phase
 * records it and rebuilds the subject grid from that phase's subject list. The current choices
 * live in selectPharse and selectSubject: the tap handlers write them and save reads them. Save
 * reports only when both choices are set, and it closes the dialog in either case.
 */
package com.renletix.aixuebentea.dialog.tiku;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.GridLayout;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.dialog.base.BaseDialog;
import com.renletix.aixuebentea.model.Subject;
import com.renletix.aixuebentea.model.tiku.Pharse;

import java.util.ArrayList;
import java.util.List;

public class TiKuSubjectSelectDialog extends BaseDialog {
    @Bind(R.id.glGradeType)
    GridLayout glGradeType;
    @Bind(R.id.glSubject)
    GridLayout glSubject;

    private IOnSaveListener listener;
    private List<Pharse> pharseList;
    /**
     * Must be non-null by the time initView runs, which reads its id and its subject list.
     */
    private Pharse selectPharse;
    /**
     * May be null. It also becomes null when a newly tapped phase has no subject with the same id.
     */
    private Subject selectSubject;
    private LayoutInflater inflater;

    public TiKuSubjectSelectDialog(Context context, List<Pharse> pharseList, Pharse selectPharse, Subject selectSubject, IOnSaveListener listener) {
        super(context, true);
        this.pharseList = pharseList;
        this.selectPharse = selectPharse;
        this.selectSubject = selectSubject;
        this.listener = listener;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public void initView() {
        // One column per phase keeps all phases in one row; for example, three phases give three
        // equal-width columns.
        glGradeType.setColumnCount(pharseList.size());
        glSubject.setColumnCount(2);
        setPharseGridLayout(pharseList, glGradeType, selectPharse.getId());
        setSubject();
    }

    private void setSubject() {
        // Long.MIN_VALUE is passed when no subject is chosen, so no cell is highlighted unless a
        // subject carries that id.
        setSubjectGridLayout(selectPharse.getSubjectList(), glSubject, selectSubject != null ? selectSubject.getId() : Long.MIN_VALUE);
    }

    /**
     * Linear search by id; returns null when no subject in the list matches.
     */
    private Subject findSubject(List<Subject> list, long id) {
        for (Subject subject : list) {
            if (subject.getId() == id) {
                return subject;
            }
        }
        return null;
    }

    private List<Subject> getGradeTypeList() {
        List<Subject> list = new ArrayList<>();
        String hightSchool = getContext().getString(R.string.high_school);
        list.add(new Subject(hightSchool, hightSchool));
        String middleSchool = getContext().getString(R.string.middle_school);
        list.add(new Subject(middleSchool, middleSchool));
        String primarySchool = getContext().getString(R.string.primary_school);
        list.add(new Subject(primarySchool, primarySchool));
        return list;
    }

    private void setPharseGridLayout(final List<Pharse> list, final GridLayout glView, int selectedId) {
        // Clearing first lets the grid be rebuilt without duplicate cells, and keeps child i
        // matched to list entry i for the tap loop.
        glView.removeAllViews();

        for(int i = 0; i < list.size(); i++) {
            final Pharse data = list.get(i);
            final TextView textView = new TextView(context);
            GridLayout.LayoutParams params = new GridLayout.LayoutParams();
            if(i % glView.getColumnCount() == 0) {
                params.setMargins(0, 16, 0, 0);
            } else {
                params.setMargins(16, 16, 0, 0);
            }
            if(i == 0) {
                params.columnSpec = GridLayout.spec(0, 1f);
            } else {
                params.columnSpec = GridLayout.spec(i % glView.getColumnCount(), 1f);
            }
            // Phase ids are ints compared directly, so only the phase whose id equals selectedId
            // starts highlighted.
            if(data.getId() == selectedId) {
                textView.setTextColor(Color.WHITE);
                textView.setBackgroundResource(R.drawable.shape_circle_blue);
            } else {
                textView.setTextColor(Color.BLACK);
                textView.setBackgroundResource(R.drawable.shape_rectcircle_blueline);
            }
            textView.setPadding(8, 8, 8, 8);
            textView.setGravity(Gravity.CENTER);
            textView.setText(data.getName());
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    for (int i = 0; i < list.size(); i++) {
                        TextView childView = (TextView) glView.getChildAt(i);
                        childView.setTextColor(Color.BLACK);
                        childView.setBackgroundResource(R.drawable.shape_rectcircle_blueline);
                    }
                    textView.setTextColor(Color.WHITE);
                    textView.setBackgroundResource(R.drawable.shape_circle_blue);
                    selectPharse = data;
                    // Only the phase grid rebuilds the subjects. setSubject runs while
                    // selectSubject still holds the old choice, so a subject with the same id in
                    // the new phase shows as selected. The next line then points selectSubject at
                    // that subject in the new list, or at null if there is none.
                    if(glView == glGradeType) {
                        setSubject();
                        selectSubject = selectSubject != null ? findSubject(data.getSubjectList(), selectSubject.getId()) : null;
                    }
                }
            });
            glView.addView(textView, params);
        }
    }

    /**
     * Same layout rules as the Pharse grid. Ids are compared as longs, and a tap stores the Subject
     * in selectSubject.
     */
    private void setSubjectGridLayout(final List<Subject> list, final GridLayout glView, long selectedId) {
        // Called from setSubject on each phase change, so the old phase's subject cells are
        // removed here.
        glView.removeAllViews();

        for(int i = 0; i < list.size(); i++) {
            final Subject data = list.get(i);
            final TextView textView = new TextView(context);
            GridLayout.LayoutParams params = new GridLayout.LayoutParams();
            // In the two-column subject grid, i = 3 goes to column 1 with a 16 px left margin, and
            // i = 2 starts a new row at column 0.
            if(i % glView.getColumnCount() == 0) {
                params.setMargins(0, 16, 0, 0);
            } else {
                params.setMargins(16, 16, 0, 0);
            }
            if(i == 0) {
                params.columnSpec = GridLayout.spec(0, 1f);
            } else {
                params.columnSpec = GridLayout.spec(i % glView.getColumnCount(), 1f);
            }
            if(data.getId() == selectedId) {
                textView.setTextColor(Color.WHITE);
                textView.setBackgroundResource(R.drawable.shape_circle_blue);
            } else {
                textView.setTextColor(Color.BLACK);
                textView.setBackgroundResource(R.drawable.shape_rectcircle_blueline);
            }
            textView.setPadding(8, 8, 8, 8);
            textView.setGravity(Gravity.CENTER);
            textView.setText(data.getName());
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    for (int i = 0; i < list.size(); i++) {
                        TextView childView = (TextView) glView.getChildAt(i);
                        childView.setTextColor(Color.BLACK);
                        childView.setBackgroundResource(R.drawable.shape_rectcircle_blueline);
                    }
                    textView.setTextColor(Color.WHITE);
                    textView.setBackgroundResource(R.drawable.shape_circle_blue);
                    // This handler is the only place that keeps the highlight and selectSubject in
                    // step.
                    selectSubject = data;
                }
            });
            glView.addView(textView, params);
        }
    }

    @OnClick({R.id.tvSave})
    public void onClick(View view) {
        if(view.getId() == R.id.tvSave) {
            // If the listener, phase or subject is null, the tap only closes the dialog. After a
            // phase change that dropped the old subject, nothing is reported until a subject is
            // tapped.
            if(listener != null && selectPharse != null && selectSubject != null) {
                listener.onSave(selectPharse, selectSubject);
            }
            dismiss();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_tiku_subject_select;
    }


    public interface IOnSaveListener {
        void onSave(Pharse selectPharse, Subject selectSubject);
    }
}
