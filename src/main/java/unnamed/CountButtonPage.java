/*
 * Shows a two-button toggle for whether the widget's counter button appears, where a stored 0
 * means shown and 1 means hidden. Each new selection is written back and the page is refreshed.
 */
package unnamed;

import com.example.raccoon.dialogwidget.R;
import android.view.View;

import com.example.raccoon.dialogwidget.app.activity.WidgetDesignActivity;
import com.example.raccoon.dialogwidget.app.db.WidgetFeature;
import com.google.android.material.button.MaterialButtonToggleGroup;

public class CountButtonPage extends SettingItem implements MaterialButtonToggleGroup.OnButtonCheckedListener {


    public CountButtonPage(DesignPage.TabGroup hostRef) {
        super(hostRef);
    }

    @Override
    public void bindView(View rootView) {
        MaterialButtonToggleGroup buttonGroup = rootView.findViewById(R.id.counterBtnGroup);
        boolean visible = WidgetDesignActivity.instance.getWidgetFeature().getCountBtnShow() == 0;
        // The initial check happens before the listener is added, so restoring the stored state
        // writes nothing.
        buttonGroup.check(visible ? R.id.canUseBtn : R.id.canNotUseBtn);
        buttonGroup.addOnButtonCheckedListener(this);
    }

    @Override
    public void onButtonChecked(MaterialButtonToggleGroup group, int checkedId, boolean isChecked) {
        // Switching buttons also reports the previously checked one as unchecked, and ignoring
        // that call keeps it to one write per change.
        if (!isChecked) return;
        WidgetFeature feature = WidgetDesignActivity.instance.getWidgetFeature();
        boolean show = checkedId == R.id.canUseBtn;
        feature.setCountBtnShow(show ? 0 : 1);
        feature.update(feature.getId());
        refresh();
    }


    @Override
    public int getLayoutId() {
        return R.layout.page_counter_button;
    }
}
