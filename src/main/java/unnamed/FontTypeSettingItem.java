/*
 * Setting row with a two-button toggle for the widget's font type, stored as 0 for btn_cn_font and
 * 1 for any other checked button; each new check saves the style and refreshes the row.
 */
package unnamed;

import android.view.View;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.activity.WidgetDesignActivity;
import com.example.raccoon.dialogwidget.app.db.WidgetStyle;
import com.google.android.material.button.MaterialButtonToggleGroup;

public class FontTypeSettingItem extends SettingItem implements MaterialButtonToggleGroup.OnButtonCheckedListener {

    public FontTypeSettingItem(DesignPage.TabGroup host) {
        super(host);
    }

    @Override
    public int getLayoutId() {
        return R.layout.font_type_setting_item;
    }

    @Override
    public void bindView(View v) {
        MaterialButtonToggleGroup group = v.findViewById(R.id.toggle);
        // The saved type is checked before the listener is added, so showing it does not trigger a
        // save.
        group.check(WidgetDesignActivity.instance.getWidgetStyle().getFontType() == 0
            ? R.id.btn_cn_font : R.id.btn_en_font);
        group.addOnButtonCheckedListener(this);
    }

    @Override
    public void onButtonChecked(MaterialButtonToggleGroup group, int checkedId, boolean isChecked) {
        // The button losing its check also fires this; only the newly checked one is saved.
        if (!isChecked) return;
        int newType = checkedId == R.id.btn_cn_font ? 0 : 1;
        WidgetStyle style = WidgetDesignActivity.instance.getWidgetStyle();
        style.setFontType(newType);
        style.update(style.getId());
        refresh();
    }
}
