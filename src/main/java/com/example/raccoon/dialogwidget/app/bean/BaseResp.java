/*
 * No setter or constructor writes the fields; they are only read through the getters. Subclasses
 * such as the check-in responses fix T for each call.
 */
package com.example.raccoon.dialogwidget.app.bean;

/**
 * The backend's answer shape: code 0 on success, else another code and its message; data is the
 * call's payload.
 */
public class BaseResp<T> {
    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
