package unnamed;

import android.view.View;

import com.example.raccoon.dialogwidget.widget.quickstart.activity.QuickStartEditActivity;

/**
 * Moves the item at a fixed adapter position from the selected list back to the available list.
 */
public class FeatureMoveClick implements View.OnClickListener {
    public final int position;
    public final QuickStartEditActivity.ItemAdapter adapter;

    public FeatureMoveClick(QuickStartEditActivity.ItemAdapter itemAdapter, int i) {
        this.adapter = itemAdapter;
        this.position = i;
    }

    @Override
    public void onClick(View view) {
        // The move runs only while selectedItems keeps another entry; otherwise a toast is shown
        // instead.
        if (this.adapter.activity.selectedItems.size() > 1) {
            this.adapter.activity.items.add(this.adapter.activity.selectedItems.get(this.position));
            // The item is read and added before removal, because removal shifts the later indices.
            this.adapter.activity.selectedItems.remove(this.position);
            this.adapter.activity.selectedList.adapter.notifyDataSetChanged();
            this.adapter.activity.itemList.adapter.notifyDataSetChanged();
            return;
        }
        this.adapter.activity.showToast("至少保留一个功能项");
    }
}
