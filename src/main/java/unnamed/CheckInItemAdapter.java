/*
 * Binds archived check-in items from an AsyncItemList into list rows. The adapter only reads data,
 * whose item count sets the list length. Each row shows a placeholder until its item has loaded.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.db.CheckInItem;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The archived check-in items: title, and when each was created and archived.
 */
public class CheckInItemAdapter extends RecyclerView.Adapter<CheckInItemAdapter.Holder> {
    public final AsyncItemList<CheckInItem> data;

    public CheckInItemAdapter(AsyncItemList<CheckInItem> data) {
        this.data = data;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_check_in_finish, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // Null while the item's tile is still loading.
        CheckInItem item = data.getItem(position);
        if (item == null) {
            // Clears the time as well, since a recycled row may still show an earlier item's
            // dates.
            holder.title.setText("…");
            holder.time.setText("");
            return;
        }
        // A new format for each bind, in the device locale. Both times are read as epoch
        // milliseconds, which is what new Date(long) takes.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        holder.title.setText(item.getTitle());
        holder.time.setText(String.format("创建于%s · 归档于%s", format.format(new Date(item.getCreateTime())),
                format.format(new Date(item.getFinishTime()))));
    }

    @Override
    public int getItemCount() {
        return data.getItemCount();
    }

    /**
     * Holds the two text views, so binding does not call findViewById again.
     */
    public static class Holder extends RecyclerView.ViewHolder {
        public final TextView title;
        public final TextView time;

        public Holder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_check_in_title);
            time = itemView.findViewById(R.id.tv_check_in_time);
        }
    }
}
