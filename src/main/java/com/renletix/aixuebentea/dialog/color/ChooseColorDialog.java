/*
 * Shows a cancelable dialog with a grid of six fixed color swatches and reports the tapped
 * swatch's color value to a listener the caller supplies. The single static method builds the
 * dialog, inflates the grid and fills one list of color holders, which both the adapter and the
 * click handler read. It then shows the dialog. A tap calls the listener first and only then
 * dismisses the dialog.
 */
package com.renletix.aixuebentea.dialog.color;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.CommonAdapter;
import com.renletix.aixuebentea.adapter.Holder;

import java.util.ArrayList;
import java.util.List;

public class ChooseColorDialog {
    public static void showChooseColorDialog(final Context context,
                                             final OnChooseColorListener listener) {
        // 一、创建Dialog
        final AlertDialog alertDialog = new AlertDialog.Builder(context).create();
        alertDialog.setCancelable(true);

        // 二、为Dialog设置布局
        GridView gridView = (GridView) LayoutInflater.from(context).inflate(R.layout.dialog_color_select_panel, null, false);
        // The adapter and the click handler share this list, so a grid position is also an index
        // into it. Adding a holder here is enough for a new swatch to appear and be selectable.
        final List<ColorPanel> colorPanel = new ArrayList<ColorPanel>();
        colorPanel.add(new ColorPanel(0xFF000000));
        colorPanel.add(new ColorPanel(0xFFFF4444));
        colorPanel.add(new ColorPanel(0xFFFF8800));
        colorPanel.add(new ColorPanel(0xFF00FF00));
        colorPanel.add(new ColorPanel(0xFF0099CC));
        colorPanel.add(new ColorPanel(0xFFAA66CC));
        CommonAdapter<ColorPanel> commonAdapter = new CommonAdapter<ColorPanel>(context, colorPanel, R.layout.item_color_select_panel) {
            @Override
            public void convert(Holder viewHolder, ColorPanel colorPanel) {
                LinearLayout cardView = viewHolder.getView(R.id.card_color_panel);
                // Each cell's background is set to the color value of its holder.
                cardView.setBackgroundColor(colorPanel.getColor());
            }
        };
        gridView.setAdapter(commonAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // The listener is called without a null check, so callers must pass one.
                listener.onChooseColor(colorPanel.get(position).getColor());
                alertDialog.dismiss();
            }
        });
        alertDialog.setView(gridView);

        // 三、显示Dialog
        alertDialog.show();
    }

    public interface OnChooseColorListener {
        public void onChooseColor(int color);
    }
}
