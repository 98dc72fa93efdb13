/*
 * Binds AsyncItemList entries to PreviewAdapter's card holders. Each bind sets the shared
 * background bitmap and clears the container. It then either shows a loading label or inflates the
 * widget's view through WidgetViewLoader and hooks the card's button to listener.onItemClick. The
 * item count always comes straight from source.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.App;
import com.example.raccoon.dialogwidget.app.db.AppWidget;

/**
 * Shows one card per placed widget of source, with the widget as it shows on the home screen (its
 * kind's preview of it); a tap goes to the listener. Cards are as wide as the list and 3/5 of the
 * screen width high.
 */
public class WidgetAdapter extends RecyclerView.Adapter<PreviewAdapter.PreviewViewHolder> {
    public final WidgetAdapterListener listener;
    public final AsyncItemList<AppWidget> source;
    public final int itemHeight;

    public WidgetAdapter(WidgetAdapterListener listener, AsyncItemList<AppWidget> source) {
        this.listener = listener;
        this.source = source;
        // Computed once from the screen width with integer maths: a screen 1080 px wide gives 1080
        // * 3 / 5 = 648 px.
        itemHeight = App.context.getResources().getDisplayMetrics().widthPixels * 3 / 5;
    }

    @NonNull
    @Override
    public PreviewAdapter.PreviewViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LinearLayout layout = new LinearLayout(parent.getContext());
        layout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemHeight));
        // The card layout is inflated into the fixed-height LinearLayout, which becomes the
        // holder's root.
        return new PreviewAdapter.PreviewViewHolder(View.inflate(parent.getContext(), R.layout.item_cell_card, layout));
    }

    @Override
    public void onBindViewHolder(@NonNull PreviewAdapter.PreviewViewHolder holder, final int position) {
        // Null while the widget's tile is still loading.
        AppWidget widget = source.getItem(position);
        holder.imageView.setImageBitmap(WidgetPreviews.getBackgroundBitmap());
        // A recycled holder may still hold the previous widget's view, so the container is emptied
        // before either branch.
        holder.container.removeAllViews();
        if (widget == null) {
            holder.button.setText("预览图加载中...");
            holder.button.setOnClickListener(null);
            return;
        }
        try {
            holder.container.addView(WidgetViewLoader.load(widget));
        } catch (ReflectiveOperationException e) {
            // A reflection failure while building the view is rethrown unchecked and so fails the
            // bind.
            throw new IllegalStateException(e);
        }
        // Clears the loading label a recycled holder may still carry.
        holder.button.setText("");
        holder.button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return source.getItemCount();
    }
}
