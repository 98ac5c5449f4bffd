/*
 * Renders one numbered test question as a row of views and turns taps into answers. The
 * constructor stores the question, the saved answer and display flags, then inflates and binds the
 * layout, and initData configures it by question type: 1 selectable options, 2 fill-in, 3 a ✔/✘
 * pair. In edit mode, option taps toggle selection and each change is reported through
 * ITestItemListener.onSaveItem, after which the host reads getResult and getResultFile. Otherwise
 * the view shows the stored answer, its right/wrong flag and, when requested, the correct answer.
 * Selection state is each option view's tag, "1" or "0".
 */
package com.renletix.aixuebentea.ui.teachlesson.widget.test;

import android.content.Context;
import android.os.Build;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.http.AppHttpClient;
import com.renletix.aixuebentea.model.FileInfo;
import com.renletix.aixuebentea.model.lesson.LessonTestAnswer;
import com.renletix.aixuebentea.model.task.TaskExamItem;
import com.renletix.aixuebentea.utils.DownloadUtil;
import com.renletix.aixuebentea.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class TestItemView extends RelativeLayout {
    private View root;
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
    @Bind(R.id.tvNotice)
    TextView tvNotice;
    @Bind(R.id.tvFlag)
    TextView tvFlag;
    @Bind(R.id.tvRight)
    TextView tvRight;
    @Bind(R.id.tvFile)
    TextView tvFile;
    @Bind(R.id.tvStuFile)
    TextView tvStuFile;
    @Bind(R.id.tvBrowser)
    TextView tvBrowser;
    @Bind(R.id.tvPicture)
    TextView tvPicture;
    @Bind(R.id.tvClear)
    TextView tvClear;
    /**
     * Option views in order A to H, indexed by option position by setChooseView, setPdView and
     * getResult.
     */
    private List<TextView> tvList = new ArrayList<>();
    List<FileInfo> fileInfos = new ArrayList<>();

    protected TaskExamItem examItem;
    protected LessonTestAnswer examAnswer;
    private int number;
    /**
     * Answer file path relative to the resource root; the empty string means none, and
     * downloadFile prefixes the root URL.
     */
    private String resultFile;
    private ITestItemListener listener;
    /**
     * showRight reveals the correct answer and the right/wrong flag, while showRightError reveals
     * only the flag; both matter only outside edit mode.
     */
    private boolean showRight;
    /**
     * Gates option taps and decides whether initData builds answering controls or the read-only
     * result display.
     */
    private boolean isEditMode;
    private boolean showRightError;
    public TestItemView(Context context, TaskExamItem examItem, LessonTestAnswer examAnswer, ITestItemListener listener, int number, boolean showRight, boolean isEditMode, boolean showRightError) {
        this(context, null, examItem, examAnswer, listener, number, showRight, isEditMode, showRightError);
    }

    public TestItemView(Context context, @Nullable AttributeSet attrs, TaskExamItem examItem, LessonTestAnswer examAnswer,
                        ITestItemListener listener, int number, boolean showRight, boolean isEditMode, boolean showRightError) {
        super(context, attrs);
        this.examItem = examItem;
        this.examAnswer = examAnswer;
        this.number = number;
        this.listener = listener;
        this.showRight = showRight;
        this.isEditMode = isEditMode;
        this.showRightError = showRightError;
        // initView reads every field assigned above, so those assignments must come first.
        initView();
    }

    protected void initView() {
        root = inflate(getContext(), R.layout.widget_test_item, this);
        // Binding must precede filling tvList, which would otherwise collect null views.
        ButterKnife.bind(this, root);

        tvList.add(tvA);
        tvList.add(tvB);
        tvList.add(tvC);
        tvList.add(tvD);
        tvList.add(tvE);
        tvList.add(tvF);
        tvList.add(tvG);
        tvList.add(tvH);

        if (examItem.getType() == 3) {
            tvA.setText("✔");
            tvB.setText("✘");
        }
        initData();
    }

    @OnClick({R.id.tvA, R.id.tvB, R.id.tvC, R.id.tvD, R.id.tvE, R.id.tvF, R.id.tvG, R.id.tvH, R.id.tvBrowser, R.id.tvClear, R.id.tvFile, R.id.tvPicture, R.id.tvStuFile})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvA:
            case R.id.tvB:
            case R.id.tvC:
            case R.id.tvD:
            case R.id.tvE:
            case R.id.tvF:
            case R.id.tvG:
            case R.id.tvH:
                // Outside edit mode, option taps are ignored. In edit mode the selection is
                // updated before onSaveItem, so a host reading getResult in that callback sees the
                // new state.
                if (isEditMode) {
                    onSelectClick(v);
                    listener.onSaveItem(this);
                }
                break;
            case R.id.tvBrowser:
                listener.onBrowserClick(this);
                break;
            case R.id.tvClear:
                // Clearing goes through setResultFile, so the student-file button hides and, for
                // type 2, the notice returns before the host saves the empty file.
                setResultFile("");
                listener.onSaveItem(this);
                break;

            case R.id.tvFile:
                // tvFile opens the question's reference file and tvStuFile the answer's; both do
                // nothing when the path is empty.
                downloadFile(examItem.getResultFile());
                break;

            case R.id.tvPicture:
                listener.onPictureClick(this);
                break;

            case R.id.tvStuFile:
                downloadFile(resultFile);
                break;
        }
    }

    /**
     * Type 1 toggles only the tapped option, so several can be selected, and a null tag counts as
     * unselected. Type 3 clears both ✔ and ✘ and then selects the tapped one, so exactly one stays
     * selected and tapping it again keeps it. Other types change nothing.
     */
    protected void onSelectClick(View v) {
        if (examItem.getType() == 1) {
            if (v.getTag() != null && v.getTag().toString().equals("1")) {
                v.setTag("0");
                v.setBackgroundResource(R.drawable.shape_rect_gray);
            } else {
                v.setTag("1");
                v.setBackgroundResource(R.drawable.shape_rect_green_gray);
            }
        } else if (examItem.getType() == 3) {
            tvA.setTag("0");
            tvB.setTag("0");
            tvA.setBackgroundResource(R.drawable.shape_rect_gray);
            tvB.setBackgroundResource(R.drawable.shape_rect_gray);

            v.setTag("1");
            v.setBackgroundResource(R.drawable.shape_rect_green_gray);
        }
    }

    public void initData() {
        tvNumber.setText(number + ".");
        if (examItem.getType() == 1) {
            setChooseView();
            tvNotice.setVisibility(GONE);
        } else if (examItem.getType() == 2) {
            //填空
            if (isEditMode) {
                tvNotice.setVisibility(VISIBLE);
            }
        } else if (examItem.getType() == 3) {
            setPdView();
            tvNotice.setVisibility(GONE);
        }

        // The read-only display reads examAnswer directly, while edit mode accepts a null one.
        if (!isEditMode) {
            resultFile = examAnswer.getResultFile();
            Log.e("isright", "" + examAnswer.getModifyUserId());
            //选择、判断题直接显示对错，其他题型批改后才显示错误
            if (showRight || showRightError) {
                if (examAnswer.isRight()) {
                    tvFlag.setText("✔");
                    tvFlag.setVisibility(VISIBLE);
                } else {
                    // A wrong type 1 or 3 answer is flagged at once. For other types, ✘ appears
                    // only after getModifyUserId() becomes non-zero. Until then tvFlag keeps
                    // whatever the layout set.
                    if (examAnswer.getType() == 1 || examAnswer.getType() == 3) {
                        tvFlag.setText("✘");
                        tvFlag.setVisibility(VISIBLE);
                    } else if (examAnswer.getModifyUserId() != 0) {
                        tvFlag.setText("✘");
                        tvFlag.setVisibility(View.VISIBLE);
                    }
                }
            }

            if (showRight) {
                // Type 1 shows the stored correct result string unchanged; type 3 maps it to a
                // mark.
                if (examItem.getType() == 1 || examItem.getType() == 3) {
                    if (examItem.getType() == 1) {
                        tvRight.setText("正确答案:" + examItem.getResult());
                    } else if (examItem.getType() == 3) {
                        // Any result other than "T" is shown as ✘.
                        tvRight.setText("正确答案:" + ("T".equals(examItem.getResult()) ? "✔" : "✘"));
                    }
                    tvRight.setVisibility(VISIBLE);
                }
                // The reference-file button depends on showRight, whereas the student-file button
                // below depends only on the answer having a file.
                if (StringUtil.isNotEmpty(examItem.getResultFile())) {
                    tvFile.setVisibility(VISIBLE);
                }
            }
            if (StringUtil.isNotEmpty(examAnswer.getResultFile())) {
                tvStuFile.setVisibility(VISIBLE);
            }

        } else {
            if (examAnswer != null && StringUtil.isNotEmpty(examAnswer.getResultFile())) {
                resultFile = examAnswer.getResultFile();
                tvStuFile.setVisibility(VISIBLE);
            }
            tvBrowser.setVisibility(VISIBLE);
            tvClear.setVisibility(VISIBLE);
            // The picture button stays hidden only on API level 23 (Android 6.0); every other
            // version shows it.
            if (Build.VERSION.SDK_INT != Build.VERSION_CODES.M) {
                tvPicture.setVisibility(View.VISIBLE);
            }

        }
    }

    /**
     * Shows the first getItemCount() options and preselects each one whose displayed text occurs
     * in the stored result string. For example, with option texts A to D and result "AC", A and C
     * get tag "1". getResult concatenates the selected texts in the same way, so a saved result
     * restores the same selection. getItemCount() must not exceed tvList's eight entries.
     */
    protected void setChooseView() {
        for (int i = 0; i < examItem.getItemCount(); i++) {
            TextView tv = tvList.get(i);
            tv.setVisibility(VISIBLE);
            if (examAnswer != null && !StringUtil.isEmpty(examAnswer.getResult()) && examAnswer.getResult().contains(tv.getText())) {
                tv.setBackgroundResource(R.drawable.shape_rect_green_gray);
                tv.setTag("1");
            }
        }
    }

    /**
     * Resets ✔ and ✘ to unselected before applying the stored "T" or "F", so any other value
     * leaves neither chosen.
     */
    protected void setPdView() {
        tvA.setVisibility(VISIBLE);
        tvB.setVisibility(VISIBLE);
        tvA.setBackgroundResource(R.drawable.shape_rect_gray);
        tvA.setTag("0");
        tvB.setBackgroundResource(R.drawable.shape_rect_gray);
        tvB.setTag("0");
        if (examAnswer != null && !StringUtil.isEmpty(examAnswer.getResult())) {
            if (examAnswer.getResult().equals("T")) {
                tvA.setBackgroundResource(R.drawable.shape_rect_green_gray);
                tvA.setTag("1");
            } else if (examAnswer.getResult().equals("F")) {
                tvB.setBackgroundResource(R.drawable.shape_rect_green_gray);
                tvB.setTag("1");
            }
        }
        // Hides and clears entries from index getItemCount() up to index 5; with a count of 2 that
        // covers tvC through tvF.
        for (int i = examItem.getItemCount(); i < 6; i++) {
            TextView tv = tvList.get(i);
            tv.setVisibility(GONE);
            tv.setBackgroundResource(R.drawable.shape_rect_gray);
            tv.setTag("0");
        }
    }

    /**
     * Type 1 yields the selected option texts in A-to-H order, for example "BD"; type 3 yields
     * "T", "F" or empty. Any other type, or no selection, gives the empty string.
     */
    public String getResult() {
        String result = "";

        if (examItem.getType() == 1) {
            for (int i = 0; i < examItem.getItemCount(); i++) {
                TextView tv = tvList.get(i);
                if (tv.getTag() != null && tv.getTag().toString().equals("1")) {
                    result += tv.getText().toString();
                }
            }
        } else if (examItem.getType() == 3) {
            if (tvA.getTag() != null && tvA.getTag().toString().equals("1")) {
                result = "T";
            } else if (tvB.getTag() != null && tvB.getTag().toString().equals("1")) {
                result = "F";
            }
        }

        return result;
    }

    /**
     * Never returns null; with no file attached it returns the empty string.
     */
    public String getResultFile() {

        return StringUtil.isNotEmpty(resultFile) ? resultFile : "";
    }

    /**
     * A non-empty path shows the student-file button. Null or empty stores the empty string, hides
     * that button and, for type 2, shows the notice again. No listener is called here.
     */
    public void setResultFile(String v) {
        Log.e("ExamItemView", "" + v);
        if (StringUtil.isNotEmpty(v)) {
            resultFile = v;

            tvStuFile.setVisibility(VISIBLE);
        } else {
            resultFile = "";

            tvStuFile.setVisibility(GONE);
            if (examItem.getType() == 2) {
                tvNotice.setVisibility(VISIBLE);
            }
        }
    }

    public long getExamId() {
        return examItem.getId();
    }

    public int getExamItemType() {
        return examItem.getType();
    }

    /**
     * Does nothing for a null or empty path; otherwise it passes the resource root URL joined with
     * the relative path to DownloadUtil.downloadOrOpen.
     */
    private void downloadFile(String url) {
        if (StringUtil.isEmpty(url)) {
            return;
        }
        DownloadUtil.downloadOrOpen(getContext(), AppHttpClient.getResourceRootUrl() + url);
    }
}
