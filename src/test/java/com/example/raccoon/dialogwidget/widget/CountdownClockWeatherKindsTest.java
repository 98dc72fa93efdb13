/*
 * Checks the time, countdown, clock and weather kinds through KindsHost. Each test edits a
 * widget's feature and style in memory and draws it. It then reads texts, clock formats and
 * visibilities, taps views and checks the toast or service action that follows. Finally it builds
 * the kind's preview views. Weather kinds draw from a cached JSON row set through cachedWeather,
 * and daysFromToday gives dates relative to now so day counts stay fixed. Native graphics mode
 * lets decoded and drawn bitmaps be compared by pixel.
 */
package com.example.raccoon.dialogwidget.widget;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextClock;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.db.TimeListItem;
import com.example.raccoon.dialogwidget.app.db.WidgetFeature;
import com.example.raccoon.dialogwidget.app.service.widget.KeepService;
import com.example.raccoon.dialogwidget.app.widgetbase.DialogActivity;
import com.example.raccoon.dialogwidget.host.Host;
import com.example.raccoon.dialogwidget.widget.weather.datasource.WeatherDataService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.List;

import unnamed.AnniversaryPreview;
import unnamed.BlockClockPreview;
import unnamed.BlockWeatherPreview;
import unnamed.BubbleClockPreview;
import unnamed.ChipTimePreview;
import unnamed.ChipWeatherPreview;
import unnamed.ClockPreview;
import unnamed.CountdownPreview;
import unnamed.CoupleWidgetPreview;
import unnamed.ShadowBubblePreview;
import unnamed.WeatherPreview;
import unnamed.WidgetKind;
import unnamed.TimeClockPreview;

