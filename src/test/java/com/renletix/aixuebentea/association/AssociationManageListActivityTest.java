/*
 * Checks the association management list a teacher sees: which saved associations its first tab
 * shows, what a row holds, and that tapping a row opens the detail screen with the applied time
 * and state. Records are saved before the activity is launched, so the list's first load already
 * includes them.
 */
package com.renletix.aixuebentea.association;

import static com.renletix.aixuebentea.TestSupport.launch;
import static com.renletix.aixuebentea.TestSupport.save;
import static com.renletix.aixuebentea.TestSupport.signIn;
import static com.renletix.aixuebentea.TestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;
import android.widget.TextView;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.ui.association.AssociationDetailActivity;
import com.renletix.aixuebentea.ui.association.AssociationManageListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AssociationManageListActivityTest {

    @Before
    public void setUp() {
        signIn("teacher");
    }

    @Test
    public void theFirstTabListsTheAssociationsAwaitingReview() {
        // Two associations in different states are saved; the first tab must show only the state 0
        // one, including its applicant's name.
        save("/Association/SaveAssociation", "name", "书法社", "userName", "李明", "state", "0", "stateStr", "未审核");
        save("/Association/SaveAssociation", "name", "围棋社", "state", "1", "stateStr", "已通过");
        AssociationManageListActivity activity = launch(AssociationManageListActivity.class);
        String shown = texts(activity.findViewById(android.R.id.content));
        assertTrue(shown, shown.contains("书法社"));
        assertTrue(shown, shown.contains("李明"));
        assertFalse(shown, shown.contains("围棋社"));
    }

    @Test
    public void anApplicationShowsWhenItWasMadeAndItsState() {
        save("/Association/SaveAssociation", "name", "合唱团", "teacherId", "1");
        AssociationManageListActivity activity = launch(AssociationManageListActivity.class);
        ListView list = (ListView) activity.findViewById(R.id.listview);
        String row = texts(list.getAdapter().getView(0, null, list));
        // A row must show a yyyy-MM-dd date and, later on, the not-yet-reviewed state, although no
        // state was saved; (?s) lets the match run across the row's joined lines.
        assertTrue(row, row.matches("(?s).*\\d{4}-\\d{2}-\\d{2}.*未审核.*"));
        // performItemClick with position 0 and id 0 fires the list's item listener as a tap would,
        // and that listener starts the detail screen from activity.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        AssociationDetailActivity detail = launch(AssociationDetailActivity.class, shadowOf(activity).getNextStartedActivity());
        String applied = ((TextView) detail.findViewById(R.id.tvApplyTime)).getText().toString();
        assertTrue(applied, applied.matches("\\d{4}-\\d{2}-\\d{2} .*"));
        assertEquals("未审核", ((TextView) detail.findViewById(R.id.tvStatus)).getText().toString());
    }
}
