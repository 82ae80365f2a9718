/*
 * Holds an int code and a list of entries, each pairing a dietitian number with a dietitian name,
 * both strings.
 */
package com.example.dayangzhijia.home.bean;

import java.util.List;

/**
 * 会员的营养师（dietitianMember），按会员编号查询
 */
public class DietitianMemberBean {

    private int code;
    /**
     * A list, so several entries can come back; callers that need one must choose it themselves.
     */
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

        /**
         * A String, so it passes on without conversion.
         */
        private String dietitianNum;
        private String dietitianName;

        public String getDietitianNum() {
            return dietitianNum;
        }

        public void setDietitianNum(String dietitianNum) {
            this.dietitianNum = dietitianNum;
        }

        public String getDietitianName() {
            return dietitianName;
        }

        public void setDietitianName(String dietitianName) {
            this.dietitianName = dietitianName;
        }
    }
}
