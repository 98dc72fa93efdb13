/*
 * Hosts a single fragment, chosen by class name, inside R.id.dialog_container. The static starters
 * put the class name in the "DialogFragment" extra and an AppWidget in "AW_PROVIDER_WIDGET_DATA".
 * onCreate instantiates that class and hands the AppWidget to it as the argument under the same
 * key. If anything fails, the activity shows the exception message as a toast and removes its
 * task.
 */
package com.example.raccoon.dialogwidget.app.widgetbase;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.App;
import com.example.raccoon.dialogwidget.app.db.AppWidget;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

import unnamed.BaseWidgetFragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

public class DialogActivity extends AppCompatActivity {

    public static void startWidgetDialog(Class<?> cls, AppWidget appWidget) {
        Intent intent = new Intent(App.context, DialogActivity.class);
        intent.putExtra("DialogFragment", cls.getName());
        intent.putExtra("AW_PROVIDER_WIDGET_DATA", appWidget);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        App.context.startActivity(intent);
    }

    /**
     * This reuses and mutates the caller's intent. Its action and existing extras are kept, but
     * its target class is replaced and the two extras are overwritten.
     */
    public static void startWidgetDialogWithIntent(Class<?> cls, Intent callerIntent, AppWidget appWidget) {
        callerIntent.setClass(App.context, DialogActivity.class);
        callerIntent.putExtra("DialogFragment", cls.getName());
        callerIntent.putExtra("AW_PROVIDER_WIDGET_DATA", appWidget);
        callerIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        App.context.startActivity(callerIntent);
    }

    /**
     * 启动承载指定Fragment的DialogActivity
     *
     * @param cls 目的Fragment Class
     */
    public static void startDialog(Class<?> cls) {
        Intent intent = new Intent(App.context, DialogActivity.class);
        intent.putExtra("DialogFragment", cls.getName());
        // A fresh AppWidget is supplied so the fragment always receives a non-null argument even
        // without widget data.
        intent.putExtra("AW_PROVIDER_WIDGET_DATA", new AppWidget());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        App.context.startActivity(intent);
    }

    /**
     * @param targetFragment 发起请求的{@link Fragment}
     * @param targetClass    目的Fragment Class
     * @param requestCode    请求码
     */
    public static void startDialogForResult(Fragment targetFragment, Class<?> targetClass, int requestCode) {
        Intent intent = new Intent(App.context, DialogActivity.class);
        intent.putExtra("DialogFragment", targetClass.getName());
        targetFragment.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dialog);

        try {
            String className = getIntent().getStringExtra("DialogFragment");
            AppWidget appWidget = getIntent().getParcelableExtra("AW_PROVIDER_WIDGET_DATA");
            // The named class must have a public no-argument constructor and extend
            // BaseWidgetFragment. Otherwise the cast or the instantiation throws, and the catch
            // handles it. A missing extra makes Class.forName fail the same way.
            Class<?> aClass = Class.forName(className);
            Fragment baseFragment = (BaseWidgetFragment) aClass.newInstance();
            Bundle arguments = new Bundle();
            arguments.putParcelable("AW_PROVIDER_WIDGET_DATA", appWidget);
            baseFragment.setArguments(arguments);
            FragmentManager supportFragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = supportFragmentManager.beginTransaction();
            // 将Fragment添加到容器布局中并提交
            transaction.add(R.id.dialog_container, baseFragment, null);
            transaction.commit();
        } catch (Exception e) {
            e.printStackTrace();
            FrameWorkWidget.showToast(e.getMessage());
            // Failures close the activity and its task, so no empty dialog stays on screen.
            finishAndRemoveTask();
        }
    }
}
