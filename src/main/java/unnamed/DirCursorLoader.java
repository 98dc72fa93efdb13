/*
 * Groups the device's images into one row per folder. It queries all images newest first, then
 * folds them on the bucket id during the background load. The first image met for each bucket is
 * therefore its newest, and it becomes the cover path. The count column sums how many images fall
 * in that bucket.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.provider.MediaStore;

import androidx.loader.content.CursorLoader;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One row per image folder (bucket): its id, its name, the newest image as cover and the image
 * count.
 */
public class DirCursorLoader extends CursorLoader {
    public static final String COUNT = "count";

    public DirCursorLoader(Context context) {
        super(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, ImageCursorLoader.COLUMNS, null, null,
                MediaStore.Images.Media.DATE_ADDED + " DESC");
    }

    @Override
    public Cursor loadInBackground() {
        Cursor images = super.loadInBackground();
        MatrixCursor dirs = new MatrixCursor(new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.BUCKET_ID,
                MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.Images.Media.DATA, COUNT});
        // A failed or cancelled query yields an empty folder cursor, not null.
        if (images == null) {
            return dirs;
        }
        // LinkedHashMap keeps buckets in the order first seen, so folders are listed by their
        // newest image, newest first.
        Map<Long, Object[]> buckets = new LinkedHashMap<>();
        int bucketCol = images.getColumnIndex(MediaStore.Images.Media.BUCKET_ID);
        int nameCol = images.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME);
        int dataCol = images.getColumnIndex(MediaStore.Images.Media.DATA);
        while (images.moveToNext()) {
            long bucket = images.getLong(bucketCol);
            Object[] row = buckets.get(bucket);
            if (row == null) {
                // The first value is the map size before insertion, so folders get _ID 0, 1, 2 in
                // order. The count starts at 0 and is raised at once below.
                row = new Object[]{buckets.size(), bucket, images.getString(nameCol), images.getString(dataCol), 0};
                buckets.put(bucket, row);
            }
            // Every image adds one, the first included: a folder with three images ends with a
            // count of 3.
            row[4] = (Integer) row[4] + 1;
        }
        // Closed here because only the matrix cursor built from it is returned.
        images.close();
        for (Object[] row : buckets.values()) {
            dirs.addRow(row);
        }
        return dirs;
    }
}
