/*
 * A typed response whose payload is one flat record of the day's reading. Every field, even number
 * and color, arrives as a String, so callers must parse whatever they need as a number.
 */
package com.example.raccoon.dialogwidget.app.bean;

/** A sign's reading for today. */
public class ConstellationTodayResp extends BaseResp<ConstellationTodayResp.Data> {

    /**
     * No setters: the fields are filled only from outside and read through the getters, and any
     * field never filled stays null.
     */
    public static class Data {
        private String name;
        private String datetime;
        private String date;
        private String all;
        private String color;
        private String health;
        private String love;
        private String money;
        private String work;
        private String number;
        private String qfriend;
        private String summary;

        public String getName() {
            return name;
        }

        public String getDatetime() {
            return datetime;
        }

        public String getDate() {
            return date;
        }

        public String getAll() {
            return all;
        }

        public String getColor() {
            return color;
        }

        public String getHealth() {
            return health;
        }

        public String getLove() {
            return love;
        }

        public String getMoney() {
            return money;
        }

        public String getWork() {
            return work;
        }

        public String getNumber() {
            return number;
        }

        public String getQfriend() {
            return qfriend;
        }

        public String getSummary() {
            return summary;
        }
    }
}
