/*
 * Walks one sign-in round for an association. A member is saved for association 5 and the sign
 * screen lists them; select-all followed by save records the sign-in; the sign record list must
 * then show that member as signed. Each click is followed by settle, so the selection and the save
 * request finish before the next step reads state.
 */
package com.renletix.aixuebentea.association;

import static com.renletix.aixuebentea.TestSupport.launch;
import static com.renletix.aixuebentea.TestSupport.save;
import static com.renletix.aixuebentea.TestSupport.settle;
import static com.renletix.aixuebentea.TestSupport.signIn;
import static com.renletix.aixuebentea.TestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ListView;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.model.association.Association;
import com.renletix.aixuebentea.ui.association.AssociationSignActivity;
import com.renletix.aixuebentea.ui.association.AssociationSignListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AssociationSignTest {

    @Test
    public void signingInAllMembersReachesTheStandIn() {
        signIn("teacher");
        // The member is saved before the sign screen is launched, so its first load lists them.
        save("/Association/SaveAssociationSingUser", "associationId", "5", "userId", "101", "userName", "王小明");
        Association association = new Association();
        association.setId(5);
        association.setName("书法社");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        AssociationSignActivity.actionStart(host, association);
        AssociationSignActivity sign = launch(AssociationSignActivity.class, shadowOf(host).getNextStartedActivity());
        String rows = texts(sign.findViewById(R.id.listview));
        assertTrue(rows, rows.contains("王小明"));
        // Select-all comes before save so the saved member is part of what gets signed in.
        sign.findViewById(R.id.tvSelectAll).performClick();
        settle();
        sign.findViewById(R.id.tvSave).performClick();
        settle();
        assertEquals("签到成功", ShadowToast.getTextOfLatestToast());
        AssociationSignListActivity.actionStart(host, association);
        ListView records = (ListView) launch(AssociationSignListActivity.class, shadowOf(host).getNextStartedActivity())
                .findViewById(R.id.listview);
        String row = texts(records.getAdapter().getView(0, null, records));
        // The save sent no class, yet the record row must show the name with a class in brackets
        // together with the signed-in state.
        assertTrue(row, row.contains("王小明(初一(1)班)") && row.contains("已签到"));
    }
}
