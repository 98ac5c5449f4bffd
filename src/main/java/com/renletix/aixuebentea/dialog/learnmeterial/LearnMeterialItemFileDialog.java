/*
 * Shows five choices: browser, video, image, resource and course. Each click is turned into a call
 * to the matching method of an OnSelectListener. setOnSelectListener must be called before the
 * user taps a choice, because onViewClick calls the listener without checking it.
 */
package com.renletix.aixuebentea.dialog.learnmeterial;

import android.content.Context;
import android.view.View;

import butterknife.OnClick;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.dialog.base.BaseDialog;

public class LearnMeterialItemFileDialog extends BaseDialog {
    private OnSelectListener listener;

    public LearnMeterialItemFileDialog(Context context) {
        super(context, true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_learnmeterial_item_file;
    }

    /**
     * The dialog needs no setup here, because all of its behaviour comes from the click routing.
     */
    @Override
    public void initView() {

    }

    @OnClick({R.id.tvResource, R.id.tvImage, R.id.tvBrower, R.id.tvVideo, R.id.tvCourse})
    public void onViewClick(View view) {
        // The switch matches the clicked view's id to one listener method, and each click triggers
        // exactly one call.
        switch (view.getId()) {
            case R.id.tvBrower:
                listener.onSelectBrower();
                break;
            case R.id.tvVideo:
                listener.onSelecVideo();
                break;
            case R.id.tvImage:
                listener.onSelectImage();
                break;
            case R.id.tvResource:
                listener.onSelectResource();
                break;
            case R.id.tvCourse:
                listener.onSelectCourse();
                break;
        }
    }

    public void setOnSelectListener(OnSelectListener listener){
        this.listener = listener;
    }


    public interface OnSelectListener {
        void onSelectBrower();

        void onSelecVideo();

        void onSelectImage();

        void onSelectResource();

        void onSelectCourse();
    }
}
