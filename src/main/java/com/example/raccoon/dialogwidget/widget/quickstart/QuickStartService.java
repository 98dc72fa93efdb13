/*
 * Supplies the quick start grid's collection adapter: each request gets a new
 * QuickStartRemoteFactory built from the request's intent.
 */
package com.example.raccoon.dialogwidget.widget.quickstart;

import android.content.Intent;
import android.widget.RemoteViewsService;

import unnamed.QuickStartRemoteFactory;

/** The quick start grid's rows. */
public class QuickStartService extends RemoteViewsService {

    @Override
    public RemoteViewsFactory onGetViewFactory(Intent intent) {
        return new QuickStartRemoteFactory(intent);
    }
}
