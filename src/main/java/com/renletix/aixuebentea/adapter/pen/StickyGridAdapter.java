/*
 * Feeds a sticky-header grid. Items come from a flat GridItem list, and headers come from runs of
 * consecutive items that share a section value. getNumHeaders counts those runs, getCountForHeader
 * gives each run's length, and getHeaderView adds up the earlier runs to find the first item,
 * whose time labels the header. Cells take the grid's column width as their height, decode the
 * image file at a quarter of its size, and pass the image path to the send listener when the share
 * icon is tapped. The list is kept by reference and never re-sorted, so its order decides the
 * grouping.
 */
package com.renletix.aixuebentea.adapter.pen;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.model.pen.GridItem;

import java.util.List;

/**
 * 我的图片：按日期分组（GridItem.section）的缩略图网格，每组一个日期标题；分享按钮把图片路径交给
 * IOnSendClickListener
 */
public class StickyGridAdapter extends BaseAdapter implements StickyGridHeadersBaseAdapter {
    /**
     * Order matters: only adjacent items with equal sections share a header.
     */
    private List<GridItem> list;
    private LayoutInflater mInflater;
    /**
     * Read in getView for its current column width.
     */
    private GridView mGridView;
    private IOnSendClickListener onSendClickListener;

    public StickyGridAdapter(Context context, List<GridItem> list, GridView mGridView) {
        this.list = list;
        this.mGridView = mGridView;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public GridItem getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.sticky_grid_item, parent, false);
        }
        ImageView ivPicture = (ImageView) convertView.findViewById(R.id.ivPicture);
        ImageView imgShare = (ImageView) convertView.findViewById(R.id.imgShare);
        final GridItem item = list.get(position);
        // 缩略图边长取网格的列宽，网格还没排版时按原图的四分之一解码
        int size = mGridView.getColumnWidth();
        // Only the height is changed here. A width of zero leaves whatever height the cell already
        // has, which on a recycled cell is the last value set.
        if (size > 0) {
            ivPicture.getLayoutParams().height = size;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 4;
        Bitmap bitmap = BitmapFactory.decodeFile(item.getPath(), options);
        ivPicture.setImageBitmap(bitmap);
        // A new listener is set on each bind and captures this position's item, so a recycled cell
        // sends its current path, not an earlier one.
        imgShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onSendClickListener != null) {
                    onSendClickListener.onSend(item.getPath());
                }
            }
        });
        return convertView;
    }

    /**
     * 连续的同组图片算一个标题
     */
    @Override
    public int getNumHeaders() {
        // Sections [1,1,2,2,2,1] give 3: a new header at index 0, at the switch to 2 and at the
        // switch back to 1.
        int count = 0;
        for (int i = 0; i < list.size(); i++) {
            if (i == 0 || list.get(i).getSection() != list.get(i - 1).getSection()) {
                count++;
            }
        }
        return count;
    }

    @Override
    public int getCountForHeader(int header) {
        // index is the run the loop is currently in; it starts at -1 so the first item moves it to
        // 0.
        int index = -1;
        int count = 0;
        for (int i = 0; i < list.size(); i++) {
            if (i == 0 || list.get(i).getSection() != list.get(i - 1).getSection()) {
                index++;
            }
            if (index == header) {
                count++;
            } else if (index > header) {
                break;
            }
        }
        return count;
    }

    /**
     * position 为标题序号，显示该组的日期
     */
    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.sticky_grid_header, parent, false);
        }
        TextView tvTime = (TextView) convertView.findViewById(R.id.tvTime);
        // Adds up the earlier run lengths to reach the run's first item: for header 2 in the
        // example above, 2 + 3 = 5. Each earlier header costs a call to getCountForHeader, and
        // each call scans the list.
        int first = 0;
        for (int i = 0; i < position; i++) {
            first += getCountForHeader(i);
        }
        // A header index past the last run makes first equal to the list size and gives an empty
        // label.
        tvTime.setText(first < list.size() ? list.get(first).getTime() : "");
        return convertView;
    }

    public void setOnSendClickListener(IOnSendClickListener onSendClickListener) {
        this.onSendClickListener = onSendClickListener;
    }

    /**
     * 点分享时收到图片路径
     */
    public interface IOnSendClickListener {
        void onSend(String imgPath);
    }
}
