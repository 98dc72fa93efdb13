/*
 * A seek-bar row for the site logo's font size in the shared WidgetStyle. bindView puts the stored
 * size into the label and the bar; dragging only updates the label, and releasing the thumb saves
 * the size, updates the style by id and calls refresh.
 */
package unnamed;

import com.example.raccoon.dialogwidget.R;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.example.raccoon.dialogwidget.app.activity.WidgetDesignActivity;
import com.example.raccoon.dialogwidget.app.db.WidgetStyle;

public class SiteLogoFontSizeItem
        extends SettingItem
        implements SeekBar.OnSeekBarChangeListener {

    /**
     * Set in bindView; the seek-bar callbacks write to it, so they rely on bindView having run
     * first.
     */
    public TextView sizeLabel;

    public SiteLogoFontSizeItem(DesignPage.TabGroup host) {
        super(host);
    }

    @Override
    public void bindView(View view) {
        SeekBar seekBar = view.findViewById(R.id.size_picker);
        sizeLabel = view.findViewById(R.id.txt_size);

        // A stored size below 20 would give a negative progress, which SeekBar clamps to 0, so the
        // bar would sit at 20 while the label shows the stored value.
        int sizePx = WidgetDesignActivity.instance.getWidgetStyle().getpSiteFontSize();
        sizeLabel.setText("" + sizePx);
        // Progress is the font size minus 20, so a size of 24 shows as progress 4 and progress 0
        // means 20.
        seekBar.setProgress(sizePx - 20);
        seekBar.setOnSeekBarChangeListener(this);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // The label follows the thumb live while nothing is saved.
        sizeLabel.setText("" + (seekBar.getProgress() + 20));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Adds back the offset of 20 before saving; the change shows after the update.
        int size = seekBar.getProgress() + 20;
        // Sets the label again so it matches the value being saved.
        sizeLabel.setText("" + size);

        WidgetStyle data = WidgetDesignActivity.instance.getWidgetStyle();
        data.setpSiteFontSize(size);
        // Updated by id before refresh, so the preview and the widget redraw with the new size.
        data.update(data.getId());

        refresh();
    }

    @Override
    public int getLayoutId() {
        return R.layout.pop_fountsizechange;
    }
}
