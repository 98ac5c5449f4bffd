/*
 * Shows a downloadable PDF resource with page navigation that remembers the last page read.
 * initView reads the item passed by actionStart. initData then asks the server for a download URL
 * and downloads the file, and only after that calls loadPdf, which opens the local copy at the
 * saved page. pdfPage is the zero-based page shared by the buttons, the page-change listener and
 * the saved position, while the text field shows it one-based.
 */
package com.renletix.aixuebentea.ui.resource;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.listener.OnRenderListener;
import com.loopj.android.http.RequestParams;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.PdfPage;
import com.renletix.aixuebentea.model.resource.YfyItem;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.renletix.aixuebentea.utils.DownloadUtil;
import com.renletix.aixuebentea.utils.StringUtil;

import cz.msebera.android.httpclient.Header;

import java.io.File;

public class BrowsePdfActivity extends BaseTitleBarActivity {
    public YfyItem item;

    @Bind(R.id.pdfview)
    PDFView pdfview;
    @Bind(R.id.etCurrPage)
    EditText etCurrPage;
    @Bind(R.id.tvPageCount)
    TextView tvPageCount;


    /**
     * Zero-based current page; it stays 0 until loadPdf restores the saved one.
     */
    private int pdfPage = 0;
    String downloadUrl;
    /**
     * Path of the downloaded file, used as the key for the saved page; it is empty until loadPdf
     * runs.
     */
    private String localPath = "";

    public static void actionStart(Context context, YfyItem item) {
        Intent intent = new Intent(context, BrowsePdfActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, item);
        context.startActivity(intent);
    }

    @Override
    protected String getPageTitle() {
        // Needs item, so initView must already have read it from the intent.
        return item.getName();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        item = (YfyItem) this.getIntent().getSerializableExtra(ConstantsUtil.BUNDLE);
    }

    @Override
    protected void initData() {
        getData();
    }

    private void getData() {
        RequestParams params = new RequestParams();
        params.put("id", item.getId());
        params.put("type", StringUtil.isNotEmpty(item.getPrefix()) ? 2 : 1);
        httpClient.post("/task/GetYfyDownLoadUrl", params, new HttpBaseHandler<String>(this) {
            @Override
            public BaseResult<String> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<String>>() {
                });
            }

            @Override
            public void onSuccess(String result, Header[] headers) {
                downloadUrl = result;
                // loadPdf is called only from this success callback, so the viewer is loaded only
                // after a URL has arrived and its download has finished.
                DownloadUtil.download(BrowsePdfActivity.this, downloadUrl, new DownloadUtil.OnDownloadSuccess() {
                    @Override
                    public void onSuccess() {
                        loadPdf();
                    }
                });
            }
        });
    }

    @OnClick({R.id.tvPrevPage, R.id.tvNextPage, R.id.tvGoPage})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvPrevPage:
                // Before the PDF loads, pdfPage is 0, so this branch only shows the first-page
                // toast.
                if (pdfPage > 0) {
                    pdfPage--;
                    pdfview.jumpTo(pdfPage);
                    etCurrPage.setText(pdfPage + 1 + "");
                    PdfPage.setCurrPage(this.localPath, pdfPage);
                } else {
                    CommonUtils.showToast("已经是第一页");
                }

                break;
            case R.id.tvNextPage:
                // getPageCount() - 1 is the last zero-based index; with 10 pages, pdfPage may
                // advance only up to 9.
                if (pdfPage < pdfview.getPageCount() - 1) {
                    pdfPage++;
                    pdfview.jumpTo(pdfPage);
                    etCurrPage.setText(pdfPage + 1 + "");
                    PdfPage.setCurrPage(this.localPath, pdfPage);

                } else {
                    CommonUtils.showToast("已经是最后一页");
                }


                break;
            case R.id.tvGoPage:
                if (StringUtil.isNotEmpty(etCurrPage.getText().toString())) {
                    try {
                        // The field is one-based, so input 3 gives target 2; with 10 pages, input
                        // 12 gives 11, which is out of range and leaves pdfPage unchanged.
                        int target = Integer.parseInt(etCurrPage.getText().toString()) - 1;
                        if (target >= 0 && target < pdfview.getPageCount()) {
                            pdfPage = target;
                        }
                    } catch (NumberFormatException e) {
                        // Not a usable number; the current page is kept.
                    }
                }
                // Runs even when the input was empty, invalid or out of range, so the field is
                // reset to the page actually shown.
                pdfview.jumpTo(pdfPage);
                etCurrPage.setText(pdfPage + 1 + "");
                PdfPage.setCurrPage(this.localPath, pdfPage);
                break;
        }
    }


    private void loadPdf() {
        String fileName = DownloadUtil.getFileName(downloadUrl);
        String path = CommonUtils.getDownloadPath() + "/" + fileName;
        this.localPath = path;
        // The saved page for this file becomes the starting page, so reopening the same URL
        // resumes where the reader left off.
        pdfPage = PdfPage.getCurrPage(path);//默认去保存的页来查看

        pdfview.fromFile(new File(path))
                .defaultPage(pdfPage)
                .enableSwipe(true)
                .onRender(new OnRenderListener() {
                    @Override
                    public void onInitiallyRendered(int nbPages, float pageWidth, float pageHeight) {
                        // Fits pages to the viewer width once rendering starts and keeps the
                        // restored page in view.
                        pdfview.fitToWidth(pdfPage);
                        tvPageCount.setText("共" + pdfview.getPageCount() + "页");
                    }
                })
                .onPageChange(new OnPageChangeListener() {
                    @Override
                    public void onPageChanged(int page, int pageCount) {
                        // Swipes also pass through here, so pdfPage, the field and the saved page
                        // follow the page shown however it changed.
                        pdfPage = page;
                        etCurrPage.setText(pdfPage + 1 + "");
                        PdfPage.setCurrPage(localPath, page);
                    }
                })
                .load();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_browse_pdf;
    }

}
