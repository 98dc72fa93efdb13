/*
 * Runs the app's LitePal models against the database the application opens at startup: saving a
 * widget with its style and feature, eager and lazy loads, updates by id, parameterised where
 * queries, saveOrUpdate, deletes, parcelling a widget through an Intent, and the cached login.
 * placedWidget is the shared fixture: it builds an AppWidget with a font color, chat content and a
 * nick on the other side, saves it, and later assertions compare against those three values. Each
 * test starts from an empty database, and the row counts rely on that.
 */
package com.example.raccoon.dialogwidget.app.db;

import android.content.Intent;
import android.os.Parcel;

import com.example.raccoon.dialogwidget.app.bean.LoginResp;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The models as the app stores them, through the LitePal that the manifest's App opens. */
@RunWith(RobolectricTestRunner.class)
public class ModelsTest {

    private static AppWidget placedWidget(int appWidgetId) {
        AppWidget widget = new AppWidget();
        widget.setAppWidgetId(appWidgetId);
        widget.setTypeId(1);
        widget.getWidgetStyle().setFontColor("#ff0000");
        widget.getWidgetFeature().setChatContent("hello");
        widget.getWidgetFeature().getOtherChatData().setNick("left");
        // save returns false when nothing was written, so the fixture fails at once; the style and
        // feature reached through the getters are stored with the widget, as the eager load below
        // shows.
        assertTrue(widget.save());
        return widget;
    }

    @Test
    public void widgetSavedWithStyleAndFeatureLoadsBackEagerly() {
        AppWidget saved = placedWidget(7);

        // The true argument loads associations eagerly, so style, feature and the nested other
        // chat data come back filled.
        AppWidget widget = LitePal.where("appWidgetId = ?", "7").findFirst(AppWidget.class, true);
        assertEquals(saved.getId(), widget.getId());
        assertEquals(1, widget.getTypeId());
        assertEquals("#ff0000", widget.getWidgetStyle().getFontColor());
        assertEquals("hello", widget.getWidgetFeature().getChatContent());
        assertEquals("left", widget.getWidgetFeature().getOtherChatData().getNick());
        // One widget row after one save: the nested objects add no extra AppWidget rows.
        assertEquals(1, LitePal.findAll(AppWidget.class, true).size());
        // Without eager the associations stay unloaded (ChatLeftView reloads eagerly then).
        assertNull(LitePal.find(AppWidget.class, saved.getId()).getWidgetFeature());
    }

    @Test
    public void updateByIdWritesTheRowAndKeepsTheLinksOfALazyLoad() {
        long id = placedWidget(8).getId();
        WidgetStyle style = LitePal.find(AppWidget.class, id, true).getWidgetStyle();
        style.setFontColor("#00ff00");
        // update by id returns the number of rows written, one here.
        assertEquals(1, style.update(style.getId()));
        // A lazy load leaves the association fields unset; updating it by id must change only
        // updateTime and keep the stored style and feature links, which the eager reload checks.
        AppWidget lazy = LitePal.find(AppWidget.class, id);
        lazy.setUpdateTime(42L);
        assertEquals(1, lazy.update(lazy.getId()));

        AppWidget widget = LitePal.find(AppWidget.class, id, true);
        assertEquals(42L, widget.getUpdateTime());
        assertEquals("#00ff00", widget.getWidgetStyle().getFontColor());
        assertEquals("hello", widget.getWidgetFeature().getChatContent());
        // A single style row shows that the style update rewrote its own row instead of inserting
        // another.
        assertEquals(1, LitePal.findAll(WidgetStyle.class).size());
    }

    @Test
    public void whereQueriesTakeTheirValuesAsParameters() {
        for (long list : new long[]{1, 2, 1}) {
            ToDoItem item = new ToDoItem();
            item.setTodoId(list);
            item.setTitle("item of " + list);
            item.save();
        }
        assertEquals(2, ToDoItem.getList(1).size());

        // A value that contains a single quote; matching it through a bound parameter shows the
        // quote is taken literally.
        String colors = "[\"#ff0000\",\"it's\"]";
        new ColorCapture().setName("first").setColors(colors).save();
        new ColorCapture().setName("second").setColors("[]").save();
        assertTrue(LitePal.isExist(ColorCapture.class, "colors = ?", colors));
        // A value holding quotes and an OR clause matches nothing, because the parameter is
        // compared as text and not read as SQL.
        assertFalse(LitePal.isExist(ColorCapture.class, "colors = ?", "x' OR '1'='1"));
        // Ordering by id descending puts the row saved last first.
        assertEquals("second", LitePal.order("id desc").find(ColorCapture.class).get(0).getName());
    }

