package unnamed;

import android.view.View;

import androidx.core.view.ViewCompat;

/**
 * A utility class which can be used with {@link View}s to apply offsets relative to their
 * layout positions.
 */
public class ViewOffsetHelper {
    public final View view;
    /**
     * layoutTop and layoutLeft must hold the view's position from layout. Offsets are measured
     * from them.
     */
    public int layoutTop;
    public int topOffset;

    public ViewOffsetHelper(View view) {
        this.view = view;
    }

    /**
     * Apply the desired offset to the View.
     *
     * @return true if the offset has changed
     */
    public boolean setTopAndBottomOffset(int offset) {
        // Returns false and does nothing when the offset is unchanged.
        if (this.topOffset != offset) {
            this.topOffset = offset;
            this.applyOffsets();
            return true;
        }
        return false;
    }


    public int leftOffset;
    public int layoutLeft;

    public void applyOffsets() {
        // Moves by the difference between the wanted offset and the current one. For example, with
        // layoutTop 100, top 110 and topOffset 25, delta is 15 and the top ends at 125.
        int delta = this.topOffset - (this.view.getTop() - this.layoutTop);
        ViewCompat.offsetTopAndBottom(this.view, delta);

        int deltaLeft = this.leftOffset - (this.view.getLeft() - this.layoutLeft);
        ViewCompat.offsetLeftAndRight(this.view, deltaLeft);
    }
}
