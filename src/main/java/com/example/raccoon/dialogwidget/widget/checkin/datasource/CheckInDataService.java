/*
 * Background sync that downloads check-in items and their logs and replaces the local LitePal
 * tables with them. handleAction builds a Retrofit client with Gson conversion, runs the request
 * synchronously, and on success turns each data entry into a CheckInItem and each log entry into a
 * CheckInLog. A status message goes to notifyWidgetUpdate on success, on a rejected response, and
 * on an I/O failure. In all three cases the widget is redrawn afterwards.
 */
package com.example.raccoon.dialogwidget.widget.checkin.datasource;

import android.content.Intent;

import com.example.raccoon.dialogwidget.app.bean.CheckInDownloadResp;
import com.example.raccoon.dialogwidget.app.db.CheckInItem;
import com.example.raccoon.dialogwidget.app.db.CheckInLog;
import com.example.raccoon.dialogwidget.app.service.DataSourceService;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import unnamed.ApiEndpoints;
import unnamed.CheckInApi;

public class CheckInDataService extends DataSourceService{
    public CheckInDataService() {
        super("WeatherDataService");
    }

    @Override
    public void handleAction(Intent  intent) {

        // A new Retrofit client is built on every call.
        Call<CheckInDownloadResp> call = new  Retrofit.Builder()
                .baseUrl(ApiEndpoints.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(CheckInApi.class).getCheckIn(ApiEndpoints.checkInUrl());

        try {
            // execute blocks the current thread until the reply arrives, and a network failure
            // throws an IOException, which is handled below.
            Response<CheckInDownloadResp>  response = call.execute();
            CheckInDownloadResp body   =  response.body();
            // Success needs HTTP 200, a parsed body and an application code of 0. HTTP 200 with
            // code 1, for example, takes the failure branch.
            if(response.raw().code()  ==200&&body !=null&&body.getCode()==0)
            {
                // Both lists are built in full before any delete runs, so a failure during
                // conversion leaves the stored rows untouched.
                List<CheckInItem> items  = new ArrayList<>();
                List<CheckInLog> logs  = new ArrayList<>();
                for (CheckInDownloadResp.DataBean data:    body.getData())
                {
                    CheckInItem item  =new CheckInItem();
                    item.setTitle(data.getCheckInTitle());
                    item.setUid(data.getCheckInItemId());
                    item.setStatus(data.getCheckInStatus());
                    item.setCreateTime(data.getCheckInCreateTime());
                    item.setFinishTime(data.getCheckInFinishTime());
                    items.add(item)   ;
                }
                for (CheckInDownloadResp.LogBean data:    body.getLog())
                {
                    CheckInLog log  =new CheckInLog();
                    // Each log stores its item's server id in guid, the same value the item keeps
                    // in uid, and stores its own id in uid.
                    log.setGuid(data.getCheckInItemId());
                    log.setUid(data.getCheckInLogId());
                    log.setYear(data.getCheckInYear());
                    log.setLog(data.getCheckInLog());
                    logs.add(log)   ;
                }
                // replace the local records with the server copy
                LitePal.deleteAll(CheckInItem.class);
                LitePal.deleteAll(CheckInLog.class);
                for (CheckInItem item:items) {
                    item.save();
                }
                for (CheckInLog log:logs) {
                    log.save();
                }
                 // The count covers items only, so 3 items with 10 logs reports 3.
                 String msg ="已从服务器同步"+items.size()+"条数据";
                notifyWidgetUpdate(msg);
            }
            else {
                // The message combines the HTTP status message with the server's msg, which is
                // null when no body was parsed.
                notifyWidgetUpdate( String.format("同步云端数据失败（%s;%s）" ,response.raw().message(),body != null ? body.getMsg() : null));

            }



        } catch (IOException e) {
            e.printStackTrace();
            notifyWidgetUpdate( String.format("同步云端数据失败（%s）" ,e.getMessage()));
        }
        // Reached after either branch and after a caught IOException, so the widget redraws
        // whether or not the sync succeeded.
        FrameWorkWidget.updateWidget(widget);
    }

}
