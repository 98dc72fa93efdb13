/*
 * Chat WebSocket message bean. Its setters return this, so a message can be built in one chain,
 * for example new SocketMsg().setAction(0).setToken(token) for the hello.
 */
package com.example.raccoon.dialogwidget.app.bean;

/**
 * A chat WebSocket message, sent as JSON. action 0: hello with the token (client) or its answer
 * (backend); 1: a chat message in msg; 9: the backend refused (msg says why).
 */
public class SocketMsg {
    private int action;
    /**
     * token is write-only in this class: it is set for sending and never read back through a
     * getter.
     */
    private String token;
    private String msg;

    public int getAction() {
        return action;
    }

    public SocketMsg setAction(int action) {
        this.action = action;
        return this;
    }

    public SocketMsg setToken(String token) {
        this.token = token;
        return this;
    }

    public String getMsg() {
        return msg;
    }

    public SocketMsg setMsg(String msg) {
        this.msg = msg;
        return this;
    }
}
