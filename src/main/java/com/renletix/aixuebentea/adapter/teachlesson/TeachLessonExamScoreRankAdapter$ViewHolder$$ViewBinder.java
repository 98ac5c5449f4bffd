/*
 * Looks up the six required views of a score-rank row by id and stores each, cast to its field
 * type, in the matching ViewHolder field; unbind sets the same fields back to null. ButterKnife
 * runs bind when the holder's constructor calls ButterKnife.bind.
 */
package com.renletix.aixuebentea.adapter.teachlesson;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;
import com.xuexiang.xui.widget.imageview.RadiusImageView;

public class TeachLessonExamScoreRankAdapter$ViewHolder$$ViewBinder<T extends TeachLessonExamScoreRankAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // castView casts to the field's type, so the view with this id must be a RadiusImageView; an
    // id missing from the layout fails with an error naming the quoted field.
    view = finder.findRequiredView(source, R.id.imgPhoto, "field 'imgPhoto'");
    target.imgPhoto = finder.castView(view, R.id.imgPhoto, "field 'imgPhoto'");
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tvGroup, "field 'tvGroup'");
    target.tvGroup = finder.castView(view, R.id.tvGroup, "field 'tvGroup'");
    view = finder.findRequiredView(source, R.id.tvGroupRank, "field 'tvGroupRank'");
    target.tvGroupRank = finder.castView(view, R.id.tvGroupRank, "field 'tvGroupRank'");
    view = finder.findRequiredView(source, R.id.tvRank, "field 'tvRank'");
    target.tvRank = finder.castView(view, R.id.tvRank, "field 'tvRank'");
    view = finder.findRequiredView(source, R.id.tvScore, "field 'tvScore'");
    target.tvScore = finder.castView(view, R.id.tvScore, "field 'tvScore'");
  }

  @Override public void unbind(T target) {
    target.imgPhoto = null;
    target.tvName = null;
    target.tvGroup = null;
    target.tvGroupRank = null;
    target.tvRank = null;
    target.tvScore = null;
  }
}
