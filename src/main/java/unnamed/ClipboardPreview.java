/*
 * Renders the clipboard widget for two uses. createView fills a sample widget's list with three
 * made-up rows marked as previews, while createView(AppWidget) fills the given widget's list with
 * its stored clips. Both bind ClipboardItemView rows and collect them as RemoteViews. They then
 * hand the rows to a RemoteViewsAdapter set on the list view item_widget_list.
 */
package unnamed;

import android.view.View;
import android.widget.ListView;
import android.widget.RemoteViews;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.App;
import com.example.raccoon.dialogwidget.app.db.AppWidget;
import com.example.raccoon.dialogwidget.app.db.ClipboardItem;
import com.example.raccoon.dialogwidget.app.db.WidgetStyle;

import java.util.ArrayList;
import java.util.Date;

/**
 * 创建预览小部件
 * 加载预览小部件
 */
public class ClipboardPreview implements PreviewProvider {



  @Override
  public View createView() {
    // Colors are set before inflateWidgetLayout so the inflated preview can pick them up.
    AppWidget widget = WidgetPreviews.createWidget(this);
    WidgetStyle widgetStyle = widget.getWidgetStyle();
    widgetStyle.setFontColor("#607d8b");
    widgetStyle.setBubbleColor("#FFFFFF");
    View view = WidgetPreviews.createWidgetView(widget);



    // Three fixed sample rows, all stamped with the current time. Nothing is read from the
    // repository for the preview.
    ArrayList<RemoteViews> sampleRows = new ArrayList<>();
    ArrayList<ClipboardItem> items = new ArrayList<>();
    {
      ClipboardItem item = new ClipboardItem();
      item.setCreateTime(new Date().getTime());
      item.setTitle("会话微件");
      items.add(item);
    }

    {
      ClipboardItem item = new ClipboardItem();
      item.setCreateTime(new Date().getTime());
      item.setTitle("手机号：176********");
      items.add(item);
    }

    {
      ClipboardItem item = new ClipboardItem();
      item.setCreateTime(new Date().getTime());
      item.setTitle("银行卡号：653**********");
      items.add(item);
    }

    // Sample rows are bound through the same ClipboardItemView code as real rows, so the preview
    // shows the real row layout and font colour.
    for(ClipboardItem item: items) {
      ClipboardItemView itemView = new ClipboardItemView(App.context, widget);
      // isPreview and item are set before bindContent() so the row binds as a demo entry.
      itemView.isPreview = true;
      itemView.item = item;

      itemView.bindContent();
      // The row goes straight into the list because a ClipboardItemView is itself the RemoteViews
      // the adapter shows.
      sampleRows.add(itemView);
    }

    // The adapter keeps the list order, so the samples show in the order they were added.
    RemoteViewsAdapter adapter = new RemoteViewsAdapter(sampleRows);
    ListView listview = view.findViewById(R.id.item_widget_list);
    listview.setAdapter(adapter);




    // Shrinks the preview to 90% on both axes.
    view.setScaleY(0.9f);
    view.setScaleX(0.9f);
    return view;
  }

  @Override
  public View createView(AppWidget widget) {
    // No sample colours or scaling are applied here; the widget is rendered with its stored style
    // at full size.
    View view = WidgetPreviews.createWidgetView(widget);


    ArrayList<RemoteViews> lists = new ArrayList<>();
    // Real rows come from the items stored for this widget's feature, each bound before it is
    // added. No items leaves the list empty.
    ArrayList<ClipboardItem> storedItems = ClipboardViewsFactory.getItemsByFeature(widget.getWidgetFeature());
    for (ClipboardItem item : storedItems) {
      ClipboardItemView itemView = new ClipboardItemView(App.context, widget);
      itemView.item = item;
      itemView.bindContent();
      lists.add(itemView);
    }
    // With no stored clips the adapter still gets set, just with no rows.
    RemoteViewsAdapter adapter = new RemoteViewsAdapter(lists);
    ListView listview = view.findViewById(R.id.item_widget_list);
    listview.setAdapter(adapter);

    return view;
  }
}
