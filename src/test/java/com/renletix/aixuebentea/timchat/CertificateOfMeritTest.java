/*
 * Exercises certificates of merit against the test backend, signed in as a teacher, with a bare
 * host activity from which screens are started. One test saves a certificate directly and opens
 * its detail screen by id; two others save titles and check that the title screen lists them and
 * adds a new one. The compose test picks a student, forwards to the send screen, fills in the
 * organisation and sends. It then hands the send screen's result back to compose and opens the
 * saved certificate's detail. The last test checks that choosing a class in the picker offers only
 * that class's students.
 */
package com.renletix.aixuebentea.timchat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.TestSupport;
import com.renletix.aixuebentea.model.user.User;
import com.renletix.aixuebentea.timchat.chat.CertificateOfMeritActivity;
import com.renletix.aixuebentea.timchat.chat.CertificateOfMeritDetailActivity;
import com.renletix.aixuebentea.timchat.chat.CertificateOfMeritSendActivity;
import com.renletix.aixuebentea.timchat.chat.CertificateOfMeritTitleActivity;
import com.renletix.aixuebentea.timchat.model.CertificateOfMerit;
import com.renletix.aixuebentea.ui.task.SelectUserActivity;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

/** Certificates of merit: a sent certificate shows for its first student; the teacher's own titles list and save. */
@RunWith(RobolectricTestRunner.class)
public class CertificateOfMeritTest {
    /**
     * Created in setUp for each test and used as the origin of every actionStart; the intent each
     * one starts is read back from this host's shadow.
     */
    private Activity host;

    @Before
    public void setUp() {
        TestSupport.signIn("teacher");
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void aCertificateShowsItsTitleForItsFirstStudent() {
        // The indexed key studentId[0] sends one student, id 101; the detail must show that
        // student's name, which this save does not supply.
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
        // getView is called on the adapter directly, so the first row's text is checked without
        // laying the list out.
        assertTrue(TestSupport.texts(list.getAdapter().getView(0, null, list)).contains("劳动之星"));
    }

    @Test
    public void titlesSavedOnTheTitleScreenListAgainOnceEach() {
        TestSupport.save("/tim/saveCertificateOfMeritTitle", "title", "劳动之星");
        CertificateOfMeritTitleActivity.actionStart(host);
        Activity activity = TestSupport.launch(CertificateOfMeritTitleActivity.class, shadowOf(host).getNextStartedActivity());
        // The add button is expected to append an empty row after the saved title; settle lets the
        // list update.
        activity.findViewById(R.id.llAdd).performClick();
        TestSupport.settle();
        ListView list = activity.findViewById(R.id.listView);
        // The list is measured and laid out at 480x800 by hand so getChildAt returns real rows; an
        // unlaid ListView has no children.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        ((EditText) list.getChildAt(1).findViewById(R.id.etTitle)).setText("进步之星");
        activity.findViewById(R.id.tvSave).performClick();
        TestSupport.settle();

        // Reopening the screen loads the titles again, so a count of 2 shows the new title was
        // stored once and the earlier one was not duplicated.
        CertificateOfMeritTitleActivity.actionStart(host);
        Activity again = TestSupport.launch(CertificateOfMeritTitleActivity.class, shadowOf(host).getNextStartedActivity());
        ListView titles = again.findViewById(R.id.listView);
        assertEquals(2, titles.getAdapter().getCount());
        assertTrue(TestSupport.texts(titles.getAdapter().getView(1, null, titles)).contains("进步之星"));
    }

    @Test
    public void aCertificateWithTheSchoolsFirstTitleSentToAPickedStudentIsSavedForThem() {
        CertificateOfMeritActivity compose = TestSupport.launch(CertificateOfMeritActivity.class,
                new Intent(host, CertificateOfMeritActivity.class));
        // The picker that this click starts is never run; its result is delivered by hand below.
        compose.findViewById(R.id.tvSelectUser).performClick();
        Intent pick = shadowOf(compose).getNextStartedActivity();
        ArrayList<User> students = new ArrayList<>();
        User student = new User();
        student.setId(101);
        student.setName("王小明");
        students.add(student);
        // The result carries a list holding one student, id 101, under the BUNDLE key, in the
        // shape the picker's result is read in.
        shadowOf(compose).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra(ConstantsUtil.BUNDLE, students));

        // Receiving the students makes compose start the send screen, and that intent is launched
        // as a real activity.
        Intent toSend = shadowOf(compose).getNextStartedActivity();
        CertificateOfMeritSendActivity send = TestSupport.launch(CertificateOfMeritSendActivity.class, toSend);
        ((SuperTextView) send.findViewById(R.id.stvOrg)).setCenterEditString("实验中学");
        send.findViewById(R.id.tvSend).performClick();
        // Robolectric does not pass results between activities, so the send screen's result code
        // and intent are forwarded to compose by hand.
        shadowOf(compose).receiveResult(toSend, shadowOf(send).getResultCode(), shadowOf(send).getResultIntent());
        TestSupport.settle();

        assertTrue(compose.isFinishing());
        // The saved certificate comes back serialized under BUNDLE in compose's result, and its id
        // opens the detail screen.
        CertificateOfMerit saved = (CertificateOfMerit) shadowOf(compose).getResultIntent().getSerializableExtra(ConstantsUtil.BUNDLE);
        CertificateOfMeritDetailActivity.actionStart(host, saved.getId());
        Activity detail = TestSupport.launch(CertificateOfMeritDetailActivity.class, shadowOf(host).getNextStartedActivity());
        String shown = TestSupport.texts(detail.findViewById(R.id.llCer));
        assertTrue(shown, shown.contains("三好学生") && shown.contains("王小明") && shown.contains("实验中学"));
    }

    @Test
    public void pickingAClassForACertificateOffersItsStudentsOnly() {
        CertificateOfMeritActivity compose = TestSupport.launch(CertificateOfMeritActivity.class,
                new Intent(host, CertificateOfMeritActivity.class));
        compose.findViewById(R.id.tvSelectUser).performClick();
        Activity select = TestSupport.launch(SelectUserActivity.class, shadowOf(compose).getNextStartedActivity());
        ListView groups = select.findViewById(R.id.listView);
        // Groups are matched by text through getView, the first match is clicked, and the loop
        // stops; settle then lets the class's students show in a dialog.
        for (int i = 0; i < groups.getAdapter().getCount(); i++) {
            if (TestSupport.texts(groups.getAdapter().getView(i, null, groups)).contains("初一(1)班")) {
                groups.performItemClick(groups.getAdapter().getView(i, null, groups), i, i);
                break;
            }
        }
        TestSupport.settle();

        String offered = TestSupport.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertTrue(offered, offered.contains("王小明") && offered.contains("李小红") && offered.contains("赵小刚"));
        // Students from other classes must not be offered in that dialog.
        assertFalse(offered, offered.contains("陈小燕") || offered.contains("刘小军"));
    }
}
