/*
 * Presents a bottom grid sheet of upload sources, starts the chosen one, and sends files to the
 * server through the app HTTP client. Each showUploadDialog overload funnels into the
 * nine-argument version. That version overwrites the shared static visibility flags,
 * maxUploadCount and imageFileList, so the most recent call decides what a later tap uses. Image,
 * video, camera, browser and course taps launch activities for result with the REQ_ codes, and the
 * caller's onActivityResult handles the returned files. The voice tap instead records and uploads
 * at once. The upload methods ask for confirmation above 100 MiB, show a progress dialog and hand
 * the parsed UploadResult to an UploadSuccessListener.
 */
package com.renletix.aixuebentea.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.luck.picture.lib.entity.LocalMedia;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.application.ProjectApp;
import com.renletix.aixuebentea.boardcastreceiver.UploadSuccessReceiver;
import com.renletix.aixuebentea.http.AppHttpClient;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.FileInfo;
import com.renletix.aixuebentea.model.UploadResult;
import com.renletix.aixuebentea.ui.common.FileBrowserActivity;
import com.renletix.aixuebentea.ui.common.PictureActivity;
import com.renletix.aixuebentea.ui.common.VideoFileActivity;
import com.renletix.aixuebentea.ui.pen.UgeeActivity;
import com.renletix.aixuebentea.ui.pen.UgeeLandActivity;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.ImageSelectorUtil;
import com.xuexiang.xui.widget.dialog.DialogLoader;
import com.xuexiang.xui.widget.dialog.bottomsheet.BottomSheet;
import com.xuexiang.xui.widget.dialog.bottomsheet.BottomSheetItemView;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class UploadDialog {
    /**
     * Request codes given to the launched pickers and activities; the caller's onActivityResult
     * tells the sources apart by these values.
     */
    public static final int REQ_IMAGE = 1;
    public static final int REQ_VIDEO = 2;
    public static final int REQ_PICTURE = 3;
    public static final int REQ_VOICE = 4;
    public static final int REQ_PEN = 5;
    public static final int REQ_FILE = 6;
    public static final int REQ_PDF = 7;
    public static final int REQ_COURSE = 8;

    /**
     * Visibility of each sheet item; every call of the nine-argument showUploadDialog replaces
     * these defaults.
     */
    public static boolean isShowImage = true;
    public static boolean isShowVideo = true;
    public static boolean isShowCamera = true;
    public static boolean isShowVoice = true;
    public static boolean isShowBrowser = false;
    public static boolean isShowCourse = false;

    /**
     * Largest number of images the picker in image() lets the user select. It is read only when
     * the image item is tapped, so setting it after the sheet is shown still takes effect.
     */
    private static int maxUploadCount = 9;
    /**
     * Images passed to the course recorder when the course item is tapped; cleared on each show
     * and refilled only by the list overload.
     */
    private static List<FileInfo> imageFileList = new ArrayList<>();

    public static void showUploadDialog(final Activity activity, final int moduleType, boolean isShowImage, boolean isShowVideo, boolean isShowCamera, boolean isShowVoice, boolean isShowBrowser, boolean isShowCourse, int maxUploadCount) {
        UploadDialog.maxUploadCount = maxUploadCount;
        // Clearing here drops images left over from an earlier dialog, so a plain show starts the
        // recorder with an empty list.
        imageFileList.clear();
        UploadDialog.isShowImage = isShowImage;
        UploadDialog.isShowVideo = isShowVideo;
        UploadDialog.isShowCamera = isShowCamera;
        UploadDialog.isShowVoice = isShowVoice;
        UploadDialog.isShowBrowser = isShowBrowser;
        UploadDialog.isShowCourse = isShowCourse;


        // Each item carries a tag, the third argument, which the click listener switches on. Tags
        // are fixed per source, so hiding items or adding course before voice changes only the
        // grid order, not which action runs.
        BottomSheet.BottomGridSheetBuilder builder = new BottomSheet.BottomGridSheetBuilder(activity);
        if(UploadDialog.isShowImage) {
            builder.addItem(R.drawable.image_blue, activity.getString(R.string.upload_image), 0, 0);
        }
        if(UploadDialog.isShowVideo) {
            builder.addItem(R.drawable.video_blue, activity.getString(R.string.upload_video), 1, 0);
        }
        if(UploadDialog.isShowCamera) {
            builder.addItem(R.drawable.camera_blue, activity.getString(R.string.upload_picture), 2, 0);
        }

        if(isShowCourse){
            builder.addItem(R.drawable.course_blue, activity.getString(R.string.upload_record_course), 5, 0);
        }

        if(UploadDialog.isShowVoice) {
            builder.addItem(R.drawable.voice_blue, activity.getString(R.string.upload_voice), 3, 0);
        }
        if(UploadDialog.isShowBrowser) {
            builder.addItem(R.drawable.paper, activity.getString(R.string.brower), 4, 0);
        }
        builder.setOnSheetItemClickListener(new BottomSheet.BottomGridSheetBuilder.OnSheetItemClickListener() {
            @Override
            public void onClick(BottomSheet dialog, BottomSheetItemView itemView) {
                // Dismissing first ensures the sheet is gone before another activity or the voice
                // dialog appears.
                dialog.dismiss();
                // The tag is unboxed to int; each item added above sets an integer tag, from 0 for
                // image through 5 for course.
                int tag = (int)itemView.getTag();
                switch (tag) {
                    case 0:
                        UploadDialog.image(activity);
                        break;
                    case 1:
                        UploadDialog.video(activity);
                        break;
                    case 2:
                        UploadDialog.picture(activity);
                        break;
                    case 3:
                        UploadDialog.voice(activity, moduleType);
                        break;
                    case 4:
                        FileBrowserActivity.actionStartForResult(activity, REQ_FILE);
                        break;
                    case 5:
                        // Orientation picks the landscape or the portrait pen recorder; both
                        // receive the current imageFileList and report back under REQ_COURSE.
                        if(ProjectApp.isHorizontal){
                            UgeeLandActivity.actionStartForResult(activity, imageFileList, REQ_COURSE);
                        } else {
                            UgeeActivity.actionStartForResult(activity, imageFileList, REQ_COURSE);
                        }

                        break;
                    default:
                        break;
                }
            }
        }).build().show();
    }

    /**
     * Defaults the image limit to nine.
     */
    public static void showUploadDialog(final Activity activity, final int moduleType, boolean isShowImage, boolean isShowVideo, boolean isShowCamera, boolean isShowVoice, boolean isShowBrowser, boolean isShowCourse) {
        showUploadDialog(activity, moduleType, isShowImage, isShowVideo, isShowCamera, isShowVoice, isShowBrowser, isShowCourse, 9);
    }

    public static void showUploadDialog(Activity activity, int moduleType) {
        // Shows image, video, voice and course, and hides camera and browser.
        showUploadDialog(activity, moduleType, true, true, false, true, false, true);
    }

    public static void showUploadDialog(Activity activity, int moduleType, List<FileInfo> list) {
        // The sheet is shown before the list is filled, which works because imageFileList is read
        // only when the course item is tapped. Only entries whose path CommonUtils.isImg accepts
        // are kept, and a null list leaves it empty.
        showUploadDialog(activity, moduleType, true, true, false, true, false, true);
        imageFileList.clear();
        if(list != null) {
            for (FileInfo item : list) {
                if(CommonUtils.isImg(item.getPath())){
                    imageFileList.add(item);
                }
            }
        }
    }

    public static void showPaperResultFileUploadDialog(Activity activity, int moduleType) {
        showUploadDialog(activity, moduleType, true, true, false, true, false, true);
        // Set after showing, this overrides the nine from the delegated call, so the image picker
        // allows a single selection.
        maxUploadCount = 1;
    }

    public static void showUploadDialog(Activity activity, int moduleType, int maxUploadCount) {
        // Same set as the default overload but with voice also hidden; the given limit then
        // replaces nine.
        showUploadDialog(activity, moduleType, true, true, false, false, false, true);
        UploadDialog.maxUploadCount = maxUploadCount;
    }

    public static void uploadFile(Context context, String filePath, int moduleType, UploadSuccessListener listener) {
        File file = new File(filePath);
        // The threshold is 1024*1024*100 = 104,857,600 bytes, and a missing file skips the prompt
        // and uploads directly. For a 157,286,400-byte file, fileSize is 150 and the user must
        // confirm. Integer division truncates, so 100.9 MiB shows as 100.
        if(file.exists() && file.length() > 1024 * 1024 * 100){
            long fileSize = file.length()/(1024*1024);
            String message = "上传文件过大(" + fileSize + "Mb)，学生浏览时下载时间可能较长，是否确定上传？\n注：为保证下载及播放修成，建议100Mb以下";
            // The upload happens only on yes; no just closes the prompt and nothing is sent.
            DialogLoader.getInstance().showConfirmDialog(context, message, context.getString(R.string.yes), (dialog, which) -> {
                dialog.dismiss();
                uploadFileInternal(context, filePath, moduleType, listener);
            }, context.getString(R.string.no), (dialog, which) -> dialog.dismiss());
        } else {
            uploadFileInternal(context, filePath, moduleType, listener);
        }
    }

    private static void uploadFileInternal(Context context, String filePath, int moduleType, UploadSuccessListener listener) {
        // Parsing, the progress dialog and the success callback live in this HttpBaseHandler
        // subclass; failures go to the base handler, so the listener hears only of success. The
        // listener is called without a null check, so callers must pass one.
        AppHttpClient.getHttpClient(context).upload(filePath, moduleType, new HttpBaseHandler<UploadResult>(context) {
            @Override
            public BaseResult<UploadResult> getBaseResult(String resultStr) {
                return JSON.parseObject(resultStr, new TypeReference<BaseResult<UploadResult>>(){});
            }

            @Override
            public void onStart() {
                showDialog(context.getString(R.string.file_uploading));
            }

            @Override
            public void onSuccess(UploadResult result, Header[] headers) {
                listener.uploadSuccess(result);
            }
        });
    }

    /**
     * Uses the same size prompt as uploadFile, but the file is sent through the client's
     * uploadOffice call.
     */
    public static void uploadOfficeFile(Context context, String filePath, int moduleType, UploadSuccessListener listener) {
        File file = new File(filePath);
        if(file.exists() && file.length() > 1024 * 1024 * 100){
            long fileSize = file.length()/(1024*1024);
            String message = "上传文件过大(" + fileSize + "Mb)，学生浏览时下载时间可能较长，是否确定上传？\n注：为保证下载及播放顺畅，建议100Mb以下";
            DialogLoader.getInstance().showConfirmDialog(context, message, context.getString(R.string.yes), (dialog, which) -> {
                dialog.dismiss();
                uploadOfficeFileInternal(context, filePath, moduleType, listener);
            }, context.getString(R.string.no), (dialog, which) -> dialog.dismiss());
        } else {
            uploadOfficeFileInternal(context, filePath, moduleType, listener);
        }

    }

    /**
     * Public, so callers can skip the size prompt; the handler mirrors uploadFileInternal.
     */
    public static void uploadOfficeFileInternal(Context context, String filePath, int moduleType, UploadSuccessListener listener) {
        AppHttpClient.getHttpClient(context).uploadOffice(filePath, moduleType, new HttpBaseHandler<UploadResult>(context) {
            @Override
            public BaseResult<UploadResult> getBaseResult(String resultStr) {
                return JSON.parseObject(resultStr, new TypeReference<BaseResult<UploadResult>>(){});
            }

            @Override
            public void onStart() {
                showDialog(context.getString(R.string.file_uploading));
            }

            @Override
            public void onSuccess(UploadResult result, Header[] headers) {
                listener.uploadSuccess(result);
            }
        });
    }

    /**
     * Sends no file; it passes guid and fileName to the client's combineUpload and reports the
     * parsed result through the listener, like the other uploads.
     */
    public static void combineUpload(Context context, String guid, String fileName, int moduleType, UploadSuccessListener listener) {
        AppHttpClient.getHttpClient(context).combineUpload(guid, fileName, moduleType, new HttpBaseHandler<UploadResult>(context) {
            @Override
            public BaseResult<UploadResult> getBaseResult(String resultStr) {
                return JSON.parseObject(resultStr, new TypeReference<BaseResult<UploadResult>>(){});
            }

            @Override
            public void onStart() {
                showDialog(context.getString(R.string.file_uploading));
            }

            @Override
            public void onSuccess(UploadResult result, Header[] headers) {
                listener.uploadSuccess(result);
            }
        });
    }

    /**
     * Camera capture runs in its own activity, and its result comes back under REQ_PICTURE.
     */
    public static void picture(Activity activity) {
        PictureActivity.ActionStartForResult(activity, REQ_PICTURE);
    }

    public static void image(Activity activity) {
        // Starting from an empty selection means earlier choices are not preselected. The picker
        // offers camera capture and caps the count at maxUploadCount.
        ArrayList<LocalMedia> selectList = new ArrayList<>();
        ImageSelectorUtil.getPictureSelector(activity)
                .selectionMedia(selectList)
                .previewImage(false)
                .isCamera(true)
                .maxSelectNum(maxUploadCount)
                .forResult(REQ_IMAGE);
    }

    public static void voice(Activity activity, int moduleType) {
        // When recording stops, the file at path goes through uploadFile, including the size
        // prompt. Success is broadcast through UploadSuccessReceiver rather than returned to the
        // activity.
        SoundDialog soundDialog = new SoundDialog(activity, new SoundDialog.onSpeakListener() {
            @Override
            public void onStop(String path) {
                UploadDialog.uploadFile(activity, path, moduleType, result -> UploadSuccessReceiver.sendBroadcast(activity, result));

            }
        });
        // Not cancelable, so the dialog closes only through its own controls.
        soundDialog.setCancelable(false);
        soundDialog.show();
    }

    public static void video(Activity activity) {
        VideoFileActivity.actionStartForResult(activity, REQ_VIDEO);
    }

    /**
     * Callback for a successful upload; it receives the parsed server result.
     */
    public interface UploadSuccessListener {
        void uploadSuccess(UploadResult result);
    }
}
