// Stand-in for TUIKit (com.tencent.qcloud.tim.uikit): views built in code over the local IM stand-in.
package com.tencent.qcloud.tim.uikit.base;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;

/**
 * Fragment that can open another fragment in its place and come back.
 */
public class BaseFragment extends Fragment {

    /**
     * Shows the fragment in this one's container and puts the step on the back stack; with hide
     * true this fragment is hidden under it, else replaced.
     */
    public void forward(Fragment fragment, boolean hide) {
        FragmentManager fm = getFragmentManager();
        if (fm == null) {
            return;
        }
        int containerId = containerId();
        if (hide) {
            fm.beginTransaction().hide(this).add(containerId, fragment).addToBackStack(null).commitAllowingStateLoss();
        } else {
            fm.beginTransaction().replace(containerId, fragment).addToBackStack(null).commitAllowingStateLoss();
        }
    }

    /** Goes back one step; with nothing to go back to, closes the activity. */
    public void backward() {
        FragmentManager fm = getFragmentManager();
        if (fm != null && fm.getBackStackEntryCount() > 0) {
            fm.popBackStack();
        } else if (getActivity() != null) {
            getActivity().finish();
        }
    }

    private int containerId() {
        View view = getView();
        if (view != null && view.getParent() instanceof ViewGroup) {
            int id = ((ViewGroup) view.getParent()).getId();
            if (id != View.NO_ID) {
                return id;
            }
        }
        return getId();
    }
}
