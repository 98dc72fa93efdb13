/*
 * Serves the RSS card's list rows: onGetViewFactory hands the host a new RssRemoteViewsFactory
 * built from the binding intent, and unbinding defers to the base service.
 */
package com.example.raccoon.dialogwidget.widget.rsscard;

import android.content.Intent;
import android.widget.RemoteViewsService;

import unnamed.RssRemoteViewsFactory;

public class RSSCardService extends RemoteViewsService {
    @Override
    public RemoteViewsFactory onGetViewFactory(Intent intent) {
        return new RssRemoteViewsFactory(intent);
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }
}
