/*
 * Gives a view a StateListAnimator that drives its elevation property from its drawable state,
 * with durations read from a Material integer resource. A StateListAnimator runs the first entry
 * whose state set matches, so the three entries go from most specific to the catch-all.
 */
package unnamed;

import android.animation.ObjectAnimator;
import android.animation.StateListAnimator;
import android.view.View;

import com.google.android.material.R;

/**
 *   描述 ：AppBarLayout高度变化动画帮助类
 */
public class AppBarElevationHelper {

    public static final int[] STATE_LIST_ANIMATOR_ATTRS = new int[] {android.R.attr.stateListAnimator};

    public static void applyElevation(View appBarLayout, float elevation) {
        int duration = appBarLayout.getResources().getInteger(R.integer.app_bar_elevation_anim_duration);

        StateListAnimator stateListAnimator = new StateListAnimator();

        // The negative id means lifted must be absent, so this entry must come before the plain
        // enabled one; otherwise an unlifted liftable bar would rise to the given elevation.
        int[] enabledStateSet = new int[] {android.R.attr.enabled, R.attr.state_liftable, -R.attr.state_lifted};
        ObjectAnimator animator = ObjectAnimator.ofFloat(appBarLayout, "elevation", 0).setDuration(duration);
        stateListAnimator.addState(enabledStateSet, animator);

        enabledStateSet = new int[] {android.R.attr.enabled};
        animator = ObjectAnimator.ofFloat(appBarLayout, "elevation", elevation).setDuration(duration);
        stateListAnimator.addState(enabledStateSet, animator);

        // An empty set matches any state, so a disabled view snaps to 0 with zero duration.
        enabledStateSet = new int[0];
        animator = ObjectAnimator.ofFloat(appBarLayout, "elevation", 0).setDuration(0);
        stateListAnimator.addState(enabledStateSet, animator);

        appBarLayout.setStateListAnimator(stateListAnimator);
    }
}
