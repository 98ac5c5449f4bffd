/*
 * Shows one task: its title, an HTML body in a web view, its attachments as a flow of tags and,
 * optionally, the classes it was pushed to. The constructors copy the task's file list and collect
 * the file names. initView fills each part from the bound views and reveals the attachment section
 * or the class line only when there is something to show. Long-pressing an image in the body
 * passes its address to the download utility.
 */
package com.renletix.aixuebentea.dialog.dytask;

import android.content.Context;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.AttachFlowAdapter;
import com.renletix.aixuebentea.dialog.base.BaseDialog;
import com.renletix.aixuebentea.http.AppHttpClient;
import com.renletix.aixuebentea.model.FileInfo;
import com.renletix.aixuebentea.model.dytask.DyTask;
import com.renletix.aixuebentea.utils.DownloadUtil;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class DyTaskContentDialog extends BaseDialog {
    @Bind(R.id.tvTitle)
    TextView tvTitle;
    @Bind(R.id.ftlFile)
    TagFlowLayout ftlFile;
    @Bind(R.id.llTaskFile)
    LinearLayout llTaskFile;
    @Bind(R.id.viewContent)
    WebView viewContent;
    @Bind(R.id.tvClass)
    TextView tvClass;
    AttachFlowAdapter adapter;
    /**
     * Only the size of this list is read, to decide whether the attachment section shows.
     */
    List<String> files = new ArrayList<>();
    private boolean showClass = false; //是否显示班级
    private DyTask dyTask;
    /**
     * This must be non-null, because both constructors iterate over it.
     */
    private List<FileInfo> fileList;

    public DyTaskContentDialog(Context context, DyTask dyTask) {
        super(context, true);
        this.dyTask = dyTask;

        fileList = dyTask.getFileList();

        for (FileInfo fileInfo : fileList) {
            files.add(fileInfo.getName());
        }
    }

    /**
     * @param context
     * @param dyTask
     * @param showClass 是否显示班级
     */
    public DyTaskContentDialog(Context context, DyTask dyTask, boolean showClass) {
        // Behaves like the two-argument constructor, except that it can enable the class line. The
        // two-argument form leaves showClass false.
        super(context, true);
        this.dyTask = dyTask;
        this.fileList = dyTask.getFileList();
        this.showClass = showClass;

        for (FileInfo fileInfo : fileList) {
            files.add(fileInfo.getName());
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_dytask_content;
    }

    @Override
    public void initView() {
        tvTitle.setText(dyTask.getTitle());

        String content = dyTask.getContent();
        if (content != null) {
            WebSettings webSettings = viewContent.getSettings();
            // Every "{SERVER_PATH}" placeholder in the stored HTML is replaced with the resource
            // root URL. A null body skips this whole block, which leaves the web view empty and
            // without the long-press handler.
            content = content.replace("{SERVER_PATH}", AppHttpClient.getResourceRootUrl());
            webSettings.setJavaScriptEnabled(true);
            viewContent.loadDataWithBaseURL(null, content, "text/html", "UTF-8", null);
            viewContent.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    WebView.HitTestResult result = ((WebView) view).getHitTestResult();
                    // Only image hits are consumed. Returning false for anything else keeps the
                    // default long-press handling.
                    if (result.getType() == WebView.HitTestResult.IMAGE_TYPE) {
                        DownloadUtil.downloadOrOpen(context, result.getExtra());
                        return true;
                    }
                    return false;
                }
            });
        }

        adapter = new AttachFlowAdapter(context, fileList, false);
        ftlFile.setAdapter(adapter);
        // The section is only ever made visible here, never hidden, so with no files it keeps
        // whatever visibility the layout gives it.
        if (files.size() > 0) {
            llTaskFile.setVisibility(View.VISIBLE);
        }
        // Both conditions must hold. For example, showClass true with an empty class list leaves
        // the line hidden.
        if (showClass && dyTask.getClassList().size() > 0) {
            tvClass.setVisibility(View.VISIBLE);
            tvClass.setText("推送班级：" + dyTask.getClassListStr());
        }
    }
}
