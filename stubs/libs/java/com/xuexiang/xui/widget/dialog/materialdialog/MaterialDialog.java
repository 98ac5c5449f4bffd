// Stand-in for the XUI UI library (com.xuexiang.xui): small working version written for this app.
package com.xuexiang.xui.widget.dialog.materialdialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

/**
 * A list dialog built by {@link Builder}: a title, single- or multi-choice items and up to two
 * buttons. With a positive button the choice goes to the callback when it is pressed; without
 * one, a single choice goes to the callback as soon as it is tapped.
 */
public class MaterialDialog {
    private final AlertDialog mDialog;

    private MaterialDialog(AlertDialog dialog) {
        mDialog = dialog;
    }

    public void dismiss() {
        mDialog.dismiss();
    }

    public interface ListCallbackSingleChoice {
        /** Return true to accept the choice (the dialog closes). */
        boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text);
    }

    public interface ListCallbackMultiChoice {
        /** Return true to accept the choice (the dialog closes). */
        boolean onSelection(MaterialDialog dialog, Integer[] which, CharSequence[] text);
    }

    public static class Builder {
        private final Context mContext;
        private CharSequence mTitle;
        private CharSequence[] mItems;
        private int mSelectedIndex = -1;
        private Integer[] mSelectedIndices;
        private ListCallbackSingleChoice mSingleCallback;
        private ListCallbackMultiChoice mMultiCallback;
        private CharSequence mPositiveText;
        private CharSequence mNegativeText;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder title(CharSequence title) {
            mTitle = title;
            return this;
        }

        public Builder title(int titleRes) {
            return title(mContext.getText(titleRes));
        }

        public Builder items(CharSequence... items) {
            mItems = items;
            return this;
        }

        public Builder itemsCallbackSingleChoice(int selectedIndex, ListCallbackSingleChoice callback) {
            mSelectedIndex = selectedIndex;
            mSingleCallback = callback;
            mMultiCallback = null;
            return this;
        }

        public Builder itemsCallbackMultiChoice(Integer[] selectedIndices, ListCallbackMultiChoice callback) {
            mSelectedIndices = selectedIndices;
            mMultiCallback = callback;
            mSingleCallback = null;
            return this;
        }

        public Builder positiveText(int textRes) {
            mPositiveText = mContext.getText(textRes);
            return this;
        }

        public Builder negativeText(int textRes) {
            mNegativeText = mContext.getText(textRes);
            return this;
        }

        public MaterialDialog show() {
            final CharSequence[] items = mItems == null ? new CharSequence[0] : mItems;
            AlertDialog.Builder b = new AlertDialog.Builder(mContext).setTitle(mTitle);
            final MaterialDialog[] holder = new MaterialDialog[1];
            final int[] single = {mSelectedIndex};
            final boolean[] multi = new boolean[items.length];
            if (mSelectedIndices != null) {
                for (Integer i : mSelectedIndices) {
                    if (i != null && i >= 0 && i < multi.length) multi[i] = true;
                }
            }
            final boolean hasPositive = mPositiveText != null;
            if (mMultiCallback != null) {
                b.setMultiChoiceItems(items, multi, new DialogInterface.OnMultiChoiceClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                        multi[which] = isChecked;
                    }
                });
            } else if (mSingleCallback != null) {
                b.setSingleChoiceItems(items, mSelectedIndex, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        single[0] = which;
                        if (!hasPositive) {
                            View itemView = ((AlertDialog) dialog).getListView().getChildAt(
                                    which - ((AlertDialog) dialog).getListView().getFirstVisiblePosition());
                            // A false return keeps the dialog open in this stub; the library, with
                            // its default auto-dismiss, closes the dialog on a tap without a
                            // positive button whatever the callback returns.
                            if (mSingleCallback.onSelection(holder[0], itemView, which, items[which])) {
                                dialog.dismiss();
                            }
                        }
                    }
                });
            } else {
                b.setItems(items, null);
            }
            if (hasPositive) {
                // Listener set after show() so that a callback returning false keeps the dialog open.
                b.setPositiveButton(mPositiveText, null);
            }
            if (mNegativeText != null) {
                b.setNegativeButton(mNegativeText, null);
            }
            final AlertDialog dialog = b.create();
            holder[0] = new MaterialDialog(dialog);
            dialog.show();
            if (hasPositive) {
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        boolean close = true;
                        if (mMultiCallback != null) {
                            List<Integer> which = new ArrayList<>();
                            List<CharSequence> texts = new ArrayList<>();
                            for (int i = 0; i < multi.length; i++) {
                                if (multi[i]) {
                                    which.add(i);
                                    texts.add(items[i]);
                                }
                            }
                            close = mMultiCallback.onSelection(holder[0], which.toArray(new Integer[which.size()]),
                                    texts.toArray(new CharSequence[texts.size()]));
                        } else if (mSingleCallback != null && single[0] >= 0 && single[0] < items.length) {
                            ListView list = dialog.getListView();
                            View itemView = list.getChildAt(single[0] - list.getFirstVisiblePosition());
                            close = mSingleCallback.onSelection(holder[0], itemView, single[0], items[single[0]]);
                        }
                        // Here false from either callback keeps the dialog open; in the library,
                        // with its default auto-dismiss, the positive button closes it whatever
                        // the callback returns.
                        if (close) {
                            dialog.dismiss();
                        }
                    }
                });
            }
            return holder[0];
        }
    }
}
