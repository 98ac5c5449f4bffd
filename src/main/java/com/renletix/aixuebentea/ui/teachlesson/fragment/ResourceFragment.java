/*
 * Shows the file attached to one lesson item, with a display chosen by file type. PDFs are
 * downloaded and then paged through with prev, next and go-to controls. Images load inline, and
 * any other file shows a type icon that downloads or opens the file when tapped. For PDFs, every
 * page move updates pdfPage, the page box and the page saved in PdfPage under localPath, so
 * reopening the same file resumes where it stopped. Unfinished items are passed to startFinish.
 */
package com.renletix.aixuebentea.ui.teachlesson.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.listener.OnRenderListener;
import com.tencent.qcloud.tim.uikit.utils.FileUtil;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.http.AppHttpClient;
import com.renletix.aixuebentea.model.PdfPage;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.DownloadUtil;
import com.renletix.aixuebentea.utils.ImageViewUtil;
import com.renletix.aixuebentea.utils.StringUtil;

import java.io.File;

public class ResourceFragment extends BaseItemFragment {
    @Bind(R.id.pdfview)
    PDFView pdfview;
    @Bind(R.id.llFile)
    LinearLayout llFile;
    @Bind(R.id.ivImg)
    ImageView ivImg;
    @Bind(R.id.ivFile)
    ImageView ivFile;
    @Bind(R.id.llPdf)
    LinearLayout llPdf;
    @Bind(R.id.etCurrPage)
    EditText etCurrPage;
    @Bind(R.id.tvPageCount)
    TextView tvPageCount;
    /**
     * Zero-based index of the shown PDF page. The page box shows it plus one, so index 4 appears
     * as 5.
     */
    private int pdfPage = 0;
    /**
     * Set by loadPdf to the downloaded file's path. It is the key under which PdfPage saves and
     * reads the current page.
     */
    private String localPath = "";

    @Override
    public void initView() {
        super.initView();
        // A missing item or an empty file path only shows a toast, and none of the three display
        // areas is made visible.
        if (lessonItem == null || StringUtil.isEmpty(lessonItem.getFilePath())) {
            CommonUtils.showToast("该小节暂无文件");
        } else {
            if (FileUtil.isPdf(lessonItem.getFilePath())) {
                llPdf.setVisibility(View.VISIBLE);
                String url = AppHttpClient.getResourceRootUrl() + lessonItem.getFilePath();
                // The PDF is opened only after the download succeeds, because loadPdf reads the
                // local copy and not the URL.
                DownloadUtil.download(getContext(), url, new DownloadUtil.OnDownloadSuccess() {
                    @Override
                    public void onSuccess() {
                        loadPdf();
                    }
                });
            } else if (FileUtil.isImg(lessonItem.getFilePath())) {
                ivImg.setVisibility(View.VISIBLE);
                ImageViewUtil.loadImage(getContext(), AppHttpClient.getResourceRootUrl() + lessonItem.getFilePath(), ivImg);
                ivImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        DownloadUtil.downloadOrOpen(getContext(), AppHttpClient.getResourceRootUrl() + lessonItem.getFilePath());
                    }
                });
            } else {
                // The icon is chosen by checks in the order Word, Excel, PPT, with a generic
                // attachment icon as the fallback.
                llFile.setVisibility(View.VISIBLE);
                if(FileUtil.isWord(lessonItem.getFilePath())) {
                    ivFile.setImageResource(R.drawable.file_word);
                } else if(FileUtil.isExcel(lessonItem.getFilePath())) {
                    ivFile.setImageResource(R.drawable.file_excel);
                } else if(FileUtil.isPPT(lessonItem.getFilePath())) {
                    ivFile.setImageResource(R.drawable.file_ppt);
                } else {
                    ivFile.setImageResource(R.drawable.file_attach);
                }
                llFile.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        DownloadUtil.downloadOrOpen(getContext(), AppHttpClient.getResourceRootUrl() + lessonItem.getFilePath());
                    }
                });
            }
        }
        // Runs for every unfinished item, whether it has a file or not.
        if (lessonItem != null && !lessonItem.isFinish()) {
            startFinish();
        }
    }

    @OnClick({R.id.tvPrevPage, R.id.tvNextPage, R.id.tvGoPage})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvPrevPage:
                // Previous stops at index 0 and next stops at pageCount - 1, showing a toast
                // instead of moving. On a 10-page file, pressing next at index 9 only shows the
                // toast.
                if (pdfPage > 0) {
                    pdfPage--;
                    pdfview.jumpTo(pdfPage);
                    etCurrPage.setText(pdfPage + 1 + "");
                    PdfPage.setCurrPage(localPath, pdfPage);
                } else {
                    CommonUtils.showToast("已经是第一页");
                }
                break;
            case R.id.tvNextPage:
                if (pdfPage < pdfview.getPageCount() - 1) {
                    pdfPage++;
                    pdfview.jumpTo(pdfPage);
                    etCurrPage.setText(pdfPage + 1 + "");
                    PdfPage.setCurrPage(localPath, pdfPage);
                } else {
                    CommonUtils.showToast("已经是最后一页");
                }
                break;
            case R.id.tvGoPage:
                // The typed number is one-based: entering 3 gives index 2, which is kept only if
                // it is below the page count. If the box is empty or out of range, the lines below
                // rewrite it with the current page.
                if(StringUtil.isNotEmpty(etCurrPage.getText().toString())) {
                    try {
                        int target = Integer.parseInt(etCurrPage.getText().toString()) - 1;
                        if (target >= 0 && target < pdfview.getPageCount()) {
                            pdfPage = target;
                        }
                    } catch (NumberFormatException e) {
                        // Not a usable number; the current page is kept.
                    }
                }
                pdfview.jumpTo(pdfPage);
                etCurrPage.setText(pdfPage + 1 + "");
                PdfPage.setCurrPage(localPath, pdfPage);
                break;
        }
    }

    private void loadPdf() {
        // The path is rebuilt from the download folder and the file name, so it must match where
        // DownloadUtil stored the file.
        String fileName = DownloadUtil.getFileName(lessonItem.getFilePath());
        String path = CommonUtils.getDownloadPath() + "/" + fileName;
        localPath = path;
        // The viewer opens at the page last saved for this path.
        pdfPage = PdfPage.getCurrPage(localPath);
        pdfview.fromFile(new File(path))
                .defaultPage(pdfPage)
                .enableSwipe(true)
                .onRender(new OnRenderListener() {
                    @Override
                    public void onInitiallyRendered(int nbPages, float pageWidth, float pageHeight) {
                        pdfview.fitToWidth(pdfPage);
                        tvPageCount.setText("共" + pdfview.getPageCount() + "页");
                    }
                }).onPageChange(new OnPageChangeListener() {
                    @Override
                    public void onPageChanged(int page, int pageCount) {
                        // Swipes and jumps both end here, so pdfPage, the page box and the saved
                        // page stay current after any page change.
                        pdfPage = page;
                        etCurrPage.setText(pdfPage + 1 + "");
                        PdfPage.setCurrPage(localPath, page);
                    }
                }).load();
    }
}
