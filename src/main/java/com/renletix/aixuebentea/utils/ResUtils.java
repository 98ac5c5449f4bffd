/*
 * Reads string and drawable arrays from resources, builds folders under the storage path from
 * CommonUtils (creating them when missing), and makes a timestamp for file names.
 */
package com.renletix.aixuebentea.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

import com.renletix.aixuebentea.application.ProjectApp;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 资源数组和本地保存目录
 */
public class ResUtils {

    public static String[] getStringArray(int resId) {
        return ProjectApp.getInstance().getResources().getStringArray(resId);
    }

    public static Drawable[] getDrawableArray(Context context, int resId) {
        TypedArray array = context.getResources().obtainTypedArray(resId);
        Drawable[] drawables = new Drawable[array.length()];
        for (int i = 0; i < array.length(); i++) {
            // An entry that is not a resource reference gives 0 and leaves a null slot, so the
            // returned array keeps the resource's length and order.
            int id = array.getResourceId(i, 0);
            if (id != 0) {
                drawables[i] = ContextCompat.getDrawable(context, id);
            }
        }
        // The TypedArray is recycled only after all drawables have been loaded from it.
        array.recycle();
        return drawables;
    }

    /** 存储目录下的子目录（以 / 结尾），不存在时创建 */
    public static String getSavePath(String folderName) {
        // The result ends with "/", so callers can append a file name directly, e.g.
        // getSavePath("sound") + name.
        String path = CommonUtils.getStorePath() + "/" + folderName + "/";
        File file = new File(path);
        if (!file.exists()) {
            file.mkdirs();
        }
        return path;
    }

    /** 子目录是否存在（不存在时创建） */
    public static boolean isDirectory(String folderName) {
        File file = new File(getSavePath(folderName));
        // Returns false only when the folder could not be created or the path is an ordinary file.
        return file.isDirectory();
    }

    /** 当前时间的文件名 yyyyMMddHHmmss */
    public static String getDateFormatName() {
        return new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
    }
}
