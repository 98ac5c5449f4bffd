/*
 * Lets a teacher review one student's homework answer, mark its images and grade it. initView
 * reads the Homework and HomeworkUser from the intent, then getData fetches the answer detail.
 * setImage splits the answer files into images, shown one at a time in the IMGView by index, and
 * other content (text and non-image files) shown by setAnswer. The teacher can doodle, apply
 * mosaic, add text or clip; Done saves the canvas as a PNG and uploads it, appending the result to
 * markFileList. A grading button posts a status with those uploaded paths, and showNext then
 * either finishes or reloads the screen for the next student. position, imagePathList,
 * markFileList and homeworkAnswerDetail are shared state that each student load resets.
 */
package com.renletix.aixuebentea.ui.homework;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.AttachFlowAdapter;
import com.renletix.aixuebentea.dialog.UploadDialog;
import com.renletix.aixuebentea.http.AppHttpClient;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.FileInfo;
import com.renletix.aixuebentea.model.UploadResult;
import com.renletix.aixuebentea.model.homework.Homework;
import com.renletix.aixuebentea.model.homework.HomeworkAnswer;
import com.renletix.aixuebentea.model.homework.HomeworkAnswerDetail;
import com.renletix.aixuebentea.model.homework.HomeworkUser;
import com.renletix.aixuebentea.model.task.TaskFeedback;
import com.renletix.aixuebentea.ui.base.BaseActivity;
import com.renletix.aixuebentea.ui.images.IMGTextEditDialog;
import com.renletix.aixuebentea.ui.images.core.IMGMode;
import com.renletix.aixuebentea.ui.images.core.IMGText;
import com.renletix.aixuebentea.ui.images.core.file.IMGAssetFileDecoder;
import com.renletix.aixuebentea.ui.images.core.file.IMGDecoder;
import com.renletix.aixuebentea.ui.images.core.file.IMGFileDecoder;
import com.renletix.aixuebentea.ui.images.core.util.IMGUtils;
import com.renletix.aixuebentea.ui.images.view.IMGColorGroup;
import com.renletix.aixuebentea.ui.images.view.IMGView;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.renletix.aixuebentea.utils.DownloadUtil;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;
import com.zhy.view.flowlayout.TagFlowLayout;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Besides clicks, the activity receives text from IMGTextEditDialog through its Callback, color
 * changes from the color group, and show/dismiss events from that dialog to hide and restore the
 * operation toolbar.
 */
