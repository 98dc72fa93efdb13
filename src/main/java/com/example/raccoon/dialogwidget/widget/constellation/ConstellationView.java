/*
 * Builds a constellation widget whose footer holds the chosen sign's name and a list bound to
 * ConstellationService. bindTitle tells the AppWidgetManager that the list's data changed, so the
 * list reloads its rows. Clicks on the footer request a refresh from ConstellationDataService, and
 * list item clicks open the designer. The three fill methods start that same data service with
 * force, click or auto actions.
 */
package com.example.raccoon.dialogwidget.widget.constellation;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.util.TypedValue;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.App;
import com.example.raccoon.dialogwidget.app.db.AppWidget;
import com.example.raccoon.dialogwidget.app.db.WidgetFeature;
import com.example.raccoon.dialogwidget.app.db.WidgetStyle;
import com.example.raccoon.dialogwidget.app.service.DataSourceService;
import com.example.raccoon.dialogwidget.widget.constellation.datasource.ConstellationDataService;

import unnamed.AbstractWidgetBuilder;
import unnamed.WidgetKind;

public class ConstellationView extends AbstractWidgetBuilder {

    public ConstellationView(Context context, AppWidget widget) {
        super(context, R.layout.bubble_constellation, widget);
    }

    @Override
    public void bindTitle() {
        // notifyAppWidgetViewDataChanged makes the list ask its factory for fresh rows on this
        // widget id.
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        appWidgetManager.notifyAppWidgetViewDataChanged(widget.getAppWidgetId(), R.id.lv_constellation);
    }
    @Override
    public void bindClickView(int viewId, Intent fillInIntent) {
        // Every click, whatever its viewId, requests a refresh with the click-update action.
        fillLunar(fillInIntent);
    }

    @Override
    public void bindItemView(int viewId, Intent fillInIntent) {
       openDesigner(widget);
    }
    @Override
    public void bindStyle() {
        WidgetStyle style = widget.getWidgetStyle();
        WidgetFeature feature = widget.getWidgetFeature();


        setBackgroundImage(style.getImgBgPath(),style.getRoundRadius());



        // One colour is shared by the tips icon tint and the sign text, with a grey-blue fallback.
        String fontColor = textOrDefault(style.getFontColor(), "#607d8b");
        setIconTint(R.id.iv_chat_tips, R.drawable.ic_tips_light, fontColor);
        // A placeholder appears when no constellation has been chosen.
        setTextWithDefault(R.id.tv_constellation, feature.getConstellation(), "(未选择星座)");
        setTextColor(R.id.tv_constellation, fontColor);
        setTextViewTextSize(R.id.tv_constellation, TypedValue.COMPLEX_UNIT_SP, style.getFontSize());

        setBubbleStyle(style.getBubbleColor(), style.getRoundRadius());

        // A non-zero shape applies the stored gravity; shape 0 strips all footer padding instead.
        if (style.getShape() != 0) {
            setShapeGravity(R.id.ll_footer, style.getShapeGravity());
        } else {
            setViewPadding(R.id.ll_footer, 0, 0, 0, 0);
        }

    }

    @Override
    public void bindFooter() {
        setViewClickIntent(R.id.ll_footer, new Intent());
        // List item clicks use an empty template intent.
        setItemClickTemplate(R.id.lv_constellation, new Intent());
        // Binds the list to ConstellationService, which supplies its rows through
        // ConstellationViewsFactory.
        setRemoteAdapter(R.id.lv_constellation, new Intent(App.context, ConstellationService.class));
    }

    @Override
    public void bindContent() {

    }

    @Override
    public void fillDate(Intent fillInIntent) {
        DataSourceService.startService(ConstellationDataService.class, widget, "AW_PROVIDER_FORCE_UPDATE");
    }
    @Override
    public void fillLunar(Intent fillInIntent) {
        DataSourceService.startService(ConstellationDataService.class, widget, "AW_PROVIDER_CLICK_UPDATE");
    }
    @Override
    public void fillEvent(Intent fillInIntent, WidgetKind widgetKind) {
        DataSourceService.startService(ConstellationDataService.class, widget, "auto");
    }

}
