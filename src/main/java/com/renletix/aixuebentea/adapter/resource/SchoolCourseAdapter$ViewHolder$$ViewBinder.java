/*
 * Binds the ten view fields of SchoolCourseAdapter.ViewHolder to the views of a course list row,
 * and clears them again. bind looks up each view by id inside source and casts it to the field's
 * type. unbind sets every field back to null. The holder's constructor reaches this class through
 * ButterKnife.bind, so both classes must list the same fields.
 */
package com.renletix.aixuebentea.adapter.resource;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;
import com.xuexiang.xui.widget.textview.AutoMoveTextView;

public class SchoolCourseAdapter$ViewHolder$$ViewBinder<T extends SchoolCourseAdapter.ViewHolder>
  implements ButterKnife.ViewBinder<T>
{
  @Override
  public void bind(ButterKnife.Finder finder, T holder, Object source)
  {
    // Each line finds a required view by id in source and casts it. The quoted field name labels
    // the error raised when the id is missing from the row layout or the view has another type. A
    // layout change that drops or retypes one of these views therefore fails here rather than
    // later.
    holder.imgPhoto = ((ImageView)finder.castView((View)finder.findRequiredView(source, R.id.imgPhoto, "field 'imgPhoto'"), R.id.imgPhoto, "field 'imgPhoto'"));
    holder.imgCollect = ((ImageView)finder.castView((View)finder.findRequiredView(source, R.id.imgCollect, "field 'imgCollect'"), R.id.imgCollect, "field 'imgCollect'"));
    holder.tvUser = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.tvUser, "field 'tvUser'"), R.id.tvUser, "field 'tvUser'"));
    // The layout must supply an AutoMoveTextView for tvCourseName, unlike the plain TextView
    // fields around it.
    holder.tvCourseName = ((AutoMoveTextView)finder.castView((View)finder.findRequiredView(source, R.id.tvCourseName, "field 'tvCourseName'"), R.id.tvCourseName, "field 'tvCourseName'"));
    holder.tvSubjectName = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.tvSubjectName, "field 'tvSubjectName'"), R.id.tvSubjectName, "field 'tvSubjectName'"));
    holder.tvIsShare = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.tvIsShare, "field 'tvIsShare'"), R.id.tvIsShare, "field 'tvIsShare'"));
    holder.tvNodeName = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.tvNodeName, "field 'tvNodeName'"), R.id.tvNodeName, "field 'tvNodeName'"));
    holder.btnEdit = ((LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.btnEdit, "field 'btnEdit'"), R.id.btnEdit, "field 'btnEdit'"));
    holder.btnDownload = ((LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.btnDownload, "field 'btnDownload'"), R.id.btnDownload, "field 'btnDownload'"));
    holder.btnDelete = ((LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.btnDelete, "field 'btnDelete'"), R.id.btnDelete, "field 'btnDelete'"));
  }
  
  /**
   * Drops the holder's references to the row views, so the fields stay null until bind runs again.
   */
  @Override
  public void unbind(T holder)
  {
    holder.imgPhoto = null;
    holder.imgCollect = null;
    holder.tvUser = null;
    holder.tvCourseName = null;
    holder.tvSubjectName = null;
    holder.tvIsShare = null;
    holder.tvNodeName = null;
    holder.btnEdit = null;
    holder.btnDownload = null;
    holder.btnDelete = null;
  }
}
