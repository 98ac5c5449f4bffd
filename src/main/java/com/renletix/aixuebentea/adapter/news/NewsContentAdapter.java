/*
 * Lists the paragraphs of a news article being edited. Each row has an image, a plain-text
 * preview, and add and delete icons. Choosing the image, editing the text and adding a paragraph
 * are passed, with the row position, to NewsContentActivity, which the context is cast to.
 * Deleting happens here on the adapter's own list after confirmation. Each callback uses the
 * position captured at bind time; notifyDataSetChanged rebinds the visible rows with fresh
 * positions.
 */
package com.renletix.aixuebentea.adapter.news;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.BaseListAdapter;
import com.renletix.aixuebentea.http.AppHttpClient;
import com.renletix.aixuebentea.model.news.NewsContent;
import com.renletix.aixuebentea.ui.news.NewsContentActivity;
import com.renletix.aixuebentea.utils.ImageViewUtil;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.widget.dialog.DialogLoader;

import java.util.List;

public class NewsContentAdapter extends BaseListAdapter<NewsContent> {
    public NewsContentAdapter(Context context, List<NewsContent> list) {
        super(context, list);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        ContentViewHolder viewHolder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.new_content_item, null);
            viewHolder = new ContentViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ContentViewHolder) convertView.getTag();
        }

        NewsContent newsContent = getItem(position);
        // A non-empty file path is always treated as relative to the resource root. An empty one
        // shows the tjzp placeholder, which also replaces a recycled row's image.
        if (!StringUtil.isEmpty(newsContent.getFilePath())) {
            ImageViewUtil.loadImage(mContext, AppHttpClient.getResourceRootUrl() + newsContent.getFilePath(), viewHolder.imgSrc);
        } else {
            viewHolder.imgSrc.setImageResource(R.drawable.tjzp);
        }

        // HTML tags are stripped for the preview. An empty paragraph sets "", so a recycled row
        // does not show the old text.
        if (StringUtil.isNotEmpty(newsContent.getContent())) {
            viewHolder.tvContent.setText(StringUtil.removeHtmlTag(newsContent.getContent()));
        } else {
            viewHolder.tvContent.setText("");
        }

        // A tap on the image passes this row's position to chooseImage.
        viewHolder.imgSrc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((NewsContentActivity) mContext).chooseImage(position);
            }
        });

        // A tap on the text area passes this row's position to setContent.
        viewHolder.llContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((NewsContentActivity) mContext).setContent(position);
            }
        });

        viewHolder.imgClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogLoader.getInstance().showConfirmDialog(
                        mContext,
                        "确定删除当前段落吗？",
                        mContext.getString(R.string.yes),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                // Removing at position shifts later paragraphs up by one. For
                                // example, deleting position 1 of three moves the old position 2
                                // to 1. notifyDataSetChanged then rebinds the rows, so their
                                // listeners capture the new positions.
                                mListData.remove(position);
                                notifyDataSetChanged();
                            }
                        },
                        mContext.getString(R.string.no),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
            }
        });

        // Passes the tapped view and the index just after this row, for example 1 for the row at
        // 0.
        viewHolder.imgAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((NewsContentActivity) mContext).addNewItem(view, position + 1);
            }
        });

        return convertView;
    }

    /**
     * This holder is an inner, non-static class, unlike the other holders, so each instance also
     * keeps a reference to its adapter.
     */
    public class ContentViewHolder {
        @Bind(R.id.imgAdd)
        ImageView imgAdd;
        @Bind(R.id.imgSrc)
        ImageView imgSrc;
        @Bind(R.id.tvContent)
        TextView tvContent;
        @Bind(R.id.imgClear)
        ImageView imgClear;
        @Bind(R.id.llContent)
        LinearLayout llContent;

        ContentViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }



}
