package com.example.raccoon.dialogwidget.app.bean;

/**
 * The server's answer to a sign-in or account refresh: code 0 and the signed-in user in data, or another code and
 * its message.
 */
public class LoginResp {
    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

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
