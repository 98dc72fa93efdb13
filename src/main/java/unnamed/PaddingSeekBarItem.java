/*
 * Setting row whose seek bar edits the widget style's image padding. bindView loads the current
 * padding from the design activity's shared style. The new value is stored and the item refreshed
 * only when the drag ends, so progress changes during the drag are ignored.
 */
package unnamed;

import com.example.raccoon.dialogwidget.R;
import android.view.View;
import android.widget.SeekBar;

import com.example.raccoon.dialogwidget.app.activity.WidgetDesignActivity;
import com.example.raccoon.dialogwidget.app.db.WidgetStyle;

public class PaddingSeekBarItem extends SettingItem implements SeekBar.OnSeekBarChangeListener {

    public PaddingSeekBarItem(DesignPage.TabGroup host) {
        super(host);
    }

    @Override
    public void bindView(View view) {
        SeekBar seekBar = view.findViewById(R.id.widget_item_padding_seekbar);
        // Progress is used directly as the padding value, so a seek bar at 8 means padding 8.
        seekBar.setProgress(WidgetDesignActivity.instance.getWidgetStyle().getImgPadding());
        seekBar.setOnSeekBarChangeListener(this);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

        // If ColorUtils reports the context invalid, the padding is neither stored nor refreshed.
        if (ColorUtils.isContextValid(getContext())) {

            WidgetStyle style = WidgetDesignActivity.instance.getWidgetStyle();
            style.setImgPadding(seekBar.getProgress());
            // Persists the style row under its own id before refresh runs.
            style.update(style.getId());

            refresh();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.panel_setting_progress;
    }
}
