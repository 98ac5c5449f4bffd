/*
 * Covers creating an association through its edit form, the checks that refuse an incomplete form,
 * and the notice and activity screens that belong to an association. Forms are filled by setting
 * EditText or SuperTextView fields directly, then the save area is clicked and settle is called,
 * so the request and any toast or finish happen before the assertions run. Results are checked on
 * two sides: the screen's state (finishing, toast text, list rows) and the text that post answers
 * for the matching list call. make is the shared path that creates one association; fill and
 * withText are view helpers.
 */
package com.renletix.aixuebentea.association;

import static com.renletix.aixuebentea.TestSupport.launch;
import static com.renletix.aixuebentea.TestSupport.post;
import static com.renletix.aixuebentea.TestSupport.save;
import static com.renletix.aixuebentea.TestSupport.settle;
import static com.renletix.aixuebentea.TestSupport.signIn;
import static com.renletix.aixuebentea.TestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.model.association.Association;
import com.renletix.aixuebentea.model.association.AssociationNotice;
import com.renletix.aixuebentea.ui.association.AssociationActivityEditActivity;
import com.renletix.aixuebentea.ui.association.AssociationActivityListActivity;
import com.renletix.aixuebentea.ui.association.AssociationEditActivity;
import com.renletix.aixuebentea.ui.association.AssociationNoticeListActivity;
import com.renletix.aixuebentea.ui.association.MyAssociationActivity;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AssociationEditAndNoticeTest {

    @Before
    public void setUp() {
        signIn("teacher");
    }

    /**
     * findViewById answers null for an id missing from the current layout, which makes setText
     * throw NullPointerException; a view of another type throws ClassCastException.
     */
    private static void fill(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Depth-first search from v for the first TextView, buttons included, whose text equals text;
     * children are visited in index order, so an earlier match wins, and null means no view
     * matched.
     */
    private static View withText(View v, String text) {
        // contentEquals compares characters against the CharSequence as it is, so styled text
        // still matches.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = withText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Makes 书法社 on the edit screen, as the teacher does. */
    private static AssociationEditActivity make() {
        AssociationEditActivity edit = launch(AssociationEditActivity.class);
        fill(edit, R.id.etName, "书法社");
        fill(edit, R.id.etUserCount, "30");
        fill(edit, R.id.etPlace, "三楼美术室");
        fill(edit, R.id.etDescribe, "练习毛笔字");
        fill(edit, R.id.etDevice, "毛笔");
        fill(edit, R.id.etConvention, "按时出勤");
        // llSave is the save trigger; settle lets the save request complete so callers can check
        // isFinishing.
        edit.findViewById(R.id.llSave).performClick();
        settle();
        return edit;
    }

    @Test
    public void aNewAssociationReachesTheStandIn() {
        AssociationEditActivity edit = make();
        // The edit screen finishing is the sign that the save went through.
        assertTrue(edit.isFinishing());
        String list = post("/Association/GetAssociationList", "pageIndex=1&pageSize=10");
        assertTrue(list, list.contains("书法社") && list.contains("三楼美术室"));
    }

    @Test
    public void theTeacherLeadsTheAssociationTheyMadeAndSeesItsApplications() {
        make();
        // Takes the id from row 0 of page 1, assuming the association just made lists first.
        long id = JSON.parseObject(post("/Association/GetAssociationList", "pageIndex=1"))
                .getJSONObject("data").getJSONArray("list").getJSONObject(0).getLongValue("id");
        // a student applies from the student app
        save("/Association/SaveApply", "associationId", "" + id, "userId", "102", "describe", "想学书法");
        MyAssociationActivity my = launch(MyAssociationActivity.class);
        // A visible delete control is what this test takes to mean the signed-in teacher leads the
        // association.
        assertEquals(View.VISIBLE, my.findViewById(R.id.tvDelete).getVisibility());
        ListView applies = (ListView) my.findViewById(R.id.listView);
        String row = texts(applies.getAdapter().getView(0, null, applies));
        // The save sent only userId 102 and no name, so this checks that the row shows the name
        // and class that go with that user, in the form name(class).
        assertTrue(row, row.contains("李小红(初一(1)班)"));
        my.findViewById(R.id.tvShowNotice).performClick();
        // tvShowNotice starts the notice list from my itself, so the intent is taken from my's
        // shadow rather than from a host.
        AssociationNoticeListActivity notices = launch(AssociationNoticeListActivity.class, shadowOf(my).getNextStartedActivity());
        // Searching from the decor view finds the publish control even if it sits in a title bar
        // outside the content view.
        assertTrue(withText(notices.getWindow().getDecorView(), "发布公告") != null);
    }

    @Test
    public void aNewAssociationIsTitledNew() {
        AssociationEditActivity edit = launch(AssociationEditActivity.class);
        String shown = texts(edit.getWindow().getDecorView());
        // The title is matched through the string resource, so the test holds whatever the
        // resource's wording is.
        assertTrue(shown, shown.contains(edit.getString(R.string.association_new)));
    }

    @Test
    public void anAssociationWithoutNameOrPlaceIsRefused() {
        AssociationEditActivity edit = launch(AssociationEditActivity.class);
        fill(edit, R.id.etUserCount, "30");
        edit.findViewById(R.id.llSave).performClick();
        settle();
        // With only a user count filled, the name check must fail first, so the toast names the
        // name field.
        assertEquals("请输入选修/社团课名称", ShadowToast.getTextOfLatestToast());
        fill(edit, R.id.etName, "书法社");
        edit.findViewById(R.id.llSave).performClick();
        settle();
        // Once a name is given, the next missing field reported is the place; neither refusal may
        // close the screen.
        assertEquals("请输入地点", ShadowToast.getTextOfLatestToast());
        assertFalse(edit.isFinishing());
    }

    @Test
    public void theLeaderPublishesANoticeAndDeletesIt() {
        Association association = new Association();
        association.setId(1000);
        association.setJobCode(4);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        AssociationNoticeListActivity.actionStart(host, association);
        AssociationNoticeListActivity list = launch(AssociationNoticeListActivity.class, shadowOf(host).getNextStartedActivity());
        // withText answers null if no view carries that text, which would throw
        // NullPointerException here.
        withText(list.getWindow().getDecorView(), "发布公告").performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.clearEditText)).setText("周五停课一次");
        // The publish dialog takes the content in clearEditText and submits on tvSave; settle lets
        // the save and the list refresh finish.
        dialog.findViewById(R.id.tvSave).performClick();
        settle();
        // The new notice must appear both on screen and in the notice list call for id 1000.
        assertTrue(texts(list.findViewById(android.R.id.content)).contains("周五停课一次"));
        assertTrue(post("/Association/GetNoticeList", "associationId=1000").contains("周五停课一次"));

        ListView listView = (ListView) list.findViewById(R.id.listview);
        // Row 0 is read from the same adapter whose item is deleted next, so the time checked
        // belongs to the notice just published.
        String posted = ((TextView) listView.getAdapter().getView(0, null, listView).findViewById(R.id.tvTime)).getText().toString();
        assertTrue(posted, posted.matches("\\d{4}-\\d{2}-\\d{2} .*"));
        // delete is called directly with the adapter's first item instead of going through a
        // gesture; settle then runs the request and the list update.
        list.delete((AssociationNotice) listView.getAdapter().getItem(0));
        settle();
        // Zero rows afterwards works because no other test here uses id 1000, so the list held
        // only this notice.
        assertEquals(0, listView.getAdapter().getCount());
        assertFalse(post("/Association/GetNoticeList", "associationId=1000").contains("周五停课一次"));
    }

    @Test
    public void anActivityReachesTheStandInAndShowsInTheActivityList() {
        Association association = new Association();
        association.setId(1001);
        association.setJobCode(4);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        AssociationActivityListActivity.actionStart(host, association, false);
        // The activity list is opened before the edit screen, so the final count checks that the
        // already open list shows the new activity without being relaunched.
        AssociationActivityListActivity list = launch(AssociationActivityListActivity.class, shadowOf(host).getNextStartedActivity());
        AssociationActivityEditActivity.actionStart(host, association);
        AssociationActivityEditActivity edit = launch(AssociationActivityEditActivity.class, shadowOf(host).getNextStartedActivity());
        ((SuperTextView) edit.findViewById(R.id.stvTitle)).setCenterEditString("书法展");
        ((SuperTextView) edit.findViewById(R.id.stvUserName)).setCenterEditString("李明");
        ((SuperTextView) edit.findViewById(R.id.stvTime)).setRightString("2024-04-01 14:00");
        ((SuperTextView) edit.findViewById(R.id.stvPlace)).setCenterEditString("礼堂");
        ((SuperTextView) edit.findViewById(R.id.stvTargetUser)).setCenterEditString("全体社员");
        // Every field except the notes is set, so the first save must be refused with the notes
        // toast.
        fill(edit, R.id.etActivityPlan, "布展");
        edit.findViewById(R.id.llSave).performClick();
        settle();
        assertEquals("请输入注意事项", ShadowToast.getTextOfLatestToast());
        fill(edit, R.id.etDescribe, "注意安全");
        edit.findViewById(R.id.llSave).performClick();
        settle();
        // With notes filled, the same save now finishes the edit screen.
        assertTrue(edit.isFinishing());
        assertTrue(post("/Association/GetAssociationActivityList", "associationId=1001").contains("书法展"));
        ListView activities = (ListView) list.findViewById(R.id.listview);
        assertEquals(1, activities.getAdapter().getCount());
        // The list row must show the time exactly as it was entered in stvTime, without
        // reformatting.
        assertEquals("2024-04-01 14:00", ((TextView) activities.getAdapter().getView(0, null, activities)
                .findViewById(R.id.tvTime)).getText().toString());
    }
}
