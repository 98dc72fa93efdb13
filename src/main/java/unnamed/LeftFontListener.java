package unnamed;

import android.content.DialogInterface;

/** The left (friend's) bubble's font colour: opens the colour dialog on it. */
public class LeftFontListener implements DialogInterface.OnClickListener {
    public final BubbleColorItem item;

    public LeftFontListener(BubbleColorItem item) {
        this.item = item;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        item.selectedIndex = 0;
        BubbleColorItem.showColorMenu(item);
    }
}
