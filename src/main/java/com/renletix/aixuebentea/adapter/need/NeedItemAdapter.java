/*
 * Lists pending to-do items. Each row shows the item type name, the date type name and a coloured
 * finished/remaining summary, plus a detail link. getView recycles rows through the tagged
 * ViewHolder, builds the summary as styled text, and attaches a listener that hands the row's item
 * to toActivity. toActivity maps the numeric item type to one screen to open. Types 4 to 8 all
 * lead to the resource screen, each with a different int argument.
 */
package com.renletix.aixuebentea.adapter.need;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.BaseListAdapter;
import com.renletix.aixuebentea.model.need.NeedItem;
import com.renletix.aixuebentea.ui.evaluate.MyTimetableActivity;
import com.renletix.aixuebentea.ui.evaluate.TeacherDutyListActivity;
import com.renletix.aixuebentea.ui.homework.HomeworkListActivity;
import com.renletix.aixuebentea.ui.lesson.LessonListActivity;
import com.renletix.aixuebentea.ui.oa.LocationActivity;
import com.renletix.aixuebentea.ui.paper.PaperListActivity;
import com.renletix.aixuebentea.ui.paper.UserPaperActivity;
import com.renletix.aixuebentea.ui.resource.ResourceActivity;
import com.renletix.aixuebentea.ui.task.TaskListActivity;

import java.util.List;

/**
 * 待办事项列表适配器
 */
public class NeedItemAdapter extends BaseListAdapter<NeedItem> {

    public NeedItemAdapter(Context context, List<NeedItem> users) {
        super(context, users);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A holder is created and bound only for a newly inflated row. Recycled rows get their
        // holder back from the tag.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.need_list_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final NeedItem info = getItem(position);
        holder.tvItemType.setText(info.getItemTypeName());
        holder.tvDateType.setText(info.getDateTypeName());
        // Builds the text "已完成{finished}，待完成{remaining}" with the finished count in blue and the
        // remaining count in red. For example, itemCount 5 and finishCount 3 give "已完成3，待完成2".
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append("已完成");
        // Adding the number to "" turns it into text. The span covers the whole number.
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text appended right after it, such as "，待完成", from taking
        // on the colour.
        SpannableString spanString = new SpannableString("" + info.getFinishCount());
        ForegroundColorSpan span1 = new ForegroundColorSpan(Color.BLUE);
        spanString.setSpan(span1, 0, spanString.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append(spanString);
        builder.append("，待完成");
        // The remaining count is worked out here as itemCount minus finishCount; the model does
        // not supply it.
        spanString = new SpannableString("" + (info.getItemCount() - info.getFinishCount()));
        span1 = new ForegroundColorSpan(Color.RED);
        spanString.setSpan(span1, 0, spanString.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append(spanString);
        holder.tvItem.setText(builder);

        // The listener is replaced on every call so a recycled row opens the screen for the item
        // it now shows.
        holder.tvDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toActivity(info);
            }
        });

        return convertView;
    }

    // 按事项类型打开对应的页面
    private void toActivity(NeedItem info) {
        // Item types 0 to 12 each open one screen. A value outside that range matches no case, so
        // the tap does nothing. Types 4 to 8 pass the type minus 4 to ResourceActivity. For
        // example, type 6 passes 2.
        switch (info.getItemType()) {
            case 0:
                TaskListActivity.actionStart(mContext);
                break;
            case 1:
                PaperListActivity.actionStart(mContext);
                break;
            case 2:
                HomeworkListActivity.actionStart(mContext);
                break;
            case 3:
                LessonListActivity.actionStart(mContext);
                break;
            case 4:
                ResourceActivity.actionStart(mContext, 0);
                break;
            case 5:
                ResourceActivity.actionStart(mContext, 1);
                break;
            case 6:
                ResourceActivity.actionStart(mContext, 2);
                break;
            case 7:
                ResourceActivity.actionStart(mContext, 3);
                break;
            case 8:
                ResourceActivity.actionStart(mContext, 4);
                break;
            case 9:
                UserPaperActivity.actionStart(mContext);
                break;
            case 10:
                LocationActivity.actionStart(mContext);
                break;
            case 11:
                MyTimetableActivity.actionStart(mContext);
                break;
            case 12:
                TeacherDutyListActivity.actionStart(mContext);
                break;
        }
    }

    // 缓存类，listView每显示一个数据items方法就会被调用，如果在items方法中重新加载布局，会很大程度上影响listView的运行效率，所以需要加缓存
    static class ViewHolder {
        @Bind(R.id.tvDateType)
        TextView tvDateType;
        @Bind(R.id.tvItemType)
        TextView tvItemType;
        @Bind(R.id.tvItem)
        TextView tvItem;
        @Bind(R.id.tvDetail)
        TextView tvDetail;

        ViewHolder(View view) {
            // Fills the four @Bind fields from the row view through the matching binder class.
            // Every id must exist in need_list_item.
            ButterKnife.bind(this, view);
        }
    }
}
