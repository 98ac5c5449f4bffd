package com.renletix.aixuebentea.ui.user;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.TestSupport;
import com.renletix.aixuebentea.model.resource.ResourceCount;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UserPointActivityTest {

    @Before
    public void setUp() {
        TestSupport.signIn("teacher");
    }

    @Test
    public void showsThePointsTheMineTabHandsIn() {
        ResourceCount count = new ResourceCount();
        count.setTotalPoint(120);
        count.setAvailablePoint(80);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserPointActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, count);
        UserPointActivity activity = TestSupport.launch(UserPointActivity.class, intent);

        assertEquals("120分", ((SuperTextView) activity.findViewById(R.id.stvTotalPoint)).getRightString());
        assertEquals("80分", ((SuperTextView) activity.findViewById(R.id.stvAvailablePoint)).getRightString());
    }
}
