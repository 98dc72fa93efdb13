/*
 * Shows a row of color swatches. When one is clicked, its tagged color becomes the widget style's
 * notification icon color, the style is saved, the preview icon is recolored and the item is
 * refreshed.
 */
package unnamed;

import com.example.raccoon.dialogwidget.R;
import android.view.View;

import com.example.raccoon.dialogwidget.app.activity.WidgetDesignActivity;
import com.example.raccoon.dialogwidget.app.db.WidgetStyle;

public class IconColorItem extends SettingItem {

    public IconColorItem(DesignPage.TabGroup host) {
        super(host);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_icon_color;
    }

    @Override
    public void bindView(View ui) {
        ColorSwatchBinder binder = new ColorSwatchBinder();
        binder.prepare();
        binder.clickListener = new IconColorClickListener();
        binder.bind(ui, R.id.icon_color);
    }

    /**
     * An inner, non-static class, so it can call setViewColor and refresh on the enclosing item.
     */
    public class IconColorClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // the clicked swatch carries its color value as tag
            String color = v.getTag().toString();
            WidgetStyle ws = WidgetDesignActivity.instance.getWidgetStyle();
            ws.setNotificationIconColor(color);
            // The style is saved before the preview is recolored and the item refreshed.
            ws.update(ws.getId());
            setViewColor(R.id.icon_color_icon, ColorUtils.parseColor(color));
            refresh();
        }
    }
}
