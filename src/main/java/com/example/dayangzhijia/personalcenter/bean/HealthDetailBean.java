/*
 * Holds a parsed meal record response: a status code and a list of entries, each with text for
 * breakfast, lunch and dinner plus a companion field for each meal.
 */
package com.example.dayangzhijia.personalcenter.bean;

import java.util.List;

public class HealthDetailBean {

    /**
     * Primitive int, so a missing code reads as 0.
     */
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

        /**
         * Property names come from the accessors, so each accessor name must stay spelled like its
         * response key.
         */
        private String breakfast;
        /**
         * Pairs with breakfast, as meatForLunch and meatForDinner pair with lunch and dinner; all
         * six are plain strings and stay null when the response omits them.
         */
        private String breakfastMeals;
        private String lunch;
        private String meatForLunch;
        private String dinner;
        private String meatForDinner;

        public String getBreakfast() {
            return breakfast;
        }

        public void setBreakfast(String breakfast) {
            this.breakfast = breakfast;
        }

        public String getBreakfastMeals() {
            return breakfastMeals;
        }

        public void setBreakfastMeals(String breakfastMeals) {
            this.breakfastMeals = breakfastMeals;
        }

        public String getLunch() {
            return lunch;
        }

        public void setLunch(String lunch) {
            this.lunch = lunch;
        }

        public String getMeatForLunch() {
            return meatForLunch;
        }

        public void setMeatForLunch(String meatForLunch) {
            this.meatForLunch = meatForLunch;
        }

        public String getDinner() {
            return dinner;
        }

        public void setDinner(String dinner) {
            this.dinner = dinner;
        }

        public String getMeatForDinner() {
            return meatForDinner;
        }

        public void setMeatForDinner(String meatForDinner) {
            this.meatForDinner = meatForDinner;
        }
    }
}
