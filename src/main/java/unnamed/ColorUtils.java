/*
 * Collects static helpers that the app's screens and widgets share: bitmap loading, scaling,
 * cropping, rounding and saving; colour-code checks and alpha changes; dp conversion; day counts
 * and duration text; clipboard access through the application context; lenient JSON parsing with
 * Gson; and checks for, or requests of, storage, usage and notification access. The methods keep
 * no state and do not depend on each other. decodeBitmap's result can feed postProcessBitmap,
 * which passes null through.
 */
package unnamed;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

import android.Manifest;
import android.app.AppOpsManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Process;
import android.provider.Settings;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import com.example.raccoon.dialogwidget.app.App;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Calendar;
import java.util.Locale;

/** Shared helpers of the app's screens: bitmaps, colours, sizes. */
public class ColorUtils {

    /** Writes the bitmap as a PNG named fileName into dir (created when missing); returns its path. */
    public static String saveBitmap(Bitmap bitmap, String dir, String fileName) throws IOException {
        File folder = new File(dir);
        // mkdirs runs only when the folder is missing; if it fails, the method throws instead of
        // writing.
        if (!folder.exists() && !folder.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        File file = new File(folder, fileName);
        // try-with-resources closes the stream even when compress fails, and an existing file with
        // the same name is overwritten. PNG is lossless, so the quality 100 has no effect.
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getAbsolutePath();
    }

    /**
     * Decodes the image file and scales it, keeping its aspect ratio, to the largest size that fits
     * width by height; null when the file is no image.
     */
    public static Bitmap decodeBitmap(String path, int width, int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // This first pass reads only the dimensions without allocating pixels; a file that is not
        // an image leaves them non-positive.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return null;
        }
        int sample = 1;
        // Doubles the sample size while halving once more still leaves both sides at least the
        // target. For example, a 4000x3000 file into 500x500 stops at 4, since 4000/8 is 500 but
        // 3000/8 is 375.
        while (options.outWidth / (sample * 2) >= width && options.outHeight / (sample * 2) >= height) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return null;
        }
        // The smaller ratio makes the image fit inside width by height, so the 1000x750 decode
        // above scales by 0.5 to 500x375.
        float scale = Math.min((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight());
        int w = Math.max(1, Math.round(bitmap.getWidth() * scale));
        int h = Math.max(1, Math.round(bitmap.getHeight() * scale));
        if (w == bitmap.getWidth() && h == bitmap.getHeight()) {
            return bitmap;
        }
        return Bitmap.createScaledBitmap(bitmap, w, h, true);
    }

