/*
 * A row of colour swatches where a tap makes the tapped swatch's colour the widget's font colour.
 * ColorSwatchBinder fills the swatch views and routes their clicks to onClick. onClick reads the
 * colour string from the tapped view's tag, saves it in the shared WidgetStyle and refreshes the
 * preview.
 */
package unnamed;

import android.view.View;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.activity.WidgetDesignActivity;
import com.example.raccoon.dialogwidget.app.db.WidgetStyle;

/** Quick font colours: a tapped swatch becomes the text colour. */
public class FontColorSwatches extends SettingItem implements View.OnClickListener {

    public FontColorSwatches(DesignPage.TabGroup host) {
        super(host);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_color_swatches;
    }

    @Override
    public void bindView(View rootView) {
        setDescription("快速选取字体颜色");
        ColorSwatchBinder binder = new ColorSwatchBinder();
        binder.prepare();
        binder.clickListener = this;
        binder.bind(rootView, R.id.swatches);
    }

    @Override
    public void onClick(View v) {
        WidgetStyle style = WidgetDesignActivity.instance.getWidgetStyle();
        // The tag is stored as it is, with no Color.parseColor check like the one
        // FontColorPickerPanel makes.
        style.setFontColor(v.getTag().toString());
        style.update(style.getId());
        refresh();
    }
}
