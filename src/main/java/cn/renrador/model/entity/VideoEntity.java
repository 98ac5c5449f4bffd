/*
 * Holds one recorded video as the nine columns of VIDEO_ENTITY: VideoEntityDao fills it through
 * the full constructor or the setters and saves it through the getters. It is also Parcelable, so
 * it can travel in an Intent or Bundle. writeToParcel and the Parcel constructor must handle the
 * fields in the same order and with matching types.
 */
package cn.renrador.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 本地录制的视频（表 VIDEO_ENTITY，由 VideoEntityDao 读写）
 */
public class VideoEntity implements Parcelable {
    /**
     * Boxed so that null can mean the row has not been inserted yet; the DAO writes the new rowid
     * here after insert.
     */
    private Long videoID;
    private String name;
    private String path;
    private long size;
    private long length;
    private int width;
    private int height;
    private long createdTime;
    /**
     * 1 表示需要课程评论
     */
    private int isComment;

    /**
     * Leaves videoID null and every number at 0.
     */
    public VideoEntity() {
    }

    /**
     * Parameters follow the column order, which readEntity relies on.
     */
    public VideoEntity(Long videoID, String name, String path, long size, long length, int width, int height,
                       long createdTime, int isComment) {
        this.videoID = videoID;
        this.name = name;
        this.path = path;
        this.size = size;
        this.length = length;
        this.width = width;
        this.height = height;
        this.createdTime = createdTime;
        this.isComment = isComment;
    }

    protected VideoEntity(Parcel in) {
        // readValue pairs with writeValue, which also records null, so a null id comes back as
        // null.
        videoID = (Long) in.readValue(Long.class.getClassLoader());
        name = in.readString();
        path = in.readString();
        size = in.readLong();
        length = in.readLong();
        width = in.readInt();
        height = in.readInt();
        createdTime = in.readLong();
        // Reading in any order other than writeToParcel's would shift values into the wrong
        // fields, for example width into height.
        isComment = in.readInt();
    }

    public Long getVideoID() {
        return videoID;
    }

    public void setVideoID(Long videoID) {
        this.videoID = videoID;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public long getLength() {
        return length;
    }

    public void setLength(long length) {
        this.length = length;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public long getCreatedTime() {
        return createdTime;
    }

    public void setCreatedTime(long createdTime) {
        this.createdTime = createdTime;
    }

    public int getIsComment() {
        return isComment;
    }

    public void setIsComment(int isComment) {
        this.isComment = isComment;
    }

    @Override
    public int describeContents() {
        // 0 because the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue is used instead of writeLong because the boxed id may be null.
        dest.writeValue(videoID);
        dest.writeString(name);
        dest.writeString(path);
        dest.writeLong(size);
        dest.writeLong(length);
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeLong(createdTime);
        dest.writeInt(isComment);
    }

    /**
     * Parcelable requires this static CREATOR field to rebuild objects from a Parcel.
     */
    public static final Creator<VideoEntity> CREATOR = new Creator<VideoEntity>() {
        @Override
        public VideoEntity createFromParcel(Parcel in) {
            return new VideoEntity(in);
        }

        @Override
        public VideoEntity[] newArray(int size) {
            return new VideoEntity[size];
        }
    };
}
