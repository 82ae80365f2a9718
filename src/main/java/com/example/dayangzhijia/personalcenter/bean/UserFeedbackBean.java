/*
 * Holds only the status code of a feedback response; every other key is ignored.
 */
package com.example.dayangzhijia.personalcenter.bean;

public class UserFeedbackBean {

    private int code;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }
}
