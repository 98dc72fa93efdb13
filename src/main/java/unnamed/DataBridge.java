/*
 * Declares request, cache-strategy and response operations over OkHttp types, including turning a
 * response into a VerifyCodeContract.
 */
package unnamed;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.internal.cache.CacheStrategy;

public interface DataBridge {

	void send(Request message);

	void dispatch(CacheStrategy data);

	void flush();

	VerifyCodeContract toModel(Response data);

	Response fetch(Request request);

	void replace(Response before, Response after);
}
