/*
 * Reads the theme's colours and radius from the "theme" preferences and paints the preview bubble
 * with them. The settings fragment gets this screen as ThemeHost, refresh is the call that
 * repaints after a change, and loadData paints the bubble once at start.
 */
package com.example.raccoon.dialogwidget.app.activity;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.example.raccoon.dialogwidget.R;

import unnamed.ColorUtils;
import unnamed.ThemeHost;
import unnamed.ThemeSettingsFragment;

/**
 * The theme screen: a bubble in the theme's colours and corner radius over the theme's settings
 * (ThemeSettingsFragment, preferences file "theme").
 */
public class ThemeActivity extends AppBaseActivity implements ThemeHost {
    public TextView preview;

    /** A radius as the theme stores it ("4dp") in the dp that WidgetStyle keeps (4). */
    public static int parseRadius(String radius) {
        // Strips "dp" and parses the rest: "4dp" gives 4 and "12dp" gives 12, while leftovers such
        // as "4 dp" or "4px" throw NumberFormatException.
        return Integer.parseInt(radius.replace("dp", ""));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The settings page takes this screen in its constructor: it is made again, not restored.
        super.onCreate(null);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_theme;
    }

    @Override
    public int getToolbarId() {
        return R.id.toolbar;
    }

    @Override
    public boolean showToolbar() {
        return true;
    }

    @Override
    public void initView() {
        preview = findViewById(R.id.theme_preview);
        getSupportFragmentManager().beginTransaction().replace(R.id.theme_container, new ThemeSettingsFragment(this)).commit();
    }

    @Override
    public void loadData() {
        refresh();
    }

    /**
     * Redraws the bubble from the stored theme. It runs after the change in progress: a list
     * preference stores its new value only after its change listener returns.
     */
    public void refresh() {
        preview.post(new Runnable() {
            @Override
            public void run() {
                // Missing keys fall back to the defaults given here; a stored colour that
                // parseColor rejects throws inside the posted task.
                SharedPreferences prefs = getSharedPreferences("theme", MODE_PRIVATE);
                GradientDrawable bubble = new GradientDrawable();
                bubble.setColor(Color.parseColor(prefs.getString("theme_color_btn", "#e0f2f1")));
                // The radius in dp goes through ColorUtils.dpToPx because setCornerRadius takes
                // pixels.
                bubble.setCornerRadius(ColorUtils.dpToPx(ThemeActivity.this, parseRadius(prefs.getString("theme_r_btn", "4dp"))));
                preview.setBackground(bubble);
                preview.setTextColor(Color.parseColor(prefs.getString("theme_font_color_btn", "#607d8b")));
            }
        });
    }

    @Override
    public void onBtnClick(View view) {
    }
}
