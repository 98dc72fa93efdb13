/*
 * Both public queries go through sum, which walks UsageStatsManager.queryEvents once and pairs
 * each ACTIVITY_RESUMED with the next ACTIVITY_PAUSED of the same package. It then labels each
 * package through PackageManager. queryAllUsage takes every package up to now and sorts by time.
 * queryUsageByPackage filters during the walk and keeps the caller's order.
 */
package unnamed;

import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Foreground time per app over a period, summed from the system's usage events: from each move to
 * the foreground to the next move to the background. An app already in front when the period
 * starts counts from its start, one still in front at its end counts to its end.
 */
public class UsageStatsHelper {

    /** Every app used since start, most used first. */
    public static List<Summary> queryAllUsage(Context context, long start) {
        // The end is the current time, and passing null as the filter keeps every package.
        List<Summary> list = new ArrayList<>(sum(context, start, System.currentTimeMillis(), null).values());
        list.sort((a, b) -> Long.compare(b.totalTime, a.totalTime));
        return list;
    }

    /** The apps of the list used between start and end, in the list's order; unused ones are left out. */
    public static List<Summary> queryUsageByPackage(Context context, long start, long end, ArrayList<String> packageNames) {
        Map<String, Summary> sums = sum(context, start, end, packageNames);
        List<Summary> list = new ArrayList<>();
        // Walking packageNames rather than the map keeps the caller's order; a name with no events
        // is skipped, and a name listed twice appears twice.
        for (String packageName : packageNames) {
            if (sums.containsKey(packageName)) {
                list.add(sums.get(packageName));
            }
        }
        return list;
    }

    private static Map<String, Summary> sum(Context context, long start, long end, Collection<String> only) {
        UsageStatsManager manager = (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);
        Map<String, Long> totals = new LinkedHashMap<>();
        // When each app came to the front, while it is there
        Map<String, Long> since = new HashMap<>();
        UsageEvents events = manager.queryEvents(start, end);
        UsageEvents.Event event = new UsageEvents.Event();
        while (events.hasNextEvent()) {
            events.getNextEvent(event);
            String pkg = event.getPackageName();
            if (only != null && !only.contains(pkg)) {
                continue;
            }
            if (event.getEventType() == UsageEvents.Event.ACTIVITY_RESUMED) {
                // A second RESUMED before any PAUSED keeps the earlier timestamp, so overlapping
                // activities of one app are timed from the first.
                if (!since.containsKey(pkg)) {
                    since.put(pkg, event.getTimeStamp());
                }
                if (!totals.containsKey(pkg)) {
                    totals.put(pkg, 0L);
                }
            } else if (event.getEventType() == UsageEvents.Event.ACTIVITY_PAUSED) {
                Long from = since.remove(pkg);
                // A PAUSED with no open RESUMED counts from start only if the app has no entry in
                // totals yet, meaning it was already in front when the period began; otherwise it
                // adds 0. Example: with start 1000, a first event PAUSED at 1500 gives 500 ms.
                if (from == null && !totals.containsKey(pkg)) {
                    from = start;
                }
                long total = totals.containsKey(pkg) ? totals.get(pkg) : 0L;
                totals.put(pkg, total + (from == null ? 0 : event.getTimeStamp() - from));
            }
        }
        for (Map.Entry<String, Long> open : since.entrySet()) {
            // Apps still in front get end minus their RESUMED time: RESUMED at 2000 with end 5000
            // adds 3000, so an earlier 500 becomes 3500. totals always holds these keys because
            // RESUMED inserted them.
            totals.put(open.getKey(), totals.get(open.getKey()) + end - open.getValue());
        }
        Map<String, Summary> sums = new LinkedHashMap<>();
        PackageManager pm = context.getPackageManager();
        for (Map.Entry<String, Long> total : totals.entrySet()) {
            String label;
            try {
                label = pm.getApplicationLabel(pm.getApplicationInfo(total.getKey(), 0)).toString();
            } catch (PackageManager.NameNotFoundException e) {
                // A package that cannot be found falls back to its package name as the label.
                label = total.getKey();
            }
            sums.put(total.getKey(), new Summary(total.getValue(), total.getKey(), label));
        }
        return sums;
    }

    /** One app's foreground time (milliseconds) over the period. */
    public static class Summary {
        public long totalTime;
        public String packageName;
        public String appName;

        public Summary(long totalTime, String packageName, String appName) {
            this.totalTime = totalTime;
            this.packageName = packageName;
            this.appName = appName;
        }
    }
}