import static com.example.raccoon.dialogwidget.widget.KindsHost.dialog;
import static com.example.raccoon.dialogwidget.widget.TimeAndCalendarRulesTest.daysFromToday;
import static com.example.raccoon.dialogwidget.widget.KindsHost.text;
import static com.example.raccoon.dialogwidget.widget.KindTaps.drawnColour;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The countdown, clock and weather kinds: each drawn from its data, previewed, and tapped. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CountdownClockWeatherKindsTest {
    /**
     * A cached weather row; its city, temperature, weather, wind and air fields show up in the
     * drawn texts, and wea_img picks the icon.
     */
    private static final String BEIJING = "{\"city\":\"北京\",\"cityid\":\"101010100\",\"tem\":\"18\",\"wea\":\"晴\","
            + "\"wea_img\":\"qing\",\"win\":\"北风\",\"air_level\":\"优\"}";

    @Test
    public void timeListAddsEditsTurnsAndDeletesCountdownsFromItsSettingsIcon() throws Exception {
        KindsHost host = new KindsHost(WidgetKind.TIME_LIST);
        // Set on the in-memory widget that host.draw() renders.
        host.widget.getWidgetFeature().setChatContent("纪念日");
        assertEquals("纪念日", text(host.draw(), R.id.tv_time_list_replace));

        // The settings icon opens the countdown list page as a DialogActivity.
        host.tap(R.id.iv_settings);
        DialogActivity page = host.nextActivity(DialogActivity.class);
        page.findViewById(R.id.widget_list_add).performClick();
        // Adding asks for a title, then shows a date picker, set here to 40 days ahead.
        Host.find(dialog().getWindow().getDecorView(), EditText.class).setText("新年");
        ((unnamed.AppAlertDialog) dialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        DatePickerDialog picker = (DatePickerDialog) dialog();
        Calendar target = Calendar.getInstance();
        target.setTimeInMillis(daysFromToday(40));
        picker.updateDate(target.get(Calendar.YEAR), target.get(Calendar.MONTH), target.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs queued main-looper work, such as the save after the picker, before the database is
        // read.
        KindsHost.idle();
        // A second, nearer item saved directly: 10 days against the first one's 40.
        new TimeListItem().setTitle("开学").setTarget(daysFromToday(10)).save();

        List<TimeListItem> items = LitePal.findAll(TimeListItem.class);
        assertEquals("新年", items.get(0).getTitle());
        assertEquals(40, unnamed.ColorUtils.daysUntil(items.get(0).getTarget()));
        ListView list = page.findViewById(R.id.widget_list_items);
        page.findViewById(R.id.widget_list_sort).performClick();
        // The order turned: the nearest comes first, in the page and in the widget's feature.
        assertEquals(1, LitePal.find(WidgetFeature.class,
                host.widget.getWidgetFeature().getId()).getTimeListSort());
        // Nearest first puts 开学 at 0 and 新年 at 1; clicking 0 picks the 10-day item, which its
        // dialog's negative button deletes.
        list.performItemClick(null, 0, 0);
        assertTrue(list.getAdapter().getItem(1).toString().startsWith("新年"));
        // The picked item's dialog deletes it.
        ((unnamed.AppAlertDialog) dialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertEquals(1, LitePal.findAll(TimeListItem.class).size());
        assertEquals("新年", LitePal.findAll(TimeListItem.class).get(0).getTitle());

        // The preview built from this widget lists the one stored item, while the plain preview
        // shows two rows of its own.
        View preview = new CountdownPreview().createView(host.widget);
        assertEquals(1, ((ListView) preview.findViewById(R.id.lv_content)).getAdapter().getCount());
        assertEquals(2, ((ListView) new CountdownPreview().createView().findViewById(R.id.lv_content)).getAdapter().getCount());
    }

    @Test
    public void blockTimeShowsTheDaysLeftAndTheUsedPartOfItsSpan() throws Exception {
        KindsHost host = new KindsHost(WidgetKind.BLOCK_TIME);
        host.widget.getWidgetFeature().setChatContent("考试");
        // 10 days left of a 30-day span: the bar's max is 30 and its progress 30 − 10 = 20.
        host.widget.getWidgetFeature().setTimeTargetDate(daysFromToday(10));
        host.widget.getWidgetFeature().setTimeDayNum(30);
        host.widget.getWidgetStyle().setProgressBarColor(2);
        View view = host.draw();
        assertEquals("考试", text(view, R.id.text_header));
        assertEquals("10", text(view, R.id.counter_number));
        ProgressBar bar = view.findViewById(R.id.ww_view_2l);
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.ww_view_2v).getVisibility());
        assertEquals(30, bar.getMax());
        assertEquals(20, bar.getProgress());
        host.tap(R.id.plug_open_timetable);

        View preview = new CoupleWidgetPreview().createView();
        // The preview counts from a date long past, more than 1000 days.
        assertTrue(Long.parseLong(text(preview, R.id.counter_number)) > 1000);
    }

    @Test
    public void timeWritesTheDaysIntoItsFormatAndATapRefreshes() throws Exception {
        KindsHost host = new KindsHost(WidgetKind.TIME);
        // 100 days ago; %d takes the day count, and a bad conversion such as %q shows an error
        // text instead of throwing.
        host.widget.getWidgetFeature().setTimeTargetDate(daysFromToday(-100));
        host.widget.getWidgetFeature().setTimeFormatText("在一起已有%d天");
        assertEquals("在一起已有100天", text(host.draw(), R.id.text_content));
        host.widget.getWidgetFeature().setTimeFormatText("%q");
        assertEquals("(表达式有误,请重新填写)", text(host.draw(), R.id.text_content));
        host.tap(R.id.card_layout);
        assertEquals("计时数据已刷新", ShadowToast.getTextOfLatestToast());

        // Drawn, it keeps KeepService running, whose minute tick redraws it with the stored data.
        assertEquals(KeepService.class.getName(), shadowOf(host.app).getNextStartedService().getComponent().getClassName());
        // Creating the service sets up its tick handling; the tick redraws from the stored
        // feature, so the changed format shows without touching host.widget.
        Robolectric.buildService(KeepService.class).create();
        WidgetFeature stored = LitePal.find(WidgetFeature.class, host.widget.getWidgetFeature().getId());
        stored.setTimeFormatText("第%d天");
        stored.update(stored.getId());
        host.app.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
        KindsHost.idle();
        assertEquals("第100天", text(host.widgets.view(), R.id.text_content));

        View preview = new AnniversaryPreview().createView();
        // The preview's date is far enough back to give at least four digits of days.
        assertTrue(text(preview, R.id.text_content).matches("在一起已有\\d{4,}天❤️"));
        assertNotNull(preview.findViewById(R.id.widgetFrame).getBackground());
    }

    @Test
    public void chipTimeFormatsTheDaysToItsDate() throws Exception {
        KindsHost host = new KindsHost(WidgetKind.CHIP_TIME);
        // 5 days ahead.
        host.widget.getWidgetFeature().setTimeTargetDate(daysFromToday(5));
        // A new countdown's expression is the display-rule row's own ("还有%d天").
        assertEquals("还有5天", text(host.draw(), R.id.chip_content));
        assertTrue(text(new ChipTimePreview().createView(), R.id.chip_content).startsWith("距离新年还有"));
    }

    @Test
    public void clockShowsTheCachedWeatherAndItsFooterOpensAppsOrFetches() throws Exception {
        KindsHost host = new KindsHost(WidgetKind.CLOCK);
        host.cachedWeather(BEIJING);
        host.widget.getWidgetFeature().setChatContent("早安");
        // With marquee 1 the plain bubble text shows and the marquee view is gone.
        host.widget.getWidgetStyle().setMarquee(1);
        View view = host.draw();
        assertEquals("北京 18℃", text(view, R.id.tv_footer_weather));
        assertEquals("早安", text(view, R.id.tv_bubble));
        assertEquals(View.GONE, view.findViewById(R.id.tv_bubble_marquee).getVisibility());
        // With no target app set, the footer's time part only toasts, while the footer itself
        // sends WeatherDataService a fetch action.
        host.tap(R.id.ll_footer_time);
        assertEquals("未指定跳转APP，可双击进入编辑界面设置", ShadowToast.getTextOfLatestToast());
        host.tap(R.id.ll_footer);
        assertEquals("AW_PROVIDER_CLICK_UPDATE", host.nextServiceAction(WeatherDataService.class));
        assertEquals("早睡早起身体好", text(new ClockPreview().createView(), R.id.tv_bubble_marquee));
    }

    @Test
    public void timeCardShowsTheTimeInItsFormatWithTheWeather() throws Exception {
        KindsHost host = new KindsHost(WidgetKind.TIME_CLOCK);
        host.cachedWeather(BEIJING);
        host.widget.getWidgetStyle().setClockFormat("HH:mm:ss");
        View view = host.draw();
        assertEquals("HH:mm:ss", ((TextClock) view.findViewById(R.id.time_content)).getFormat24Hour().toString());
        // City and temperature are drawn on two lines here, unlike the clock's footer.
        assertEquals("北京\n18℃", text(view, R.id.weather_date_content));
        // A format the card does not offer falls back to hours and minutes.
        host.widget.getWidgetStyle().setClockFormat("mm");
        assertEquals("HH:mm", ((TextClock) host.draw().findViewById(R.id.time_content)).getFormat24Hour().toString());
        host.tap(R.id.card_layout);
        assertEquals("AW_PROVIDER_CLICK_UPDATE", host.nextServiceAction(WeatherDataService.class));
        assertEquals("眼前人是心上人", text(new TimeClockPreview().createView(), R.id.content_define));
    }

    @Test
    public void clockChipBlockAndBubbleShowTheTimeInTheStylesFormat() throws Exception {
        KindsHost chip = new KindsHost(WidgetKind.CLIP_CLOCK);
        // This kind takes its format from the feature; the block and bubble clocks below take it
        // from the style.
        chip.widget.getWidgetFeature().setClockFormat("MM/dd HH:mm");
        chip.widget.getWidgetStyle().setDirection(2);
        // An empty package makes the date tap toast instead of opening an app.
        chip.widget.getWidgetFeature().setDateAppPkgName("");
        chip.widget.getWidgetStyle().setBubbleColor("#0000FF");
        View view = chip.draw();
        // "#0000FF" is read back from the drawn tint as Color.BLUE.
        assertEquals(Color.BLUE, drawnColour(chip.widgets, R.id.widget_bubble_tint));
        assertEquals("MM/dd HH:mm", ((TextClock) view.findViewById(R.id.item_widget_text)).getFormat24Hour().toString());
        // Direction 2 puts the picture right of the time.
        View row = (View) view.findViewById(R.id.clip_clock_icon).getParent();
        assertEquals(R.id.item_widget_text, ((android.view.ViewGroup) row).getChildAt(0).getId());
        chip.tap(R.id.item_widget_date);
        assertEquals("未指定跳转APP，可双击进入编辑界面设置", ShadowToast.getTextOfLatestToast());
        assertNotNull(new ShadowBubblePreview().createView().findViewById(R.id.clip_clock_icon).getBackground());

        KindsHost block = new KindsHost(WidgetKind.BLOCK_CLOCK);
        block.widget.getWidgetStyle().setClockFormat("HH:mm:ss");
        assertEquals("HH:mm:ss", ((TextClock) block.draw().findViewById(R.id.block_clock_time)).getFormat24Hour().toString());
        // The block clock's preview shows the same seconds format.
        assertEquals("HH:mm:ss", ((TextClock) new BlockClockPreview().createView().findViewById(R.id.block_clock_time)).getFormat24Hour().toString());

        KindsHost bubble = new KindsHost(WidgetKind.BUBBLE_CLOCK);
        bubble.widget.getWidgetFeature().setChatContent("喝水");
        // Direction 1 puts the text button first in the bubble's root.
        bubble.widget.getWidgetStyle().setDirection(1);
        view = bubble.draw();
        // No format is set, so the bubble clock shows HH:mm.
        assertEquals("HH:mm", ((TextClock) view.findViewById(R.id.bubble_clock_time)).getFormat24Hour().toString());
        assertEquals("喝水", text(view, R.id.text_content));
        assertEquals(R.id.text_btn, ((android.view.ViewGroup) view).getChildAt(0).getId());
        bubble.tap(R.id.text_btn);
        assertEquals("未指定跳转APP，可双击进入编辑界面设置", ShadowToast.getTextOfLatestToast());
        assertEquals("该喝水啦", text(new BubbleClockPreview().createView(), R.id.text_content));
    }

    @Test
    public void weatherKindsDrawTheCachedRowAndATapFetches() throws Exception {
        KindsHost bubble = new KindsHost(WidgetKind.WEATHER);
        // Without a cached row the bubble asks for a refresh, and the preview shows the same text.
        assertEquals("请重新刷新数据", text(bubble.draw(), R.id.text_content));
        bubble.cachedWeather(BEIJING);
        assertEquals("北京 18ºC 晴", text(bubble.draw(), R.id.text_content));
        bubble.tap(R.id.card_layout);
        assertEquals("AW_PROVIDER_CLICK_UPDATE", bubble.nextServiceAction(WeatherDataService.class));
        assertEquals("请重新刷新数据", text(new WeatherPreview().createView(), R.id.text_content));

        KindsHost chip = new KindsHost(WidgetKind.CHIP_WEATHER);
        chip.cachedWeather(BEIJING);
        assertEquals("北京 18ºC 晴", text(chip.draw(), R.id.chip_content));
        assertNotNull(new ChipWeatherPreview().createView());

        KindsHost block = new KindsHost(WidgetKind.BLOCK_WEATHER);
        block.cachedWeather(BEIJING);
        View view = block.draw();
        assertEquals("北京", text(view, R.id.weather_location));
        assertEquals("18ºC/北风/优", text(view, R.id.weather_count));
        // Rain has its own icon, not hail's.
        KindsHost rainy = new KindsHost(WidgetKind.BLOCK_WEATHER);
        // A different city id and wea_img "yu" give a row that should draw the rain icon.
        rainy.cachedWeather(BEIJING.replace("qing", "yu").replace("101010100", "101010200"));
        Bitmap icon = ((BitmapDrawable) ((ImageView) rainy.draw().findViewById(R.id.weather_open_apps)).getDrawable()).getBitmap();
        Bitmap rain = BitmapFactory.decodeResource(rainy.app.getResources(), R.mipmap.juhe_yu);
        // Comparing the centre pixels of the decoded rain mipmap and the drawn icon checks the
        // icon's source without relying on drawable identity.
        assertEquals(rain.getPixel(rain.getWidth() / 2, rain.getHeight() / 2), icon.getPixel(icon.getWidth() / 2, icon.getHeight() / 2));
        block.tap(R.id.plug_open_timetable);
        assertEquals("AW_PROVIDER_CLICK_UPDATE", block.nextServiceAction(WeatherDataService.class));
        // The preview has no weather row, so its location shows the unknown text.
        assertEquals("未知", text(new BlockWeatherPreview().createView(), R.id.weather_location));
    }
}
