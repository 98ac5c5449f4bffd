/*
 * Wires AddPaperActivity's view fields to the views in its layout and sends clicks on many of
 * those views to one handler. bind looks up each resource id in source through the ButterKnife
 * Finder, casts the view it finds to the field's declared type and stores it on target. Views that
 * take clicks get a DebouncingOnClickListener whose doClick passes the clicked view to
 * target.onClick. Some ids are wired for clicks only and never stored in a field. unbind nulls
 * every field bind set, so bind must run before the activity reads any of them, and a field read
 * after unbind is null.
 */
package com.renletix.aixuebentea.ui.paper;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebentea.R;
import com.xuexiang.xui.widget.edittext.MultiLineEditText;
import com.xuexiang.xui.widget.flowlayout.FlowTagLayout;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * Binder for AddPaperActivity or any subclass of it; T lets bind write the activity's fields and
 * call its onClick without casting. The class holds no state, so one instance can bind and unbind
 * any number of targets.
 */
public class AddPaperActivity$$ViewBinder<T extends AddPaperActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Fills in target's view fields from source and attaches click listeners. The Finder decides
     * how an id is looked up in source, so the same code works whether source is an Activity or a
     * View. Every lookup is findRequiredView, so a layout that lacks any listed id makes bind
     * throw. The exception message uses the quoted description, for example "field 'stvTitle'",
     * which names the field or method that needed the view. If bind throws partway, the fields
     * assigned before the failing id stay set and the later ones stay unset.
     */
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Display-only field: the view is stored but gets no listener here. castView checks the
        // view against SuperTextView and throws with the same description if the layout declares a
        // different class.
        target.stvTitle = (SuperTextView) finder.castView((View) finder.findRequiredView(source, R.id.stvTitle, "field 'stvTitle'"), R.id.stvTitle, "field 'stvTitle'");
        // The view is looked up once into the shared local, cast and stored in the field, and then
        // given its listener, so the field and the listener always refer to the same object. The
        // description names both the field and onClick, so a missing id reports both uses.
        View view = (View) finder.findRequiredView(source, R.id.stvType, "field 'stvType' and method 'onClick'");
        target.stvType = (SuperTextView) finder.castView(view, R.id.stvType, "field 'stvType'");
        // DebouncingOnClickListener drops a click that arrives while an earlier debounced click is
        // still being handled. The flag it uses is shared by every debounced listener, so a quick
        // tap on a second view, such as stvSubject right after stvType, can be dropped too.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                // Every click in this binder goes to the same onClick and passes the clicked view,
                // so onClick has to tell the sources apart by the view, for example by its id.
                // Adding a click target here means adding a matching case there.
                target.onClick(v);
            }
        });
        // The local view is reused for each click-wired lookup. It has to be reassigned before
        // setOnClickListener, or the new listener would replace the one on the previous view.
        view = (View) finder.findRequiredView(source, R.id.stvSubject, "field 'stvSubject' and method 'onClick'");
        target.stvSubject = (SuperTextView) finder.castView(view, R.id.stvSubject, "field 'stvSubject'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.stvFolder, "field 'stvFolder' and method 'onClick'");
        target.stvFolder = (SuperTextView) finder.castView(view, R.id.stvFolder, "field 'stvFolder'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.stvPdf, "field 'stvPdf' and method 'onClick'");
        target.stvPdf = (SuperTextView) finder.castView(view, R.id.stvPdf, "field 'stvPdf'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.stvFile, "field 'stvFile' and method 'onClick'");
        target.stvFile = (SuperTextView) finder.castView(view, R.id.stvFile, "field 'stvFile'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.stvAnswerType, "field 'stvAnswerType' and method 'onClick'");
        target.stvAnswerType = (SuperTextView) finder.castView(view, R.id.stvAnswerType, "field 'stvAnswerType'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.stvNode, "field 'stvNode' and method 'onClick'");
        target.stvNode = (SuperTextView) finder.castView(view, R.id.stvNode, "field 'stvNode'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.stvTag, "field 'stvTag' and method 'onClick'");
        target.stvTag = (SuperTextView) finder.castView(view, R.id.stvTag, "field 'stvTag'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Four tag containers of zhy's TagFlowLayout type: tfFile, tfNode, tfSchedule and tfTag.
        // They are field-only, so any taps on their tags have to be handled by listeners the
        // activity attaches itself, not by this binder.
        target.tfFile = (TagFlowLayout) finder.castView((View) finder.findRequiredView(source, R.id.tfFile, "field 'tfFile'"), R.id.tfFile, "field 'tfFile'");
        // MultiLineEditText comes from the xui widget library. The cast fails if the layout uses a
        // plain EditText for this id.
        target.mletDescription = (MultiLineEditText) finder.castView((View) finder.findRequiredView(source, R.id.mletDescription, "field 'mletDescription'"), R.id.mletDescription, "field 'mletDescription'");
        target.tfNode = (TagFlowLayout) finder.castView((View) finder.findRequiredView(source, R.id.tfNode, "field 'tfNode'"), R.id.tfNode, "field 'tfNode'");
        target.tfSchedule = (TagFlowLayout) finder.castView((View) finder.findRequiredView(source, R.id.tfSchedule, "field 'tfSchedule'"), R.id.tfSchedule, "field 'tfSchedule'");
        target.tfTag = (TagFlowLayout) finder.castView((View) finder.findRequiredView(source, R.id.tfTag, "field 'tfTag'"), R.id.tfTag, "field 'tfTag'");
        // stvQuestion is bound out of layout order, between the tag layouts and the
        // llTea/llGroup/llStudent containers. Order here only changes which missing id is reported
        // first, not the result.
        view = (View) finder.findRequiredView(source, R.id.stvQuestion, "field 'stvQuestion' and method 'onClick'");
        target.stvQuestion = (SuperTextView) finder.castView(view, R.id.stvQuestion, "field 'stvQuestion'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Three LinearLayouts held as fields with no listeners.
        target.llTea = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.llTea, "field 'llTea'"), R.id.llTea, "field 'llTea'");
        target.llGroup = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.llGroup, "field 'llGroup'"), R.id.llGroup, "field 'llGroup'");
        target.llStudent = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.llStudent, "field 'llStudent'"), R.id.llStudent, "field 'llStudent'");
        // tvGroup, tvStudent and tvDefaultGroup are plain TextViews that are both stored and
        // clickable, unlike the SuperTextView rows around them.
        view = (View) finder.findRequiredView(source, R.id.tvGroup, "field 'tvGroup' and method 'onClick'");
        target.tvGroup = (TextView) finder.castView(view, R.id.tvGroup, "field 'tvGroup'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tvStudent, "field 'tvStudent' and method 'onClick'");
        target.tvStudent = (TextView) finder.castView(view, R.id.tvStudent, "field 'tvStudent'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tvDefaultGroup, "field 'tvDefaultGroup' and method 'onClick'");
        target.tvDefaultGroup = (TextView) finder.castView(view, R.id.tvDefaultGroup, "field 'tvDefaultGroup'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The mark, share, class-paper, agent and my-group rows are stored without listeners.
        // stvSchoolExam is the one clickable row in this run.
        target.stvMarkGroup = (SuperTextView) finder.castView((View) finder.findRequiredView(source, R.id.stvMarkGroup, "field 'stvMarkGroup'"), R.id.stvMarkGroup, "field 'stvMarkGroup'");
        target.stvMarkStudent = (SuperTextView) finder.castView((View) finder.findRequiredView(source, R.id.stvMarkStudent, "field 'stvMarkStudent'"), R.id.stvMarkStudent, "field 'stvMarkStudent'");
        target.stvMarkSelf = (SuperTextView) finder.castView((View) finder.findRequiredView(source, R.id.stvMarkSelf, "field 'stvMarkSelf'"), R.id.stvMarkSelf, "field 'stvMarkSelf'");
        target.stvShare = (SuperTextView) finder.castView((View) finder.findRequiredView(source, R.id.stvShare, "field 'stvShare'"), R.id.stvShare, "field 'stvShare'");
        target.stvSchoolClassPaper = (SuperTextView) finder.castView((View) finder.findRequiredView(source, R.id.stvSchoolClassPaper, "field 'stvSchoolClassPaper'"), R.id.stvSchoolClassPaper, "field 'stvSchoolClassPaper'");
        view = (View) finder.findRequiredView(source, R.id.stvSchoolExam, "field 'stvSchoolExam' and method 'onClick'");
        target.stvSchoolExam = (SuperTextView) finder.castView(view, R.id.stvSchoolExam, "field 'stvSchoolExam'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.stvAgent = (SuperTextView) finder.castView((View) finder.findRequiredView(source, R.id.stvAgent, "field 'stvAgent'"), R.id.stvAgent, "field 'stvAgent'");
        target.stvMyGroup = (SuperTextView) finder.castView((View) finder.findRequiredView(source, R.id.stvMyGroup, "field 'stvMyGroup'"), R.id.stvMyGroup, "field 'stvMyGroup'");
        view = (View) finder.findRequiredView(source, R.id.stvTask, "field 'stvTask' and method 'onClick'");
        target.stvTask = (SuperTextView) finder.castView(view, R.id.stvTask, "field 'stvTask'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The time section: the llTime container is field-only, while the start, end and limit
        // rows after it send clicks to onClick.
        target.llTime = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.llTime, "field 'llTime'"), R.id.llTime, "field 'llTime'");
        view = (View) finder.findRequiredView(source, R.id.stvStartTime, "field 'stvStartTime' and method 'onClick'");
        target.stvStartTime = (SuperTextView) finder.castView(view, R.id.stvStartTime, "field 'stvStartTime'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.stvEndTime, "field 'stvEndTime' and method 'onClick'");
        target.stvEndTime = (SuperTextView) finder.castView(view, R.id.stvEndTime, "field 'stvEndTime'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.stvTimeLimit, "field 'stvTimeLimit' and method 'onClick'");
        target.stvTimeLimit = (SuperTextView) finder.castView(view, R.id.stvTimeLimit, "field 'stvTimeLimit'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // FlowTagLayout from xui is a different class from zhy's TagFlowLayout used for the tf*
        // fields. Each field's declared type must match the class named in the layout, or castView
        // throws.
        target.ftlGroup = (FlowTagLayout) finder.castView((View) finder.findRequiredView(source, R.id.ftlGroup, "field 'ftlGroup'"), R.id.ftlGroup, "field 'ftlGroup'");
        target.ftlUser = (FlowTagLayout) finder.castView((View) finder.findRequiredView(source, R.id.ftlUser, "field 'ftlUser'"), R.id.ftlUser, "field 'ftlUser'");
        target.ftlTeaGroup = (FlowTagLayout) finder.castView((View) finder.findRequiredView(source, R.id.ftlTeaGroup, "field 'ftlTeaGroup'"), R.id.ftlTeaGroup, "field 'ftlTeaGroup'");
        target.ftlMarkUser = (FlowTagLayout) finder.castView((View) finder.findRequiredView(source, R.id.ftlMarkUser, "field 'ftlMarkUser'"), R.id.ftlMarkUser, "field 'ftlMarkUser'");
        target.llMark = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.llMark, "field 'llMark'"), R.id.llMark, "field 'llMark'");
        target.stvMultipleTime = (SuperTextView) finder.castView((View) finder.findRequiredView(source, R.id.stvMultipleTime, "field 'stvMultipleTime'"), R.id.stvMultipleTime, "field 'stvMultipleTime'");
        target.llMultiple = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.llMultiple, "field 'llMultiple'"), R.id.llMultiple, "field 'llMultiple'");
        // llSave and llPublish are containers bound as LinearLayout and made clickable. A tap
        // anywhere inside them that no child consumes reaches onClick with the layout itself as v.
        view = (View) finder.findRequiredView(source, R.id.llSave, "field 'llSave' and method 'onClick'");
        target.llSave = (LinearLayout) finder.castView(view, R.id.llSave, "field 'llSave'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.llPublish, "field 'llPublish' and method 'onClick'");
        target.llPublish = (LinearLayout) finder.castView(view, R.id.llPublish, "field 'llPublish'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.llChooseGroupStu = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.llChooseGroupStu, "field 'llChooseGroupStu'"), R.id.llChooseGroupStu, "field 'llChooseGroupStu'");
        // The switch-style rows from stvIsSendMsg to stvNoPoint are field-only here. Any change
        // listener on them is set outside this binder.
        target.stvIsSendMsg = (SuperTextView) finder.castView((View) finder.findRequiredView(source, R.id.stvIsSendMsg, "field 'stvIsSendMsg'"), R.id.stvIsSendMsg, "field 'stvIsSendMsg'");
        target.stvAutoMark = (SuperTextView) finder.castView((View) finder.findRequiredView(source, R.id.stvAutoMark, "field 'stvAutoMark'"), R.id.stvAutoMark, "field 'stvAutoMark'");
        target.stvShowPaperFile = (SuperTextView) finder.castView((View) finder.findRequiredView(source, R.id.stvShowPaperFile, "field 'stvShowPaperFile'"), R.id.stvShowPaperFile, "field 'stvShowPaperFile'");
        // etTimeLimit is a standard EditText, cast to the platform type rather than a library
        // widget.
        target.etTimeLimit = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.etTimeLimit, "field 'etTimeLimit'"), R.id.etTimeLimit, "field 'etTimeLimit'");
        target.stvIsHideMarkUser = (SuperTextView) finder.castView((View) finder.findRequiredView(source, R.id.stvIsHideMarkUser, "field 'stvIsHideMarkUser'"), R.id.stvIsHideMarkUser, "field 'stvIsHideMarkUser'");
        target.stvIsSecret = (SuperTextView) finder.castView((View) finder.findRequiredView(source, R.id.stvIsSecret, "field 'stvIsSecret'"), R.id.stvIsSecret, "field 'stvIsSecret'");
        // rlSecret is the only RelativeLayout field. Changing its tag in the layout to another
        // container type makes this cast throw.
        target.rlSecret = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rlSecret, "field 'rlSecret'"), R.id.rlSecret, "field 'rlSecret'");
        target.stvNoPoint = (SuperTextView) finder.castView((View) finder.findRequiredView(source, R.id.stvNoPoint, "field 'stvNoPoint'"), R.id.stvNoPoint, "field 'stvNoPoint'");
        // The step indicator: three text views, three images and three containers, one of each per
        // step, all field-only. The clickable rlStep1 to rlStep3 wrappers come at the end of bind.
        target.tvStep1 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvStep1, "field 'tvStep1'"), R.id.tvStep1, "field 'tvStep1'");
        target.tvStep2 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvStep2, "field 'tvStep2'"), R.id.tvStep2, "field 'tvStep2'");
        target.tvStep3 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvStep3, "field 'tvStep3'"), R.id.tvStep3, "field 'tvStep3'");
        target.imgStep1 = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.imgStep1, "field 'imgStep1'"), R.id.imgStep1, "field 'imgStep1'");
        target.imgStep2 = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.imgStep2, "field 'imgStep2'"), R.id.imgStep2, "field 'imgStep2'");
        target.imgStep3 = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.imgStep3, "field 'imgStep3'"), R.id.imgStep3, "field 'imgStep3'");
        target.llStep1 = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.llStep1, "field 'llStep1'"), R.id.llStep1, "field 'llStep1'");
        target.llStep2 = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.llStep2, "field 'llStep2'"), R.id.llStep2, "field 'llStep2'");
        target.llStep3 = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.llStep3, "field 'llStep3'"), R.id.llStep3, "field 'llStep3'");
        // scrollView is the last stored field. Every lookup after it attaches a listener without
        // assigning anything, so those views can't be reached through target's fields, and unbind
        // has nothing of theirs to clear.
        target.scrollView = (ScrollView) finder.castView((View) finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'"), R.id.scrollView, "field 'scrollView'");
        ((View) finder.findRequiredView(source, R.id.stvSchedule, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
            // stvSchedule sends clicks to onClick but has no field, unlike the tfSchedule tag
            // layout bound earlier.
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        ((View) finder.findRequiredView(source, R.id.llAddGroup, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
            // llAddGroup is a click target only. The required lookup still makes bind throw if the
            // id is absent.
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        ((View) finder.findRequiredView(source, R.id.stvStu, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
            // stvStu, stvMarkUser and stvTea form a trio of click-only rows. Their results
            // presumably appear in the field-only flow layouts, but nothing here connects them.
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        ((View) finder.findRequiredView(source, R.id.stvMarkUser, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        ((View) finder.findRequiredView(source, R.id.stvTea, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        ((View) finder.findRequiredView(source, R.id.rlStep1, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
            // rlStep1 to rlStep3 are the clickable wrappers for the step indicator. The llStep,
            // tvStep and imgStep fields inside them are stored without listeners, so a tap on a
            // step reaches onClick with the wrapper view.
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        ((View) finder.findRequiredView(source, R.id.rlStep2, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        ((View) finder.findRequiredView(source, R.id.rlStep3, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    /**
     * Clears each field that bind assigned, in the same order, by setting it to null. Nothing is
     * done to the views themselves: their listeners stay attached and keep a reference to target.
     * Any activity code that touches these fields after unbind must check for null first.
     */
    public void unbind(T target) {
        // Every field assigned in bind appears here. A field added to bind without a matching line
        // here would keep its view after unbind.
        target.stvTitle = null;
        target.stvType = null;
        target.stvSubject = null;
        target.stvFolder = null;
        target.stvPdf = null;
        target.stvFile = null;
        target.stvAnswerType = null;
        target.stvNode = null;
        target.stvTag = null;
        target.tfFile = null;
        target.mletDescription = null;
        target.tfNode = null;
        target.tfSchedule = null;
        target.tfTag = null;
        target.stvQuestion = null;
        target.llTea = null;
        target.llGroup = null;
        target.llStudent = null;
        target.tvGroup = null;
        target.tvStudent = null;
        target.tvDefaultGroup = null;
        target.stvMarkGroup = null;
        target.stvMarkStudent = null;
        target.stvMarkSelf = null;
        target.stvShare = null;
        target.stvSchoolClassPaper = null;
        target.stvSchoolExam = null;
        target.stvAgent = null;
        target.stvMyGroup = null;
        target.stvTask = null;
        target.llTime = null;
        target.stvStartTime = null;
        target.stvEndTime = null;
        target.stvTimeLimit = null;
        target.ftlGroup = null;
        target.ftlUser = null;
        target.ftlTeaGroup = null;
        target.ftlMarkUser = null;
        target.llMark = null;
        target.stvMultipleTime = null;
        target.llMultiple = null;
        target.llSave = null;
        target.llPublish = null;
        target.llChooseGroupStu = null;
        target.stvIsSendMsg = null;
        target.stvAutoMark = null;
        target.stvShowPaperFile = null;
        target.etTimeLimit = null;
        target.stvIsHideMarkUser = null;
        target.stvIsSecret = null;
        target.rlSecret = null;
        target.stvNoPoint = null;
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
