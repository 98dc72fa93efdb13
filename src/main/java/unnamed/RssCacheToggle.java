/*
 * Two-button toggle that stores the designed widget feature's RSS cache flag: the n button maps to
 * 0, the y button to 1. bindView checks the button for the stored value, with any nonzero value
 * checking y, before attaching the listener, so the first check is not saved again. Each later
 * check saves the record at once.
 */
package unnamed;

import com.example.raccoon.dialogwidget.R;
import android.view.View;

import com.example.raccoon.dialogwidget.app.activity.WidgetDesignActivity;
import com.example.raccoon.dialogwidget.app.db.WidgetFeature;
import com.google.android.material.button.MaterialButtonToggleGroup;

public class RssCacheToggle extends SettingItem implements MaterialButtonToggleGroup.OnButtonCheckedListener {

	public RssCacheToggle(DesignPage.TabGroup host) {
		super(host);
	}

	@Override
	public int getLayoutId() {
		return R.layout.multi_button_setting_rss;
	}

	@Override
	public void bindView(View v) {
		MaterialButtonToggleGroup group = v.findViewById(R.id.multi_button_setting_main_button_group_rss);

		if (WidgetDesignActivity.instance.getWidgetFeature().getRssLoadCache() == 0) {
			group.check(R.id.multi_button_setting_main_button_n);
		} else {
			group.check(R.id.multi_button_setting_main_button_y);
		}
		group.addOnButtonCheckedListener(this);
	}

	@Override
	public void onButtonChecked(MaterialButtonToggleGroup group, int checkedId, boolean isChecked) {
		if (isChecked) {
			// Once the designer is closing, the choice returns here and is not stored, though the
			// button stays checked.
			if (!ColorUtils.isContextValid(getContext())) {
				return;
			}
			WidgetFeature feature = WidgetDesignActivity.instance.getWidgetFeature();

			// Any id other than the n button, such as y, stores 1.
			feature.setRssLoadCache(checkedId == R.id.multi_button_setting_main_button_n ? 0: 1);
			feature.update(feature.getId());
		}
	}

}
