/*
 * Builds the parts of backend requests: the base URL and the user's token. The token is read again
 * from the stored login on each call and cached in the static field.
 */
package unnamed;

import com.example.raccoon.dialogwidget.app.db.LoginInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's backend: its base URL, the signed-in user's token and the headers that every account
 * call sends. The base URL is a setting: the system property dialogwidget.api, else the backend
 * stand-in on this machine (tools/server.sh).
 */
public class ApiEndpoints {
    /**
     * Read once, when the class loads; setting the property later has no effect unless this field
     * is assigned again.
     */
    public static String BASE_URL = System.getProperty("dialogwidget.api", "http://127.0.0.1:8341/");
    /** The token of the cached login, or "" when signed out. */
    public static String token = "";

    public static String getToken() {
        LoginInfo info = LoginInfo.get();
        // Being signed out and having a login with no token both give "", so the header and the
        // query value are never null.
        token = info == null || info.getToken() == null ? "" : info.getToken();
        return token;
    }

    /** The header map of the calls that act for the signed-in user. */
    public static Map<String, String> buildParams() {
        Map<String, String> headers = new HashMap<>();
        headers.put("token", getToken());
        return headers;
    }

    /** The user's check-in items and logs: the call carries no header map, so the URL names the user. */
    public static String checkInUrl() {
        // The token is appended as it is, with no URL encoding.
        return BASE_URL + "dialogwidget/check_in/list?token=" + getToken();
    }
}
