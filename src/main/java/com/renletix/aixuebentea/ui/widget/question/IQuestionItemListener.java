/*
 * Callbacks a question view raises for picture, browser, pen and speak buttons, image taps, and
 * editing an image at a list position.
 */
package com.renletix.aixuebentea.ui.widget.question;

import java.util.List;

public interface IQuestionItemListener {
    void onPictureClicked();

    void onMarkPictureClicked();

    void onBrowserClicked();

    void onMarkBrowserClicked();

    void onPenClicked();

    void onMarkPenClicked();

    void onMarkSpeakClicked();

    void onImgClick(String img);

    void onImageEditClick(List<String> imgs , int position);
}
