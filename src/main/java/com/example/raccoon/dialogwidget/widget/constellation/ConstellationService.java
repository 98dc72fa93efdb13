/*
 * Serves the constellation list's rows: each bind request gets a new ConstellationViewsFactory
 * built from the binding intent.
 */
package com.example.raccoon.dialogwidget.widget.constellation;

import android.content.Intent;
import android.widget.RemoteViewsService;

import unnamed.ConstellationViewsFactory;

public class ConstellationService extends RemoteViewsService{

    @Override
    public RemoteViewsFactory onGetViewFactory(Intent intent) {
        return new ConstellationViewsFactory(intent);
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }
}
