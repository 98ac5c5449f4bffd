/*
 * Browses remote resource folders with a breadcrumb path and lets a course be shared to chats.
 * folderList is a stack of opened folders: empty means root, and the last entry is the folder on
 * show. Each navigation action (changeFolder, a crumb click, back) edits that stack and then calls
 * refreshFolder. refreshFolder rebuilds the breadcrumb and fills dataList from the yfyItemMap
 * cache, or calls getData, whose response fills both dataList and the cache. For sharing, the
 * adapter's send click stores the course and opens a chat picker, and onActivityResult sends the
 * course message to each chat picked.
 */
package com.renletix.aixuebentea.ui.resource;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.resource.CommonResourceAdapter;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.resource.Course;
import com.renletix.aixuebentea.model.resource.YfyCollection;
import com.renletix.aixuebentea.model.resource.YfyItem;
import com.renletix.aixuebentea.timchat.chat.ChatShareActivity;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class CommonResourceActivity extends BaseTitleBarActivity {
    /**
     * Request code that onActivityResult checks to recognise the chat picker's result.
     */
    public static final int REQ_SEND = 1;
    @Bind(R.id.listview)
    ListView listview;
    @Bind(R.id.ll_stateful)
    StatefulLayout mLlStateful;
    @Bind(R.id.llFolderPath)
    LinearLayout llFolderPath;
    @Bind(R.id.tvBack)
    TextView tvBack;
    private LayoutInflater inflater;
    private CommonResourceAdapter mAdapter;
    /**
     * Only ever cleared and refilled, never reassigned, so the list given to the adapter in
     * initView remains the one being filled.
     */
    List<YfyItem> dataList = new ArrayList<>();
    private List<YfyItem> folderList = new ArrayList<>();
    private Course sendCourse;
    /**
     * Listings keyed by getCacheKey of the folder, or "0" for root; a hit lets refreshFolder skip
     * the request.
     */
    private Map<String, List<YfyItem>> yfyItemMap = new HashMap<>();

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, CommonResourceActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_resource;
    }

    @Override
    protected String getPageTitle() {
        return getString(R.string.study_common_resource);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        inflater = LayoutInflater.from(this);
        mAdapter = new CommonResourceAdapter(this, dataList);
        listview.setAdapter(mAdapter);
        mAdapter.setOnSendClickListener(new CommonResourceAdapter.IOnSendClickListener() {
            @Override
            public void onSend(Course course) {
                // Stored before launching the picker because onActivityResult needs it once the
                // picker returns.
                sendCourse = course;
                Intent intent = new Intent(CommonResourceActivity.this, ChatShareActivity.class);
                startActivityForResult(intent,REQ_SEND);
            }
        });
        // folderList is empty here, so the first listing is the root's.
        refreshFolder();
    }

    private void getData() {
        RequestParams params = new RequestParams();
        if (folderList.size() > 0) {
            // Root sends no parameters; a folder sends its own id and prefix.
            params.put("id", folderList.get(folderList.size() - 1).getId());
            params.put("prefix", folderList.get(folderList.size() - 1).getPrefix());
        }
        // The key is captured now so the response can be matched against where the user is when it
        // arrives.
        final String requestKey = folderList.size() > 0 ? getCacheKey(folderList.get(folderList.size() - 1)) : "0";
        httpClient.post("/task/GetYfyFolderAndFiles", params, new HttpBaseHandler<YfyCollection>(this) {
            @Override
            public BaseResult<YfyCollection> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<YfyCollection>>() {});
            }

            @Override
            public void onSuccess(YfyCollection data, Header[] headers) {
                String currentKey = folderList.size() > 0 ? getCacheKey(folderList.get(folderList.size() - 1)) : "0";
                // Drops stale responses. A request for folder "12" that returns after the user
                // went back to root sees currentKey "0", not "12", and is ignored.
                if (!requestKey.equals(currentKey)) {
                    return;
                }
                dataList.clear();
                // Folders are listed before files.
                dataList.addAll(data.getFolderList());
                dataList.addAll(data.getFileList());

                // A separate list is cached so that a later dataList.clear() does not empty the
                // cache entry.
                List<YfyItem> currentList = new ArrayList<>();
                currentList.addAll(data.getFolderList());
                currentList.addAll(data.getFileList());
                if (folderList.size() > 0) {
                    yfyItemMap.put(getCacheKey(folderList.get(folderList.size() - 1)), currentList);
                } else {
                    yfyItemMap.put("0",currentList);
                }
                refreshData();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode == RESULT_OK && requestCode == REQ_SEND){
            List<ChatInfo> chatInfos = (List<ChatInfo>) data.getSerializableExtra(ConstantsUtil.BUNDLE);
            if(chatInfos != null && sendCourse != null) {
                // One message is built and sent to every chosen chat.
                MessageInfo msg = sendCourse.getCloudCourseMessage();
                for (ChatInfo chatInfo : chatInfos) {
                    TIMConversation conversation = TIMManager.getInstance().getConversation(
                            chatInfo.getType(),
                            chatInfo.getId());

                    // Each conversation sends on its own, so each shows its own success or failure
                    // toast.
                    conversation.sendMessage(msg.getTIMMessage(), new TIMValueCallBack<TIMMessage>() {//发送消息回调
                        @Override
                        public void onError(int code, String desc) {
                            ToastUtil.toastShortMessage("发送失败");
                        }

                        @Override
                        public void onSuccess(TIMMessage msg) {
                            ToastUtil.toastShortMessage("发送成功");
                        }
                    });
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        removeActivity(this);
        // After this, folderList and yfyItemMap are null, so the navigation methods must not run
        // once the activity is destroyed.
        if(folderList != null) {
            folderList.clear();
            folderList = null;
        }
        if(yfyItemMap != null) {
            yfyItemMap.clear();
            yfyItemMap = null;
        }
    }

    public void changeFolder(YfyItem folderItem) {
        // Opening folder id 7 from root makes the path [7], and refreshFolder then looks up key
        // "7".
        folderList.add(folderItem);
        refreshFolder();
    }

    public void refreshFolder() {
        // The breadcrumb is rebuilt from scratch on every call.
        llFolderPath.removeAllViews();
        TextView tvFolder = (TextView) inflater.inflate(R.layout.common_resource_path_tv, null);
        tvFolder.setText(getString(R.string.study_common_resource));
        llFolderPath.addView(tvFolder);
        tvFolder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The root crumb empties the path but leaves cached listings of deeper folders in
                // place.
                folderList.clear();
                refreshFolder();
            }
        });
        for (YfyItem folderItem : folderList) {
            TextView tv = (TextView) inflater.inflate(R.layout.common_resource_path_tv, null);
            tv.setText("\u2000>\u2000" + folderItem.getName());
            // The tag carries the cache key. The click handler matches on it to find this entry's
            // position in the path.
            tv.setTag(getCacheKey(folderItem));
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String folderId = view.getTag().toString();
                    // This ends as the index of the first folder whose cache key matches the tag.
                    int currentPos = 0;
                    for (YfyItem folderItem : folderList) {
                        if (folderId.equals(getCacheKey(folderItem))) {
                            break;
                        }
                        currentPos++;
                    }
                    // Cached listings of the folders being cut off are dropped, so reopening them
                    // requests fresh data; in the example, "15" is removed.
                    if (currentPos < folderList.size() - 1) {
                        for (int i = (currentPos + 1); i < folderList.size(); i++) {
                            yfyItemMap.remove(getCacheKey(folderList.get(i)));
                        }
                    }
                    if(currentPos < (folderList.size() - 1)){
                        // folderList becomes a subList view of the first currentPos + 1 entries,
                        // here [3, 8].
                        folderList = folderList.subList(0,(currentPos + 1));
                    }
                    refreshFolder();
                }
            });
            llFolderPath.addView(tv);
        }
        // Back is shown only when below root.
        if (folderList.size() > 0) {
            tvBack.setVisibility(View.VISIBLE);
        } else {
            tvBack.setVisibility(View.GONE);
        }
        String currentFolderId = "0";
        if (folderList.size() > 0) {
            currentFolderId = getCacheKey(folderList.get(folderList.size() - 1));
        }
        Log.i("commonresource","currentFolderId:" + currentFolderId);
        // On a cache hit, the listing shows at once with no request; on a miss, getData loads it.
        if (yfyItemMap.containsKey(currentFolderId)) {
            dataList.clear();
            dataList.addAll(yfyItemMap.get(currentFolderId));
            refreshData();
        } else {
            getData();
        }
    }

    public void refreshData() {
        // The adapter is notified first, then the state layout switches between the empty message
        // and the list.
        mAdapter.notifyDataSetChanged();
        if (dataList.size() == 0) {
            mLlStateful.showEmpty("暂无数据");
        } else {
            mLlStateful.showContent();
        }
    }

    @OnClick(R.id.tvBack)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvBack:
                if (folderList.size() > 0) {
                    // The popped folder's cache is discarded, while the parent's listing usually
                    // remains cached and is shown by refreshFolder.
                    yfyItemMap.remove(getCacheKey(folderList.get(folderList.size() - 1)));
                    folderList.remove(folderList.size() - 1);
                    refreshFolder();
                }
                break;
        }
    }

    /**
     * For id -1, the key is the prefix, or "cos_root" when the prefix is empty; any other id is
     * used as its decimal text, so id 42 gives "42".
     */
    private String getCacheKey(YfyItem yfyItem) {
        String key = "";
        if(yfyItem.getId() == -1){
            if(!StringUtil.isEmpty(yfyItem.getPrefix())){
                key = yfyItem.getPrefix();
            } else {
                key = "cos_root";
            }
        } else {
            key = yfyItem.getId() + "";
        }
        return key;
    }
}
