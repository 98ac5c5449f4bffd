// Stand-in for the XUI UI library (com.xuexiang.xui): small working version written for this app.
package com.xuexiang.xui.widget.statelayout;

import android.view.View;

/**
 * What StatefulLayout.showCustom shows: a message, an optional image and an optional button.
 */
public class CustomStateOptions {
    String message;
    int imageRes;
    String buttonText;
    View.OnClickListener buttonClickListener;

    public CustomStateOptions message(String message) {
        this.message = message;
        return this;
    }

    public CustomStateOptions image(int imageRes) {
        this.imageRes = imageRes;
        return this;
    }

    public CustomStateOptions buttonText(String buttonText) {
        this.buttonText = buttonText;
        return this;
    }

    public CustomStateOptions buttonClickListener(View.OnClickListener listener) {
        this.buttonClickListener = listener;
        return this;
    }
}
