// Stand-in for TUIKit (com.tencent.qcloud.tim.uikit): views built in code over the local IM stand-in.
package com.tencent.qcloud.tim.uikit.modules.chat.layout.input;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.tencent.qcloud.tim.uikit.R;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.inputmore.InputMoreActionUnit;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;
import com.tencent.qcloud.tim.uikit.utils.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The chat's input: a row of top actions, the text box with "+" and send buttons, and the panel
 * of extra actions that "+" opens: the kit's own picture action (the system's picker; the picked
 * image is sent), then the app's.
 */
public class InputLayout extends LinearLayout {
    private static final int ACTIONS_PER_ROW = 4;

    private LinearLayout mTopActionRow;
    private HorizontalScrollView mTopActionScroll;
    private EditText mTextInput;
    private Button mMoreButton;
    private Button mSendButton;
    private LinearLayout mMorePanel;
    private final List<InputMoreActionUnit> mActions = new ArrayList<>();
    private boolean mAudioCallEnabled;
    private boolean mVideoCallEnabled;
    private MessageHandler mMessageHandler;

    public InputLayout(Context context) {
        super(context);
        init();
    }

    public InputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public InputLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setOrientation(VERTICAL);
        setBackgroundColor(0xFFF6F6F6);
        int pad = ScreenUtil.getPxByDp(6);

        mTopActionScroll = new HorizontalScrollView(getContext());
        mTopActionRow = new LinearLayout(getContext());
        mTopActionScroll.addView(mTopActionRow);
        mTopActionScroll.setVisibility(GONE);
        addView(mTopActionScroll, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        LinearLayout inputRow = new LinearLayout(getContext());
        inputRow.setPadding(pad, pad, pad, pad);
        mTextInput = new EditText(getContext());
        mTextInput.setMaxLines(4);
        inputRow.addView(mTextInput, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        mMoreButton = new Button(getContext());
        mMoreButton.setText("+");
        mMoreButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean show = mMorePanel.getVisibility() != VISIBLE;
                if (show) {
                    hideIme();
                }
                mMorePanel.setVisibility(show && !mActions.isEmpty() ? VISIBLE : GONE);
            }
        });
        inputRow.addView(mMoreButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // The send button stays beside "+" at all times, and a tap with empty or blank text does
        // nothing. TUIKit instead shows the send button in place of "+" only while the box holds
        // text.
        mSendButton = new Button(getContext());
        mSendButton.setText("发送");
        mSendButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = mTextInput.getText().toString();
                if (TextUtils.isEmpty(text.trim()) || mMessageHandler == null) {
                    return;
                }
                mMessageHandler.sendMessage(MessageInfoUtil.buildTextMessage(text));
                mTextInput.setText("");
            }
        });
        inputRow.addView(mSendButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(inputRow, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        mMorePanel = new LinearLayout(getContext());
        mMorePanel.setOrientation(VERTICAL);
        mMorePanel.setPadding(pad, pad, pad, pad);
        mMorePanel.setVisibility(GONE);
        addView(mMorePanel, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        // Pictures are the only built-in action here. TUIKit's panel also offers taking a photo,
        // recording a video and sending a file.
        InputMoreActionUnit picture = new InputMoreActionUnit();
        picture.setIconResId(R.drawable.ic_more_picture);
        picture.setTitleId(R.string.pic);
        picture.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Context c = getContext();
                while (!(c instanceof FragmentActivity) && c instanceof ContextWrapper) {
                    c = ((ContextWrapper) c).getBaseContext();
                }
                PhotoPicker picker = new PhotoPicker();
                picker.input = InputLayout.this;
                ((FragmentActivity) c).getSupportFragmentManager().beginTransaction().add(picker, "photo").commitNow();
                picker.startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), 1);
            }
        });
        addAction(picture);
    }

    /** Hands the picture picked in the system's picker to the input as an image message. */
    public static class PhotoPicker extends Fragment {
        InputLayout input;

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            if (resultCode == Activity.RESULT_OK && data != null && data.getData() != null
                    && input != null && input.mMessageHandler != null) {
                input.mMessageHandler.sendMessage(MessageInfoUtil.buildImageMessage(data.getData(), true));
            }
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }

    /** Where the send button's messages go. */
    public void setMessageHandler(MessageHandler handler) {
        mMessageHandler = handler;
    }

    /**
     * Adds an extra action to the "+" panel. An action with the title of one already there
     * replaces it, so adding the same actions again keeps one of each.
     */
    public void addAction(InputMoreActionUnit action) {
        for (int i = 0; i < mActions.size(); i++) {
            if (mActions.get(i).getTitleId() == action.getTitleId()) {
                mActions.set(i, action);
                buildMorePanel();
                return;
            }
        }
        mActions.add(action);
        buildMorePanel();
    }

    /** Shows the given actions in the row above the text box, in place of any shown before. */
    public void addInputTopAction(List<InputMoreActionUnit> actions) {
        mTopActionRow.removeAllViews();
        for (InputMoreActionUnit action : actions) {
            InputTopActionLayout item = new InputTopActionLayout(getContext());
            item.init(action);
            LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            lp.rightMargin = ScreenUtil.getPxByDp(8);
            mTopActionRow.addView(item, lp);
        }
        mTopActionScroll.setVisibility(actions.isEmpty() ? GONE : VISIBLE);
    }

    /**
     * Audio and video calls need a calling service, which the local IM doesn't have, so these
     * only record the wish; no call button is added.
     */
    public void enableAudioCall() {
        mAudioCallEnabled = true;
    }

    public void enableVideoCall() {
        mVideoCallEnabled = true;
    }

    public boolean isAudioCallEnabled() {
        return mAudioCallEnabled;
    }

    public boolean isVideoCallEnabled() {
        return mVideoCallEnabled;
    }

    public EditText getInputText() {
        return mTextInput;
    }

    /** Hides the keyboard and the "+" panel. */
    public void hideSoftInput() {
        hideIme();
        mMorePanel.setVisibility(GONE);
    }

    private void hideIme() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(mTextInput.getWindowToken(), 0);
        }
        mTextInput.clearFocus();
    }

    private void buildMorePanel() {
        mMorePanel.removeAllViews();
        LinearLayout row = null;
        for (int i = 0; i < mActions.size(); i++) {
            if (i % ACTIONS_PER_ROW == 0) {
                row = new LinearLayout(getContext());
                row.setWeightSum(ACTIONS_PER_ROW);
                mMorePanel.addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
            InputTopActionLayout item = new InputTopActionLayout(getContext());
            item.init(mActions.get(i));
            row.addView(item, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }

    public interface MessageHandler {
        void sendMessage(MessageInfo msg);
    }
}
