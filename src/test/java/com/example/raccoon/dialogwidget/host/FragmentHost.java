/*
 * Shows a single fragment, whose class name comes from the "fragment" intent extra, inside a plain
 * FrameLayout built in code. The fragment manager's factory creates the fragment from that name.
 * It is added only on first creation, because after a recreation the fragment manager restores the
 * fragments it saved.
 */
package com.example.raccoon.dialogwidget.host;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

/**
 * A screen that shows one fragment on its own, named by the extra "fragment" (a page without the
 * screen around it). Start: --activity com.example.raccoon.dialogwidget.host.FragmentHost --extra fragment=CLASS
 */
public class FragmentHost extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        // A fragment transaction places its fragment by container id, and a FrameLayout built in
        // code has none until it is given one.
        container.setId(android.view.View.generateViewId());
        setContentView(container);
        if (savedInstanceState == null) {
            Fragment fragment = getSupportFragmentManager().getFragmentFactory()
                    .instantiate(getClassLoader(), getIntent().getStringExtra("fragment"));
            // commitNow attaches the fragment and creates its views before onCreate returns, so
            // the screen is complete once the activity is set up.
            getSupportFragmentManager().beginTransaction().add(container.getId(), fragment).commitNow();
        }
    }
}
