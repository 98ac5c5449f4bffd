/*
 * Shows the signed-in user's card: name, code and photo read from saved preferences, plus a QR
 * image built from the school prefix and user id. A long press on the top block opens a context
 * menu whose single entry snapshots the content block into a bitmap and writes it to a PNG on a
 * worker thread. The tip text is hidden before the snapshot so that it is left out of the image.
 * It is shown again on the UI thread once the save reports its result.
 */
package com.renletix.aixuebentea.ui.user;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.http.AppHttpClient;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.ui.widget.scan.QRCodeGenerator;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.FileUtils;
import com.renletix.aixuebentea.utils.ImageViewUtil;
import com.renletix.aixuebentea.utils.PreferenceUtil;
import com.renletix.aixuebentea.utils.StringUtil;

import java.util.Date;

public class UserQRCodeActivity extends BaseTitleBarActivity{
    @Bind(R.id.imgQRCode)
    ImageView imgQRCode;
    @Bind(R.id.imgPhoto)
    ImageView imgPhoto;
    @Bind(R.id.tvName)
    TextView tvName;
    @Bind(R.id.tvCode)
    TextView tvCode;
    @Bind(R.id.tvTip)
    TextView tvTip;
    @Bind(R.id.llTop)
    LinearLayout llTop;
    @Bind(R.id.llContent)
    LinearLayout llContent;

    /**
     * Starts the screen with no extras, because everything it shows is read from preferences.
     */
    public static void actionStart(Context context){
        Intent intent = new Intent(context, UserQRCodeActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_qr_code;
    }

    @Override
    protected String getPageTitle() {
        return getString(R.string.user_qr_code);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        tvName.setText(PreferenceUtil.getUserName());
        tvCode.setText("学友号：" + PreferenceUtil.getUserCode());
        // An empty stored photo path falls back to the bundled admin_photo drawable; a non-empty
        // path is treated as relative and is prefixed with the resource root URL.
        if(StringUtil.isNotEmpty(PreferenceUtil.getUserPhoto())){
            ImageViewUtil.loadImage(this, AppHttpClient.getResourceRootUrl() + PreferenceUtil.getUserPhoto(), imgPhoto);
        } else {
            imgPhoto.setImageResource(R.drawable.admin_photo);
        }
        // The QR payload is "user|" followed by the school prefix, an underscore and the user id,
        // so prefix ABC with id 42 encodes as user|ABC_42.
        String code = PreferenceUtil.getSchoolPre() + "_" + PreferenceUtil.getUserId();
        Bitmap bitmap = QRCodeGenerator.generateQRCode("user|" + code);
        imgQRCode.setImageBitmap(bitmap);
        imgQRCode.setScaleType(ImageView.ScaleType.FIT_XY);
        // Only llTop is registered, so the save option appears only on a long press there, while
        // the snapshot covers llContent.
        registerForContextMenu(llTop);
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        // Item id 1 is the value that onContextItemSelected matches to trigger the save.
        menu.add(0, 1, 1, "保存图片");
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case 1:
                tvTip.setVisibility(View.GONE);
                Bitmap bitmap = takeViewShot(llContent);
                saveBitmap(bitmap);
                break;
        }
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        removeActivity(this);
    }

    /**
     * Copies the drawing cache at the view's current width and height, so the view must already be
     * laid out with a non-zero size.
     */
    public static Bitmap takeViewShot(View view) {
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache();
        Bitmap bitmap = Bitmap.createBitmap(view.getDrawingCache(),
                0, 0, view.getWidth(), view.getHeight());
        return bitmap;
    }

    public void saveBitmap(final Bitmap bitmap) {
        // The millisecond timestamp is the only part of the name that varies, so two saves in the
        // same millisecond would target one path.
        final String fileName = new Date().getTime() + ".png";
        final String imagePath = CommonUtils.getImagePath() + "/" + fileName;
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The write runs off the UI thread, and the toast and the restored tip go through
                // runOnUiThread because they touch views.
                final boolean result = FileUtils.saveImage(UserQRCodeActivity.this, bitmap, imagePath);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if(result) {
                            CommonUtils.showToast("保存图片成功");
                        } else {
                            CommonUtils.showToast("保存图片失败");
                        }
                        tvTip.setVisibility(View.VISIBLE);
                    }
                });
            }
        }).start();
    }
}
