/*
 * Binds a seek-bar row to the Doraemon padding of the style being designed. The thumb starts at
 * the stored padding, and moving it changes nothing until it is released.
 */
package unnamed;

import com.example.raccoon.dialogwidget.R;
import android.view.View;
import android.widget.SeekBar;

import com.example.raccoon.dialogwidget.app.activity.WidgetDesignActivity;
import com.example.raccoon.dialogwidget.app.db.WidgetStyle;

/**
 * No maximum is set in this class, so the bar keeps the range of its inflated layout.
 */
public class DoraemonPaddingItem
        extends SettingItem
        implements SeekBar.OnSeekBarChangeListener {

    public DoraemonPaddingItem(DesignPage.TabGroup host) {
        super(host);
    }

    @Override
    public void bindView(View view) {
        // The style is read through the designer activity's static instance, so that activity must
        // be open when the row is bound.
        SeekBar seekBar = view.findViewById(R.id.seek_bar);
        // Progress maps one to one to the stored padding, with no offset.
        seekBar.setProgress(WidgetDesignActivity.instance.getWidgetStyle().getDoraemonPadding());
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
        // The value is written only when the drag ends, so moving the thumb does not save
        // anything. Releasing it saves and shows the change.
        WidgetStyle data = WidgetDesignActivity.instance.getWidgetStyle();
        data.setDoraemonPadding(seekBar.getProgress());
        // Writes the style row under its own id, so the padding lasts beyond this screen.
        data.update(data.getId());
        refresh();
    }

    @Override
    public int getLayoutId() {
        return R.layout.pop_bottombar;
    }
}
