/*
 * Binds the three views of a file browser grid cell (type icon, name text and selection marker)
 * onto a FileBrowserGridAdapter.ViewHolder by resource id, and nulls them on unbind. Each lookup
 * requires the id to be in the cell layout and checks that the view is an ImageView or a TextView.
 */
package com.renletix.aixuebentea.adapter.common;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;

public class FileBrowserGridAdapter$ViewHolder$$ViewBinder<T extends FileBrowserGridAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.imageView = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.imageView, "field 'imageView'"), R.id.imageView, "field 'imageView'");
    target.tvName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvName, "field 'tvName'"), R.id.tvName, "field 'tvName'");
    target.imgChoose = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.imgChoose, "field 'imgChoose'"), R.id.imgChoose, "field 'imgChoose'");
  }

  @Override
  public void unbind(T target) {
    target.imageView = null;
    target.tvName = null;
    target.imgChoose = null;
  }
}
