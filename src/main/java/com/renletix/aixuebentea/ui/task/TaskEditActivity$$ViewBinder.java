/*
 * Binds TaskEditActivity's layout to its fields and click handling. bind looks up each required
 * view by id in source and stores it in the matching field of target. For clickable ids it also
 * attaches a debouncing listener that passes the clicked View to target.onClick. A few ids only
 * get a listener and are never stored. unbind nulls every stored field, so it must follow bind; it
 * does not remove the listeners set on the views.
 */
package com.renletix.aixuebentea.ui.task;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebentea.R;

/**
 * T is bounded by TaskEditActivity so a subclass can be bound too. Fields are assigned directly on
 * target, so each bound field in the activity must be visible from this package and cannot be
 * private.
 */
public class TaskEditActivity$$ViewBinder<T extends TaskEditActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local holds the view from each lookup until its field is assigned and, where needed, its
    // listener is attached; each pair of lookup and cast reuses it.
    View view;
    // Finder's required lookup fails with an exception if the id is not in source. The description
    // string names the field or method in that error, so a layout without any of these ids cannot
    // be bound.
    view = finder.findRequiredView(source, R.id.stvTitle, "field 'stvTitle'");
    // castView converts the found View to the declared type of the field. A layout whose view at
    // this id has another type fails here, and the description names the field.
    target.stvTitle = finder.castView(view, R.id.stvTitle, "field 'stvTitle'");
    view = finder.findRequiredView(source, R.id.stvSubject, "field 'stvSubject' and method 'onClick'");
    target.stvSubject = finder.castView(view, R.id.stvSubject, "field 'stvSubject'");
    // ButterKnife's debouncing listener drops a click that arrives while an earlier click from any
    // such listener is still pending in the same frame. Fast double taps therefore reach onClick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every handler here forwards to the same target.onClick. The real dispatch happens there
        // by switching on the view id, so adding a clickable id needs a new case in that switch as
        // well.
        target.onClick(p0);
      }
    });
    // The folder row is stored and clickable. onClick opens a folder dialog for it, and the folder
    // chosen is later sent as folderId on save.
    view = finder.findRequiredView(source, R.id.stvFolder, "field 'stvFolder' and method 'onClick'");
    target.stvFolder = finder.castView(view, R.id.stvFolder, "field 'stvFolder'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The tag flow layout is only stored. Its contents come from an adapter set in initTagAdapter,
    // not from clicks.
    view = finder.findRequiredView(source, R.id.tfTag, "field 'tfTag'");
    target.tfTag = finder.castView(view, R.id.tfTag, "field 'tfTag'");
    view = finder.findRequiredView(source, R.id.stvCourse, "field 'stvCourse' and method 'onClick'");
    target.stvCourse = finder.castView(view, R.id.stvCourse, "field 'stvCourse'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.stvResource, "field 'stvResource' and method 'onClick'");
    target.stvResource = finder.castView(view, R.id.stvResource, "field 'stvResource'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.stvExam, "field 'stvExam' and method 'onClick'");
    target.stvExam = finder.castView(view, R.id.stvExam, "field 'stvExam'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The start and end time rows are clickable. Their right-hand icons get a separate listener
    // that the activity attaches in initRightClick, not here.
    view = finder.findRequiredView(source, R.id.stvStartTime, "field 'stvStartTime' and method 'onClick'");
    target.stvStartTime = finder.castView(view, R.id.stvStartTime, "field 'stvStartTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.stvEndTime, "field 'stvEndTime' and method 'onClick'");
    target.stvEndTime = finder.castView(view, R.id.stvEndTime, "field 'stvEndTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The agent switch row is bound without a click listener. The activity adds a checked-change
    // listener to it in setAgentSwitch.
    view = finder.findRequiredView(source, R.id.stvAgent, "field 'stvAgent'");
    target.stvAgent = finder.castView(view, R.id.stvAgent, "field 'stvAgent'");
    view = finder.findRequiredView(source, R.id.stvMyGroup, "field 'stvMyGroup'");
    target.stvMyGroup = finder.castView(view, R.id.stvMyGroup, "field 'stvMyGroup'");
    // The teacher row opens teacher group selection through onClick. llTea, bound next, is the
    // panel the agent switch shows or hides.
    view = finder.findRequiredView(source, R.id.stvTea, "field 'stvTea' and method 'onClick'");
    target.stvTea = finder.castView(view, R.id.stvTea, "field 'stvTea'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llTea, "field 'llTea'");
    target.llTea = finder.castView(view, R.id.llTea, "field 'llTea'");
    view = finder.findRequiredView(source, R.id.ftlTeaGroup, "field 'ftlTeaGroup'");
    target.ftlTeaGroup = finder.castView(view, R.id.ftlTeaGroup, "field 'ftlTeaGroup'");
    view = finder.findRequiredView(source, R.id.llChooseGroupStu, "field 'llChooseGroupStu'");
    target.llChooseGroupStu = finder.castView(view, R.id.llChooseGroupStu, "field 'llChooseGroupStu'");
    // tvGroup and tvStudent act as a two-way toggle. onClick makes sure that only one of llGroup
    // and llStudent is visible at a time.
    view = finder.findRequiredView(source, R.id.tvGroup, "field 'tvGroup' and method 'onClick'");
    target.tvGroup = finder.castView(view, R.id.tvGroup, "field 'tvGroup'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvStudent, "field 'tvStudent' and method 'onClick'");
    target.tvStudent = finder.castView(view, R.id.tvStudent, "field 'tvStudent'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llGroup, "field 'llGroup'");
    target.llGroup = finder.castView(view, R.id.llGroup, "field 'llGroup'");
    view = finder.findRequiredView(source, R.id.llStudent, "field 'llStudent'");
    target.llStudent = finder.castView(view, R.id.llStudent, "field 'llStudent'");
    view = finder.findRequiredView(source, R.id.ftlCourse, "field 'ftlCourse'");
    target.ftlCourse = finder.castView(view, R.id.ftlCourse, "field 'ftlCourse'");
    view = finder.findRequiredView(source, R.id.ftlResource, "field 'ftlResource'");
    target.ftlResource = finder.castView(view, R.id.ftlResource, "field 'ftlResource'");
    view = finder.findRequiredView(source, R.id.ftlEbook, "field 'ftlEbook'");
    target.ftlEbook = finder.castView(view, R.id.ftlEbook, "field 'ftlEbook'");
    view = finder.findRequiredView(source, R.id.ftlGroup, "field 'ftlGroup'");
    target.ftlGroup = finder.castView(view, R.id.ftlGroup, "field 'ftlGroup'");
    view = finder.findRequiredView(source, R.id.ftlUser, "field 'ftlUser'");
    target.ftlUser = finder.castView(view, R.id.ftlUser, "field 'ftlUser'");
    // The multiple-time switch is only stored. The activity attaches its checked-change listener
    // and also controls its visibility from setGroup.
    view = finder.findRequiredView(source, R.id.stvMultipleTime, "field 'stvMultipleTime'");
    target.stvMultipleTime = finder.castView(view, R.id.stvMultipleTime, "field 'stvMultipleTime'");
    view = finder.findRequiredView(source, R.id.llMultiple, "field 'llMultiple'");
    target.llMultiple = finder.castView(view, R.id.llMultiple, "field 'llMultiple'");
    view = finder.findRequiredView(source, R.id.llTime, "field 'llTime'");
    target.llTime = finder.castView(view, R.id.llTime, "field 'llTime'");
    // Save and publish both go through onClick, which sets the publish flag before calling the
    // same save routine.
    view = finder.findRequiredView(source, R.id.llSave, "field 'llSave' and method 'onClick'");
    target.llSave = finder.castView(view, R.id.llSave, "field 'llSave'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llPublish, "field 'llPublish' and method 'onClick'");
    target.llPublish = finder.castView(view, R.id.llPublish, "field 'llPublish'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // llContent and llExam are the containers the activity shows or hides around its content
    // fragments.
    view = finder.findRequiredView(source, R.id.llContent, "field 'llContent'");
    target.llContent = finder.castView(view, R.id.llContent, "field 'llContent'");
    view = finder.findRequiredView(source, R.id.llExam, "field 'llExam'");
    target.llExam = finder.castView(view, R.id.llExam, "field 'llExam'");
    view = finder.findRequiredView(source, R.id.stvIsSendMsg, "field 'stvIsSendMsg'");
    target.stvIsSendMsg = finder.castView(view, R.id.stvIsSendMsg, "field 'stvIsSendMsg'");
    view = finder.findRequiredView(source, R.id.stvShare, "field 'stvShare'");
    target.stvShare = finder.castView(view, R.id.stvShare, "field 'stvShare'");
    view = finder.findRequiredView(source, R.id.stvNoPoint, "field 'stvNoPoint'");
    target.stvNoPoint = finder.castView(view, R.id.stvNoPoint, "field 'stvNoPoint'");
    // tfNode holds the chosen nodes and tfSchedule the chosen schedules. Both get adapters that
    // read the activity's selection lists.
    view = finder.findRequiredView(source, R.id.tfNode, "field 'tfNode'");
    target.tfNode = finder.castView(view, R.id.tfNode, "field 'tfNode'");
    view = finder.findRequiredView(source, R.id.stvNode, "field 'stvNode' and method 'onClick'");
    target.stvNode = finder.castView(view, R.id.stvNode, "field 'stvNode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tfSchedule, "field 'tfSchedule'");
    target.tfSchedule = finder.castView(view, R.id.tfSchedule, "field 'tfSchedule'");
    // The step labels, tick images and section containers bound from here are read by
    // setStepStatus and by the scroll handlers for the rlStep ids.
    view = finder.findRequiredView(source, R.id.tvStep1, "field 'tvStep1'");
    target.tvStep1 = finder.castView(view, R.id.tvStep1, "field 'tvStep1'");
    view = finder.findRequiredView(source, R.id.tvStep2, "field 'tvStep2'");
    target.tvStep2 = finder.castView(view, R.id.tvStep2, "field 'tvStep2'");
    view = finder.findRequiredView(source, R.id.tvStep3, "field 'tvStep3'");
    target.tvStep3 = finder.castView(view, R.id.tvStep3, "field 'tvStep3'");
    view = finder.findRequiredView(source, R.id.imgStep1, "field 'imgStep1'");
    target.imgStep1 = finder.castView(view, R.id.imgStep1, "field 'imgStep1'");
    view = finder.findRequiredView(source, R.id.imgStep2, "field 'imgStep2'");
    target.imgStep2 = finder.castView(view, R.id.imgStep2, "field 'imgStep2'");
    view = finder.findRequiredView(source, R.id.imgStep3, "field 'imgStep3'");
    target.imgStep3 = finder.castView(view, R.id.imgStep3, "field 'imgStep3'");
    view = finder.findRequiredView(source, R.id.llStep1, "field 'llStep1'");
    target.llStep1 = finder.castView(view, R.id.llStep1, "field 'llStep1'");
    view = finder.findRequiredView(source, R.id.llStep2, "field 'llStep2'");
    target.llStep2 = finder.castView(view, R.id.llStep2, "field 'llStep2'");
    view = finder.findRequiredView(source, R.id.llStep3, "field 'llStep3'");
    target.llStep3 = finder.castView(view, R.id.llStep3, "field 'llStep3'");
    // The scroll view is scrolled by the activity so that a step's section comes to the top.
    view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scrollView, "field 'scrollView'");
    // From here on, the ids only get a click listener and no field, so unbind has nothing to clear
    // for them.
    view = finder.findRequiredView(source, R.id.stvTag, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.stvEbook, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvDefaultGroup, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llAddGroup, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.stvStu, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.stvTaskContent, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The two import rows start child selection screens through onClick. Their results arrive in
    // onActivityResult.
    view = finder.findRequiredView(source, R.id.llImportLearnPackage, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llImportLearnPlan, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.stvSchedule, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The three step headers scroll to their sections. onClick uses the top of the matching llStep
    // view, which is stored above.
    view = finder.findRequiredView(source, R.id.rlStep1, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rlStep2, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rlStep3, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * unbind clears the fields in the same order bind assigned them. Afterwards, any code that reads
   * these fields, such as a late callback, sees null. The views themselves and their listeners are
   * left untouched.
   */
  @Override
  public void unbind(T target) {
    // Only fields are nulled. The listener-only ids from the end of bind have no field here.
    target.stvTitle = null;
    target.stvSubject = null;
    target.stvFolder = null;
    target.tfTag = null;
    target.stvCourse = null;
    target.stvResource = null;
    target.stvExam = null;
    target.stvStartTime = null;
    target.stvEndTime = null;
    target.stvAgent = null;
    target.stvMyGroup = null;
    target.stvTea = null;
    target.llTea = null;
    target.ftlTeaGroup = null;
    target.llChooseGroupStu = null;
    target.tvGroup = null;
    target.tvStudent = null;
    target.llGroup = null;
    target.llStudent = null;
    target.ftlCourse = null;
    target.ftlResource = null;
    target.ftlEbook = null;
    target.ftlGroup = null;
    target.ftlUser = null;
    target.stvMultipleTime = null;
    target.llMultiple = null;
    target.llTime = null;
    target.llSave = null;
    target.llPublish = null;
    target.llContent = null;
    target.llExam = null;
    target.stvIsSendMsg = null;
    target.stvShare = null;
    target.stvNoPoint = null;
    target.tfNode = null;
    target.stvNode = null;
    target.tfSchedule = null;
    target.tvStep1 = null;
    target.tvStep2 = null;
    target.tvStep3 = null;
    target.imgStep1 = null;
    target.imgStep2 = null;
    target.imgStep3 = null;
    target.llStep1 = null;
    target.llStep2 = null;
    target.llStep3 = null;
    target.scrollView = null;
  }
}
