/*
 * Serializable holder for one awarded student's name, which the student list adapter shows.
 */
package com.renletix.aixuebentea.timchat.model;

import java.io.Serializable;

/**
 * 奖状的获奖学生
 */
public class CertificateOfMeritUser implements Serializable {
    private String userName;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
