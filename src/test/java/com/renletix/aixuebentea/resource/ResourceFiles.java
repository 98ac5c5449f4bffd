/*
 * Drives the file-attach flow a teacher follows in the UI under Robolectric. A click on a file row
 * shows a dialog, and the view tagged 0 in that dialog is clicked. The picker launch that follows
 * is answered with a freshly written JPEG as the only selection. Each step is followed by
 * TestSupport.settle so that the work a click queues has run before the next lookup.
 */
package com.renletix.aixuebentea.resource;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.renletix.aixuebentea.TestSupport;

import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

/** Attaching a file as a teacher does: the row's upload sheet, "图片", a photo picked from the album. */
final class ResourceFiles {
    /**
     * Holds only static helpers and is never instantiated.
     */
    private ResourceFiles() {
    }

    /**
     * Precondition: a click on fileRow must show a dialog, and a click on the tag-0 view in that
     * dialog must start an activity; otherwise getLatestDialog or getNextStartedActivity yields
     * null.
     */
    static void pickAndUpload(Activity activity, int fileRow) throws Exception {
        activity.findViewById(fileRow).performClick();
        TestSupport.settle();
        // The option is found by tag, not by text; the int 0 is boxed to Integer, so only a view
        // whose tag equals Integer 0 matches.
        tagged(ShadowDialog.getLatestDialog().getWindow().getDecorView(), 0).performClick();
        TestSupport.settle();
        File photo = File.createTempFile("lesson", ".jpg");
        FileOutputStream out = new FileOutputStream(photo);
        // a real JPEG: a picture that can't be decoded crashes the image thread under Robolectric
        Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(new LocalMedia(photo.getPath(), "image/jpeg"));
        // receiveResult hands the activity a RESULT_OK for the intent it just started, carrying
        // one picked item under EXTRA_RESULT_SELECTION.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra(PictureConfig.EXTRA_RESULT_SELECTION, picked));
        TestSupport.settle();
    }

    /**
     * Depth-first search, checking a view before its children and the children in order; returns
     * the first view whose tag equals tag, or null. A view with a null tag simply doesn't match.
     */
    private static View tagged(View v, Object tag) {
        if (tag.equals(v.getTag())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = tagged(((ViewGroup) v).getChildAt(i), tag);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
