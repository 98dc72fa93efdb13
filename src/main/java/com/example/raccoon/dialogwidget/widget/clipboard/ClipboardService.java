/*
 * Supplies the widget's list rows by handing each factory request a new ClipboardViewsFactory
 * built from the binding intent.
 */
package com.example.raccoon.dialogwidget.widget.clipboard;

import android.content.Intent;
import android.widget.RemoteViewsService;

import unnamed.ClipboardViewsFactory;

public class ClipboardService extends RemoteViewsService {

    @Override
    public RemoteViewsFactory onGetViewFactory(Intent intent) {
        return new ClipboardViewsFactory(intent);
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }

}
