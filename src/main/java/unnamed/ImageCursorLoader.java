/*
 * A CursorLoader over the external MediaStore images, giving id, file path and album id and name,
 * newest first. The one-argument constructor loads every image. The other passes a selection and
 * its arguments straight to the query.
 */
package unnamed;

import android.content.Context;
import android.provider.MediaStore;

import androidx.loader.content.CursorLoader;

/** The images of the MediaStore, newest first, optionally filtered by a selection. */
public class ImageCursorLoader extends CursorLoader {
    public static final String[] COLUMNS = {MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA,
            MediaStore.Images.Media.BUCKET_ID, MediaStore.Images.Media.BUCKET_DISPLAY_NAME};

    public ImageCursorLoader(Context context) {
        this(context, null, null);
    }

    public ImageCursorLoader(Context context, String selection, String[] selectionArgs) {
        super(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, COLUMNS, selection, selectionArgs,
                MediaStore.Images.Media.DATE_ADDED + " DESC");
    }
}
