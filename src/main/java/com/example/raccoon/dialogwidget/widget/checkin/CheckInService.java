/*
 * Widget list service that gives the home-screen list a new CheckInViewsFactory, built from the
 * binding intent, whenever it asks for one.
 */
package com.example.raccoon.dialogwidget.widget.checkin;

import android.content.Intent;
import android.widget.RemoteViewsService;

import unnamed.CheckInViewsFactory;

public class CheckInService extends RemoteViewsService {


    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }

    @Override
    public RemoteViewsFactory onGetViewFactory(Intent intent) {
        return new CheckInViewsFactory(intent);
    }
}
