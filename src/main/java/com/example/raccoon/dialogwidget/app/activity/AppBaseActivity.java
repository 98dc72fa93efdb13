/*
 * Runs a fixed template in onCreate (layout, toolbar, initView, then loadData), with each step
 * supplied by the subclass. It also acts as a click listener and hands every click to onBtnClick.
 */
package com.example.raccoon.dialogwidget.app.activity;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

/**
 * The app's screens: the layout (none for 0), the toolbar found by its id and, when shown, made
 * the action bar; then the views are set up and the data loaded. Clicks on views that take the
 * activity as listener go to onBtnClick.
 */
public abstract class AppBaseActivity extends AppCompatActivity implements View.OnClickListener {
    public Toolbar toolbar;

    public abstract int getLayoutId();

    public abstract int getToolbarId();

    public abstract boolean showToolbar();

    public abstract void initView();

    public abstract void loadData();

    public abstract void onBtnClick(View view);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getLayoutId is called twice here, so it must return the same id each time.
        if (getLayoutId() != 0) {
            setContentView(getLayoutId());
        }
        if (getToolbarId() != 0) {
            toolbar = findViewById(getToolbarId());
            // The toolbar field is set whenever the id is non-zero and the view exists, even when
            // showToolbar is false and the bar is never made the action bar.
            if (showToolbar() && toolbar != null) {
                setSupportActionBar(toolbar);
            }
        }
        initView();
        loadData();
    }

    @Override
    public void onClick(View view) {
        onBtnClick(view);
    }
}
