/*
 * Catalogues every widget kind as an enum constant holding a group id, a type id, a title, a theme
 * resource id, and its view, preview and settings classes. Callers look constants up in two ways.
 * listByGroup collects all kinds that share a group id, in declaration order. fromTypeId maps a
 * stored numeric type id back to a constant and falls back to NULL. Both methods scan values()
 * linearly, so declaration order decides both the order of a group list and which constant wins
 * when type ids repeat.
 */
package unnamed;

import com.example.raccoon.dialogwidget.widget.blockbattery.BlockBatteryView;
import com.example.raccoon.dialogwidget.widget.blockclock.BlockClockView;
import com.example.raccoon.dialogwidget.widget.blockcounttool.BlockCountToolView;
import com.example.raccoon.dialogwidget.widget.blockrandom.BlockRandomView;
import com.example.raccoon.dialogwidget.widget.blocktext.BlockTextView;
import com.example.raccoon.dialogwidget.widget.blocktime.BlockTimeView;
import com.example.raccoon.dialogwidget.widget.blockweather.BlockWeatherView;
import com.example.raccoon.dialogwidget.widget.bubbleclock.BubbleClockView;
import com.example.raccoon.dialogwidget.widget.calendar.CalendarView;
import com.example.raccoon.dialogwidget.widget.cardusagestats.CardUsageStatusView;
import com.example.raccoon.dialogwidget.widget.chat.ChatView;
import com.example.raccoon.dialogwidget.widget.checkin.CheckInView;
import com.example.raccoon.dialogwidget.widget.chipcounttool.ChipCountToolView;
import com.example.raccoon.dialogwidget.widget.chipexpress.ChipExpressView;
import com.example.raccoon.dialogwidget.widget.chiptext.ChipTextView;
import com.example.raccoon.dialogwidget.widget.chiptime.ChipTimeView;
import com.example.raccoon.dialogwidget.widget.chipusagestats.ChipUsageStatsView;
import com.example.raccoon.dialogwidget.widget.chipweather.ChipWeatherView;
import com.example.raccoon.dialogwidget.widget.clipboard.ClipboardView;
import com.example.raccoon.dialogwidget.widget.clipclock.ChipClockView;
import com.example.raccoon.dialogwidget.widget.clock.ClockView;
import com.example.raccoon.dialogwidget.widget.config.ConfigView;
import com.example.raccoon.dialogwidget.widget.constellation.ConstellationView;
import com.example.raccoon.dialogwidget.widget.doraemon.DoraemonView;
import com.example.raccoon.dialogwidget.widget.expresslist.ExpressView;
import com.example.raccoon.dialogwidget.widget.image.ImageView;
import com.example.raccoon.dialogwidget.widget.marquee.MarqueeView;
import com.example.raccoon.dialogwidget.widget.music.MusicView;
import com.example.raccoon.dialogwidget.widget.note.NoteView;
import com.example.raccoon.dialogwidget.widget.notificationbox.NotificationBoxView;
import com.example.raccoon.dialogwidget.widget.one.OneView;
import com.example.raccoon.dialogwidget.widget.psitelogo.PrSiteLogoView;
import com.example.raccoon.dialogwidget.widget.quickstart.QuickStartView;
import com.example.raccoon.dialogwidget.widget.rss.RSSView;
import com.example.raccoon.dialogwidget.widget.rsscard.RSSCardView;
import com.example.raccoon.dialogwidget.widget.target.TargetView;
import com.example.raccoon.dialogwidget.widget.text.TextView;
import com.example.raccoon.dialogwidget.widget.time.TimeView;
import com.example.raccoon.dialogwidget.widget.timeclock.TimeClockCardView;
import com.example.raccoon.dialogwidget.widget.timelist.TimeListView;
import com.example.raccoon.dialogwidget.widget.todo.ToDoView;
import com.example.raccoon.dialogwidget.widget.weather.WeatherView;
import com.example.raccoon.dialogwidget.widget.web.WebVView;

