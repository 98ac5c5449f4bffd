/*
 * Full-screen viewer for a list of chat image messages passed in the launching intent, paged with
 * a ViewPager of zoomable PhotoViews. A page shows the downloaded original when its file exists
 * under the image download directory and the thumbnail otherwise, and a button fetches the
 * original on request. Every created view is stored in imgViewDict by position, and
 * currentPosition, updated by the page listener, picks the view that rotate, save and QR
 * recognition act on. A long press opens a context menu, and editing chains an editor, a share
 * picker and a send to every chosen conversation.
 */
package com.renletix.aixuebentea.timchat.image;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.qcloud.tim.uikit.component.photoview.PhotoView;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;
import com.tencent.qcloud.tim.uikit.utils.FileUtil;
import com.tencent.qcloud.tim.uikit.utils.TUIKitConstants;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.timchat.chat.ChatShareActivity;
import com.renletix.aixuebentea.timchat.model.ImageMessage;
import com.renletix.aixuebentea.ui.base.BaseActivity;
import com.renletix.aixuebentea.ui.images.IMGEditActivity;
import com.renletix.aixuebentea.ui.widget.scan.QRCodeDecoder;
import com.renletix.aixuebentea.ui.widget.scan.QRCodeHandler;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.renletix.aixuebentea.utils.DownloadUtil;
import com.renletix.aixuebentea.utils.FileUtils;
import com.renletix.aixuebentea.utils.StringUtil;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BigImageViewActivity extends BaseActivity {
    /**
     * These request codes tell the editor's result apart from the share picker's result in
     * onActivityResult.
     */
    private static final int REQ_EDIT_IMAGE = 1;
    private static final int REQ_SHARE = 2;

    @Bind(R.id.rlContent)
    RelativeLayout rlContent;
    @Bind(R.id.ad_view)
    ViewPager mAdView;
    @Bind(R.id.iv_back)
    ImageView iv_back;
    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.imgLeft)
    ImageView imgLeft;
    @Bind(R.id.imgRight)
    ImageView imgRight;
    @Bind(R.id.view_original_btn)
    TextView mViewOriginalBtn;

    PagerAdapter pagerAdapter;

    private List<ImageMessage> imageMessageList = new ArrayList<>();
    /**
     * Maps a page position to the PhotoView created for it. instantiateItem adds entries and
     * destroyItem does not remove them, so a lookup returns the last view built for that position.
     */
    private Map<Integer, PhotoView> imgViewDict = new HashMap<>();

    /**
     * page is the start index read from the intent, while currentPosition follows the selected
     * page and drives rotate, edit, save and QR.
     */
    private int page = 0;
    private int currentPosition = 0;
    ProgressDialog pd;

    /**
     * Holds the edited image path from the editor result until the later share result, because
     * those arrive in two separate onActivityResult calls.
     */
    private String shareImagePath;

    /**
     * The list goes in as a Serializable extra, so the cast throws unless the concrete list type
     * is Serializable.
     */
    public static void actionStart(Context context, List<ImageMessage> data, int position) {
        Intent intent = new Intent(context, BigImageViewActivity.class);
        intent.putExtra("image_data", (Serializable) data);
        intent.putExtra("image_position", position);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_big_image_view;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature has to run before content is added, so the window setup comes
        // before super.onCreate. The pager is registered for the context menu afterwards.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        registerForContextMenu(mAdView);

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        page = getIntent().getIntExtra("image_position", 0);
        imageMessageList = (List<ImageMessage>) getIntent().getSerializableExtra("image_data");
        if (imageMessageList == null) {
            imageMessageList = new ArrayList<>();
        }

        // The title counts from one. For example, start index 2 in a list of 5 shows "3/5".
        tv_title.setText((page + 1) + "/" + imageMessageList.size());

        initViewPager();
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        // The item ids 1 to 3 are the keys that onContextItemSelected switches on.
        menu.add(0, 1, 1, "编辑");
        menu.add(0, 2, 2, "识别图片中的二维码");
        menu.add(0, 3, 3, "保存");
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case 1:
                editImage();
                break;
            case 2:
                recognizeQRCode();
                break;
            case 3:
                saveImage();
                break;
        }
        // It returns true for any id, so even an unmatched item counts as handled.
        return true;
    }

    private void initViewPager() {
        pagerAdapter = new PagerAdapter() {
            //四个抽象方法：销毁，实例化，获取数量，判断是否由对象生成的界面
            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                //把当前的条目从容器中删除
                container.removeView((View) object);
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                PhotoView photoView = new PhotoView(BigImageViewActivity.this);
                photoView.getAttacher().setMaximumScale(10f);//设置最大缩放比
                ImageMessage mCurrentMessage = imageMessageList.get(position);
                // This button is only changed here for single-image lists. With several pages the
                // page listener controls it instead.
                if (imageMessageList.size() == 1) {
                    mViewOriginalBtn.setVisibility(View.GONE);
                }
                // An original needs both a URL and a uuid. Its downloaded copy sits at
                // IMAGE_DOWNLOAD_DIR followed by the uuid.
                if (StringUtil.isNotEmpty(mCurrentMessage.getOriginalUrl()) && StringUtil.isNotEmpty(mCurrentMessage.getUuid())) {
                    String path = TUIKitConstants.IMAGE_DOWNLOAD_DIR + mCurrentMessage.getUuid();
                    File file = new File(path);
                    if (file.exists()) {
                        photoView.setImageURI(FileUtil.getUriFromPath(file.getPath()));
                        if (imageMessageList.size() == 1) {
                            mViewOriginalBtn.setVisibility(View.GONE);
                        }
                    } else {
                        // Until the original has been downloaded, the thumbnail is shown and a
                        // single-image list offers the view-original button.
                        photoView.setImageURI(FileUtil.getUriFromPath(mCurrentMessage.getThumbUrl()));
                        if (imageMessageList.size() == 1) {
                            mViewOriginalBtn.setVisibility(View.VISIBLE);
                        }
                    }
                } else {

                    photoView.setImageURI(FileUtil.getUriFromPath(mCurrentMessage.getThumbUrl()));
                }

                container.addView(photoView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                // Registering the view by position lets rotate, save and QR recognition find the
                // view of the current page.
                imgViewDict.put(position, photoView);
                photoView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        // The pager owns the context menu, so a long press on any page opens it.
                        // Returning false leaves the long click unconsumed.
                        mAdView.showContextMenu();
                        return false;
                    }
                });
                if (imageMessageList.size() == 1) {
                    // This listener captures this page's message and PhotoView directly, so it
                    // needs no lookup in imgViewDict.
                    mViewOriginalBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String path = TUIKitConstants.IMAGE_DOWNLOAD_DIR + mCurrentMessage.getUuid();
                            File file = new File(path);
                            if (!file.exists()) {
                                // Only a success callback is passed. The thumbnail and the button
                                // stay as they are until the download succeeds.
                                DownloadUtil.downloadTimImage(BigImageViewActivity.this, mCurrentMessage.getOriginalUrl(), path, new DownloadUtil.OnDownloadSuccess() {
                                    @Override
                                    public void onSuccess() {
                                        photoView.setImageURI(FileUtil.getUriFromPath(file.getPath()));
                                        mViewOriginalBtn.setVisibility(View.GONE);
                                    }
                                });
                            } else {
                                photoView.setImageURI(FileUtil.getUriFromPath(file.getPath()));
                                mViewOriginalBtn.setVisibility(View.GONE);
                            }
                        }
                    });
                }
                return photoView; //返回初始化好的界面
            }

            @Override
            public int getCount() {
                return imageMessageList.size();//返回条目的数量
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // The identity check works because instantiateItem returns the view itself as the
                // page key.
                return view == object;
            }
        };

        mAdView.setAdapter(pagerAdapter);

        // The listener is added before setCurrentItem below, so a nonzero start page fires
        // onPageSelected and sets currentPosition and the button. Start page 0 fires nothing, so it
        // is selected by hand below.
        ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                currentPosition = position;
                tv_title.setText((position + 1) + "/" + imageMessageList.size());
                // The button is hidden first and then shown only when an original exists but is
                // not on disk yet. Messages without a URL or uuid leave it hidden.
                mViewOriginalBtn.setVisibility(View.GONE);
                ImageMessage mCurrentMessage = imageMessageList.get(position);
                if (StringUtil.isNotEmpty(mCurrentMessage.getOriginalUrl()) && StringUtil.isNotEmpty(mCurrentMessage.getUuid())) {
                    String path = TUIKitConstants.IMAGE_DOWNLOAD_DIR + mCurrentMessage.getUuid();
                    File file = new File(path);
                    if (!file.exists()) {
                        mViewOriginalBtn.setVisibility(View.VISIBLE);
                    } else {
                        mViewOriginalBtn.setVisibility(View.GONE);
                    }
                }
                // The listener captures the selected page's message. On success it updates the
                // view stored under the selected page's position.
                mViewOriginalBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String path = TUIKitConstants.IMAGE_DOWNLOAD_DIR + mCurrentMessage.getUuid();
                        File file = new File(path);
                        if (!file.exists()) {
                            DownloadUtil.downloadTimImage(BigImageViewActivity.this, mCurrentMessage.getOriginalUrl(), path, new DownloadUtil.OnDownloadSuccess() {
                                @Override
                                public void onSuccess() {
                                    // Here position is the page captured when the listener was
                                    // set. The branch for an existing file below reads
                                    // currentPosition at click time instead.
                                    imgViewDict.get(position).setImageURI(FileUtil.getUriFromPath(file.getPath()));
                                    mViewOriginalBtn.setVisibility(View.GONE);
                                }
                            });
                        } else {
                            imgViewDict.get(currentPosition).setImageURI(FileUtil.getUriFromPath(file.getPath()));
                            mViewOriginalBtn.setVisibility(View.GONE);
                        }
                    }
                });
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        };
        mAdView.addOnPageChangeListener(pageChangeListener);

        mAdView.setCurrentItem(page);//设置ViewPager当前条目
        // A single image is already handled by instantiateItem's own button logic. The size check
        // also keeps an empty list from reaching imageMessageList.get(0).
        if (page == 0 && imageMessageList.size() > 1) {
            pageChangeListener.onPageSelected(0);
        }
    }

    @OnClick({R.id.iv_back, R.id.imgLeft, R.id.imgRight})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.imgLeft:
                // Each tap on the left button rotates by -90 degrees and each tap on the right
                // button by 90.
                rotateImage(-90);
                break;
            case R.id.imgRight:
                rotateImage(90);
                break;
        }
    }

    /**
     * Each call makes a new bitmap from the one on screen, so the turns add up: two right taps
     * give 180 degrees, and a 400x300 image becomes 300x400 after one. It does nothing if the
     * current page has no view, no drawable, or a drawable that is not a bitmap.
     */
    public void rotateImage(int degrees) {
        if (imgViewDict.get(currentPosition) != null) {
            PhotoView imgView = imgViewDict.get(currentPosition);
            if (imgView.getDrawable() != null) {
                Drawable d = imgView.getDrawable();
                if (d instanceof BitmapDrawable) {
                    Matrix matrix = new Matrix();
                    matrix.postRotate(degrees);
                    Bitmap bitmap = ((BitmapDrawable) d).getBitmap();
                    imgView.setImageBitmap(Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true));
                }
            }
        }
    }

    /**
     * The editor gets the message's original URL as its only path, at index 0. A missing URL
     * returns without doing anything, and any exception, including an index error on an empty
     * list, is only printed.
     */
    private void editImage() {
        try {
            List<String> imagePathList = new ArrayList<>();
            ImageMessage imageMessage = imageMessageList.get(currentPosition);
            if (StringUtil.isEmpty(imageMessage.getOriginalUrl())) {
                return;
            }
            imagePathList.add(imageMessage.getOriginalUrl());
            IMGEditActivity.actionStart(this, imagePathList, 0, REQ_EDIT_IMAGE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled. After an edit, the share picker opens only if the returned
        // image file exists.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQ_EDIT_IMAGE:
                    shareImagePath = data.getStringExtra("imagePath");
                    if (shareImagePath != null && new File(shareImagePath).exists()) {
                        Intent shareIntent = new Intent(this, ChatShareActivity.class);
                        startActivityForResult(shareIntent, REQ_SHARE);
                    }
                    break;
                case REQ_SHARE:
                    // One image message is built from the edited file and its TIMMessage is sent
                    // to each chosen conversation. Each send shows its own toast, so three chats
                    // give three toasts.
                    List<ChatInfo> chatInfoList = (List<ChatInfo>) data.getSerializableExtra(ConstantsUtil.BUNDLE);
                    if (chatInfoList != null && shareImagePath != null) {
                        File imgFile = new File(shareImagePath);
                        if (!imgFile.exists()) {
                            return;
                        }
                        MessageInfo imgMsgInfo = MessageInfoUtil.buildImageMessage(Uri.fromFile(imgFile), false);
                        for (ChatInfo chatInfo : chatInfoList) {
                            TIMConversation conversation = TIMManager.getInstance().getConversation(chatInfo.getType(), chatInfo.getId());
                            conversation.sendMessage(imgMsgInfo.getTIMMessage(), new TIMValueCallBack<TIMMessage>() {
                                @Override
                                public void onError(int code, String desc) {
                                    ToastUtil.toastShortMessage("发送失败");
                                }

                                @Override
                                public void onSuccess(TIMMessage message) {
                                    ToastUtil.toastShortMessage("发送成功");
                                }
                            });
                        }
                    }
                    break;
            }
        }
    }

    private void recognizeQRCode() {
        // Decoding uses the bitmap on screen, which may be the thumbnail or a rotated copy rather
        // than the original.
        PhotoView imgView = imgViewDict.get(currentPosition);
        if (imgView != null && imgView.getDrawable() != null) {
            Drawable d = imgView.getDrawable();
            if (d instanceof BitmapDrawable) {
                Bitmap bitmap = ((BitmapDrawable) d).getBitmap();
                new RecognizeQRCodeTask().execute(bitmap);
            }
        }
    }

    private void saveImage() {
        PhotoView imgView = imgViewDict.get(currentPosition);
        if (imgView != null && imgView.getDrawable() != null) {
            Drawable d = imgView.getDrawable();
            if (d instanceof BitmapDrawable) {
                final Bitmap bitmap = ((BitmapDrawable) d).getBitmap();
                // The file name is the current time in milliseconds with a .png suffix, placed in
                // the chat image folder.
                final String imgPath = CommonUtils.getTimImagePath() + "/" + (new Date()).getTime() + ".png";

                // Writing the file runs on a worker thread, and the result is posted back with
                // runOnUiThread because toasts must be shown on the UI thread.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        final boolean result =  FileUtils.saveImage(BigImageViewActivity.this, bitmap, imgPath);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (result) {
                                    CommonUtils.showToast("保存图片成功");
                                } else {
                                    CommonUtils.showToast("保存图片失败");
                                }
                            }
                        });
                    }
                }).start();
            }
        }
    }

    /**
     * onPreExecute shows a spinner on the UI thread, doInBackground decodes off that thread, and
     * onPostExecute closes the spinner. A null result shows a failure toast, and any decoded text
     * goes to QRCodeHandler.
     */
    private class RecognizeQRCodeTask extends AsyncTask<Bitmap, Void, String> {
        @Override
        protected String doInBackground(Bitmap... params) {
            return QRCodeDecoder.syncDecodeQRCode(params[0]);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The dialog is kept in the activity field so that onPostExecute can close it.
            pd = new ProgressDialog(BigImageViewActivity.this);
            pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            pd.setCanceledOnTouchOutside(false);
            pd.setMessage("二维码识别中...");
            pd.show();
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            if (pd != null) {
                pd.dismiss();
            }
            if (s == null) {
                CommonUtils.showToast("未能识别二维码");
            } else {
                QRCodeHandler.handler(BigImageViewActivity.this, s);
            }
        }
    }
}
