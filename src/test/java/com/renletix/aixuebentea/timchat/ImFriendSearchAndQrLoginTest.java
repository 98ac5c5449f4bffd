/*
 * Covers three screens reached from outside a chat: searching an account code to open a profile,
 * confirming a scanned web login, and opening a student's profile card from a scanned code and
 * evaluating the student. Every test runs under the admin signed in by setUp, except the last,
 * which signs in again as a teacher before it starts. Each one clicks through a screen and then
 * checks the next started intent, a toast, the finishing state or the text of the dialog that
 * opens.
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

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.TestSupport;
import com.renletix.aixuebentea.timchat.contact.FriendProfileActivity;
import com.renletix.aixuebentea.timchat.menu.SearchFriendsActivity;
import com.renletix.aixuebentea.ui.scan.QRLoginActivity;
import com.renletix.aixuebentea.ui.widget.scan.QRCodeHandler;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Finding a schoolmate by code opens their profile; a scanned web login is confirmed; a scanned student's card. */
@RunWith(RobolectricTestRunner.class)
public class ImFriendSearchAndQrLoginTest {

    @Before
    public void setUp() {
        // The admin session is the default; the student-card test replaces it with a teacher
        // session of its own.
        TestSupport.signIn("admin");
    }

    @Test
    public void searchingASchoolmatesCodeOpensTheirProfile() {
        // Launched with no extras, so the search screen starts empty.
        SearchFriendsActivity activity = TestSupport.launch(SearchFriendsActivity.class);

        ((EditText) activity.findViewById(R.id.et_search)).setText("teacher");
        // The search runs on this click, and settle lets its result arrive before the started
        // intent is read.
        activity.findViewById(R.id.re_search).performClick();
        TestSupport.settle();

        // A successful search opens no view of its own; it starts FriendProfileActivity, which the
        // shadow records.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(FriendProfileActivity.class.getName(), next.getComponent().getClassName());
        // The code typed was teacher, yet the profile's IM id is sch1_1, so the search resolves
        // the code to that account.
        assertEquals("sch1_1", ((ChatInfo) next.getSerializableExtra("content")).getId());
    }

    @Test
    public void confirmingAScannedLoginReachesTheServerAndCloses() {
        // The scanned code is passed under ConstantsUtil.BUNDLE, just as the scanner would hand it
        // over.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QRLoginActivity.class)
                .putExtra(ConstantsUtil.BUNDLE, "qr-123");
        QRLoginActivity activity = TestSupport.launch(QRLoginActivity.class, intent);

        // tvLogin confirms the web login; settle lets the reply come back before the toast and the
        // finishing state are checked.
        activity.findViewById(R.id.tvLogin).performClick();
        TestSupport.settle();

        // The login-success toast followed by isFinishing shows the screen closes itself once the
        // server agrees.
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aScannedStudentsCardNamesTheClassAndEvaluatesInTheStudentsGroups() {
        // Signs in as the teacher, replacing the admin session set up before, because the
        // evaluation groups below are the teacher's.
        TestSupport.signIn("teacher");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The text before the bar is a type tag and the rest is the student's IM id; the handler
        // starts the profile screen from the host.
        QRCodeHandler.handler(host, "user|sch1_101");
        FriendProfileActivity card = TestSupport.launch(FriendProfileActivity.class, shadowOf(host).getNextStartedActivity());
        String shown = TestSupport.texts(card.getWindow().getDecorView());
        // Passing shown as the message prints the whole screen text if the check fails.
        assertTrue(shown, shown.contains("初一(1)班") && shown.contains("王小明\nID：sch1_101"));

        // The evaluate button must be visible for this user before it is clicked.
        View evaluate = TestSupport.findText(card.getWindow().getDecorView(), "评价");
        assertTrue(evaluate.isShown());
        evaluate.performClick();
        TestSupport.settle();
        // The dialog that opens lists the groups the student can be evaluated in, each named with
        // its subject in brackets.
        String groups = TestSupport.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertTrue(groups, groups.contains("初一(1)班(数学)") && groups.contains("数学兴趣组(数学)"));
        // A class the student does not belong to must not be offered.
        assertFalse(groups, groups.contains("初一(2)班"));
    }
}
