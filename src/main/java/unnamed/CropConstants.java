/*
 * String constants shared across the app: the SharedPreferences file name, the key for the stored
 * phone number, and the picture folders under the external storage root.
 */
package unnamed;

import android.os.Environment;

/** App-wide names: the settings file, its keys, and the folders pictures are kept in. */
public class CropConstants {
    public static final String PREFS_NAME = "dialog_widget";
    public static final String PREF_PHONE = "phone";

    /**
     * Evaluated once when the class loads. Every folder below derives from it; for example,
     * CACHE_DIR is ROOT_DIR followed by /cache.
     */
    public static final String ROOT_DIR = Environment.getExternalStorageDirectory().getAbsolutePath() + "/DialogWidget";
    /** Downloaded pictures: avatars, album covers, feed images. */
    public static final String CACHE_DIR = ROOT_DIR + "/cache";
    /** Square widget pictures cropped in the designer. */
    public static final String PICKER_DIR = ROOT_DIR + "/picker";
    /** Widget backgrounds. */
    public static final String SAVE_DIR = ROOT_DIR + "/background";
    /** Chat avatars. */
    public static final String AVATAR_DIR = ROOT_DIR + "/avatar";
}