public class HomeworkImageMarkActivity extends BaseActivity implements View.OnClickListener,
        IMGTextEditDialog.Callback, RadioGroup.OnCheckedChangeListener, DialogInterface.OnShowListener, DialogInterface.OnDismissListener {
    @Bind(R.id.image_canvas)
    IMGView mImgView;
    @Bind(R.id.rg_modes)
    RadioGroup mModeGroup;
    @Bind(R.id.cg_colors)
    IMGColorGroup mColorGroup;
    @Bind(R.id.vs_op_sub)
    ViewSwitcher mOpSubSwitcher;
    @Bind(R.id.layout_op_sub)
    View mLayoutOpSub;
    @Bind(R.id.vs_op)
    ViewSwitcher mOpSwitcher;
    @Bind(R.id.vs_top)
    ViewSwitcher mTopSwitcher;
    @Bind(R.id.btn_pre)
    protected ImageButton imgPre;
    @Bind(R.id.btn_next)
    protected ImageButton imgNext;
    @Bind(R.id.tvCount)
    protected TextView tvCount;
    @Bind(R.id.tv_done)
    protected TextView tvDone;
    @Bind(R.id.tvOtherAnswer)
    protected TextView tvOtherAnswer;
    @Bind(R.id.tvImageAnswer)
    protected TextView tvImageAnswer;
    @Bind(R.id.vs_op_bottom)
    ViewSwitcher mBottomSwitcher;
    @Bind(R.id.llShowOperate)
    LinearLayout llShowOperate;
    @Bind(R.id.llHideOperate)
    LinearLayout llHideOperate;
    @Bind(R.id.llContent)
    LinearLayout llContent;
    @Bind(R.id.tvContent)
    TextView tvContent;
    @Bind(R.id.llFeedbackFile)
    LinearLayout llFeedbackFile;
    @Bind(R.id.stvFeedbackFile)
    SuperTextView stvAnswerFile;
    @Bind(R.id.tfFeedbackFile)
    TagFlowLayout tfAnswerFile;
    @Bind(R.id.tvPreQuestion)
    protected TextView tvPreQuestion;
    @Bind(R.id.tvNextQuestion)
    protected TextView tvNextQuestion;
    @Bind(R.id.tvNumber)
    protected TextView tvNumber;


    /**
     * OP_SUB_* values index the children of mOpSubSwitcher, and OP_CLIP and OP_NORMAL index
     * mOpSwitcher. The negative OP_HIDE hides the whole sub layout in setOpSubDisplay and is
     * ignored by setOpDisplay.
     */
    public static final int OP_SUB_DOODLE = 0;
    public static final int OP_SUB_MOSAIC = 1;
    public static final int OP_CLIP = 1;
    public static final int OP_NORMAL = 0;
    public static final int OP_HIDE = -1;
    /**
     * Upper bounds used by getBitmap to pick a downsampling factor; images at or below them decode
     * at full size.
     */
    private static final int MAX_WIDTH = 1024;
    private static final int MAX_HEIGHT = 1024;

    /**
     * Created on the first text click and reused afterwards, so its listeners are registered once.
     */
    IMGTextEditDialog mTextDialog;

    /**
     * Server paths of the current student's image answers, in the order the server returned them;
     * setImage rebuilds the list for each student.
     */
    private List<String> imagePathList = new ArrayList<>();

    /**
     * Index into imagePathList of the image on screen, kept within 0..size-1 by the next and
     * previous handlers and reset to 0 for each student.
     */
    private int position = 0;

    /**
     * Uploaded marked images for the current student; reply and needReDo send them, and showNext
     * clears them before moving on.
     */
    private List<FileInfo> markFileList = new ArrayList<>();
    private Homework homework;
    private HomeworkUser homeworkUser;
    private HomeworkAnswerDetail homeworkAnswerDetail;

    /**
     * Both extras are required: initView reads them back, and getData dereferences them straight
     * away.
     */
    public static void actionStart(Context context, Homework homework, HomeworkUser homeworkUser) {
        Intent intent = new Intent(context, HomeworkImageMarkActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, homework);
        intent.putExtra(ConstantsUtil.BUNDLE_USER, homeworkUser);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature has to come before any content view is set, so the no-title feature
        // and fullscreen flag are applied before super.onCreate runs.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        Intent intent = getIntent();
        homework = (Homework) intent.getSerializableExtra(ConstantsUtil.BUNDLE);
        homeworkUser = (HomeworkUser) intent.getSerializableExtra(ConstantsUtil.BUNDLE_USER);
        // Color picks go to onCheckedChanged, which forwards the chosen color to the canvas pen.
        mColorGroup.setOnCheckedChangeListener(this);
        // Loading starts immediately, so homework and homeworkUser must already be set from the
        // intent.
        getData();
    }

    private void getData() {
        RequestParams params = new RequestParams();
        params.put("homeworkId", homework.getId());
        params.put("userId", homeworkUser.getUserId());
        // groupId is sent only when it is non-zero, so a user without a group sends just
        // homeworkId and userId.
        if (homeworkUser.getGroupId() != 0) {
            params.put("groupId", homeworkUser.getGroupId());
        }
        httpClient.post("/homework/GetHomeworkAnswerDetail", params
                , new HttpBaseHandler<HomeworkAnswerDetail>(this) {
                    @Override
                    public BaseResult<HomeworkAnswerDetail> getBaseResult(String responseString) {
                        return JSON.parseObject(responseString, new TypeReference<BaseResult<HomeworkAnswerDetail>>() {
                        });
                    }

                    @Override
                    public void onSuccess(HomeworkAnswerDetail data, Header[] headers) {
                        // Both answer toggles start hidden; setImage may then show tvOtherAnswer
                        // if there is non-image content to switch to.
                        homeworkAnswerDetail = data;
                        tvNumber.setText(homeworkUser.getUserName());
                        tvImageAnswer.setVisibility(View.GONE);
                        tvOtherAnswer.setVisibility(View.GONE);
                        setImage();
                        // A next user id of 0 means this is the last student, so the next-question
                        // link is hidden.
                        if (homeworkAnswerDetail.getNextUserId() == 0) {
                            tvNextQuestion.setVisibility(View.GONE);
                        } else {
                            tvNextQuestion.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }

    private void setImage() {
        // Every piece of image state is cleared before rebuilding, so nothing from the previous
        // student is left showing if the new one has no images.
        imagePathList.clear();
        tvCount.setText("");
        imgNext.setVisibility(View.GONE);
        imgPre.setVisibility(View.GONE);
        position = 0;
        mImgView.setImageBitmap(null);
        if (homeworkAnswerDetail != null) {
            List<FileInfo> answerFileList = homeworkAnswerDetail.getAnswerFileInfoList();
            for (FileInfo fileInfo : answerFileList) {
                // Only paths that CommonUtils.isImg accepts go into the image list; setAnswer
                // takes the complement for the file list.
                if (CommonUtils.isImg(fileInfo.getPath())) {
                    imagePathList.add(fileInfo.getPath());
                }
            }
            // The counter starts at the first image; for three images it reads "1/3".
            if (imagePathList.size() > 0) {
                tvCount.setText(position + 1 + "/" + imagePathList.size());
                // Any edit mode is left and the canvas reset before the first image loads, so
                // strokes do not carry over from another student.
                if (mImgView.getMode() != IMGMode.NONE) {
                    onModeClick(IMGMode.NONE);
                    mImgView.reset();
                }
                loadImage();
            }
            setAnswer();

            HomeworkAnswer homeworkAnswer = homeworkAnswerDetail.getAnswer();
            // With no images, the top switcher shows child 1, the same child the tvOtherAnswer
            // click brings up.
            if (imagePathList.size() == 0) {
                mTopSwitcher.setDisplayedChild(1);
            } else {
                mTopSwitcher.setDisplayedChild(0);
                // The other-answer toggle appears when there is text or some files failed the
                // image check; for example, 4 files of which 3 are images gives 4 > 3, so it is
                // shown.
                if (homeworkAnswer != null && (StringUtil.isNotEmpty(homeworkAnswer.getContent())
                        || answerFileList.size() > imagePathList.size())) {
                    tvOtherAnswer.setVisibility(View.VISIBLE);
                } else {
                    tvOtherAnswer.setVisibility(View.GONE);
                }
            }
        }
    }

    private void setAnswer() {
        if (homeworkAnswerDetail == null) {
            return;
        }
        // The text is shown only if it is non-blank after trimming, but the untrimmed content is
        // what gets displayed.
        if (homeworkAnswerDetail.getAnswer().getContent() != null
                && StringUtil.isNotEmpty(homeworkAnswerDetail.getAnswer().getContent().trim())) {
            tvContent.setText(homeworkAnswerDetail.getAnswer().getContent());
            llContent.setVisibility(View.VISIBLE);
        } else {
            llContent.setVisibility(View.GONE);
        }

        List<FileInfo> answerFileList = new ArrayList<>();
        for (FileInfo fileInfo : homeworkAnswerDetail.getAnswerFileInfoList()) {
            if (!CommonUtils.isImg(fileInfo.getPath())) {
                answerFileList.add(fileInfo);
            }
        }
        // With no non-image files the whole attachment block is hidden rather than given an empty
        // adapter.
        if (answerFileList.size() > 0) {
            AttachFlowAdapter adapter = new AttachFlowAdapter(this, answerFileList, false);
            tfAnswerFile.setAdapter(adapter);
            llFeedbackFile.setVisibility(View.VISIBLE);
        } else {
            llFeedbackFile.setVisibility(View.GONE);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_homework_image_mark;
    }

    @Override
    @OnClick({R.id.rb_doodle, R.id.btn_text, R.id.rb_mosaic, R.id.btn_clip, R.id.btn_undo,
            R.id.tv_done, R.id.tvOtherAnswer, R.id.ib_clip_cancel, R.id.ib_clip_done,
            R.id.tv_clip_reset, R.id.ib_clip_rotate, R.id.btn_next, R.id.btn_pre, R.id.tvImageAnswer
            , R.id.llShowOperate, R.id.llHideOperate, R.id.imgOver, R.id.imgRotate, R.id.tvPreQuestion
            , R.id.tvNextQuestion, R.id.tvPass, R.id.tvBest, R.id.tvNotPass, R.id.tvError})
    public void onClick(View v) {
        // One handler serves every bound id; each branch either delegates to a helper or toggles
        // visibility directly.
        int id = v.getId();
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
        } else if (id == R.id.tvOtherAnswer) {
            // tvOtherAnswer and tvImageAnswer swap places: one shows the top switcher's child 1
            // (text and files), and the other returns to child 0 (the image).
            tvOtherAnswer.setVisibility(View.GONE);
            tvImageAnswer.setVisibility(View.VISIBLE);
            mTopSwitcher.setDisplayedChild(1);
        } else if (id == R.id.ib_clip_cancel) {
            onCancelClipClick();
        } else if (id == R.id.ib_clip_done) {
            onDoneClipClick();
        } else if (id == R.id.tv_clip_reset) {
            onResetClipClick();
        } else if (id == R.id.ib_clip_rotate) {
            onRotateClipClick();
        } else if (id == R.id.btn_next) {
            onNextClick();
        } else if (id == R.id.btn_pre) {
            onPreClick();
        } else if (id == R.id.tvImageAnswer) {
            tvImageAnswer.setVisibility(View.GONE);
            tvOtherAnswer.setVisibility(View.VISIBLE);
            mTopSwitcher.setDisplayedChild(0);
        } else if (id == R.id.llShowOperate) {
            // Leaves any edit mode before the bottom switcher changes, so a tool is not left
            // active while its toolbar is hidden.
            onModeClick(IMGMode.NONE);
            mBottomSwitcher.setDisplayedChild(1);
        } else if (id == R.id.llHideOperate) {
            onModeClick(IMGMode.NONE);
            mBottomSwitcher.setDisplayedChild(0);
        } else if (id == R.id.imgOver) {
            finish();
        } else if (id == R.id.imgRotate) {
            // The new orientation is the opposite of the current configuration's, so repeated taps
            // alternate between landscape and portrait.
            boolean isPortrait = getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
            setRequestedOrientation(isPortrait ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else if (id == R.id.tvPreQuestion) {
        } else if (id == R.id.tvNextQuestion) {
            // Guards against a tap arriving while there is no next student; showNext would
            // otherwise finish the activity.
            if (homeworkAnswerDetail.getNextUserId() == 0) {
                return;
            }
            showNext();
        } else if (id == R.id.tvPass) {
            // The status codes 0, 1 and 2 are sent as MarkStatus to the same marking endpoint.
            reply(0);
        } else if (id == R.id.tvBest) {
            reply(1);
        } else if (id == R.id.tvNotPass) {
            reply(2);
        } else if (id == R.id.tvError) {
            // This goes to a separate endpoint from the other three grades.
            needReDo();
        }
    }

    @Override
    protected void setScreenOrientation() {

    }

    /**
     * Syncs the mode radio group and the sub-toolbar with the canvas mode. Modes not listed, such
     * as CLIP, leave both unchanged; onModeClick swaps the main toolbar for clipping instead.
     */
    public void updateModeUI() {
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
            case NONE:
                mModeGroup.clearCheck();
                setOpSubDisplay(OP_HIDE);
                break;
        }
    }

    /**
     * The dialog calls back onText with the entered text, and its show and dismiss events hide and
     * restore mOpSwitcher.
     */
    public void onTextModeClick() {
        if (mTextDialog == null) {
            mTextDialog = new IMGTextEditDialog(this, this);
            mTextDialog.setOnShowListener(this);
            mTextDialog.setOnDismissListener(this);
        }
        mTextDialog.show();
    }

    /**
     * checkedId is ignored; the color is read back from mColorGroup itself.
     */
    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        int checkColor = mColorGroup.getCheckColor();
        onColorChanged(checkColor);
    }

    /**
     * Negative values such as OP_HIDE are skipped, so the main switcher keeps its current child.
     */
    public void setOpDisplay(int which) {
        if (which >= 0) {
            mOpSwitcher.setDisplayedChild(which);
        }
    }

    /**
     * A negative value hides the whole sub layout. Otherwise the child is selected first and then
     * the layout is shown, so it never flashes the old child.
     */
    public void setOpSubDisplay(int which) {
        if (which < 0) {
            mLayoutOpSub.setVisibility(View.GONE);
        } else {
            mOpSubSwitcher.setDisplayedChild(which);
            mLayoutOpSub.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onShow(DialogInterface dialog) {
        mOpSwitcher.setVisibility(View.GONE);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        mOpSwitcher.setVisibility(View.VISIBLE);
    }

    /**
     * Choosing the mode that is already active toggles it off: in DOODLE, tapping doodle again
     * sets NONE. Entering CLIP additionally switches the main toolbar to the clip controls.
     */
    public void onModeClick(IMGMode mode) {
        if (mImgView.getMode() == mode) {
            mode = IMGMode.NONE;
        }
        mImgView.setMode(mode);
        updateModeUI();
        if (mode == IMGMode.CLIP) {
            setOpDisplay(OP_CLIP);
        }
    }

    /**
     * Undo acts only in doodle or mosaic mode; in any other mode the tap does nothing.
     */
    public void onUndoClick() {
        IMGMode mode = mImgView.getMode();
        if (mode == IMGMode.DOODLE) {
            mImgView.undoDoodle();
        } else if (mode == IMGMode.MOSAIC) {
            mImgView.undoMosaic();
        }
    }

    public void onDoneClick() {
        // The file name is the current time in milliseconds, so each save writes a new file under
        // the download path.
        String path = CommonUtils.getDownloadPath() + "/" + new Date().getTime() + ".png";
        if (!TextUtils.isEmpty(path)) {
            Bitmap bitmap = mImgView.saveBitmap();
            // If the canvas yields no bitmap, nothing is written or uploaded.
            if (bitmap == null) {
                return;
            }
            FileOutputStream fos = null;
            try {
                fos = new FileOutputStream(path);
                // Android ignores the quality argument for lossless PNG. A failed compress returns
                // before the upload, and the finally block still closes the stream.
                if (!bitmap.compress(Bitmap.CompressFormat.PNG, 80, fos)) {
                    return;
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                return;
            } finally {
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            // The upload starts only after the stream has been closed, so the file is complete
            // when it is read.
            uploadFile(path);
        }
    }

    /**
     * After cancelling or applying a clip, the main toolbar follows whatever mode the canvas
     * reports, returning to the normal tools once it has left CLIP.
     */
    public void onCancelClipClick() {
        mImgView.cancelClip();
        int opMode = mImgView.getMode() == IMGMode.CLIP ? OP_CLIP : OP_NORMAL;
        setOpDisplay(opMode);
    }

    public void onDoneClipClick() {
        mImgView.doClip();
        int opMode = mImgView.getMode() == IMGMode.CLIP ? OP_CLIP : OP_NORMAL;
        setOpDisplay(opMode);
    }

    public void onResetClipClick() {
        mImgView.resetClip();
    }

    public void onRotateClipClick() {
        mImgView.doRotate();
    }

    public void onColorChanged(int checkColor) {
        mImgView.setPenColor(checkColor);
    }

    @Override
    public void onText(IMGText text) {
        mImgView.addStickerText(text);
    }

    /**
     * Edit mode is left first. The index only advances while there is a later image, so on the
     * last image this just clears the mode.
     */
    public void onNextClick() {
        onModeClick(IMGMode.NONE);
        if (imagePathList != null && position < imagePathList.size() - 1) {
            position++;
            mImgView.reset();
            loadImage();
        }
    }

    /**
     * Moves back only from an index above 0 that is still within the list.
     */
    public void onPreClick() {
        onModeClick(IMGMode.NONE);
        if (imagePathList != null && position > 0 && position < imagePathList.size()) {
            position--;
            mImgView.reset();
            loadImage();
        }
    }

    /**
     * Relative server paths are prefixed with the resource root URL, while paths already starting
     * with "http" are used as they are. The success callback receives a local file path, decodes
     * it, and then refreshes the arrows and counter.
     */
    private void loadImage() {
        String path = imagePathList.get(position);
        if (!path.startsWith("http")) {
            path = AppHttpClient.getResourceRootUrl() + path;
        }
        DownloadUtil.loadImage(this, path, new DownloadUtil.OnLoadImageSuccess() {
            @Override
            public void onSuccess(String path) {
                Uri uri = Uri.fromFile(new File(path));
                Bitmap bitmap = getBitmap(uri);
                mImgView.setVisibility(View.VISIBLE);
                mImgView.setImageBitmap(bitmap);
                // The arrows follow the index: at position 0 of 3 the previous arrow is hidden,
                // the next arrow is shown, and the counter reads "1/3".
                if (position > 0 && imagePathList.size() > 0) {
                    imgPre.setVisibility(View.VISIBLE);
                } else {
                    imgPre.setVisibility(View.GONE);
                }
                if (imagePathList.size() > 0 && imagePathList.size() > (position + 1)) {
                    imgNext.setVisibility(View.VISIBLE);
                } else {
                    imgNext.setVisibility(View.GONE);
                }
                tvCount.setText(position + 1 + "/" + imagePathList.size());
            }
        });
    }

    /**
     * Only asset and file URIs get a decoder; for any other scheme, or an empty path, the method
     * returns null. Decoding takes two passes: the first reads only the dimensions, and the second
     * loads the pixels with the chosen sample size.
     */
    private Bitmap getBitmap(Uri uri) {
        IMGDecoder decoder = null;
        if (!TextUtils.isEmpty(uri.getPath())) {
            switch (uri.getScheme()) {
                case "asset":
                    decoder = new IMGAssetFileDecoder(this, uri);
                    break;
                case "file":
                    decoder = new IMGFileDecoder(uri);
                    break;
            }
        }
        if (decoder == null) {
            return null;
        }

        // Read the bounds first, then downsample anything larger than MAX_WIDTH x MAX_HEIGHT
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        options.inJustDecodeBounds = true;
        decoder.decode(options);
        // Each axis that is over the cap gives a rounded ratio, which is passed through
        // IMGUtils.inSampleSize, and the larger result wins. For example, 3000x2000 gives ratios
        // of 3 and 2, and the larger converted factor is kept.
        if (options.outWidth > MAX_WIDTH) {
            options.inSampleSize = IMGUtils.inSampleSize(Math.round(1.0F * options.outWidth / MAX_WIDTH));
        }
        if (options.outHeight > MAX_HEIGHT) {
            options.inSampleSize = Math.max(options.inSampleSize,
                    IMGUtils.inSampleSize(Math.round(1.0F * options.outHeight / MAX_HEIGHT)));
        }
        // Turning off inJustDecodeBounds makes the second decode return real pixels at the chosen
        // sample size.
        options.inJustDecodeBounds = false;
        Bitmap bitmap = decoder.decode(options);
        if (bitmap == null) {
            return null;
        }
        return bitmap;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfiguration) {
        super.onConfigurationChanged(newConfiguration);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The activity registers itself through the base-class helper on every resume and
        // unregisters itself in onDestroy.
        addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        removeActivity(this);
    }

    private void uploadFile(String filePath) {
        // Each successful upload appends its name and path to markFileList. Several saves before
        // grading therefore send several mark files.
        UploadDialog.uploadFile(mContext, filePath, 14, new UploadDialog.UploadSuccessListener() {
            @Override
            public void uploadSuccess(UploadResult result) {
                markFileList.add(new FileInfo(result.getName(), result.getPath()));
            }
        });
    }

    /**
     * Mark files are sent as indexed parameters; two uploads give MarkFile[0] and MarkFile[1].
     * MarkContent is a fixed text, and on success a toast is shown and the screen moves to the
     * next student.
     */
    private void reply(int status) {
        RequestParams params = new RequestParams();
        params.put("AnswerId", homeworkAnswerDetail.getAnswer().getId());
        params.put("MarkContent", "已阅");
        params.put("MarkStatus", status);
        for (int i = 0; i < markFileList.size(); i++) {
            params.put("MarkFile[" + i + "]", markFileList.get(i).getPath());
        }
        httpClient.post("/homework/MarkHomework", params
                , new HttpBaseHandler<TaskFeedback>(this) {
                    @Override
                    public BaseResult<TaskFeedback> getBaseResult(String responseString) {
                        return JSON.parseObject(responseString, new TypeReference<BaseResult<TaskFeedback>>() {
                        });
                    }

                    @Override
                    public void onSuccess(TaskFeedback data, Header[] headers) {
                        super.onSuccess(data, headers);
                        CommonUtils.showToast("操作成功");
                        showNext();
                    }
                });
    }

    /**
     * Sends the same fields as reply with status 2, but to the redo endpoint, and moves on without
     * a toast.
     */
    private void needReDo() {
        RequestParams params = new RequestParams();
        params.put("AnswerId", homeworkAnswerDetail.getAnswer().getId());
        params.put("MarkContent", "已阅");
        params.put("MarkStatus", 2);
        for (int i = 0; i < markFileList.size(); i++) {
            params.put("MarkFile[" + i + "]", markFileList.get(i).getPath());
        }
        httpClient.post("/homework/needRedo", params
                , new HttpBaseHandler<String>(this) {
                    @Override
                    public BaseResult<String> getBaseResult(String responseString) {
                        return JSON.parseObject(responseString, new TypeReference<BaseResult<String>>() {
                        });
                    }

                    @Override
                    public void onSuccess(String data, Header[] headers) {
                        super.onSuccess(data, headers);
                        showNext();
                    }
                });
    }

    /**
     * The same homeworkUser object is updated with the next student's id and name, so getData
     * sends the new userId together with the previous groupId. The mark list is cleared first so
     * files are not sent for the wrong student.
     */
    private void showNext() {
        if (homeworkAnswerDetail.getNextUserId() == 0) {
            finish();
        } else {
            homeworkUser.setUserId(homeworkAnswerDetail.getNextUserId());
            homeworkUser.setUserName(homeworkAnswerDetail.getNextUserName());
            markFileList.clear();
            getData();
        }
    }
}
