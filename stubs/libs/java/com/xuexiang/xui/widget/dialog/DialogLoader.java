// Stand-in for the XUI UI library (com.xuexiang.xui): small working version written for this app.
package com.xuexiang.xui.widget.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Shows the common dialogs: a confirm dialog, a single-choice list and a context menu.
 */
public class DialogLoader {
    private static final DialogLoader INSTANCE = new DialogLoader();

    public static DialogLoader getInstance() {
        return INSTANCE;
    }

    /**
     * Message with a positive and a negative button; each button calls its listener.
     */
    public Dialog showConfirmDialog(Context context, String content,
                                    String submitText, DialogInterface.OnClickListener submitListener,
                                    String cancelText, DialogInterface.OnClickListener cancelListener) {
        return showConfirmDialog(context, null, content, submitText, submitListener, cancelText, cancelListener);
    }

    /**
     * The same with a title over the message.
     */
    public Dialog showConfirmDialog(Context context, String title, String content,
                                    String submitText, DialogInterface.OnClickListener submitListener,
                                    String cancelText, DialogInterface.OnClickListener cancelListener) {
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(content)
                .setPositiveButton(submitText, submitListener)
                .setNegativeButton(cancelText, cancelListener)
                .create();
        dialog.show();
        return dialog;
    }

    /**
     * Radio list: the item ticked when the positive button is pressed goes to listener as which;
     * the negative button only closes the dialog.
     */
    public Dialog showSingleChoiceDialog(Context context, String title, String[] items, int selectedIndex,
                                         final DialogInterface.OnClickListener listener,
                                         String submitText, String cancelText) {
        final int[] checked = {selectedIndex};
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setSingleChoiceItems(items, selectedIndex, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        checked[0] = which;
                    }
                })
                .setPositiveButton(submitText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (checked[0] >= 0 && listener != null) {
                            listener.onClick(dialog, checked[0]);
                        }
                    }
                })
                .setNegativeButton(cancelText, null)
                .create();
        dialog.show();
        return dialog;
    }

    /**
     * Plain list: tapping an item closes the dialog and hands its index to listener.
     */
    public Dialog showContextMenuDialog(Context context, String title, String[] items,
                                       DialogInterface.OnClickListener listener) {
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setItems(items, listener)
                .create();
        dialog.show();
        return dialog;
    }
}
