/*
 * Dialog for picking the tags of a paper. It holds two lists: the PaperTags already chosen, and
 * the TagInfo list shown by the adapter. getData and saveNewTag both load a tag list from the
 * server, and checkTag marks each loaded tag as selected when its id matches a chosen PaperTag.
 * Save turns the marked tags back into PaperTags and hands them to the listener. The new-tag row
 * is shown on demand and hidden again after a successful save, together with the refreshed list.
 */
package com.renletix.aixuebentea.dialog;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.SelectTagAdapter;
import com.renletix.aixuebentea.dialog.base.BaseDialog;
import com.renletix.aixuebentea.http.AppHttpClient;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.TagInfo;
import com.renletix.aixuebentea.model.paper.PaperTag;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.StringUtil;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class TagDialog extends BaseDialog {

    @Bind(R.id.tvSave)
    TextView tvSave;

    @Bind(R.id.tvNoTag)
    TextView tvNoTag;
    @Bind(R.id.lvTag)
    ListView lvTag;
    @Bind(R.id.llNewTag)
    LinearLayout llNewTag;
    @Bind(R.id.tvNewTag)
    TextView tvNewTag;
    @Bind(R.id.etNewTag)
    EditText etNewTag;


    private SelectTagAdapter adapter;
    private OnSelectTagListener listener;
    /**
     * Holds the chosen ids. checkTag reads this list, and Save replaces it with a new list built
     * from the marked tags.
     */
    private List<PaperTag> selectedTagList = new ArrayList<>();
    /**
     * The adapter is built over this list. Each load clears and refills it before notifying,
     * rather than replacing it.
     */
    private List<TagInfo> tagList = new ArrayList<>();

    /**
     * Copies the given tags, so a null list throws here, unlike setSelectedTagList, which accepts
     * null.
     */
    public TagDialog(Context context, List<PaperTag> tagList) {
        super(context, true);
        setTitle(R.string.select_tag);
        this.selectedTagList.clear();
        this.selectedTagList.addAll(tagList);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_tag;
    }

    @Override
    public void initView() {
        adapter = new SelectTagAdapter(context, tagList);
        lvTag.setAdapter(adapter);
        // The adapter must exist before getData runs, because its callback notifies the adapter.
        getData();
    }

    @OnClick({R.id.tvSave, R.id.tvCancel, R.id.tvNewTag, R.id.tvSaveNewTag})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.tvSave:
                // Only the tags marked in tagList are kept. For example, if tags 3 and 7 are shown
                // and only 7 is ticked, the listener gets one PaperTag with id 7 and that tag's
                // name.
                selectedTagList = new ArrayList<>();
                for (TagInfo tagInfo : tagList) {
                    if (tagInfo.isSelected()) {
                        selectedTagList.add(new PaperTag(tagInfo.getId(), tagInfo.getName()));
                    }
                }
                // With no listener set, Save rebuilds the list but the dialog stays open.
                if (listener != null) {
                    listener.onSelectTag(selectedTagList);
                    this.dismiss();
                }
                break;
            case R.id.tvCancel:
                this.dismiss();
                break;
            case R.id.tvNewTag:
                // Swaps the new-tag link for the input row; a successful saveNewTag swaps them
                // back.
                tvNewTag.setVisibility(View.GONE);
                llNewTag.setVisibility(View.VISIBLE);
                break;
            case R.id.tvSaveNewTag:
                saveNewTag();
                break;
        }
    }

    private void getData() {
        AppHttpClient httpClient = AppHttpClient.getHttpClient(context);
        httpClient.get("/tag/gettag", null, new HttpBaseHandler<List<TagInfo>>(context) {
            @Override
            public BaseResult<List<TagInfo>> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<List<TagInfo>>>() {

                });
            }

            @Override
            public void onSuccess(List<TagInfo> tagInfoList, Header[] headers) {
                // The response replaces the whole shown list, and each tag is marked again against
                // selectedTagList.
                tagList.clear();
                for (TagInfo tagInfo : tagInfoList) {
                    tagList.add(checkTag(tagInfo));
                }
                adapter.notifyDataSetChanged();
                // The empty label shows only when the server returns no tags.
                if (tagList.size() == 0) {
                    tvNoTag.setVisibility(View.VISIBLE);
                } else {
                    tvNoTag.setVisibility(View.GONE);
                }
            }
        });
    }

    private void saveNewTag() {
        String tagName = etNewTag.getText().toString();
        // Empty input shows a toast and sends nothing.
        if (StringUtil.isEmpty(tagName)) {
            CommonUtils.showToast("请输入标签名称");
            return;
        }
        AppHttpClient httpClient = AppHttpClient.getHttpClient(context);
        RequestParams params = new RequestParams();
        params.put("Name", tagName);
        // The reply is parsed as a whole tag list, and the success branch rebuilds tagList from it
        // the same way getData does.
        httpClient.post("/tag/saveTag", params, new HttpBaseHandler<List<TagInfo>>(context) {
            @Override
            public BaseResult<List<TagInfo>> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<List<TagInfo>>>() {

                });
            }

            @Override
            public void onSuccess(List<TagInfo> tagInfoList, Header[] headers) {
                llNewTag.setVisibility(View.GONE);
                tvNewTag.setVisibility(View.VISIBLE);
                etNewTag.setText("");
                tagList.clear();
                for (TagInfo tagInfo : tagInfoList) {
                    tagList.add(checkTag(tagInfo));
                }
                adapter.notifyDataSetChanged();
                if (tagList.size() == 0) {
                    tvNoTag.setVisibility(View.VISIBLE);
                } else {
                    tvNoTag.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * The flag is reset first, so a tag dropped from selectedTagList becomes unmarked. For
     * example, with chosen ids {7}, tag 3 ends false and tag 7 ends true. Returns the same object
     * it was given.
     */
    private TagInfo checkTag(TagInfo tagInfo) {
        tagInfo.setSelected(false);
        for (PaperTag paperTag : selectedTagList) {
            if (paperTag.getTagId() == tagInfo.getId()) {
                tagInfo.setSelected(true);
                break;
            }
        }
        return tagInfo;
    }

    public void setOnSelectTagListener(OnSelectTagListener listener) {
        this.listener = listener;
    }

    /**
     * Null is treated as no chosen tags. The marks are recomputed on the tags already loaded. The
     * adapter is only created in initView, so this must run after that.
     */
    public void setSelectedTagList(List<PaperTag> selectedTagList) {
        if (selectedTagList == null) {
            selectedTagList = new ArrayList<>();
        }
        this.selectedTagList.clear();
        this.selectedTagList.addAll(selectedTagList);
        for (TagInfo tagInfo : this.tagList) {
            checkTag(tagInfo);
        }
        adapter.notifyDataSetChanged();
    }

    public interface OnSelectTagListener {
        public void onSelectTag(List<PaperTag> selectedTagList);
    }
}
