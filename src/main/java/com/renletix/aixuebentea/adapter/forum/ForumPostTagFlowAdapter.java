/*
 * Supplies removable tag chips to a flow layout. Each tag is inflated into a text label plus an
 * image that, when shown, deletes that tag on click. addTag and clear change the held list and
 * call notifyDataChanged so the layout redraws its chips.
 */
package com.renletix.aixuebentea.adapter.forum;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.model.forum.ForumPostTag;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.ArrayList;
import java.util.List;

public class ForumPostTagFlowAdapter extends TagAdapter<ForumPostTag> {
    /**
     * After construction this is the same list object the caller passed in. Every add, remove and
     * clear here therefore also changes the caller's list.
     */
    private List<ForumPostTag> data = new ArrayList<>();
    private Context context;
    private LayoutInflater inflater;
    /**
     * True by default, so the two-argument constructor shows the delete image; passing false to
     * the other constructor gives read-only tags.
     */
    private boolean showImage = true;
    private int tagType = 0;
    private int maxCount = 0;

    public ForumPostTagFlowAdapter(Context context, List<ForumPostTag> datas) {
        super(datas);
        this.data = datas;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    public ForumPostTagFlowAdapter(Context context, List<ForumPostTag> datas, boolean showImage) {
        super(datas);
        this.data = datas;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.showImage = showImage;
    }

    @Override
    public View getView(FlowLayout parent, int position, final ForumPostTag forumPostTag) {
        TextView text;
        ImageView image;
        // A fresh view is inflated on every call, with no reuse.
        View view = inflater.inflate(R.layout.upload_tag_flow_item, null);
        text = (TextView) view.findViewById(R.id.text);
        image = (ImageView) view.findViewById(R.id.image);
        // 初始化布局内容
        text.setText(forumPostTag.getName());
        if (showImage) {
            image.setVisibility(View.VISIBLE);
        } else {
            image.setVisibility(View.GONE);
        }
        // 内置删除按钮监听
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // List.remove(Object) drops only the first element equal to this tag, so if a tag
                // appears twice, one click removes one copy.
                data.remove(forumPostTag);
                notifyDataChanged();
            }
        });
        return view;
    }

    public void addTag(ForumPostTag forumPostTag) {
        data.add(forumPostTag);
        notifyDataChanged();
    }

    /**
     * Adds all tags in order and redraws once, not once per tag.
     */
    public void addTag(List<ForumPostTag> forumPostTagList) {
        data.addAll(forumPostTagList);
        notifyDataChanged();
    }

    /**
     * Empties the shared list and redraws, leaving no chips.
     */
    public void clear() {
        data.clear();
        notifyDataChanged();
    }
}
