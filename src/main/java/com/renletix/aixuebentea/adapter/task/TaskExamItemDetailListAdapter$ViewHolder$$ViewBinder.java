/*
 * Fills a TaskExamItemDetailListAdapter.ViewHolder. bind finds the required SuperTextView
 * stvAnswer and TextView tvUser by id in the source and casts them into the holder's fields, and
 * unbind sets both fields back to null.
 */
package com.renletix.aixuebentea.adapter.task;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

public class TaskExamItemDetailListAdapter$ViewHolder$$ViewBinder<T extends TaskExamItemDetailListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.stvAnswer, "field 'stvAnswer'");
    target.stvAnswer = finder.castView(view, R.id.stvAnswer, "field 'stvAnswer'");
    view = finder.findRequiredView(source, R.id.tvUser, "field 'tvUser'");
    target.tvUser = finder.castView(view, R.id.tvUser, "field 'tvUser'");
  }

  @Override public void unbind(T target) {
    target.stvAnswer = null;
    target.tvUser = null;
  }
}
