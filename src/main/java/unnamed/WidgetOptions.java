/*
 * Maps small 1-based option ordinals for the app's widgets to text keys, view ids, layouts, labels
 * and intervals, and parses stored keys and patterns back into ordinals. Each option set is a
 * static array holding 1..n that its synchronized getter builds on first use. The *Values methods
 * hand out a clone of that array, and the parsers walk it, turning each value into its key or
 * pattern and returning the first match or a default of 1. Each mapping method that branches on an
 * ordinal throws a NullPointerException (through throw null) for a value outside its range.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.widget.RemoteViews;

import com.example.raccoon.dialogwidget.R;

public class WidgetOptions {
    public static int[] cacheSlot18;
    public static int[] cacheSlot20;
    public static int[] cacheSlot24;
    public static int[] cacheSlot23;
    public static int[] cacheSlot21;
    /**
     * Like the other option caches here, this stays null until its synchronized getter fills it,
     * so code reading the field directly before the first getter call sees null.
     */
    public static int[] gravityCache;
    public static int[] textDirectionCache;
    public static int[] showFormatCache;
    public static int[] updateRateCache;
    public static int[] progressStyleCache;
    public static int[] chipTextDirectionCache;
    public static int[] widgetGroupCache;
    public static int[] bubbleClockDirectionCache;
    public static int[] spareArrayCache;
    public static int[] clipClockDirectionCache;
    public static int[] chipExpressDirectionCache;
    public static int[] chipCountDirectionCache;
    public static int[] cacheSlot15;
    public static int[] cacheSlot17;
    public static int[] cacheSlot19;
    public static int[] cacheSlot14;
    public static int[] cacheSlot16;
    public static int[] cacheSlot13;
    public static int[] cacheSlot22;

    /**
     * Returns a copy of 1..5, so a caller may change the array without altering the shared cache.
     */
    public static int[] bubbleClockDirectionValues() {
        return getBubbleClockDirectionCache().clone();
    }

    public static int[] chipTextDirectionValues() {
        return getChipTextDirectionCache().clone();
    }

    public static int[] chipExpressDirectionValues() {
        return getChipExpressDirectionCache().clone();
    }

    public static int[] chipCountDirectionValues() {
        return getChipCountDirectionCache().clone();
    }

    /**
     * Copy of 1..16, the same range that categoryLabel, categoryCode and categoryIconId accept.
     */
    public static int[] widgetGroupValues() {
        return getWidgetGroupCache().clone();
    }

    public static int[] clipClockDirectionValues() {
        return getClipClockDirectionCache().clone();
    }

    /**
     * Copy of 1..5, one entry per view id in progressStyleViewId.
     */
    public static int[] progressStyleValues() {
        return getProgressStyleCache().clone();
    }

    /**
     * Copy of 1..2, matching the two patterns of showFormatPattern.
     */
    public static int[] showFormatValues() {
        return getShowFormatCache().clone();
    }

    public static int[] textDirectionValues() {
        return getTextDirectionCache().clone();
    }

    /**
     * Copy of 1..4; parseUpdateRate scans exactly these four values.
     */
    public static int[] updateRateValues() {
        return getUpdateRateCache().clone();
    }

    /**
     * Copy of 1..3; parseGravity scans exactly these three values.
     */
    public static int[] gravityValues() {
        return getGravityCache().clone();
    }

    /**
     * The key is the ordinal minus one as text, so 3 gives "2". Any other input, 0 included,
     * throws NullPointerException.
     */
    public static String progressStyleKey(int progressStyle) {
        if (progressStyle == 1) {
            return "0";
        }
        if (progressStyle == 2) {
            return "1";
        }
        if (progressStyle == 3) {
            return "2";
        }
        if (progressStyle == 4) {
            return "3";
        }
        if (progressStyle == 5) {
            return "4";
        }
        throw null;
    }

    /**
     * The key is the ordinal minus one as text, which lets parseUpdateRate turn "2" back into 3.
     * Values outside 1..4 throw NullPointerException.
     */
    public static String updateRateKey(int updateRate) {
        if (updateRate == 1) {
            return "0";
        }
        if (updateRate == 2) {
            return "1";
        }
        if (updateRate == 3) {
            return "2";
        }
        if (updateRate == 4) {
            return "3";
        }
        throw null;
    }

    /**
     * Keys are not consecutive: 1, 2 and 3 give "1", "3" and "5". parseGravity reads values back
     * through this exact table, so both must change together.
     */
    public static String gravityKey(int gravity) {
        if (gravity == 1) {
            return "1";
        }
        if (gravity == 2) {
            return "3";
        }
        if (gravity == 3) {
            return "5";
        }
        throw null;
    }

    /**
     * Maps 1..5 to "0".."4"; for example, 5 gives "4".
     */
    public static String textDirectionKey(int direction) {
        if (direction == 1) {
            return "0";
        }
        if (direction == 2) {
            return "1";
        }
        if (direction == 3) {
            return "2";
        }
        if (direction == 4) {
            return "3";
        }
        if (direction == 5) {
            return "4";
        }
        throw null;
    }

    /**
     * parseChipTextDirection reads these keys back, so this table and that loop must stay in step.
     */
    public static String chipDirectionKey(int direction) {
        if (direction == 1) {
            return "0";
        }
        if (direction == 2) {
            return "1";
        }
        if (direction == 3) {
            return "2";
        }
        if (direction == 4) {
            return "3";
        }
        if (direction == 5) {
            return "4";
        }
        throw null;
    }

    /**
     * Same 1..5 to "0".."4" table as the other direction keys; 1 gives "0".
     */
    public static String chipCountDirectionKey(int direction) {
        if (direction == 1) {
            return "0";
        }
        if (direction == 2) {
            return "1";
        }
        if (direction == 3) {
            return "2";
        }
        if (direction == 4) {
            return "3";
        }
        if (direction == 5) {
            return "4";
        }
        throw null;
    }

    /**
     * Maps 1..5 to "0".."4", and throws NullPointerException for anything else.
     */
    public static String clipClockDirectionKey(int direction) {
        if (direction == 1) {
            return "0";
        }
        if (direction == 2) {
            return "1";
        }
        if (direction == 3) {
            return "2";
        }
        if (direction == 4) {
            return "3";
        }
        if (direction == 5) {
            return "4";
        }
        throw null;
    }

    /**
     * Maps 1..5 to "0".."4"; 4 gives "3".
     */
    public static String bubbleClockDirectionKey(int direction) {
        if (direction == 1) {
            return "0";
        }
        if (direction == 2) {
            return "1";
        }
        if (direction == 3) {
            return "2";
        }
        if (direction == 4) {
            return "3";
        }
        if (direction == 5) {
            return "4";
        }
        throw null;
    }

    /**
     * Each of the five progress styles owns one view id. showProgressStyle toggles all five, so a
     * new style needs a case here and a larger progressStyleCache.
     */
    public static int progressStyleViewId(int progressStyle) {
        if (progressStyle == 1) {
            return R.id.ww_view_2v;
        }
        if (progressStyle == 2) {
            return R.id.ww_view_2m;
        }
        if (progressStyle == 3) {
            return R.id.ww_view_2l;
        }
        if (progressStyle == 4) {
            return R.id.ww_view_2r;
        }
        if (progressStyle == 5) {
            return R.id.ww_view_2d;
        }
        throw null;
    }

    // Shows only the view of the style whose ordinal equals progressStyle, hides the rest
    // and returns the id of the shown view.
    public static int showProgressStyle(RemoteViews root, int progressStyle) {
        // Stays 1 when nothing matches. A progressStyle outside 0..4 therefore hides all five
        // views and still returns the id for style 1.
        int result = 1;
        int[] values = progressStyleValues();
        // The bound matches the five entries of progressStyleValues; a shorter array would throw
        // ArrayIndexOutOfBoundsException, and a longer one would be only partly walked.
        for (int i = 0; i < 5; i++) {
            int value = values[i];
            // The argument is a 0-based ordinal while the values are 1-based. progressStyle 2
            // matches value 3, so ww_view_2l becomes visible and the other four are set to GONE.
            if (predecrement(value) == progressStyle) {
                result = value;
                root.setViewVisibility(progressStyleViewId(value), View.VISIBLE);
            } else {
                root.setViewVisibility(progressStyleViewId(value), View.GONE);
            }
        }
        return progressStyleViewId(result);
    }

    /**
     * Takes a stored 0-based number and returns the 1-based ordinal: 0 gives 1 and 3 gives 4.
     * Anything else, negative values included, falls back to 1.
     */
    public static int parseUpdateRate(int updateRate) {
        // Compared as text because updateRateKey returns strings.
        String value = updateRate + "";
        int[] values = updateRateValues();
        // Four rates, matching the cases of updateRateKey.
        for (int i = 0; i < 4; i++) {
            int rateValue = values[i];
            if (updateRateKey(rateValue).equals(value)) {
                return rateValue;
            }
        }
        return 1;
    }

    /**
     * A null or empty format returns 1 without scanning.
     */
    public static int parseShowFormat(String format) {
        int result = 1;
        if (!TextUtils.isEmpty(format)) {
            int[] values = showFormatValues();
            // Two formats, matching the cases of showFormatPattern.
            for (int i = 0; i < 2; i++) {
                int value = values[i];
                // "HH:mm:ss" matches value 2. An unknown pattern finishes the loop and returns 1.
                if (format.equals(showFormatPattern(value))) {
                    return value;
                }
            }
        }
        return result;
    }

    /**
     * Interval in milliseconds: 1 is 30 minutes, 2 is one hour, 3 is two hours and 4 is 24 hours
     * (86400000 = 24 × 3600000). It expects the ordinal from parseUpdateRate, not the stored
     * 0-based number.
     */
    public static long updateRateMillis(int updateRate) {
        if (updateRate == 1) {
            return 1800000;
        }
        if (updateRate == 2) {
            return 3600000;
        }
        if (updateRate == 3) {
            return 7200000;
        }
        if (updateRate == 4) {
            return 86400000;
        }
        throw null;
    }

    public static int parseChipTextDirection(String direction) {
        // Default when no key matches, e.g. "9" or "".
        int result = 1;
        int[] values = chipTextDirectionValues();
        for (int i = 0; i < 5; i++) {
            int value = values[i];
            // Keys come from chipDirectionKey, so "3" yields 4. A null direction never equals a
            // key, so it falls through to 1.
            if (chipDirectionKey(value).equals(direction)) {
                return value;
            }
        }
        return result;
    }

    /**
     * Returns 1 for null or for any string other than "1", "3" or "5"; "3" gives 2.
     */
    public static int parseGravity(String gravity) {
        int result = 1;
        int[] values = gravityValues();
        for (int i = 0; i < 3; i++) {
            int key = values[i];
            // equals is called on the key, not on the argument, so a null gravity is simply
            // unequal and does not throw.
            if (gravityKey(key).equals(gravity)) {
                return key;
            }
        }
        return result;
    }

    /**
     * Takes the ordinal from parseGravity; 2 gives the center view and 4 throws
     * NullPointerException.
     */
    public static int gravityViewId(int gravity) {
        if (gravity == 1) {
            return R.id.ww_v1_gravity_left;
        }
        if (gravity == 2) {
            return R.id.ww_v1_gravity_center;
        }
        if (gravity == 3) {
            return R.id.ww_v1_gravity_right;
        }
        throw null;
    }

    /**
     * Categories 1 and 2 share one label, just as they share code -1 and the unset icon. 16 is the
     * last valid value, matching the 16 entries of widgetGroupCache.
     */
    public static String categoryLabel(int category) {
        if (category == 1) {
            return "";
        }
        if (category == 2) {
            return "";
        }
        if (category == 3) {
            return "实用工具";
        }
        if (category == 4) {
            return "桌面图片";
        }
        if (category == 5) {
            return "自定义文字";
        }
        if (category == 6) {
            return "句子集";
        }
        if (category == 7) {
            return "待办清单";
        }
        if (category == 8) {
            return "实况天气";
        }
        if (category == 9) {
            return "新闻资讯";
        }
        if (category == 10) {
            return "倒计时";
        }
        if (category == 11) {
            return "APP使用时间";
        }
        if (category == 12) {
            return "实时聊天";
        }
        if (category == 13) {
            return "桌面时钟";
        }
        if (category == 14) {
            return "快递信息";
        }
        if (category == 15) {
            return "计数器";
        }
        if (category == 16) {
            return "未分类";
        }
        throw null;
    }

    /**
     * Codes do not follow the ordinal order: 3 gives 11 and 5 gives 0. Callers must therefore go
     * through this table rather than subtract one, and 1 and 2 both give -1.
     */
    public static int categoryCode(int category) {
        if (category == 1) {
            return -1;
        }
        if (category == 2) {
            return -1;
        }
        if (category == 3) {
            return 11;
        }
        if (category == 4) {
            return 7;
        }
        if (category == 5) {
            return 0;
        }
        if (category == 6) {
            return 1;
        }
        if (category == 7) {
            return 9;
        }
        if (category == 8) {
            return 2;
        }
        if (category == 9) {
            return 3;
        }
        if (category == 10) {
            return 4;
        }
        if (category == 11) {
            return 5;
        }
        if (category == 12) {
            return 10;
        }
        if (category == 13) {
            return 6;
        }
        if (category == 14) {
            return 8;
        }
        if (category == 15) {
            return 12;
        }
        if (category == 16) {
            return 13;
        }
        throw null;
    }

    /**
     * Same 1..16 domain as categoryLabel and categoryCode; keep the three tables aligned when
     * adding a category.
     */
    public static int categoryIconId(int category) {
        if (category == 1) {
            return R.drawable.ic_group_unset;
        }
        if (category == 2) {
            return R.drawable.ic_group_unset;
        }
        if (category == 3) {
            return R.drawable.ic_group_tools;
        }
        if (category == 4) {
            return R.drawable.ic_group_image;
        }
        if (category == 5) {
            return R.drawable.ic_group_text;
        }
        if (category == 6) {
            return R.drawable.ic_group_sentence;
        }
        if (category == 7) {
            return R.drawable.ic_group_todo;
        }
        if (category == 8) {
            return R.drawable.ic_group_weather;
        }
        if (category == 9) {
            return R.drawable.ic_group_news;
        }
        if (category == 10) {
            return R.drawable.ic_group_countdown;
        }
        if (category == 11) {
            return R.drawable.ic_group_usage;
        }
        if (category == 12) {
            return R.drawable.ic_group_chat;
        }
        if (category == 13) {
            return R.drawable.ic_group_clock;
        }
        if (category == 14) {
            return R.drawable.ic_group_express;
        }
        if (category == 15) {
            return R.drawable.ic_group_counter;
        }
        if (category == 16) {
            return R.drawable.ic_group_other;
        }
        throw null;
    }

    /**
     * Patterns use date-format letters. parseShowFormat compares strings against these exact
     * texts, so editing one changes which inputs it recognises.
     */
    public static String showFormatPattern(int showFormat) {
        if (showFormat == 1) {
            return "HH:mm";
        }
        if (showFormat == 2) {
            return "HH:mm:ss";
        }
        throw null;
    }

    /**
     * Directions 1 and 2 both give the left layout; 3, 4 and 5 give the right, top and bottom
     * layouts.
     */
    public static int bubbleClockLayoutId(int direction) {
        if (direction == 1) {
            return R.layout.widget_bubble_clock_left;
        }
        if (direction == 2) {
            return R.layout.widget_bubble_clock_left;
        }
        if (direction == 3) {
            return R.layout.widget_bubble_clock_right;
        }
        if (direction == 4) {
            return R.layout.widget_bubble_clock_top;
        }
        if (direction == 5) {
            return R.layout.widget_bubble_clock_bottom;
        }
        throw null;
    }

    /**
     * Follows the same 1..5 direction scheme as bubbleClockLayoutId, with 1 and 2 both giving the
     * left layout.
     */
    public static int textLayoutId(int direction) {
        if (direction == 1) {
            return R.layout.widget_text_left;
        }
        if (direction == 2) {
            return R.layout.widget_text_left;
        }
        if (direction == 3) {
            return R.layout.widget_text_right;
        }
        if (direction == 4) {
            return R.layout.widget_text_top;
        }
        if (direction == 5) {
            return R.layout.widget_text_bottom;
        }
        throw null;
    }

    /**
     * Only three title modes exist; 0 or 4 and above throw NullPointerException.
     */
    public static int widgetTitleId(int titleMode) {
        if (titleMode == 1) {
            return R.id.ww_title_card_v1;
        }
        if (titleMode == 2) {
            return R.id.ww_title_card_v2;
        }
        if (titleMode == 3) {
            return R.id.ww_title_card_v3;
        }
        throw null;
    }

    /**
     * Same direction scheme: 1 and 2 give the left layout, and 5 gives the bottom one.
     */
    public static int chipCountLayoutId(int direction) {
        if (direction == 1) {
            return R.layout.widget_chip_count_left;
        }
        if (direction == 2) {
            return R.layout.widget_chip_count_left;
        }
        if (direction == 3) {
            return R.layout.widget_chip_count_right;
        }
        if (direction == 4) {
            return R.layout.widget_chip_count_top;
        }
        if (direction == 5) {
            return R.layout.widget_chip_count_bottom;
        }
        throw null;
    }

    /**
     * Direction 3 gives the right layout; any value outside 1..5 throws NullPointerException.
     */
    public static int chipLayoutId(int direction) {
        if (direction == 1) {
            return R.layout.widget_chip_left;
        }
        if (direction == 2) {
            return R.layout.widget_chip_left;
        }
        if (direction == 3) {
            return R.layout.widget_chip_right;
        }
        if (direction == 4) {
            return R.layout.widget_chip_top;
        }
        if (direction == 5) {
            return R.layout.widget_chip_bottom;
        }
        throw null;
    }

    /**
     * 1 and 2 share the left layout; 4 gives the top layout.
     */
    public static int clipClockLayoutId(int direction) {
        if (direction == 1) {
            return R.layout.widget_clip_clock_left;
        }
        if (direction == 2) {
            return R.layout.widget_clip_clock_left;
        }
        if (direction == 3) {
            return R.layout.widget_clip_clock_right;
        }
        if (direction == 4) {
            return R.layout.widget_clip_clock_top;
        }
        if (direction == 5) {
            return R.layout.widget_clip_clock_bottom;
        }
        throw null;
    }

    /**
     * Modes 1 to 3 return the same value, and 4 to 16 each return a distinct one. Anything outside
     * 1..16 throws NullPointerException.
     */
    public static int widgetColorResId(int colorMode) {
        if (colorMode == 1) {
            return 2131100093;
        }
        if (colorMode == 2) {
            return 2131100093;
        }
        if (colorMode == 3) {
            return 2131100093;
        }
        if (colorMode == 4) {
            return 2131099700;
        }
        if (colorMode == 5) {
            return 2131099714;
        }
        if (colorMode == 6) {
            return 2131099855;
        }
        if (colorMode == 7) {
            return 2131100058;
        }
        if (colorMode == 8) {
            return 2131099837;
        }
        if (colorMode == 9) {
            return 2131099764;
        }
        if (colorMode == 10) {
            return 2131099730;
        }
        if (colorMode == 11) {
            return 2131099680;
        }
        if (colorMode == 12) {
            return 2131099865;
        }
        if (colorMode == 13) {
            return 2131100096;
        }
        if (colorMode == 14) {
            return 2131100046;
        }
        if (colorMode == 15) {
            return 2131100062;
        }
        if (colorMode == 16) {
            return 2131100023;
        }
        throw null;
    }

    /**
     * Same 1..5 scheme as the other chip layouts; 1 and 2 both give the left layout.
     */
    public static int chipExpressLayoutId(int direction) {
        if (direction == 1) {
            return R.layout.widget_chip_express_left;
        }
        if (direction == 2) {
            return R.layout.widget_chip_express_left;
        }
        if (direction == 3) {
            return R.layout.widget_chip_express_right;
        }
        if (direction == 4) {
            return R.layout.widget_chip_express_top;
        }
        if (direction == 5) {
            return R.layout.widget_chip_express_bottom;
        }
        throw null;
    }

    // Converts a 1-based value into its 0-based ordinal.
    public static int predecrement(int i) {
        // Zero has no 0-based ordinal, so it throws NullPointerException instead of returning -1.
        // Negative inputs are not checked and come back one lower.
        if (i == 0) {
            throw null;
        }
        return i - 1;
    }

    // Returns the values 1, 2, ..., count.
    public static int[] createIndexArray(int count) {
        // A count of 0 yields an empty array, and a negative count throws
        // NegativeArraySizeException.
        int[] values = new int[count];
        for (int i = 0; i < count; i++) {
            values[i] = i + 1;
        }
        return values;
    }

    /**
     * Synchronized on the class, so two first callers cannot each build and assign an array. Later
     * calls return the same instance, which the *Values methods clone before handing out.
     */
    public static synchronized int[] getWidgetGroupCache() {
        if (widgetGroupCache == null) {
            widgetGroupCache = createIndexArray(16);
        }
        return widgetGroupCache;
    }

    /**
     * Five entries, the range handled by bubbleClockDirectionKey and bubbleClockLayoutId.
     */
    public static synchronized int[] getBubbleClockDirectionCache() {
        if (bubbleClockDirectionCache == null) {
            bubbleClockDirectionCache = createIndexArray(5);
        }
        return bubbleClockDirectionCache;
    }

    /**
     * Five entries, the range handled by chipCountDirectionKey and chipCountLayoutId.
     */
    public static synchronized int[] getChipCountDirectionCache() {
        if (chipCountDirectionCache == null) {
            chipCountDirectionCache = createIndexArray(5);
        }
        return chipCountDirectionCache;
    }

    /**
     * Five entries, the range handled by chipExpressLayoutId.
     */
    public static synchronized int[] getChipExpressDirectionCache() {
        if (chipExpressDirectionCache == null) {
            chipExpressDirectionCache = createIndexArray(5);
        }
        return chipExpressDirectionCache;
    }

    /**
     * Five entries; parseChipTextDirection's loop bound of 5 depends on this length.
     */
    public static synchronized int[] getChipTextDirectionCache() {
        if (chipTextDirectionCache == null) {
            chipTextDirectionCache = createIndexArray(5);
        }
        return chipTextDirectionCache;
    }

    /**
     * Five entries, the range handled by clipClockDirectionKey and clipClockLayoutId.
     */
    public static synchronized int[] getClipClockDirectionCache() {
        if (clipClockDirectionCache == null) {
            clipClockDirectionCache = createIndexArray(5);
        }
        return clipClockDirectionCache;
    }

    /**
     * Three entries; parseGravity's loop bound of 3 depends on this length.
     */
    public static synchronized int[] getGravityCache() {
        if (gravityCache == null) {
            gravityCache = createIndexArray(3);
        }
        return gravityCache;
    }

    /**
     * Four entries; parseUpdateRate's loop bound of 4 depends on this length.
     */
    public static synchronized int[] getUpdateRateCache() {
        if (updateRateCache == null) {
            updateRateCache = createIndexArray(4);
        }
        return updateRateCache;
    }

    /**
     * Five entries; showProgressStyle's loop bound of 5 depends on this length.
     */
    public static synchronized int[] getProgressStyleCache() {
        if (progressStyleCache == null) {
            progressStyleCache = createIndexArray(5);
        }
        return progressStyleCache;
    }

    /**
     * Five entries, the range of textDirectionKey and textLayoutId.
     */
    public static synchronized int[] getTextDirectionCache() {
        if (textDirectionCache == null) {
            textDirectionCache = createIndexArray(5);
        }
        return textDirectionCache;
    }

    /**
     * Two entries; parseShowFormat's loop bound of 2 depends on this length.
     */
    public static synchronized int[] getShowFormatCache() {
        if (showFormatCache == null) {
            showFormatCache = createIndexArray(2);
        }
        return showFormatCache;
    }
}
