/*
 * Drives the knowledge-point count tree through its views: pick a grade and subject, expand a
 * point, then open its courses or the ranking. Its static helpers find a view by exact text, climb
 * to the clickable row holding it, collect the NumberPicker wheels of a dialog and confirm it.
 * RankMonthPickerTest reuses pick. The tests save a point under parent 51 with two courses and
 * check which rows the tree shows before and after expanding. They also check that ranking asks
 * for a grade and subject first, and that leader mode limits the choices.
 */
package com.renletix.aixuebentea.count;

import static com.renletix.aixuebentea.TestSupport.save;
import static com.renletix.aixuebentea.TestSupport.settle;
import static com.renletix.aixuebentea.TestSupport.signIn;
import static com.renletix.aixuebentea.TestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.TestSupport;
import com.renletix.aixuebentea.ui.count.NodeActivity;
import com.renletix.aixuebentea.ui.count.NodeCourseActivity;
import com.renletix.aixuebentea.ui.count.OrderCountActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** The knowledge-point count tree: pick a grade and subject, expand a point, open its courses. */
@RunWith(RobolectricTestRunner.class)
public class NodeActivityTest {
    private Activity host;

    @Before
    public void setUp() {
        signIn("teacher");
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private NodeActivity open() {
        NodeActivity.actionStart(host);
        return TestSupport.launch(NodeActivity.class, shadowOf(host).getNextStartedActivity());
    }

    /**
     * Depth-first search that returns the first TextView whose text equals the given string
     * exactly, or null when none matches.
     */
    static View find(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The clickable row holding the text. */
    static View row(View root, String text) {
        View v = find(root, text);
        // The text must be found and some ancestor must have a click listener; a missing text
        // leaves v null and the loop throws.
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        return v;
    }

    /**
     * Collects pickers depth first in layout order and does not look inside a NumberPicker, so
     * each wheel is listed once.
     */
    static List<NumberPicker> wheels(View root, List<NumberPicker> out) {
        if (root instanceof NumberPicker) {
            out.add((NumberPicker) root);
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                wheels(((ViewGroup) root).getChildAt(i), out);
            }
        }
        return out;
    }

    /** Taps the title, turns the picker's wheels to the values and confirms. */
    static void pick(Activity activity, String subTitle, int... values) {
        row(activity.getWindow().getDecorView(), subTitle).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        List<NumberPicker> wheels = wheels(dialog.getWindow().getDecorView(), new ArrayList<NumberPicker>());
        // Values go to the wheels in the order found, and wheels beyond the given values keep
        // their current value. Each value is a wheel value, not an index: the month picker takes
        // 2025 and 3.
        for (int i = 0; i < values.length; i++) {
            wheels.get(i).setValue(values[i]);
        }
        // The dialog is confirmed by clicking the view whose text is "确定", and settle runs before
        // the screen is read.
        find(dialog.getWindow().getDecorView(), "确定").performClick();
        settle();
    }

    @Test
    public void theChosenGradeSubjectTreeExpandsAndOpensAPointsCourses() {
        // The returned point id is used as the NodeId of both courses, so the point's course count
        // is 2.
        long point = save("/knowledge/Save", "parentId", "51", "title", "有理数的乘法", "name", "有理数的乘法",
                "gradeCode", "07", "subjectCode", "02");
        // two courses filed under the point, as CourseAddActivity posts them
        save("/course/save", "name", "有理数乘法微课", "SubjectCode", "02", "NodeId", String.valueOf(point), "IsShare", "true");
        save("/course/save", "name", "乘法法则微课", "SubjectCode", "02", "NodeId", String.valueOf(point), "IsShare", "true");
        NodeActivity activity = open();
        View content = activity.findViewById(android.R.id.content);
        // Until a grade and subject are chosen, the screen shows only this prompt.
        assertTrue(texts(content), texts(content).contains("请先选择年级和学科"));

        pick(activity, "选择年级学科", 0, 1); // 初一, 数学
        assertTrue(texts(content), texts(content).contains("初一数学"));
        // Picking 初一 数学 shows that subject's top points, such as 整式的加减. Points of other subjects,
        // such as 阅读, are absent, and the child 有理数的乘法 stays hidden until its parent expands.
        assertTrue(texts(content), texts(content).contains("整式的加减"));
        assertFalse(texts(content), texts(content).contains("阅读"));
        assertFalse(texts(content), texts(content).contains("有理数的乘法"));

        row(content, "有理数").performClick();
        settle();
        assertTrue(texts(content), texts(content).contains("正数和负数"));
        // llCourse inside the point's row holds the course figure; its tvCourse reads "2" for the
        // two courses saved above.
        View course = row(content, "有理数的乘法").findViewById(R.id.llCourse);
        assertEquals("2", ((TextView) course.findViewById(R.id.tvCourse)).getText().toString());
        course.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(NodeCourseActivity.class.getName(), next.getComponent().getClassName());
        // The course screen gets the point's name and id as the string extra "nodeName" and the
        // long extra "nodeId".
        assertEquals("有理数的乘法", next.getStringExtra("nodeName"));
        assertEquals(point, next.getLongExtra("nodeId", 0));
        NodeCourseActivity courses = TestSupport.launch(NodeCourseActivity.class, next);
        ListView list = courses.findViewById(R.id.listview);
        String listed = "";
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            listed += texts(list.getAdapter().getView(i, null, list));
        }
        assertTrue(listed, listed.contains("有理数乘法微课") && listed.contains("乘法法则微课"));

        // a point with no courses opens nothing
        row(content, "正数和负数").findViewById(R.id.llCourse).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void rankingNeedsAGradeAndSubjectFirst() {
        NodeActivity activity = open();
        // The ranking row is found by the string resource's text; before a pick it shows a toast
        // and starts nothing.
        row(activity.getWindow().getDecorView(), activity.getString(R.string.count_order)).performClick();
        assertEquals("请选择年级和学科", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        pick(activity, "选择年级学科", 0, 1);
        row(activity.getWindow().getDecorView(), activity.getString(R.string.count_order)).performClick();
        assertEquals(OrderCountActivity.class.getName(), TestSupport.nextStarted(activity));
    }

    @Test
    public void aLeaderPicksFromTheGradesAndSubjectsTheyLead() {
        // The second argument opens the screen in leader mode, where the second wheel at 0 already
        // gives 数学, while the default mode needed 1.
        NodeActivity.actionStart(host, true);
        NodeActivity activity = TestSupport.launch(NodeActivity.class, shadowOf(host).getNextStartedActivity());
        pick(activity, "选择年级学科", 0, 0); // the teacher leads 初一 数学 only
        View content = activity.findViewById(android.R.id.content);
        assertTrue(texts(content), texts(content).contains("初一数学"));
    }
}
