/*
 * A button bar whose clicks are forwarded to a UgeeMenuInterface callback. initView inflates a
 * portrait or landscape layout depending on ProjectApp.isHorizontal, and PageItem binds its six
 * buttons to this view's onClick. Recording and pause state live in the Boolean tags of recordBut
 * and pauseBut. Each state method changes tags, icons and visibility only when recordStateChange
 * returns true, so the callback can refuse a transition. setUgeeMenuInterface must be called
 * before any click, since every click branch calls through the callback.
 */
package com.renletix.aixuebentea.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.renrador.model.symbol.RecordState;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.application.ProjectApp;

public class UgeeMenuView extends RelativeLayout implements View.OnClickListener {
    private UgeeMenuInterface mNoteMenuInterface;
    public PageItem mPageItem;

    public UgeeMenuView(Context context) {
        super(context);
        initView(context);
    }

    public UgeeMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public UgeeMenuView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    /**
     * Implemented by the host; the return value of recordStateChange decides whether the menu
     * switches to the new recording state.
     */
    public interface UgeeMenuInterface {
        void delCurrCanvasView();

        void nextPenCanvas();

        void frontPenCanvas();

        boolean recordStateChange(RecordState state);

        void saveSnapshot();
    }

    public void setUgeeMenuInterface(UgeeMenuInterface noteMenuInterface) {
        mNoteMenuInterface = noteMenuInterface;
    }

    private void initView(Context context) {
        View view;
        // The layout is chosen once at construction, so a later change of ProjectApp.isHorizontal
        // does not re-inflate the menu.
        if(!ProjectApp.isHorizontal) {
            view = LayoutInflater.from(context).inflate(R.layout.view_menu_note, null);
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.view_menu_note_land, null);
        }
        addView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
        mPageItem = new PageItem(view);
    }

    /**
     * Both layouts must contain all six ids, because each button found is given a click listener
     * right away.
     */
    public class PageItem {
        /*** 手写板-清空*/
        public ImageButton delCanvasBut;
        /*** 手写板-翻页*/
        public ImageButton previousBut;
        /*** 手写板-翻页*/
        public ImageButton nextBut;
        /*** 手写板-录制*/
        public ImageButton recordBut;
        /*** 手写板-暂停*/
        public ImageButton pauseBut;
        /*** 手写板保存截图*/
        public ImageButton snapshotBut;
        public PageItem(View view) {
            delCanvasBut = (ImageButton) view.findViewById(R.id.delCanvasBut);
            previousBut = (ImageButton) view.findViewById(R.id.previousBut);
            nextBut = (ImageButton) view.findViewById(R.id.nextBut);
            recordBut = (ImageButton) view.findViewById(R.id.recordBut);
            pauseBut = (ImageButton) view.findViewById(R.id.pauseBut);
            snapshotBut = (ImageButton) view.findViewById(R.id.snapshotBut);

            recordBut.setOnClickListener(UgeeMenuView.this);
            pauseBut.setOnClickListener(UgeeMenuView.this);
            delCanvasBut.setOnClickListener(UgeeMenuView.this);
            previousBut.setOnClickListener(UgeeMenuView.this);
            nextBut.setOnClickListener(UgeeMenuView.this);
            snapshotBut.setOnClickListener(UgeeMenuView.this);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.delCanvasBut:
                mNoteMenuInterface.delCurrCanvasView();
                break;
            case R.id.previousBut:
                mNoteMenuInterface.frontPenCanvas();
                break;
            case R.id.nextBut:
                mNoteMenuInterface.nextPenCanvas();
                break;
            case R.id.recordBut:
                // A null tag counts as not recording, so the first click starts a recording.
                if (mPageItem.recordBut.getTag() != null
                        && (Boolean)mPageItem.recordBut.getTag()) {
                    endRecord();
                } else {
                    startRecord();
                }
                break;
            case R.id.pauseBut:
                // Tag true means paused; a null or false tag means running, so the click pauses.
                if (mPageItem.pauseBut.getTag() != null
                        && (Boolean)mPageItem.pauseBut.getTag()) {
                    continuetRecord();
                } else {
                    pauseRecord();
                }
                break;
            case R.id.snapshotBut:
                mNoteMenuInterface.saveSnapshot();//保存快照
                break;
        }
    }

    /**
     * 开始用户录制
     */
    public void startRecord() {
        // While recording, the snapshot button is hidden and the pause button shown; nothing
        // changes if the callback rejects START.
        if (mNoteMenuInterface.recordStateChange(RecordState.START)) {
            mPageItem.recordBut.setTag(true);
            mPageItem.recordBut.setImageResource(R.drawable.but_style_record_end);
            mPageItem.snapshotBut.setVisibility(GONE);
            mPageItem.pauseBut.setVisibility(VISIBLE);
        }
    }

    /**
     * 结束用户录制
     */
    public void endRecord() {
        // Besides restoring the record button, this resets the pause tag and icon, so the next
        // recording starts unpaused even if the last one ended while paused.
        if (mNoteMenuInterface.recordStateChange(RecordState.END)){
            mPageItem.recordBut.setTag(false);
            mPageItem.recordBut.setImageResource(R.drawable.but_style_record_start);
            mPageItem.snapshotBut.setVisibility(VISIBLE);
            mPageItem.pauseBut.setVisibility(GONE);
            mPageItem.pauseBut.setTag(false);
            mPageItem.pauseBut.setImageResource(R.drawable.ic_record_pause);
        }
    }

    /**
     * 暂停用户录制
     */
    public void pauseRecord() {
        // Only the pause button changes; the tag of recordBut stays true for the whole pause.
        if (mNoteMenuInterface.recordStateChange(RecordState.PAUSE)) {
            mPageItem.pauseBut.setTag(true);
            mPageItem.pauseBut.setImageResource(R.drawable.ic_record_continue);
        }
    }

    /**
     * 继续用户录制
     */
    public void continuetRecord() {
        if (mNoteMenuInterface.recordStateChange(RecordState.CONTINUE)) {
            mPageItem.pauseBut.setTag(false);
            mPageItem.pauseBut.setImageResource(R.drawable.ic_record_pause);
        }
    }

}
