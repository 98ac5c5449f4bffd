/*
 * Signs in as a teacher before each test, seeds papers and folders by posting to the backend
 * through TestSupport.save, then launches the paper screens under Robolectric and checks their
 * lists, dialogs, toasts and started activities. Each test follows the same order: post the data,
 * launch the activity with an Intent from intent(), tap, then call TestSupport.settle so queued
 * work and dialogs have run before the assertions. The helpers click and pick wrap a tap in that
 * settle step; pick also answers the picker activity the tap started, as if the user had chosen
 * one item.
 */
package com.renletix.aixuebentea.ui.paper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.TestSupport;
import com.renletix.aixuebentea.dialog.FolderDialog;
import com.renletix.aixuebentea.model.Group;
import com.renletix.aixuebentea.model.user.User;
import com.renletix.aixuebentea.model.paper.Paper;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;
import com.xuexiang.xui.widget.flowlayout.FlowTagLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

/** The paper list, the school question bank with its question cart, and the paper form's required title. */
@RunWith(RobolectricTestRunner.class)
public class PaperJobsTest {

    @Before
    public void setUp() {
        // Runs before every test, so the posts and the screens in each test act as the teacher
        // account.
        TestSupport.signIn("teacher");
    }

    private static Intent intent(Class<?> cls) {
        // Builds an explicit Intent on the application context; callers add any BUNDLE extra
        // themselves.
        return new Intent(RuntimeEnvironment.getApplication(), cls);
    }

    @Test
    public void paperListShowsThePublishedPapers() {
        // Two papers differ only in isPublish, so the assertions below show that the default list
        // filters on it.
        TestSupport.save("/paper/SaveOrPublish", "name", "期中数学试卷", "isPublish", "true");
        TestSupport.save("/paper/SaveOrPublish", "name", "未发布的草稿", "isPublish", "false");

        // No BUNDLE extra here; the draft test passes 1 under BUNDLE to get the drafts list
        // instead.
        PaperListActivity activity = TestSupport.launch(PaperListActivity.class, intent(PaperListActivity.class));

        // The collected text doubles as the assertion message, so a failure prints everything the
        // list showed.
        String shown = TestSupport.texts(activity.listview);
        assertTrue(shown, shown.contains("期中数学试卷"));
        assertFalse(shown, shown.contains("未发布的草稿"));
        // The app posts isPublish: the paper gets the published row, with its ⋯, marking and statistics.
        View row = activity.listview.getAdapter().getView(0, null, activity.listview);
        // Only the published row layout is expected to carry ivMore, so finding it proves which
        // row type was used.
        assertNotNull(row.findViewById(R.id.ivMore));
    }

    @Test
    public void aCopiedPaperIsADraftUntilItIsPublished() {
        TestSupport.save("/paper/SaveOrPublish", "name", "期中数学试卷", "isPublish", "true");
        PaperListActivity activity = TestSupport.launch(PaperListActivity.class, intent(PaperListActivity.class));

        // Tapping ⋯ opens a popup menu, which Robolectric records as the application's latest
        // popup window.
        activity.listview.getAdapter().getView(0, null, activity.listview).findViewById(R.id.ivMore).performClick();
        ListView menu = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // Matches the item by its text, not by position, so the test does not depend on the menu's
        // order.
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            if (TestSupport.texts(menu.getAdapter().getView(i, null, menu)).contains(activity.getString(R.string.copy))) {
                menu.performItemClick(null, i, i);
            }
        }
        // Lets the copy request finish before the started activity and the counts are read.
        TestSupport.settle();

