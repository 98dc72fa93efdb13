package unnamed;

import android.view.View;
import android.widget.SeekBar;

import com.example.raccoon.dialogwidget.app.activity.WidgetDesignActivity;
import com.example.raccoon.dialogwidget.app.db.WidgetStyle;

public class PaddingSeekBarItem extends BaseDialogFragment implements SeekBar.OnSeekBarChangeListener {

    public PaddingSeekBarItem(DesignPage.SettingsHost host) {
        super(host);
    }

    @Override
    public void bindView(View view) {
        SeekBar seekBar = view.findViewById(R.id.widget_item_padding_seekbar);
        // Starts from the stored image padding of the widget being designed.
        seekBar.setProgress(WidgetDesignActivity.appWidget.getWidgetStyle().getImgPadding());
        seekBar.setOnSeekBarChangeListener(this);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    /**
     * Saves once per drag, when the finger lifts, not on every progress step. Nothing is stored
     * when editing is refused.
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

        if (WidgetEditGuard.canEdit(((DesignPage.HostRef) host).designPage.appWidget)) {

            WidgetStyle style = WidgetDesignActivity.appWidget.getWidgetStyle();
            style.setImgPadding(seekBar.getProgress());
            // Persists the style row under its own id before saveChanges runs.
            style.update(style.getId());

            saveChanges();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.panel_setting_progress;
    }
}
