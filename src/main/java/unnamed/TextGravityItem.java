/*
 * A toggle-group row that picks the text gravity stored in the shared WidgetStyle: bindView checks
 * the button whose tag matches the stored value and then listens, and each newly checked button's
 * tag is parsed, saved by id and followed by refresh.
 */
package unnamed;

import android.view.View;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.activity.WidgetDesignActivity;
import com.example.raccoon.dialogwidget.app.db.WidgetStyle;
import com.google.android.material.button.MaterialButtonToggleGroup;

/**
 * A row for choosing the text's gravity
 */
public class TextGravityItem extends SettingItem implements MaterialButtonToggleGroup.OnButtonCheckedListener {

    public TextGravityItem(DesignPage.TabGroup hostRef) {
        super(hostRef);
    }

    @Override
    public void bindView(View v) {
        WidgetStyle style = WidgetDesignActivity.instance.getWidgetStyle();
        // The group must hold a button tagged with every stored gravity, for example tag "3" for a
        // stored 3, for the check below to find one.
        MaterialButtonToggleGroup toggleButton = v.findViewById(R.id.toggleButton);
        // Each button's tag holds the gravity value as text, so the stored value selects its
        // button.
        toggleButton.check(v.findViewWithTag(style.getTextGravity() + "").getId());
        // Added after the initial check so the preselection does not write the style back.
        toggleButton.addOnButtonCheckedListener(this);
    }

    @Override
    public void onButtonChecked(MaterialButtonToggleGroup group, int checkedId, boolean isChecked) {
        // The group also reports the button being unchecked; only the newly checked one is stored.
        if (!isChecked)
            return;
        WidgetStyle style = WidgetDesignActivity.instance.getWidgetStyle();
        // The tag is parsed back to the integer gravity.
        style.setTextGravity(Integer.parseInt(rootView.findViewById(checkedId).getTag().toString()));
        // Saved by id before refresh, so the preview reads the new gravity.
        style.update(style.getId());
        refresh();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_text_gravity;
    }
}
