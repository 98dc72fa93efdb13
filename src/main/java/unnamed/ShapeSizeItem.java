/*
 * A read-only row showing the placed widget's size, read from the launcher's options for the
 * designer's app widget id.
 */
package unnamed;

import android.appwidget.AppWidgetManager;
import android.graphics.Point;
import android.view.View;
import android.widget.TextView;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.activity.WidgetDesignActivity;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

/** The widget's size on the home screen, in dp, as the launcher reports it. */
public class ShapeSizeItem extends SettingItem {

    public ShapeSizeItem(DesignPage.TabGroup host) {
        super(host);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_text_setting;
    }

    @Override
    public void bindView(View rootView) {
        setDescription("小部件尺寸");
        // readSize turns the options bundle into a Point; a Point of (250, 110) shows as "250 ×
        // 110 dp".
        Point size = FrameWorkWidget.readSize(AppWidgetManager.getInstance(getContext())
                .getAppWidgetOptions(WidgetDesignActivity.instance.getAppWidgetId()));
        ((TextView) rootView.findViewById(R.id.value)).setText(size.x + " × " + size.y + " dp");
        // The row has no edit action, so its edit button is hidden.
        rootView.findViewById(R.id.btn_edit).setVisibility(View.GONE);
    }
}
