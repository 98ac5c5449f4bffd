package com.renletix.aixuebentea.ui.common;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.renletix.aixuebentea.TestSupport;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Small view helpers for the common-screen tests. */
final class Screens {
    private Screens() {
    }

    /** Starts what the host was just asked to start and waits for its first answers. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T open(Activity host) {
        Intent next = shadowOf(host).getNextStartedActivity();
        try {
            return TestSupport.launch((Class<T>) Class.forName(next.getComponent().getClassName()), next);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Clicks the first view under root that shows exactly this text. */
    static void clickText(View root, String text) {
        View v = find(root, text);
        if (v == null) {
            throw new AssertionError("no view shows " + text);
        }
        v.performClick();
        TestSupport.settle();
    }

    /** Clicks the nearest view holding the text that takes clicks (a list or tree row). */
    static void clickRow(View root, String text) {
        View v = find(root, text);
        while (v != null && !v.hasOnClickListeners()) {
            v = v.getParent() instanceof View ? (View) v.getParent() : null;
        }
        if (v == null) {
            throw new AssertionError("no row shows " + text);
        }
        v.performClick();
        TestSupport.settle();
    }

    private static View find(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Waits (main looper running) until the list shows at least count rows: scans run on threads. */
    static void waitForRows(AdapterView<?> list, int count) {
        long end = System.currentTimeMillis() + 5000;
        while (list.getAdapter().getCount() < count && System.currentTimeMillis() < end) {
            TestSupport.settle();
        }
        TestSupport.settle();
    }

    /** A file of the given size under the device's external storage. */
    static File file(String relative, int size) {
        File f = new File(android.os.Environment.getExternalStorageDirectory(), relative);
        f.getParentFile().mkdirs();
        try {
            FileOutputStream out = new FileOutputStream(f);
            out.write(new byte[size]);
            out.close();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return f;
    }
}
