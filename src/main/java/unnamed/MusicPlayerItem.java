/*
 * Setting row with a toggle group that chooses whether the music widget shows the album picture.
 * bindView checks the button whose tag matches the stored value and only then starts listening.
 * Each later check parses that button's tag as an int, saves it on the widget feature and
 * refreshes the preview.
 */
package unnamed;

import android.view.View;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.activity.WidgetDesignActivity;
import com.example.raccoon.dialogwidget.app.db.WidgetFeature;
import com.google.android.material.button.MaterialButtonToggleGroup;

/** Whether the music widget shows the album picture. */
public class MusicPlayerItem extends SettingItem implements MaterialButtonToggleGroup.OnButtonCheckedListener {

    public MusicPlayerItem(DesignPage.TabGroup host) {
        super(host);
    }

    @Override
    public int getLayoutId() {
        return R.layout.toggle_album;
    }

    @Override
    public void bindView(View rootView) {
        MaterialButtonToggleGroup group = rootView.findViewById(R.id.toggle);
        // Each button's tag is its stored value; the stored one is checked before the listener
        // is added, so binding saves nothing.
        View button = rootView.findViewWithTag("" + WidgetDesignActivity.instance.getWidgetFeature().getShowAlbum());
        // If no button's tag matches the stored value, no button starts checked.
        if (button != null) {
            group.check(button.getId());
        }
        group.addOnButtonCheckedListener(this);
    }

    @Override
    public void onButtonChecked(MaterialButtonToggleGroup group, int checkedId, boolean isChecked) {
        // The group also reports the previously checked button being unchecked. Only the newly
        // checked button carries the value to save.
        if (!isChecked) {
            return;
        }
        WidgetFeature model = WidgetDesignActivity.instance.getWidgetFeature();
        // The tag must be an integer string. For example, a tag of "1" stores 1, and a non-numeric
        // tag throws NumberFormatException.
        model.setShowAlbum(Integer.parseInt(rootView.findViewById(checkedId).getTag().toString()));
        model.update(model.getId());
        refresh();
    }
}
