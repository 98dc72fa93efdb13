/*
 * Exercises the check-in widget under Robolectric against an in-process backend: creating an item
 * from the add button, ticking, archiving, renaming, sorting and deleting through the item's
 * action list, and syncing from the server into an emptied local database. The widget's list rows
 * come from CheckInService's RemoteViewsFactory, rebuilt on every rows() call so each check sees
 * the data as it is at that moment. openRow feeds those rows into the widget's ListView and taps
 * one, so the item's screen opens the way a launcher would open it. Local state is read through
 * LitePal and server state through a separate Retrofit call, so each action is checked on both
 * sides.
 */
package com.example.raccoon.dialogwidget.widget.checkin;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RemoteViews;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.example.raccoon.backend.BackendServer;
import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.bean.CheckInDownloadResp;
import com.example.raccoon.dialogwidget.app.db.CheckInItem;
import com.example.raccoon.dialogwidget.app.db.CheckInLog;
import com.example.raccoon.dialogwidget.host.Host;
import com.example.raccoon.dialogwidget.host.Screens;
import com.example.raccoon.dialogwidget.host.Widgets;
import com.example.raccoon.dialogwidget.widget.BackendUser;
import com.example.raccoon.dialogwidget.widget.checkin.activity.CheckInDetailActivity;
import com.example.raccoon.dialogwidget.widget.checkin.activity.CheckInFinishActivity;
import com.example.raccoon.dialogwidget.widget.checkin.activity.CheckSortActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import unnamed.ApiEndpoints;
import unnamed.CheckInApi;
import unnamed.CheckInPreview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The check-in widget against the backend stand-in: items created, ticked, archived, renamed, deleted and synced. */
@RunWith(RobolectricTestRunner.class)
public class CheckInWidgetTest {
    /**
     * The Robolectric application, used as the context for service intents and for inflating
     * RemoteViews.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private BackendServer backend;

    @Before
    public void startBackend() throws Exception {
        backend = BackendServer.start(0);
        ApiEndpoints.BASE_URL = backend.url();
    }

    @After
    public void stopBackend() throws Exception {
        backend.stop();
    }

    @Test
    public void itemIsCreatedTickedArchivedAndSyncedBack() throws Exception {
        // The preview's fixed title is checked before any account exists.
        assertEquals("每日打卡", text(new CheckInPreview().createView(), R.id.tv_title));
        BackendUser user = new BackendUser(backend, "13800000011").inApp();
        Widgets widgets = new Widgets("CHECK_IN");
        Screens screens = new Screens();

        // The add button opens a dialog that asks for the new item's title.
        widgets.tap(R.id.btn_add, 1);
        screens.follow();
        answer("跑步", DialogInterface.BUTTON_POSITIVE);
        assertTrue(Host.settle(() -> "打卡项已创建".equals(ShadowToast.getTextOfLatestToast())));
        // Once creation has finished, no further screen is started, so follow gives null.
        assertEquals(null, screens.follow());
        List<View> rows = rows(widgets);
        assertEquals(1, rows.size());
        assertEquals("跑步", text(rows.get(0), R.id.tv_check_in_title));
        // A new item starts at zero days.
        assertEquals("0天", text(rows.get(0), R.id.tv_check_in_days));

        Activity detail = openRow(widgets, screens, 0);
        // Action 0 ticks the item; the detail screen then finishes itself, which settle waits for.
        chooseAction(0);
        assertTrue(Host.settle(detail::isFinishing));
        screens.follow();
        assertEquals("「跑步」今日已打卡", ShadowToast.getTextOfLatestToast());
        // Rows are rebuilt from the factory, and the count goes from 0 to 1 day.
        assertEquals("1天", text(rows(widgets).get(0), R.id.tv_check_in_days));

        openRow(widgets, screens, 0);
        // Archiving, action 2, asks for confirmation before the positive button applies it.
        chooseAction(2);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(Host.settle(() -> "已归档".equals(ShadowToast.getTextOfLatestToast())));
        screens.follow();
        assertEquals(0, rows(widgets).size());
        // An archived item stays in the database with status 1 and only drops out of the widget's
        // list.
        assertEquals(1, LitePal.where("status = 1").find(CheckInItem.class).size());

        // Another phone of the user adds an item; a new phone has nothing stored: the sync brings both back.
        BackendUser.api().addCheckIn(Collections.singletonMap("token", user.token()), System.currentTimeMillis(), "读书").blockingFirst();
        // Both tables are emptied so that the sync must rebuild items and their logs from the
        // server alone.
        LitePal.deleteAll(CheckInItem.class);
        LitePal.deleteAll(CheckInLog.class);
        // btn_check starts the sync; the toast counts 2 entries, the archived running item plus
        // the reading item added on the server.
        widgets.tap(R.id.btn_check, 1);
        screens.follow();
        assertTrue(Host.settle(() -> "已从服务器同步2条数据".equals(ShadowToast.getTextOfLatestToast())));
        rows = rows(widgets);
        assertEquals(1, rows.size());
        assertEquals("读书", text(rows.get(0), R.id.tv_check_in_title));
        CheckInItem archived = LitePal.where("status = 1").findFirst(CheckInItem.class);
        assertEquals("跑步", archived.getTitle());
        // The tick survives the round trip: daysChecked counts 1 for the current year on the
        // synced archived item.
        assertEquals(1, CheckInDetailActivity.daysChecked(archived, java.util.Calendar.getInstance().get(java.util.Calendar.YEAR)));

        openRow(widgets, screens, 0);
        // Action 5 opens the list of finished items.
        chooseAction(5);
        Activity finished = screens.follow();
        assertTrue(finished instanceof CheckInFinishActivity);
        RecyclerView list = finished.findViewById(R.id.rv_myTagHolder);
        assertTrue(Host.settle(() -> {
            // The RecyclerView creates children only after measure and layout, so both are forced
            // at 720×1280 inside the settle loop until the single archived row appears.
            list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 720, 1280);
            return list.getChildCount() == 1 && "跑步".equals(text(list.getChildAt(0), R.id.tv_check_in_title));
        }));
    }

    @Test
    public void itemsAreSortedRenamedAndDeleted() throws Exception {
        BackendUser user = new BackendUser(backend, "13800000012").inApp();
        // Two items are added on the server in this order and then synced, so the widget starts
        // with reading first and running second.
        BackendUser.api().addCheckIn(Collections.singletonMap("token", user.token()), System.currentTimeMillis(), "读书").blockingFirst();
        BackendUser.api().addCheckIn(Collections.singletonMap("token", user.token()), System.currentTimeMillis(), "跑步").blockingFirst();
        Widgets widgets = new Widgets("CHECK_IN");
        Screens screens = new Screens();
        widgets.tap(R.id.btn_check, 1);
        screens.follow();
        assertTrue(Host.settle(() -> "已从服务器同步2条数据".equals(ShadowToast.getTextOfLatestToast())));

        openRow(widgets, screens, 0);
        chooseAction(4);
        CheckSortActivity sort = (CheckSortActivity) screens.follow();
        // moveItem(1, 0) lifts the second item to the top; the done button stores the new order.
        sort.moveItem(1, 0);
        sort.findViewById(R.id.list_sort_done).performClick();
        screens.follow();
        assertEquals("跑步", text(rows(widgets).get(0), R.id.tv_check_in_title));
        assertEquals("读书", text(rows(widgets).get(1), R.id.tv_check_in_title));

        openRow(widgets, screens, 0);
        chooseAction(1);
        answer("晨跑", DialogInterface.BUTTON_POSITIVE);
        assertTrue(Host.settle(() -> "已改名为「晨跑」".equals(ShadowToast.getTextOfLatestToast())));
        screens.follow();
        assertEquals("晨跑", text(rows(widgets).get(0), R.id.tv_check_in_title));
        // The server still lists items in the order they were added, so the renamed item, added
        // second, is at index 1 even though it is first on the widget.
        assertEquals("晨跑", serverItems(user).get(1).getCheckInTitle());

        openRow(widgets, screens, 0);
        // Action 3 deletes after confirmation; the item goes both from the widget and from the
        // server list.
        chooseAction(3);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(Host.settle(() -> "已删除".equals(ShadowToast.getTextOfLatestToast())));
        screens.follow();
        assertEquals("读书", text(rows(widgets).get(0), R.id.tv_check_in_title));
        assertEquals(1, serverItems(user).size());
    }

    @Test
    public void refusalsAndFailuresAreShownAndChangeNothing() throws Exception {
        // No BackendUser exists yet, so the app holds no token for either request.
        Widgets widgets = new Widgets("CHECK_IN");
        Screens screens = new Screens();
        // Signed out: the backend refuses to create and to sync.
        widgets.tap(R.id.btn_add, 1);
        screens.follow();
        answer("跑步", DialogInterface.BUTTON_POSITIVE);
        assertTrue(Host.settle(() -> "登录已过期，请重新登录".equals(ShadowToast.getTextOfLatestToast())));
        screens.follow();
        widgets.tap(R.id.btn_check, 1);
        screens.follow();
        // The failure toast joins two parts with ';': the HTTP reason phrase and then the
        // backend's message, here the login refusal.
        assertTrue(Host.settle(() -> "同步云端数据失败（OK;登录已过期，请重新登录）".equals(ShadowToast.getTextOfLatestToast())));
        // Neither refusal stored anything locally.
        assertEquals(0, LitePal.findAll(CheckInItem.class).size());

        // The backend fails.
        BackendUser user = new BackendUser(backend, "13800000013").inApp();
        // A MockWebServer answering a single 500 takes BASE_URL; since its body is not the
        // backend's JSON, the toast's second part is null.
        MockWebServer down = new MockWebServer();
        down.enqueue(new MockResponse().setResponseCode(500).setBody("服务器错误"));
        down.start();
        ApiEndpoints.BASE_URL = down.url("/").toString();
        widgets.tap(R.id.btn_check, 1);
        screens.follow();
        assertTrue(Host.settle(() -> "同步云端数据失败（Server Error;null）".equals(ShadowToast.getTextOfLatestToast())));
        down.shutdown();

        // A second tick on the same day.
        ApiEndpoints.BASE_URL = backend.url();
        // A fresh server item is synced and then ticked twice on the same day.
        BackendUser.api().addCheckIn(Collections.singletonMap("token", user.token()), System.currentTimeMillis(), "跑步").blockingFirst();
        widgets.tap(R.id.btn_check, 1);
        screens.follow();
        openRow(widgets, screens, 0);
        chooseAction(0);
        screens.follow();
        openRow(widgets, screens, 0);
        chooseAction(0);
        // The second tick is refused with the already-ticked toast, and the day count stays at 1.
        assertTrue(Host.settle(() -> "今天已经打过卡了".equals(ShadowToast.getTextOfLatestToast())));
        screens.follow();
        assertEquals("1天", text(rows(widgets).get(0), R.id.tv_check_in_days));
    }

    /** Answers the input dialog on screen. */
    private static void answer(String input, int button) {
        // Only the first EditText in the latest dialog is filled before the given button is
        // clicked.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        Host.find(dialog.getWindow().getDecorView(), EditText.class).setText(input);
        dialog.getButton(button).performClick();
    }