import java.util.ArrayList;
import java.util.List;

/**
 * Type ids run from 0 to 43 with 21 unused, and 0 is the only id carried by two constants; group
 * ids run from -1 to 13. A new constant needs a type id not yet taken, because fromTypeId stops at
 * the first match and would never reach a later duplicate.
 */
public enum WidgetKind{
    /**
     * NULL is what fromTypeId returns both for type id 0 and for any id no constant carries, so a
     * caller cannot tell a stored 0 from an unknown id by the result alone. It must stay declared
     * before END for the lookup of 0 to resolve here.
     */
    NULL(                   -1,  0,"未设置",0,                                          ConfigView.class,                   ConfigPreview.class,           null),
    /**
     * Group 0 holds five kinds. listByGroup(0) returns them as TEXT, CHIP_TEXT, BLOCK_TEXT, NOTE,
     * MARQUEE, which is not sorted by their type ids 1, 9, 30, 3, 41.
     */
    TEXT(                    0,  1,"气泡式·文字",0,                                        TextView.class,                     ChatBubblePreview.class,       TextSettings.class),
    CHIP_TEXT(               0,  9,"弹幕式·文字",0,                                        ChipTextView.class,                 ChickWidgetPreview.class,      ChipTextSettings.class),
    BLOCK_TEXT(              0, 30,"块状·文字",0,                                        BlockTextView.class,                BlockTextPreview.class,        BlockTextSettings.class),
    NOTE(                    0,  3,"卡片式·文字",0,                                        NoteView.class,                     NotePreview.class,             NoteSettings.class),
    MARQUEE(                 0, 41,"卡片式·跑马灯",0,                                        MarqueeView.class,                  MarqueePreview.class,          MarqueeSettings.class),

    /**
     * ONE is alone in group 1, so listByGroup(1) yields a one-element list.
     */
    ONE(                     1, 14,"句子集",2131820607,                               OneView.class,                      OnePreview.class,              OneSettings.class),
    WEATHER(                 2,  4,"气泡式·天气",0,                                        WeatherView.class,                  WeatherPreview.class,          WeatherSettings.class),
    CHIP_WEATHER(            2, 34,"弹幕式·天气",0,                                        ChipWeatherView.class,              ChipWeatherPreview.class,      ChipWeatherSettings.class),
    BLOCK_WEATHER(           2, 26,"块状·天气",0,                                        BlockWeatherView.class,             BlockWeatherPreview.class,     BlockWeatherSettings.class),
    /**
     * RSS and RSS_CARD pass the same themeResId, as do EXPRESS_LIST and CHIP_EXPRESS, and
     * NOTIFICATION_BOX and MUSIC, so the value is not unique per kind.
     */
    RSS(                     3,  6,"RSS订阅",2131820609,                              RSSView.class,                      RssListPreviewProvider.class,  RssSettings.class),
    RSS_CARD(                3, 22,"卡片式·RSS订阅",2131820609,                              RSSCardView.class,                  RssCardPreview.class,          RssCardSettings.class),

    /**
     * TIME_LIST comes first in group 4 even though its type id 40 is the highest of the four.
     * listByGroup(4) gives TIME_LIST, BLOCK_TIME, TIME, CHIP_TIME.
     */
    TIME_LIST(               4, 40,"倒/正计时盒子",0,                                        TimeListView.class,                 CountdownPreview.class,        TimeListSettings.class),
    BLOCK_TIME(              4, 27,"块状·倒/正计时",2131820600,                              BlockTimeView.class,                CoupleWidgetPreview.class,     BlockTimeSettings.class),
    TIME(                    4,  5,"气泡式·倒/正计时",0,                                        TimeView.class,                     AnniversaryPreview.class,      TimeSettings.class),
    CHIP_TIME(               4, 35,"弹幕式·倒/正计时",0,                                        ChipTimeView.class,                 ChipTimePreview.class,         ChipTimeSettings.class),

