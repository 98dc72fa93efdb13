/*
 * Lets the user pick the widget's corner radius from four toggle buttons that stand for 1, 4, 8
 * and 12. bindView checks the button that matches the saved radius before it starts listening.
 * Each later check writes the matching radius to the WidgetStyle, saves it and refreshes the item.
 */
package unnamed;

import com.example.raccoon.dialogwidget.R;
import android.view.View;

import com.example.raccoon.dialogwidget.app.activity.WidgetDesignActivity;
import com.example.raccoon.dialogwidget.app.db.WidgetStyle;
import com.google.android.material.button.MaterialButtonToggleGroup;

public class RoundRadiusItem extends SettingItem implements MaterialButtonToggleGroup.OnButtonCheckedListener {

    public RoundRadiusItem(DesignPage.TabGroup host) {
        super(host);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_round_radius;
    }

    @Override
    public void bindView(View ui) {
        MaterialButtonToggleGroup tg = ui.findViewById(R.id.btg);
        WidgetStyle style = WidgetDesignActivity.instance.getWidgetStyle();
        int radius = style.getRoundRadius();
        // A saved radius other than these four values leaves no button checked.
        switch (radius) {
            case 1:
                tg.check(R.id.rr1);
                break;
            case 4:
                tg.check(R.id.rr2);
                break;
            case 8:
                tg.check(R.id.rr3);
                break;
            case 12:
                tg.check(R.id.rr4);
                break;
        }
        // Attached after the initial check, so restoring the saved radius does not trigger a save
        // or refresh.
        tg.addOnButtonCheckedListener(this);
    }

    @Override
    public void onButtonChecked(MaterialButtonToggleGroup group, int checkedId, boolean isChecked) {
        // Unchecked events are ignored, so a change of selection saves once, for the button that
        // became checked.
        if (!isChecked) {
            return;
        }
        if (!ColorUtils.isContextValid(host.getContext())) {
            return;
        }
        WidgetStyle style = WidgetDesignActivity.instance.getWidgetStyle();
        switch (checkedId) {
            case R.id.rr1:
                style.setRoundRadius(1);
                break;
            case R.id.rr2:
                style.setRoundRadius(4);
                break;
            case R.id.rr3:
                style.setRoundRadius(8);
                break;
            case R.id.rr4:
                style.setRoundRadius(12);
                break;
        }
        // An id outside rr1 to rr4 still saves and refreshes, with the radius unchanged.
        style.update(style.getId());
        refresh();
    }
}
