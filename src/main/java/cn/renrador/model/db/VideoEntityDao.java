/*
 * Maps VideoEntity objects to rows of VIDEO_ENTITY and back. One column order runs through every
 * method: the ordinals in Properties, the columns of createTable, the 1-based bind indexes in
 * bindValues (ordinal + 1) and the 0-based cursor offsets in readEntity, so a column change must
 * touch all of them. The key is the _id column, which as INTEGER PRIMARY KEY is SQLite's rowid
 * alias: an entity inserted with a null id gets the next rowid, and updateKeyAfterInsert writes it
 * back into the object.
 */
package cn.renrador.model.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import cn.renrador.model.entity.VideoEntity;

/**
 * DAO for table "VIDEO_ENTITY".
 */
public class VideoEntityDao extends AbstractDao<VideoEntity, Long> {

    public static final String TABLENAME = "VIDEO_ENTITY";

    /**
     * Properties of entity VideoEntity.
     */
    public static class Properties {
        /**
         * Ordinal 0 with the primary-key flag set marks videoID as the key column "_id".
         */
        public final static Property VideoID = new Property(0, Long.class, "videoID", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Path = new Property(2, String.class, "path", false, "PATH");
        /**
         * Primitive long and int properties map to NOT NULL columns; the Long and String ones
         * above may hold NULL.
         */
        public final static Property Size = new Property(3, long.class, "size", false, "SIZE");
        public final static Property Length = new Property(4, long.class, "length", false, "LENGTH");
        public final static Property Width = new Property(5, int.class, "width", false, "WIDTH");
        public final static Property Height = new Property(6, int.class, "height", false, "HEIGHT");
        public final static Property CreatedTime = new Property(7, long.class, "createdTime", false, "CREATED_TIME");
        public final static Property IsComment = new Property(8, int.class, "isComment", false, "IS_COMMENT");
    }

    public VideoEntityDao(DaoConfig config) {
        super(config);
    }

    public VideoEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the statement does nothing on an existing table instead of
        // failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"VIDEO_ENTITY\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: videoID
                "\"NAME\" TEXT," + // 1: name
                "\"PATH\" TEXT," + // 2: path
                "\"SIZE\" INTEGER NOT NULL ," + // 3: size
                "\"LENGTH\" INTEGER NOT NULL ," + // 4: length
                "\"WIDTH\" INTEGER NOT NULL ," + // 5: width
                "\"HEIGHT\" INTEGER NOT NULL ," + // 6: height
                "\"CREATED_TIME\" INTEGER NOT NULL ," + // 7: createdTime
                "\"IS_COMMENT\" INTEGER NOT NULL );"); // 8: isComment
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"VIDEO_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, VideoEntity entity) {
        // Clears the previous entity's values first, because null fields skip their bind call and
        // would otherwise keep the old value instead of binding NULL.
        stmt.clearBindings();
        Long videoID = entity.getVideoID();
        // A null id leaves slot 1 as NULL, so SQLite assigns the rowid on insert.
        if (videoID != null) {
            stmt.bindLong(1, videoID);
        }
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
        String path = entity.getPath();
        if (path != null) {
            stmt.bindString(3, path);
        }
        // int fields widen to long for binding; these columns are NOT NULL, so they need no null
        // check.
        stmt.bindLong(4, entity.getSize());
        stmt.bindLong(5, entity.getLength());
        stmt.bindLong(6, entity.getWidth());
        stmt.bindLong(7, entity.getHeight());
        stmt.bindLong(8, entity.getCreatedTime());
        stmt.bindLong(9, entity.getIsComment());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, VideoEntity entity) {
        stmt.clearBindings();
        Long videoID = entity.getVideoID();
        if (videoID != null) {
            stmt.bindLong(1, videoID);
        }
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
        String path = entity.getPath();
        if (path != null) {
            stmt.bindString(3, path);
        }
        stmt.bindLong(4, entity.getSize());
        stmt.bindLong(5, entity.getLength());
        stmt.bindLong(6, entity.getWidth());
        stmt.bindLong(7, entity.getHeight());
        stmt.bindLong(8, entity.getCreatedTime());
        stmt.bindLong(9, entity.getIsComment());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row, so the same reader works
        // when they are not the first columns.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public VideoEntity readEntity(Cursor cursor, int offset) {
        // Only the nullable columns are checked with isNull; the NOT NULL ones are read directly.
        VideoEntity entity = new VideoEntity( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // videoID
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // path
                cursor.getLong(offset + 3), // size
                cursor.getLong(offset + 4), // length
                cursor.getInt(offset + 5), // width
                cursor.getInt(offset + 6), // height
                cursor.getLong(offset + 7), // createdTime
                cursor.getInt(offset + 8) // isComment
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, VideoEntity entity, int offset) {
        // Overwrites every field of an existing object in place instead of creating a new one.
        entity.setVideoID(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPath(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSize(cursor.getLong(offset + 3));
        entity.setLength(cursor.getLong(offset + 4));
        entity.setWidth(cursor.getInt(offset + 5));
        entity.setHeight(cursor.getInt(offset + 6));
        entity.setCreatedTime(cursor.getLong(offset + 7));
        entity.setIsComment(cursor.getInt(offset + 8));
    }

    @Override
    protected final Long updateKeyAfterInsert(VideoEntity entity, long rowId) {
        // Example: inserting an entity with a null id into an empty table returns rowId 1, so the
        // object's videoID becomes 1.
        entity.setVideoID(rowId);
        return rowId;
    }

    @Override
    public Long getKey(VideoEntity entity) {
        // A null entity yields a null key rather than an exception.
        if (entity != null) {
            return entity.getVideoID();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(VideoEntity entity) {
        // An entity whose id is still null has no row key yet.
        return entity.getVideoID() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // true allows rows of this table to be updated.
        return true;
    }
}
