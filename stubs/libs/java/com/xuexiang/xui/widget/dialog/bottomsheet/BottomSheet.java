// Stand-in for the XUI UI library (com.xuexiang.xui): small working version written for this app.
package com.xuexiang.xui.widget.dialog.bottomsheet;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A dialog that sits at the bottom of the screen, filled by one of its builders: a grid of icon
 * cells or a list of text rows. A tap goes to the builder's item listener.
 */
public class BottomSheet extends Dialog {

    public BottomSheet(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    void setSheetContent(View content) {
        content.setBackgroundColor(Color.WHITE);
        setContentView(content);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // The sheet just appears at the bottom at full width; the XUI sheet slides up when
            // shown and down when dismissed, which this stub does not do.
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * Icon cells, four to a row.
     */
    public static class BottomGridSheetBuilder {
        private final Context mContext;
        private final List<Object[]> mItems = new ArrayList<>();
        private OnSheetItemClickListener mListener;

        public BottomGridSheetBuilder(Context context) {
            mContext = context;
        }

        /**
         * @param tag  set as the cell's view tag
         * @param line 0 puts the cell on the first block of rows, other values on a second block
         */
        public BottomGridSheetBuilder addItem(int imageRes, CharSequence text, Object tag, int line) {
            mItems.add(new Object[]{imageRes, text, tag, line});
            return this;
        }

        public BottomGridSheetBuilder setOnSheetItemClickListener(OnSheetItemClickListener listener) {
            mListener = listener;
            return this;
        }

        public BottomSheet build() {
            final BottomSheet sheet = new BottomSheet(mContext);
            LinearLayout root = new LinearLayout(mContext);
            root.setOrientation(LinearLayout.VERTICAL);
            for (int line = 0; line < 2; line++) {
                GridLayout grid = new GridLayout(mContext);
                // Cells of one block wrap into rows of four here, while in XUI each block is a
                // single row that scrolls sideways.
                grid.setColumnCount(4);
                for (Object[] item : mItems) {
                    if ((line == 0) != (((Integer) item[3]) == 0)) continue;
                    final BottomSheetItemView cell = new BottomSheetItemView(mContext, null);
                    cell.mIcon.setImageResource((Integer) item[0]);
                    cell.mText.setText((CharSequence) item[1]);
                    cell.setTag(item[2]);
                    cell.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (mListener != null) mListener.onClick(sheet, cell);
                        }
                    });
                    GridLayout.LayoutParams lp = new GridLayout.LayoutParams();
                    lp.width = mContext.getResources().getDisplayMetrics().widthPixels / 4;
                    grid.addView(cell, lp);
                }
                if (grid.getChildCount() > 0) root.addView(grid);
            }
            sheet.setSheetContent(root);
            return sheet;
        }

        public interface OnSheetItemClickListener {
            void onClick(BottomSheet dialog, BottomSheetItemView itemView);
        }
    }

    /**
     * Text rows under an optional title.
     */
    public static class BottomListSheetBuilder {
        private final Context mContext;
        private final List<String> mItems = new ArrayList<>();
        private String mTitle;
        private boolean mIsCenter;
        private OnSheetItemClickListener mListener;

        public BottomListSheetBuilder(Context context) {
            mContext = context;
        }

        public BottomListSheetBuilder setTitle(String title) {
            mTitle = title;
            return this;
        }

        public BottomListSheetBuilder addItem(String text) {
            mItems.add(text);
            return this;
        }

        public BottomListSheetBuilder setIsCenter(boolean isCenter) {
            mIsCenter = isCenter;
            return this;
        }

        public BottomListSheetBuilder setOnSheetItemClickListener(OnSheetItemClickListener listener) {
            mListener = listener;
            return this;
        }

        public BottomSheet build() {
            final BottomSheet sheet = new BottomSheet(mContext);
            float density = mContext.getResources().getDisplayMetrics().density;
            int pad = (int) (14 * density);
            LinearLayout list = new LinearLayout(mContext);
            list.setOrientation(LinearLayout.VERTICAL);
            if (mTitle != null) {
                TextView title = new TextView(mContext);
                title.setText(mTitle);
                title.setTextColor(Color.GRAY);
                title.setGravity(Gravity.CENTER);
                title.setPadding(pad, pad, pad, pad);
                list.addView(title);
            }
            for (int i = 0; i < mItems.size(); i++) {
                final int position = i;
                final String text = mItems.get(i);
                TextView row = new TextView(mContext);
                row.setText(text);
                row.setTextSize(16);
                row.setTextColor(Color.BLACK);
                row.setPadding(pad, pad, pad, pad);
                row.setGravity(mIsCenter ? Gravity.CENTER : Gravity.CENTER_VERTICAL | Gravity.START);
                row.setTag(text);
                row.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mListener != null) mListener.onClick(sheet, v, position, text);
                    }
                });
                list.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            ScrollView scroll = new ScrollView(mContext);
            scroll.addView(list);
            sheet.setSheetContent(scroll);
            return sheet;
        }

        public interface OnSheetItemClickListener {
            void onClick(BottomSheet dialog, View itemView, int position, String tag);
        }
    }
}
