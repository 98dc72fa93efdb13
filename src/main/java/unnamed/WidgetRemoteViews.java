/*
 * Wraps RemoteViews so widget builders can apply the stored widget's settings (colour strings,
 * file paths and dp sizes) to the shared layout parts. Pictures and the bubble are drawn here into
 * bitmaps sized from the launcher's reported widget size, so their rounded corners match the
 * widget. Collection adapters get intents unique to the widget. Every colour goes through
 * Color.parseColor, which throws on a malformed string.
 */
package unnamed;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.TypefaceSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.RemoteViews;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.db.AppWidget;

/**
 * The widget builders' base: a RemoteViews of the widget's layout that knows its context and its
 * widget, with the setters the widget views share. The layouts hold the shared parts under fixed
 * ids: widget_background (the background picture), widget_bubble (the bubble, a rounded rectangle
 * in the bubble colour) and widget_bubble_tint (the bubble's tail or a chip, tinted with it).
 * Colours are "#RRGGBB" or "#AARRGGBB" strings, sizes are in dp.
 */
public class WidgetRemoteViews extends RemoteViews {
    /**
     * Used for the package name, AppWidgetManager lookups and dp conversion.
     */
    public Context context;
    /**
     * Supplies the app widget id for size lookups and the database id passed to list services.
     */
    public AppWidget widget;
    /** Set when the builder draws an in-app preview rather than a home-screen widget. */
    public boolean isPreview;
    public Bundle extras = new Bundle();

    public WidgetRemoteViews(Context context, AppWidget widget, int layoutId) {
        // The package name tells the host which app's resources to inflate layoutId from.
        super(context.getPackageName(), layoutId);
        this.context = context;
        this.widget = widget;
    }

    /** Binds a collection view to its RemoteViewsService for this widget (the factory reloads it by its id). */
    @Override
    public void setRemoteAdapter(int viewId, Intent intent) {
        // Added before the intent is turned into its Uri, so the database id becomes part of the
        // data and two widgets sharing a service get distinct Uris.
        intent.putExtra("AW_PROVIDER_WIDGET_DB_ID", widget.getId());
        // The service keeps one factory per intent, and extras do not tell intents apart: the data Uri does.
        intent.setData(Uri.parse(intent.toUri(Intent.URI_INTENT_SCHEME)));
        super.setRemoteAdapter(viewId, intent);
    }

    public void setBubbleStyle(String color, int radius) {
        // The bubble becomes a widget-sized bitmap filled with the colour and rounded by radius
        // dp. For example, "#FFFFFFFF" with radius 12 gives an opaque white rectangle with 12 dp
        // corners.
        setImageViewBitmap(R.id.widget_bubble, roundCorners(null, Color.parseColor(color), radius));
    }

    public void setBubbleColor(String color) {
        // Goes through setIconTint, so an alpha in the colour string lowers the tail's opacity
        // instead of being dropped.
        setIconTint(R.id.widget_bubble_tint, color);
    }

    /** The picture behind the bubble, with the bubble's corners; no picture hides it. */
    public void setBackgroundImage(String path, int radius) {
        int[] size = widgetSize();
        // A blank path skips decoding. Decoding is requested at the widget's pixel size, and a
        // null result is treated like no path.
        Bitmap picture = TextUtils.isEmpty(path) ? null : ColorUtils.decodeBitmap(path, size[0], size[1]);
        if (picture == null) {
            // With the background gone, only the bubble shows.
            setViewVisibility(R.id.widget_background, View.GONE);
        } else {
            setViewVisibility(R.id.widget_background, View.VISIBLE);
            // The colour argument goes unused here because the picture fills the shape.
            setImageViewBitmap(R.id.widget_background, roundCorners(picture, 0, radius));
        }
    }

    public void setTextColor(int viewId, String color) {
        setTextColor(viewId, Color.parseColor(color));
    }

    public void setTextColor(int viewId, String color, String defaultColor) {
        // Resolves the fallback to a string and hands it to the String overload, which parses it.
        setTextColor(viewId, textOrDefault(color, defaultColor));
    }

    public String textOrDefault(String text, String defaultText) {
        // Null and "" both count as empty and take the default.
        return TextUtils.isEmpty(text) ? defaultText : text;
    }

    public void setTextWithDefault(int viewId, String text, String defaultText) {
        setTextViewText(viewId, textOrDefault(text, defaultText));
    }

    /** Font type 0 is the default face; any other shows the text in the serif face. */
    public void setTextWithFont(int viewId, String text, int fontType) {
        // A null text shows as empty rather than failing.
        SpannableString span = new SpannableString(text == null ? "" : text);
        if (fontType != 0) {
            // The span covers the whole text; every non-zero fontType gives the same serif face.
            span.setSpan(new TypefaceSpan("serif"), 0, span.length(), 0);
        }
        setTextViewText(viewId, span);
    }

