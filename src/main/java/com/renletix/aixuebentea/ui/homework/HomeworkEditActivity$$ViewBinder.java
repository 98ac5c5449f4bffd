/*
 * Connects the views of the homework-editing screen to HomeworkEditActivity. bind looks up each
 * view by its resource id in source and stores it in the matching field of the target. For the
 * clickable views it also installs a listener that forwards the click to the target's single
 * onClick method. unbind later sets every field that bind stored back to null. bind must run once
 * the layout holding these ids is in place and before the activity reads any of the fields, and
 * onClick tells clicks apart only by the view it is handed.
 */
package com.renletix.aixuebentea.ui.homework;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebentea.R;

/**
 * Typed on T extends HomeworkEditActivity, so the same binder serves that activity or any subclass
 * of it. Every field it writes is assigned directly rather than through a setter, so each one must
 * stay visible to this package.
 */
public class HomeworkEditActivity$$ViewBinder<T extends HomeworkEditActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, and each block reads it right after assigning it. The
    // find, cast and listener steps of a block must therefore stay together, with no other lookup
    // in between.
    View view;
    // The third argument is only a description that ButterKnife puts into the exception message
    // when the id is not found. It names the field, and the method where one applies, that the
    // missing view was meant for.
    view = finder.findRequiredView(source, R.id.stvTitle, "field 'stvTitle'");
    // castView casts the found view to the declared type of target.stvTitle. It throws an
    // exception naming the field if the layout holds a view of a different class under that id.
    target.stvTitle = finder.castView(view, R.id.stvTitle, "field 'stvTitle'");
    // The description mentions both the field and onClick because this one view feeds both
    // bindings. The field is stored first, and then the same view object gets its listener.
    view = finder.findRequiredView(source, R.id.stvSubject, "field 'stvSubject' and method 'onClick'");
    target.stvSubject = finder.castView(view, R.id.stvSubject, "field 'stvSubject'");
    // ButterKnife's debouncing listener ignores a click that arrives while an earlier one, from
    // this or any other such listener, is still being handled within the same frame. As a result,
    // two fast taps reach onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener passes the clicked view on unchanged, so onClick has to branch on its id.
        // A new clickable view needs a matching case there as well as a block here.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.stvFolder, "field 'stvFolder' and method 'onClick'");
    target.stvFolder = finder.castView(view, R.id.stvFolder, "field 'stvFolder'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tfTag and tfFile are stored as fields but receive no listener from this binder.
    view = finder.findRequiredView(source, R.id.tfTag, "field 'tfTag'");
    target.tfTag = finder.castView(view, R.id.tfTag, "field 'tfTag'");
    view = finder.findRequiredView(source, R.id.tfFile, "field 'tfFile'");
    target.tfFile = finder.castView(view, R.id.tfFile, "field 'tfFile'");
    view = finder.findRequiredView(source, R.id.stvAnswerType, "field 'stvAnswerType' and method 'onClick'");
    target.stvAnswerType = finder.castView(view, R.id.stvAnswerType, "field 'stvAnswerType'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // btnImage, btnPicture and btnVoice each get their own listener instance, but all three end in
    // the same onClick, and only the view's id separates them there.
    view = finder.findRequiredView(source, R.id.btnImage, "field 'btnImage' and method 'onClick'");
    target.btnImage = finder.castView(view, R.id.btnImage, "field 'btnImage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btnPicture, "field 'btnPicture' and method 'onClick'");
    target.btnPicture = finder.castView(view, R.id.btnPicture, "field 'btnPicture'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btnVoice, "field 'btnVoice' and method 'onClick'");
    target.btnVoice = finder.castView(view, R.id.btnVoice, "field 'btnVoice'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // llStudyResource is stored without a listener. The separate id llShowStudyResource is bound
    // further down for clicks only.
    view = finder.findRequiredView(source, R.id.llStudyResource, "field 'llStudyResource'");
    target.llStudyResource = finder.castView(view, R.id.llStudyResource, "field 'llStudyResource'");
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
    view = finder.findRequiredView(source, R.id.tvShowResource, "field 'tvShowResource'");
    target.tvShowResource = finder.castView(view, R.id.tvShowResource, "field 'tvShowResource'");
    // The start and end time views are both stored and made clickable, so the activity can read
    // and update them after a tap.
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
    // stvAgent and stvMyGroup are stored without listeners, unlike stvTea right after, which is
    // both stored and forwards its clicks.
    view = finder.findRequiredView(source, R.id.stvAgent, "field 'stvAgent'");
    target.stvAgent = finder.castView(view, R.id.stvAgent, "field 'stvAgent'");
    view = finder.findRequiredView(source, R.id.stvMyGroup, "field 'stvMyGroup'");
    target.stvMyGroup = finder.castView(view, R.id.stvMyGroup, "field 'stvMyGroup'");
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
    // Five ftl* containers are assigned in a row, and each lookup still throws on its own if its
    // id is missing from the layout.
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
    // stvMultipleTime and stvShow are field-only. Any interaction with them has to be wired by the
    // activity itself, since this binder adds none.
    view = finder.findRequiredView(source, R.id.stvMultipleTime, "field 'stvMultipleTime'");
    target.stvMultipleTime = finder.castView(view, R.id.stvMultipleTime, "field 'stvMultipleTime'");
    view = finder.findRequiredView(source, R.id.stvShow, "field 'stvShow'");
    target.stvShow = finder.castView(view, R.id.stvShow, "field 'stvShow'");
    view = finder.findRequiredView(source, R.id.llMultiple, "field 'llMultiple'");
    target.llMultiple = finder.castView(view, R.id.llMultiple, "field 'llMultiple'");
    view = finder.findRequiredView(source, R.id.llTime, "field 'llTime'");
    target.llTime = finder.castView(view, R.id.llTime, "field 'llTime'");
    // llSave and llPublish forward to the same onClick as every other listener. The debouncing
    // above is therefore also what keeps one quick double tap from calling it twice for them.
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
    view = finder.findRequiredView(source, R.id.llContent, "field 'llContent'");
    target.llContent = finder.castView(view, R.id.llContent, "field 'llContent'");
    view = finder.findRequiredView(source, R.id.stvIsSendMsg, "field 'stvIsSendMsg'");
    target.stvIsSendMsg = finder.castView(view, R.id.stvIsSendMsg, "field 'stvIsSendMsg'");
    view = finder.findRequiredView(source, R.id.stvIsSubGroupLeaderMark, "field 'stvIsSubGroupLeaderMark'");
    target.stvIsSubGroupLeaderMark = finder.castView(view, R.id.stvIsSubGroupLeaderMark, "field 'stvIsSubGroupLeaderMark'");
    view = finder.findRequiredView(source, R.id.stvShare, "field 'stvShare'");
    target.stvShare = finder.castView(view, R.id.stvShare, "field 'stvShare'");
    view = finder.findRequiredView(source, R.id.stvNoPoint, "field 'stvNoPoint'");
    target.stvNoPoint = finder.castView(view, R.id.stvNoPoint, "field 'stvNoPoint'");
    // tfNode is only stored, while stvNode right after is both stored and clickable.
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
    // The step views come in sets of text, image and container. Only llStep1 and llStep3 are
    // stored as containers, so step 2 has text and image fields but no ll field.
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
    view = finder.findRequiredView(source, R.id.llStep3, "field 'llStep3'");
    target.llStep3 = finder.castView(view, R.id.llStep3, "field 'llStep3'");
    // scrollView is the last field assigned. Every lookup after it installs a listener only.
    view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scrollView, "field 'scrollView'");
    // From here on, views are looked up only for their click listener, as the description "method
    // 'onClick'" records. No field is assigned, so the activity holds no reference to these views
    // and unbind has nothing to clear for them.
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
    // tvDefaultGroup and llAddGroup are click-only. They sit beside the stored tvGroup, llGroup
    // and ftlGroup fields but are distinguished from them in onClick purely by id.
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
    // llShowStudyResource is a different id from the llStudyResource field bound earlier, and only
    // this one receives clicks.
    view = finder.findRequiredView(source, R.id.llShowStudyResource, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.stvHomeworkContent, "method 'onClick'");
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
    // The three rlStep rows are the clickable parts of the step sets whose tvStep and imgStep
    // views were stored above, and none of the rows is kept as a field.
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

  @Override
  public void unbind(T target) {
    // After this, any read of these fields in the activity yields null, so code that can run after
    // unbind must check a field before using it.
    target.stvTitle = null;
    target.stvSubject = null;
    target.stvFolder = null;
    target.tfTag = null;
    target.tfFile = null;
    target.stvAnswerType = null;
    target.btnImage = null;
    target.btnPicture = null;
    target.btnVoice = null;
    target.llStudyResource = null;
    target.stvCourse = null;
    target.stvResource = null;
    target.tvShowResource = null;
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
    target.stvShow = null;
    target.llMultiple = null;
    target.llTime = null;
    // llSave and llPublish are cleared like any other field. Their listeners are not removed, so a
    // click already queued can still reach onClick after this point.
    target.llSave = null;
    target.llPublish = null;
    target.llContent = null;
    target.stvIsSendMsg = null;
    target.stvIsSubGroupLeaderMark = null;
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
    target.llStep3 = null;
    // scrollView is cleared last, matching its place as the final field assigned in bind. A field
    // added to bind needs a matching line here, or the activity keeps holding that view after
    // unbind.
    target.scrollView = null;
  }
}
