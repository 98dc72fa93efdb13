package unnamed;

import android.content.Intent;

/**
 * Callback for results forwarded from a started activity.
 */
public interface ActivityResultListener {
    /**
     * Receives the data that an activity passes back
     * @param requestCode the request code
     * @param resultCode the result code
     * @param data the data
     */
    void onActivityResult(int requestCode, int resultCode, Intent data);
}
