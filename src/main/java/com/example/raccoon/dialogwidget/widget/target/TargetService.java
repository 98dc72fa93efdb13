/*
 * Serves the target list's rows: onGetViewFactory hands the host a new TargetFactory built from
 * the binding intent; unbinding defers to the base service.
 */
package com.example.raccoon.dialogwidget.widget.target;

import android.content.Intent;
import android.widget.RemoteViewsService;

import unnamed.TargetFactory;

public class TargetService extends RemoteViewsService {
    @Override
    public RemoteViewsFactory onGetViewFactory(Intent intent) {
        return new TargetFactory(intent);
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }
}
