/*
 * Connects HomeFragment's layout to its fields and its click handler. bind looks up each view by
 * resource id in source, casts it to the declared type of the matching field and stores it on
 * target. It also attaches a debouncing listener that forwards clicks to target.onClick. unbind
 * clears the same view fields again. Every lookup is required, so a layout that lacks any of these
 * ids fails during bind instead of leaving a field null for later code to trip over.
 */
package com.renletix.aixuebentea.ui.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.ui.widget.MyListView;

/**
 * T is bounded by HomeFragment, so the binder can serve HomeFragment or a subclass of it. It
 * writes the fields directly, which only works because those fields are package-private in the
 * same package.
 */
public class HomeFragment$$ViewBinder<T extends com.renletix.aixuebentea.ui.fragment.HomeFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView reports an error naming 'refreshLayout' when the id is absent from source.
    // castView then checks that the view really is a SmartRefreshLayout and uses the same
    // description if the type does not match.
    target.refreshLayout = (SmartRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'"), R.id.refreshLayout, "field 'refreshLayout'");
    // view is scratch storage, reused for each lookup that also needs a listener, so each listener
    // is set on the view fetched just before it.
    View view;
    // The description names both the field and the method because this one view serves both, so a
    // missing-view error points at both uses.
    view = (View) finder.findRequiredView(source, R.id.llMyQuestion, "field 'llMyQuestion' and method 'onClick'");
    // Only the field gets the narrowed LinearLayout; the plain View stays in view so the listener
    // below is set on the same object.
    target.llMyQuestion = (LinearLayout) finder.castView(view, R.id.llMyQuestion, "field 'llMyQuestion'");
    // The debouncing listener drops a click that arrives while an earlier debounced click is still
    // being handled, so a quick double tap does not open a screen twice. doClick passes the
    // clicked view on, and target.onClick chooses what to do by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // llNotice needs a field besides its click because HomeFragment.getCount attaches a count
    // badge to it, as it does to llMyQuestion.
    view = (View) finder.findRequiredView(source, R.id.llNotice, "field 'llNotice' and method 'onClick'");
    target.llNotice = (LinearLayout) finder.castView(view, R.id.llNotice, "field 'llNotice'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // imgAdd is kept as a field because HomeFragment hands it to its popup menu, and its click
    // toggles that menu.
    view = (View) finder.findRequiredView(source, R.id.imgAdd, "field 'imgAdd' and method 'onClick'");
    target.imgAdd = (ImageView) finder.castView(view, R.id.imgAdd, "field 'imgAdd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // From here on, views that HomeFragment only writes text or visibility into are bound with no
    // listener.
    target.tvDataDate = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvDataDate, "field 'tvDataDate'"), R.id.tvDataDate, "field 'tvDataDate'");
    target.tvTaskCount = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvTaskCount, "field 'tvTaskCount'"), R.id.tvTaskCount, "field 'tvTaskCount'");
    target.tvPaperCount = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvPaperCount, "field 'tvPaperCount'"), R.id.tvPaperCount, "field 'tvPaperCount'");
    target.tvHomeworkCount = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvHomeworkCount, "field 'tvHomeworkCount'"), R.id.tvHomeworkCount, "field 'tvHomeworkCount'");
    target.tvLessonCount = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvLessonCount, "field 'tvLessonCount'"), R.id.tvLessonCount, "field 'tvLessonCount'");
    target.tvTikuCount = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvTikuCount, "field 'tvTikuCount'"), R.id.tvTikuCount, "field 'tvTikuCount'");
    target.tvZiyuanCount = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvZiyuanCount, "field 'tvZiyuanCount'"), R.id.tvZiyuanCount, "field 'tvZiyuanCount'");
    // tvEmptyNeed, llNeed and lvNeed are swapped visible or gone by HomeFragment.getData,
    // depending on whether the pending list came back empty.
    target.tvEmptyNeed = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvEmptyNeed, "field 'tvEmptyNeed'"), R.id.tvEmptyNeed, "field 'tvEmptyNeed'");
    target.tvNeedCount = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvNeedCount, "field 'tvNeedCount'"), R.id.tvNeedCount, "field 'tvNeedCount'");
    target.llNeed = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.llNeed, "field 'llNeed'"), R.id.llNeed, "field 'llNeed'");
    // The layout element must be the project's MyListView, or castView fails here.
    target.lvNeed = (MyListView) finder.castView((View) finder.findRequiredView(source, R.id.lvNeed, "field 'lvNeed'"), R.id.lvNeed, "field 'lvNeed'");
    // tvEmptyNews and llNew swap visibility in the same way for news. llNew's click listener is
    // set in HomeFragment.initView, not by this binder.
    target.tvEmptyNews = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvEmptyNews, "field 'tvEmptyNews'"), R.id.tvEmptyNews, "field 'tvEmptyNews'");
    target.llNew = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.llNew, "field 'llNew'"), R.id.llNew, "field 'llNew'");
    target.tvNewsTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvNewsTitle, "field 'tvNewsTitle'"), R.id.tvNewsTitle, "field 'tvNewsTitle'");
    target.tvNewsContent = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvNewsContent, "field 'tvNewsContent'"), R.id.tvNewsContent, "field 'tvNewsContent'");
    target.ivNewsImg = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.ivNewsImg, "field 'ivNewsImg'"), R.id.ivNewsImg, "field 'ivNewsImg'");
    // The layout id is spelled etSerarch while the field is etSearch. Renaming either side means
    // changing this line and the @Bind annotation together.
    target.etSearch = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.etSerarch, "field 'etSearch'"), R.id.etSerarch, "field 'etSearch'");
    target.tvIsClock = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvIsClock, "field 'tvIsClock'"), R.id.tvIsClock, "field 'tvIsClock'");
    // Views from here on get only a listener and no field, because HomeFragment never reads them,
    // so the description mentions only the method.
    view = (View) finder.findRequiredView(source, R.id.llScan, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.llClock, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.llStudyInfo, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.llTask, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.llPaper, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.llLesson, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.llGroupEvaluate, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.llHomework, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.llTimetable, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.llResource, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.llForum, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.llSchoolResource, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.llStudyShow, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.llShareCourse, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.llAll, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tvAddTask, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tvAddPaper, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tvAddHomework, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tvAddLesson, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tvTiku, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tvZiyuan, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Every id wired to onClick in this method also appears in the @OnClick list of HomeFragment
    // and has its own case in its switch.
    view = (View) finder.findRequiredView(source, R.id.llNews, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * unbind nulls exactly the fields bind assigned. Listener-only views have nothing to clear.
   * Afterwards, any HomeFragment code that reads these fields sees null.
   */
  @Override
  public void unbind(T target) {
    target.refreshLayout = null;
    target.llMyQuestion = null;
    target.llNotice = null;
    target.imgAdd = null;
    target.tvDataDate = null;
    target.tvTaskCount = null;
    target.tvPaperCount = null;
    target.tvHomeworkCount = null;
    target.tvLessonCount = null;
    target.tvTikuCount = null;
    target.tvZiyuanCount = null;
    target.tvEmptyNeed = null;
    target.tvNeedCount = null;
    target.llNeed = null;
    target.lvNeed = null;
    target.tvEmptyNews = null;
    target.llNew = null;
    target.tvNewsTitle = null;
    target.tvNewsContent = null;
    target.ivNewsImg = null;
    target.etSearch = null;
    target.tvIsClock = null;
  }
}
