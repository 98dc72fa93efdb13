package com.example.raccoon.dialogwidget.widget;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.db.AppWidget;
import com.example.raccoon.dialogwidget.app.db.ToDoItem;
import com.example.raccoon.dialogwidget.app.service.click.WidgetItemViewClickService;
import com.example.raccoon.dialogwidget.app.widgetbase.DialogActivity;
import com.example.raccoon.dialogwidget.host.Host;
import com.example.raccoon.dialogwidget.widget.todo.ToDoService;
import com.example.raccoon.dialogwidget.widget.todo.activity.ToDoSortActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import android.widget.RemoteViewsService;

import unnamed.CalendarPreviewFactory;
import unnamed.AppAlertDialog;
import unnamed.ToDoPreview;
import unnamed.ToDoWidgetItem;
import unnamed.WidgetKind;

import static com.example.raccoon.dialogwidget.widget.KindsHost.apply;
import static com.example.raccoon.dialogwidget.widget.KindsHost.dialog;
import static com.example.raccoon.dialogwidget.widget.KindsHost.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The to-do and calendar kinds: their lists, the status turned by a tap, the editor, the list page and the sort. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ToDoCalendarKindsTest {

    /**
     * Saves an item under the given list id with the given title and status, so that factories and
     * pages read it from the database the same way they read real items.
     */
    private static ToDoItem item(long todoId, String title, int status) {
        ToDoItem item = new ToDoItem();
        item.setTodoId(todoId);
        item.setTitle(title);
        item.setStatus(status);
        item.save();
        return item;
    }

    /**
     * The widget's database id in the extra selects its list, and onDataSetChanged loads the rows
     * before any of them is read.
     */
    private static RemoteViewsService.RemoteViewsFactory rows(AppWidget widget) {
        RemoteViewsService.RemoteViewsFactory factory = Robolectric.setupService(ToDoService.class)
                .onGetViewFactory(new Intent().putExtra("AW_PROVIDER_WIDGET_DB_ID", widget.getId()));
        factory.onCreate();
        factory.onDataSetChanged();
        return factory;
    }

    /** A single tap on a row's view: the list's click template with the row's fill-in intent, as the launcher sends it. */
    private static void tapRow(AppWidget widget, int viewId, String action, long itemId) {
        // The widget, the tapped view id, the item class and the item id together let the click
        // service find the row and the view; the action, CLICK_ICON or CLICK_TITLE, selects the
        // response.
        Intent intent = new Intent(action).putExtra("AW_PROVIDER_WIDGET_DATA", widget)
                .putExtra("AW_PROVIDER_CLICK_VIEW_ID", viewId)
                .putExtra("AW_PROVIDER_ITEM_CLASS", ToDoWidgetItem.class.getName())
                .putExtra("APPWIDGET_TODO_ITEM_ID", itemId);
        // startCommand runs the click at once, and KindsHost.idle then lets any posted work finish
        // before the test reads the database.
        Robolectric.buildService(WidgetItemViewClickService.class, intent).create().startCommand(0, 1);
        KindsHost.idle();
    }

    @Test
    public void toDoRowsTurnTheirStatusAndOpenTheEditor() throws Exception {
        KindsHost host = new KindsHost(WidgetKind.TODO);
        // The list id is set before drawing so that the widget is drawn for list 3.
        host.widget.getWidgetFeature().setTodoId(3);
        host.draw();
        ToDoItem open = item(3, "买牛奶", 0);
        item(3, "写周报", 2);
        // This item belongs to list 4 and checks that only list 3's items become rows.
        item(4, "别的清单", 0);

        RemoteViewsService.RemoteViewsFactory factory = rows(host.widget);
        // Two rows, because the list 4 item is left out. The done item (status 2) shows the
        // finished mark and the open one (status 0) does not.
        assertEquals(2, factory.getCount());
        View first = apply(factory.getViewAt(0));
        assertEquals("买牛奶", text(first, R.id.task_todo_item_title));
        assertEquals(View.GONE, first.findViewById(R.id.task_todo_item_finished).getVisibility());
        assertEquals(View.VISIBLE, apply(factory.getViewAt(1)).findViewById(R.id.task_todo_item_finished).getVisibility());

        // The status cycle: open (0 or 1) becomes done (2), done becomes open (1).
        tapRow(host.widget, R.id.task_todo_item_status, "CLICK_ICON", open.getId());
        assertEquals(2, LitePal.find(ToDoItem.class, open.getId()).getStatus());
        tapRow(host.widget, R.id.task_todo_item_status, "CLICK_ICON", open.getId());
        assertEquals(1, LitePal.find(ToDoItem.class, open.getId()).getStatus());
        tapRow(host.widget, R.id.task_todo_item_status, "CLICK_ICON", open.getId());
        // A third tap goes back to done, so the cycle has only these two states.
        assertEquals(2, LitePal.find(ToDoItem.class, open.getId()).getStatus());

        // The title opens the editor, which renames the item.
        tapRow(host.widget, R.id.task_todo_item_content, "CLICK_TITLE", open.getId());
        // The editor opens as a DialogActivity, and its EditText starts with the item's current
        // title.
        host.nextActivity(DialogActivity.class);
        EditText input = Host.find(dialog().getWindow().getDecorView(), EditText.class);
        assertEquals("买牛奶", input.getText().toString());
        input.setText("买豆浆");
        ((AppAlertDialog) dialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The positive button writes the new title straight to the stored item.
        assertEquals("买豆浆", LitePal.find(ToDoItem.class, open.getId()).getTitle());
    }

    @Test
    public void theListPageAddsAndPicksItemsAndTheSortScreenReordersThem() throws Exception {
        KindsHost host = new KindsHost(WidgetKind.TODO);
        host.widget.getWidgetFeature().setTodoId(7);
        host.draw();
        item(7, "一", 0);
        // The settings icon opens the list page for the widget's list id, 7.
        host.tap(R.id.iv_todo_settings);
        DialogActivity page = host.nextActivity(DialogActivity.class);
        // Add opens an input dialog. Its positive button saves the new item under list 7 after the
        // existing one, and the page's list grows to two entries.
        page.findViewById(R.id.widget_list_add).performClick();
        Host.find(dialog().getWindow().getDecorView(), EditText.class).setText("二");
        ((AppAlertDialog) dialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ListView list = page.findViewById(R.id.widget_list_items);
        assertEquals(2, list.getAdapter().getCount());
        // Each entry on the page is the title preceded by a status mark; an open item gets ○.
        assertEquals("○ 二", list.getAdapter().getItem(1));
        assertEquals("二", ToDoItem.getList(7).get(1).getTitle());

        // Picking an item opens its editor; deleting it there removes it.
        list.performItemClick(null, 0, 0);
        // Picking row 0 opens that item's editor. Its negative button deletes the item, leaving
        // only 二.
        host.nextActivity(DialogActivity.class);
        ((AppAlertDialog) dialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertEquals(1, ToDoItem.getList(7).size());
        // The third item is written straight to the database; the sort screen reads the items when
        // it opens and lists them as 三, then 二.
        item(7, "三", 0);

        page.findViewById(R.id.widget_list_sort).performClick();
        ToDoSortActivity sort = host.nextActivity(ToDoSortActivity.class);
        assertEquals("三", sort.items.get(0).title);
        assertEquals("二", sort.items.get(1).title);
        // moveItem(1, 0) lifts the second entry to the top and stores the new positions, so
        // getList then returns 二 before 三.
        sort.moveItem(1, 0);
        assertEquals("二", ToDoItem.getList(7).get(0).getTitle());
        assertEquals("三", ToDoItem.getList(7).get(1).getTitle());

        // The preview built without a widget and the one built for this widget both show two rows.
        View preview = new ToDoPreview().createView();
        assertEquals(2, ((ListView) preview.findViewById(R.id.lv_todo_content)).getAdapter().getCount());
        assertEquals(2, ((ListView) new ToDoPreview().createView(host.widget).findViewById(R.id.lv_todo_content)).getAdapter().getCount());
    }

    @Test
    public void calendarShowsTheMonthBesideTheToDoListAndItsIconOpensTheListPage() throws Exception {
        KindsHost host = new KindsHost(WidgetKind.CALENDAR);
        View view = host.draw();
        // The month heading is the year, 年, the month and 月, for example 2024年3月; a one-digit
        // month needs no leading zero.
        assertTrue(text(view, R.id.calendar_month).matches("\\d{4}年\\d{1,2}月"));
        host.tap(R.id.iv_todo_settings);
        DialogActivity page = host.nextActivity(DialogActivity.class);
        assertEquals("ToDo清单", text(page.findViewById(android.R.id.content), R.id.widget_list_title));

        View preview = new CalendarPreviewFactory().createView();
        GridView grid = preview.findViewById(R.id.widget_grid_view);
        // At least 35 cells: seven headings plus at least four weeks of seven days (7 + 28).
        assertTrue(grid.getAdapter().getCount() >= 35);
        View cell = grid.getAdapter().getView(10, null, grid);
        // Cell 10 lies past the headings, so it is a day cell, and the preview built without a
        // widget shows its lunar day.
        assertEquals(View.VISIBLE, cell.findViewById(R.id.calendar_lunar).getVisibility());
        GridView own = new CalendarPreviewFactory().createView(host.widget).findViewById(R.id.widget_grid_view);
        // Both previews show the current month, so the widget's own preview has the same number of
        // cells.
        assertEquals(grid.getAdapter().getCount(), own.getAdapter().getCount());
        // This widget's style does not show the lunar days.
        assertEquals(View.GONE, own.getAdapter().getView(10, null, own).findViewById(R.id.calendar_lunar).getVisibility());
    }
}