    @Test
    public void saveOrUpdateKeepsOneRowPerKey() {
        for (String log : new String[]{"1000", "1100"}) {
            CheckInLog checkIn = new CheckInLog();
            checkIn.setUid("log-1");
            checkIn.setLog(log);
            // The first pass inserts; the second finds the row with uid log-1 and overwrites it,
            // which leaves one row with log 1100.
            assertTrue(checkIn.saveOrUpdate("uid = ?", checkIn.getUid()));
        }
        List<CheckInLog> logs = LitePal.findAll(CheckInLog.class);
        assertEquals(1, logs.size());
        assertEquals("1100", logs.get(0).getLog());
    }

    @Test
    public void deleteRemovesTheRowsAskedFor() {
        long id = placedWidget(9).getId();
        assertEquals(1, LitePal.delete(AppWidget.class, id));
        // After the delete, neither an eager find nor an existence check by id sees the row.
        assertNull(LitePal.find(AppWidget.class, id, true));
        assertFalse(LitePal.isExist(AppWidget.class, "id = ?", id + ""));

        for (String guid : new String[]{"a", "a", "b"}) {
            TargetItemLog log = new TargetItemLog();
            log.setTargetGuid(guid);
            log.save();
        }
        // Guids a, a, b: deleting where targetGuid is a removes two rows and leaves b.
        assertEquals(2, LitePal.deleteAll(TargetItemLog.class, "targetGuid = ?", "a"));
        assertEquals(1, LitePal.findAll(TargetItemLog.class).size());
        ClipboardItem item = new ClipboardItem();
        item.save();
        // delete on a saved instance returns the one row it removed.
        assertEquals(1, item.delete());
        assertEquals(0, LitePal.findAll(ClipboardItem.class).size());
    }

    @Test
    public void widgetTravelsInAnIntentWithItsStyleAndFeature() {
        AppWidget saved = placedWidget(10);
        Intent intent = new Intent().putExtra("AW_PROVIDER_WIDGET_DATA", saved);
        Parcel parcel = Parcel.obtain();
        // Writes the intent to a parcel and rewinds it before reading, the same path an extra
        // takes between processes.
        intent.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Intent received = Intent.CREATOR.createFromParcel(parcel);
        // The class loader lets the extras bundle find AppWidget when getParcelableExtra unparcels
        // it.
        received.setExtrasClassLoader(AppWidget.class.getClassLoader());
        parcel.recycle();

        AppWidget widget = received.getParcelableExtra("AW_PROVIDER_WIDGET_DATA");
        // Matching ids and values after the round trip show that style and feature are written
        // into the parcel along with the widget.
        assertEquals(saved.getId(), widget.getId());
        assertEquals(10, widget.getAppWidgetId());
        assertEquals(saved.getWidgetStyle().getId(), widget.getWidgetStyle().getId());
        assertEquals("#ff0000", widget.getWidgetStyle().getFontColor());
        assertEquals(saved.getWidgetFeature().getId(), widget.getWidgetFeature().getId());
        assertEquals("left", widget.getWidgetFeature().getOtherChatData().getNick());
    }

    @Test
    public void loginIsCachedUntilCleared() {
        // No login row exists at the start.
        assertFalse(LoginInfo.isLogin());
        LoginResp resp = new Gson().fromJson(
                "{\"code\":0,\"msg\":\"ok\",\"data\":{\"token\":\"t1\",\"userNick\":\"raccoon\",\"wxHeadImgUrl\":\"u\"}}",
                LoginResp.class);
        LoginInfo.cache(resp);
        // Caching the same response twice must still leave a single row, as the count after the
        // save confirms.
        LoginInfo.cache(resp);
        assertTrue(LoginInfo.isLogin());
        LoginInfo user = LoginInfo.get();
        assertEquals("t1", user.getToken());
        user.setUserNick("new nick");
        // Saving the instance returned by get updates its row rather than adding one.
        user.save();
        assertEquals(1, LitePal.findAll(LoginInfo.class).size());
        assertEquals("new nick", LoginInfo.get().getUserNick());
        // clear removes the row, so get returns null afterwards.
        LoginInfo.clear();
        assertNull(LoginInfo.get());
    }
}
