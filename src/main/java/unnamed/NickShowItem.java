/*
 * Setting row with a toggle group that sets the widget style's chat nickname option. bindView
 * checks the button whose tag matches the stored value, then starts listening. Each new check
 * parses that button's tag as an int, saves it to the style and refreshes the preview.
 */
package unnamed;

import android.view.View;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.activity.WidgetDesignActivity;
import com.example.raccoon.dialogwidget.app.db.WidgetStyle;
import com.google.android.material.button.MaterialButtonToggleGroup;

/** Whether the chat bubbles show the nicknames (0 shows them). */
public class NickShowItem extends SettingItem implements MaterialButtonToggleGroup.OnButtonCheckedListener {

    public NickShowItem(DesignPage.TabGroup host) {
        super(host);
    }

    @Override
    public int getLayoutId() {
        return R.layout.toggle_nick;
    }

    @Override
    public void bindView(View rootView) {
        MaterialButtonToggleGroup group = rootView.findViewById(R.id.toggle);
        // Each button's tag is its stored value; the stored one is checked before the listener
        // is added, so binding saves nothing.
        View button = rootView.findViewWithTag("" + WidgetDesignActivity.instance.getWidgetStyle().getChatNickShow());
        // If no tag matches the stored value, no button starts checked.
        if (button != null) {
            group.check(button.getId());
        }
        group.addOnButtonCheckedListener(this);
    }

    @Override
    public void onButtonChecked(MaterialButtonToggleGroup group, int checkedId, boolean isChecked) {
        // Uncheck events for the previously selected button arrive too. Only the newly checked
        // button is saved.
        if (!isChecked) {
            return;
        }
        WidgetStyle model = WidgetDesignActivity.instance.getWidgetStyle();
        // The tag must be an integer string. A tag of "0" stores 0, and a non-numeric tag throws
        // NumberFormatException.
        model.setChatNickShow(Integer.parseInt(rootView.findViewById(checkedId).getTag().toString()));
        model.update(model.getId());
        refresh();
    }
}
