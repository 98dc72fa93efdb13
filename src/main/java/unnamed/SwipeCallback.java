/*
 * An ItemTouchHelper callback for the palette list. Drag is off; a left or right swipe removes the
 * palette from the list and from storage, tells the adapter, and after the last one switches the
 * activity to its empty view.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.example.raccoon.dialogwidget.app.activity.ColorCaptureActivity;
import com.example.raccoon.dialogwidget.app.db.ColorCapture;

import java.util.List;

/** A palette swiped left or right is deleted; when none is left the empty view shows. */
public class SwipeCallback extends ItemTouchHelper.SimpleCallback {
    public final ColorCaptureActivity activity;
    public final List<ColorCapture> colorCaptures;
    public final RecyclerView.Adapter adapter;

    public SwipeCallback(ColorCaptureActivity activity, List<ColorCapture> colorCaptures, RecyclerView.Adapter adapter) {
        // 0 drag directions turns drag off; LEFT | RIGHT allows swipes both ways.
        super(0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT);
        this.activity = activity;
        this.colorCaptures = colorCaptures;
        this.adapter = adapter;
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        // Returning false means no move is applied.
        return false;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        // The position is read before removal; remove returns the removed palette, whose delete is
        // then called.
        int position = viewHolder.getAdapterPosition();
        colorCaptures.remove(position).delete();
        // Notified after the list shrinks so the adapter's count matches it, for example 3 rows
        // become 2.
        adapter.notifyItemRemoved(position);
        // Only when the last palette goes are the list hidden and the empty view shown; nothing
        // here shows the list again.
        if (colorCaptures.isEmpty()) {
            activity.emptyView.setVisibility(View.VISIBLE);
            activity.recyclerView.setVisibility(View.GONE);
        }
    }
}
