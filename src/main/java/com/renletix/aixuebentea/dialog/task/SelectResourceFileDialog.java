/*
 * Lets the user pick one file from a set of resources. Resource names fill a single-choice tag
 * row, and choosing a tag posts that resource's id to the server. The returned files fill a list,
 * and the chosen entry goes to the listener on save. A requestVersion counter ties each response
 * to the request that started it, so replies to earlier taps, or arriving after setData or onStop,
 * are dropped. The window size follows the host activity's visible frame and is recomputed on a
 * posted runnable whenever that frame changes.
 */
package com.renletix.aixuebentea.dialog.task;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.lesson.ResourceFileAdapter;
import com.renletix.aixuebentea.adapter.paper.FlowTagAdapter;
import com.renletix.aixuebentea.dialog.base.BaseDialog;
import com.renletix.aixuebentea.http.AppHttpClient;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.FileInfo;
import com.renletix.aixuebentea.model.resource.Resource;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.CustomStateOptionsUtil;
import com.xuexiang.xui.widget.XUIWrapContentListView;
import com.xuexiang.xui.widget.flowlayout.FlowTagLayout;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class SelectResourceFileDialog extends BaseDialog {
    @Bind(R.id.ftlResource)
    FlowTagLayout ftlResource;
    FlowTagAdapter tagAdapter;

    @Bind(R.id.listview)
    XUIWrapContentListView listview;

    @Bind(R.id.sflAll)
    StatefulLayout sflAll;
    @Bind(R.id.sflSelected)
    StatefulLayout sflSelected;
    @Bind(R.id.tvSave)
    TextView tvSave;

    /**
     * Resources behind the tags; a tag's position is used directly as an index into this list.
     */
    private List<Resource> allResourceList = new ArrayList<>();
    /**
     * Handed to resourceFileAdapter and afterwards only changed in place with clear and addAll,
     * each followed by notifyDataSetChanged.
     */
    private List<FileInfo> selectResourceFileList = new ArrayList<>();
    private OnSelectResourceListener listener;
    private ResourceFileAdapter resourceFileAdapter;
    /**
     * Advanced by each new fetch, by setData and by onStop; a response is applied only while the
     * version captured at its request still matches.
     */
    private int requestVersion;
    private boolean loadingFiles;
    /**
     * Visible frame the window was last sized for; the layout listener compares against it so
     * unrelated layout passes do not trigger a resize.
     */
    private final Rect lastVisibleFrame = new Rect();
    private final Runnable resizeDialog = new Runnable() {
        @Override
        public void run() {
            updateWindowBounds();
        }
    };
    private final ViewTreeObserver.OnGlobalLayoutListener hostLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            // visibleFrame builds a fresh Rect on each call, and Rect.equals compares all four
            // edges, so only a changed frame schedules a resize.
            if (!visibleFrame().equals(lastVisibleFrame)) {
                scheduleResize();
            }
        }
    };
    private View hostView;


    public interface OnSelectResourceListener{
        void onSelectResource(FileInfo fileInfo);
    }


    public SelectResourceFileDialog(Context context, List<Resource> list, OnSelectResourceListener listener) {
        super(context, true);
        allResourceList.clear();
        selectResourceFileList.clear();
        allResourceList.addAll(list);
        this.listener = listener;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Only an Activity context has a window whose decor view can be watched; otherwise no
        // listener is added and visibleFrame falls back to the display size.
        if (context instanceof Activity) {
            hostView = ((Activity) context).getWindow().getDecorView();
            hostView.getViewTreeObserver().addOnGlobalLayoutListener(hostLayoutListener);
        }
        updateConfirmState();
        scheduleResize();
    }

    @Override
    protected void onStop() {
        // Drops any queued resize and detaches the listener before the host reference is cleared;
        // bumping requestVersion makes any in-flight response fail its version check.
        root.removeCallbacks(resizeDialog);
        if (hostView != null && hostView.getViewTreeObserver().isAlive()) {
            hostView.getViewTreeObserver().removeOnGlobalLayoutListener(hostLayoutListener);
        }
        hostView = null;
        requestVersion++;
        loadingFiles = false;
        super.onStop();
    }

    private Rect visibleFrame() {
        Rect rect = new Rect();
        if (hostView != null) {
            hostView.getWindowVisibleDisplayFrame(rect);
        }
        // When hostView is null the rect stays empty, so the full display size is used and the
        // sizes computed from it stay positive.
        if (rect.width() <= 0 || rect.height() <= 0) {
            rect.set(0, 0, context.getResources().getDisplayMetrics().widthPixels,
                    context.getResources().getDisplayMetrics().heightPixels);
        }
        return rect;
    }

    private void scheduleResize() {
        root.removeCallbacks(resizeDialog);
        root.post(resizeDialog);
    }

    private void updateWindowBounds() {
        if (!isShowing()) {
            return;
        }

        Rect visibleFrame = visibleFrame();
        lastVisibleFrame.set(visibleFrame);

        int margin = context.getResources().getDimensionPixelSize(R.dimen.default_2);
        // Width is five sixths of the frame, and height leaves one margin above and one below. For
        // example, a 1080 by 1920 frame with a 20 px margin gives 900 wide and at most 1880 tall.
        int availableWidth = Math.max(1, visibleFrame.width() * 5 / 6);
        int availableHeight = Math.max(1, visibleFrame.height() - margin * 2);

        // Width is fixed exactly while height is capped with AT_MOST, so the measured height is
        // the content's own height, up to the available space.
        root.measure(
                View.MeasureSpec.makeMeasureSpec(availableWidth, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(availableHeight, View.MeasureSpec.AT_MOST));

        int contentHeight = Math.max(1, root.getMeasuredHeight());
        int width = availableWidth;
        // The window shrinks to short content but never grows past the frame; for example, content
        // measuring 600 px in 1880 px of space gives a 600 px tall window.
        int height = Math.min(availableHeight, contentHeight);
        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        if (params.width != width || params.height != height) {
            dialogWindow.setLayout(width, height);
        }
    }

    private void updateConfirmState() {
        tvSave.setEnabled(!loadingFiles);
        tvSave.setAlpha(loadingFiles ? 0.5f : 1f);
    }

    @Override
    public void initView() {
        tagAdapter = new FlowTagAdapter(getContext());
        ftlResource.setAdapter(tagAdapter);
        // single selection
        ftlResource.setTagCheckedMode(1);
        ftlResource.setOnTagSelectListener(new FlowTagLayout.OnTagSelectListener() {
            @Override
            public void onItemSelect(FlowTagLayout parent, int position, List<Integer> selectedList) {
                if (position < 0 || position >= allResourceList.size()) {
                    return;
                }
                Resource resource = allResourceList.get(position);
                getData(resource.getId());
            }
        });
        resourceFileAdapter = new ResourceFileAdapter(context, selectResourceFileList);
        listview.setAdapter(resourceFileAdapter);
        setAdapter();
    }

    /**
     * Replaces the resources while the dialog may be open. Bumping requestVersion and clearing
     * loadingFiles discard any pending fetch, and the file list and the adapter's path are reset
     * so no earlier file stays selectable. Needs initView to have run, since it calls into
     * resourceFileAdapter.
     */
    public void setData(List<Resource> list) {
        requestVersion++;
        loadingFiles= false;
        resourceFileAdapter.setPath(null);
        allResourceList.clear();
        selectResourceFileList.clear();
        allResourceList.addAll(list);
        setAdapter();
    }

    private void setAdapter(){
        // Rebuilds the tags from allResourceList in list order, keeping tag positions aligned with
        // resource indexes, then refreshes both empty states, the save state and the window size.
        tagAdapter.clearData();
        List<String> nameList = new ArrayList<>();
        for(int i=0;i<allResourceList.size();i++){
            nameList.add(allResourceList.get(i).getName());
        }
        tagAdapter.addTags(nameList);
        resourceFileAdapter.notifyDataSetChanged();
        if(allResourceList.size() == 0){
            sflAll.showCustom(CustomStateOptionsUtil.get(context,R.string.empty_data));
        }else{
            sflAll.showContent();
        }
        if(selectResourceFileList.size() == 0){
            sflSelected.showCustom(CustomStateOptionsUtil.get(context,R.string.empty_data));
        }else{
            sflSelected.showContent();
        }
        updateConfirmState();
        scheduleResize();
    }

    @OnClick({R.id.tvSave, R.id.tvCancel})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvCancel:
                dismiss();
                break;
            case R.id.tvSave:
                if (loadingFiles) {
                    return;
                }
                // With no file chosen, a toast prompt is shown and the dialog stays open;
                // otherwise the listener receives the file and the dialog closes.
                FileInfo fileInfo = resourceFileAdapter.getSelectFile();
                if (fileInfo == null) {
                    CommonUtils.showToast("请选择资源文件");
                    return;
                }
                listener.onSelectResource(fileInfo);
                dismiss();
                break;
        }
    }

    private void getData(long id) {
        // Pre-increment captures this request's own version; every later fetch, setData or onStop
        // moves requestVersion past it.
        final int version = ++requestVersion;
        loadingFiles = true;
        // The previous resource's files are cleared and redrawn before the request goes out, so
        // they cannot be seen or picked while the new ones load.
        resourceFileAdapter.setPath(null);
        selectResourceFileList.clear();
        resourceFileAdapter.notifyDataSetChanged();
        updateConfirmState();
        scheduleResize();
        RequestParams params = new RequestParams();
        params.put("resourceId", id);
        AppHttpClient.getHttpClient(context).post("/resource/GetResourceFile", params, new HttpBaseHandler<List<FileInfo>>(context) {
            @Override
            public BaseResult<List<FileInfo>> getBaseResult(String content) {
                // Parses the raw body with fastjson into a result wrapping a list of FileInfo;
                // TypeReference keeps the generic type that a plain class literal would lose.
                return JSON.parseObject(content, new TypeReference<BaseResult<List<FileInfo>>>(){});
            }

            @Override
            public void onSuccess(List<FileInfo> data, Header[] headers) {
                // ignore responses of outdated requests
                if (version != requestVersion || !SelectResourceFileDialog.this.isShowing()) {
                    return;
                }
                loadingFiles = false;
                selectResourceFileList.clear();
                if(data != null) {
                    selectResourceFileList.addAll(data);
                }
                resourceFileAdapter.notifyDataSetChanged();
                if(selectResourceFileList.size() == 0){
                    sflSelected.showCustom(CustomStateOptionsUtil.get(SelectResourceFileDialog.this.context,R.string.empty_data));
                }else{
                    sflSelected.showContent();
                }
                updateConfirmState();
                scheduleResize();
            }

            @Override
            public void onFailure(String msg) {
                if (version != requestVersion || !SelectResourceFileDialog.this.isShowing()) {
                    return;
                }
                loadingFiles = false;
                updateConfirmState();
                sflSelected.showCustom(CustomStateOptionsUtil.get(SelectResourceFileDialog.this.context,R.string.empty_data));
                scheduleResize();
                super.onFailure(msg);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_select_resource_file;
    }
}
