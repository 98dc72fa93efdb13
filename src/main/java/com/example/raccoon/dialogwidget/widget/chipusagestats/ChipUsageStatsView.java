/*
 * Renders a chip-style widget that shows how long one app, or all apps together, has been used
 * since ColorUtils.periodStartMillis. refreshUsageStats builds the text, stores it in the
 * feature's chat content, saves the feature and requests a widget update. bindStyle only reads
 * that stored text, so the chip shows current numbers only after a refresh. A refresh runs on each
 * lunar, date and event fill callback, and when chip_do is tapped while usage access is granted.
 * bindFooter puts the package name on the icon's click intent, and bindClickView reads it back to
 * open that app.
 */
package com.example.raccoon.dialogwidget.widget.chipusagestats;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.TypedValue;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.App;
import com.example.raccoon.dialogwidget.app.activity.DrawboardActivity;
import com.example.raccoon.dialogwidget.app.db.AppWidget;
import com.example.raccoon.dialogwidget.app.db.WidgetFeature;
import com.example.raccoon.dialogwidget.app.db.WidgetStyle;
import com.example.raccoon.dialogwidget.app.service.widget.KeepService;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.AbstractWidgetBuilder;
import unnamed.AppIconLoader;
import unnamed.IconPackUtils.IconPackInfo;
import unnamed.ColorUtils;
import unnamed.UsageStatsHelper;
import unnamed.UsageStatsHelper.Summary;
import unnamed.WidgetKind;
import unnamed.WidgetOptions;

public class ChipUsageStatsView extends AbstractWidgetBuilder {

    /**
     * Each early return still passes through the finally block, so the permission or no-app
     * message is saved and shown like a normal result.
     */
    public final void refreshUsageStats() {
        WidgetFeature feature = widget.getWidgetFeature();
        try {
            if (!ColorUtils.hasUsageAccess()) {
                feature.setChatContent("未获得【使用情况访问权限】");
                return;
            }
            if (TextUtils.isEmpty(feature.getPackageName())) {
                feature.setChatContent("(未选择应用)");
                return;
            }
            Summary summary = null;
            // pseudo package name standing for the total usage of all apps
            if ("com.example.raccoon.dialogwidget.all_usage".equals(feature.getPackageName())) {
                long time = 0;
                // For the all-apps entry, usage since periodStartMillis is summed across every
                // summary. For example, 1000, 2000 and 500 give 3500. An empty list gives 0 but
                // still a non-null summary.
                List<UsageStatsHelper.Summary> summaries = UsageStatsHelper.queryAllUsage(context, ColorUtils.periodStartMillis());
                for (Summary stat : summaries) {
                    time += stat.totalTime;
                }
                // The pseudo entry has no package or label, so the combined total is wrapped in a
                // summary with empty strings.
                summary = new Summary(time, "", "");
            } else {
                // Only the selected package is queried, from the period start until now. Only the
                // first summary is used, and an empty result leaves summary null, which leads to
                // the no-data branch.
                ArrayList<String> packageNames = new ArrayList<>(1);
                packageNames.add(feature.getPackageName());
                List<Summary> summaries = UsageStatsHelper.queryUsageByPackage(App.context,
                        ColorUtils.periodStartMillis(),
                        System.currentTimeMillis(),
                        packageNames
                );
                if (!summaries.isEmpty()) summary = summaries.get(0);
            }
            if (summary != null) {
                try {
                    // The formatted duration is the only argument, so the user's format needs
                    // exactly one %s-style slot. Other formats fall into the catch block and store
                    // the fixed error text.
                    feature.setChatContent(String.format(feature.getAppUsageFormat(), ColorUtils.formatDuration(summary.totalTime)));
                } catch (Exception e) {
                    feature.setChatContent("表达式填写错误");
                }
            } else {
                // The same format with no data; a formatting error stores the same fixed message.
                try {
                    feature.setChatContent(String.format(feature.getAppUsageFormat(), "(无数据)"));
                } catch (Exception e) {
                    feature.setChatContent("表达式填写错误");
                }
            }
        } finally {
            // Whatever chat content was set last is saved and the widget is redrawn. This happens
            // even when the usage query throws, although that exception still propagates to the
            // caller.
            feature.update(feature.getId());
            FrameWorkWidget.updateWidget(widget);
        }
    }


