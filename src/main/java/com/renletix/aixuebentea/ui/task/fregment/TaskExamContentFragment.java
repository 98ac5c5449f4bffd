/*
 * Displays a single exam's HTML content, taken from the fragment arguments, in a WebView. The
 * layer type depends on the API level. A long press on an image hands the image's URL to
 * DownloadUtil to download or open it.
 */
package com.renletix.aixuebentea.ui.task.fregment;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import butterknife.Bind;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.http.AppHttpClient;
import com.renletix.aixuebentea.model.task.TaskExam;
import com.renletix.aixuebentea.ui.base.BaseFragment;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.renletix.aixuebentea.utils.DownloadUtil;

public class TaskExamContentFragment extends BaseFragment {
    @Bind(R.id.content)
    WebView content;
    private TaskExam taskExam;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_task_exam_content;
    }

    @Override
    protected void initView(Bundle state) {
        taskExam = (TaskExam) getArguments().getSerializable(ConstantsUtil.BUNDLE);
        if (taskExam != null) {
            content.getSettings().setJavaScriptEnabled(true);
            // Hardware layering is used only on API 24 and newer, since M is 23. On 23 and below
            // the WebView draws with no offscreen layer.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                content.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            } else {
                content.setLayerType(View.LAYER_TYPE_NONE, null);
            }
            // The {SERVER_PATH} placeholder in the HTML is swapped for the resource root URL
            // before loading.
            content.loadDataWithBaseURL(null, taskExam.getExamContent().replace("{SERVER_PATH}", AppHttpClient.getResourceRootUrl()), "text/html", "UTF-8", null);
            content.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    WebView webView = (WebView) v;
                    // For image hits getExtra holds the image's URL. Other hit types are ignored,
                    // yet returning true consumes the long press for every type.
                    WebView.HitTestResult result = webView.getHitTestResult();
                    int type = result.getType();
                    switch (type) {
                        case WebView.HitTestResult.IMAGE_TYPE:
                            DownloadUtil.downloadOrOpen(getActivity(), result.getExtra());
                            break;
                    }
                    return true;
                }
            });
        }
    }
}
