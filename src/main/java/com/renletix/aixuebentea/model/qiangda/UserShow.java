package com.renletix.aixuebentea.model.qiangda;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A row of the show list: type 1 is a group header (userName holds the group name), type 0 a student with the images shown.
 */
public class UserShow implements Serializable {
    private String userCode;
    private String userName;
    private List<String> imageList = new ArrayList<>();
    private int type;

    public String getUserCode() {
        return userCode;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public List<String> getImageList() {
        return imageList;
    }

    public void setImageList(List<String> imageList) {
        this.imageList = imageList;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
