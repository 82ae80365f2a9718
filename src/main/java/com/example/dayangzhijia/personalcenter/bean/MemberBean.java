/*
 * Holds one membership record as an envelope with an integer status code and a single nested
 * DataBean describing the member, their card and its validity period. Each field has only a plain
 * getter and setter, and nothing is validated or derived. Unlike the biochemical test record,
 * userNum and isDel are typed Object here. The membership dates and flags are also Object, so
 * their runtime type depends entirely on what was assigned.
 */
package com.example.dayangzhijia.personalcenter.bean;

public class MemberBean {

    /**
     * Reads 0 until set, which is indistinguishable from an explicit 0.
     */
    private int code;
    /**
     * One member record, not a list; it stays null until setData runs.
     */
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

    public static class DataBean {

        /**
         * Primitive int, so an unset id reads 0.
         */
        private int id;
        private Object appNum;
        private Object userNum;
        /**
         * memberNum and telphone are the only String identifiers; the other identity fields are
         * Object and may hold any type, including null.
         */
        private String memberNum;
        private Object username;
        private String telphone;
        private Object sex;
        private String recordTime;
        /**
         * Object rather than boolean, so getIsDel can return null when nothing was assigned;
         * callers testing it must check for null and for the actual type, such as Boolean, before
         * casting.
         */
        private Object isDel;
        private Object delTime;
        private Object isApportion;
        private Object membershipCard;
        /**
         * The begin, effective and date fields, together with isEffective, are all Object, so no
         * ordering between begin and end is enforced here.
         */
        private Object beginTime;
        private Object effectiveTime;
        private Object isEffective;
        private Object beginDate;
        private Object endDate;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public Object getAppNum() {
            return appNum;
        }

        public void setAppNum(Object appNum) {
            this.appNum = appNum;
        }

        public Object getUserNum() {
            return userNum;
        }

        public void setUserNum(Object userNum) {
            this.userNum = userNum;
        }

        public String getMemberNum() {
            return memberNum;
        }

        public void setMemberNum(String memberNum) {
            this.memberNum = memberNum;
        }

        public Object getUsername() {
            return username;
        }

        public void setUsername(Object username) {
            this.username = username;
        }

        public String getTelphone() {
            return telphone;
        }

        public void setTelphone(String telphone) {
            this.telphone = telphone;
        }

        public Object getSex() {
            return sex;
        }

        public void setSex(Object sex) {
            this.sex = sex;
        }

        public String getRecordTime() {
            return recordTime;
        }

        public void setRecordTime(String recordTime) {
            this.recordTime = recordTime;
        }

        public Object getIsDel() {
            return isDel;
        }

        public void setIsDel(Object isDel) {
            this.isDel = isDel;
        }

        public Object getDelTime() {
            return delTime;
        }

        public void setDelTime(Object delTime) {
            this.delTime = delTime;
        }

        public Object getIsApportion() {
            return isApportion;
        }

        public void setIsApportion(Object isApportion) {
            this.isApportion = isApportion;
        }

        public Object getMembershipCard() {
            return membershipCard;
        }

        public void setMembershipCard(Object membershipCard) {
            this.membershipCard = membershipCard;
        }

        public Object getBeginTime() {
            return beginTime;
        }

        public void setBeginTime(Object beginTime) {
            this.beginTime = beginTime;
        }

        public Object getEffectiveTime() {
            return effectiveTime;
        }

        public void setEffectiveTime(Object effectiveTime) {
            this.effectiveTime = effectiveTime;
        }

        public Object getIsEffective() {
            return isEffective;
        }

        public void setIsEffective(Object isEffective) {
            this.isEffective = isEffective;
        }

        public Object getBeginDate() {
            return beginDate;
        }

        public void setBeginDate(Object beginDate) {
            this.beginDate = beginDate;
        }

        public Object getEndDate() {
            return endDate;
        }

        public void setEndDate(Object endDate) {
            this.endDate = endDate;
        }
    }
}
