/*
 * Callback interface whose one method receives a list of OAWorkClock records.
 */
package com.renletix.aixuebentea.ui.oa;

import com.renletix.aixuebentea.model.oa.OAWorkClock;

import java.util.List;

public interface OnSignedSuccess {
    void OnSignedSuccess(List<OAWorkClock> workClockList);
}
