/*
 * Provides the row factory for the express list: each request gets a new ExpressRemoteViewsFactory
 * built from the binding intent.
 */
package com.example.raccoon.dialogwidget.widget.expresslist;

import android.content.Intent;
import android.widget.RemoteViewsService;

import unnamed.ExpressRemoteViewsFactory;

/**
 * 快递频幕微件
 */
public class ExpressService extends RemoteViewsService {
  public ExpressService() {
  }

  @Override
  public RemoteViewsFactory onGetViewFactory(Intent intent) {

    return new ExpressRemoteViewsFactory(intent);
  }

  @Override
  public boolean onUnbind(Intent intent) {
    return super.onUnbind(intent);
  }

}
