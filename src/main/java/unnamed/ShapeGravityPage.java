/*
 * Settings page for picking a shape gravity from a three-button toggle group. The choice is saved
 * in the WidgetStyle being designed. The saved value is an index into shapeGravityIds (0 left, 1
 * right, 2 center). bindView uses that index to check a button, and onButtonChecked maps the
 * checked button back to an index, persists the style and refreshes.
 */
package unnamed;

import com.example.raccoon.dialogwidget.R;
import android.content.Context;
import android.view.View;

import com.example.raccoon.dialogwidget.app.activity.WidgetDesignActivity;
import com.example.raccoon.dialogwidget.app.db.WidgetStyle;
import com.google.android.material.button.MaterialButtonToggleGroup;

public class ShapeGravityPage extends SettingItem implements MaterialButtonToggleGroup.OnButtonCheckedListener {
    /**
     * The array's order defines the stored values, so reordering it would change the meaning of
     * gravities already saved.
     */
    public int[] shapeGravityIds = new int[]{R.id.left, R.id.right, R.id.center};
    public ShapeGravityPage(DesignPage.TabGroup tab) {
        super(tab);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialogwidget_dialogfactory_shapegravity;
    }

    @Override
    public void bindView(View view) {
        MaterialButtonToggleGroup textGravityToggle = view.findViewById(R.id.shape_gravit_toggle);
        // The saved button is checked before the listener is attached, so restoring the selection
        // does not trigger a save. A stored value outside 0 to 2 would throw here.
        textGravityToggle.check(shapeGravityIds[WidgetDesignActivity.instance.getWidgetStyle().getShapeGravity()]);
        textGravityToggle.addOnButtonCheckedListener(this);
    }

    @Override
    public void onButtonChecked(MaterialButtonToggleGroup toggleButton, int checkedId, boolean isChecked) {
        // The toggle group also reports the button being unchecked. Only the newly checked button
        // is handled.
        if(!isChecked){
            return;
        }
        if(ColorUtils.isContextValid(getContext())){
            WidgetStyle widgetStyle = WidgetDesignActivity.instance.getWidgetStyle();
            for(int i = 0;i<shapeGravityIds.length;i++){
                if(shapeGravityIds[i] == checkedId){
                    widgetStyle.setShapeGravity(i);
                    break;
                }
            }
            // The style is written back under its own id before the refresh, so the page redraws
            // with the saved gravity.
            widgetStyle.update(widgetStyle.getId());
            refresh();
        }
    }
}
