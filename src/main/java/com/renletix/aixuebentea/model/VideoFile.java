/*
 * Describes one file found on the device, with its path, title, size, duration, an id, a choose
 * flag for selection and a modification time; only the modification time decides sort order.
 */
package com.renletix.aixuebentea.model;

import java.io.Serializable;

/**
 * A media or document file found on the device. Sorting puts the most recently modified first.
 */
public class VideoFile implements Serializable, Comparable<VideoFile> {
    private int duration;
    private String filePath;
    private long size;
    private String title;
    private boolean choose;
    private int id;
    private long lastModified;

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public long getLastModified() {
        return lastModified;
    }

    public void setLastModified(long lastModified) {
        this.lastModified = lastModified;
    }

    @Override
    public int compareTo(VideoFile o) {
        // The arguments are swapped. For a.lastModified=200 and b.lastModified=100, a.compareTo(b)
        // is Long.compare(100, 200) = -1, so a sorts ahead of b. Equal times give 0 whatever the
        // other fields hold. Long.compare also avoids the overflow that subtracting two longs and
        // casting to int could hit.
        return Long.compare(o.lastModified, lastModified);
    }
}
