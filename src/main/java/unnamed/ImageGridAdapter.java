/*
 * A grid adapter that shows each row of a MediaStore image cursor as a square thumbnail. getItem
 * moves the cursor to the row and reads its file path. getView sizes a new ImageView to itemSize
 * and decodes that path at a reduced sample size. A null cursor makes the grid empty.
 */
package unnamed;

import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.example.raccoon.gallerylite.R;

/** Square thumbnails of the image cursor's DATA paths, screenWidth / columns wide. */
public class ImageGridAdapter extends BaseAdapter {
    public Cursor cursor;
    public final int itemSize;

    public ImageGridAdapter(int screenWidth, int columns, Cursor cursor, GridView gridView) {
        // Integer division: a 1080 px screen in 4 columns gives 270 px cells.
        this.itemSize = screenWidth / columns;
        this.cursor = cursor;
    }

    @Override
    public int getCount() {
        return cursor == null ? 0 : cursor.getCount();
    }

    @Override
    public Object getItem(int position) {
        cursor.moveToPosition(position);
        // DATA holds the file path that decodeThumbnail opens; the column index is looked up on
        // every call.
        return cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView view = (ImageView) convertView;
        if (view == null) {
            view = (ImageView) LayoutInflater.from(parent.getContext()).inflate(R.layout.item_gallery_image, parent, false);
            // Layout params are set only on newly inflated views; recycled ones keep the size they
            // already have.
            view.setLayoutParams(new AbsListView.LayoutParams(itemSize, itemSize));
        }
        // Each bind decodes the file again on the calling thread, for recycled views as well as
        // new ones.
        view.setImageBitmap(decodeThumbnail((String) getItem(position), itemSize));
        return view;
    }

    /** Decodes the file at a sample size that keeps its shorter side at or above size. */
    public static android.graphics.Bitmap decodeThumbnail(String path, int size) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the dimensions, not the pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // Doubles the sample while halving again still keeps the shorter side at least size. A
        // 4000x3000 photo at size 270 stops at 8, because 3000/16 = 187 is below 270, and decodes
        // to about 500x375. If the bounds could not be read, the sizes are -1 and the sample stays
        // 1.
        while (Math.min(options.outWidth, options.outHeight) / (sample * 2) >= size) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        // inSampleSize works best with powers of two, and the loop only ever produces those.
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }
}
