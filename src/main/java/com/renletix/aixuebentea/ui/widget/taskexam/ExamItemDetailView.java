/*
 * Shows one exam item's result row: its number, the lettered option views for choice items with
 * the chosen ones highlighted, and a link to an attached result file. The constructor stores the
 * item and number, then initView inflates the layout, binds the views, collects the option views
 * in letter order and calls initData to fill them. Clicking the file view downloads or opens the
 * file under the resource root URL.
 */
package com.renletix.aixuebentea.ui.widget.taskexam;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.http.AppHttpClient;
import com.renletix.aixuebentea.model.task.TaskExamItem;
import com.renletix.aixuebentea.utils.DownloadUtil;
import com.renletix.aixuebentea.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class ExamItemDetailView extends RelativeLayout {
    private Context context;
    private View root;
    protected TaskExamItem examItem;
    private int number;
    @Bind(R.id.tvNumber)
    TextView tvNumber;
    @Bind(R.id.tvA)
    TextView tvA;
    @Bind(R.id.tvB)
    TextView tvB;
    @Bind(R.id.tvC)
    TextView tvC;
    @Bind(R.id.tvD)
    TextView tvD;
    @Bind(R.id.tvE)
    TextView tvE;
    @Bind(R.id.tvF)
    TextView tvF;
    @Bind(R.id.tvG)
    TextView tvG;
    @Bind(R.id.tvH)
    TextView tvH;
    @Bind(R.id.tvFile)
    TextView tvFile;
    private String resultFile;
    /**
     * Holds the option views in letter order, so index i is the i-th option, which setChooseView
     * relies on.
     */
    private List<TextView> tvList = new ArrayList<>();

    public ExamItemDetailView(Context context, TaskExamItem studentExamItem, int number) {
        this(context, null, studentExamItem, number);
    }

    /**
     * The fields must be assigned before initView, because initData reads examItem and number
     * during construction.
     */
    public ExamItemDetailView(Context context, @Nullable AttributeSet attrs, TaskExamItem examItem, int number) {
        super(context, attrs);
        this.context = context;
        this.examItem = examItem;
        this.number = number;
        initView();
    }

    protected void initView() {
        root = inflate(getContext(), R.layout.widget_exam_item_detail, this);
        // Binding has to come before the list is built, otherwise tvA to tvH would still be null
        // when they are added.
        ButterKnife.bind(this, root);
        tvList.add(tvA);
        tvList.add(tvB);
        tvList.add(tvC);
        tvList.add(tvD);
        tvList.add(tvE);
        tvList.add(tvF);
        tvList.add(tvG);
        tvList.add(tvH);

        initData();
    }

    @OnClick({R.id.tvFile})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvFile:
                // The stored result path is relative, so the resource root URL is prepended to it.
                DownloadUtil.downloadOrOpen(context, AppHttpClient.getResourceRootUrl() + examItem.getResultFile());
                break;
        }
    }

    public void initData() {
        tvNumber.setText(number + ".");
        // Only type 1 items change the option views here; other types leave them as the layout
        // defines them.
        if(examItem.getType() == 1) {
            setChooseView();
        }
        if(StringUtil.isNotEmpty(examItem.getResultFile())){
            tvFile.setVisibility(VISIBLE);
        }
    }

    protected void setChooseView() {
        for (int i = 0; i < examItem.getItemCount(); i++) {
            TextView tv = tvList.get(i);
            tv.setVisibility(VISIBLE);
            // Selection is tested by substring containment on the option text: a result of "AC"
            // highlights the views whose text is "A" and "C", and tags them "1".
            if (examItem != null && !StringUtil.isEmpty(examItem.getResult()) && examItem.getResult().contains(tv.getText())) {
                tv.setBackgroundResource(R.drawable.shape_rect_green_gray);
                tv.setTag("1");
            }
        }
        // The options from the item count up to index 5 are hidden and reset to unselected with
        // tag "0"; for example, a count of 4 hides indices 4 and 5.
        for (int i = examItem.getItemCount(); i < 6; i++) {
            TextView tv = tvList.get(i);
            tv.setVisibility(GONE);
            tv.setBackgroundResource(R.drawable.shape_rect_gray);
            tv.setTag("0");
        }
    }
}
