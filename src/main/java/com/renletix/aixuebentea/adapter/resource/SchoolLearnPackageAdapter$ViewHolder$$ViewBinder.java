/*
 * Binds the nine view fields of SchoolLearnPackageAdapter.ViewHolder to the views of a learning
 * package row, and clears them. bind finds each view by id inside source and casts it to its
 * field's type. unbind sets each field to null. The field list must match the holder's, because
 * the holder's constructor reaches this class through ButterKnife.bind.
 */
package com.renletix.aixuebentea.adapter.resource;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;

public class SchoolLearnPackageAdapter$ViewHolder$$ViewBinder<T extends SchoolLearnPackageAdapter.ViewHolder>
  implements ButterKnife.ViewBinder<T>
{
  /**
   * A missing id, or a view of another type, raises an error labelled with the quoted field name.
   * The row layout must therefore contain all nine views, including btnDownload, even though the
   * adapter always hides it.
   */
  @Override
  public void bind(ButterKnife.Finder finder, T holder, Object source)
  {
    holder.tvUser = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.tvUser, "field 'tvUser'"), R.id.tvUser, "field 'tvUser'"));
    holder.imgCollect = ((ImageView)finder.castView((View)finder.findRequiredView(source, R.id.imgCollect, "field 'imgCollect'"), R.id.imgCollect, "field 'imgCollect'"));
    holder.tvCourseName = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.tvCourseName, "field 'tvCourseName'"), R.id.tvCourseName, "field 'tvCourseName'"));
    holder.tvSubjectName = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.tvSubjectName, "field 'tvSubjectName'"), R.id.tvSubjectName, "field 'tvSubjectName'"));
    holder.tvIsShare = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.tvIsShare, "field 'tvIsShare'"), R.id.tvIsShare, "field 'tvIsShare'"));
    holder.tvNodeName = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.tvNodeName, "field 'tvNodeName'"), R.id.tvNodeName, "field 'tvNodeName'"));
    holder.btnEdit = ((LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.btnEdit, "field 'btnEdit'"), R.id.btnEdit, "field 'btnEdit'"));
    holder.btnDownload = ((LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.btnDownload, "field 'btnDownload'"), R.id.btnDownload, "field 'btnDownload'"));
    holder.btnDelete = ((LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.btnDelete, "field 'btnDelete'"), R.id.btnDelete, "field 'btnDelete'"));
  }
  
  /**
   * Clears every reference to the row views until the next bind.
   */
  @Override
  public void unbind(T holder)
  {
    holder.tvUser = null;
    holder.imgCollect = null;
    holder.tvCourseName = null;
    holder.tvSubjectName = null;
    holder.tvIsShare = null;
    holder.tvNodeName = null;
    holder.btnEdit = null;
    holder.btnDownload = null;
    holder.btnDelete = null;
  }
}
