package com.renletix.aixuebentea.classspace;

import static com.renletix.aixuebentea.TestSupport.launch;
import static com.renletix.aixuebentea.TestSupport.save;
import static com.renletix.aixuebentea.TestSupport.signIn;
import static com.renletix.aixuebentea.TestSupport.texts;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.renletix.aixuebentea.model.Group;
import com.renletix.aixuebentea.ui.classspace.ClassSpaceManageActivity;
import com.renletix.aixuebentea.utils.ConstantsUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ClassSpaceManageActivityTest {

    @Before
    public void setUp() {
        signIn("teacher");
    }

    @Test
    public void listShowsTheClassSpaceItemsOfTheClass() {
        save("/classSpace/save", "title", "春游照片", "content", "去公园", "schoolClassId", "31");
        Group group = new Group();
        group.setId(31);
        group.setName("初一(1)班");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ClassSpaceManageActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, group);
        ClassSpaceManageActivity activity = launch(ClassSpaceManageActivity.class, intent);
        String shown = texts(activity.findViewById(android.R.id.content));
        assertTrue(shown, shown.contains("春游照片"));
    }
}
