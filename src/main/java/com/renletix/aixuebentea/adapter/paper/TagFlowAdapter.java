/*
 * Supplies tag chips for a flow layout from a list of PaperTag, each showing the tag name and an
 * image that removes the tag when tapped. The constructors keep the list passed in as data and
 * hand the same list object to the base TagAdapter. Removing or adding through data therefore
 * changes the list given at construction, and notifyDataChanged then redraws the layout.
 */
package com.renletix.aixuebentea.adapter.paper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.model.paper.PaperTag;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.ArrayList;
import java.util.List;

public class TagFlowAdapter extends TagAdapter<PaperTag> {
    private LayoutInflater inflater;
    private Context context;
    private List<PaperTag> data = new ArrayList<>();
    /**
     * Decides whether the remove image is visible. The two-argument constructor leaves it true,
     * and the three-argument one sets it from isShowImg.
     */
    private boolean showImage = true;
    private int tagType = 0;
    private int maxCount = 0;


    public TagFlowAdapter(Context context, List<PaperTag> list) {
        super(list);
        this.data = list;
        this.context = context;
        inflater = LayoutInflater.from(context);

    }

    public TagFlowAdapter(Context context, List<PaperTag> list, boolean isShowImg) {
        super(list);
        this.data = list;
        this.context = context;
        inflater = LayoutInflater.from(context);
        showImage = isShowImg;
    }

    @Override
    public View getView(FlowLayout parent, int position, final PaperTag paperTag) {
        // A fresh view is inflated for every tag, and no recycled view is used here.
        View view = inflater.inflate(R.layout.upload_tag_flow_item, null);
        final TextView textView = (TextView) view.findViewById(R.id.text);
        ImageView imageView = (ImageView) view.findViewById(R.id.image);
        textView.setText(paperTag.getTagName());
        if (showImage) {
            imageView.setVisibility(View.VISIBLE);

        } else {
            imageView.setVisibility(View.GONE);
        }
        // Removes this exact tag from data through List.remove(Object), which drops the first
        // equal element, then redraws. The listener is set even when the image is gone, but a gone
        // view receives no taps.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                data.remove(paperTag);
                notifyDataChanged();
            }
        });
        return view;
    }
    /**
     * Appends without a duplicate check, so the same tag can appear twice. Both overloads redraw
     * right after changing data.
     */
    public void addTag(PaperTag paperTag){
        data.add(paperTag);
        notifyDataChanged();
    }
    public void addTag(List<PaperTag> list){
        data.addAll(list);
        notifyDataChanged();
    }


}
