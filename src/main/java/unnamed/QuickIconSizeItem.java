/*
 * Seek-bar setting for the quick-icon size of the widget style being designed. The bar runs
 * inverted against the stored size; the label follows the thumb live, while the style is only
 * written and refreshed when the drag ends.
 */
package unnamed;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.activity.WidgetDesignActivity;
import com.example.raccoon.dialogwidget.app.db.WidgetStyle;


public class QuickIconSizeItem extends SettingItem implements SeekBar.OnSeekBarChangeListener {
    public TextView valueText;

    public QuickIconSizeItem(DesignPage.TabGroup tabGroup) {
        super(tabGroup);
    }

    @Override
    public void bindView(View v) {
        SeekBar bar = v.findViewById(R.id.seekBar6);
        valueText = v.findViewById(R.id.icon_size);
        WidgetStyle style = WidgetDesignActivity.instance.getWidgetStyle();
        valueText.setText("" + style.getQuickIconSize());
        // Example: a stored size of 3 puts the thumb at progress 6.
        bar.setProgress(9 - style.getQuickIconSize());
        bar.setOnSeekBarChangeListener(this);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // the bar runs inverted: size = 9 - progress
        valueText.setText("" + (9 - seekBar.getProgress()));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // If the context is no longer valid, the change is neither saved nor refreshed.
        if (!ColorUtils.isContextValid(getContext()))
            return;
        WidgetStyle widgetStyle = WidgetDesignActivity.instance.getWidgetStyle();
        // Same inversion as bindView: progress 2 stores size 7.
        int value = 9 - seekBar.getProgress();
        widgetStyle.setQuickIconSize(value);
        valueText.setText("" + value);
        widgetStyle.update(widgetStyle.getId());
        refresh();
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_width;
    }
}
