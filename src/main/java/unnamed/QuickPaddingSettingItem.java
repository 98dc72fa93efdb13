/*
 * Setting row with a seek bar for the widget style's quick top padding: dragging only updates the
 * number label, and releasing the bar saves the value and refreshes the row.
 */
package unnamed;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.activity.WidgetDesignActivity;
import com.example.raccoon.dialogwidget.app.db.WidgetStyle;

public class QuickPaddingSettingItem extends SettingItem implements SeekBar.OnSeekBarChangeListener {
    /**
     * Kept from bindView so the seek bar callbacks can update the label; it stays null until
     * bindView runs.
     */
    public TextView valueText;

    public QuickPaddingSettingItem(DesignPage.TabGroup host) {
        super(host);
    }

    @Override
    public void bindView(View v) {
        SeekBar seekBar = v.findViewById(R.id.bar);
        valueText = v.findViewById(R.id.value);
        WidgetStyle style = WidgetDesignActivity.instance.getWidgetStyle();
        valueText.setText("" + style.getQuickTopPadding());
        seekBar.setProgress(style.getQuickTopPadding());
        // Progress is set before the listener is attached, so the initial value bypasses
        // onProgressChanged.
        seekBar.setOnSeekBarChangeListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.quick_padding_setting_item;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        valueText.setText("" + seekBar.getProgress());
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        WidgetStyle style = WidgetDesignActivity.instance.getWidgetStyle();
        // Saving on touch release writes the style once per drag rather than on every progress
        // step.
        style.setQuickTopPadding(seekBar.getProgress());
        valueText.setText("" + seekBar.getProgress());
        style.update(style.getId());
        refresh();
    }
}