    public ChipUsageStatsView(Context context, AppWidget widget) {
        super(
                context, WidgetOptions.chipLayoutId(
                        WidgetOptions.parseChipTextDirection(widget.getWidgetStyle().getDirection() +
                        "")
                )
                , widget);
        // Each new view built for this widget calls keepAlive.
        KeepService.keepAlive();

    }

    @Override
    public void bindClickView(int viewId, Intent fillInIntent) {
        switch (viewId) {
            case R.id.chip_icon:
                // This extra is the package name that bindFooter stored in the chip_icon intent.
                String packageName = fillInIntent.getStringExtra("packageName");
                DrawboardActivity.openPackage(packageName);
                break;
            case R.id.chip_do:
                // A refresh happens only with usage access granted. Otherwise the access request
                // is started and a toast explains why, and the stored text is left unchanged.
                if (ColorUtils.hasUsageAccess()) {
                    refreshUsageStats();
                    FrameWorkWidget.showToast("数据已刷新");
                } else {
                    ColorUtils.requestUsageAccess(App.context);
                    FrameWorkWidget.showToast("请允许会话微件获取【使用情况访问权限】");
                }
                break;
        }

    }

    @Override
    public void bindTitle() {

    }

    @Override
    public void bindItemView(int listViewId, Intent fillInIntent) {
        openDesigner(widget);
    }

    @Override
    public void bindContent() {

    }

    @Override
    public void bindStyle() {
        WidgetStyle style = widget.getWidgetStyle();
        WidgetFeature feature = widget.getWidgetFeature();
        setBubbleColor(style.getBubbleColor());
        setTextColor(R.id.chip_content, style.getFontColor());
        setTextViewTextSize(R.id.chip_content, TypedValue.COMPLEX_UNIT_SP, style.getFontSize());
        setShapeGravity(R.id.chip_do, style.getGravity());
        // The all-apps pseudo package has no real icon, so a fixed drawable is used.
        if ("com.example.raccoon.dialogwidget.all_usage".equals(feature.getPackageName())) {
            setImageViewResource(R.id.chip_icon, R.drawable.ic_applications_white_18dp);
        } else {
            try {
                // The icon comes from the icon pack named in the style when the loader knows that
                // pack, and from the app's own icon otherwise. Any exception while looking up or
                // converting the icon falls back to the default mipmap.
                AppIconLoader loader = new AppIconLoader(App.context);
                String iconPkgName = style.getIconPkgName();
                ArrayList<String> packageNames = new ArrayList<>(Arrays.asList(feature.getPackageName()));
                IconPackInfo iconPack = loader.getIconPacks().get(iconPkgName);
                setViewImage(
                        R.id.chip_icon,
                        ColorUtils.toBitmap(
                                (iconPack != null ?
                                        loader.loadIcons(iconPack, packageNames)
                                        : loader.loadIconsFor(packageNames))
                                        .get(feature.getPackageName())
                                        .getIcon()
                        ),
                        R.mipmap.app_icon_default
                );
            } catch (Exception e) {
                setImageViewResource(
                        R.id.chip_icon,
                        R.mipmap.app_icon_default
                );
            }
        }
        // The text is not recomputed here; it is whatever the last refreshUsageStats stored.
        setTextWithFont(R.id.chip_content, feature.getChatContent(), style.getFontType());
    }

    @Override
    public void bindFooter() {
        WidgetFeature feature = widget.getWidgetFeature();
        Intent intent = new Intent();
        // bindClickView reads this extra when chip_icon is tapped.
        intent.putExtra("packageName", feature.getPackageName());
        setViewClickIntent(R.id.chip_icon, intent);
        setViewClickIntent(R.id.chip_do, new Intent());
        setViewClickIntent(R.id.chip_return, new Intent());
        setViewClickIntent(R.id.chip_return, new Intent());
    }

    @Override
    public void fillLunar(Intent fillInIntent) {
        // All three fill callbacks recompute the usage, so any of these updates refreshes the
        // numbers.
        refreshUsageStats();
    }


    @Override
    public void fillDate(Intent fillInIntent) {
        refreshUsageStats();
    }

    @Override
    public void fillEvent(Intent fillInIntent, WidgetKind widgetKind) {
        refreshUsageStats();
    }
}
