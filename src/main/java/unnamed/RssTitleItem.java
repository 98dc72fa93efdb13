/*
 * Connects an on/off toggle group to whether the RSS title is shown, stored on the widget feature
 * as 0 for off and 1 for on. Each newly checked button writes the value, saves the feature by its
 * id and refreshes the preview.
 */
package unnamed;

import com.example.raccoon.dialogwidget.R;
import android.view.View;

import com.example.raccoon.dialogwidget.app.activity.WidgetDesignActivity;
import com.example.raccoon.dialogwidget.app.db.WidgetFeature;
import com.google.android.material.button.MaterialButtonToggleGroup;

public class RssTitleItem extends SettingItem implements
    MaterialButtonToggleGroup.OnButtonCheckedListener {
    public RssTitleItem(final DesignPage.TabGroup host) {
        super(host);
    }

    @Override
    public void bindView(final View view) {
        final MaterialButtonToggleGroup group = view.findViewById(R.id.rss_title_control);
        final WidgetFeature widgetFeature = WidgetDesignActivity.instance.getWidgetFeature();
        // Any stored value other than 0 selects the on button.
        if (widgetFeature.getRssTitleShow() == 0) {
            group.check(R.id.list_title_show_off);
        } else {
            group.check(R.id.list_title_show_on);
        }
        group.addOnButtonCheckedListener(this);
    }

    @Override
    public void onButtonChecked(final MaterialButtonToggleGroup group, final int checkedId, final boolean isChecked) {
        // Unchecking also fires this listener; only the newly checked button is acted on.
        if (!isChecked) {
            return;
        }
        final WidgetFeature widgetFeature = WidgetDesignActivity.instance.getWidgetFeature();
        // Any checked id other than the off button is stored as 1.
        widgetFeature.setRssTitleShow(checkedId == R.id.list_title_show_off ? 0 : 1);
        widgetFeature.update(widgetFeature.getId());
        refresh();
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_dialog_settings_rss_title2;
    }
}
