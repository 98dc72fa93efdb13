package unnamed;

import android.view.View;

import com.example.raccoon.dialogwidget.widget.quickstart.activity.QuickStartEditActivity;

/**
 * Moves the item at a fixed adapter position from the available list to the selected list.
 */
public class FeatureMoveClick implements View.OnClickListener {
    public final int position;
    public final QuickStartEditActivity.ItemAdapter outer;

    public FeatureMoveClick(QuickStartEditActivity.ItemAdapter itemAdapter, int i) {
        this.outer = itemAdapter;
        this.position = i;
    }

    @Override
    public void onClick(View view) {
        // The move runs only when selectedItems already holds at least one entry; otherwise a
        // toast is shown instead.
        if (this.outer.activity.selectedItems.size() >= 1) {
            this.outer.activity.selectedItems.add(this.outer.activity.availableItems.get(this.position));
            // The item is read and added before removal, because removal shifts the later indices.
            this.outer.activity.availableItems.remove(this.position);
            this.outer.activity.selectedAdapter.adapter.refresh();
            this.outer.activity.availableAdapter.adapter.refresh();
            return;
        }
        this.outer.activity.showToast("至少保留一个功能项");
    }
}
