package com.renletix.aixuebentea.offlineexam;

import static com.renletix.aixuebentea.TestSupport.launch;
import static com.renletix.aixuebentea.TestSupport.post;
import static com.renletix.aixuebentea.TestSupport.save;
import static com.renletix.aixuebentea.TestSupport.settle;
import static com.renletix.aixuebentea.TestSupport.signIn;
import static com.renletix.aixuebentea.TestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.model.offlineexam.OfflineExam;
import com.renletix.aixuebentea.ui.offlineexam.OfflineExamAddActivity;
import com.renletix.aixuebentea.ui.offlineexam.OfflineExamListActivity;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class OfflineExamListActivityTest {

    @Before
    public void setUp() {
        signIn("teacher");
    }

    private static String shown(Activity activity) {
        return texts(activity.findViewById(android.R.id.content));
    }

    private static OfflineExamAddActivity edit(OfflineExam exam) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OfflineExamAddActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, exam);
        return launch(OfflineExamAddActivity.class, intent);
    }

    @Test
    public void listShowsTheExamsOfTheStandIn() {
        save("/offlineexam/Save", "name", "第一次月考", "subjectCode", "YW", "subjectName", "语文",
                "examTimeStr", "2024-03-01 08:00");
        OfflineExamListActivity activity = launch(OfflineExamListActivity.class);
        assertTrue(shown(activity), shown(activity).contains("第一次月考"));
        assertTrue(shown(activity), shown(activity).contains("考试时间：2024-03-01 08:00"));
    }

    @Test
    public void editingAnExamReachesTheStandInAndShowsOnReturn() {
        save("/offlineexam/Save", "name", "第一次月考", "subjectCode", "YW", "subjectName", "语文",
                "examTimeStr", "2024-03-01 08:00");
        OfflineExamListActivity list = launch(OfflineExamListActivity.class);
        ListView listView = (ListView) list.findViewById(R.id.listview);
        OfflineExamAddActivity add = edit((OfflineExam) listView.getAdapter().getItem(0));
        ((SuperTextView) add.findViewById(R.id.stvTitle)).setCenterEditString("第二次月考");
        add.findViewById(R.id.llSave).performClick();
        settle();
        assertTrue(add.isFinishing());
        String stored = post("/offlineexam/GetOfflineExamList", "pageIndex=1&pageSize=10");
        assertTrue(stored, stored.contains("第二次月考"));
        assertTrue(shown(list), shown(list).contains("第二次月考"));
    }

    @Test
    public void anExamWithoutNameIsRefused() {
        OfflineExamAddActivity add = edit(null);
        add.findViewById(R.id.llSave).performClick();
        settle();
        assertEquals("请输入名称", ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());
    }
}
