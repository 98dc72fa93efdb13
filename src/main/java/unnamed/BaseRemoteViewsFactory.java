/*
 * Feeds item views to a RemoteViews collection widget. onCreate reads the widget's database id
 * from the intent extra AW_PROVIDER_WIDGET_DB_ID, defaulting to 0. onDataSetChanged then reloads
 * that AppWidget row through LitePal with eager loading before calling loadItems. getCount and
 * getViewAt delegate to countItems and buildItemView, so a subclass fills only those three hooks.
 */
package unnamed;

import android.content.Intent;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

import com.example.raccoon.dialogwidget.app.db.AppWidget;

import org.litepal.LitePal;

public abstract class BaseRemoteViewsFactory implements RemoteViewsService.RemoteViewsFactory {

    public Intent intent;
    public long widgetId;
    public AppWidget appWidget;

    public BaseRemoteViewsFactory(Intent intent){
        this.intent = intent;
    }

    @Override
    public int getCount() {
        return countItems();
    }

    @Override
    public RemoteViews getViewAt(int position) {
        // A position at or past countItems() yields null instead of reaching buildItemView; for
        // example, position 5 when exactly 5 items are loaded.
        if(position<countItems())
            return buildItemView(position);
        return null;
    }

    @Override
    public void onCreate() {
        widgetId = intent.getLongExtra("AW_PROVIDER_WIDGET_DB_ID",0L);
    }

    @Override
    public void onDataSetChanged() {
        appWidget = LitePal.find(AppWidget.class, widgetId,true);
        loadItems();
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public RemoteViews getLoadingView() {
        return null;
    }

    public abstract void loadItems();

    public abstract int countItems();

    public abstract RemoteViews buildItemView(int position);

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }
}
