/*
 * Fills the seven view fields of a DeptListAdapter row holder from a row view, and nulls them
 * again on unbind. Each field is found by its id and cast to the field's declared type, failing at
 * once if the id is absent or the type differs.
 */
package com.renletix.aixuebentea.adapter.dept;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;

public class DeptListAdapter$ViewHolder$$ViewBinder<T extends DeptListAdapter.ViewHolder>
        implements ButterKnife.ViewBinder<T> {
    /**
     * tvManage is bound as a LinearLayout and ivMore as an ImageView. The casts follow the
     * declared field types, not the id names, so the layout views must match those types.
     */
    @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.tvName = (TextView) finder.castView((View)finder.findRequiredView(source, R.id.tvName, "field 'tvName'"), R.id.tvName, "field 'tvName'");
        target.tvCode = (TextView) finder.castView((View)finder.findRequiredView(source, R.id.tvCode, "field 'tvCode'"), R.id.tvCode, "field 'tvCode'");
        target.tvManage = (LinearLayout) finder.castView((View)finder.findRequiredView(source, R.id.tvManage, "field 'tvManage'"), R.id.tvManage, "field 'tvManage'");
        target.ivMore = (ImageView) finder.castView((View)finder.findRequiredView(source, R.id.ivMore, "field 'ivMore'"), R.id.ivMore, "field 'ivMore'");
        target.llNotice = (LinearLayout) finder.castView((View)finder.findRequiredView(source, R.id.llNotice, "field 'llNotice'"), R.id.llNotice, "field 'llNotice'");
        target.llFile = (LinearLayout) finder.castView((View)finder.findRequiredView(source, R.id.llFile, "field 'llFile'"), R.id.llFile, "field 'llFile'");
        target.llItem = (LinearLayout) finder.castView((View)finder.findRequiredView(source, R.id.llItem, "field 'llItem'"), R.id.llItem, "field 'llItem'");
    }

    @Override public void unbind(T target) {
        target.tvName = null;
        target.tvCode = null;
        target.tvManage = null;
        target.ivMore = null;
        target.llNotice = null;
        target.llFile = null;
        target.llItem = null;
    }
}
