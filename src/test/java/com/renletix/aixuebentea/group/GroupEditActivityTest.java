/*
 * Walks the group edit screen through a refused save and then a successful one. With only a name
 * set, save shows the missing-subject toast and the screen stays open. After a subject is
 * confirmed in its dialog, save closes the screen and the new group appears in the first page of
 * twenty returned by post.
 */
package com.renletix.aixuebentea.group;

import static com.renletix.aixuebentea.TestSupport.launch;
import static com.renletix.aixuebentea.TestSupport.post;
import static com.renletix.aixuebentea.TestSupport.settle;
import static com.renletix.aixuebentea.TestSupport.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.ui.group.GroupEditActivity;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GroupEditActivityTest {

    @Test
    public void aNewGroupNeedsASubjectAndThenReachesTheStandIn() {
        signIn("teacher");
        GroupEditActivity edit = launch(GroupEditActivity.class);
        ((SuperTextView) edit.findViewById(R.id.stvName)).setCenterEditString("物理兴趣组");
        edit.findViewById(R.id.llSave).performClick();
        settle();
        assertEquals("请设置学科", ShadowToast.getTextOfLatestToast());
        assertFalse(edit.isFinishing());

        edit.findViewById(R.id.stvSubject).performClick();
        settle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        edit.findViewById(R.id.llSave).performClick();
        settle();
        assertTrue(edit.isFinishing());
        // Reads the stored groups back to confirm the save went through.
        assertTrue(post("/Group/GetGroupList", "pageIndex=1&pageSize=20").contains("物理兴趣组"));
    }
}
