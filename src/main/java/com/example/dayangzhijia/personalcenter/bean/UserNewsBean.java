/*
 * Holds a parsed user-record response: a status code and a list of records. Only id and name are
 * typed; every other field is Object and keeps the parsed JSON value as is, so readers convert it
 * themselves.
 */
package com.example.dayangzhijia.personalcenter.bean;

import java.util.List;

/**
 * 用户的个人信息（userNews），按手机号查询，每个用户一条
 */
public class UserNewsBean {

    private int code;
    /**
     * A response without a data key leaves this null rather than an empty list.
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
         * Primitive int, so a missing id reads as 0.
         */
        private int id;
        private String name;
        /**
         * Object fields may hold text, numbers or null as parsed; String.valueOf on a null one
         * gives the text null.
         */
        private Object username;
        /**
         * telphone keeps its spelling, matching the query parameter MyCaseActivity sends.
         */
        private Object telphone;
        private Object sex;
        private Object age;
        private Object height;
        private Object weight;
        /**
         * birthTime is kept raw; nothing here parses it into a date.
         */
        private Object birthTime;
        private Object vocation;
        private Object url;
        /**
         * MyCaseActivity shows this value as text via String.valueOf.
         */
        private Object isspecialcircumstances;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public Object getUsername() {
            return username;
        }

        public void setUsername(Object username) {
            this.username = username;
        }

        public Object getTelphone() {
            return telphone;
        }

        public void setTelphone(Object telphone) {
            this.telphone = telphone;
        }

        public Object getSex() {
            return sex;
        }

        public void setSex(Object sex) {
            this.sex = sex;
        }

        public Object getAge() {
            return age;
        }

        public void setAge(Object age) {
            this.age = age;
        }

        public Object getHeight() {
            return height;
        }

        public void setHeight(Object height) {
            this.height = height;
        }

        public Object getWeight() {
            return weight;
        }

        public void setWeight(Object weight) {
            this.weight = weight;
        }

        public Object getBirthTime() {
            return birthTime;
        }

        public void setBirthTime(Object birthTime) {
            this.birthTime = birthTime;
        }

        public Object getVocation() {
            return vocation;
        }

        public void setVocation(Object vocation) {
            this.vocation = vocation;
        }

        public Object getUrl() {
            return url;
        }

        public void setUrl(Object url) {
            this.url = url;
        }

        /**
         * Accessor names set the property names the parser matches, so renaming one breaks the
         * mapping of that key.
         */
        public Object getIsspecialcircumstances() {
            return isspecialcircumstances;
        }

        public void setIsspecialcircumstances(Object isspecialcircumstances) {
            this.isspecialcircumstances = isspecialcircumstances;
        }
    }
}
