/*
 * A design-screen setting for where the author text sits. bindView checks the toggle whose tag
 * matches the stored author gravity. A later check writes the new tag value to the style, saves it
 * and refreshes the preview. Both methods need WidgetDesignActivity.instance to be set.
 */
package unnamed;

import android.view.View;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.activity.WidgetDesignActivity;
import com.example.raccoon.dialogwidget.app.db.AppWidget;
import com.example.raccoon.dialogwidget.app.db.WidgetStyle;
import com.google.android.material.button.MaterialButtonToggleGroup;

public class AuthorGravityPicker extends SettingItem implements MaterialButtonToggleGroup.OnButtonCheckedListener {


    public AuthorGravityPicker(DesignPage.TabGroup host) {
        super(host);
    }

    @Override
    public void bindView(View view) {
        // The style is read here only to select the initial button; onButtonChecked reads it again
        // from the activity rather than keeping this object.
        AppWidget target = WidgetDesignActivity.instance;
        WidgetStyle widgetStyle = target.getWidgetStyle();
        MaterialButtonToggleGroup toggleGroup = view.findViewById(R.id.switch_text_gravity);
        // Buttons are tagged with the gravity as text; a button whose tag matches the stored value
        // must exist, or button is null.
        View button = view.findViewWithTag(widgetStyle.getAuthorGravity() + "");
        // Checked before the listener is added, so the initial selection does not write back to
        // the style.
        toggleGroup.check(button.getId());
        toggleGroup.addOnButtonCheckedListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_author_gravity;
    }

    @Override
    public void onButtonChecked(MaterialButtonToggleGroup group, int checkedId, boolean isChecked) {
        // The group also reports the button being unchecked; only the newly checked one is
        // handled.
        if (!isChecked) {
            return;
        }

        AppWidget target = WidgetDesignActivity.instance;
        WidgetStyle style = target.getWidgetStyle();
        // The button is found under the bound root view by the id the group reports, so its tag
        // carries the new value.
        View button = rootView.findViewById(checkedId);
        // The tag holds the value as a decimal string, e.g. "3" parses to 3.
        int gravity = Integer.parseInt(button.getTag().toString());
        style.setAuthorGravity(gravity);
        // Saved first, then the preview is refreshed to show it.
        style.update(style.getId());


        refresh();


    }
}
