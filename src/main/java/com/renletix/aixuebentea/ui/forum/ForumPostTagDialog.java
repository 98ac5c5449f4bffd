/*
 * Dialog that lists tags from the server with checkmarks so the user can pick tags for a post. The
 * constructor copies the caller's current selection. initView sets up the adapter over tagList and
 * starts the fetch. Each fetched TagInfo is marked selected when its id matches a selected tag.
 * Save turns the marked tags into a new ForumPostTag list and hands it to the listener.
 * setSelectedTagList re-marks the already loaded tags when the dialog is reused.
 */
package com.renletix.aixuebentea.ui.forum;

import android.content.Context;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.SelectTagAdapter;
import com.renletix.aixuebentea.dialog.base.BaseDialog;
import com.renletix.aixuebentea.http.AppHttpClient;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.TagInfo;
import com.renletix.aixuebentea.model.forum.ForumPostTag;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class ForumPostTagDialog extends BaseDialog {
    @Bind(R.id.tvSave)
    TextView tvSave;
    @Bind(R.id.tvNoTag)
    TextView tvNoTag;
    @Bind(R.id.lvTag)
    ListView lvTag;
    private SelectTagAdapter adapter;
    /**
     * The dialog's own copy of the selection, replaced on save and in setSelectedTagList, so the
     * caller's list is never held here.
     */
    private List<ForumPostTag> selectedTagList = new ArrayList<>();
    private OnSelectTagListener listener;

    /**
     * Backing list of the adapter. getData refills it in place so the adapter keeps the same
     * reference.
     */
    private List<TagInfo> tagList = new ArrayList<>();

    public ForumPostTagDialog(Context context, List<ForumPostTag> selectedTagList) {
        super(context, true);
        setTitle(R.string.select_tag);
        this.selectedTagList.clear();
        // Copies entries instead of keeping the caller's list, so later changes on either side do
        // not leak across.
        this.selectedTagList.addAll(selectedTagList);
    }

    public interface OnSelectTagListener {
        void onSelectTag(List<ForumPostTag> tagList);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_forum_post_tag;
    }

    @Override
    public void initView() {
        adapter = new SelectTagAdapter(context, tagList);
        lvTag.setAdapter(adapter);
        getData();
    }

    @OnClick({R.id.tvCancel, R.id.tvSave})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.tvCancel:
                dismiss();
                break;
            case R.id.tvSave:
                // Builds a new list from the selected flags on the loaded tags, keeping only id
                // and name.
                selectedTagList = new ArrayList<>();
                for (TagInfo tag : this.tagList) {
                    if (tag.isSelected()) {
                        selectedTagList.add(new ForumPostTag(tag.getId(), tag.getName()));
                    }
                }
                // dismiss is called only inside this branch, so with no listener set, Save leaves
                // the dialog open.
                if (listener != null) {
                    listener.onSelectTag(selectedTagList);
                    dismiss();
                }
                break;
        }
    }

    private void getData() {
        // GET with no parameters. On success the tag list is replaced, each tag is marked against
        // the current selection, and the no-tag text shows only when the result is empty.
        AppHttpClient.getHttpClient(context).get("/ForumPost/getTagList", null,
                new HttpBaseHandler<List<TagInfo>>(context) {
                    @Override
                    public void onSuccess(List<TagInfo> tagList, Header[] headers) {
                        ForumPostTagDialog.this.tagList.clear();
                        for (TagInfo tag : tagList) {
                            ForumPostTagDialog.this.tagList.add(ForumPostTagDialog.this.checkTag(tag));
                        }
                        adapter.notifyDataSetChanged();
                        if (ForumPostTagDialog.this.tagList.size() == 0) {
                            tvNoTag.setVisibility(View.VISIBLE);
                        } else {
                            tvNoTag.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public BaseResult<List<TagInfo>> getBaseResult(String content) {
                        return JSON.parseObject(content, new TypeReference<BaseResult<List<TagInfo>>>() {
                        });
                    }
                });
    }

    /**
     * Clears the flag, then sets it if any selected tag has the same id. With selected ids 2 and
     * 5, tag 5 is marked and tag 4 is not.
     */
    private TagInfo checkTag(TagInfo tag) {
        tag.setSelected(false);
        for (ForumPostTag selectTag : selectedTagList) {
            if (selectTag.getId() == tag.getId()) {
                tag.setSelected(true);
                break;
            }
        }

        return tag;
    }

    public void setOnSelectTagListener(OnSelectTagListener listener) {
        this.listener = listener;
    }

    /**
     * A null argument counts as no selection and clears every checkmark. This uses the adapter
     * created in initView, so the dialog must already have been set up.
     */
    public void setSelectedTagList(List<ForumPostTag> tagList) {
        if (tagList == null) {
            tagList = new ArrayList<>();
        }
        this.selectedTagList = new ArrayList<>(tagList);
        for (TagInfo tag : this.tagList) {
            checkTag(tag);
        }
        adapter.notifyDataSetChanged();
    }
}
