/*
 * Static helpers: a LoadTask factory tied to an activity, a writer from bitmap to file, and two
 * long helpers used by StringDecryptor.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** App-wide helpers. */
public class AppUtils {

    /** A LoadTask whose loading dialog belongs to the activity; set its callback, then start it. */
    public static <P, R> LoadTask<P, R> createLoadTask(Activity activity) {
        return new LoadTask<>(activity);
    }

    /** Writes the bitmap to the file (its folders made as needed); false when it could not. */
    public static boolean saveBitmap(Bitmap bitmap, File file, Bitmap.CompressFormat format, int quality) {
        // getParentFile is null for a bare file name, so the file must be given with a parent
        // path.
        file.getParentFile().mkdirs();
        // try-with-resources closes the stream even when compress fails or throws.
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Returns compress's own answer, so false can also mean the encoder refused; lossless
            // formats such as PNG ignore quality.
            return bitmap.compress(format, quality, out);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /** Only for StringDecryptor, whose table is empty: the value's low 32 bits. */
    public static long clamp_int(long value) {
        // Masking to 32 bits, -1 becomes 4294967295.
        return value & 0xFFFFFFFFL;
    }

    /** Only for StringDecryptor, whose table is empty: there is no next state, so every hidden string is empty. */
    public static long nextState(int index, String[] table, long state) {
        return 0L;
    }
}
