/*
 * Supplies an AdapterView such as a ListView with one row per Grade, showing the grade name and
 * nine per-grade counts. The caller's list is kept by reference, so the widget picks up changes
 * only after the caller edits that list and notifies the adapter. getView inflates grade_list_item
 * once per recycled row and binds its TextViews through ViewHolder and ButterKnife. It caches the
 * holder in the row's tag, and on every call it rewrites all ten texts from the Grade at that
 * position.
 */
package com.renletix.aixuebentea.adapter.count;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.model.Grade;

import java.util.ArrayList;
import java.util.List;

public class GradeAdapter extends BaseAdapter {

    /**
     * A scratch builder that is reassigned for each styled label in getView; no state carries over
     * between rows.
     */
    SpannableStringBuilder spBuilder;

    private List<Grade> data = new ArrayList<>();

    private Context context;

    private LayoutInflater inflater;

    /**
     * Keeps the passed list itself in place of the empty default list, and takes the inflater from
     * the given context.
     */
    public GradeAdapter(Context _context, List<Grade> _data) {

        this.context = _context;

        this.inflater = LayoutInflater.from(context);

        this.data = _data;

    }

    @Override
    public int getCount() {

        return data.isEmpty() ? 0 : data.size();

    }

    @Override
    public Object getItem(int position) {

        // An empty list yields null rather than an exception, but a position outside a non-empty
        // list still throws from get.
        return data.isEmpty() ? null : data.get(position);

    }

    @Override
    public long getItemId(int position) {

        // Ids are just positions, so they change when items are reordered or removed.
        return position;

    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder viewHolder;
        if (view == null) {
            // Because the parent is null, the row root's own layout params from XML are not
            // applied.
            view = inflater.inflate(R.layout.grade_list_item, null);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            // A recycled row always carries the holder set when it was first inflated, so its
            // views are not looked up again.
            viewHolder = (ViewHolder) view.getTag();
        }

        final Grade grade = data.get(position);

        viewHolder.gradeName.setText(grade.getName());

        String taskCount = "发布任务：" + grade.getTaskCount();
        spBuilder = new SpannableStringBuilder(taskCount);
        // Both styled labels start with a five-character prefix, so the span from index 5 to the
        // end covers only the count digits. For a task count of 12 the text has length 7, and
        // characters 5 and 6, "12", turn red and 1.2 times larger.
        spBuilder.setSpan(new ForegroundColorSpan(Color.RED), 5, taskCount.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spBuilder.setSpan(new RelativeSizeSpan(1.2f), 5, taskCount.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        viewHolder.txtTaskCount.setText(spBuilder);

        String otherCount = "其他资源：" + grade.getResourceCount();
        spBuilder = new SpannableStringBuilder(otherCount);
        spBuilder.setSpan(new ForegroundColorSpan(Color.RED), 5, otherCount.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spBuilder.setSpan(new RelativeSizeSpan(1.2f), 5, otherCount.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        viewHolder.txtResourceCount.setText(spBuilder);

        // Every label is set on each call, so a recycled row never shows the numbers of an earlier
        // grade.
        viewHolder.txtCourseCount.setText("微课：" + grade.getCourseCount());
        viewHolder.txtResourceCount.setText("资源：" + grade.getResourceCount());
        viewHolder.txtLessonCount.setText("学程：" + grade.getLessonCount());
        viewHolder.txtTaskCount.setText("任务：" + grade.getTaskCount());
        viewHolder.txtPaperCount.setText("卷子：" + grade.getPaperCount());
        viewHolder.txtHomeworkCount.setText("作业：" + grade.getHomeworkCount());
        viewHolder.txtPlanCount.setText("学案：" + grade.getLearnPlanCount());
        viewHolder.txtPackageCount.setText("学包：" + grade.getLearnPackageCount());
        viewHolder.txtLessonPlanCount.setText("备课资料：" + grade.getLessonPlan());

        return view;
    }

    /**
     * The ids and field names here must match those that GradeAdapter$ViewHolder$$ViewBinder reads
     * and assigns.
     */
    static class ViewHolder {
        @Bind(R.id.txtGradeName)
        TextView gradeName;
        @Bind(R.id.txtTaskCount)
        TextView txtTaskCount;
        @Bind(R.id.txtPaperCount)
        TextView txtPaperCount;
        @Bind(R.id.txtHomeworkCount)
        TextView txtHomeworkCount;
        @Bind(R.id.txtCourseCount)
        TextView txtCourseCount;
        @Bind(R.id.txtResourceCount)
        TextView txtResourceCount;
        @Bind(R.id.txtPlanCount)
        TextView txtPlanCount;
        @Bind(R.id.txtPackageCount)
        TextView txtPackageCount;
        @Bind(R.id.txtLessonPlanCount)
        TextView txtLessonPlanCount;

        @Bind(R.id.txtLessonCount)
        TextView txtLessonCount;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }
}
