/*
 * Declares an interceptor that produces a Response from a Chain.
 */
package unnamed;

import java.io.IOException;

import okhttp3.Response;

/**
 * 拦截器
 */
public interface Interceptor {

    Response intercept(Chain chain) throws IOException;

    interface Chain {
    }
}
