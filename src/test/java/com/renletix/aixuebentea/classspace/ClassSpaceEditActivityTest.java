/*
 * Drives the class-space edit screen under Robolectric, starting it from a bare host activity and
 * turning the recorded intent into the real screen with launch. The first test checks that saving
 * is refused in a fixed order: first for a missing title, then for missing content, while the
 * screen stays open. The second test creates an item from start to finish, then reads it back with
 * post. It reopens that item for editing and checks that the new title replaces the old one rather
 * than adding to it. Each test signs in as "teacher" first and works on class 31.
 */
package com.renletix.aixuebentea.classspace;

import static com.renletix.aixuebentea.TestSupport.launch;
import static com.renletix.aixuebentea.TestSupport.post;
import static com.renletix.aixuebentea.TestSupport.settle;
import static com.renletix.aixuebentea.TestSupport.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.model.Group;
import com.renletix.aixuebentea.model.classspace.ClassSpace;
import com.renletix.aixuebentea.model.news.NewsContent;
import com.renletix.aixuebentea.ui.classspace.ClassSpaceEditActivity;
import com.renletix.aixuebentea.ui.classspace.ClassSpaceManageActivity;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ClassSpaceEditActivityTest {
    /**
     * Bare activity that each test passes to actionStartForResult; its shadow records the intent
     * the edit screen is started with, which launch then builds into the real screen.
     */
    private Activity host;
    private Group group;

    @Before
    public void setUp() {
        signIn("teacher");
        host = Robolectric.buildActivity(Activity.class).setup().get();
        // Id 31 must match the schoolClassId=31 queries below, or the list read back would not
        // hold the saved item.
        group = new Group();
        group.setId(31);
        group.setName("初一(1)班");
    }

    @Test
    public void aNewItemWithoutTitleOrContentIsRefused() {
        ClassSpaceEditActivity.actionStartForResult(host, group, 1);
        ClassSpaceEditActivity edit = launch(ClassSpaceEditActivity.class, shadowOf(host).getNextStartedActivity());
        // Saving with nothing filled in must stop at the title check, so the latest toast asks for
        // a title.
        edit.findViewById(R.id.llSave).performClick();
        settle();
        assertEquals("请输入标题", ShadowToast.getTextOfLatestToast());
        ((SuperTextView) edit.findViewById(R.id.stvTitle)).setCenterEditString("春游照片");
        // With the title now set, the same click gets past the title check and stops at the
        // content check, which shows the two checks run in that order.
        edit.findViewById(R.id.llSave).performClick();
        settle();
        assertEquals("请设置内容", ShadowToast.getTextOfLatestToast());
        // A refused save leaves the screen open instead of finishing with a result.
        assertFalse(edit.isFinishing());
    }

    @Test
    public void anItemMadeWithContentEditsWithItAndSavesItsNewTitle() {
        // the manage screen keeps the categories the edit screen offers
        launch(ClassSpaceManageActivity.class, new Intent(RuntimeEnvironment.getApplication(), ClassSpaceManageActivity.class)
                .putExtra(ConstantsUtil.BUNDLE, group));
        // The three-argument overload opens the screen for a new item, with no existing
        // ClassSpace.
        ClassSpaceEditActivity.actionStartForResult(host, group, 1);
        ClassSpaceEditActivity edit = launch(ClassSpaceEditActivity.class, shadowOf(host).getNextStartedActivity());
        ((SuperTextView) edit.findViewById(R.id.stvTitle)).setCenterEditString("春游照片");
        // The category field opens an AlertDialog, and its positive button accepts whichever
        // category the dialog starts on.
        edit.findViewById(R.id.stvCategory).performClick();
        settle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Tapping the content field starts another screen for a result; the test answers it
        // directly with RESULT_OK and a one-element ArrayList of NewsContent under
        // ConstantsUtil.BUNDLE.
        edit.findViewById(R.id.stvContent).performClick();
        settle();
        NewsContent text = new NewsContent();
        text.setContent("同学们去公园春游");
        shadowOf(edit).receiveResult(shadowOf(edit).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra(ConstantsUtil.BUNDLE, new ArrayList<>(Arrays.asList(text))));
        edit.findViewById(R.id.llSave).performClick();
        settle();
        // The latest toast is the assertion message, so a refused save shows its reason in the
        // failure.
        assertTrue(String.valueOf(ShadowToast.getTextOfLatestToast()), edit.isFinishing());

        // The first entry of data.list for class 31 is taken as the item this test just saved.
        ClassSpace classSpace = JSON.parseObject(post("/classSpace/getClassSpaceList", "schoolClassId=31"))
                .getJSONObject("data").getJSONArray("list").getObject(0, ClassSpace.class);
        // The four-argument overload passes the existing item, so the screen opens in edit mode
        // with its category and content already set; only the title is changed here.
        ClassSpaceEditActivity.actionStartForResult(host, group, classSpace, 1);
        edit = launch(ClassSpaceEditActivity.class, shadowOf(host).getNextStartedActivity());
        ((SuperTextView) edit.findViewById(R.id.stvTitle)).setCenterEditString("秋游照片");
        edit.findViewById(R.id.llSave).performClick();
        settle();
        assertTrue(edit.isFinishing());
        String list = post("/classSpace/getClassSpaceList", "schoolClassId=31");
        // The list must hold the new title and must no longer hold the old one, which shows the
        // save updated the item instead of adding a second one.
        assertTrue(list, list.contains("秋游照片") && !list.contains("春游照片"));
    }
}
