/*
 * Subclasses supply the entries and the model class. initView reads the widget and builds the list
 * with drag handling, loadData fills items, and each drag step goes through moveItem, which
 * reorders items, writes every row's position and redraws the widget. The done button only closes
 * the screen, since the order is already saved by then.
 */
package com.example.raccoon.dialogwidget.app.activity;

import android.content.ContentValues;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.db.AppWidget;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

import org.litepal.LitePal;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.ListSortItem;

/**
 * The sort screens of the list widgets (started with the widget as "AW_PROVIDER_WIDGET_DATA"): the
 * entries of loadItems, dragged into order; each move stores the places in the "position" column of
 * getItemClass()'s rows and redraws the widget.
 */
public abstract class ListSortActivity extends AppBaseActivity {
    /**
     * Null when the intent lacks the extra; items then stays empty.
     */
    public AppWidget widget;
    /**
     * Shared by the adapter and moveItem; its order is the order written to the database.
     */
    public final List<ListSortItem.Item> items = new ArrayList<>();
    public RecyclerView recyclerView;

    /** The entries to sort, in their current order. */
    public abstract List<ListSortItem.Item> loadItems(AppWidget appWidget);

    /** The model class whose rows the entries stand for. */
    public abstract Class getItemClass();

    @Override
    public int getLayoutId() {
        return R.layout.activity_list_sort;
    }

    @Override
    public int getToolbarId() {
        return 0;
    }

    @Override
    public boolean showToolbar() {
        return false;
    }

    @Override
    public void initView() {
        widget = getIntent().getParcelableExtra("AW_PROVIDER_WIDGET_DATA");
        recyclerView = findViewById(R.id.list_sort_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_list_sort, parent, false)) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                ((TextView) holder.itemView.findViewById(R.id.list_sort_title)).setText(items.get(position).title);
            }

            @Override
            public int getItemCount() {
                return items.size();
            }
        });
        // Only vertical drags are allowed; the swipe directions are 0, so onSwiped never fires.
        new ItemTouchHelper(new ItemTouchHelper.SimpleCallback(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0) {
            @Override
            public boolean onMove(RecyclerView view, RecyclerView.ViewHolder from, RecyclerView.ViewHolder to) {
                // onMove fires for each slot the dragged row passes, so a long drag calls moveItem
                // many times.
                moveItem(from.getAdapterPosition(), to.getAdapterPosition());
                return true;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder holder, int direction) {
            }
        }).attachToRecyclerView(recyclerView);
        findViewById(R.id.list_sort_done).setOnClickListener(this);
    }

    @Override
    public void loadData() {
        items.clear();
        if (widget != null) {
            items.addAll(loadItems(widget));
        }
        recyclerView.getAdapter().notifyDataSetChanged();
    }

    /** Moves an entry, stores every entry's place and redraws the widget. */
    public void moveItem(int from, int to) {
        // getAdapterPosition gives -1 (NO_POSITION) for a holder whose place is still pending, so
        // such moves are dropped.
        if (from == to || from < 0 || to < 0) {
            return;
        }
        // Remove, then insert: for [A, B, C] and a move from 0 to 2, removing A leaves [B, C], and
        // inserting at 2 gives [B, C, A].
        items.add(to, items.remove(from));
        recyclerView.getAdapter().notifyItemMoved(from, to);
        // Every entry is rewritten, not only the two moved, so positions stay 0 to n-1 with no
        // gaps; in the example, B=0, C=1 and A=2.
        for (int i = 0; i < items.size(); i++) {
            ContentValues values = new ContentValues();
            values.put("position", i);
            // Updates the row of getItemClass() that has the entry's id; only the position column
            // changes.
            LitePal.update(getItemClass(), values, items.get(i).id);
        }
        // Redraws on every move, so the widget follows the drag as it happens.
        FrameWorkWidget.updateWidget(widget);
    }

    @Override
    public void onBtnClick(View view) {
        finish();
    }
}
