package com.renletix.aixuebentea.ui.common;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;

import org.robolectric.Robolectric;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The device's media store for the picker tests: files a test adds are answered to MediaStore
 * queries (filtered by the LIKE patterns of the selection and by the video/images tables), and
 * scanning a file answers a content URI as the system's media provider does.
 */
public class DeviceMedia extends ContentProvider {
    private static final String[] COLUMNS = {"_id", "title", "_data", "duration", "_size", "date_modified"};
    private static final List<Object[]> ROWS = new ArrayList<Object[]>();

    /** Registers the provider with no files. */
    public static void install() {
        ROWS.clear();
        Robolectric.setupContentProvider(DeviceMedia.class, "media");
    }

    /** Adds a file of the given size and duration (ms) to the store; answers its path. */
    public static String add(File file, int duration) {
        String name = file.getName();
        ROWS.add(new Object[]{ROWS.size() + 1, name.substring(0, name.lastIndexOf('.')), file.getAbsolutePath(),
                duration, file.length(), 1000 - ROWS.size()});
        return file.getAbsolutePath();
    }

    /** Makes the store report another size for a file added before. */
    public static void addSize(File file, long size) {
        for (Object[] row : ROWS) {
            if (row[2].equals(file.getAbsolutePath())) {
                row[4] = size;
            }
        }
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        List<Pattern> likes = new ArrayList<Pattern>();
        if (selection != null) {
            Matcher m = Pattern.compile("LIKE '([^']*)'").matcher(selection);
            while (m.find()) {
                likes.add(like(m.group(1)));
            }
        }
        if (args != null) {
            for (String a : args) {
                likes.add(like(a));
            }
        }
        String path = uri.getPath();
        MatrixCursor cursor = new MatrixCursor(projection == null ? COLUMNS : projection);
        for (Object[] row : ROWS) {
            String data = (String) row[2];
            boolean video = data.endsWith(".mp4");
            boolean image = data.endsWith(".png") || data.endsWith(".jpg");
            if ((path.contains("/video/") && !video) || (path.contains("/images/") && !image)) {
                continue;
            }
            boolean match = likes.isEmpty();
            for (Pattern p : likes) {
                match |= p.matcher(data).matches();
            }
            if (match) {
                MatrixCursor.RowBuilder b = cursor.newRow();
                for (String column : cursor.getColumnNames()) {
                    b.add(row[java.util.Arrays.asList(COLUMNS).indexOf(column)]);
                }
            }
        }
        return cursor;
    }

    private static Pattern like(String sql) {
        return Pattern.compile(Pattern.quote(sql).replace("%", "\\E.*\\Q"), Pattern.CASE_INSENSITIVE);
    }

    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        Bundle out = new Bundle();
        out.putParcelable(Intent.EXTRA_STREAM, Uri.parse("content://media/external/file/" + arg.hashCode()));
        return out;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
