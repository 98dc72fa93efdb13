/*
 * Backs a RecyclerView with AsyncListUtil over a list already in memory. The data callback copies
 * tiles out of the list, and the view callback reports the visible rows and notifies the adapter.
 * A scroll listener tells the util the range has moved. The list must not change during a refresh
 * except through a new refresh.
 */
package unnamed;

import androidx.recyclerview.widget.AsyncListUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * The given items (placed widgets, archived check-in items) as a paged list for a RecyclerView: tiles
 * of tileSize items are loaded in the background as the rows come into view.
 */
public class AsyncItemList<T> extends AsyncListUtil<T> {

    @SuppressWarnings("unchecked")
    public AsyncItemList(int tileSize, final RecyclerView recyclerView, final LinearLayoutManager layoutManager,
                            final List<T> widgets) {
        // With Object.class the tiles are created as Object arrays, which erasure lets fillData
        // fill as T.
        super((Class<T>) Object.class, tileSize, new DataCallback<T>() {
            @Override
            public int refreshData() {
                // Read on every refresh, and the list is kept by reference rather than copied, so
                // its size at that moment becomes the item count.
                return widgets.size();
            }

            @Override
            public void fillData(T[] data, int startPosition, int itemCount) {
                // AsyncListUtil never asks past the last item, so startPosition + i stays inside
                // the list.
                for (int i = 0; i < itemCount; i++) {
                    data[i] = widgets.get(startPosition + i);
                }
            }
        }, new ViewCallback() {
            @Override
            public void getItemRangeInto(int[] outRange) {
                // The util loads the tiles that cover this range first; with tileSize 10, rows 3
                // to 12 need the tiles starting at 0 and 10.
                outRange[0] = layoutManager.findFirstVisibleItemPosition();
                outRange[1] = layoutManager.findLastVisibleItemPosition();
            }

            @Override
            public void onDataRefresh() {
                recyclerView.getAdapter().notifyDataSetChanged();
            }

            @Override
            public void onItemLoaded(int position) {
                recyclerView.getAdapter().notifyItemChanged(position);
            }
        });
        // The list also reports a scroll of (0, 0) after a layout that shows other rows.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                onRangeChanged();
            }
        });
    }
}
