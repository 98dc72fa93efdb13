/*
 * Hosts the main screen: it binds the bottom navigation bar to the navigation controller of the
 * host view, and when data loads it shows an update notice. The notice appears whenever the stored
 * version code is not 114. initView finds the host view in one of two ways, and both throw if the
 * view is missing, so findNavController is never passed null. loadData only reads the preferences
 * file and never writes to it.
 */
package com.example.raccoon.dialogwidget.app.activity.main;

import android.content.SharedPreferences;
import android.os.Build;
import android.view.View;

import unnamed.AlertController;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.ui.NavigationUI;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.activity.AppBaseActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import unnamed.CropConstants;
import unnamed.AppAlertDialog;
import unnamed.UnderstandClickListener;
import unnamed.ViewAllClickListener;

public class MainActivity extends AppBaseActivity {

    @Override
    public void initView() {
        BottomNavigationView navView = findViewById(R.id.nav_view);

        View hostView;
        // requireViewById exists only from API 28. Older releases fall back to findViewById with
        // the same message, so both paths fail the same way.
        if (Build.VERSION.SDK_INT >= 28) {
            hostView = requireViewById(R.id.nav_host_fragment);
        } else {
            hostView = findViewById(R.id.nav_host_fragment);
            if (hostView == null) {
                throw new IllegalArgumentException("ID does not reference a View inside this Activity");
            }
        }
        NavController navController = Navigation.findNavController(hostView);
        if (navController == null) {
            throw new IllegalStateException("Activity " + this + " does not have a NavController set on " + R.id.nav_host_fragment);
        }
        // A tab chosen navigates to its destination; a destination reached checks its tab. The
        // bar reaches the destination listener only through a WeakReference, so this
        // registration does not by itself keep the view reachable.
        NavigationUI.setupWithNavController(navView, navController);
    }

    @Override
    public boolean showToolbar() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public int getToolbarId() {
        return 0;
    }

    @Override
    public void loadData() {
        SharedPreferences prefs = getSharedPreferences(CropConstants.PREFS_NAME, MODE_PRIVATE);
        // A missing key reads as 0, which differs from 114, so a first run also gets the notice.
        int saveCode = prefs.getInt("version_code", 0);
        // This method stores nothing, so the notice comes back on each load until 114 is saved
        // under "version_code".
        if (114 != saveCode) {
            // 弹出版本更新提示框
            AppAlertDialog.Builder builder = new AppAlertDialog.Builder(this);
            AlertController.AlertParams params = builder.params;
            params.mTitle = "更新内容\uD83C\uDF1F";
            // With mCancelable false, the back key and touches outside do not close the notice.
            // The user has to pick one of its two buttons.
            params.mCancelable = false;
            builder.setMessage(R.string.update_notice);
            params.mNeutralButtonText = "查看全部";
            params.mNeutralButtonListener = new ViewAllClickListener(this);
            params.mPositiveButtonText = "明白";
            params.mPositiveButtonListener = new UnderstandClickListener(this);
            builder.show();
        }
    }

    @Override
    public void onBtnClick(View view) {
    }
}
