/*
 * A dialog item listener that selects index 0 on the given BubbleFontColorItem and then opens its
 * colour menu.
 */
package unnamed;

import android.content.DialogInterface;

/** The left (friend's) bubble's font colour: opens the colour dialog on it. */
public class LeftFontListener implements DialogInterface.OnClickListener {
    public final BubbleFontColorItem item;

    public LeftFontListener(BubbleFontColorItem item) {
        this.item = item;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The index is set before showColorMenu is called, so the menu opens with index 0
        // selected.
        item.selectedIndex = 0;
        BubbleFontColorItem.showColorMenu(item);
    }
}