        // Copying opens the paper form rather than saving in place.
        assertEquals(AddPaperActivity.class.getName(), TestSupport.nextStarted(activity));
        String counts = TestSupport.post("/paper/GetPaperCount", "");
        // Afterwards the original stays published and the copy is unpublished: 1 and 1.
        assertTrue(counts, counts.contains("\"publishCount\":1,\"unPublishCount\":1"));
    }

    @Test
    public void aReopenedDraftKeepsItsFolderAndSubject() {
        // save returns the id the backend assigned; it is used as the paper's folderId below.
        long folder = TestSupport.save("/folder/SaveFolder", "name", "函数");
        long id = TestSupport.save("/paper/SaveOrPublish", "Name", "函数练习", "subjectCode", "02",
                "folderId", String.valueOf(folder), "IsPublish", "false");
        // The paper's id under BUNDLE makes the form load that paper instead of starting blank.
        Intent intent = intent(AddPaperActivity.class).putExtra(ConstantsUtil.BUNDLE, id);
        AddPaperActivity activity = TestSupport.launch(AddPaperActivity.class, intent);

        assertEquals("函数", ((SuperTextView) activity.findViewById(R.id.stvFolder)).getRightString());
        // The draft was saved with subject code 02; the form is expected to show it as 数学.
        assertEquals("数学", ((SuperTextView) activity.findViewById(R.id.stvSubject)).getRightString());
    }

    @Test
    public void aPapersDetailNamesItsAnswerType() {
        // Only the id is set; the detail screen is expected to fetch the rest, including the
        // answer type saved as 1.
        Paper paper = new Paper();
        paper.setId(TestSupport.save("/paper/SaveOrPublish", "Name", "期中数学试卷", "AnswerType", "1", "IsPublish", "true"));
        PaperDetailActivity detail = TestSupport.launch(PaperDetailActivity.class,
                intent(PaperDetailActivity.class).putExtra(ConstantsUtil.BUNDLE, paper));

        assertEquals("图片", ((SuperTextView) detail.findViewById(R.id.stvAnswerType)).getRightString());
    }

    @Test
    public void aSharedPublishedPaperIsListedAmongTheSchoolsSharedPapers() {
        // Both papers are published and have the same subject, so IsShare is the only difference
        // the school list can filter on.
        TestSupport.save("/paper/SaveOrPublish", "Name", "共享的函数试卷", "subjectCode", "02", "IsPublish", "true", "IsShare", "true");
        TestSupport.save("/paper/SaveOrPublish", "Name", "不共享的试卷", "subjectCode", "02", "IsPublish", "true", "IsShare", "false");
        SchoolSharePaperActivity activity = TestSupport.launch(SchoolSharePaperActivity.class, intent(SchoolSharePaperActivity.class));

        String shown = TestSupport.texts(activity.findViewById(R.id.listview));
        assertTrue(shown, shown.contains("共享的函数试卷"));
        assertFalse(shown, shown.contains("不共享的试卷"));
    }

    @Test
    public void schoolBankShowsTheEmptyQuestionCart() {
        SchoolPaperActivity activity = TestSupport.launch(SchoolPaperActivity.class, intent(SchoolPaperActivity.class));

        // A screen with nothing in its question cart still stays open, and the cart count reads 0.
        assertFalse(activity.isFinishing());
        assertEquals("0", ((TextView) activity.findViewById(R.id.tvCount1)).getText().toString());
    }

    @Test
    public void theSchoolBanksFilterTappedAtOnceOffersTheConditionsOnceTheyHaveCome() {
        // Tapped as the screen opens, before the condition lists have come.
        SchoolPaperActivity activity = Robolectric.buildActivity(SchoolPaperActivity.class, intent(SchoolPaperActivity.class)).setup().get();
        // The filter is the title bar's action view, found by its tag because it has no id.
        View filter = TestSupport.find(activity.getWindow().getDecorView(), v -> v.getTag() instanceof TitleBar.Action);
        // This first tap happens before settle, while the condition requests are still pending,
        // and its dialog is closed unused.
        filter.performClick();
        ShadowDialog.getLatestDialog().dismiss();
        // Lets the condition lists arrive before the second tap.
        TestSupport.settle();

        filter.performClick();
        FlowTagLayout types = ShadowDialog.getLatestDialog().findViewById(R.id.flow_type);
        // The dialog opened after the lists arrived offers at least one type.
        assertTrue(types.getAdapter().getCount() > 0);
    }

    @Test
    public void savingAPaperWithoutTitleIsRefused() {
        AddPaperActivity activity = TestSupport.launch(AddPaperActivity.class, intent(AddPaperActivity.class));
        // The form is blank, so saving has no title and is refused with a toast, and the screen
        // stays open.
        activity.findViewById(R.id.llSave).performClick();
        TestSupport.settle();

        assertEquals(activity.getString(R.string.please_input_paper_title), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }

    /**
     * Taps, then settles, so dialogs or requests the tap started exist before the next step.
     */
    private static void click(View view) {
        view.performClick();
        TestSupport.settle();
    }

    @Test
    public void aDraftsRowAndThePapersDetailNameItsSubject() {
        // a draft saved from the paper form: title, subject 数学, folder 我的文件夹
        AddPaperActivity form = TestSupport.launch(AddPaperActivity.class, intent(AddPaperActivity.class));
        ((SuperTextView) form.findViewById(R.id.stvTitle)).setCenterEditString("函数单元测验");
        // Opens the subject list, picks item 1 and confirms; the checks at the end expect it to be
        // 数学.
        click(form.findViewById(R.id.stvSubject));
        AlertDialog subjects = (AlertDialog) ShadowDialog.getLatestDialog();
        shadowOf(subjects).clickOnItem(1);
        click(subjects.getButton(DialogInterface.BUTTON_POSITIVE));
        click(form.findViewById(R.id.stvFolder));
        // Keeps the last FolderDialog among the shown dialogs, since the subject dialog is in that
        // list as well.
        Dialog folders = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            folders = d instanceof FolderDialog ? d : folders;
        }
        // The folder name's text view is not the clickable one, so the walk climbs its parents to
        // the first view that has a click listener.
        View folder = TestSupport.findText(folders.getWindow().getDecorView(), "我的文件夹");
        while (!folder.hasOnClickListeners()) {
            folder = (View) folder.getParent();
        }
        click(folder);
        // tvSave confirms the chosen folder, then llSave saves the form as a draft.
        click(folders.findViewById(R.id.tvSave));
        click(form.findViewById(R.id.llSave));

        // BUNDLE 1 opens the drafts list, where the saved draft is the first row.
        PaperListActivity drafts = TestSupport.launch(PaperListActivity.class, intent(PaperListActivity.class).putExtra(ConstantsUtil.BUNDLE, 1));
        View row = drafts.listview.getAdapter().getView(0, null, drafts.listview);
        assertTrue(TestSupport.texts(row).contains("函数单元测验"));
        // The row shows only the first character of the subject name: 数学 becomes 数.
        assertEquals("数", ((TextView) row.findViewById(R.id.tvSubjectName)).getText().toString());
        Paper paper = new Paper();
        // The id is taken from the row's adapter item, so the detail screen opens the very draft
        // just saved.
        paper.setId(((Paper) drafts.listview.getAdapter().getItem(0)).getId());
        PaperDetailActivity detail = TestSupport.launch(PaperDetailActivity.class,
                intent(PaperDetailActivity.class).putExtra(ConstantsUtil.BUNDLE, paper));
        assertEquals("数学", ((SuperTextView) detail.findViewById(R.id.stvSubject)).getRightString());
    }

    /** Answers the picker the click on the form started with the one item picked. */
    private static void pick(AddPaperActivity form, int id, java.io.Serializable item) {
        // The tap starts a picker activity whose intent the shadow records; it is answered below
        // with RESULT_OK.
        click(form.findViewById(id));
        // The item is wrapped in an ArrayList, the form of result the form reads from BUNDLE.
        ArrayList<java.io.Serializable> picked = new ArrayList<>();
        picked.add(item);
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra(ConstantsUtil.BUNDLE, picked));
        TestSupport.settle();
    }

    @Test
    public void changingThePapersClassDropsTheMarkersPickedForTheOldOne() {
        AddPaperActivity form = TestSupport.launch(AddPaperActivity.class, intent(AddPaperActivity.class));
        // A subject is set first, the same way as in the draft test, before classes and markers
        // are chosen.
        click(form.findViewById(R.id.stvSubject));
        AlertDialog subjects = (AlertDialog) ShadowDialog.getLatestDialog();
        shadowOf(subjects).clickOnItem(1);
        click(subjects.getButton(DialogInterface.BUTTON_POSITIVE));
        Group class1 = new Group();
        class1.setId(31);
        class1.setName("初一(1)班");
        // Class 31 is picked, then marker 3 is picked for it.
        pick(form, R.id.llAddGroup, class1);
        User marker = new User();
        marker.setId(3);
        marker.setName("李老师");
        pick(form, R.id.stvMarkUser, marker);

        // The paper goes to 初一(2)班 instead: the markers picked for 初一(1)班 are gone, so self marking may be chosen.
        Group class2 = new Group();
        class2.setId(32);
        class2.setName("初一(2)班");
        // A second class pick replaces the first; the form is expected to clear the markers chosen
        // for class 31.
        pick(form, R.id.llAddGroup, class2);
        SuperTextView self = form.findViewById(R.id.stvMarkSelf);
        // With the markers gone, checking self marking is expected to stay checked.
        self.setCheckBoxChecked(true);
        TestSupport.settle();

        assertTrue(self.getCheckBoxIsChecked());
        // The check_mark_user toast would mean the form still held a marker and refused self
        // marking.
        assertFalse(form.getString(R.string.check_mark_user).equals(ShadowToast.getTextOfLatestToast()));
    }
}
