package unnamed;

import android.content.Intent;

/**
 * Callback for results forwarded from a started activity.
 */
public interface ActivityResultListener {
    /**
     * Интерфейс, отвечающий на передачу данных с активити
     * @param requestCode код запроса
     * @param resultCode код результата
     * @param data данные
     */
    void onActivityResult(int requestCode, int resultCode, Intent data);
}
