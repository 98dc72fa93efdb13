/*
 * Renders a sentence-and-author widget. Each line is placed in one of three gravity-specific view
 * variants chosen by the style. The stored sentence and author fall back to a hint and a default
 * name when they are empty. A tap on the sentence copies the sentence and the author, carried from
 * bindFooter to bindClickView in an intent extra. A tap elsewhere on the bubble redraws the widget
 * and, no more than once every five seconds, starts OneDataService for new data. fillDate forces a
 * data update, and fillEvent starts one with the "auto" action.
 */
package com.example.raccoon.dialogwidget.widget.one;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.IdRes;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.db.AppWidget;
import com.example.raccoon.dialogwidget.app.db.WidgetFeature;
import com.example.raccoon.dialogwidget.app.db.WidgetStyle;
import com.example.raccoon.dialogwidget.app.service.DataSourceService;
import com.example.raccoon.dialogwidget.widget.one.datasource.OneDataService;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

import java.util.Locale;

import unnamed.AbstractWidgetBuilder;
import unnamed.ColorUtils;
import unnamed.WidgetOptions;
import unnamed.StringUtil;
import unnamed.WidgetKind;

public class OneView extends AbstractWidgetBuilder {

    public OneView(Context context, AppWidget widget) {
        super(context, R.layout.layout_one_body, widget);
    }

    @Override
    public void bindStyle() {
        WidgetStyle style = widget.getWidgetStyle();
        WidgetFeature feature = widget.getWidgetFeature();
        setBackgroundImage(style.getImgBgPath(), style.getRoundRadius());
        // The gravity ints are turned into strings and parsed back. The sentence view comes from
        // the gravityViewId map and the author view from the widgetTitleId map.
        @IdRes int textId = WidgetOptions.gravityViewId(WidgetOptions.parseGravity(style.getTextGravity() + ""));
        @IdRes int authorId = WidgetOptions.widgetTitleId(WidgetOptions.parseGravity(style.getAuthorGravity() + ""));
        // The loop reads the first three entries of this array and hides both variants for each.
        int[] gravity = WidgetOptions.gravityValues();
        // Hide every gravity variant, then show only the selected ones
        for (int i = 0; i < 3; i++) {
            int checkId = gravity[i];
            setViewVisibility(WidgetOptions.gravityViewId(checkId), View.GONE);
            setViewVisibility(WidgetOptions.widgetTitleId(checkId), View.GONE);
        }
        // This runs after the hiding loop, so only the chosen variants end up visible. Reversing
        // the order would leave both lines hidden.
        setViewVisibility(textId, View.VISIBLE);
        setViewVisibility(authorId, View.VISIBLE);
        String hitokoto = textOrDefault(feature.getChatContent(),  "单击文字以外的区域即可刷新数据");
        String author = textOrDefault(feature.getHitokotoAnother(), "干脆面");
        // Newlines are removed so the sentence shows as one run of text.
        setTextWithFont(textId, hitokoto.replaceAll("\n",""), style.getFontType());
        // The author is shown with a leading dash, for example "—— 干脆面" when none is stored.
        setTextWithFont(authorId, String.format(Locale.getDefault(), "—— %s", author), style.getFontType());
        String textColor = textOrDefault(style.getFontColor(), "#607d8b");
        setTextColor(textId, textColor);
        setTextColor(authorId, textColor);
        setTextViewTextSize(textId, TypedValue.COMPLEX_UNIT_SP, style.getFontSize());
        setTextViewTextSize(authorId, TypedValue.COMPLEX_UNIT_SP, style.getFontSize());
        setBubbleStyle(style.getBubbleColor(), style.getRoundRadius());
        if (style.getShape() != 0) {
            setShapeGravity(R.id.layout_bubble, style.getShapeGravity());
        } else setViewPadding(R.id.layout_bubble, 0, 0, 0, 0);
    }

    @Override
    public void bindTitle() {
    }

    @Override
    public void bindContent() {
    }

    @Override
    public void bindFooter() {
        WidgetStyle style = widget.getWidgetStyle();
        WidgetFeature feature = widget.getWidgetFeature();
        String author = textOrDefault(feature.getHitokotoAnother(), "干脆面");
        // This id is worked out the same way as in bindStyle and bindClickView. That way the copy
        // intent sits on the visible sentence view, and the click matches it.
        @IdRes int textId = WidgetOptions.gravityViewId(WidgetOptions.parseGravity(style.getTextGravity() + ""));
        // The copied text is the sentence as shown (the hint when there is none yet), then the
        // author on the next line.
        String clipboard = String.format("%s\n%s", textOrDefault(feature.getChatContent(), "单击文字以外的区域即可刷新数据"), author);
        // Only the sentence view carries the clipboard extra. The bubble gets a plain intent, so
        // bindClickView tells the two apart by view id.
        setViewClickIntent(textId, new Intent().putExtra(ClipboardKey, clipboard));
        setViewClickIntent(R.id.layout_bubble, new Intent());
    }

    /**
     * This key joins the extra written in bindFooter to the extra read in bindClickView.
     */
    private static final String ClipboardKey = "clipboard_content";

    @Override
    public void bindClickView(int viewId, Intent data) {
        int checkId = WidgetOptions.gravityViewId(WidgetOptions.parseGravity(widget.getWidgetStyle().getTextGravity() + ""));
        if (viewId == checkId) {
            String clipboard = data.getStringExtra(ClipboardKey);
            // An empty or missing extra copies nothing and shows no toast.
            if (!TextUtils.isEmpty(clipboard)) {
                ColorUtils.copyToClipboard(clipboard);
                FrameWorkWidget.showToast("已复制句子集内容");
            }
        } else fillLunar(data);
    }

    @Override
    public void bindItemView(int viewId, Intent data) {
        openDesigner(widget);
    }

    @Override
    public void fillDate(Intent data) {
        DataSourceService.startService(OneDataService.class, widget, "AW_PROVIDER_FORCE_UPDATE");
    }

    @Override
    public void fillLunar(Intent data) {
        // This is the time in milliseconds since the widget's last data update.
        long elapsed = StringUtil.currentTime() - widget.getUpdateTime();
        // The redraw happens whether or not the refresh is throttled.
        FrameWorkWidget.updateWidget(widget);
        // Throttle click refreshes to one per five seconds
        if (elapsed >= 5000) {
            DataSourceService.startService(OneDataService.class, widget, "AW_PROVIDER_CLICK_UPDATE");
        } else {
            // Integer division rounds down. For example, 1200 ms elapsed gives 3800 / 1000 = 3
            // seconds, and 4500 ms elapsed gives 0.
            long second = (5000 - elapsed) / 1000;
            FrameWorkWidget.showToast(String.format(Locale.getDefault(), "数据已经刷新,请等待%d秒", second));
        }
    }

    @Override
    public void fillEvent(Intent data, WidgetKind widgetType) {
        FrameWorkWidget.updateWidget(widget);
        // The "auto" action marks this as an event-driven update, unlike the click update and the
        // forced update.
        DataSourceService.startService(OneDataService.class, widget, "auto");
    }
}
