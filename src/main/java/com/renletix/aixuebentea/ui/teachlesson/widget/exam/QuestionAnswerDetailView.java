/*
 * Shows one exam question together with a given answer. The constructor stores the inputs and
 * gathers up to five answer files. It then inflates and binds the layout, fills the question area,
 * and fills the answer area. Relative paths become full URLs by prefixing
 * AppHttpClient.getResourceRootUrl(), and tapping any content opens it through
 * DownloadUtil.downloadOrOpen. When there are two or more answer files, a row of tabs switches the
 * single content slot, llAttachFileContent, between them.
 */
package com.renletix.aixuebentea.ui.teachlesson.widget.exam;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.http.AppHttpClient;
import com.renletix.aixuebentea.model.paper.Answer;
import com.renletix.aixuebentea.model.paper.QuestionItem;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.DownloadUtil;
import com.renletix.aixuebentea.utils.ImageViewUtil;
import com.renletix.aixuebentea.utils.JLatexMathViewUtil;
import com.renletix.aixuebentea.utils.StringUtil;
import com.renletix.aixuebentea.utils.TextViewUtil;

import java.util.ArrayList;
import java.util.List;

import ru.noties.jlatexmath.JLatexMathView;

/**
 * Description: 试题及答案详细显示View
 */
public class QuestionAnswerDetailView extends QuestionDetailView {

    @Bind(R.id.tvNumber)
    protected TextView tvNumber;
    
	@Bind(R.id.llContent)
	protected LinearLayout llContent;
	@Bind(R.id.imgContent)
	protected SubsamplingScaleImageView imgContent;
	@Bind(R.id.llContentFile)
	protected LinearLayout llContentFile;
	@Bind(R.id.imgContentFile)
	protected ImageView imgContentFile;

	@Bind(R.id.llResult)
	protected LinearLayout llResult;
    @Bind(R.id.tvResult)
    protected TextView tvResult;
    @Bind(R.id.latexResult)
    protected JLatexMathView latexResult;
	@Bind(R.id.llResultFile)
	protected LinearLayout llResultFile;

	@Bind(R.id.llAttachFile)
	protected LinearLayout llAttachFile;
	@Bind(R.id.llAttachFileHeader)
	protected LinearLayout llAttachFileHeader;
	@Bind(R.id.llAttachFileContent)
	protected LinearLayout llAttachFileContent;

    /**
     * Display label only; setQuestion renders it with a trailing dot, so "3" becomes "3.".
     */
    private String questionNumber;
    private QuestionItem questionItem;
    private Answer answer;
    
    private boolean isMathSubject;
    
    private List<String> resultFileList = new ArrayList<String>();

    
    public QuestionAnswerDetailView(Context context, String questionNumber, QuestionItem questionItem, Answer answer, boolean isMathSubject) {
        super(context);

        this.questionNumber = questionNumber;
        this.questionItem = questionItem;
        this.answer = answer;
        // A missing answer becomes an empty Answer, so every later getter call is made on an
        // object and the empty checks simply hide the answer sections.
        if(this.answer == null) {
        	this.answer = new Answer();
        }
        this.isMathSubject = isMathSubject;

        // This must run before initView, because setAttachFiles reads resultFileList while the
        // view is being built.
        initResultFileList();

        initView();
    }
    
    /**
     * Collects the five file slots in order and skips empty ones. For example, if only slots 1 and
     * 3 are set, the list has two entries and the tabs are labelled 1 and 2.
     */
    private void initResultFileList() {
    	if(StringUtil.isNotEmpty(answer.getResultFile())) {
    		resultFileList.add(answer.getResultFile());
    	}
    	if(StringUtil.isNotEmpty(answer.getResultFile2())) {
    		resultFileList.add(answer.getResultFile2());
    	}
    	if(StringUtil.isNotEmpty(answer.getResultFile3())) {
    		resultFileList.add(answer.getResultFile3());
    	}
    	if(StringUtil.isNotEmpty(answer.getResultFile4())) {
    		resultFileList.add(answer.getResultFile4());
    	}
    	if(StringUtil.isNotEmpty(answer.getResultFile5())) {
    		resultFileList.add(answer.getResultFile5());
    	}
	}

    protected void initView() {

        // The layout is inflated straight into this view, and the fields are bound from it before
        // any setter touches them.
        ButterKnife.bind(this, inflate(getContext(), R.layout.widget_question_answer_detail, this));
        setQuestion();
        setAnswer();
    }

