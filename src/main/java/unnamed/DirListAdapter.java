/*
 * Turns the folder cursor from DirCursorLoader into list rows that show a cover thumbnail, the
 * folder name and its image count. getView relies on getItem to move the shared cursor to the
 * row's position, then reads the cover path and the count from that same row.
 */
package unnamed;

import android.database.Cursor;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.example.raccoon.gallerylite.R;

/** The folder rows of DirCursorLoader: cover, name and image count. */
public class DirListAdapter extends BaseAdapter {
    /**
     * May be null, and getCount then reports no rows. Nothing in this class tells the list when
     * the field is reassigned.
     */
    public Cursor cursor;

    public DirListAdapter(Cursor cursor, ListView listView) {
        this.cursor = cursor;
    }

    @Override
    public int getCount() {
        return cursor == null ? 0 : cursor.getCount();
    }

    @Override
    public Object getItem(int position) {
        cursor.moveToPosition(position);
        return cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME));
    }

    @Override
    public long getItemId(int position) {
        // Row ids are list positions, not the folder's _ID or bucket id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_gallery_dir, parent, false);
        }
        // Besides returning the name, this call leaves the cursor on this position; the cover and
        // count reads below depend on that.
        String name = (String) getItem(position);
        // This is 40 dp in pixels: at density 2.0 the cover is decoded for 80 px.
        int size = (int) (40 * parent.getResources().getDisplayMetrics().density);
        ((ImageView) view.findViewById(R.id.gallery_dir_img)).setImageBitmap(ImageGridAdapter.decodeThumbnail(
                cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA)), size));
        ((TextView) view.findViewById(R.id.gallery_dir_name)).setText(name + " ("
                + cursor.getInt(cursor.getColumnIndex(DirCursorLoader.COUNT)) + ")");
        return view;
    }
}
