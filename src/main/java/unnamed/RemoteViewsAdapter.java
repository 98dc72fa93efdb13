/*
 * Adapter over a fixed list of RemoteViews rows; it inflates each row by applying it to the
 * parent's context.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RemoteViews;

import java.util.List;

/**
 * Shows list rows built as RemoteViews (a widget list's rows) in an in-app ListView or GridView,
 * as the previews do.
 */
public class RemoteViewsAdapter extends BaseAdapter {
    public final List<RemoteViews> views;

    public RemoteViewsAdapter(List<RemoteViews> views) {
        this.views = views;
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public Object getItem(int position) {
        return views.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Rows have no ids of their own, so the position is used as the id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is ignored, so each call inflates a new row view.
        return views.get(position).apply(parent.getContext(), parent);
    }
}
