/*
 * Holds a login result as an int code plus one nested DataBean carrying a string and three untyped
 * user fields; there is no logic beyond getters and setters.
 */
package com.example.dayangzhijia.Bean;

public class Login {

    /**
     * Primitive int, so it reads 0 when never set.
     */
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Login payload; usernum, username and appnum are typed Object, so readers must check for null
     * and cast to the stored value's type before use.
     */
    public static class DataBean {

        private String str;
        private Object usernum;
        private Object username;
        private Object appnum;

        public String getStr() {
            return str;
        }

        public void setStr(String str) {
            this.str = str;
        }

        public Object getUsernum() {
            return usernum;
        }

        public void setUsernum(Object usernum) {
            this.usernum = usernum;
        }

        public Object getUsername() {
            return username;
        }

        public void setUsername(Object username) {
            this.username = username;
        }

        public Object getAppnum() {
            return appnum;
        }

        public void setAppnum(Object appnum) {
            this.appnum = appnum;
        }
    }
}
