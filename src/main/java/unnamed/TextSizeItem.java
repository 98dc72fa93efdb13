/*
 * A seek-bar row for the time clock's font size: bar positions 0 to 35 map to 25 to 60 by adding
 * 25, the label follows the thumb, and only a release saves the size to the shared WidgetStyle and
 * refreshes.
 */
package unnamed;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.activity.WidgetDesignActivity;
import com.example.raccoon.dialogwidget.app.db.WidgetStyle;

/** The time-clock's time size, 25 to 60 sp (smaller sizes break the date row's scale); saved when the thumb is let go. */
public class TextSizeItem extends SettingItem implements SeekBar.OnSeekBarChangeListener {
    /**
     * Set in bindView and written by onProgressChanged.
     */
    public TextView valueText;

    public TextSizeItem(DesignPage.TabGroup host) {
        super(host);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_seek_bar;
    }

    @Override
    public void bindView(View rootView) {
        setDescription("时间大小");
        SeekBar seekBar = rootView.findViewById(R.id.seek_bar);
        valueText = rootView.findViewById(R.id.value);
        int size = WidgetDesignActivity.instance.getWidgetStyle().getTimeClockFontSize();
        valueText.setText("" + size);
        // Max 35 plus the offset 25 caps the size at 60; progress 0 means 25.
        seekBar.setMax(35);
        // A stored 40 shows as progress 15; the listener is added afterwards, so this first set
        // does not reach onProgressChanged.
        seekBar.setProgress(size - 25);
        seekBar.setOnSeekBarChangeListener(this);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        valueText.setText("" + (progress + 25));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        WidgetStyle style = WidgetDesignActivity.instance.getWidgetStyle();
        // Progress 15 saves 40; the value comes from the bar, not the label.
        style.setTimeClockFontSize(seekBar.getProgress() + 25);
        style.update(style.getId());
        // Refreshes after the update so the preview and the widget redraw.
        refresh();
    }
}
