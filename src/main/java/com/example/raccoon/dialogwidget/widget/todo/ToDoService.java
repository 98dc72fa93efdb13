package com.example.raccoon.dialogwidget.widget.todo;

import android.content.Intent;
import android.widget.RemoteViewsService;

import unnamed.ToDoRemoteViewsFactory;

public class ToDoService extends RemoteViewsService {

    /**
     * As with TimeListService, each bind gets its own factory built from the binding intent.
     */
    @Override
    public RemoteViewsFactory onGetViewFactory(Intent intent) {
        return new ToDoRemoteViewsFactory(intent);
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }
}
