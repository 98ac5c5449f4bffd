package com.renletix.aixuebentea.dept;

import static com.renletix.aixuebentea.TestSupport.launch;
import static com.renletix.aixuebentea.TestSupport.save;
import static com.renletix.aixuebentea.TestSupport.signIn;
import static com.renletix.aixuebentea.TestSupport.texts;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.ui.dept.DeptCountActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DeptCountActivityTest {

    @Test
    public void eachClassShowsItsScorePerDeptAndItsTotal() {
        signIn("teacher");
        save("/dept/save", "name", "纪律部", "code", "JLB");
        save("/dept/SaveClassScore", "className", "初一(1)班", "totalScore", "3",
                "deptScoreCountList", "[{\"deptId\":1,\"score\":3}]");
        DeptCountActivity activity = launch(DeptCountActivity.class);
        ListView list = (ListView) activity.findViewById(R.id.listview);
        String row = texts(list.getAdapter().getView(0, null, list));
        assertTrue(row, row.contains("初一(1)班") && row.contains("纪律部") && row.contains("总扣分"));
    }
}
