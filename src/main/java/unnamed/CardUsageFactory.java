/*
 * Feeds the usage list widget. loadItems builds the rows into a fresh list, and countItems and
 * buildItemView read that list to make one AppUsageWidget row per entry. Icons for every package
 * are fetched in one batch before any row is made.
 */
package unnamed;

import android.content.Intent;
import android.widget.RemoteViews;

import com.example.raccoon.dialogwidget.app.App;
import com.example.raccoon.dialogwidget.app.bean.AppUsageInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The usage list's rows: today's foreground time of each app used, most used first. Without usage
 * access there is one row without data, whose button asks for it.
 */
public class CardUsageFactory extends BaseRemoteViewsFactory {
    public List<AppUsageInfo> items = new ArrayList<>();

    public CardUsageFactory(Intent intent) {
        super(intent);
    }

    @Override
    public void loadItems() {
        List<AppUsageInfo> list = new ArrayList<>();
        if (!ColorUtils.hasUsageAccess()) {
            // Placeholder row with a null icon and package name, and -1 where a usage time would
            // go.
            list.add(new AppUsageInfo(null, "未获得【使用情况访问权限】", null, -1));
        } else {
            List<UsageStatsHelper.Summary> summaries = UsageStatsHelper.queryAllUsage(App.context, ColorUtils.periodStartMillis());
            ArrayList<String> packageNames = new ArrayList<>();
            for (UsageStatsHelper.Summary summary : summaries) {
                packageNames.add(summary.packageName);
            }
            Map<String, IconHolder> icons = new AppIconLoader(App.context).loadIconsFor(packageNames);
            for (UsageStatsHelper.Summary summary : summaries) {
                IconHolder icon = icons.get(summary.packageName);
                // A package with no loaded icon gets a null bitmap rather than failing the whole
                // list.
                list.add(new AppUsageInfo(icon == null ? null : ColorUtils.toBitmap(icon.getIcon()),
                        summary.appName, summary.packageName, summary.totalTime));
            }
        }
        // Replaced whole rather than cleared and refilled, so a reader sees either the old list or
        // the new one, never a half-built one.
        items = list;
    }

    @Override
    public int countItems() {
        return items.size();
    }

    @Override
    public RemoteViews buildItemView(int position) {
        AppUsageWidget row = new AppUsageWidget(App.context, appWidget);
        row.item = items.get(position);
        row.bindContent();
        return row;
    }
}
