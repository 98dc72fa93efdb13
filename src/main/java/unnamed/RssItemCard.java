/*
 * Renders one RSS item as a widget list card and reacts to its clicks. bindContent fills in the
 * title, the feed title and the publish time, applies the style's colors, and stores the item link
 * in the card's click intent. onItemClick reads that link back and opens it either through
 * DrawboardActivity or in a new RssWebActivity, depending on the saved cache flag. onUpdateClick
 * asks RSSDataService to refresh this widget, and onEditClick opens WidgetDesignActivity on it.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.View;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.App;
import com.example.raccoon.dialogwidget.app.activity.DrawboardActivity;
import com.example.raccoon.dialogwidget.app.activity.WidgetDesignActivity;
import com.example.raccoon.dialogwidget.app.db.AppWidget;
import com.example.raccoon.dialogwidget.app.db.RSSItem;
import com.example.raccoon.dialogwidget.app.db.WidgetFeature;
import com.example.raccoon.dialogwidget.app.db.WidgetStyle;
import com.example.raccoon.dialogwidget.app.service.DataSourceService;
import com.example.raccoon.dialogwidget.widget.rss.activity.RssWebActivity;
import com.example.raccoon.dialogwidget.widget.rss.datasource.RSSDataService;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

import org.litepal.LitePal;

public class RssItemCard extends WidgetListItem<RSSItem> {

    public RssItemCard(Context context, AppWidget widget) {
        super(context, widget, R.layout.dialogwidget_dialogfactory_card_rss);
    }

    public void bindContent() {
        WidgetFeature widgetFeature = widget.getWidgetFeature();
        WidgetStyle widgetStyle = widget.getWidgetStyle();
        setTextViewText(R.id.title,item.getTitle());
        setTextViewText(R.id.rss_title,item.getRssTitle());
        // The flags show both the date and the time of pubDateTime, formatted for the device
        // locale.
        setTextViewText(R.id.rss_data,DateUtils.formatDateTime(context,item.getPubDateTime(),DateUtils.FORMAT_SHOW_DATE|DateUtils.FORMAT_SHOW_TIME));
        setTextColor(R.id.title,widgetStyle.getFontColor());
        setTextColor(R.id.rss_title,widgetStyle.getFontColor());
        setTextColor(R.id.rss_data,widgetStyle.getFontColor());
        setBubbleStyle(widgetStyle.getBubbleColor(),widgetStyle.getRoundRadius());
        Intent clickIntent = new Intent();
        // onItemClick reads the link back under this same key, so the two keys must stay
        // identical.
        clickIntent.putExtra("URL_INTENT_KEY",item.getLink());
        // The intent is attached to all_bg, the card's background, so a tap anywhere on the card
        // delivers the link.
        setClickIntent(R.id.all_bg,clickIntent);
        Bitmap previewBitmap = BitmapCache.get(CropConstants.CACHE_DIR, item.getPreviewImg());
        // The preview shows only when a cached bitmap exists and rssLoadImg is 0. Any other flag
        // value hides the preview even if the image is cached.
        if(previewBitmap !=null && widgetFeature.getRssLoadImg() == 0){
            // The bitmap is scaled to a 64dp square, and its corners are then rounded with a 4dp
            // radius.
            Bitmap scale = ColorUtils.scaleBitmap(previewBitmap, ColorUtils.dpToPx(App.context, 64f), ColorUtils.dpToPx(App.context, 64f));
           setImageViewBitmap(R.id.preview_img,ColorUtils.roundBitmap(scale,ColorUtils.dpToPx(App.context, 4f)));
            setViewVisibility(R.id.preview_img,View.VISIBLE);
        } else {
            // GONE, rather than INVISIBLE, lets the layout reclaim the image's space when there is
            // no preview.
            setViewVisibility(R.id.preview_img,View.GONE);
        }
    }

    public void onUpdateClick(int viewId, Intent intent) {
        FrameWorkWidget.showToast("正在更新数据...");
        // The service is started with this widget and the click-update action, so only this
        // widget's feed is refreshed.
        DataSourceService.startService(
                RSSDataService.class,
                widget,
                "AW_PROVIDER_CLICK_UPDATE"
        );
    }

    @Override
    public void onItemClick(int viewItem, Intent clickIntent) {
        if(clickIntent != null){
            String url = clickIntent.getStringExtra("URL_INTENT_KEY");
            if(!TextUtils.isEmpty(url)){
                // The feature is reloaded from LitePal by id instead of taken from the in-memory
                // widget, so a setting changed after binding is still honored.
                WidgetFeature widgetFeature = LitePal.find(WidgetFeature.class, widget.getWidgetFeature().getId());
                // A flag of 0 opens the link through DrawboardActivity.openUrl. Any other value
                // opens it in the app's own RssWebActivity.
                if(widgetFeature.getRssLoadCache() == 0){
                    DrawboardActivity.openUrl(url);
                }else {
                    // Any tracked RssWebActivity is finished first, so only one web page stays
                    // open and it shows the new link.
                    ActivityTracker.finishActivity(RssWebActivity.class.getName());
                    Intent webIntent = new Intent(App.context, RssWebActivity.class);
                    // NEW_TASK is required because the start comes from the application context,
                    // not from an Activity.
                    webIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    webIntent.putExtra("URL_INTENT_KEY", url);
                    webIntent.putExtra("AW_PROVIDER_WIDGET_DATA", widget);
                    App.context.startActivity(webIntent);
                }
            } else{
                // A null intent and an empty link each get their own toast instead of opening
                // anything.
                FrameWorkWidget.showToast("不存在链接");
            }
        } else {
            FrameWorkWidget.showToast("数据传递失败");
        }
    }

    public void onEditClick(int viewId, Intent intent) {
        // Nothing happens on a null intent. Any exception while launching the designer is printed
        // and swallowed.
        if(intent != null){
            try {
                ActivityTracker.finishActivity(WidgetDesignActivity.class.getName());
                Intent designIntent = new Intent().setClassName(context, WidgetDesignActivity.class.getName());
                designIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                designIntent.putExtra("AW_PROVIDER_WIDGET_DATA", widget);
                context.startActivity(designIntent);
            } catch (Exception e){
                e.printStackTrace();
            }
        }
    }
}
