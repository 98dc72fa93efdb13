/*
 * Selects how often the RSS feed updates. Each rate button carries its rate as a string tag.
 * bindView checks the button whose tag equals the stored rate before attaching the listener.
 * onButtonChecked parses the newly checked button's tag and saves it.
 */
package unnamed;

import com.example.raccoon.dialogwidget.R;
import android.view.View;

import com.example.raccoon.dialogwidget.app.activity.WidgetDesignActivity;
import com.example.raccoon.dialogwidget.app.db.WidgetFeature;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;

public class RssUpdateRatePage extends SettingItem implements MaterialButtonToggleGroup.OnButtonCheckedListener {

    public RssUpdateRatePage(DesignPage.TabGroup hostRef) {
        super(hostRef);
    }

    @Override
    public void bindView(View rootView) {

        int rate = WidgetDesignActivity.instance.getWidgetFeature().getRssUpdateRate();
        // A stored rate of 30 looks up the tag "30", so every stored rate needs a button with that
        // exact tag.
        MaterialButton checkedButton = rootView.findViewWithTag(rate+"");
        checkedButton.setChecked(true);
        MaterialButtonToggleGroup toggleGroup = rootView.findViewById(R.id.ratePicker);
        toggleGroup.addOnButtonCheckedListener(this);


    }

    @Override
    public int getLayoutId() {
        return R.layout.page_rss_update_rate;
    }

    @Override
    public void onButtonChecked(MaterialButtonToggleGroup group, int checkedId, boolean isChecked) {
        // Unchecked events from the previously selected button are skipped.
        if (!isChecked) return;
        View checkedButton = rootView.findViewById(checkedId);
        String tag  = checkedButton.getTag().toString();
        WidgetFeature feature = WidgetDesignActivity.instance.getWidgetFeature();
        feature.setRssUpdateRate(Integer.parseInt(tag));
        feature.update(feature.getId());
    }
}
