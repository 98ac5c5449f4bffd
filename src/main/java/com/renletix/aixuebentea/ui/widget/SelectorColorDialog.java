/*
 * Shows a dialog with no title, holding a grid of eight fixed colour swatches. Tapping a swatch
 * reports its colour to the listener as a six-digit hex string and closes the dialog. The swatch
 * list is filled in the constructor and bound in onCreate through CommonAdapter, whose convert
 * paints each item's card with that colour. The clicked grid position indexes the same list, so
 * list order and grid order always match.
 */
package com.renletix.aixuebentea.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.CommonAdapter;
import com.renletix.aixuebentea.adapter.Holder;
import com.renletix.aixuebentea.dialog.color.ColorPanel;

import java.util.ArrayList;
import java.util.List;

/**
 * 文字颜色选择：点一个色块，把颜色以 "#RRGGBB" 交给 OnColorSelectedListener 后关闭。
 */
public class SelectorColorDialog extends Dialog {

    /**
     * This may be null; a tap then only closes the dialog.
     */
    private OnColorSelectedListener listener;
    private final List<ColorPanel> colorList = new ArrayList<>();

    public interface OnColorSelectedListener {
        void onColorSelected(String color);
    }

    public SelectorColorDialog(Context context, OnColorSelectedListener listener) {
        super(context);
        this.listener = listener;
        colorList.add(new ColorPanel(0xFF000000));
        colorList.add(new ColorPanel(0xFF666666));
        colorList.add(new ColorPanel(0xFFFF4444));
        colorList.add(new ColorPanel(0xFFFF8800));
        colorList.add(new ColorPanel(0xFFFFCC00));
        colorList.add(new ColorPanel(0xFF00C853));
        colorList.add(new ColorPanel(0xFF0099CC));
        colorList.add(new ColorPanel(0xFFAA66CC));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This has to come before setContentView, because the platform rejects window feature
        // requests made after content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        GridView gridView = (GridView) LayoutInflater.from(getContext()).inflate(R.layout.dialog_color_select_panel, null, false);
        gridView.setAdapter(new CommonAdapter<ColorPanel>(getContext(), colorList, R.layout.item_color_select_panel) {
            @Override
            public void convert(Holder viewHolder, ColorPanel colorPanel) {
                LinearLayout cardView = viewHolder.getView(R.id.card_color_panel);
                cardView.setBackgroundColor(colorPanel.getColor());
            }
        });
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (listener != null) {
                    // The mask drops the alpha byte so that %06X prints only the RGB part; for
                    // example, 0xFF0099CC becomes "#0099CC". Smaller values are zero-padded to six
                    // digits.
                    listener.onColorSelected(String.format("#%06X", 0xFFFFFF & colorList.get(position).getColor()));
                }
                dismiss();
            }
        });
        setContentView(gridView);
    }
}
