/*
 * Shows a set of colour swatches through ColorSwatchBinder. A tap writes the swatch's tag as the
 * bubble colour of the style being designed. The style is read from WidgetDesignActivity.instance,
 * so that instance must be set whenever a swatch is tapped.
 */
package unnamed;

import android.view.View;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.activity.WidgetDesignActivity;
import com.example.raccoon.dialogwidget.app.db.WidgetStyle;

/** Quick bubble colours: a tapped swatch becomes the bubble colour, in place of a background picture. */
public class BubbleColorSwatches extends SettingItem implements View.OnClickListener {

    public BubbleColorSwatches(DesignPage.TabGroup host) {
        super(host);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_color_swatches;
    }

    @Override
    public void bindView(View rootView) {
        ColorSwatchBinder binder = new ColorSwatchBinder();
        binder.prepare();
        // The listener is assigned before bind, so the bound swatches report their taps to onClick
        // here.
        binder.clickListener = this;
        binder.bind(rootView, R.id.swatches);
    }

    @Override
    public void onClick(View v) {
        WidgetStyle style = WidgetDesignActivity.instance.getWidgetStyle();
        // The tag's string becomes the bubble colour and the background picture path is emptied.
        // The style is then saved under its own id, and the item is redrawn through refresh.
        style.setBubbleColor(v.getTag().toString());
        style.setImgBgPath("");
        style.update(style.getId());
        refresh();
    }
}
