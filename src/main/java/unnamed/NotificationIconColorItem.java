/*
 * Setting row whose button opens the colour picker activity. When the picker answers, the returned
 * code is validated, saved as the notification icon colour on the widget style, and shown in the
 * row's preview. Before the picker starts, the item is stored as the page's pendingItem, so the
 * answer can be passed back to this item.
 */
package unnamed;

import com.example.raccoon.dialogwidget.R;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;

import com.example.raccoon.dialogwidget.app.activity.MdColorActivity;
import com.example.raccoon.dialogwidget.app.activity.WidgetDesignActivity;
import com.example.raccoon.dialogwidget.app.db.WidgetStyle;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

/**
 * Tab page that starts the color picker activity and stores the color it returns as the
 * notification icon color.
 */
public class NotificationIconColorItem extends SettingItem implements View.OnClickListener {
    public NotificationIconColorItem(DesignPage.TabGroup tabGroup) {
        super(tabGroup);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_color_picker;
    }

    @Override
    public void bindView(View root) {
        root.findViewById(R.id.start_color_picker).setOnClickListener(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request 1268 with result code 41 is handled; any other result, or missing data, is
        // ignored.
        if (requestCode == MdColorActivity.REQUEST_CODE && data != null) {
            if (resultCode == MdColorActivity.RESULT_CODE) {
                // The code arrives as a string extra. A missing extra gives null, which also makes
                // parseColor throw.
                String colorCode = data.getStringExtra("COLOR_CODE_INTENT_KEY");
                try {
                    // parseColor throws for an unparseable or missing code, so nothing is stored
                    // and a toast is shown instead.
                    Color.parseColor(colorCode);
                    WidgetStyle widgetStyle = WidgetDesignActivity.instance.getWidgetStyle();
                    // Only strings that Color.parseColor accepts reach this point, such as
                    // "#RRGGBB" or "#AARRGGBB".
                    widgetStyle.setNotificationIconColor(colorCode);
                    // Picking a color also resets the image background path.
                    widgetStyle.setImgBgPath("");
                    widgetStyle.update(widgetStyle.getId());
                    // The row's preview swatch is coloured with the same code so that it matches
                    // what was saved.
                    setViewColor(R.id.preview_view, ColorUtils.parseColor(colorCode));
                    refresh();
                }
                catch (Exception ex) {
                    ex.printStackTrace();
                    FrameWorkWidget.showToast("颜色代码错误");
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.start_color_picker) {
            // The page keeps this item as pendingItem before the picker starts. Nothing
            // happens once the designer is closing.
            if (ColorUtils.isContextValid(getContext())) {
                DesignPage factory = host.page;
                factory.pendingItem = this;
                // The picker is launched through the page, not the item. That is why pendingItem
                // must be set before the launch.
                MdColorActivity.start(factory);
            }
        }
    }
}
