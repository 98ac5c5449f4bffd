/*
 * Displays a task's HTML text, passed as a string argument, in a web view, and a long press on an
 * image hands that image's address to DownloadUtil. onCreateView inflates and binds the view,
 * prepares the HTML and attaches the long-press listener. onDestroyView unbinds the view fields.
 */
package com.renletix.aixuebentea.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.http.AppHttpClient;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.renletix.aixuebentea.utils.DownloadUtil;

public class TaskContentFragment extends Fragment {
    @Bind(R.id.content)
    WebView content;

    private String taskContent;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_task_content, container, false);
        ButterKnife.bind(this, view);

        taskContent = getArguments().getString(ConstantsUtil.BUNDLE);
        // With no string in the arguments, the web view stays empty and no long-press listener is
        // set.
        if (taskContent != null){
            WebSettings webSettings = content.getSettings();
            // The {SERVER_PATH} placeholder is replaced with the resource root URL so resource
            // links point at the server.
            taskContent = taskContent.replace("{SERVER_PATH}", AppHttpClient.getResourceRootUrl());
            webSettings.setJavaScriptEnabled(true);
            // The prepended style caps every image at the view's width.
            content.loadDataWithBaseURL(null,"<style type=\"text/css\">img{max-width:100% !important;}</style>" + taskContent,"text/html","UTF-8", null );

            content.setOnLongClickListener(new View.OnLongClickListener() {

                @Override

                public boolean onLongClick(View v) {

                    WebView webView = (WebView) v;

                    WebView.HitTestResult result = webView.getHitTestResult();

                    // Returning false for anything but an image leaves the long press to the web
                    // view's default handling.
                    if(result.getType() != WebView.HitTestResult.IMAGE_TYPE)

                        return false;


                    // For an image hit, getExtra holds the image's URL.
                    DownloadUtil.downloadOrOpen(getActivity(), result.getExtra());
                    return true;

                }

            });
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(TaskContentFragment.this);
    }
}
