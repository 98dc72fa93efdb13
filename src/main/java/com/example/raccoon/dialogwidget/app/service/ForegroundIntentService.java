/*
 * Abstract IntentService base whose intent handler ignores every intent unless a subclass
 * overrides it.
 */
package com.example.raccoon.dialogwidget.app.service;

import android.app.IntentService;
import android.content.Intent;

public abstract class ForegroundIntentService extends IntentService {
    public ForegroundIntentService(String name) {
        super(name);
    }

    @Override
    public void onHandleIntent(Intent intent) {
    }
}