    CARD_USAGE_STATS(        5, 25,"列式·APP使用时间统计",2131820610,                         CardUsageStatusView.class,           CardUsageStatsPreview.class,   CardUsageStatsSettings.class),
    CHIP_USAGE_STATS(        5, 13,"弹幕式·APP使用时间统计",0,                                        ChipUsageStatsView.class,           ChipUsageStatsPreview.class,   ChipUsageStatsSettings.class),

    CLOCK(                   6, 15,"桌面时钟",0,                                        ClockView.class,                    ClockPreview.class,            ClockSettings.class),
    /**
     * TIME_CLOCK has the same title as CLOCK, so the title alone does not identify a kind;
     * identify kinds by typeId or by the constant itself.
     */
    TIME_CLOCK(              6, 23,"桌面时钟",0,                                        TimeClockCardView.class,            TimeClockPreview.class,        TimeClockSettings.class),
    BLOCK_CLOCK(             6, 31,"块状·时钟",0,                                        BlockClockView.class,               BlockClockPreview.class,       BlockClockSettings.class),
    BUBBLE_CLOCK(            6, 36,"气泡·时钟",0,                                        BubbleClockView.class,             BubbleClockPreview.class,      BubbleClockSettings.class),
    CLIP_CLOCK(              6, 37,"弹幕式·时钟",0,                                        ChipClockView.class,                ShadowBubblePreview.class,     ChipClockSettings.class),

    IMAGE(                   7, 12,"桌面图片",0,                                        ImageView.class,                    ImagePreview.class,            ImageDesignPagesProvider.class),
    P_SITE_LOGO(             7, 20,"自定某站Logo",0,                                        PrSiteLogoView.class,               SiteLogoPreview.class,         SiteLogoSettings.class),

    /**
     * DORAEMON carries group 7 like IMAGE and P_SITE_LOGO despite the blank line between them, so
     * listByGroup(7) returns all three.
     */
    DORAEMON(                7, 19,"哆啦A梦",0,                                        DoraemonView.class,                 DoraemonPreview.class,         DoraemonSettings.class),

    EXPRESS_LIST(            8, 39,"快递盒子",2131820604,                              ExpressView.class,                  ExpressListPreview.class,      ExpressListSettings.class),
    CHIP_EXPRESS(            8, 11,"弹幕式·快递",2131820604,                              ChipExpressView.class,             ChipExpressPreview.class,      ChipExpressSettings.class),

    TODO(                    9,  7,"ToDo清单",0,                                        ToDoView.class,                     ToDoPreview.class,             ToDoSettings.class),
    CALENDAR(                9, 17,"日历+ToDo清单",2131820601,                              CalendarView.class,                 CalendarPreviewFactory.class,  CalendarSettings.class),

    CHAT(                   10,  8,"实时聊天",2131820602,                              ChatView.class,                     ChatPreview.class,             ChatSettings.class),
    /**
     * Group 11 is the largest, with six kinds spread over two blocks of declarations.
     * listByGroup(11) returns NOTIFICATION_BOX, MUSIC, CHECK_IN, QUICK_START, CLIPBOARD, TARGET.
     */
    NOTIFICATION_BOX(       11, 28,"通知盒子",2131820605,                              NotificationBoxView.class,         NotificationBoxPreview.class,  NotificationBoxSettings.class),
    MUSIC(                  11, 42,"音乐小部件",2131820605,                              MusicView.class,                 MusicPreview.class,            MusicSettings.class),
    CHECK_IN(               11, 38,"打卡小部件",0,                                        CheckInView.class,                  CheckInPreview.class,          CheckInSettings.class),

    QUICK_START(            11, 10,"一键启动",2131820608,                              QuickStartView.class,               QuickStartPreview.class,       QuickStartSettings.class),
    CLIPBOARD(              11, 16,"粘贴板",0,                                        ClipboardView.class,                ClipboardPreview.class,        ClipboardSettings.class),
    TARGET(                 11, 24,"目标达成",0,                                        TargetView.class,                   TargetPreview.class,           TargetSettings.class),

