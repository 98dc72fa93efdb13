/*
 * Static helpers for a Retrofit converter: one buffers a response body, one finds an annotation by
 * type, and one reduces a generic Type to its class.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;
import okio.Buffer;

/** The helpers of Retrofit's Utils that ConverterFactory calls (Retrofit keeps Utils package-private). */
public final class ConverterUtils {

    /** Reads the whole body into memory, so that it stays readable after the source is closed. */
    public static ResponseBody readBody(ResponseBody body) {
        Buffer buffer = new Buffer();
        try {
            // readAll drains the whole source into memory. A read failure is rethrown as
            // UncheckedIOException because the method declares no checked exceptions.
            body.source().readAll(buffer);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        // The copy keeps the original content type and declared length; the original body is not
        // closed here.
        return ResponseBody.create(body.contentType(), body.contentLength(), buffer);
    }

    public static boolean containsAnnotation(Annotation[] annotations, Class<? extends Annotation> cls) {
        // Returns on the first match; an empty array returns false.
        for (Annotation annotation : annotations) {
            if (cls.isInstance(annotation)) {
                return true;
            }
        }
        return false;
    }

    /** The class of type, e.g. List for List&lt;String&gt;. */
    public static Class<?> getRawType(Type type) {
        return TypeToken.get(type).getRawType();
    }
}
