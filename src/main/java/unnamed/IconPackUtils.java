/*
 * Holds the data for one installed icon pack: its package name, display label and icon, all fixed
 * when it is constructed.
 */
package unnamed;

import android.graphics.drawable.Drawable;

/** Icon packs: launcher themes that answer org.adw.launcher.THEMES. */
public class IconPackUtils {

    /** An installed icon pack, keyed by its package. */
    public static class IconPackInfo {
        public final String packageName;
        public final String label;
        public final Drawable icon;

        public IconPackInfo(String packageName, String label, Drawable icon) {
            this.packageName = packageName;
            this.label = label;
            this.icon = icon;
        }
    }
}
