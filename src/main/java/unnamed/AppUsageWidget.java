/*
 * Renders one app-usage row inside a list widget. It styles the bubble and text from the widget's
 * style, then shows the app's icon, its name and its formatted usage time. A click on the row
 * opens that app by package name. The refresh button re-renders the widget if usage access is
 * granted, and otherwise asks for that permission. An item update re-renders the widget, and
 * removal does nothing.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.App;
import com.example.raccoon.dialogwidget.app.activity.DrawboardActivity;
import com.example.raccoon.dialogwidget.app.bean.AppUsageInfo;
import com.example.raccoon.dialogwidget.app.db.AppWidget;
import com.example.raccoon.dialogwidget.app.db.WidgetStyle;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

/**
 * List item bound to an AppUsageInfo; bindContent reads the current item and widget fields set by
 * the superclass.
 */
public class AppUsageWidget extends WidgetListItem<AppUsageInfo> {

    public AppUsageWidget(Context context, AppWidget appWidget) {
        super(context, appWidget, R.layout.dw_app_usage_item);
    }

    public void bindContent() {
        WidgetStyle widgetStyle = widget.getWidgetStyle();
        setBubbleStyle(widgetStyle.getBubbleColor(), widgetStyle.getRoundRadius());
        setTextColor(R.id.tv_title, widgetStyle.getFontColor());
        setTextColor(R.id.tv_subtitle, widgetStyle.getFontColor());
        setViewImage(R.id.iv_icon,
                item.getBitmap(), R.drawable.app_default_icon);
        setTextViewText(R.id.tv_title, item.getAppName());
        // A time of -1 means no usage data, so a placeholder is shown instead of a formatted
        // duration.
        if (item.getTime() != -1) {
            setTextViewText(R.id.tv_subtitle,
                    ColorUtils.formatDuration(item.getTime()));
        } else {
            setTextViewText(R.id.tv_subtitle, "(无数据)");
        }

        // The package name travels in the click intent so that onItemClick can read it back for
        // the ll_item case.
        Intent itemClickIntent = new Intent();
        itemClickIntent.putExtra("packageName", item.getPkg());
        setClickIntent(R.id.ll_item, itemClickIntent);

        // The empty intent only makes the refresh button clickable, so that onItemClick receives
        // its view id.
        setClickIntent(R.id.btn_refresh_data, new Intent());
    }

    @Override
    public void onItemClick(int viewId, Intent data) {
        switch (viewId) {
            case R.id.btn_refresh_data:
                // Without usage access a refresh could not read new data, so the user is sent to
                // grant it instead.
                if (ColorUtils.hasUsageAccess()) {
                    FrameWorkWidget.updateWidget(widget);
                    FrameWorkWidget.showToast("正在重新获取数据");
                } else {
                    // 申请权利
                    ColorUtils.requestUsageAccess(App.context);
                    FrameWorkWidget.showToast("请允许会话微件获取【使用情况访问权限】");
                }
                break;
            case R.id.ll_item:
                // data must carry the packageName extra that bindContent put on the ll_item intent.
                DrawboardActivity.openPackage(data.getStringExtra("packageName"));
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemUpdate(int viewId, Intent intent) {
        FrameWorkWidget.updateWidget(widget);
    }

    @Override
    public void onItemRemoved(int viewId, Intent intent) {

    }
}
