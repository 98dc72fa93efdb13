/*
 * Holds the fixed data for one quick-start shortcut. Every field is final and set once by the
 * constructor, so an item cannot change after it is created.
 */
package unnamed;

/** One shortcut of the quick start widget: its id (as the widget's feature lists it), name, icon and what a tap does. */
public class WidgetItem {
    public final int id;
    public final String title;
    public final int iconResId;
    /** The WeChatQRService action a tap starts. */
    public final String action;

    public WidgetItem(int id, String title, int iconResId, String action) {
        this.id = id;
        this.title = title;
        this.iconResId = iconResId;
        this.action = action;
    }
}
