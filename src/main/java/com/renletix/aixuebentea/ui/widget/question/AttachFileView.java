/*
 * Builds a horizontal row in code from two text views: the file name, with an icon picked from the
 * path, and a gray ✕. Both views send their clicks to onClick, which tells them apart by identity.
 * It then hands this view to the listener, so the listener can read getFilePath or remove the row.
 * Only the three-argument constructor sets a listener and a path. With the other two constructors
 * the row shows no name and clicks do nothing.
 */
package com.renletix.aixuebentea.ui.widget.question;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renletix.aixuebentea.utils.StringUtil;
import com.renletix.aixuebentea.utils.TextViewUtil;

/**
 * 一个附件：文件图标和文件名，点文件名查看，点 ✕ 移除；具体怎样查看和移除由监听者决定。
 */
public class AttachFileView extends LinearLayout implements View.OnClickListener {

    private String filePath;
    private IOnAttachFileClickListener listener;
    private TextView tvFileName;
    private TextView tvRemove;

    public interface IOnAttachFileClickListener {
        void onShowAttachFile(AttachFileView attachFileView);

        void onRemoveAttachFile(AttachFileView attachFileView);
    }

    public AttachFileView(Context context) {
        this(context, (AttributeSet) null);
    }

    public AttachFileView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    /**
     * this(...) has already run initView, so tvFileName exists when setFilePath writes the name.
     */
    public AttachFileView(Context context, String filePath, IOnAttachFileClickListener listener) {
        this(context, (AttributeSet) null);
        this.listener = listener;
        setFilePath(filePath);
    }

    private void initView() {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int padding = dp(4);
        tvFileName = new TextView(getContext());
        tvFileName.setSingleLine(true);
        // A middle ellipsis keeps both the start of the name and its extension visible once the
        // name passes 160dp.
        tvFileName.setEllipsize(TextUtils.TruncateAt.MIDDLE);
        tvFileName.setMaxWidth(dp(160));
        tvFileName.setTextColor(0xFF1E88E5);
        tvFileName.setPadding(padding, padding, padding, padding);
        addView(tvFileName);

        tvRemove = new TextView(getContext());
        tvRemove.setText("✕");
        tvRemove.setTextColor(Color.GRAY);
        tvRemove.setPadding(padding, padding, padding, padding);
        addView(tvRemove);

        tvFileName.setOnClickListener(this);
        tvRemove.setOnClickListener(this);
    }

    private void setFilePath(String filePath) {
        this.filePath = filePath;
        tvFileName.setText(StringUtil.getFileName(filePath));
        // Puts the file-type icon beside the name, chosen by TextViewUtil from the path.
        TextViewUtil.setCompoundDrawable(getContext(), tvFileName, filePath);
    }

    public String getFilePath() {
        return filePath;
    }

    @Override
    public void onClick(View v) {
        if (listener == null) {
            return;
        }
        if (v == tvFileName) {
            listener.onShowAttachFile(this);
        } else if (v == tvRemove) {
            listener.onRemoveAttachFile(this);
        }
    }

    /**
     * Converts dp to whole pixels with the screen density; for example, at density 2.0, dp(4)
     * gives 8.
     */
    private int dp(float value) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics()));
    }
}
