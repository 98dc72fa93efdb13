/*
 * Base for widget RemoteViews builders: subclasses fill in the title, style, content, footer and
 * event data, and this class wires taps to click services. Each click view or row template gets a
 * PendingIntent that targets a click service and carries the widget. Request codes come from a
 * per-widget counter, so these intents do not replace one another. refresh runs the bind steps in
 * a fixed order and returns the builder for chaining.
 */
package unnamed;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.example.raccoon.dialogwidget.app.App;
import com.example.raccoon.dialogwidget.app.activity.WidgetDesignActivity;
import com.example.raccoon.dialogwidget.app.db.AppWidget;
import com.example.raccoon.dialogwidget.app.service.click.WidgetItemViewClickService;
import com.example.raccoon.dialogwidget.app.service.click.WidgetViewClickService;

/**
 * 组件RemoteViews设置抽象类
 */
public abstract class AbstractWidgetBuilder extends WidgetRemoteViews {

    /**
     * Starts at widget id × 100 and is pre-incremented before each PendingIntent, so widget 7 uses
     * 701, 702 and so on. Codes stay inside that widget's own block only while fewer than 100 are
     * built.
     */
    public int appWidgetRequestCode;

    public AbstractWidgetBuilder(Context context, int layoutId, AppWidget appWidget) {
        super(context, appWidget, layoutId);
        this.appWidgetRequestCode = appWidget.getAppWidgetId()*100;
    }

    public abstract void bindTitle();

    public abstract void bindStyle();

    public abstract void bindContent();

    public abstract void bindFooter();

    public abstract void fillEvent(Intent intent, WidgetKind widgetKind);

    public abstract void fillDate(Intent intent);

    public abstract void fillLunar(Intent intent);

    public abstract void bindClickView(int viewId, Intent intent);

    public abstract void bindItemView(int viewId, Intent intent);

    /**
     * The view id extra tells the service which view was tapped; this PendingIntent is immutable.
     */
    public void setViewClickIntent(int viewId, Intent intent) {
        intent.setClass(App.context, WidgetViewClickService.class);
        intent.putExtra("AW_PROVIDER_CLICK_VIEW_ID", viewId);
        intent.putExtra("AW_PROVIDER_WIDGET_DATA", widget);
        PendingIntent pendingIntent = buildPendingIntent(intent, ++appWidgetRequestCode, false);
        this.setOnClickPendingIntent(viewId, pendingIntent);
    }

    public void setItemClickTemplate(int viewId, Intent intent) {
        intent.setClass(context, WidgetItemViewClickService.class);
        intent.putExtra("AW_PROVIDER_WIDGET_DATA", widget);
        // Mutable, so that each row's fill-in intent (its view id and extras) is merged in.
        PendingIntent pendingIntent = buildPendingIntent(intent, ++appWidgetRequestCode, true);
        this.setPendingIntentTemplate(viewId, pendingIntent);
    }

    /**
     * bindTitle is not part of this sequence.
     */
    public AbstractWidgetBuilder refresh() {
        this.bindStyle();//绑定组件样式
        this.bindContent();//绑定组件内容
        this.bindFooter();//绑定组件底部
        return this;
    }

    /**
     * FLAG_UPDATE_CURRENT makes a matching existing PendingIntent take this intent's extras. From
     * Android O a foreground-service PendingIntent is used, so the target service must call
     * startForeground soon after it starts.
     */
    public PendingIntent buildPendingIntent(Intent intent, int requestCode, boolean mutable) {
        // From Android S a PendingIntent must say whether it is mutable.
        int flags = PendingIntent.FLAG_UPDATE_CURRENT | (Build.VERSION.SDK_INT < Build.VERSION_CODES.S ? 0
                : mutable ? PendingIntent.FLAG_MUTABLE : PendingIntent.FLAG_IMMUTABLE);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            return PendingIntent.getForegroundService(App.context, requestCode, intent, flags);
        } else {
            return PendingIntent.getService(App.context, requestCode, intent, flags);
        }
    }

    /**
     * What a tap on a list row does when no row handles it: opens the widget's designer.
     */
    public void openDesigner(AppWidget appWidget) {
        ActivityTracker.finishActivity(WidgetDesignActivity.class.getName());
        Intent intent = new Intent(App.context, WidgetDesignActivity.class);
        intent.putExtra("AW_PROVIDER_WIDGET_DATA", appWidget);
        // Required because the activity is started from the application context, not from an
        // Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        App.context.startActivity(intent);
    }

}
