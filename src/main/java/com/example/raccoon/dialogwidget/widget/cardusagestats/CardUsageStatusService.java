/*
 * Supplies the rows of the card usage list widget: each binding request gets a new
 * CardUsageFactory built from the incoming intent, and unbinding keeps the default behaviour.
 */
package com.example.raccoon.dialogwidget.widget.cardusagestats;

import android.content.Intent;
import android.widget.RemoteViewsService;

import unnamed.CardUsageFactory;

public class CardUsageStatusService extends RemoteViewsService {

    @Override
    public RemoteViewsFactory onGetViewFactory(Intent intent) {
        return new CardUsageFactory(intent);
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }
}
