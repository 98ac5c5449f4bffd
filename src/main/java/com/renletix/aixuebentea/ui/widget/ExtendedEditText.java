/*
 * Records every watcher added through addTextChangedListener in a list of its own, alongside the
 * EditText's, so clearTextChangedListeners can remove them all at once.
 */
package com.renletix.aixuebentea.ui.widget;

import android.content.Context;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;

/**
 * An EditText that remembers its text watchers so a recycled list row can drop the previous
 * row's watcher before it is bound again.
 */
public class ExtendedEditText extends EditText {
    /**
     * Created on the first add; null means no watcher has been added through this class yet.
     */
    private List<TextWatcher> mListeners = null;

    public ExtendedEditText(Context context) {
        super(context);
    }

    public ExtendedEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExtendedEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void addTextChangedListener(TextWatcher watcher) {
        if (mListeners == null) {
            mListeners = new ArrayList<>();
        }
        // Each add is recorded, so adding the same watcher twice leaves two entries, and one
        // remove takes out one of them.
        mListeners.add(watcher);
        super.addTextChangedListener(watcher);
    }

    @Override
    public void removeTextChangedListener(TextWatcher watcher) {
        if (mListeners != null) {
            mListeners.remove(watcher);
        }
        super.removeTextChangedListener(watcher);
    }

    public void clearTextChangedListeners() {
        if (mListeners != null) {
            for (TextWatcher watcher : mListeners) {
                // Calls super directly because the overridden remove would also delete from
                // mListeners while this loop walks it, which throws
                // ConcurrentModificationException.
                super.removeTextChangedListener(watcher);
            }
            mListeners.clear();
        }
    }
}
