/*
 * Holds an int code and a list of member records linking a member number to a user number with an
 * effective flag. MemberTableBean extends this class without adding members, so changes here apply
 * to both.
 */
package com.example.dayangzhijia.home.bean;

import java.util.List;

public class MemberNumBean {

    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String memberNum;
        private String userNum;
        /**
         * Read through isIsEffective and written through setIsEffective; unset, it reads false.
         */
        private boolean isEffective;

        public String getMemberNum() {
            return memberNum;
        }

        public void setMemberNum(String memberNum) {
            this.memberNum = memberNum;
        }

        public String getUserNum() {
            return userNum;
        }

        public void setUserNum(String userNum) {
            this.userNum = userNum;
        }

        public boolean isIsEffective() {
            return isEffective;
        }

        public void setIsEffective(boolean isEffective) {
            this.isEffective = isEffective;
        }
    }
}
