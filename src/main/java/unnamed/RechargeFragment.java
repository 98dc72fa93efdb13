/*
 * A MealPickerFragment that sends every click to its plan handling.
 */
package unnamed;

import android.view.View;

/**
 * The recharge page, shown alone in DialogActivity for the profile's request 4533: the plans, 下单
 * and the terms and privacy links (MealPickerFragment's plan part).
 */
public class RechargeFragment extends MealPickerFragment {

    /**
     * Replaces the inherited click handling, so any clicked view goes to onPlanClick.
     */
    @Override
    public void onClick(View v) {
        onPlanClick(v);
    }
}
