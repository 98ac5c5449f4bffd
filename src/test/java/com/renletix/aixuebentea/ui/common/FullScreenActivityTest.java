/*
 * Starts the full-screen player from a host with a video whose id is 5 and a place of 12. It runs
 * the started screen through its whole lifecycle and checks that the last broadcast carries the id
 * and the place back. The place passed to actionStart must reach the broadcast unchanged, so 12 in
 * gives 12 out.
 */
package com.renletix.aixuebentea.ui.common;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.renletix.aixuebentea.TestSupport;
import com.renletix.aixuebentea.model.FileInfo;
import com.renletix.aixuebentea.utils.ConstantsUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** The full-screen player hands the video's place back to the small player when it closes. */
@RunWith(RobolectricTestRunner.class)
public class FullScreenActivityTest {

    @Test
    public void closingBroadcastsThePlaceToTheSmallPlayer() {
        TestSupport.signIn("teacher");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        FileInfo video = new FileInfo();
        video.setId(5);
        video.setName("课堂实录.mp4");
        video.setPath("/upload/video/a.mp4");
        FullScreenActivity.actionStart(host, video, 0, new int[]{1, 0, 0}, false, true, 12);
        // The player is built from this exact intent, so it sees the extras that actionStart put
        // in.
        Intent start = shadowOf(host).getNextStartedActivity();

        org.robolectric.android.controller.ActivityController<FullScreenActivity> screen =
                Robolectric.buildActivity(FullScreenActivity.class, start).setup().pause().stop();
        try {
            screen.destroy();
        } catch (NullPointerException e) {
            // the player releases its SurfaceView's Surface last; Robolectric's holder has none
        }

        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        // The last broadcast is the one checked, since closing the screen is the final step.
        Intent back = sent.get(sent.size() - 1);
        assertEquals("com.renletix.aixuebenstu.ACTION_SWITCH_TO_PLAY", back.getAction());
        // The id is read as a long; the default 0 would show the extra is missing.
        assertEquals(5, back.getLongExtra(ConstantsUtil.BUNDLE_VIDEO_ID, 0));
        // The default of -1 keeps a missing extra apart from a real place of 0.
        assertEquals(12, back.getIntExtra(ConstantsUtil.BUNDLE_VIDEO_WATCH_TIME, -1));
    }
}
