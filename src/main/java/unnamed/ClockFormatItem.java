/*
 * A settings item that shows the clock format choices as toggle buttons tagged with format
 * patterns. On bind it checks the button matching the stored style. When another button becomes
 * checked, it saves that button's tag as the clock format and refreshes.
 */
package unnamed;

import com.example.raccoon.dialogwidget.R;
import android.view.View;
import android.widget.Button;

import com.example.raccoon.dialogwidget.app.activity.WidgetDesignActivity;
import com.example.raccoon.dialogwidget.app.db.WidgetStyle;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;

public class ClockFormatItem extends SettingItem implements MaterialButtonToggleGroup.OnButtonCheckedListener {

    public ClockFormatItem(DesignPage.TabGroup tabGroup) {
        super(tabGroup);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_clock_format;
    }

    @Override
    public void bindView(View root) {
        MaterialButtonToggleGroup group = root.findViewById(R.id.clock_date_format);
        // The tag lookup uses the pattern derived from the parsed value, not the raw stored
        // string.
        int format = WidgetOptions.parseShowFormat(WidgetDesignActivity.instance.getWidgetStyle().getClockFormat());
        MaterialButton button = root.findViewWithTag(WidgetOptions.showFormatPattern(format));
        button.setChecked(true);
        // The listener is attached after setChecked, so checking the initial button does not
        // trigger a save.
        group.addOnButtonCheckedListener(this);
    }

    @Override
    public void onButtonChecked(MaterialButtonToggleGroup group, int checkedId, boolean isChecked) {
        // The callback also fires for the button being unchecked. Only the newly checked one is
        // saved.
        if (isChecked) {
            Button button = rootView.findViewById(checkedId);
            WidgetStyle widgetStyle = WidgetDesignActivity.instance.getWidgetStyle();
            widgetStyle.setClockFormat(button.getTag().toString());
            widgetStyle.update(widgetStyle.getId());
            ClockFormatItem.this.refresh();
        }
    }
}
