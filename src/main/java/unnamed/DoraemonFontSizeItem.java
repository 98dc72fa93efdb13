/*
 * Binds a seek-bar row to the Doraemon font size of the style being designed. The bar works in
 * offsets from 8, so its range of 0 to 24 covers sizes 8 to 32. Dragging only updates the shown
 * number; releasing the thumb writes the size and refreshes the row.
 */
package unnamed;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.activity.WidgetDesignActivity;
import com.example.raccoon.dialogwidget.app.db.WidgetStyle;

/** The Doraemon bubble's text size, 8 to 32 sp; saved when the thumb is let go. */
public class DoraemonFontSizeItem extends SettingItem implements SeekBar.OnSeekBarChangeListener {
    /**
     * Set in bindView; onProgressChanged relies on the view being bound first.
     */
    public TextView valueText;

    public DoraemonFontSizeItem(DesignPage.TabGroup host) {
        super(host);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_seek_bar;
    }

    @Override
    public void bindView(View rootView) {
        setDescription("字体大小");
        SeekBar seekBar = rootView.findViewById(R.id.seek_bar);
        valueText = rootView.findViewById(R.id.value);
        int size = WidgetDesignActivity.instance.getWidgetStyle().getDoraemonFontSize();
        valueText.setText("" + size);
        // Gives 24 steps above the minimum of 8, so progress 24 means size 32.
        seekBar.setMax(24);
        // A stored size of 16 puts the thumb at progress 8.
        seekBar.setProgress(size - 8);
        seekBar.setOnSeekBarChangeListener(this);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Shows the size the thumb stands for without saving it: progress 4 shows 12.
        valueText.setText("" + (progress + 8));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        WidgetStyle style = WidgetDesignActivity.instance.getWidgetStyle();
        // Maps back with the same offset: progress 10 stores 18.
        style.setDoraemonFontSize(seekBar.getProgress() + 8);
        style.update(style.getId());
        refresh();
    }
}