    private void setQuestion() {
        tvNumber.setText(questionNumber + ".");

        // The content path is relative, so it is prefixed with the resource root. The same URL is
        // used for the preview and for the tap handler.
        if(!StringUtil.isEmpty(questionItem.getQuestionContent())) {
        	final String url = AppHttpClient.getResourceRootUrl() + questionItem.getQuestionContent();
        	ImageViewUtil.loadImage(getContext(), url, imgContent);
        	imgContent.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					DownloadUtil.downloadOrOpen(getContext(), url);
				}
			});
            imgContent.setVisibility(VISIBLE);
            // llContent is shown when either the image or the file part exists. It stays at its
            // layout default only when both are empty.
            llContent.setVisibility(VISIBLE);
        }

        if(!StringUtil.isEmpty(questionItem.getQuestionContentFile())) {
			final String url = AppHttpClient.getResourceRootUrl() + questionItem.getQuestionContentFile();
			llContentFile.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					DownloadUtil.downloadOrOpen(getContext(), url);
				}
			});
        	
        	// The icon is chosen from the file name: audio, then video, then a generic icon.
        	if(CommonUtils.isAudio(questionItem.getQuestionContentFile())) {
        		imgContentFile.setImageResource(R.drawable.sound_ext);
        	}else if(CommonUtils.isVedio(questionItem.getQuestionContentFile())) {
        		imgContentFile.setImageResource(R.drawable.video_ext);
        	}else {
        		imgContentFile.setImageResource(R.drawable.other_ext);
        	}
        	llContentFile.setVisibility(VISIBLE);
            llContent.setVisibility(VISIBLE);
        }
    }

    private void setAnswer() {
    	// With an empty result, the whole result section stays hidden, but the attachment files
    	// are still laid out below.
    	if(!StringUtil.isEmpty(answer.getResult())) {
    		if(questionItem.getType() == 4) {	// 判断题
                // Only the exact string "T" gives a check mark; any other value, including "t",
                // shows a cross.
                tvResult.setText(answer.getResult().equals("T") ? "\u2714" : "\u2718");
                tvResult.setVisibility(VISIBLE);
                latexResult.setVisibility(GONE);
            }else if(questionItem.getType() == 1) {
                tvResult.setText(answer.getResult());
                tvResult.setVisibility(VISIBLE);
                latexResult.setVisibility(GONE);
            }else if(questionItem.getType() == 2 && questionItem.getIsScore()) {	// 多个答案以"|"分隔
                if(isMathSubject || (answer.getResult().startsWith("$$") && answer.getResult().endsWith("$$"))) {
                    String[] results = answer.getResult().split("\\|");
                    // A result wrapped in $$ is split on "$$|" so that a "|" inside a formula is
                    // not treated as a separator. The split removes the closing $$ from every
                    // piece except the last, so it is added back. For example, "$$a$$|$$b$$"
                    // becomes "$$a$$" and "$$b$$".
                    if(answer.getResult().startsWith("$$") && answer.getResult().endsWith("$$")) {
                        results = answer.getResult().split("\\$\\$\\|");
                        for(int i=0; i<results.length; i++) {
                            if(!results[i].endsWith("$$")) {
                                results[i] = results[i] + "$$";
                            }
                        }
                    }
                    StringBuilder sb = new StringBuilder();
                    for(int i=0; i<results.length; i++) {
                        // Produces LaTeX such as "(1). \ $$a$$ \\ (2). \ $$b$$ \\ ", where "\\"
                        // breaks the line between blanks.
                        sb.append("(" + (i+1) + "). \\ " + results[i] + " \\\\ ");
                    }
                    JLatexMathViewUtil.setLatex(latexResult, sb.toString());
                    tvResult.setVisibility(GONE);
                    latexResult.setVisibility(VISIBLE);
                }else {
                    String[] results = answer.getResult().split("\\|");
                    StringBuilder sb = new StringBuilder();
                    for(int i=0; i<results.length; i++) {
                        // The plain-text form puts a blank line between entries, for example "(1).
                        // a\n\n(2).  b\n\n".
                        sb.append("(" + (i+1) + ").  " + results[i] + "\n\n");
                    }
                    tvResult.setText(sb.toString());
                    tvResult.setVisibility(VISIBLE);
                    latexResult.setVisibility(GONE);
                }
            }else {	// 其他类型，公式使用Latex显示
                if((isMathSubject || answer.getResult().startsWith("$$") && answer.getResult().endsWith("$$"))) {
                    JLatexMathViewUtil.setLatex(latexResult, answer.getResult());
                    tvResult.setVisibility(GONE);
                    latexResult.setVisibility(VISIBLE);
                }else {
                    tvResult.setText(answer.getResult());
                    tvResult.setVisibility(VISIBLE);
                    latexResult.setVisibility(GONE);
                }
            }
            llResult.setVisibility(VISIBLE);
    	}
        setAttachFiles();
    }
    
    /**
     * Tabs are built only for two or more files. With exactly one file, it is shown directly with
     * no header row.
     */
    private void setAttachFiles() {
    	int count = resultFileList.size();
    	if(count > 1) {
    		int vPadding = CommonUtils.dip2px(getContext(), 8);
    		int hPadding = CommonUtils.dip2px(getContext(), 16);
    		for(int i=0; i<count; i++) {
    			TextView tvTabHeader = new TextView(getContext());
    			// A final copy of i is needed so that each click handler keeps its own tab's list
    			// position.
    			final int index = i;
				tvTabHeader.setText("答案附件" + (i+1));
    			tvTabHeader.setPadding(hPadding, vPadding, hPadding, vPadding);
    			tvTabHeader.setTextColor(getResources().getColorStateList(R.color.selector_tab_attach_color));
    			tvTabHeader.setBackgroundResource(R.drawable.selector_tab_attach_bg);
                // The first tab starts selected to match the first file, which is loaded below.
                if(i == 0) {
                	tvTabHeader.setSelected(true);
                }
    			tvTabHeader.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						// Clearing every header and then selecting the clicked one keeps exactly
						// one tab highlighted.
						for(int j=0; j<llAttachFileHeader.getChildCount(); j++) {
							llAttachFileHeader.getChildAt(j).setSelected(false);
						}
						v.setSelected(true);
						addResultFile(resultFileList.get(index));
					}
				});
    			llAttachFileHeader.addView(tvTabHeader);
    		}
    		llAttachFileHeader.setVisibility(VISIBLE);
    	}
    	
    	// The first file is always shown at start, whether or not tabs exist.
    	if(count > 0) {
    		addResultFile(resultFileList.get(0));
    		llAttachFileContent.setVisibility(VISIBLE);
    		llAttachFile.setVisibility(VISIBLE);
    		llResultFile.setVisibility(VISIBLE);
    	}
    }
    
    /**
     * Replaces whatever the content slot held with a single view. An empty name leaves the current
     * content untouched. Image files get a preview, and any other file gets a tappable label.
     */
    public void addResultFile(String resultFile) {
    	if(StringUtil.isEmpty(resultFile)) {
    		return;
    	}
    	llAttachFileContent.removeAllViews();
    	if(CommonUtils.isImg(resultFile)) {
    		ImageView ivAttachFile = getImageView(resultFile);
    		llAttachFileContent.addView(ivAttachFile);
    	}else {
    		TextView tvAttachFile = getTextView(resultFile);
    		llAttachFileContent.addView(tvAttachFile);
    	}
    }

	@NonNull
	private ImageView getImageView(final String resultFile) {
		ImageView ivAttachFile = new ImageView(getContext());
		// The width fills the parent, and adjustViewBounds with a wrapped height lets the height
		// follow the image's aspect ratio, so FIT_XY does not visibly stretch it.
		ivAttachFile.setScaleType(ImageView.ScaleType.FIT_XY);
		ivAttachFile.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		ivAttachFile.setAdjustViewBounds(true);
		// A name that already starts with "http" (in any case) is used as is; otherwise the
		// resource root is prepended. This is the same rule that showFile applies.
		ImageViewUtil.loadImage(getContext(), resultFile.toLowerCase().startsWith("http") ? resultFile : AppHttpClient.getResourceRootUrl() + resultFile, ivAttachFile);
		ivAttachFile.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				showFile(resultFile);
			}
		});
		return ivAttachFile;
	}

	@NonNull
	private TextView getTextView(final String resultFile) {
		TextView tvAttachFile = new TextView(getContext());
		tvAttachFile.setBackgroundResource(R.drawable.shape_rect_bluelight);
		int vPadding = CommonUtils.dip2px(getContext(), 8);
		int hPadding = CommonUtils.dip2px(getContext(), 16);
		tvAttachFile.setPadding(hPadding, vPadding, hPadding, vPadding);
		TextViewUtil.setCompoundDrawable(getContext(), tvAttachFile, resultFile);
		tvAttachFile.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				showFile(resultFile);
			}
		});
		return tvAttachFile;
	}
    
    /**
     * Turns the stored file name into a URL by the same http rule used for previews, then hands it
     * to DownloadUtil to fetch or open.
     */
    private void showFile(String resultFile) {
    	if(StringUtil.isEmpty(resultFile)) {
    		return;
    	}
    	String url = resultFile;
    	if(!resultFile.toLowerCase().startsWith("http")) {
    		url = AppHttpClient.getResourceRootUrl() + resultFile;
    	}
    	DownloadUtil.downloadOrOpen(getContext(), url);
    }

    @Override
    public QuestionItem getQuestionItem() {
        return questionItem;
    }

    @Override
    public String getQuestionNumber() {
        return questionNumber;
    }
}
