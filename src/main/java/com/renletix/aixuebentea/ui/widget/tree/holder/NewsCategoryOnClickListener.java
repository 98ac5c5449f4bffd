/*
 * Callback for a tap on a news category row, given the tapped view and its category.
 */
package com.renletix.aixuebentea.ui.widget.tree.holder;

import android.view.View;

import com.renletix.aixuebentea.model.news.NewsCategory;

public interface NewsCategoryOnClickListener {
    void onClick(View view, NewsCategory newsCategory);
}
