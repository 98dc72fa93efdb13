/*
 * One design-page setting: a yes/no toggle for whether the widget shows its image, read from and
 * saved to the current widget style.
 */
package unnamed;

import android.view.View;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.activity.WidgetDesignActivity;
import com.example.raccoon.dialogwidget.app.db.WidgetStyle;
import com.google.android.material.button.MaterialButtonToggleGroup;


public class IconShowItem extends SettingItem implements MaterialButtonToggleGroup.OnButtonCheckedListener {

    public IconShowItem(DesignPage.TabGroup fragmentManager) {
        super(fragmentManager);
    }

    @Override
    public void bindView(View v) {
        MaterialButtonToggleGroup toggle1 = v.findViewById(R.id.toggle1);
        int checkId;
        // A stored 0 means shown (yes); any other value selects no.
        if (WidgetDesignActivity.instance.getWidgetStyle().getImgShow() == 0) checkId = R.id.yes;
        else checkId = R.id.no;
        toggle1.check(checkId);
        // The listener is added after check so the initial selection does not trigger a save.
        toggle1.addOnButtonCheckedListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_btn_icon_show;
    }

    @Override
    public void onButtonChecked(MaterialButtonToggleGroup group, int checkedId, boolean isChecked) {
        // The toggle group also reports the previous button being unchecked; only the newly
        // checked one is handled.
        if (!isChecked) return;
        int value;
        if (checkedId == R.id.yes) value = 0;
        else value = 1;

        WidgetStyle style = WidgetDesignActivity.instance.getWidgetStyle();
        style.setImgShow(value);
        style.update(style.getId());
        refresh();
    }
}
