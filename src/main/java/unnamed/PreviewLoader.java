/*
 * Builds the sample previews on the main thread in batches. The constructor posts the first
 * buildBatch, and each batch notifies the adapter and then posts the next one until every kind has
 * a view. previews grows in kind order, so index i always holds the view of kinds.get(i).
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * The home page's sample previews, one a kind, built on the main thread a batch at a time so that
 * the page shows at once. previewCount is the number of cards that the list shows: those built and
 * the next batch, whose cards say that they are loading until they are built.
 */
public class PreviewLoader {
    public final int batchSize;
    public final RecyclerView recyclerView;
    public final List<WidgetKind> kinds;
    public final List<View> previews = new ArrayList<>();
    public int previewCount;

    public PreviewLoader(int batchSize, RecyclerView recyclerView, List<WidgetKind> kinds) {
        this.batchSize = batchSize;
        this.recyclerView = recyclerView;
        this.kinds = kinds;
        // With 10 kinds and batchSize 4, the list starts with 4 cards, none of them built yet.
        previewCount = Math.min(batchSize, kinds.size());
        // After the caller has set the list's adapter.
        recyclerView.post(this::buildBatch);
    }

    /** The sample preview of the kind at the position, or null while it is not built. */
    public View getPreviewView(int position) {
        return position < previews.size() ? previews.get(position) : null;
    }

    public void buildBatch() {
        // Each batch continues from the built count: with 10 kinds and batchSize 4, it builds 0 to
        // 3, then 4 to 7, then 8 and 9.
        int end = Math.min(previews.size() + batchSize, kinds.size());
        for (int i = previews.size(); i < end; i++) {
            try {
                previews.add(((PreviewProvider) kinds.get(i).previewClass.newInstance()).createView());
            } catch (ReflectiveOperationException e) {
                // If a kind's previewClass cannot be instantiated, an unchecked exception on the
                // main thread stops all further loading.
                throw new IllegalStateException(e);
            }
        }
        previewCount = Math.min(previews.size() + batchSize, kinds.size());
        recyclerView.getAdapter().notifyDataSetChanged();
        if (previews.size() < kinds.size()) {
            recyclerView.post(this::buildBatch);
        }
    }
}
