package com.example.raccoon.dialogwidget.widget.timelist;

import android.content.Intent;
import android.widget.RemoteViewsService;

import unnamed.TimeListRemoteViewsFactory;

public class TimeListService extends RemoteViewsService {

    /**
     * Each bind gets a new factory built from the binding intent, so rows come from a fresh
     * TimeListRemoteViewsFactory rather than one shared instance.
     */
    @Override
    public RemoteViewsFactory onGetViewFactory(Intent intent) {
        return new TimeListRemoteViewsFactory(intent);
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }
}
