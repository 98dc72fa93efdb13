/*
 * A two-button toggle that picks the widget's shape. On bind it checks the button for the saved
 * shape. When a button becomes checked it writes 0 for square or 1 for rounded into the style,
 * saves the style by its id, and refreshes the preview.
 */
package unnamed;

import com.example.raccoon.dialogwidget.R;
import android.view.View;

import com.example.raccoon.dialogwidget.app.activity.WidgetDesignActivity;
import com.example.raccoon.dialogwidget.app.db.WidgetStyle;
import com.google.android.material.button.MaterialButtonToggleGroup;

public class ShapeToggleListener extends SettingItem implements MaterialButtonToggleGroup.OnButtonCheckedListener {

    public ShapeToggleListener(DesignPage.TabGroup host) {
        super(host);
    }

    @Override
    public void bindView(View root) {
        MaterialButtonToggleGroup group = root.findViewById(R.id.widgets_shapes);
        int shape = WidgetDesignActivity.instance.getWidgetStyle().getShape();
        // Only 0 maps to square; any other stored value, such as 1 or 2, shows as rounded.
        group.check(shape == 0 ? R.id.shape_square : R.id.shape_rounded);
        // The listener is added after check, so setting the initial state does not trigger a save
        // and refresh.
        group.addOnButtonCheckedListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.widget_shapes;
    }

    @Override
    public void onButtonChecked(MaterialButtonToggleGroup group, int checkedId, boolean isChecked) {
        // The group also reports the button being unchecked; only the newly checked one is
        // handled.
        if (!isChecked) {
            return;
        }
        if (ColorUtils.isContextValid(getContext())) {
            WidgetStyle style = WidgetDesignActivity.instance.getWidgetStyle();
            if (checkedId == R.id.shape_square) {
                style.setShape(0);
            } else if (checkedId == R.id.shape_rounded) {
                style.setShape(1);
            }
            // The style is saved even when checkedId matches neither button.
            style.update(style.getId());
            refresh();
        }
    }


}