    /**
     * The crop's post-processing: the image cut to a circle on a transparent square. Null (a file
     * that did not decode) stays null.
     */
    public static Bitmap postProcessBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
        Bitmap out = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        Matrix matrix = new Matrix();
        // The shift centres the shader on the longer side. For 300x200 it is -50 horizontally and
        // 0 vertically, so the middle 200x200 is drawn into the circle.
        matrix.setTranslate(-(bitmap.getWidth() - size) / 2f, -(bitmap.getHeight() - size) / 2f);
        shader.setLocalMatrix(matrix);
        paint.setShader(shader);
        new Canvas(out).drawCircle(size / 2f, size / 2f, size / 2f, paint);
        return out;
    }

    /** Turns the bitmap by the adjustment in degrees. */
    public static Bitmap adjustBitmap(Bitmap bitmap, int adjustment) {
        Matrix matrix = new Matrix();
        // createBitmap sizes the result to the rotated bounds, so 90 or 270 degrees swap width and
        // height, and other angles give a larger bounding box.
        matrix.setRotate(adjustment);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    // Sizes, colours, bitmaps and time for the app's screens and widgets.

    /** dp in pixels for the context's display, rounded. */
    public static int dpToPx(Context context, float dp) {
        // Rounds to the nearest pixel; at density 2.75, 32dp is 88 pixels and 4dp is 11.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics()));
    }

    /** A colour code the app stores: #RRGGBB or #AARRGGBB. */
    public static boolean isValidColor(String color) {
        // Only these two forms pass. #FFF, codes without the hash and names such as red are
        // rejected, even though Color.parseColor accepts names.
        return color != null && color.matches("#([0-9a-fA-F]{6}|[0-9a-fA-F]{8})");
    }

    public static int parseColor(String color) {
        return Color.parseColor(color);
    }

    /** The code's alpha, 0 to 255 (255 for #RRGGBB). */
    public static int getAlpha(String color) {
        return Color.alpha(Color.parseColor(color));
    }

    /** The code with its alpha replaced, as #AARRGGBB. */
    public static String withAlpha(String color, int alpha) {
        // Masking keeps the low 24 colour bits and %02X%06X zero-pads both parts, so
        // withAlpha("#FF0000", 128) gives #80FF0000.
        return String.format("#%02X%06X", alpha, Color.parseColor(color) & 0xFFFFFF);
    }

    /** The activity that a view's or dialog's context wraps, or null. */
    public static Activity activityOf(Context context) {
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return (Activity) context;
    }

    /** A copy of the bitmap with corners rounded by radius pixels. */
    public static Bitmap roundBitmap(Bitmap bitmap, float radius) {
        Bitmap out = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        new Canvas(out).drawRoundRect(new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()), radius, radius, paint);
        return out;
    }

    /** The bitmap stretched to width by height. */
    public static Bitmap scaleBitmap(Bitmap bitmap, int width, int height) {
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    /** The bitmap scaled to cover width by height and cut to it around its centre. */
    public static Bitmap cropCenter(Bitmap bitmap, int width, int height) {
        // The larger ratio makes the image cover the target. For 400x200 into 100x100 it scales by
        // 0.5 to 200x100 and shifts by -50 horizontally, cutting 50 pixels off each side.
        float scale = Math.max((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight());
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        matrix.postTranslate((width - bitmap.getWidth() * scale) / 2f, (height - bitmap.getHeight() * scale) / 2f);
        Bitmap out = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        new Canvas(out).drawBitmap(bitmap, matrix, new Paint(Paint.FILTER_BITMAP_FLAG));
        return out;
    }

    /** The drawable drawn at its own size (1 pixel where it has none). */
    public static Bitmap toBitmap(Drawable drawable) {
        // A BitmapDrawable's own bitmap is returned rather than copied, so changing the result
        // changes the drawable.
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // Drawables without an intrinsic size report -1, which max raises to 1.
        Bitmap out = Bitmap.createBitmap(Math.max(1, drawable.getIntrinsicWidth()),
                Math.max(1, drawable.getIntrinsicHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return out;
    }

    /** A list thumbnail: the bitmap scaled down to at most 320 pixels a side; null stays null. */
    public static Bitmap prepareThumbnail(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        // The longer side sets the scale: 1280x720 gives 0.25 and a 320x180 result, while a bitmap
        // already within 320 is returned unchanged.
        float scale = 320f / Math.max(bitmap.getWidth(), bitmap.getHeight());
        return scale >= 1 ? bitmap : scaleBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                Math.max(1, Math.round(bitmap.getHeight() * scale)));
    }

    /** Whole days between today and the target's day, to it or since it (the count-up of a passed date). */
    public static long daysUntil(long targetMillis) {
        // Both ends are moved to midnight, so the time of day does not count. Rounding absorbs a
        // 23- or 25-hour day at a daylight-saving change. A target at any time tomorrow gives 1,
        // and so does one yesterday.
        return Math.abs(Math.round((startOfDay(targetMillis) - periodStartMillis()) / 86400000.0));
    }

    /** The start of today, local time. */
    public static long periodStartMillis() {
        return startOfDay(System.currentTimeMillis());
    }

    /**
     * Calendar.getInstance uses the default time zone, so day boundaries follow the device's zone.
     */
    private static long startOfDay(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /** A duration as hours and minutes, e.g. 1小时5分钟, or 5分钟 under an hour. */
    public static String formatDuration(long millis) {
        // Integer division drops the seconds: 192 minutes gives 3小时12分钟, and anything under a
        // minute gives 0分钟.
        long minutes = millis / 60000;
        return minutes >= 60 ? (minutes / 60) + "小时" + (minutes % 60) + "分钟" : minutes + "分钟";
    }

    /** Puts the text on the clipboard. */
    public static void copyToClipboard(String text) {
        ClipboardManager clipboard = (ClipboardManager) App.context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip has no label and replaces whatever the clipboard held.
        clipboard.setPrimaryClip(ClipData.newPlainText(null, text));
    }

    /** The clipboard's text, or null when it holds none. */
    public static String getClipboardText() {
        ClipboardManager clipboard = (ClipboardManager) App.context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = clipboard.getPrimaryClip();
        // Only the first item counts; a clip whose first item has no text, such as a bare URI,
        // also gives null.
        if (clip == null || clip.getItemCount() == 0 || clip.getItemAt(0).getText() == null) {
            return null;
        }
        return clip.getItemAt(0).getText().toString();
    }

    /** The object that the JSON text describes, or null when the text is not such JSON. */
    public static <T> T fromJson(String json, Class<T> cls) {
        try {
            // Gson's syntax errors are subclasses of JsonParseException, so malformed text is
            // caught and gives null.
            return new Gson().fromJson(json, cls);
        } catch (JsonParseException e) {
            return null;
        }
    }

    // Designer rows

    /** Whether the screen the context belongs to is still there to take a change. */
    public static boolean isContextValid(Context context) {
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        // A wrapper chain that ends in a context other than an Activity counts as valid; an
        // Activity counts only while it is neither finishing nor destroyed.
        return context != null && !(context instanceof Activity && (((Activity) context).isFinishing() || ((Activity) context).isDestroyed()));
    }

    /** A colour code as the rows show it. */
    public static String format(String color) {
        return color.toUpperCase(Locale.ROOT);
    }

    /** Whether pictures may be written; asks for it when not. From Android 10 the picker and cropper need no permission. */
    public static boolean hasStoragePermission(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q || ContextCompat.checkSelfPermission(activity,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        // The request is asynchronous. This returns false at once, and the answer arrives through
        // the activity's permission callback with request code 1, so the caller must check again
        // afterwards.
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        return false;
    }

    /** Whether the app may read the usage statistics of other apps. */
    public static boolean hasUsageAccess() {
        AppOpsManager appOps = (AppOpsManager) App.context.getSystemService(Context.APP_OPS_SERVICE);
        // The check is made for this app's uid and package. Any mode other than MODE_ALLOWED,
        // including the default mode, counts as no access.
        return appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), App.context.getPackageName())
                == AppOpsManager.MODE_ALLOWED;
    }

    // System access the usage, notification and music widgets need

    /** Opens the usage-access setting, where the user grants it. */
    public static void requestUsageAccess(Context context) {
        openSetting(context, android.provider.Settings.ACTION_USAGE_ACCESS_SETTINGS);
    }

    /** Opens the notification-access setting, where the user lets the app's listeners read notifications. */
    public static void requestNotificationAccess(Context context) {
        openSetting(context, android.provider.Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS);
    }

    /** Whether the user gave the notification listener service access to the notifications. */
    public static boolean isServiceComponentEnabled(Context context, Class<?> service) {
        android.app.NotificationManager manager = context.getSystemService(android.app.NotificationManager.class);
        return manager.isNotificationListenerAccessGranted(new android.content.ComponentName(context, service));
    }

    /** Whether the app's service of this class runs now. */
    public static boolean isServiceRunning(Context context, Class<?> service) {
        android.app.ActivityManager manager = (android.app.ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Matches by full class name against the running services the system reports; on current
        // Android versions that list holds only the app's own services.
        for (android.app.ActivityManager.RunningServiceInfo info : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (service.getName().equals(info.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    private static void openSetting(Context context, String action) {
        android.content.Intent intent = new android.content.Intent(action);
        // NEW_TASK lets this start from a context that is not an Activity, such as the application
        // context.
        intent.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
