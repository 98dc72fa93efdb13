/*
 * Loads icons for a list of package names, either the apps' own icons or an icon pack's
 * replacements. getIconPacks finds the installed packs. loadIcons starts from loadIconsFor's own
 * icons, reads the pack's appfilter into a map from component to drawable, and overwrites each app
 * whose launch activity appears in that map.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import org.xmlpull.v1.XmlPullParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Apps' icons: their own, or as an icon pack draws them. A pack maps launcher activities to its
 * drawables in its res/xml/appfilter.xml (items with component="ComponentInfo{pkg/activity}" and
 * drawable="name").
 */
public class AppIconLoader {
    public final Context context;

    public AppIconLoader(Context context) {
        this.context = context;
    }

    /** The installed icon packs by package name. */
    public Map<String, IconPackUtils.IconPackInfo> getIconPacks() {
        Map<String, IconPackUtils.IconPackInfo> packs = new HashMap<>();
        PackageManager pm = context.getPackageManager();
        // Keyed by package, so a pack with several matching activities yields one entry.
        for (ResolveInfo info : pm.queryIntentActivities(new Intent("org.adw.launcher.THEMES"), PackageManager.GET_META_DATA)) {
            String packageName = info.activityInfo.packageName;
            try {
                packs.put(packageName, new IconPackUtils.IconPackInfo(packageName,
                        pm.getApplicationLabel(pm.getApplicationInfo(packageName, 0)).toString(),
                        pm.getApplicationIcon(packageName)));
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        return packs;
    }

    /** The apps' icons as the pack draws them; an app the pack leaves out keeps its own icon. */
    public Map<String, IconHolder> loadIcons(IconPackUtils.IconPackInfo pack, ArrayList<String> packageNames) {
        // Own icons come first, so any failure below still leaves every installed app with an
        // icon.
        Map<String, IconHolder> icons = loadIconsFor(packageNames);
        PackageManager pm = context.getPackageManager();
        try {
            Resources res = pm.getResourcesForApplication(pack.packageName);
            int filterId = res.getIdentifier("appfilter", "xml", pack.packageName);
            // A pack with no res/xml/appfilter.xml gives 0 here, and none of its icons are used.
            if (filterId == 0) {
                return icons;
            }
            Map<String, String> drawables = new HashMap<>();
            XmlPullParser parser = res.getXml(filterId);
            for (int type = parser.getEventType(); type != XmlPullParser.END_DOCUMENT; type = parser.next()) {
                if (type == XmlPullParser.START_TAG && "item".equals(parser.getName())) {
                    String component = parser.getAttributeValue(null, "component");
                    String drawable = parser.getAttributeValue(null, "drawable");
                    // An item that lacks either attribute is skipped, and a component listed twice
                    // keeps the last drawable.
                    if (component != null && drawable != null) {
                        drawables.put(component, drawable);
                    }
                }
            }
            for (String packageName : packageNames) {
                Intent launch = pm.getLaunchIntentForPackage(packageName);
                ComponentName activity = launch == null ? null : launch.getComponent();
                // The key uses the full class name as getClassName gives it: a launch activity
                // com.example.notes/.MainActivity looks up
                // ComponentInfo{com.example.notes/com.example.notes.MainActivity}.
                String name = activity == null ? null
                        : drawables.get("ComponentInfo{" + activity.getPackageName() + "/" + activity.getClassName() + "}");
                // An app with no launch intent, no entry, or an entry naming a drawable the pack
                // lacks keeps its own icon.
                int id = name == null ? 0 : res.getIdentifier(name, "drawable", pack.packageName);
                if (id != 0) {
                    icons.put(packageName, new AppIcon(res.getDrawable(id, null)));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return icons;
    }

    /** The apps' own icons; an app that is not installed is left out. */
    public Map<String, IconHolder> loadIconsFor(ArrayList<String> packageNames) {
        Map<String, IconHolder> icons = new HashMap<>();
        PackageManager pm = context.getPackageManager();
        for (String packageName : packageNames) {
            try {
                // An app that is not installed gets no key at all, so callers must handle a
                // missing entry.
                icons.put(packageName, new AppIcon(pm.getApplicationIcon(packageName)));
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        return icons;
    }

    public static class AppIcon implements IconHolder {
        private Drawable icon;

        public AppIcon(Drawable icon) {
            this.icon = icon;
        }

        @Override
        public void setIcon(Drawable icon) {
            this.icon = icon;
        }

        @Override
        public Drawable getIcon() {
            return icon;
        }
    }
}
