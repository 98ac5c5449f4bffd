/*
 * Fills a list view with one row per lesson and reuses row views through a holder kept in the view
 * tag. getView copies the lesson's teacher, name, description with markup removed, item counts and
 * progress into the row, and shows or hides the optional labels. It builds a start/end time line
 * whose end part turns red once that time has passed, and it loads the teacher photo or a default
 * image. The row's two buttons open the detail screen or the certificate screen for the lesson
 * shown in that row.
 */
package com.renletix.aixuebentea.adapter.teachlesson;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.http.AppHttpClient;
import com.renletix.aixuebentea.model.lesson.Lesson;
import com.renletix.aixuebentea.model.lesson.LessonItem;
import com.renletix.aixuebentea.ui.teachlesson.TeachLessonCertificationActivity;
import com.renletix.aixuebentea.ui.teachlesson.TeachLessonDetailActivity;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.ImageViewUtil;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.widget.imageview.RadiusImageView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class TeachLessonListAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    /**
     * The constructor replaces this empty list with the caller's list itself, so each call reads
     * whatever that list holds at the time.
     */
    private List<Lesson> data = new ArrayList<>();

    public TeachLessonListAdapter(Context context, List<Lesson> data) {
        super();
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.data = data;
    }

    @Override
    public int getCount() {
        return data.isEmpty() ? 0 : data.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns null only when the list is empty; any other out-of-range index goes to the list,
        // which throws.
        return data.isEmpty() ? null : data.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The row position doubles as the id, so ids do not follow a lesson when the list is
        // reordered.
        return i;
    }

    @Override
    public View getView(int po, View view, ViewGroup parent) {
        ViewHolder viewHolder;
        // A recycled row already carries its holder in the tag, so only a fresh row is inflated
        // and bound.
        if (view == null) {
            view = inflater.inflate(R.layout.teach_lesson_list_list_item, null);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        final Lesson info = data.get(po);
        viewHolder.teacher.setText(info.getUserName());
        viewHolder.lessonName.setText(info.getName());
        viewHolder.lessonDesc.setText(StringUtil.removeHtmlTag(info.getDescribe()));
        // A use time of zero hides the line instead of showing a zero count.
        if (info.getUseTime() != 0) {
            viewHolder.tvUseTime.setText("使用课时数:" + info.getUseTime());
            viewHolder.tvUseTime.setVisibility(View.VISIBLE);
        } else {
            viewHolder.tvUseTime.setVisibility(View.GONE);
        }
        viewHolder.tvItemCount.setText(info.getItemCount() + "个小节");
        // The bar's maximum is the item count and its progress is the finished count; for example,
        // 10 items with 4 finished fills 4/10 of the bar. The percentage text comes from
        // getFinishRate and is not derived from these numbers.
        viewHolder.progressBar.setMax(info.getItemCount());
        viewHolder.progressBar.setProgress(info.getFinishItemCount());
        viewHolder.tvFinishRate.setText("完成" + info.getFinishRate() + "%");
        if(info.isStageMode()) {
            viewHolder.tvMode.setVisibility(View.VISIBLE);
        } else {
            viewHolder.tvMode.setVisibility(View.GONE);
        }
        // Either time may be null, and only the parts that are present are appended; two spaces
        // separate the start from the end.
        SpannableStringBuilder builder = new SpannableStringBuilder();
        if (info.getStartTime() != null) {
            builder.append("开始时间：");
            builder.append(StringUtil.dateToString(info.getStartTime(), "yyyy-MM-dd HH:mm") + "  ");
        }
        if (info.getEndTime() != null) {
            Date endTime = info.getEndTime();
            // An end time that has already passed is shown in red, with a span covering both the
            // label and the date.
            if (endTime.before(new Date())) {
                SpannableString spannableString = new SpannableString("结束时间：" + StringUtil.dateToString(info.getEndTime(), "yyyy-MM-dd HH:mm"));
                spannableString.setSpan(new ForegroundColorSpan(Color.RED), 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.append(spannableString);
            } else {
                builder.append("结束时间：");
                builder.append(StringUtil.dateToString(info.getEndTime(), "yyyy-MM-dd HH:mm"));
            }
        }
        viewHolder.time.setText(builder);

        // Empty text means both times were null, so the line is hidden.
        if (builder.toString().length() > 0) {
            viewHolder.time.setVisibility(View.VISIBLE);
        } else {
            viewHolder.time.setVisibility(View.GONE);
        }
        //加载头像
        if (StringUtil.isEmpty(info.getUserPhoto())) {
            viewHolder.cover.setImageResource(R.drawable.admin_photo);
        } else {
            ImageViewUtil.loadImage(context, AppHttpClient.getResourceRootUrl() + info.getUserPhoto(), viewHolder.cover);
        }
        //按钮显示文字
        if (info.getStatus() == 0) {
            viewHolder.tvGo.setText("开始学习");
        } else if (info.getStatus() == 1) {
            viewHolder.tvGo.setText("继续学习");
        } else {
            viewHolder.tvGo.setText("学习情况");
        }
        // The certificate button appears only for status 2 with a positive certificate value.
        if (info.getStatus() == 2 && info.getCertificate() > 0) {
            viewHolder.tvCertificate.setVisibility(View.VISIBLE);
        } else {
            viewHolder.tvCertificate.setVisibility(View.GONE);
        }
        // Listeners are set on every call, so a recycled row never keeps the handler of the lesson
        // it showed before.
        viewHolder.tvGo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A lesson with no items shows a toast instead of opening the detail screen, which
                // otherwise receives an empty LessonItem.
                if (info.getItemCount() > 0) {
                    TeachLessonDetailActivity.actionStart(context, info, new LessonItem());
                } else {
                    CommonUtils.showToast("当前学程暂未添加小节");
                }

            }
        });
        viewHolder.tvCertificate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TeachLessonCertificationActivity.actionStart(context, info);
            }
        });
        return view;
    }

    static class ViewHolder {
        @Bind(R.id.cover)
        RadiusImageView cover;
        @Bind(R.id.teacher)
        TextView teacher;
        @Bind(R.id.lessonName)
        TextView lessonName;
        @Bind(R.id.tvUseTime)
        TextView tvUseTime;
        @Bind(R.id.lessonDesc)
        TextView lessonDesc;
        @Bind(R.id.time)
        TextView time;
        @Bind(R.id.tvItemCount)
        TextView tvItemCount;
        @Bind(R.id.progress_bar)
        ProgressBar progressBar;
        @Bind(R.id.tvFinishRate)
        TextView tvFinishRate;
        @Bind(R.id.tvGo)
        TextView tvGo;
        @Bind(R.id.tvCertificate)
        TextView tvCertificate;
        @Bind(R.id.tvMode)
        TextView tvMode;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


}
