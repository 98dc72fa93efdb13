/*
 * Exposes two static native methods implemented in native-lib, which loads when the class
 * initializes.
 */
package com.example.raccoon.dialogwidget.app.protect;

import android.content.Context;

public class SignValid {
    public static native void init(Context context);

    public static native String getServerAuth();

    static {
        System.loadLibrary("native-lib");
    }

}
