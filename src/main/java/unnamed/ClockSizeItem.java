/*
 * Binds a seek bar and a label to the clock font size of the widget style being designed, mapping
 * bar progress to font size with a fixed offset of 18. The label follows the bar while it is
 * dragged, but the style is only written, saved by its id and refreshed once the touch ends.
 */
package unnamed;

import com.example.raccoon.dialogwidget.R;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.example.raccoon.dialogwidget.app.activity.WidgetDesignActivity;
import com.example.raccoon.dialogwidget.app.db.WidgetStyle;

public class ClockSizeItem extends SettingItem implements
    SeekBar.OnSeekBarChangeListener {
    /**
     * Kept as a field so the listener callbacks can update the text after binding.
     */
    public TextView clockSizeLabel;

    public ClockSizeItem(final DesignPage.TabGroup host) {
        super(host);
    }

    @Override
    public void bindView(final View view) {
        final SeekBar clockSizeControl = view.findViewById(R.id.clock_size_control);
        this.clockSizeLabel = view.findViewById(R.id.clock_size_label);
        final int clockFontSize = WidgetDesignActivity.instance.getWidgetStyle().getClockFontSize();
        this.clockSizeLabel.setText(clockFontSize + "");
        // Progress is the size minus 18, so a stored size of 24 puts the bar at 6, and the
        // listeners add 18 back.
        clockSizeControl.setProgress(clockFontSize - 18);
        clockSizeControl.setOnSeekBarChangeListener(this);
    }

    @Override
    public void onProgressChanged(final SeekBar seekBar, final int progress, final boolean fromUser) {
        // Only the label changes while dragging; nothing is saved until the touch ends.
        this.clockSizeLabel.setText((seekBar.getProgress() + 18) + "");
    }

    @Override
    public void onStartTrackingTouch(final SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(final SeekBar seekBar) {
        // The new size is persisted only while the designer is open.
        if (ColorUtils.isContextValid(getContext())) {
            final int clockSize = seekBar.getProgress() + 18;
            this.clockSizeLabel.setText(clockSize + "");
            final WidgetStyle widgetStyle = WidgetDesignActivity.instance.getWidgetStyle();
            widgetStyle.setClockFontSize(clockSize);
            // The row is persisted by its id before refresh runs.
            widgetStyle.update(widgetStyle.getId());
            refresh();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_dialog_settings_clock_size2;
    }
}
