/*
 * Renders one question of a task exam as an editable answer row and keeps its TaskExamItem in step
 * with the UI. The constructor stores the item, listener and display number, then initView
 * inflates the layout, binds the views and calls initData. initData shows up to eight choice
 * options for type 1, a notice for type 2 or a true/false pair for type 3. Selection lives in each
 * option view's tag ("1" chosen, "0" or null not), and getResult turns those tags back into the
 * answer string written to the item after every change. An attached answer file is kept as a
 * relative path in tvFile's tag, and cancel and attach clicks go to IExamItemListener.
 */
package com.renletix.aixuebentea.ui.widget.taskexam;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.http.AppHttpClient;
import com.renletix.aixuebentea.model.FileInfo;
import com.renletix.aixuebentea.model.task.TaskExamItem;
import com.renletix.aixuebentea.utils.DownloadUtil;
import com.renletix.aixuebentea.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class ExamItemView extends RelativeLayout {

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
    @Bind(R.id.ivAdd)
    ImageView ivAdd;
    @Bind(R.id.ivRemove)
    ImageView ivRemove;
    @Bind(R.id.ivCancel)
    ImageView ivCancel;
    @Bind(R.id.ivCleanFile)
    ImageView ivCleanFile;
    @Bind(R.id.tvFile)
    TextView tvFile;
    @Bind(R.id.tvAttachFile)
    TextView tvAttachFile;
    /**
     * One-based position shown as "n." in tvNumber; getIndex converts it to zero-based.
     */
    private int number;
    private Context context;
    protected TaskExamItem examItem;
    private IExamItemListener listener;

    private View root;
    /**
     * Option views in A to H order, so an index here is the option's position and an itemCount of
     * n means the first n entries are shown.
     */
    private List<TextView> tvList = new ArrayList<>();
    private String resultFile;

    List<FileInfo> fileInfos = new ArrayList<>();

    public ExamItemView(Context context, TaskExamItem examItem, IExamItemListener listener, int number) {
       this(context, null, examItem, listener, number);
    }

    /**
     * The fields are assigned before initView because initView and initData read examItem and
     * number straight away; moving the call earlier would dereference a null item.
     */
    public ExamItemView(Context context, @Nullable AttributeSet attrs, TaskExamItem examItem, IExamItemListener listener, int number) {
        super(context, attrs);
        this.context = context;
        this.examItem = examItem;
        this.number = number;
        this.listener = listener;
        initView();
    }

    protected void initView() {
        // With this as the parent, inflate attaches the layout to this view and returns this view,
        // so root is the view itself and binding against it finds the child ids.
        root = inflate(getContext(), R.layout.widget_exam_item, this);
        ButterKnife.bind(this, root);

        tvList.add(tvA);
        tvList.add(tvB);
        tvList.add(tvC);
        tvList.add(tvD);
        tvList.add(tvE);
        tvList.add(tvF);
        tvList.add(tvG);
        tvList.add(tvH);

        // True/false questions reuse the first two option views, relabelled as check and cross.
        if (examItem.getType() == 3){
            tvA.setText("✔");
            tvB.setText("✘");
        }

        // Hidden by default; initData shows it again only when the item already carries a result
        // file.
        ivCleanFile.setVisibility(View.GONE);

        initData();
    }

    @OnClick({R.id.tvA, R.id.tvB, R.id.tvC, R.id.tvD, R.id.tvE, R.id.tvF, R.id.tvG, R.id.tvH, R.id.ivAdd, R.id.ivRemove, R.id.ivCancel, R.id.tvAttachFile, R.id.ivCleanFile, R.id.tvFile})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvA:
            case R.id.tvB:
            case R.id.tvC:
            case R.id.tvD:
            case R.id.tvE:
            case R.id.tvF:
            case R.id.tvG:
            case R.id.tvH:
                onSelectClick(view);
                break;
            case R.id.ivAdd:
                // Eight is the size of tvList, so this cap keeps setChooseView from indexing past
                // tvH.
                if (examItem.getItemCount() == 8) {
                    Toast.makeText(context, "最多只能添加8项", Toast.LENGTH_SHORT).show();
                    return;
                }
                examItem.setItemCount(examItem.getItemCount() + 1);
                setChooseView();
                break;
            case R.id.ivRemove:
                if (examItem.getItemCount() == 2) {
                    Toast.makeText(context, "最少必须有2项", Toast.LENGTH_SHORT).show();
                    return;
                }
                examItem.setItemCount(examItem.getItemCount() - 1);
                setChooseView();
                // Removing hides the last option and resets its tag to "0", so the result is
                // recomputed to drop it. For example, with four options and tvA and tvD chosen,
                // removal hides tvD and the result keeps only tvA's text.
                examItem.setResult(getResult());
                break;
            case R.id.ivCleanFile:
                // Clears both the item and the tag, since getResultFile reads the tag rather than
                // the item.
                examItem.setResultFile("");
                tvFile.setTag("");
                tvFile.setVisibility(View.GONE);
                ivCleanFile.setVisibility(View.GONE);
                break;
            case R.id.tvFile:
                if (StringUtil.isNotEmpty(getResultFile())){
                    // The stored value is a path relative to the resource root, so it is prefixed
                    // before being downloaded or opened.
                    DownloadUtil.downloadOrOpen(getContext(), AppHttpClient.getResourceRootUrl() + getResultFile());
                }
                break;
            case R.id.ivCancel:
                // The view does not detach itself; the listener decides how to remove it.
                listener.onRemoveItem(this);
                break;
            case R.id.tvAttachFile:
                listener.onAttachClick(this);
                break;
        }
    }

    /**
     * Type 1 toggles the clicked option on its own, allowing several choices. Type 3 clears both
     * tvA and tvB before marking the clicked one, so only it stays chosen. After every click the
     * item's result is rewritten from the tags.
     */
    protected void onSelectClick(View view){
        if (examItem.getType() == 1) {
            if (view.getTag() != null && view.getTag().toString().equals("1")) {
                view.setTag("0");
                view.setBackgroundResource(R.drawable.shape_rect_gray);
            } else {
                view.setTag("1");
                view.setBackgroundResource(R.drawable.shape_rect_green_gray);
            }
        } else if (examItem.getType() == 3){
            tvA.setTag("0");
            tvB.setTag("0");
            tvA.setBackgroundResource(R.drawable.shape_rect_gray);
            tvB.setBackgroundResource(R.drawable.shape_rect_gray);
            view.setTag("1");
            view.setBackgroundResource(R.drawable.shape_rect_green_gray);
        }
        examItem.setResult(getResult());
    }

    /**
     * Called from initView. ivAdd and ivRemove are hidden for types 2 and 3, whose option sets
     * cannot be resized here.
     */
    public void initData() {
        tvNumber.setText(number + ".");
        if (examItem.getType() == 1) {
            setChooseView();
        } else if (examItem.getType() == 2) {
            tvNotice.setVisibility(VISIBLE);
            ivAdd.setVisibility(GONE);
            ivRemove.setVisibility(GONE);
        } else if (examItem.getType() == 3) {
            setPdView();
            tvNotice.setVisibility(GONE);
            ivAdd.setVisibility(GONE);
            ivRemove.setVisibility(GONE);
        }

        if(StringUtil.isNotEmpty(examItem.getResultFile())){
            tvFile.setTag(examItem.getResultFile());
            tvFile.setVisibility(View.VISIBLE);
            ivCleanFile.setVisibility(View.VISIBLE);
        }
    }

    protected void setChooseView() {
        for (int i = 0; i < examItem.getItemCount(); i++) {
            TextView tv = tvList.get(i);
            tv.setVisibility(VISIBLE);
            // Restores selection from a saved result by substring match, so a result of "AC" marks
            // whichever visible options display A or C. Visible options not found in the result
            // keep whatever tag they already had.
            if (examItem != null && !StringUtil.isEmpty(examItem.getResult()) && examItem.getResult().contains(tv.getText())) {
                tv.setBackgroundResource(R.drawable.shape_rect_green_gray);
                tv.setTag("1");
            }
        }
        // Options beyond itemCount are hidden and deselected, so a later ivAdd shows them again
        // unchosen. getResult only scans the first itemCount entries.
        for (int i = examItem.getItemCount(); i < tvList.size(); i++) {
            TextView tv = tvList.get(i);
            tv.setVisibility(GONE);
            tv.setBackgroundResource(R.drawable.shape_rect_gray);
            tv.setTag("0");
        }
    }

    protected void setPdView() {
        tvA.setVisibility(VISIBLE);
        tvB.setVisibility(VISIBLE);
        if (examItem != null && !StringUtil.isEmpty(examItem.getResult())) {
            // "T" maps to tvA (the check) and "F" to tvB (the cross), mirroring getResult.
            if (examItem.getResult().equals("T")){
                tvA.setBackgroundResource(R.drawable.shape_rect_green_gray);
                tvA.setTag("1");
            } else if (examItem.getResult().equals("F")){
                tvB.setBackgroundResource(R.drawable.shape_rect_green_gray);
                tvB.setTag("1");
            }
        }
        // Hides and deselects entries from itemCount up to index 5. With an itemCount of 2 that is
        // tvC through tvF; with an itemCount above 5 the loop does not run.
        for (int i = examItem.getItemCount(); i < 6; i++) {
            TextView tv = tvList.get(i);
            tv.setVisibility(GONE);
            tv.setBackgroundResource(R.drawable.shape_rect_gray);
            tv.setTag("0");
        }
    }

    /**
     * Builds the answer from the tags. For type 1 the texts of chosen, visible options are joined
     * in A to H order, so tvB and tvD chosen give tvB's text followed by tvD's. For type 3 the
     * result is "T", "F" or empty, and any other type yields an empty string.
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
            if (tvA.getTag() != null && tvA.getTag().toString().equals("1")){
                result = "T";
            } else if (tvB.getTag() != null && tvB.getTag().toString().equals("1")){
                result = "F";
            }
        }
        return result;
    }

    /**
     * Reads the tag, not the item, and returns an empty string when no tag was set.
     */
    public String getResultFile() {
        if (tvFile.getTag() != null){
            return tvFile.getTag().toString();
        } else {
            return "";
        }
    }

    /**
     * Input that StringUtil treats as empty is ignored, so this cannot clear the file; clearing
     * goes through the ivCleanFile click.
     */
    public void setResultFile(String resultFile) {
        Log.e("ExamItemView", "" + resultFile);
        if (StringUtil.isNotEmpty(resultFile)){
            tvFile.setTag(resultFile);
            examItem.setResultFile(resultFile);
            tvFile.setVisibility(View.VISIBLE);
            ivCleanFile.setVisibility(View.VISIBLE);
        }
    }

    public TaskExamItem getExamItem() {
        return examItem;
    }

    /**
     * number is one-based, so the first question returns 0.
     */
    public int getIndex(){
        return number - 1;
    }
}
