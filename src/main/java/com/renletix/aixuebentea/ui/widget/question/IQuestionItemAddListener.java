/*
 * Callbacks from the question editor's picture, browse and combine buttons; the combine callback
 * receives the pressed button so the three can be told apart.
 */
package com.renletix.aixuebentea.ui.widget.question;

import android.view.View;

public interface IQuestionItemAddListener {
    void onContentPictureClicked();
    void onContentBrowserClicked();
    void onContentFilePictureClicked();
    void onContentFileBrowserClicked();
    void onResultFilePictureClicked();
    void onResultFileBrowserClicked();
    void onCombineUploadClicked(View btnCombineUpload);
}
