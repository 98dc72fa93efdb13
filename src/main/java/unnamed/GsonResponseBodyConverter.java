/*
 * Parses an OkHttp response body into T with a Gson TypeAdapter. The body is always closed,
 * whether convert returns or throws. A document with anything left after the first JSON value is
 * rejected.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;

import java.io.IOException;
import java.io.UncheckedIOException;

import okhttp3.ResponseBody;

/** Reads a response body as JSON into the adapter's type (GsonConverterFactory's response side). */
public final class GsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {
    private final Gson gson;
    private final TypeAdapter<T> adapter;

    public GsonResponseBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public T convert(ResponseBody value) {
        // Binding the body as a resource closes its stream on success, on a parse failure and on
        // the trailing-data error alike.
        try (ResponseBody body = value) {
            JsonReader reader = gson.newJsonReader(body.charStream());
            T result = adapter.read(reader);
            // Trailing content, as in {"a":1}{"b":2}, fails with JsonIOException instead of
            // silently dropping the second value.
            if (reader.peek() != JsonToken.END_DOCUMENT) {
                throw new JsonIOException("JSON document was not fully consumed.");
            }
            return result;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
