/*
 * Holds bitmaps in one process-wide synchronized map keyed by string, with a lookup that falls
 * back to decoding a file in a given directory. Nothing in this class removes entries, so every
 * bitmap that is put or decoded stays in memory.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/** Bitmaps kept in memory by key, shared by the widgets and the services that draw for them. */
public class BitmapCache {
    public static final Map<String, Bitmap> cacheMap = Collections.synchronizedMap(new HashMap<>());

    public static Bitmap get(String key) {
        return cacheMap.get(key);
    }

    public static void put(String key, Bitmap bitmap) {
        cacheMap.put(key, bitmap);
    }

    /** The image file name in dir, kept under its name once decoded; null when there is none. */
    public static Bitmap get(String dir, String name) {
        // The file name alone is the key, so the same name in two directories shares one entry. A
        // decode that fails is not stored, so the next call tries the file again.
        Bitmap bitmap = cacheMap.get(name);
        if (bitmap == null && name != null) {
            bitmap = BitmapFactory.decodeFile(new File(dir, name).getAbsolutePath());
            if (bitmap != null) {
                cacheMap.put(name, bitmap);
            }
        }
        return bitmap;
    }
}
