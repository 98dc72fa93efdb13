/*
 * Search answer whose data lists matching users as User beans, each with an id and a nick. total
 * is an extra top-level field read beside BaseResp's code, message and data.
 */
package com.example.raccoon.dialogwidget.app.bean;

import java.util.List;

/** Users whose nickname matches a search, and how many there are. */
public class QueryUserResp extends BaseResp<List<QueryUserResp.User>> {
    private int total;

    public int getTotal() {
        return total;
    }

    public static class User {
        private String userId;
        private String userNick;

        public String getUserId() {
            return userId;
        }

        public String getUserNick() {
            return userNick;
        }
    }
}
