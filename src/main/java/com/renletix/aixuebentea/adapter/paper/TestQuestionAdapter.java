/*
 * Shows questions as list rows: the question image, an optional attached file, the correct answer
 * as text and/or a file, a collapsible analysis panel, and a detail link. getView reuses rows
 * through the ViewHolder tag and builds every file address by appending the model's path to
 * AppHttpClient's resource root URL. Because rows are recycled, it resets the visibility of each
 * optional section on every bind. The ErrorQuestionUser given at construction only changes the
 * detail link's label.
 */
package com.renletix.aixuebentea.adapter.paper;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.BaseListAdapter;
import com.renletix.aixuebentea.http.AppHttpClient;
import com.renletix.aixuebentea.model.paper.ErrorQuestionUser;
import com.renletix.aixuebentea.model.paper.TestQuestion;
import com.renletix.aixuebentea.ui.schoolerror.SchoolErrorQuestionListActivity;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.DownloadUtil;
import com.renletix.aixuebentea.utils.ImageViewUtil;
import com.renletix.aixuebentea.utils.StringUtil;
import com.renletix.aixuebentea.utils.TextViewUtil;

import java.util.List;

public class TestQuestionAdapter extends BaseListAdapter<TestQuestion> {
    private ErrorQuestionUser user;

    public TestQuestionAdapter(Context context, List<TestQuestion> listData, ErrorQuestionUser user) {
        super(context, listData);
        this.user = user;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.test_question_list_item, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final TestQuestion info = mListData.get(position);
        // The same root-plus-path address is used both to load the image here and to open the file
        // when the image is tapped.
        ImageViewUtil.loadImage(mContext, AppHttpClient.getResourceRootUrl() + info.getQuestionFile(), viewHolder.imgContent);
        // The content file section shows only for a non-empty path. Otherwise it is hidden so a
        // recycled row does not keep the previous question's file.
        if (StringUtil.isNotEmpty(info.getQuestionContentFile())) {
            TextViewUtil.setCompoundDrawable(mContext, viewHolder.tvContentFile, info.getQuestionContentFile());
            viewHolder.llContentFile.setVisibility(View.VISIBLE);
        } else {
            viewHolder.llContentFile.setVisibility(View.GONE);
        }
        if (StringUtil.isNotEmpty(info.getRight())) {
            // question type 4: true/false question, answer stored as "T"/"F"
            if (info.getQuestionType() == 4) {
                // For example, a stored answer "T" shows ✔, while any other value, such as "F",
                // shows ✘.
                viewHolder.tvResult.setText((info.getRight().equals("T") ? "✔" : "✘"));
            } else {
                viewHolder.tvResult.setText(info.getRight());
            }
            viewHolder.llResult.setVisibility(View.VISIBLE);
        } else {
            viewHolder.llResult.setVisibility(View.GONE);

        }

        // Both answer file views are hidden first, then exactly one is shown. An image path loads
        // into imgResultFile, and any other file path appears as a labelled entry inside
        // llResultFile.
        if (StringUtil.isNotEmpty(info.getRightFile())) {
            viewHolder.llResultFile.setVisibility(View.GONE);
            viewHolder.imgResultFile.setVisibility(View.GONE);
            if (CommonUtils.isImg(info.getRightFile())) {
                ImageViewUtil.loadImage(mContext, AppHttpClient.getResourceRootUrl() + info.getRightFile(), viewHolder.imgResultFile);
                viewHolder.imgResultFile.setVisibility(View.VISIBLE);
            } else {
                viewHolder.llResultFile.setVisibility(View.VISIBLE);
                viewHolder.tvResultFile.setVisibility(View.VISIBLE);
                TextViewUtil.setCompoundDrawable(mContext, viewHolder.tvResultFile, info.getRightFile());
            }
        } else {
            viewHolder.imgResultFile.setVisibility(View.GONE);
            viewHolder.llResultFile.setVisibility(View.GONE);

        }

        // A non-null user selects the show_detail label and a null user selects
        // show_error_student. The tap action is the same in both cases.
        if (user != null) {
            viewHolder.tvDetail.setText(mContext.getString(R.string.show_detail));
        } else {
            viewHolder.tvDetail.setText(mContext.getString(R.string.show_error_student));
        }
        // Each tap passes the full resource address to DownloadUtil.downloadOrOpen. The two answer
        // file listeners below use the answer file's address, so either form of display opens the
        // same file.
        viewHolder.imgContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DownloadUtil.downloadOrOpen(mContext, AppHttpClient.getResourceRootUrl() + info.getQuestionFile());

            }
        });
        viewHolder.imgResultFile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DownloadUtil.downloadOrOpen(mContext, AppHttpClient.getResourceRootUrl() + info.getRightFile());

            }
        });
        viewHolder.tvResultFile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DownloadUtil.downloadOrOpen(mContext, AppHttpClient.getResourceRootUrl() + info.getRightFile());

            }
        });
        // The analysis panel starts collapsed on every bind, so a row that was expanded for
        // another question is reset.
        viewHolder.llAnalyze.setVisibility(View.GONE);
        viewHolder.tvAnalyze.setText(R.string.show_analyze);
        // The holder is copied into a final local so the anonymous listener can reach it. Each tap
        // flips the panel from its current visibility, and the label switches between show_analyze
        // and hide_analyze to match.
        final ViewHolder holder = viewHolder;
        viewHolder.tvAnalyze.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (holder.llAnalyze.getVisibility() == View.VISIBLE) {
                    holder.llAnalyze.setVisibility(View.GONE);
                    holder.tvAnalyze.setText(R.string.show_analyze);
                } else {
                    holder.llAnalyze.setVisibility(View.VISIBLE);
                    holder.tvAnalyze.setText(R.string.hide_analyze);
                }

            }
        });
        // The cast requires the adapter's context to be a SchoolErrorQuestionListActivity. Any
        // other context throws ClassCastException on tap.
        viewHolder.tvDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((SchoolErrorQuestionListActivity) mContext).toDetail(info);
            }
        });
        return convertView;
    }

    /**
     * Holds one row's views. ButterKnife fills the annotated fields in the constructor, so a
     * holder is ready to use as soon as it is built.
     */
    static class ViewHolder {
        @Bind(R.id.imgContent)
        ImageView imgContent;
        @Bind(R.id.llResult)
        LinearLayout llResult;
        @Bind(R.id.imgResultFile)
        ImageView imgResultFile;
        @Bind(R.id.llAnalyze)
        LinearLayout llAnalyze;
        @Bind(R.id.llResultFile)
        LinearLayout llResultFile;
        @Bind(R.id.tvAnalyze)
        TextView tvAnalyze;
        @Bind(R.id.tvResult)
        TextView tvResult;
        @Bind(R.id.tvResultFile)
        TextView tvResultFile;
        @Bind(R.id.tvContentFile)
        TextView tvContentFile;
        @Bind(R.id.llContentFile)
        LinearLayout llContentFile;
        @Bind(R.id.tvDetail)
        TextView tvDetail;


        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
