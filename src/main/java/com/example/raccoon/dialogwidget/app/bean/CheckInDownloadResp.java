/*
 * Adds a second list, log, beside the base payload; it sits next to data rather than inside each
 * item. A log is tied to its item through checkInItemId.
 */
package com.example.raccoon.dialogwidget.app.bean;

import java.util.List;

/** The user's check-in items (data) and their yearly logs (log), as the backend keeps them. */
public class CheckInDownloadResp extends BaseResp<List<CheckInDownloadResp.DataBean>> {
    private List<LogBean> log;

    public List<LogBean> getLog() {
        return log;
    }

    /**
     * Item fields as the backend sends them; the status is a plain int whose values are not
     * defined here.
     */
    public static class DataBean {
        private String checkInTitle;
        private String checkInItemId;
        private int checkInStatus;
        private long checkInCreateTime;
        private long checkInFinishTime;

        public String getCheckInTitle() {
            return checkInTitle;
        }

        public String getCheckInItemId() {
            return checkInItemId;
        }

        public int getCheckInStatus() {
            return checkInStatus;
        }

        public long getCheckInCreateTime() {
            return checkInCreateTime;
        }

        public long getCheckInFinishTime() {
            return checkInFinishTime;
        }
    }

    /** One item's days of one year: checkInLog holds a '1' at each day of the year (from 0) ticked. */
    public static class LogBean {
        private String checkInItemId;
        private String checkInLogId;
        private int checkInYear;
        /**
         * Indexed by day of the year from 0: "0110" means days 1 and 2 are ticked and days 0 and 3
         * are not.
         */
        private String checkInLog;

        public String getCheckInItemId() {
            return checkInItemId;
        }

        public String getCheckInLogId() {
            return checkInLogId;
        }

        public int getCheckInYear() {
            return checkInYear;
        }

        public String getCheckInLog() {
            return checkInLog;
        }
    }
}
