/*
 * Binds the five views of a note row into NotesListAdapter.ViewHolder by resource id: thumbnail,
 * name, date, more button and page count. On unbind it sets them back to null.
 */
package com.renletix.aixuebentea.adapter.pen;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.renletix.aixuebentea.R;

public class NotesListAdapter$ViewHolder$$ViewBinder<T extends NotesListAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    // Every lookup is required, so an id absent from the row layout fails here and names the field
    // in its message. The layout and the holder must change together.
    view = finder.findRequiredView(source, R.id.ivPicture, "field 'ivPicture'");
    target.ivPicture = finder.castView(view, R.id.ivPicture, "field 'ivPicture'");
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tvDate, "field 'tvDate'");
    target.tvDate = finder.castView(view, R.id.tvDate, "field 'tvDate'");
    view = finder.findRequiredView(source, R.id.ivMore, "field 'ivMore'");
    target.ivMore = finder.castView(view, R.id.ivMore, "field 'ivMore'");
    view = finder.findRequiredView(source, R.id.tvPageCount, "field 'tvPageCount'");
    target.tvPageCount = finder.castView(view, R.id.tvPageCount, "field 'tvPageCount'");
  }

  @Override
  public void unbind(T target) {
    // Once unbound, the holder holds no views, and touching its fields gives null.
    target.ivPicture = null;
    target.tvName = null;
    target.tvDate = null;
    target.ivMore = null;
    target.tvPageCount = null;
  }
}
