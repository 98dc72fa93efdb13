/*
 * Connects a two-button toggle group to the usage column setting of the designed widget style,
 * which is stored as 0 for one column and 1 for two. Each newly checked button writes the value to
 * the style, saves it by its id and triggers a refresh.
 */
package unnamed;

import com.example.raccoon.dialogwidget.R;
import android.view.View;

import com.example.raccoon.dialogwidget.app.activity.WidgetDesignActivity;
import com.example.raccoon.dialogwidget.app.db.WidgetStyle;
import com.google.android.material.button.MaterialButtonToggleGroup;

public class ColumnCountItem extends SettingItem implements
    MaterialButtonToggleGroup.OnButtonCheckedListener {
    public ColumnCountItem(final DesignPage.TabGroup host) {
        super(host);
    }

    @Override
    public void bindView(final View view) {
        final MaterialButtonToggleGroup group = view.findViewById(R.id.column_count_control);
        final WidgetStyle widgetStyle = WidgetDesignActivity.instance.getWidgetStyle();
        // Any stored value other than 0 selects the two-column button.
        group.check(widgetStyle.getUsageColNum() == 0 ? R.id.column_count_1 : R.id.column_count_2);
        group.addOnButtonCheckedListener(this);
    }

    @Override
    public void onButtonChecked(final MaterialButtonToggleGroup group, final int checkedId, final boolean isChecked) {
        // The group also reports a button losing its check; only the newly checked button is
        // handled.
        if (!isChecked) {
            return;
        }
        final WidgetStyle widgetStyle = WidgetDesignActivity.instance.getWidgetStyle();
        // Any checked id other than the two-column button is stored as 0.
        widgetStyle.setUsageColNum(checkedId != R.id.column_count_2 ? 0 : 1);
        widgetStyle.update(widgetStyle.getId());
        refresh();
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_dialog_settings_column_count2;
    }
}