    CHIP_COUNT_TOOL(        12, 18,"弹幕式·计数器",2131820603,                              ChipCountToolView.class,            ChipCountToolPreview.class,    ChipCountToolSettings.class),
    BLOCK_COUNT_TOOL(       12, 29,"块状·计数器",0,                                        BlockCountToolView.class,           BlockCountToolPreview.class,   BlockCountToolSettings.class),
    BLOCK_RANDOM(           12, 33,"块状·随机数",0,                                        BlockRandomView.class,             BlockRandomPreview.class,      BlockRandomSettings.class),

    /**
     * WEB_VIEW holds the highest type id, 43; below it only 21 is free.
     */
    WEB_VIEW(               13, 43,"桌面网页",2131820865,                              WebVView.class,                     DefaultPreviewPage.class,      WebViewSettings.class),
    CONSTELLATION(          13,  2,"星座运势",0,                                        ConstellationView.class,            ConstellationPreview.class,    ConstellationSettings.class),
    BLOCK_BATTERY(          13, 32,"块状·电池信息",2131820599,                              BlockBatteryView.class,            BlackBubblePreview.class,      BlockBatterySettings.class),

    /**
     * Shares group -1 and type id 0 with NULL but is declared later. So fromTypeId(0) never
     * returns it, and listByGroup(-1) yields NULL then END. Both its preview and settings classes are
     * null.
     */
    END(                    -1,  0,"未设置",0,                                          ConfigView.class,                   null,                          null);

    /**
     * Key for listByGroup. Most values are shared by several constants, and -1 is used only by
     * NULL and END.
     */
    public int groupId;
    /**
     * Numeric key matched by fromTypeId, which returns the first constant in declaration order
     * whose typeId equals the argument.
     */
    public int typeId;
    /**
     * Display title. It is not unique: CLOCK and TIME_CLOCK share one, and NULL and END share
     * another.
     */
    public String title;
    /**
     * Stored as given; it is 0 on most constants.
     */
    public int themeResId;
    /**
     * viewClass is set on every constant. previewClass is null only for END. settingsClass is null
     * for NULL and END. These are raw Class values, so callers get no compile-time check of what
     * they hold.
     */
    public Class viewClass;
    public Class previewClass;
    public Class settingsClass;

    /**
     * Enum constructors run once per constant during class initialization, in declaration order,
     * and this one stores each argument unchanged.
     */
    WidgetKind(int groupId, int typeId, String title, int themeResId, Class viewClass, Class previewClass, Class settingsClass) {
        this.groupId = groupId;
        this.typeId = typeId;
        this.title = title;
        this.themeResId = themeResId;
        this.viewClass = viewClass;
        this.previewClass = previewClass;
        this.settingsClass = settingsClass;
    }

    /**
     * Builds a fresh ArrayList on each call, so callers may modify the result without affecting
     * later calls. A group id that no constant carries, such as 14, yields an empty list rather
     * than null.
     */
    public static List<WidgetKind> listByGroup(int groupId){
        ArrayList<WidgetKind> list = new ArrayList<>();
        // values() copies the array of all 44 constants on each call, and the loop checks every
        // one, so a group's members appear in declaration order however far apart they are
        // declared.
        for(WidgetKind widgetKind : WidgetKind.values()){
            if (widgetKind.groupId == groupId){
                list.add(widgetKind);
            }
        }
        return list;
    }

    /**
     * Maps a stored type id back to its kind. For example, fromTypeId(12) returns IMAGE, while
     * fromTypeId(21) or fromTypeId(-5) match nothing and return NULL.
     */
    public static WidgetKind fromTypeId(int typeId){
        for (WidgetKind widgetKind : WidgetKind.values()) {
            if (widgetKind.typeId == typeId)
                return widgetKind;
        }
        // Reached only when no constant matched. The method never returns null, so callers can
        // read the result's fields without a null check.
        return WidgetKind.NULL;// else will return NULL
    }
}
