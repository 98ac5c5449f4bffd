// Stand-in for PictureSelector 2.x (LuckSiege): a message between the picker's screens (com.luck.picture.lib.entity.EventEntity).
package com.luck.picture.lib.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * Sent over RxBus by the preview to the picker: what happened (a PictureConfig flag) and the
 * selection as it now stands.
 */
public class EventEntity {
    public int what;
    public List<LocalMedia> medias = new ArrayList<>();

    public EventEntity(int what, List<LocalMedia> medias) {
        this.what = what;
        this.medias = medias;
    }
}
