package com.example.raccoon.dialogwidget.widget.timelist;

import android.content.Intent;
import android.widget.RemoteViewsService;

import unnamed.TimeListPage;

public class TimeListService extends RemoteViewsService {

    /**
     * Each bind gets a new factory built from the binding intent, so rows come from a fresh
     * TimeListPage rather than one shared instance.
     */
    @Override
    public RemoteViewsFactory onGetViewFactory(Intent intent) {
        return new TimeListPage(intent);
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }
}
