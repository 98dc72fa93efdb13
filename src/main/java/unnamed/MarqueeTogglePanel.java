/*
 * Shows a toggle group whose buttons carry marquee values as view tags. bindView checks the button
 * matching the stored value before it registers the listener, so that first check is not written
 * back. Each later check parses the button's tag as an integer, stores it in the widget style,
 * saves the style by its id and refreshes.
 */
package unnamed;

import com.example.raccoon.dialogwidget.R;
import android.view.View;

import com.example.raccoon.dialogwidget.app.activity.WidgetDesignActivity;
import com.example.raccoon.dialogwidget.app.db.WidgetStyle;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;

public class MarqueeTogglePanel extends SettingItem implements MaterialButtonToggleGroup.OnButtonCheckedListener {

    public MarqueeTogglePanel(DesignPage.TabGroup host) {
        super(host);
    }

    @Override
    public void bindView(View root) {
        int marquee = WidgetDesignActivity.instance.getWidgetStyle().getMarquee();
        // The stored int is turned into a string to match a tag, for example 2 finds the button
        // tagged "2".
        MaterialButton pickedBtn = root.findViewWithTag(marquee + "");
        pickedBtn.setChecked(true);
        MaterialButtonToggleGroup toggleGroup = root.findViewById(R.id.marquee_toggle);
        toggleGroup.addOnButtonCheckedListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.marquee_toggle_panel;
    }

    @Override
    public void onButtonChecked(MaterialButtonToggleGroup group, int checkId, boolean isChecked) {
        // Checking one button also reports an uncheck for the previous one, and only the newly
        // checked button is acted on.
        if (!isChecked) {
            return;
        }
        WidgetStyle widgetStyle = WidgetDesignActivity.instance.getWidgetStyle();
        View checkBtn = rootView.findViewById(checkId);
        int marqueeValue = Integer.parseInt(checkBtn.getTag().toString());
        widgetStyle.setMarquee(marqueeValue);
        widgetStyle.update(widgetStyle.getId());
        refresh();
    }
}
