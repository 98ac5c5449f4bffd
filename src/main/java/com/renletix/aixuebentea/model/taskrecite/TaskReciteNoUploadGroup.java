/*
 * Groups the students of one class who have not uploaded a recitation, as a name plus a list of
 * User objects. The list starts empty, and the getter returns that same list.
 */
package com.renletix.aixuebentea.model.taskrecite;

import com.renletix.aixuebentea.model.user.User;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 背诵任务里某个班级尚未背诵（未上传）的学生
 */
public class TaskReciteNoUploadGroup implements Serializable {
    private String name;
    private List<User> userList = new ArrayList<>();

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<User> getUserList() {
        return userList;
    }

    public void setUserList(List<User> userList) {
        this.userList = userList;
    }
}
