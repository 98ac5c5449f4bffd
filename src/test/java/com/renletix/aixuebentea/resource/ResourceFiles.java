package com.renletix.aixuebentea.resource;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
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
    private ResourceFiles() {
    }

    static void pickAndUpload(Activity activity, int fileRow) throws Exception {
        activity.findViewById(fileRow).performClick();
        TestSupport.settle();
        tagged(ShadowDialog.getLatestDialog().getWindow().getDecorView(), 0).performClick();
        TestSupport.settle();
        File photo = File.createTempFile("lesson", ".jpg");
        FileOutputStream out = new FileOutputStream(photo);
        out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        out.close();
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(new LocalMedia(photo.getPath(), "image/jpeg"));
        Intent started = shadowOf(activity).getNextStartedActivity();
        System.out.println("DBG started " + started);
        shadowOf(activity).receiveResult(started, Activity.RESULT_OK,
                new Intent().putExtra(PictureConfig.EXTRA_RESULT_SELECTION, picked));
        TestSupport.settle();
        java.lang.reflect.Field fl = activity.getClass().getDeclaredField("resourceFileList"); fl.setAccessible(true);
        System.out.println("DBG list " + fl.get(activity) + " " + org.robolectric.shadows.ShadowToast.shownToastCount() + " " + (ShadowDialog.getLatestDialog() == null ? "" : TestSupport.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView())));
        System.out.println("DBG after " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast() + " " + TestSupport.texts(activity.getWindow().getDecorView()).replace('\n', '|'));
    }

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
