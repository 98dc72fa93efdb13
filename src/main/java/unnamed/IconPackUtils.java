package unnamed;

import android.graphics.drawable.Drawable;

/** Icon packs: launcher themes installed as apps (they answer "org.adw.launcher.THEMES"). */
public class IconPackUtils {

    /** One installed icon pack: its package, its name and its own icon. */
    public static class IconPackInfo {
        public String packageName;
        public String label;
        public Drawable icon;

        public IconPackInfo(String packageName, String label, Drawable icon) {
            this.packageName = packageName;
            this.label = label;
            this.icon = icon;
        }
    }
}
