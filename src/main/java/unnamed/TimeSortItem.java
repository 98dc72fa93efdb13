/*
 * Toggle-button setting for the time list's sort order in the widget feature being designed. Each
 * button's tag holds its sort value as a decimal string, which links stored values to buttons in
 * both directions.
 */
package unnamed;

import android.view.View;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.activity.WidgetDesignActivity;
import com.example.raccoon.dialogwidget.app.db.WidgetFeature;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;


public class TimeSortItem extends SettingItem implements MaterialButtonToggleGroup.OnButtonCheckedListener {

    public TimeSortItem(DesignPage.TabGroup host) {
        super(host);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_time_sort;
    }


    @Override
    public void bindView(View v) {
        int timeListSort = WidgetDesignActivity.instance.getWidgetFeature().getTimeListSort();
        // Assumes some button carries the tag for the stored value, e.g. a stored 2 matches tag
        // "2".
        MaterialButton checkedButton = v.findViewWithTag("" + timeListSort);
        checkedButton.setChecked(true);

        MaterialButtonToggleGroup group = v.findViewById(R.id.toggle2);
        // Registered after the initial check so binding does not write back.
        group.addOnButtonCheckedListener(this);
    }

    @Override
    public void onButtonChecked(MaterialButtonToggleGroup group, int checkedId, boolean isChecked) {
        // Ignore the uncheck event for the previously selected button.
        if (!isChecked) return;
        WidgetFeature feature = WidgetDesignActivity.instance.getWidgetFeature();
        String tag = rootView.findViewById(checkedId).getTag().toString();
        feature.setTimeListSort(Integer.parseInt(tag));
        feature.update(feature.getId());
        refresh();
    }
}