    /** The gravity (Gravity constants) of a layout's content; centred vertically unless it says otherwise. */
    public void setShapeGravity(int viewId, int gravity) {
        // VERTICAL_GRAVITY_MASK isolates the vertical bits. Gravity.START has none, so it becomes
        // START|CENTER_VERTICAL, while BOTTOM|END keeps its bottom alignment.
        setInt(viewId, "setGravity", (gravity & Gravity.VERTICAL_GRAVITY_MASK) == 0 ? gravity | Gravity.CENTER_VERTICAL : gravity);
    }

    /** The picture at path; none leaves the layout's own. */
    public void setImage(int viewId, String path) {
        // Decoded at about 200 dp square.
        Bitmap bitmap = TextUtils.isEmpty(path) ? null : ColorUtils.decodeBitmap(path, dp(200), dp(200));
        if (bitmap != null) {
            // With no bitmap, no action is recorded, so the view keeps the image from its layout.
            setImageViewBitmap(viewId, bitmap);
        }
    }

    /** The picture at path, else the given drawable. */
    public void setImage(int viewId, String path, int defaultResId) {
        setViewImage(viewId, TextUtils.isEmpty(path) ? null : ColorUtils.decodeBitmap(path, dp(200), dp(200)), defaultResId);
    }

    public void setViewImage(int viewId, Bitmap bitmap, int defaultResId) {
        if (bitmap != null) {
            setImageViewBitmap(viewId, bitmap);
        } else {
            setImageViewResource(viewId, defaultResId);
        }
    }

    public void setImagePadding(int viewId, int padding) {
        // The dp value is converted once and applied to all four sides.
        int px = dp(padding);
        setViewPadding(viewId, px, px, px, px);
    }

    public void setIconTint(int viewId, int resId, String color) {
        setImageViewResource(viewId, resId);
        setIconTint(viewId, color);
    }

    public void setIconTint(int viewId, String color) {
        int value = Color.parseColor(color);
        // The colour filter gets the colour forced opaque, and the colour's alpha goes to the
        // image alpha instead. For example, "#80FF0000" gives filter 0xFFFF0000 and image alpha
        // 128.
        setInt(viewId, "setColorFilter", value | 0xFF000000);
        setInt(viewId, "setImageAlpha", Color.alpha(value));
    }

    /** The time format (SimpleDateFormat-style pattern) of a TextClock. */
    public void setTimeText(int viewId, String pattern) {
        // Both the 12-hour and 24-hour formats get the pattern, so the clock looks the same
        // whichever mode the device uses.
        setCharSequence(viewId, "setFormat12Hour", pattern);
        setCharSequence(viewId, "setFormat24Hour", pattern);
    }

    /** The widget's size in pixels as the launcher gives it, or a 4x2-cell default. */
    private int[] widgetSize() {
        // These options are whatever the launcher has reported for this app widget id.
        Bundle options = AppWidgetManager.getInstance(context).getAppWidgetOptions(widget.getAppWidgetId());
        int width = options == null ? 0 : options.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH);
        int height = options == null ? 0 : options.getInt(AppWidgetManager.OPTION_APPWIDGET_MAX_HEIGHT);
        // A missing key reads as 0, so a null bundle, an unset size or a 0 all fall back to 250 by
        // 110 dp before conversion to pixels. A reported width of 300 stays 300 dp.
        return new int[]{dp(width > 0 ? width : 250), dp(height > 0 ? height : 110)};
    }

    /** A widget-sized rounded rectangle: the picture scaled into it, or the colour when there is none. */
    private Bitmap roundCorners(Bitmap picture, int color, int radius) {
        int[] size = widgetSize();
        // ARGB_8888 keeps the area outside the rounded corners transparent.
        Bitmap out = Bitmap.createBitmap(size[0], size[1], Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        if (picture != null) {
            // The picture is stretched to the exact widget size, so its aspect ratio is not kept;
            // CLAMP only matters at the edges.
            Bitmap scaled = Bitmap.createScaledBitmap(picture, size[0], size[1], true);
            paint.setShader(new BitmapShader(scaled, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        } else {
            paint.setColor(color);
        }
        // The radius is in dp, so radius 16 draws 16 dp corners at any screen density.
        new Canvas(out).drawRoundRect(new RectF(0, 0, size[0], size[1]), dp(radius), dp(radius), paint);
        return out;
    }

    private int dp(float value) {
        // All dp-to-pixel conversion in this class goes through this helper.
        return ColorUtils.dpToPx(context, value);
    }
}
