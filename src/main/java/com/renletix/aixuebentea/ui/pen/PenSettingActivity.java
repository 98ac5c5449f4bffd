/*
 * Lets the user set pen video quality, the direction flag, the pressure flag and the pen type,
 * saving each change at once to a SettingEntity or to PreferenceUtil. initView creates the
 * SettingEntity and checks the radio button for the stored pen type before attaching the group
 * listener. onStart copies the saved values into the widgets before attaching the listeners.
 * Pressing back copies the direction flag into ProjectApp.isHorizontal and, when a pen type is
 * stored, opens the portrait or landscape pen screen before finishing.
 */
package com.renletix.aixuebentea.ui.pen;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.Switch;

import butterknife.Bind;

import cn.renrador.model.entity.SettingEntity;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.application.ProjectApp;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.utils.PreferenceUtil;

/**
 * 笔视频设置
 */

public class PenSettingActivity extends BaseTitleBarActivity implements AdapterView.OnItemSelectedListener, CompoundButton.OnCheckedChangeListener {
    public static final String TAG = "PenSettingActivity";

    @Bind(R.id.qualitySpinner)
    Spinner qualitySpinner;
    @Bind(R.id.sceneSwitch)
    Switch sceneSwitch;
    @Bind(R.id.closePressureSwitch)
    Switch closePressureSwitch;
    @Bind(R.id.rlSceneSwitch)
    RelativeLayout rlSceneSwitch;
    @Bind(R.id.rgTypes)
    RadioGroup rgTypes;
    @Bind(R.id.rbtTypeNew)
    RadioButton rbtTypeNew;
    @Bind(R.id.rbtTypeBlue)
    RadioButton rbtTypeBlue;

    SettingEntity mSetting;

    ImageView back;

    @Override
    protected String getPageTitle() {
        return getString(R.string.title_setting_video);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pen_setting;
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        mTitleBar.removeAllActions();
    }

    @Override
    public void onLeftClicked() {
        ProjectApp.isHorizontal = mSetting.isDirection();
        // With no stored pen type (null or empty) the screen only finishes; otherwise a false
        // direction flag opens UgeeActivity and true opens UgeeLandActivity.
        if (PreferenceUtil.getPenType()!=null&&!PreferenceUtil.getPenType().equals("")){
            if (!ProjectApp.isHorizontal)
                startActivity(new Intent(PenSettingActivity.this, UgeeActivity.class));
            else startActivity(new Intent(PenSettingActivity.this, UgeeLandActivity.class));

        }

        finish();

    }


    @Override
    protected void initView(Bundle savedInstanceState) {

        // 初始化SettingEntity
        mSetting = new SettingEntity(this);
        if (PreferenceUtil.getPenType()!=null&&!PreferenceUtil.getPenType().equals("")){
            // Stored "2" checks rbtTypeNew, and any other non-empty value checks rbtTypeBlue; with
            // none stored neither button is checked.
            if (PreferenceUtil.getPenType().equals("2")){
                rbtTypeNew.setChecked(true);
            }else rbtTypeBlue.setChecked(true);
        }

        rgTypes.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                // rbtTypeNew saves "2" and any other checked id saves "3", the same values
                // initView reads back.
                if (checkedId==R.id.rbtTypeNew){
                    PreferenceUtil.setPenType("2");
                }else PreferenceUtil.setPenType("3");
            }
        });

        rlSceneSwitch.setVisibility(View.VISIBLE);
    }

    @Override
    public void onStart() {
        super.onStart();
        int savedQualityValue = mSetting.getVideoQualityValue();
        // Saved quality maps to a spinner position: 22 or more gives 0, 12 to 21 gives 1, lower
        // gives 2. For example, 15 shows position 1, which onItemSelected would save back as 12.
        if (savedQualityValue >= 22) {
            qualitySpinner.setSelection(0);
        } else if (savedQualityValue >= 12) {
            qualitySpinner.setSelection(1);
        } else {
            qualitySpinner.setSelection(2);
        }
        sceneSwitch.setChecked(mSetting.isDirection());
        closePressureSwitch.setChecked(mSetting.isPressure());
        // 初始化事件监听
        qualitySpinner.setOnItemSelectedListener(this);
        sceneSwitch.setOnCheckedChangeListener(this);
        closePressureSwitch.setOnCheckedChangeListener(this);
    }


    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

        // 设置视频质量值
        int qualityValue = 12;
        switch (position) {
            case 0:
                qualityValue = 22;
                break;
            case 1:
                qualityValue = 12;
                break;
            case 2:
                qualityValue = 2;
                break;
        }
        mSetting.setVideoQuality(qualityValue);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // One listener serves both switches, told apart by view id; any other view is ignored.
        switch (buttonView.getId()) {
            case R.id.sceneSwitch:

                mSetting.setDirection(isChecked);
                break;
            case R.id.closePressureSwitch:
                mSetting.setPressure(isChecked);
                break;
        }
    }
}
