/*
 * Binds the activity's sixteen layout views into its fields and sends clicks on tvOpen and
 * tvBottom to the activity's onClick method. bind must run after the content view exists, because
 * each lookup searches the source for a view id. unbind clears the same sixteen fields so the
 * target no longer holds the views.
 */
package com.renletix.aixuebentea.timchat.chat;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebentea.R;

public class OpenPointPackageActivity$$ViewBinder<T extends OpenPointPackageActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * For each id, findRequiredView fails with the quoted description if the view is absent, and
   * castView converts it to the field's declared type. The first missing or mistyped view throws,
   * so binding stops and the fields after it stay unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // One local view is reused for every lookup, and each pair of lines overwrites it. That is why
    // the click listeners are attached right after their own lookup, before view moves on to the
    // next id.
    view = finder.findRequiredView(source, R.id.llOpen, "field 'llOpen'");
    target.llOpen = finder.castView(view, R.id.llOpen, "field 'llOpen'");
    view = finder.findRequiredView(source, R.id.tvUser, "field 'tvUser'");
    target.tvUser = finder.castView(view, R.id.tvUser, "field 'tvUser'");
    view = finder.findRequiredView(source, R.id.tvDesc, "field 'tvDesc'");
    target.tvDesc = finder.castView(view, R.id.tvDesc, "field 'tvDesc'");
    view = finder.findRequiredView(source, R.id.tvOpen, "field 'tvOpen' and method 'onClick'");
    target.tvOpen = finder.castView(view, R.id.tvOpen, "field 'tvOpen'");
    // The debouncing listener ignores repeat clicks that arrive before it re-enables itself on the
    // main thread. A quick double tap on tvOpen therefore reaches onClick once instead of starting
    // two snap requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvTip, "field 'tvTip'");
    target.tvTip = finder.castView(view, R.id.tvTip, "field 'tvTip'");
    view = finder.findRequiredView(source, R.id.tvBottom, "field 'tvBottom' and method 'onClick'");
    target.tvBottom = finder.castView(view, R.id.tvBottom, "field 'tvBottom'");
    // tvBottom shares the same onClick target as tvOpen, and onClick tells the two apart by view
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.imgPhoto, "field 'imgPhoto'");
    target.imgPhoto = finder.castView(view, R.id.imgPhoto, "field 'imgPhoto'");
    view = finder.findRequiredView(source, R.id.tvMsg, "field 'tvMsg'");
    target.tvMsg = finder.castView(view, R.id.tvMsg, "field 'tvMsg'");
    view = finder.findRequiredView(source, R.id.tvSnap, "field 'tvSnap'");
    target.tvSnap = finder.castView(view, R.id.tvSnap, "field 'tvSnap'");
    view = finder.findRequiredView(source, R.id.llList, "field 'llList'");
    target.llList = finder.castView(view, R.id.llList, "field 'llList'");
    view = finder.findRequiredView(source, R.id.tvUser2, "field 'tvUser2'");
    target.tvUser2 = finder.castView(view, R.id.tvUser2, "field 'tvUser2'");
    view = finder.findRequiredView(source, R.id.tvTip2, "field 'tvTip2'");
    target.tvTip2 = finder.castView(view, R.id.tvTip2, "field 'tvTip2'");
    view = finder.findRequiredView(source, R.id.tvDesc2, "field 'tvDesc2'");
    target.tvDesc2 = finder.castView(view, R.id.tvDesc2, "field 'tvDesc2'");
    view = finder.findRequiredView(source, R.id.tvPoint, "field 'tvPoint'");
    target.tvPoint = finder.castView(view, R.id.tvPoint, "field 'tvPoint'");
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
    view = finder.findRequiredView(source, R.id.imgPhoto2, "field 'imgPhoto2'");
    target.imgPhoto2 = finder.castView(view, R.id.imgPhoto2, "field 'imgPhoto2'");
  }

  /**
   * Only the fields are cleared here; the click listeners set in bind stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.llOpen = null;
    target.tvUser = null;
    target.tvDesc = null;
    target.tvOpen = null;
    target.tvTip = null;
    target.tvBottom = null;
    target.imgPhoto = null;
    target.tvMsg = null;
    target.tvSnap = null;
    target.llList = null;
    target.tvUser2 = null;
    target.tvTip2 = null;
    target.tvDesc2 = null;
    target.tvPoint = null;
    target.listView = null;
    target.imgPhoto2 = null;
  }
}
