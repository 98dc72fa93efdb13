/*
 * Turns an HTTP error body into an unchecked exception's message.
 */
package unnamed;

import okhttp3.ResponseBody;

public class HttpException extends RuntimeException {
    public HttpException (ResponseBody errorBody) throws Exception {
        // A null body gets a fixed fallback message, otherwise the body text is read.
        super(errorBody == null ? "服务器错误" : errorBody.string());
    }
}
