/*
 * Response bean for sign-in and account refresh. BaseResp supplies the code, message and typed
 * data, and DataBean holds the three values LoginInfo.cache copies into the local account row.
 * DataBean has getters only, so it is filled when the answer is parsed.
 */
package com.example.raccoon.dialogwidget.app.bean;

/**
 * The server's answer to a sign-in or account refresh: code 0 and the signed-in user in data, or another code and
 * its message.
 */
public class LoginResp extends BaseResp<LoginResp.DataBean> {

    public static class DataBean {
        private String token;
        private String userNick;
        private String wxHeadImgUrl;

        public String getToken() {
            return token;
        }

        public String getUserNick() {
            return userNick;
        }

        public String getWxHeadImgUrl() {
            return wxHeadImgUrl;
        }
    }
}
