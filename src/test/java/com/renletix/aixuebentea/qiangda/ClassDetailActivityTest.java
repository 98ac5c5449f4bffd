package com.renletix.aixuebentea.qiangda;

import static com.renletix.aixuebentea.TestSupport.launch;
import static com.renletix.aixuebentea.TestSupport.settle;
import static com.renletix.aixuebentea.TestSupport.signIn;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.ui.qiangda.ClassDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ClassDetailActivityTest {

    @Test
    public void aQuickAnswerStartsAndEndsWithNoAnswersShown() {
        signIn("teacher");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ClassDetailActivity.actionStart(host, 31, "初一(1)班");
        ClassDetailActivity detail = launch(ClassDetailActivity.class, shadowOf(host).getNextStartedActivity());
        TextView tvStartAnswer = (TextView) detail.findViewById(R.id.tvStartAnswer);

        detail.findViewById(R.id.llAnswer).performClick();
        settle();
        assertEquals("抢答开始", ShadowToast.getTextOfLatestToast());
        assertEquals(detail.getString(R.string.class_detail_text3), tvStartAnswer.getText().toString());

        detail.findViewById(R.id.llAnswer).performClick();
        settle();
        assertEquals(detail.getString(R.string.class_detail_text2), tvStartAnswer.getText().toString());
        assertEquals("暂无学生抢答", ShadowToast.getTextOfLatestToast());
    }
}
