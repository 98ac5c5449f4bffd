/*
 * Binds an image-grid cell's holder to its photo view and its choose-mark view. Both references
 * are cleared on unbind.
 */
package com.renletix.aixuebentea.adapter;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;

public class ImageGridAdapter$ViewHolder$$ViewBinder<T extends ImageGridAdapter.ViewHolder>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // Both ids are required and are cast to the holder's field types. A cell layout without
        // them makes `bind` fail.
        target.imgPhoto = finder.castView(finder.findRequiredView(source, R.id.imgPhoto, "field 'imgPhoto'"), R.id.imgPhoto, "field 'imgPhoto'");
        target.imgChoose = finder.castView(finder.findRequiredView(source, R.id.imgChoose, "field 'imgChoose'"), R.id.imgChoose, "field 'imgChoose'");
    }

    @Override
    public void unbind(T target) {
        target.imgPhoto = null;
        target.imgChoose = null;
    }
}
