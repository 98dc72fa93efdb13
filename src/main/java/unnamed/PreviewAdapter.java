/*
 * Shows widget previews in a RecyclerView as fixed-size cards and pulls each position's view from
 * a PreviewLoader. Card size is set once in the constructor from the screen size. Binding either
 * moves the loaded preview into the card and wires its button, or shows a loading label when the
 * loader has nothing yet. The item count also comes from the loader.
 */
package unnamed;

import android.content.res.Configuration;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.App;

import java.util.List;

public class PreviewAdapter extends RecyclerView.Adapter {
    public PreviewLoader source;
    public List<WidgetKind> items;

    public int itemWidth = 0;
    public int itemHeight = 0;

    public PreviewAdapter(PreviewLoader source, List<WidgetKind> items) {
        this.items = items;
        this.source = source;

        // Large and extra-large screen layouts count as tablets and get a fixed card width.
        boolean isPad = (App.context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;

        if (!isPad) {
            DisplayMetrics displayMetrics = App.context.getResources().getDisplayMetrics();
            int widthPixels = displayMetrics.widthPixels;//屏幕宽度（px）
            // On a 1080 px wide screen the width is 864 and the height is 3*864/5 = 518 after
            // integer division.
            itemWidth = widthPixels * 4 / 5;
            itemHeight = 3*itemWidth/5;
        } else {
            itemWidth = ColorUtils.dpToPx(App.context, 360.0F);
            itemHeight = 3 * itemWidth/5;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LinearLayout layout = new LinearLayout(parent.getContext());
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(itemWidth, itemHeight);
        layout.setLayoutParams(layoutParams);
        // With a root given, inflate attaches the card to the sized layout and returns that
        // layout, so the holder wraps the fixed-size parent.
        View view = View.inflate(parent.getContext(), R.layout.item_cell_card, layout);
        return new PreviewViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        PreviewViewHolder previewViewHolder = (PreviewViewHolder) holder;
        // Null means this position's preview is not available yet.
        View view = this.source.getPreviewView(position);
        previewViewHolder.imageView.setImageBitmap(WidgetPreviews.getBackgroundBitmap());
        if(view != null) {
            previewViewHolder.button.setOnClickListener(new PreviewClickListener(this, position));

            // A view may have only one parent, so it is removed from any earlier card first;
            // otherwise addView would throw.
            ViewGroup parent = (ViewGroup) view;
            if (parent.getParent() != null) {
                ViewGroup viewParent = (ViewGroup) parent.getParent();
                viewParent.removeView(parent);
            }
            previewViewHolder.container.removeAllViews();
            previewViewHolder.container.addView(parent);
            previewViewHolder.button.setText("");
        } else {
            // A recycled holder drops the preview and the click of the position it showed before.
            previewViewHolder.container.removeAllViews();
            previewViewHolder.button.setOnClickListener(null);
            previewViewHolder.button.setText("预览图加载中...");
        }
    }
    
    @Override
    public int getItemCount() {
        // The count comes from the loader rather than from items, so it can differ from
        // items.size().
        return this.source.previewCount;
    }

    public static class PreviewViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public Button button;
        public LinearLayout container;
        public PreviewViewHolder(@NonNull View itemView) {
            super(itemView);
            this.imageView = itemView.findViewById(R.id.img_view);
            this.button = itemView.findViewById(R.id.btn_grid_action_btn);
            this.container = itemView.findViewById(R.id.layout_widget_container);
        }
    }
}
