/*
 * Serializable OA notice carrying its text, author, publish time text, counters, read and pin
 * flags, and optional attachment, comment and reader lists. All properties are plain fields with
 * getters and setters, and nothing is derived: commentCount and watchCount are not recomputed from
 * the lists, and isToday is not worked out from timeStr.
 */
package com.renletix.aixuebentea.model.oa;

import com.renletix.aixuebentea.model.FileInfo;
import java.io.Serializable;
import java.util.List;

/**
 * OA 通知。文件、评论和已读用户列表在服务器没有返回时为 null。
 */
public class OANotice implements Serializable {
    private long id; //通知ID
    private String title; //标题
    private String content; //内容
    private long userId; //发布人ID
    private String userName; //发布人
    /**
     * The publish time is only display text, so any sorting or date check must parse it outside
     * this class.
     */
    private String timeStr; //发布时间
    private int watchCount; //查看数
    /**
     * Can disagree with commentList.size() because each is set on its own. With a count of 5 and a
     * null list, nothing here fails or adjusts either value.
     */
    private int commentCount; //评论数
    private boolean isRead; //是否已读
    private boolean isToday; //是否今天发布
    private boolean isTop; //是否置顶
    /**
     * Unlike the lists in News, these three have no initializer, so callers must check for null
     * before iterating.
     */
    private List<FileInfo> fileList; //附件
    private List<OANoticeComment> commentList; //评论
    private List<OANoticeReadUser> readUserList; //阅读情况

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getTimeStr() {
        return timeStr;
    }

    public void setTimeStr(String timeStr) {
        this.timeStr = timeStr;
    }

    public int getWatchCount() {
        return watchCount;
    }

    public void setWatchCount(int watchCount) {
        this.watchCount = watchCount;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public boolean isRead() {
        return isRead;
    }

    public void setIsRead(boolean isRead) {
        this.isRead = isRead;
    }

    public boolean isToday() {
        return isToday;
    }

    public void setIsToday(boolean isToday) {
        this.isToday = isToday;
    }

    public boolean isTop() {
        return isTop;
    }

    public void setIsTop(boolean isTop) {
        this.isTop = isTop;
    }

    public List<FileInfo> getFileList() {
        return fileList;
    }

    public void setFileList(List<FileInfo> fileList) {
        this.fileList = fileList;
    }

    public List<OANoticeComment> getCommentList() {
        return commentList;
    }

    public void setCommentList(List<OANoticeComment> commentList) {
        this.commentList = commentList;
    }

    /**
     * Returns the stored reference, which may be null; a non-null list is shared, not copied.
     */
    public List<OANoticeReadUser> getReadUserList() {
        return readUserList;
    }

    public void setReadUserList(List<OANoticeReadUser> readUserList) {
        this.readUserList = readUserList;
    }
}
