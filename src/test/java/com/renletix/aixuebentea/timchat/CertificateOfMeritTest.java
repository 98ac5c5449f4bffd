package com.renletix.aixuebentea.timchat;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ListView;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.TestSupport;
import com.renletix.aixuebentea.timchat.chat.CertificateOfMeritDetailActivity;
import com.renletix.aixuebentea.timchat.chat.CertificateOfMeritTitleActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Certificates of merit: a sent certificate shows for its first student; the teacher's own titles list. */
@RunWith(RobolectricTestRunner.class)
public class CertificateOfMeritTest {
    private Activity host;

    @Before
    public void setUp() {
        TestSupport.signIn("teacher");
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void aCertificateShowsItsTitleForItsFirstStudent() {
        long id = TestSupport.save("/tim/saveCertificateOfMerit", "title", "三好学生", "content", "学习努力",
                "org", "实验中学", "studentId[0]", "101");
        CertificateOfMeritDetailActivity.actionStart(host, id);
        Activity activity = TestSupport.launch(CertificateOfMeritDetailActivity.class, shadowOf(host).getNextStartedActivity());

        String shown = TestSupport.texts(activity.findViewById(R.id.llCer));
        assertTrue(shown, shown.contains("三好学生") && shown.contains("王小明"));
    }

    @Test
    public void theTeachersTitlesShow() {
        TestSupport.save("/tim/saveCertificateOfMeritTitle", "title", "劳动之星");
        CertificateOfMeritTitleActivity.actionStart(host);
        Activity activity = TestSupport.launch(CertificateOfMeritTitleActivity.class, shadowOf(host).getNextStartedActivity());

        ListView list = activity.findViewById(R.id.listView);
        assertTrue(TestSupport.texts(list.getAdapter().getView(0, null, list)).contains("劳动之星"));
    }
}
