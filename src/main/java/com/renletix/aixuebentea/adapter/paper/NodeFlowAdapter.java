/*
 * Shows a list of TreeData items as removable tags in a flow layout, one inflated view per tag
 * showing the item's title. The same list object is handed to the superclass and kept here. addTag
 * and the delete icon change that list and then call notifyDataChanged to redraw the tags. The
 * second constructor can hide the delete icon, which leaves no way to remove a tag from the view.
 */
package com.renletix.aixuebentea.adapter.paper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.model.TreeData;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.ArrayList;
import java.util.List;

public class NodeFlowAdapter extends TagAdapter<TreeData> {
    private Context context;
    private LayoutInflater inflater;
    private List<TreeData> data = new ArrayList<>();
    private boolean showImage = true;
    private int tagType = 0;
    private int maxCount = 0;

    public NodeFlowAdapter(Context context, List<TreeData> data) {
        super(data);
        this.data = data;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public NodeFlowAdapter(Context context, List<TreeData> data, boolean showImage) {
        super(data);
        this.data = data;
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.showImage = showImage;
    }

    @Override
    public View getView(FlowLayout parent, int position, final TreeData treeData) {
        // A new view is inflated for every tag on each redraw; nothing is recycled.
        View view = inflater.inflate(R.layout.upload_tag_flow_item, null);
        TextView textView = (TextView) view.findViewById(R.id.text);
        ImageView imageView = (ImageView) view.findViewById(R.id.image);
        textView.setText(treeData.getTitle());
        if (showImage) {
            imageView.setVisibility(View.VISIBLE);
        } else {
            imageView.setVisibility(View.GONE);
        }
        // List.remove(Object) removes the first element equal to treeData. With duplicate entries,
        // one tap removes one copy.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                data.remove(treeData);
                notifyDataChanged();
            }
        });
        return view;
    }

    /**
     * There is no duplicate check, so adding an item that is already present shows it twice.
     */
    public void addTag(TreeData treeData) {
        data.add(treeData);
        notifyDataChanged();
    }

    public void addTag(List<TreeData> treeData) {
        data.addAll(treeData);
        notifyDataChanged();
    }
}
