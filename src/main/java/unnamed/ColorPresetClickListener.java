/*
 * Handles a pick in a color-preset dialog by writing the preset's colors into the current design's
 * widget style, saving it, and redrawing the host page's preview.
 */
package unnamed;

import android.content.DialogInterface;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.activity.WidgetDesignActivity;
import com.example.raccoon.dialogwidget.app.db.WidgetStyle;

public class ColorPresetClickListener implements DialogInterface.OnClickListener {
    public final ColorPickerPage host;

    public final String[] colors;

    public ColorPresetClickListener(ColorPickerPage host, String[] colors) {
        this.host = host;
        this.colors = colors;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Apply the preset's bubble and font colors and drop any background image
        WidgetStyle widgetStyle = WidgetDesignActivity.instance.getWidgetStyle();
        // colors must hold at least five entries: index 0 is the bubble color and index 4 the font
        // color.
        widgetStyle.setBubbleColor(colors[0]);
        widgetStyle.setFontColor(colors[4]);
        widgetStyle.setImgBgPath("");
        widgetStyle.update(widgetStyle.getId());
        // The preview swatch shows the bubble color.
        host.setViewColor(R.id.color_preview, ColorUtils.parseColor(colors[0]));
        host.refresh();
    }
}
