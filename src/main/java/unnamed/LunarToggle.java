/*
 * Two-button toggle on a design page that sets the showLunar value of the widget style being
 * designed: the sol button stores 0, the lun button stores 1. bindView checks the button matching
 * the stored value before adding the listener, so that first check is not written back.
 * onButtonChecked acts only on the newly checked button and saves the style at once.
 */
package unnamed;

import com.example.raccoon.dialogwidget.R;
import android.view.View;

import com.example.raccoon.dialogwidget.app.activity.WidgetDesignActivity;
import com.example.raccoon.dialogwidget.app.db.WidgetStyle;
import com.google.android.material.button.MaterialButtonToggleGroup;

public class LunarToggle extends SettingItem implements MaterialButtonToggleGroup.OnButtonCheckedListener {

	public LunarToggle(DesignPage.TabGroup host) {
		super(host);
	}

	@Override
	public int getLayoutId() {
		return R.layout.multi_button_setting_lunar;
	}

	@Override
	public void bindView(View v) {
		MaterialButtonToggleGroup group = v.findViewById(R.id.multi_button_setting_main_button_group);
		group.check((WidgetDesignActivity.instance.getWidgetStyle().getShowLunar() == 0 ? R.id.multi_button_setting_main_button_sol: R.id.multi_button_setting_main_button_lun));
		group.addOnButtonCheckedListener(this);
	}

	@Override
	public void onButtonChecked(MaterialButtonToggleGroup group, int checkedId, boolean isChecked) {
		if(isChecked) {
			// Any checked id other than the sol button stores 1.
			int n = (checkedId == R.id.multi_button_setting_main_button_sol) ? 0: 1;
			WidgetStyle theme = WidgetDesignActivity.instance.getWidgetStyle();
			theme.setShowLunar(n);
			theme.update(theme.getId());
			refresh();
		}
	}

}
