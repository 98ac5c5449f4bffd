/*
 * Drives the teacher's association review screens under Robolectric. Records are written with save
 * and read back with post, and each screen is started by its actionStart from a plain host
 * activity, whose next started intent is then launched. Each test checks what the screen shows
 * after a click and also what a later detail or list call returns, so a pass or reject must change
 * the data those calls read, not only the views. confirm taps the latest dialog's positive button,
 * so it must follow the click that opens that dialog.
 */
package com.renletix.aixuebentea.association;

import static com.renletix.aixuebentea.TestSupport.launch;
import static com.renletix.aixuebentea.TestSupport.post;
import static com.renletix.aixuebentea.TestSupport.save;
import static com.renletix.aixuebentea.TestSupport.settle;
import static com.renletix.aixuebentea.TestSupport.signIn;
import static com.renletix.aixuebentea.TestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.app.AlertDialog;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.model.association.Association;
import com.renletix.aixuebentea.model.association.AssociationApply;
import com.renletix.aixuebentea.ui.association.AssociationDetailActivity;
import com.renletix.aixuebentea.ui.association.AssociationListActivity;
import com.renletix.aixuebentea.ui.association.AssociationMemberApplyDetailActivity;
import com.renletix.aixuebentea.ui.association.AssociationSignActivity;
import com.renletix.aixuebentea.ui.association.MyAssociationActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AssociationApprovalTest {
    /**
     * A bare activity built for each test; it only acts as the caller of actionStart, so
     * shadowOf(host).getNextStartedActivity() can pick up the intent that call fired.
     */
    private Activity host;
    /**
     * Holds only the name set in setUp plus the id each test assigns; it is what actionStart
     * receives, so its id must match a saved record before a screen is launched.
     */
    private Association association;

    @Before
    public void setUp() {
        // Signing in before the host is built makes every screen launched later act as the teacher
        // account.
        signIn("teacher");
        host = Robolectric.buildActivity(Activity.class).setup().get();
        association = new Association();
        association.setName("书法社");
    }

    /**
     * Casts the latest dialog to android.app.AlertDialog, so it throws ClassCastException if
     * another dialog type is showing. getLatestDialog answers null if no dialog was shown. settle
     * then lets the request that the click triggers finish before the caller asserts.
     */
    private static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
    }

    @Test
    public void passingAnAssociationHidesTheAuditPanelAndReachesTheStandIn() {
        save("/Association/SaveAssociation", "name", "书法社", "state", "0");
        // The save's return value is unused here, so the id is read from row 0 of page 1; this
        // relies on the new association listing first.
        association.setId(JSON.parseObject(post("/Association/GetAssociationList", "pageIndex=1"))
                .getJSONObject("data").getJSONArray("list").getJSONObject(0).getLongValue("id"));
        // The audit panel assertion that follows expects this launch, with true as the last
        // argument, to show llAudit.
        AssociationDetailActivity.actionStart(host, association, true);
        AssociationDetailActivity detail = launch(AssociationDetailActivity.class, shadowOf(host).getNextStartedActivity());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.llAudit).getVisibility());
        detail.findViewById(R.id.tvPass).performClick();
        // Passing goes through a confirmation dialog; the panel hides and the state changes only
        // after its positive button is tapped.
        confirm();
        assertEquals(View.GONE, detail.findViewById(R.id.llAudit).getVisibility());
        String audited = ((TextView) detail.findViewById(R.id.tvAuditMessage)).getText().toString();
        // The audit message must start with the signed-in teacher's display name, a space and a
        // yyyy-MM-dd date, followed by anything.
        assertTrue(audited, audited.matches("张老师 \\d{4}-\\d{2}-\\d{2} .*"));
        String saved = post("/Association/GetAssociationDetail", "id=" + association.getId());
        // (?s) lets .* span newlines, the optional quote accepts the state as a number or a
        // string, and \b stops a value such as 10 from matching 1.
        assertTrue(saved, saved.matches("(?s).*\"state\":\"?1\\b.*"));
        ListView open = (ListView) launch(AssociationListActivity.class).findViewById(R.id.listview);
        // getView is given no recycled view, so the adapter builds row 0 fresh; its time column
        // must now hold a date.
        String approved = ((TextView) open.getAdapter().getView(0, null, open).findViewById(R.id.tvTime)).getText().toString();
        assertTrue(approved, approved.matches("\\d{4}-\\d{2}-\\d{2} .*"));
    }

    @Test
    public void anAssociationNamesItsTeacher() {
        // Only a teacher id is saved; both the detail screen and the my-association screen must
        // resolve it to the same teacher display name.
        save("/Association/SaveAssociation", "name", "书法社", "teacherId", "1");
        association.setId(JSON.parseObject(post("/Association/GetAssociationList", "pageIndex=1"))
                .getJSONObject("data").getJSONArray("list").getJSONObject(0).getLongValue("id"));
        AssociationDetailActivity.actionStart(host, association, false);
        AssociationDetailActivity detail = launch(AssociationDetailActivity.class, shadowOf(host).getNextStartedActivity());
        assertEquals("张老师", ((TextView) detail.findViewById(R.id.tvTeacher)).getText().toString());
        MyAssociationActivity.actionStart(host);
        MyAssociationActivity mine = launch(MyAssociationActivity.class, shadowOf(host).getNextStartedActivity());
        assertEquals("张老师", ((TextView) mine.findViewById(R.id.tvTeacher)).getText().toString());
    }

    @Test
    public void passingAMemberApplicationClosesItAndReachesTheStandIn() {
        AssociationApply apply = new AssociationApply();
        association.setId(8);
        // save answers the new apply's id, which is used directly rather than looked up in a list;
        // state 0 leaves the application open for review.
        apply.setId(save("/Association/SaveApply", "associationId", "8", "userId", "102", "userName", "李明", "state", "0"));
        apply.setUserName("李明");
        AssociationMemberApplyDetailActivity.actionStart(host, association, apply);
        AssociationMemberApplyDetailActivity detail = launch(AssociationMemberApplyDetailActivity.class, shadowOf(host).getNextStartedActivity());
        detail.findViewById(R.id.tvPass).performClick();
        // Passing a member application needs no dialog: settle alone must run the request and
        // finish the screen.
        settle();
        assertTrue(detail.isFinishing());
        String saved = post("/Association/GetApplyDetail", "id=" + apply.getId());
        assertTrue(saved, saved.matches("(?s).*\"state\":\"?1\\b.*"));
        AssociationApply rejected = new AssociationApply();
        rejected.setId(save("/Association/SaveApply", "associationId", "8", "userId", "103", "userName", "赵小刚", "state", "0"));
        AssociationMemberApplyDetailActivity.actionStart(host, association, rejected);
        // Rejecting, unlike passing here, asks for confirmation first, so confirm must follow this
        // click.
        launch(AssociationMemberApplyDetailActivity.class, shadowOf(host).getNextStartedActivity()).findViewById(R.id.tvNotPass).performClick();
        confirm();
        AssociationSignActivity.actionStart(host, association);
        ListView members = (ListView) launch(AssociationSignActivity.class, shadowOf(host).getNextStartedActivity()).findViewById(R.id.listview);
        // After one pass and one reject, the member list must hold exactly one row, so the
        // rejected applicant must not have been added.
        assertEquals(1, members.getAdapter().getCount());
        assertTrue(texts(members), texts(members).contains("李小红"));
    }
}
