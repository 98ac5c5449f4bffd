/*
 * Signs in as a teacher and saves one published and one unpublished paper. It then drives the
 * paper study report screen from a blank host activity and checks that only the published paper is
 * listed, together with its class. Tapping the first row's report link must start the web view
 * screen. That screen's title must be the paper name plus the report suffix, and it must load the
 * overview address built from the resource root and the saved paper's id.
 */
package com.renletix.aixuebentea.studyinfo;

import static com.renletix.aixuebentea.TestSupport.launch;
import static com.renletix.aixuebentea.TestSupport.save;
import static com.renletix.aixuebentea.TestSupport.signIn;
import static com.renletix.aixuebentea.TestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.ListView;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.http.AppHttpClient;
import com.renletix.aixuebentea.ui.common.WebViewActivity;
import com.renletix.aixuebentea.ui.studyinfo.PaperStudyReportActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The study report lists the published papers and opens a paper's report page. */
@RunWith(RobolectricTestRunner.class)
public class PaperStudyReportTest {

    @Test
    public void listsThePublishedPapersAndOpensAPapersReport() {
        signIn("teacher");
        // The returned id is kept because the report address asserted at the end must end with it.
        long id = save("/paper/SaveOrPublish", "name", "期中测验", "isPublish", "true", "subjectName", "数学",
                "groupStuNames", "初一(1)班");
        save("/paper/SaveOrPublish", "name", "草稿测验", "isPublish", "false");
        // A bare activity is built only so that actionStart has a context whose started intents
        // can be read back through its shadow.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        PaperStudyReportActivity.actionStart(host);
        PaperStudyReportActivity activity = launch(PaperStudyReportActivity.class, shadowOf(host).getNextStartedActivity());
        String shown = texts(activity.findViewById(android.R.id.content));
        assertTrue(shown, shown.contains("期中测验") && shown.contains("初一(1)班"));
        // The unpublished draft must be filtered out; passing the whole screen text as the message
        // prints it if either check fails.
        assertFalse(shown, shown.contains("草稿测验"));

        ((ListView) activity.findViewById(R.id.listview)).getChildAt(0).findViewById(R.id.tvReport).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        WebViewActivity report = launch(WebViewActivity.class, next);
        assertTrue(texts(report.getWindow().getDecorView()).contains("期中测验 - 学业报告"));
        assertEquals(AppHttpClient.getResourceRootUrl() + "/Tea/PaperReport/Overview/" + id,
                shadowOf((WebView) report.findViewById(R.id.webView)).getLastLoadedUrl());
    }
}
