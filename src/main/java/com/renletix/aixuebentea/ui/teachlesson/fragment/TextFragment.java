/*
 * Shows a lesson item's HTML text in a WebView, with the {SERVER_PATH} placeholder replaced by the
 * resource root URL. Images are capped at the view width, and a long press on an image downloads
 * or opens it. Unfinished items are passed to startFinish.
 */
package com.renletix.aixuebentea.ui.teachlesson.fragment;

import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.http.AppHttpClient;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.DownloadUtil;

public class TextFragment extends BaseItemFragment {
    @Bind(R.id.content)
    WebView content;

    @Override
    public void initView() {
        super.initView();
        WebSettings webSettings = content.getSettings();
        String textContent = lessonItem.getContent();
        String replaceUrl = AppHttpClient.getResourceRootUrl();
        textContent = textContent.replace("{SERVER_PATH}", replaceUrl);
        // The replaced text is written back into lessonItem, so later calls to getContent return
        // it with full URLs.
        lessonItem.setContent(textContent);
        webSettings.setJavaScriptEnabled(true);
        // The style rule in front of the content keeps images from growing wider than the WebView.
        String data="<style type=\"text/css\">img{max-width:100% !important;}</style>" + textContent;
        content.loadDataWithBaseURL(null, data, "text/html", "UTF-8", null);
        content.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Only a press on an image passes the image URL from the hit test to
                // downloadOrOpen. The long press is consumed in every case.
                WebView.HitTestResult result = ((WebView)v).getHitTestResult();
                int type = result.getType();
                if (type == WebView.HitTestResult.IMAGE_TYPE) {
                    DownloadUtil.downloadOrOpen(getActivity(), result.getExtra());
                    return true;
                }
                return true;
            }
        });
        if (!lessonItem.isFinish()) {
            startFinish();
        }
        CommonUtils.dealJavascriptLeak(content);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
