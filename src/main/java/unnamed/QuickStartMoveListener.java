/*
 * On click, moves the item at a fixed position from the activity's items list to its selectedItems
 * list, then refreshes both list adapters.
 */
package unnamed;

import android.view.View;

import com.example.raccoon.dialogwidget.widget.quickstart.activity.QuickStartEditActivity;

public class QuickStartMoveListener implements View.OnClickListener {
    public final int position;
    public final QuickStartEditActivity.ItemAdapter owner;
    public QuickStartMoveListener(QuickStartEditActivity.ItemAdapter owner,int position){

        this.owner = owner;
        this.position = position;
    }
    @Override
    public void onClick(View v) {
        // The item is read before it is removed, because removal shifts later items down and
        // position would then point at the next one.
        owner.activity.selectedItems.add(owner.activity.items.get(position));
        owner.activity.items.remove(position);
        owner.activity.selectedList.adapter.notifyDataSetChanged();
        owner.activity.itemList.adapter.notifyDataSetChanged();
    }
}
