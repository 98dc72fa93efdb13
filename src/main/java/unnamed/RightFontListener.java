/*
 * Dialog choice handler that picks the right bubble's font colour for editing and opens the colour
 * menu.
 */
package unnamed;

import android.content.DialogInterface;

/** The right (own) bubble's font colour: opens the colour dialog on it. */
public class RightFontListener implements DialogInterface.OnClickListener {
    public final BubbleFontColorItem item;

    public RightFontListener(BubbleFontColorItem item) {
        this.item = item;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The index is set first, because showColorMenu is handed this same item.
        item.selectedIndex = 1;
        BubbleFontColorItem.showColorMenu(item);
    }
}
