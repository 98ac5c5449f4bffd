/*
 * Shows one QuestionItem read-only. The constructor stores the item, inflates the layout into this
 * view, binds the children with ButterKnife and fills them in setQuestion. Each of three sections
 * (question image, question file, answer) is shown only when its source string is non-empty and is
 * hidden otherwise. Item paths are prefixed with AppHttpClient.getResourceRootUrl(). Images load
 * into an image view that opens the file through DownloadUtil on tap, while any other file appears
 * as a one-entry attachment list in a TagFlowLayout.
 */
package com.renletix.aixuebentea.ui.widget.question;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.AttachFlowAdapter;
import com.renletix.aixuebentea.http.AppHttpClient;
import com.renletix.aixuebentea.model.FileInfo;
import com.renletix.aixuebentea.model.paper.QuestionItem;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.DownloadUtil;
import com.renletix.aixuebentea.utils.ImageViewUtil;
import com.renletix.aixuebentea.utils.StringUtil;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class QuestionItemShowView extends LinearLayout {
    /**
     * Holds what inflate returns; because this view is passed as the parent, that is this view
     * itself.
     */
    private View root;
    @Bind(R.id.tvNumber)
    protected TextView tvNumber;
    @Bind(R.id.tvScore)
    protected TextView tvScore;
    @Bind(R.id.llQuestionContent)
    protected LinearLayout llQuestionContent;
    @Bind(R.id.imgContent)
    ImageView imgContent;
    @Bind(R.id.llQuestionContentFile)
    protected LinearLayout llQuestionContentFile;
    @Bind(R.id.imgContentFile)
    ImageView imgContentFile;
    @Bind(R.id.tfContentFile)
    TagFlowLayout tfContentFile;
    @Bind(R.id.llResultFile)
    protected LinearLayout llResultFile;
    @Bind(R.id.tvResult)
    protected TextView tvResult;
    @Bind(R.id.imgResultFile)
    ImageView imgResultFile;
    @Bind(R.id.tfResultFile)
    TagFlowLayout tfResultFile;
    /**
     * Read by setQuestion and by the click listeners, so it must be set before initView runs.
     */
    QuestionItem questionItem;

    public QuestionItemShowView(Context context, QuestionItem questionItem) {
        super(context, null);
        // This assignment must come before initView, because initView calls setQuestion, which
        // dereferences questionItem.
        this.questionItem = questionItem;
        initView();
    }

    protected void initView(){
        this.root = this.inflate(this.getContext(), R.layout.widget_question_item_show, this);
        // Binding needs the inflated children, so it must follow inflate; setQuestion then relies
        // on the bound fields.
        ButterKnife.bind(this, this.root);

        setQuestion();
    }

    private void setQuestion(){
        // The header is the number, then ". ", then the type name; an unknown type leaves nothing
        // after ". ".
        tvNumber.setText(questionItem.getQuestionNumber() + ". " + getQuestionTypeName(questionItem.getType()));
        tvScore.setText(questionItem.getScore() + "分");
        if(StringUtil.isNotEmpty(questionItem.getQuestionContent())){
            ImageViewUtil.loadImage(getContext(), AppHttpClient.getResourceRootUrl() + questionItem.getQuestionContent(), imgContent);
            llQuestionContent.setVisibility(View.VISIBLE);
            // The listener rebuilds the same URL from questionItem at click time and passes it to
            // DownloadUtil.downloadOrOpen.
            imgContent.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    DownloadUtil.downloadOrOpen(getContext(), AppHttpClient.getResourceRootUrl() + questionItem.getQuestionContent(), false);
                }
            });
        }
        else{
            llQuestionContent.setVisibility(View.GONE);
        }
        if(StringUtil.isNotEmpty(questionItem.getQuestionContentFile())){
            // CommonUtils.isImg chooses between an inline image and an attachment entry.
            if(CommonUtils.isImg(questionItem.getQuestionContentFile())){
                ImageViewUtil.loadImage(getContext(), AppHttpClient.getResourceRootUrl() + questionItem.getQuestionContentFile(), imgContentFile);
                imgContentFile.setVisibility(View.VISIBLE);
                imgContentFile.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        DownloadUtil.downloadOrOpen(getContext(), AppHttpClient.getResourceRootUrl() + questionItem.getQuestionContentFile(), false);
                    }
                });
            }
            else{
                // The list holds exactly one FileInfo, built from an empty first argument and the
                // file path; the answer file below is handled the same way.
                List<FileInfo> fileList = new ArrayList<FileInfo>();
                fileList.add(new FileInfo("", questionItem.getQuestionContentFile()));
                AttachFlowAdapter attacheFlowFileAdapter = new AttachFlowAdapter(getContext(), fileList, false);
                tfContentFile.setAdapter(attacheFlowFileAdapter);
                tfContentFile.setVisibility(View.VISIBLE);
            }
            llQuestionContentFile.setVisibility(View.VISIBLE);
        }
        else{
            llQuestionContentFile.setVisibility(View.GONE);
        }
        // The answer section appears if either the answer text or the answer file is present, and
        // each part inside it is shown only for its own non-empty value.
        if(StringUtil.isNotEmpty(questionItem.getResult()) || StringUtil.isNotEmpty(questionItem.getResultFile())){
            if(StringUtil.isNotEmpty(questionItem.getResult())) {
                String result = questionItem.getResult();
                // Type 4 shows a mark instead of the stored letter: "T" becomes ✔ and any other
                // non-empty value becomes ✘.
                if(questionItem.getType() == 4){
                    result = "T".equals(questionItem.getResult()) ? "✔" : "✘";
                }
                else if(questionItem.getType() == 2 && questionItem.getIsScore()){
                    result = getMultTKResult(questionItem.getResult());
                }
                tvResult.setText(result);
                tvResult.setVisibility(View.VISIBLE);
            }
            if(StringUtil.isNotEmpty(questionItem.getResultFile())){
                if(CommonUtils.isImg(questionItem.getResultFile())){
                    ImageViewUtil.loadImage(getContext(), AppHttpClient.getResourceRootUrl() + questionItem.getResultFile(), imgResultFile);
                    imgResultFile.setVisibility(View.VISIBLE);
                    imgResultFile.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            DownloadUtil.downloadOrOpen(getContext(), AppHttpClient.getResourceRootUrl() + questionItem.getResultFile(), false);
                        }
                    });
                }
                else{
                    List<FileInfo> fileList = new ArrayList<FileInfo>();
                    fileList.add(new FileInfo("", questionItem.getResultFile()));
                    AttachFlowAdapter attacheFlowFileAdapter = new AttachFlowAdapter(getContext(), fileList, false);
                    tfResultFile.setAdapter(attacheFlowFileAdapter);
                    tfResultFile.setVisibility(View.VISIBLE);
                }
            }
            llResultFile.setVisibility(View.VISIBLE);
        }
        else{
            llResultFile.setVisibility(View.GONE);
        }
    }

    /**
     * Numbers each "|"-separated part from 1 and adds two newlines after each, so "a|b" becomes
     * "(1).  a\n\n(2).  b\n\n". String.split drops trailing empty parts, so "a||" gives only "(1).
     * a\n\n". An empty middle part, as in "a||b", still gives a blank "(2)." entry.
     */
    private String getMultTKResult(String result){
        if(StringUtil.isEmpty(result)){
            return "";
        }
        String[] strArray = result.split("\\|");
        StringBuilder resultBuilder = new StringBuilder();
        for(int i = 0 ; i < strArray.length ; i++){
            resultBuilder.append("(" + (i + 1) + ").  " + strArray[i] + "\n\n");
        }
        return resultBuilder.toString();
    }

    /**
     * Maps type codes 1 to 4 to their display names; any other code yields an empty string.
     */
    private String getQuestionTypeName(int type){
        switch (type){
            case 1:
                return "选择题";
            case 2:
                return "填空题";
            case 3:
                return "其它";
            case 4:
                return "判断题";
            default:
                return "";
        }
    }
}
