/*
 * Deletes a note's snapshot image from the external storage root, looking the file up by note
 * name.
 */
package cn.renrador.views.module;

import android.content.Context;

import cn.renrador.utils.FileUtils;

import java.io.File;

/**
 * 笔记管理：笔记快照按笔记名保存为 "<笔记名>.jpg"
 */
public class NoteManageModule {
    private Context mContext;

    public NoteManageModule(Context context) {
        mContext = context;
    }

    /**
     * 删除笔记名对应的快照文件；没有文件时返回 false
     */
    public boolean deleteNote(String noteKey) {
        File file = new File(FileUtils.getExternalSdCardPath(), noteKey + ".jpg");
        // Delete is only tried when the file exists, and a failed delete also gives false.
        return file.exists() && file.delete();
    }
}
