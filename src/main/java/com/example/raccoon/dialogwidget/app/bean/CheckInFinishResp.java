package com.example.raccoon.dialogwidget.app.bean;

/** The check-in item the backend archived. */
public class CheckInFinishResp extends BaseResp<CheckInDownloadResp.DataBean> {
}
