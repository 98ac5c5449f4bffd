/*
 * Base screen of the image editor. It binds the canvas, the mode radio group, the colour palette,
 * the two panel switchers, the prev/next buttons and the scoring views from one layout. Every
 * button click is routed to an abstract onXxxClick hook, so a subclass owns loading, editing and
 * saving. initView must finish binding before initData runs, and updateModeUI copies the canvas
 * mode back into the buttons and sub panel. A text dialog is created on first use and reused, and
 * the tool panel is hidden while it shows.
 */
package com.renletix.aixuebentea.ui.images;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.ui.base.BaseActivity;
import com.renletix.aixuebentea.ui.images.core.IMGMode;
import com.renletix.aixuebentea.ui.images.view.IMGColorGroup;
import com.renletix.aixuebentea.ui.images.view.IMGView;

/**
 * 图片编辑页的公共部分：画布、模式按钮、颜色、裁剪面板、前后翻页和打分区。
 * 按钮点击分发到各 onXxxClick，由子类决定怎样载入和保存图片。
 */
public abstract class IMGEditBaseActivity extends BaseActivity implements View.OnClickListener,
        IMGTextEditDialog.Callback, RadioGroup.OnCheckedChangeListener,
        DialogInterface.OnShowListener, DialogInterface.OnDismissListener {

    /**
     * OP_* 是 mOpSwitcher / mOpSubSwitcher 的子项下标，-1 表示隐藏。
     */
    public static final int OP_HIDE = -1;
    /**
     * OP_NORMAL and OP_CLIP are passed to setOpDisplay as child indexes of mOpSwitcher.
     */
    public static final int OP_NORMAL = 0;
    public static final int OP_CLIP = 1;

    /**
     * OP_SUB_DOODLE and OP_SUB_MOSAIC index the children of mOpSubSwitcher; updateModeUI picks one
     * from the canvas mode.
     */
    public static final int OP_SUB_DOODLE = 0;
    public static final int OP_SUB_MOSAIC = 1;

    protected IMGView mImgView;
    protected RadioGroup mModeGroup;
    protected IMGColorGroup mColorGroup;
    protected ViewSwitcher mOpSwitcher;
    protected ViewSwitcher mOpSubSwitcher;
    protected View mLayoutOpSub;
    protected ImageButton imgPre;
    protected ImageButton imgNext;
    protected TextView tvCount;
    protected TextView tvDone;
    protected TextView tvScore;
    protected TextView tvSetScore;
    protected View llMarkScore;
    protected TextView tvScoreTip;
    protected GridView gvScore;

    /**
     * Created on the first text-button click and kept for reuse, so its palette keeps the last
     * chosen colour; onDestroy dismisses it if it is still showing.
     */
    private IMGTextEditDialog mTextDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.image_edit_activity;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mImgView = (IMGView) findViewById(R.id.image_canvas);
        mModeGroup = (RadioGroup) findViewById(R.id.rg_modes);
        mColorGroup = (IMGColorGroup) findViewById(R.id.cg_colors);
        mOpSwitcher = (ViewSwitcher) findViewById(R.id.vs_op);
        mOpSubSwitcher = (ViewSwitcher) findViewById(R.id.vs_op_sub);
        mLayoutOpSub = findViewById(R.id.layout_op_sub);
        imgPre = (ImageButton) findViewById(R.id.btn_pre);
        imgNext = (ImageButton) findViewById(R.id.btn_next);
        tvCount = (TextView) findViewById(R.id.tvCount);
        tvDone = (TextView) findViewById(R.id.tv_done);
        tvScore = (TextView) findViewById(R.id.tvScore);
        tvSetScore = (TextView) findViewById(R.id.tvSetScore);
        llMarkScore = findViewById(R.id.llMarkScore);
        tvScoreTip = (TextView) findViewById(R.id.tvScoreTip);
        gvScore = (GridView) findViewById(R.id.gvScore);

        // Ids wired to this listener; onClick maps each one to a hook. An id absent from the
        // layout gives null and is skipped, so a layout may leave some out.
        int[] clickIds = {R.id.rb_doodle, R.id.btn_text, R.id.rb_mosaic, R.id.btn_clip, R.id.btn_undo,
                R.id.tv_done, R.id.tv_cancel, R.id.ib_clip_cancel, R.id.ib_clip_done, R.id.tv_clip_reset,
                R.id.ib_clip_rotate, R.id.btn_pre, R.id.btn_next, R.id.tvSetScore};
        for (int id : clickIds) {
            View view = findViewById(id);
            if (view != null) {
                view.setOnClickListener(this);
            }
        }
        // Palette changes reach the subclass through onCheckedChanged below.
        mColorGroup.setOnCheckedChangeListener(this);
        // Score views and the sub panel start hidden, which matches the NONE case of updateModeUI.
        tvScore.setVisibility(View.GONE);
        tvSetScore.setVisibility(View.GONE);
        llMarkScore.setVisibility(View.GONE);
        setOpSubDisplay(OP_HIDE);
        // Runs last, so the subclass sees every field bound and the initial visibility already
        // set.
        initData(savedInstanceState);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.rb_doodle) {
            onModeClick(IMGMode.DOODLE);
        } else if (id == R.id.btn_text) {
            onTextModeClick();
        } else if (id == R.id.rb_mosaic) {
            onModeClick(IMGMode.MOSAIC);
        } else if (id == R.id.btn_clip) {
            onModeClick(IMGMode.CLIP);
        } else if (id == R.id.btn_undo) {
            onUndoClick();
        } else if (id == R.id.tv_done) {
            onDoneClick();
        } else if (id == R.id.tv_cancel) {
            onCancelClick();
        } else if (id == R.id.ib_clip_cancel) {
            onCancelClipClick();
        } else if (id == R.id.ib_clip_done) {
            onDoneClipClick();
        } else if (id == R.id.tv_clip_reset) {
            onResetClipClick();
        } else if (id == R.id.ib_clip_rotate) {
            onRotateClipClick();
        } else if (id == R.id.btn_pre) {
            onPreClick();
        } else if (id == R.id.btn_next) {
            onNextClick();
        } else if (id == R.id.tvSetScore) {
            onSetScoreClick();
        }
    }

    /**
     * 裁剪模式不改动模式按钮和子面板。
     */
    public void updateModeUI() {
        // Reads the mode from the canvas, not from the buttons, so call it after the canvas mode
        // changes.
        IMGMode mode = mImgView.getMode();
        switch (mode) {
            case DOODLE:
                mModeGroup.check(R.id.rb_doodle);
                setOpSubDisplay(OP_SUB_DOODLE);
                break;
            case MOSAIC:
                mModeGroup.check(R.id.rb_mosaic);
                setOpSubDisplay(OP_SUB_MOSAIC);
                break;
            case CLIP:
                break;
            case NONE:
                mModeGroup.clearCheck();
                setOpSubDisplay(OP_HIDE);
                break;
        }
    }

    public void onTextModeClick() {
        // Listeners are attached once, when the dialog is created; show() then calls onShow here,
        // which hides the tool panel until onDismiss.
        if (mTextDialog == null) {
            mTextDialog = new IMGTextEditDialog(this, this);
            mTextDialog.setOnShowListener(this);
            mTextDialog.setOnDismissListener(this);
        }
        mTextDialog.show();
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        // Both arguments are ignored; the colour comes from the tag of the checked swatch, or red
        // when none is checked.
        onColorChanged(mColorGroup.getCheckColor());
    }

    /**
     * 负数（如 OP_HIDE）不改变面板。
     */
    public void setOpDisplay(int index) {
        if (index >= 0) {
            mOpSwitcher.setDisplayedChild(index);
        }
    }

    /**
     * 负数隐藏子面板，0、1 分别显示涂鸦和马赛克的子面板。
     */
    public void setOpSubDisplay(int index) {
        if (index < 0) {
            mLayoutOpSub.setVisibility(View.GONE);
        } else {
            // The child is switched before the container is made visible, so the right sub panel
            // appears at once.
            mOpSubSwitcher.setDisplayedChild(index);
            mLayoutOpSub.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onShow(DialogInterface dialog) {
        // 输入文字时隐藏功能面板
        mOpSwitcher.setVisibility(View.GONE);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        mOpSwitcher.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onDestroy() {
        // A dialog that is still showing is dismissed before the activity is destroyed, so its
        // window does not outlive the activity.
        if (mTextDialog != null && mTextDialog.isShowing()) {
            mTextDialog.dismiss();
        }
        super.onDestroy();
    }

    /**
     * Called at the end of initView, after every view field is bound and the initial visibility is
     * set.
     */
    public abstract void initData(Bundle savedInstanceState);

    /**
     * Receives DOODLE, MOSAIC or CLIP from the matching buttons; the text button goes to
     * onTextModeClick instead.
     */
    public abstract void onModeClick(IMGMode mode);

    public abstract void onUndoClick();

    public abstract void onCancelClick();

    public abstract void onDoneClick();

    public abstract void onCancelClipClick();

    public abstract void onDoneClipClick();

    public abstract void onResetClipClick();

    public abstract void onRotateClipClick();

    /**
     * Receives the colour of the checked swatch each time the palette selection changes.
     */
    public abstract void onColorChanged(int checkedColor);

    public abstract void onPreClick();

    public abstract void onNextClick();

    public abstract void onSetScoreClick();
}
