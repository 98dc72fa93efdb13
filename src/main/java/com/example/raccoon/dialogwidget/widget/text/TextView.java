/*
 * Builds a home-screen widget that shows the stored chat text in a styled bubble, with an image
 * button beside it. The constructor picks a layout from the stored text direction. bindFooter
 * gives the button an intent carrying a package name and gives the card an empty intent.
 * bindClickView reads those intents back: the button opens that app, and every other view opens
 * the chat edit dialog. bindStyle copies the stored style and the chat text onto the views.
 */
package com.example.raccoon.dialogwidget.widget.text;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.TypedValue;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.activity.DrawboardActivity;
import com.example.raccoon.dialogwidget.app.db.AppWidget;
import com.example.raccoon.dialogwidget.app.db.WidgetFeature;
import com.example.raccoon.dialogwidget.app.db.WidgetStyle;
import com.example.raccoon.dialogwidget.app.widgetbase.DialogActivity;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

import unnamed.AbstractWidgetBuilder;
import unnamed.ChatEditPage;
import unnamed.WidgetKind;
import unnamed.WidgetOptions;

public class TextView extends AbstractWidgetBuilder {
    public TextView(Context context, AppWidget widget) {
        // The layout id has to be computed inside the super() call, so the lookup is a static
        // helper that uses only its argument.
        super(context, WidgetOptions.textLayoutId(findDirectionKey(widget)), widget);
    }

    // Maps the stored direction value to its key, falling back to the first direction.
    private static int findDirectionKey(AppWidget widget) {
        // Appending "" turns the stored direction into text, so it can be compared with each
        // direction key as a string. For example, a stored 2 becomes "2".
        String direction = widget.getWidgetStyle().getDirection() + "";
        for (int dir : WidgetOptions.textDirectionValues()) {
            if (WidgetOptions.textDirectionKey(dir).equals(direction)) {
                return dir;
            }
        }
        return 1;
    }

    @Override
    public void bindClickView(int viewId, Intent clickIntent) {
        // The click target ids come from the intents set in bindFooter.
        switch (viewId) {
            case R.id.text_btn:
                String pkgName = clickIntent.getStringExtra("pkg");
                // TextUtils.isEmpty treats null and "" alike, so a button with no app configured
                // shows a hint toast instead.
                if (TextUtils.isEmpty(pkgName)) {
                    FrameWorkWidget.showToast("未指定跳转APP，可双击进入编辑界面设置");
                } else {
                    DrawboardActivity.openPackage(pkgName);
                }
                break;
            // Any other id, including card_layout with its empty intent, opens ChatEditPage for
            // this widget.
            default:
                DialogActivity.startWidgetDialog(ChatEditPage.class, widget);
                break;
        }
    }

    @Override
    public void bindFooter() {
        WidgetFeature widgetFeature = widget.getWidgetFeature();
        // The "pkg" extra set here is the value bindClickView reads when the button is tapped.
        setViewClickIntent(R.id.text_btn, new Intent().putExtra("pkg", widgetFeature.getAppPkgName()));
        setViewClickIntent(R.id.card_layout, new Intent());
    }

    @Override
    public void bindItemView(int itemId, Intent clickIntent) {
        openDesigner(widget);
    }

    @Override
    public void bindTitle() {

    }

    @Override
    public void bindContent() {

    }

    @Override
    public void bindStyle() {
        WidgetStyle widgetStyle = widget.getWidgetStyle();
        WidgetFeature widgetFeature = widget.getWidgetFeature();

        setBubbleStyle(widgetStyle.getBubbleColor(), widgetStyle.getRoundRadius());
        setBubbleColor(widgetStyle.getBubbleColor());

        setTextColor(R.id.text_content, widgetStyle.getFontColor());
        // The font size is applied in scaled pixels, so it follows the user's system text scale.
        setTextViewTextSize(R.id.text_content, TypedValue.COMPLEX_UNIT_SP, widgetStyle.getFontSize());
        setShapeGravity(R.id.card_layout, widgetStyle.getGravity());
        // The text shown is the feature's chat content, drawn in the style's font type.
        setTextWithFont(R.id.text_content, widgetFeature.getChatContent(), widgetStyle.getFontType());
        setImage(R.id.text_btn, widgetStyle.getImgPath());
        setImagePadding(R.id.text_btn, widgetStyle.getImgPadding());
    }

    @Override
    public void fillLunar(Intent intent) {

    }

    @Override
    public void fillDate(Intent intent) {

    }

    /**
     * Any event simply redraws the whole widget from the stored data.
     */
    @Override
    public void fillEvent(Intent intent, WidgetKind kind) {
        FrameWorkWidget.updateWidget(widget);
    }
}