    /** Picks an action in the item's screen: 0 tick, 1 rename, 2 archive, 3 delete. */
    private static void chooseAction(int which) {
        // Besides the four actions in the doc comment, the tests use 4 for the sort screen and 5
        // for the finished list; the child at the index is passed as the clicked view, and settle
        // lets the action run.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView actions = dialog.getListView();
        actions.performItemClick(actions.getChildAt(which), which, which);
        Host.settle();
    }

    /** The rows of the widget's list, as its RemoteViewsService gives them to the launcher. */
    private List<View> rows(Widgets widgets) {
        // The service receives the widget's database id in the same extra that a launcher's intent
        // would carry.
        Intent intent = new Intent(app, CheckInService.class).putExtra("AW_PROVIDER_WIDGET_DB_ID", widgets.widget().getId());
        android.widget.RemoteViewsService.RemoteViewsFactory factory = Robolectric.setupService(CheckInService.class).onGetViewFactory(intent);
        factory.onCreate();
        // onDataSetChanged loads the current items, so every call to rows reflects the database at
        // that moment.
        factory.onDataSetChanged();
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < factory.getCount(); i++) {
            RemoteViews row = factory.getViewAt(i);
            // What the launcher's adapter marks its rows with (RemoteViews.FLAG_WIDGET_IS_COLLECTION_CHILD, hidden).
            ReflectionHelpers.callInstanceMethod(row, "addFlags", ReflectionHelpers.ClassParameter.from(int.class, 2));
            // apply with a null parent inflates each row as a standalone View.
            rows.add(row.apply(app, null));
        }
        return rows;
    }

    /** Taps a row of the widget's list, as the launcher does: the list's tap template with the row's own intent. */
    private Activity openRow(Widgets widgets, Screens screens, int position) throws Exception {
        final List<View> rows = rows(widgets);
        ListView list = widgets.view().findViewById(R.id.lv_check_in_list);
        // The widget's own ListView gets a plain adapter over the inflated rows, with each id
        // equal to its position.
        list.setAdapter(new BaseAdapter() {
            public int getCount() {
                return rows.size();
            }

            public Object getItem(int i) {
                return rows.get(i);
            }

            public long getItemId(int i) {
                return i;
            }

            public View getView(int i, View convertView, ViewGroup parent) {
                return rows.get(i);
            }
        });
        widgets.view();
        list.performItemClick(list.getChildAt(position), position, position);
        Activity top = screens.follow();
        // Requires that the click actually started a screen, which is then returned for the caller
        // to act on.
        assertNotNull(top);
        return top;
    }

    /** The user's items as the backend keeps them. */
    private static List<CheckInDownloadResp.DataBean> serverItems(BackendUser user) throws Exception {
        // Builds its own Retrofit against the current BASE_URL and calls getCheckIn with a full
        // URL carrying the token as a query parameter; execute runs synchronously.
        return new Retrofit.Builder().baseUrl(ApiEndpoints.BASE_URL).addConverterFactory(GsonConverterFactory.create()).build()
                .create(CheckInApi.class).getCheckIn(ApiEndpoints.BASE_URL + "dialogwidget/check_in/list?token=" + user.token())
                .execute().body().getData();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
