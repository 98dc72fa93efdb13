/*
 * DataBean adds no fields, so the payload is one LogBean.
 */
package com.example.raccoon.dialogwidget.app.bean;

/** The item's log for the year after a tick. */
public class CheckInClickResp extends BaseResp<CheckInClickResp.DataBean> {

    public static class DataBean extends CheckInDownloadResp.LogBean {
    }
}
