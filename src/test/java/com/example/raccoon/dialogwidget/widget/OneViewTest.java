/*
 * Tests the sentence widget kind against a local BackendServer whose address is written into
 * OneDataService.SENTENCE_URL before each test. The widget does not fetch by itself: it starts
 * OneDataService. runFetch pops that started intent, checks its action, runs onHandleIntent by
 * hand, then drains the main looper so the widget redraws. The first test covers the fetch,
 * copying the sentence and the five-second refetch guard; the second stops the server to show that
 * a failed fetch keeps the old sentence.
 */
package com.example.raccoon.dialogwidget.widget;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.example.raccoon.backend.BackendServer;
import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.db.AppWidget;
import com.example.raccoon.dialogwidget.host.Widgets;
import com.example.raccoon.dialogwidget.widget.one.datasource.OneDataService;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import unnamed.WidgetKind;

import static com.example.raccoon.dialogwidget.widget.KindTaps.place;
import static com.example.raccoon.dialogwidget.widget.KindTaps.tap;
import static com.example.raccoon.dialogwidget.widget.KindTaps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The sentence kind: a sentence and its source from the sentence server; a tap copies it, another fetches the next. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class OneViewTest {
    private BackendServer backend;

    @Before
    public void sentenceServer() throws Exception {
        // Port 0 lets the server take any free port, so the URL is only known after start and is
        // read from backend.url().
        backend = BackendServer.start(0);
        OneDataService.SENTENCE_URL = backend.url() + "dialogwidget/hitokoto";
    }

    @After
    public void stop() throws Exception {
        backend.stop();
    }

    /** Runs the sentence fetch that the widget started, with the action it gave. */
    private static void runFetch(String action) {
        Application app = RuntimeEnvironment.getApplication();
        // getNextStartedService removes the oldest started-service intent, so the checks fail if
        // the widget started nothing or started another service first.
        Intent start = shadowOf(app).getNextStartedService();
        assertEquals(OneDataService.class.getName(), start.getComponent().getClassName());
        assertEquals(action, start.getAction());
        // Calling onHandleIntent directly runs the fetch synchronously on the test thread; idling
        // the main looper afterwards runs the toasts and redraws it queued there.
        Robolectric.buildIntentService(OneDataService.class, start).create().get().onHandleIntent(start);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void sentenceFetchedCopiedOnATapAndRefetchedNoSoonerThanFiveSeconds() throws Exception {
        Widgets widgets = place("ONE", w -> { });
        // An update broadcast for the ONE type is the periodic path, which starts the fetch with
        // action "auto"; a bubble tap uses "AW_PROVIDER_CLICK_UPDATE".
        FrameWorkWidget.sendUpdate(WidgetKind.ONE.typeId);
        runFetch("auto");
        AppWidget fetched = widgets.widget();
        String sentence = fetched.getWidgetFeature().getChatContent();
        assertTrue(sentence.endsWith("。"));
        assertEquals(sentence, text(widgets, R.id.ww_v1_gravity_left));
        // The source line shows the stored source prefixed with "—— ", while the clipboard below
        // joins sentence and source with a newline.
        assertEquals("—— " + fetched.getWidgetFeature().getHitokotoAnother(), text(widgets, R.id.ww_title_card_v1));

        // The text is copied with its source.
        assertNull(tap(widgets, R.id.ww_v1_gravity_left));
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(sentence + "\n" + fetched.getWidgetFeature().getHitokotoAnother(), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("已复制句子集内容", ShadowToast.getTextOfLatestToast());

        // Just fetched: the bubble asks to wait and fetches nothing.
        tap(widgets, R.id.layout_bubble);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("数据已经刷新,请等待"));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService());

        // Five seconds on, it fetches again.
        fetched.setUpdateTime(fetched.getUpdateTime() - 5000);
        fetched.update(fetched.getId());
        tap(widgets, R.id.layout_bubble);
        runFetch("AW_PROVIDER_CLICK_UPDATE");
        assertEquals("句子集已刷新", ShadowToast.getTextOfLatestToast());
        assertEquals(widgets.widget().getWidgetFeature().getChatContent(), text(widgets, R.id.ww_v1_gravity_left));
    }

    @Test
    public void serverDownKeepsTheSentenceAndSaysSoOnATap() throws Exception {
        Widgets widgets = place("ONE", w -> w.getWidgetFeature().setChatContent("旧的一句。"));
        // With the server stopped the fetch fails, and the sentence set at placement must survive
        // it.
        backend.stop();
        tap(widgets, R.id.layout_bubble);
        runFetch("AW_PROVIDER_CLICK_UPDATE");
        assertEquals("句子获取失败，请稍后再试", ShadowToast.getTextOfLatestToast());
        assertEquals("旧的一句。", text(widgets, R.id.ww_v1_gravity_left));
    }
}
