/*
 * Shows a lesson item's mind map. initView asks the server for the item's mind maps and keeps the
 * first one. setData then shows that map's name and loads a web page for it into the WebView, with
 * scripting and DOM storage on and zoom off. setData does nothing until a mind map has arrived.
 * After loading, it calls startFinish when the lesson item is not yet finished.
 */
package com.renletix.aixuebentea.ui.teachlesson.fragment;

import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.http.AppHttpClient;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.JsonHandler;
import com.renletix.aixuebentea.model.lesson.LessonMindMap;
import com.renletix.aixuebentea.utils.CommonUtils;

import cz.msebera.android.httpclient.Header;

import java.util.List;

public class MindMapFragment extends BaseItemFragment {
	@Bind(R.id.webView)WebView webView;
	@Bind(R.id.tvName)TextView tvName;
	/**
	 * Stays null until a successful response with at least one entry arrives; setData returns
	 * early while it is null.
	 */
	LessonMindMap mindMap;
	@Override
	public void initView() {
		super.initView();
		getData();
	}

	/**
	 * Posts the item id. On success the raw response text is parsed again into the typed result. A
	 * failed result shows its message as a toast. A successful but empty list still calls setData,
	 * which then returns without touching the views.
	 */
	public void getData(){
		RequestParams params = new RequestParams();
		params.put("itemId",lessonItem.getId());
		AppHttpClient.getHttpClient(getActivity()).post("/lessonTeacher/GetItemMindMap", params,new JsonHandler<List<LessonMindMap>>() {
			@Override
			public void onSuccess(int responseCode, Header[] raw, String response, BaseResult<List<LessonMindMap>> result) {
				super.onSuccess(responseCode, raw, response, result);
				BaseResult<List<LessonMindMap>> baseResult = JSON.parseObject(response, new TypeReference<BaseResult<List<LessonMindMap>>>() {
				});
				if(baseResult.isSucced()){
					if (baseResult.getData().size()>0) {
						mindMap=baseResult.getData().get(0);
					}
					MindMapFragment.this.setData();
				}else {
					CommonUtils.showToastLast(baseResult.getMessage());
				}
			}
		});
	}
	public void setData(){
		if (mindMap==null) {
			return;
		}
		tvName.setText(mindMap.getMindMapName());
		// The page gets the mind map id and read-only flags in its query string: an id of 12 gives
		// /MindMapDist/index.html?id=12&isEdit=false&isDownload=false after the resource root.
		String path = AppHttpClient.getResourceRootUrl()+"/MindMapDist/index.html?id="+mindMap.getMindMapId()+"&isEdit=false&isDownload=false";
		Log.e("url",path);

		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setJavaScriptCanOpenWindowsAutomatically(true);
		settings.setAllowFileAccess(true);
		settings.setJavaScriptCanOpenWindowsAutomatically(true);
		settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		settings.setDomStorageEnabled(true);
		settings.setDatabaseEnabled(true);
		settings.setUseWideViewPort(true);
		settings.setLoadWithOverviewMode(true);
		settings.setBuiltInZoomControls(false);
		settings.setSupportZoom(false);
		settings.setDisplayZoomControls(false);
		webView.loadUrl(path);

		webView.setWebChromeClient(new WebChromeClient());
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				view.loadUrl(url);
				return true;
			}
		});
		webView.setOnLongClickListener(new View.OnLongClickListener() {
			@Override public boolean onLongClick(View v) {
				return true;
			}
		});//禁用长按事件
		// Only an unfinished lesson item triggers startFinish.
		if (!lessonItem.isFinish()) {
			startFinish();
		}
		CommonUtils.dealJavascriptLeak(webView);
	}
}
