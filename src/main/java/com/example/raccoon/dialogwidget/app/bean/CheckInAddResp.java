package com.example.raccoon.dialogwidget.app.bean;

/** The check-in item the backend created. */
public class CheckInAddResp extends BaseResp<CheckInDownloadResp.DataBean> {
}
